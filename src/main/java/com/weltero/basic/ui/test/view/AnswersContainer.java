/*
 * Base view for a set of answer choices. It keeps the correct answer and a selection listener, and
 * defines the flow for a selected answer: notify the listener, let the subclass update the views,
 * then make every choice unclickable. Subclasses supply the inflated layout, the way answers are
 * filled in and shown, and optionally their own view ids. Choices are found by their displayed
 * text, so answer strings act as keys.
 */
package com.weltero.basic.ui.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltero.basic.R;

import java.util.List;

public abstract class AnswersContainer extends FrameLayout {

    private static final int defaultIds[] = {R.id.answer_1, R.id.answer_2, R.id.answer_3, R.id.answer_4};
    /**
     * Set from `initIds` in every constructor, before `init`. Overrides of both run before the
     * subclass constructor body, so they must not rely on subclass fields.
     */
    private final int ids[];
    private String correctAnswer;
    private OnAnswerSelectedListener onAnswerSelectedListener;

    public AnswersContainer(Context context) {
        super(context);
        ids = initIds();
        init();
    }

    public AnswersContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        ids = initIds();
        init();
    }

    public AnswersContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ids = initIds();
        init();
    }

    private void disable() {
        for (int id : ids) {
            findViewById(id).setClickable(false);
        }
    }

    protected int[] getElementIds() {
        return ids;
    }

    protected String getCorrectAnswer() {
        return correctAnswer;
    }

    /**
     * The correct answer and the listener are stored before `initAnswers`, so they are in place
     * for any selection made once the choices are shown.
     */
    public void setAnswers(List<String> answers, String correctAnswer, OnAnswerSelectedListener listener) {
        this.correctAnswer = correctAnswer;
        onAnswerSelectedListener = listener;
        initAnswers(answers);
    }

    protected abstract void init();

    protected abstract void initAnswers(List<String> answers);

    protected abstract void updateSelectedView(String selectedAnswer);

    /**
     * Once this runs, every choice is unclickable. This view offers no call that makes them
     * clickable again.
     */
    public void selectAnswer(String selected) {
        if (onAnswerSelectedListener != null)
            onAnswerSelectedListener.onAnswerSelected(selected);
        updateSelectedView(selected);
        disable();
    }

    /**
     * Returns the first id whose text matches, so duplicate answer texts resolve to the earlier
     * view. It returns 0 when no text matches.
     */
    protected int idOf(String answer) {
        for (int id : ids) {
            if (((TextView) findViewById(id)).getText().toString().equals(answer))
                return id;
        }
        return 0;
    }

    protected int[] initIds() {
        return defaultIds;
    }

    public interface OnAnswerSelectedListener {
        void onAnswerSelected(String answer);
    }
}
