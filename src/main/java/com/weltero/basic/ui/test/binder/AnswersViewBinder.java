/*
 * Connects a `Question` to an answers view. Picks flow back into the question, and an answer
 * already given is shown again.
 */
package com.weltero.basic.ui.test.binder;

import com.weltero.basic.db.Question;
import com.weltero.basic.ui.test.view.AnswersContainer;

public class AnswersViewBinder {

    public void bindUI(final Question question, AnswersContainer answersContainer) {
        answersContainer.setAnswers(question.getAnswers(), question.getCorrectAnswer(), new AnswersContainer.OnAnswerSelectedListener() {
            @Override public void onAnswerSelected(String answer) {
                question.setSelectedAnswer(answer);
            }
        });
        // Replaying the stored answer marks it in the view and disables the choices. It also calls
        // the listener, which sets the same answer again.
        if (question.isAnswered()) {
            answersContainer.selectAnswer(question.getSelectedAnswer());
        }
    }
}
