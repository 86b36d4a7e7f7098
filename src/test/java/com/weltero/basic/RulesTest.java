package com.weltero.basic;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.weltero.basic.db.DatabaseHelper;
import com.weltero.basic.db.Question;
import com.weltero.basic.db.TestData;
import com.weltero.basic.ui.test.binder.QuestionImageProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The rules under the jobs: picking questions, answering once, completion, the result, images. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final int count = Integer.parseInt(app.getString(R.string.questions_count));

    private SQLiteDatabase db() {
        return DatabaseHelper.getInstance(app).getWritableDatabase();
    }

    private Set<String> ids(String sql) {
        Set<String> ids = new HashSet<>();
        Cursor cursor = db().rawQuery(sql, null);
        while (cursor.moveToNext()) ids.add(cursor.getString(0));
        cursor.close();
        return ids;
    }

    private Set<String> ids(List<Question> questions) {
        Set<String> ids = new HashSet<>();
        for (Question question : questions) ids.add(question.getId());
        return ids;
    }

    @Test
    public void firstLoadCountsValidQuestionsOnlyAndRaisesTheirCounters() {
        db().execSQL("INSERT INTO Questions VALUES (100, 'Empty?', 'Yes', 'No', 'Maybe', '')");
        List<Question> picked = Question.loadQuestions(app);

        Set<String> valid = ids("SELECT Id FROM Questions WHERE Id <> 100");
        assertEquals(valid, ids("SELECT Id FROM Table_ShowedUp"));
        assertEquals(count, picked.size());
        assertEquals(ids(picked), ids("SELECT Id FROM Table_ShowedUp WHERE SHOWED_UP = 1"));
        for (Question question : picked) {
            assertEquals(4, new HashSet<>(question.getAnswers()).size());
            assertTrue(question.getAnswers().contains(question.getCorrectAnswer()));
        }
    }

    @Test
    public void loadTakesLeastShownFirstAndRaisesTheLimitWhenTooFew() {
        Question.loadQuestions(app);
        db().execSQL("UPDATE Table_ShowedUp SET SHOWED_UP = 3");
        db().execSQL("UPDATE Table_ShowedUp SET SHOWED_UP = 1 WHERE Id IN (SELECT Id FROM Table_ShowedUp LIMIT ?)",
                new Object[] {count});
        Set<String> least = ids("SELECT Id FROM Table_ShowedUp WHERE SHOWED_UP = 1");
        assertEquals(least, ids(Question.loadQuestions(app)));

        // One question alone at the lowest count: the limit is raised until enough qualify.
        db().execSQL("UPDATE Table_ShowedUp SET SHOWED_UP = 3");
        db().execSQL("UPDATE Table_ShowedUp SET SHOWED_UP = 1 WHERE Id = (SELECT MIN(Id) FROM Table_ShowedUp)");
        assertEquals(count, Question.loadQuestions(app).size());

        // Fewer questions than questions_count: the limit stops at the highest counter.
        db().execSQL("DELETE FROM Questions WHERE Id NOT IN (SELECT Id FROM Questions LIMIT ?)",
                new Object[] {count - 1});
        assertEquals(count - 1, Question.loadQuestions(app).size());
    }

    @Test
    public void answerLocksOnFirstPickAndCompletionFiresWhenAllAnswered() {
        TestData.load(app);
        final int[] completions = {0};
        TestData.setOnTestCompleteCallback(new TestData.OnTestCompleteCallback() {
            @Override public void onTestComplete() {
                completions[0]++;
            }
        });
        Question first = TestData.getQuestion(0);
        first.setSelectedAnswer(first.getCorrectAnswer());
        first.setSelectedAnswer("other");
        assertEquals(first.getCorrectAnswer(), first.getSelectedAnswer());
        for (int i = 1; i < count - 1; i++) {
            TestData.getQuestion(i).setSelectedAnswer("wrong");
        }
        assertEquals(0, completions[0]);
        TestData.getQuestion(count - 1).setSelectedAnswer(TestData.getQuestion(count - 1).getCorrectAnswer());
        assertEquals(1, completions[0]);
        assertEquals(200D / count, TestData.getCurrentResult(), 1e-9);
    }

    @Test
    public void missingImageLeavesTheViewAsItWas() {
        ImageView view = new ImageView(app);
        Drawable before = new ColorDrawable(0xff000000);
        view.setImageDrawable(before);
        new QuestionImageProvider().loadBitmap("no-such-id", view);
        assertSame(before, view.getDrawable());
    }
}
