package com.weltero.basic;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.weltero.basic.db.TestData;
import com.weltero.basic.ui.test.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 3: the app's own start, from the manifest's launcher to the test screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherLoadsTestAndOpensTestScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertTrue(app.getDatabasePath(app.getString(R.string.database_name)).exists());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity start = Robolectric.buildActivity(launcher, launch).setup().get();
        assertTrue(start.isFinishing());
        int count = Integer.parseInt(app.getString(R.string.questions_count));
        assertEquals(count, TestData.getQuestionsCount());

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());
        AppCompatActivity test = Robolectric.buildActivity(TestActivity.class, next).setup().get();
        assertNotNull(test.getSupportActionBar());
        TabLayout tabs = test.findViewById(R.id.tabs);
        ViewPager pager = test.findViewById(R.id.pager);
        assertEquals(count + 1, tabs.getTabCount());
        assertEquals(count + 1, pager.getAdapter().getCount());
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(' ').append(tabs.getTabAt(i).getText());
        }
        assertEquals("1", tabs.getTabAt(0).getText().toString());
        assertEquals("RESULT", tabs.getTabAt(count).getText().toString());
        System.out.println("TestActivity opened, tabs:" + titles
                + "; question 1: " + TestData.getQuestion(0).getQuestion());
    }
}
