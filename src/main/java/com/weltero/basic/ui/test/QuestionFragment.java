/*
 * Shows one test question. The question's index travels in the fragment's argument bundle, so it
 * survives when the system recreates the fragment. `onCreate` resolves the index to a `Question`
 * through `TestData`. `onCreateView` then fills the question text, hands the answers to
 * `AnswersViewBinder` and loads the picture through `QuestionImageProvider`. Because the question
 * is set in `onCreate`, it must run before `onCreateView` and the getters.
 */
package com.weltero.basic.ui.test;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltero.basic.R;
import com.weltero.basic.db.Question;
import com.weltero.basic.db.TestData;
import com.weltero.basic.ui.test.binder.AnswersViewBinder;
import com.weltero.basic.ui.test.binder.QuestionImageProvider;
import com.weltero.basic.ui.test.view.AnswersContainer;

public class QuestionFragment extends Fragment {

    private static final String EXTRA_QUESTION_INDEX = "EXTRA_QUESTION_INDEX";

    private Question question;
    private AnswersViewBinder answersViewBinder = new AnswersViewBinder();
    private QuestionImageProvider imageProvider = new QuestionImageProvider();

    /**
     * Builds the fragment with the index stored under `EXTRA_QUESTION_INDEX`, which `onCreate`
     * reads back.
     */
    public static QuestionFragment newInstance(int questionIndex) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_QUESTION_INDEX, questionIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        question = TestData.getQuestion(getArguments().getInt(EXTRA_QUESTION_INDEX));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binder gets the question and the answers container from this layout, so any answer
        // picked in that container is written back into the shared `Question` object.
        View view = inflater.inflate(R.layout.test_screen, null);
        ((TextView) view.findViewById(R.id.question)).setText(getQuestionText());
        AnswersContainer answersContainer = view.findViewById(R.id.answersContainer);
        answersViewBinder.bindUI(question, answersContainer);
        ImageView questionImage = view.findViewById(R.id.questionImage);
        // The question id doubles as the image asset name, for example id "7" loads images/7.jpg.
        imageProvider.loadBitmap(question.getId(), questionImage);
        return view;
    }

    /**
     * Returns the question id, which is the name the image loader uses for the picture file.
     */
    public String getQuestionImage() {
        return question.getId();
    }

    public String getQuestionText() {
        return question.getQuestion();
    }
}
