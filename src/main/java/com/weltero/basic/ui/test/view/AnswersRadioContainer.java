/*
 * Shows the answer choices as radio buttons in a `RadioGroup` inflated from a layout. It uses the
 * base class default ids for the four buttons. Checking a button selects the answer with that
 * button's text. After a choice, the chosen button is checked and coloured green when right or red
 * when wrong, and the correct answer's button is always coloured green.
 */
package com.weltero.basic.ui.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltero.basic.R;

import java.util.List;

public class AnswersRadioContainer extends AnswersContainer implements RadioGroup.OnCheckedChangeListener {
    public AnswersRadioContainer(Context context) {
        super(context);
    }

    public AnswersRadioContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnswersRadioContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void updateSelectedView(String selectedAnswer) {
        // The button is found by its answer text, so this works both for a tap and for an answer
        // replayed by the binder.
        RadioButton selected = findViewById(idOf(selectedAnswer));
        selected.setChecked(true);
        selected.setTextColor(getContext().getResources().getColor(getCorrectAnswer().equals(selectedAnswer) ? R.color.green : R.color.red));
        ((RadioButton) findViewById(idOf(getCorrectAnswer()))).setTextColor(getResources().getColor(R.color.green));

    }

    @Override protected void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.answers_radiogroup_container, null);
        this.addView(root);
    }

    @Override
    protected void initAnswers(List<String> answers) {
        // The group listener is attached before the texts are set. Each of the four default ids
        // takes the answer at the same index, so at least four answers are needed.
        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(this);
        for (int i = 0; i < getElementIds().length; i++) {
            ((RadioButton) findViewById(getElementIds()[i])).setText(answers.get(i));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The cast to `Button` holds because `RadioButton` is a `Button` subclass. The text read
        // here is the answer string set in `initAnswers`.
        selectAnswer(((Button) findViewById(checkedId)).getText().toString());
    }
}
