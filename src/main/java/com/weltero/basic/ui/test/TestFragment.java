/*
 * Pages through every test question and then a final result page, using a tab strip that mirrors
 * the pager. It blocks moving ahead: a page can be shown only if the question before it has been
 * answered, otherwise the pager is pushed back one page. The question the user has reached is
 * stored in `TestData`, and the pager reopens at that question.
 */
package com.weltero.basic.ui.test;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.weltero.basic.R;
import com.weltero.basic.db.TestData;
import com.weltero.basic.ui.finish.FinishFragment;

public class TestFragment extends TestTabsContainerFragment implements ViewPager.OnPageChangeListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    public static TestFragment newInstance() {
        return new TestFragment();
    }

    /**
     * Runs after the base class has set the pager's adapter in `onCreateView`, so `setCurrentItem`
     * in `initPager` has pages to select.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initTabs(view);
        initPager(view);
    }

    private void initTabs(View view) {
        tabLayout = view.findViewById(R.id.tabs);
        // Tabs are labelled 1..N for the questions, plus a final "RESULT" tab, giving N+1 tabs to
        // match `getCount`.
        for (int i = 0; i < TestData.getQuestionsCount(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(String.valueOf(i + 1));
            tabLayout.addTab(tab);
        }
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("RESULT");
        tabLayout.addTab(tab);
    }

    private void initPager(View view) {
        viewPager = view.findViewById(R.id.pager);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(TestData.getCurrentQuestion());
    }

    @Override
    public Fragment getTab(int position) {
        // With 10 questions, positions 0–9 become question pages and position 10 becomes the
        // finish page.
        return position < TestData.getQuestionsCount() ? QuestionFragment.newInstance(position) : FinishFragment.newInstance();
    }

    @Override
    public int getCount() {
        return TestData.getQuestionsCount() + 1;
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the tab strip in step with the pager and gates forward movement. Page 0 is always
     * allowed. For page 3, question 2 must be answered; if it is, 3 is stored as the current
     * question. If it is not, the pager is sent to page 2. That change fires this method again for
     * page 2, so the check repeats down to an allowed page.
     */
    @Override public void onPageSelected(int position) {
        tabLayout.getTabAt(position).select();
        if (position > 0 && TestData.getQuestion(position - 1).isAnswered()) {
            TestData.setCurrentQuestion(position);
        } else if (position > 0) {
            viewPager.setCurrentItem(position - 1, true);
            tabLayout.getTabAt(position - 1).select();
        }
    }

    @Override public void onPageScrollStateChanged(int state) {

    }
}
