package com.weltero.basic;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.weltero.basic.db.Question;
import com.weltero.basic.db.TestData;
import com.weltero.basic.ui.finish.FinishActivity;
import com.weltero.basic.ui.test.TestActivity;
import com.weltero.basic.ui.test.binder.AnswersViewBinder;
import com.weltero.basic.ui.test.view.AnswersRadioContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 to 12: the question pages, answering, paging and the result page. */
@RunWith(RobolectricTestRunner.class)
public class TestScreenTest extends AppTestBase {

    private static final int[] BUTTONS = {R.id.btn_answer_1, R.id.btn_answer_2, R.id.btn_answer_3, R.id.btn_answer_4};

    private TestActivity activity;
    private ViewPager pager;
    private TabLayout tabs;

    @Before
    public void openTest() {
        TestData.load(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        pager = activity.findViewById(R.id.pager);
        tabs = activity.findViewById(R.id.tabs);
    }

    private View page(int position) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private Button button(View page, String answer) {
        for (int id : BUTTONS) {
            Button button = page.findViewById(id);
            if (button.getText().toString().equals(answer)) return button;
        }
        throw new AssertionError("no button " + answer);
    }

    private String wrongAnswer(Question question) {
        List<String> answers = new ArrayList<>(question.getAnswers());
        answers.remove(question.getCorrectAnswer());
        return answers.get(0);
    }

    private void assertBackground(int expected, View view) {
        assertEquals(activity.getResources().getDrawable(expected).getConstantState(), view.getBackground().getConstantState());
    }

    /** Job 4 and 5: the page shows its question, and a tap grades and locks it. */
    @Test
    public void questionPageShowsQuestionAndGradesTappedAnswer() {
        Question question = TestData.getQuestion(0);
        View page = page(0);
        assertEquals(question.getQuestion(), ((TextView) page.findViewById(R.id.question)).getText().toString());
        assertNotNull(((ImageView) page.findViewById(R.id.questionImage)).getDrawable());
        HashSet<String> shown = new HashSet<>();
        for (int id : BUTTONS) shown.add(((Button) page.findViewById(id)).getText().toString());
        assertEquals(new HashSet<>(question.getAnswers()), shown);
        assertTrue(shown.contains(question.getCorrectAnswer()));

        String wrong = wrongAnswer(question);
        button(page, wrong).performClick();
        assertEquals(wrong, question.getSelectedAnswer());
        assertBackground(R.drawable.button_background_no_correct, button(page, wrong));
        assertBackground(R.drawable.button_background_correct, button(page, question.getCorrectAnswer()));
        for (int id : BUTTONS) assertFalse(page.findViewById(id).isClickable());
    }

    /** Job 6 and 7: no moving past an unanswered question; an answered page comes back as it was. */
    @Test
    public void pagerWaitsForAnswerAndRestoresAnsweredPage() {
        pager.setCurrentItem(1);
        assertEquals(0, pager.getCurrentItem());

        Question first = TestData.getQuestion(0);
        View firstPage = page(0);
        button(firstPage, wrongAnswer(first)).performClick();
        for (int i = 1; i <= 3; i++) {
            pager.setCurrentItem(i);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(i, tabs.getSelectedTabPosition());
            button(page(i), TestData.getQuestion(i).getCorrectAnswer()).performClick();
        }
        pager.setCurrentItem(0);
        View restored = page(0);
        assertNotSame(firstPage, restored);
        assertBackground(R.drawable.button_background_no_correct, button(restored, wrongAnswer(first)));
        assertFalse(button(restored, first.getCorrectAnswer()).isClickable());
    }

    /** Job 8 and 9: the result refreshes on the last answer, and retry opens a new test. */
    @Test
    public void resultPageRefreshesAndRetryStartsNewTest() {
        int count = TestData.getQuestionsCount();
        Question first = TestData.getQuestion(0);
        button(page(0), wrongAnswer(first)).performClick();
        for (int i = 1; i < count; i++) {
            pager.setCurrentItem(i);
            button(page(i), TestData.getQuestion(i).getCorrectAnswer()).performClick();
        }
        String expected = activity.getString(R.string.result_pattern, (count - 1) * 100D / count) + "%";
        View result = page(count);
        assertEquals(expected, ((TextView) result.findViewById(R.id.result)).getText().toString());

        result.findViewById(R.id.retry).performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(count, TestData.getQuestionsCount());
        assertFalse(TestData.getQuestion(0).isAnswered());
    }

    /** Job 10 and 11: the result as its own screen, closed by exit. */
    @Test
    public void finishActivityShowsResultAndExitCloses() {
        FinishActivity.show(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        FinishActivity finish = Robolectric.buildActivity(FinishActivity.class, intent).setup().get();
        assertNotNull(finish.getSupportActionBar());
        assertEquals(activity.getString(R.string.result_pattern, 0D) + "%",
                ((TextView) finish.findViewById(R.id.result)).getText().toString());
        finish.findViewById(R.id.exit).performClick();
        assertTrue(finish.isFinishing());
    }

    /** Job 12: radio buttons select, colour and lock, and a restore checks the pick again. */
    @Test
    public void radioAnswersSelectColourAndRestore() {
        Question question = new Question("1", "Q", "A", Arrays.asList("C", "A", "D", "B"));
        AnswersRadioContainer radios = new AnswersRadioContainer(activity);
        new AnswersViewBinder().bindUI(question, radios);
        RadioButton picked = radios.findViewById(R.id.answer_4);
        picked.performClick();
        assertEquals("B", question.getSelectedAnswer());
        int red = activity.getResources().getColor(R.color.red);
        int green = activity.getResources().getColor(R.color.green);
        assertEquals(red, picked.getCurrentTextColor());
        assertEquals(green, ((RadioButton) radios.findViewById(R.id.answer_2)).getCurrentTextColor());
        assertFalse(((RadioButton) radios.findViewById(R.id.answer_1)).isClickable());

        AnswersRadioContainer restored = new AnswersRadioContainer(activity);
        new AnswersViewBinder().bindUI(question, restored);
        assertTrue(((RadioButton) restored.findViewById(R.id.answer_4)).isChecked());
        assertEquals(red, ((RadioButton) restored.findViewById(R.id.answer_4)).getCurrentTextColor());
    }
}
