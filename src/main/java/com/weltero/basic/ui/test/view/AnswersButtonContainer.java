/*
 * Shows the answer choices as four buttons inflated from a layout. A click on a button selects the
 * answer with that button's text. After a choice, the chosen button gets the correct or the wrong
 * background, and the correct button is always given the correct background. Views are looked up
 * by the button ids from `initIds`, not by the base class defaults.
 */
package com.weltero.basic.ui.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.weltero.basic.R;

import java.util.List;

public class AnswersButtonContainer extends AnswersContainer implements View.OnClickListener {

    public AnswersButtonContainer(Context context) {
        super(context);
    }

    public AnswersButtonContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnswersButtonContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void updateSelectedView(String selectedAnswer) {
        // When the pick is right, both calls hit the same button, and it ends up with the correct
        // background.
        findViewById(idOf(selectedAnswer)).setBackgroundResource(getCorrectAnswer().equals(selectedAnswer) ? R.drawable.button_background_correct : R.drawable.button_background_no_correct);
        findViewById(idOf(getCorrectAnswer())).setBackgroundResource(R.drawable.button_background_correct);
    }

    @Override protected void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.answers_container, null);
        this.addView(root);
    }

    @Override
    public void onClick(View v) {
        // The button's label is the answer value, so `idOf` can later find this button by the same
        // text.
        selectAnswer(((Button) v).getText().toString());
    }

    @Override
    protected void initAnswers(List<String> answers) {
        // Fills one button per id by index, so the list needs at least as many answers as there
        // are ids, four here; fewer throws an index error.
        for (int i = 0; i < getElementIds().length; i++) {
            Button button = findViewById(getElementIds()[i]);
            button.setText(answers.get(i));
            button.setOnClickListener(this);

        }
    }

    @Override protected int[] initIds() {
        return new int[]{R.id.btn_answer_1, R.id.btn_answer_2, R.id.btn_answer_3, R.id.btn_answer_4};
    }
}
