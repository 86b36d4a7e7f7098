// Stand-in for the com.noisyz.mvvmbase library, which no registry serves: written from this
// app's callers, with only the members that they use.
package com.noisyz.mvvmbase.ui.fragment.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/** A state-saving pager adapter whose pages, count and titles come from a TabProvider. */
public class TabsAdapterWithSaving extends FragmentStatePagerAdapter {

    private final TabProvider provider;

    public TabsAdapterWithSaving(FragmentManager fragmentManager, TabProvider provider) {
        super(fragmentManager);
        this.provider = provider;
    }

    @Override
    public Fragment getItem(int position) {
        return provider.getTab(position);
    }

    @Override
    public int getCount() {
        return provider.getCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return provider.getTitle(position);
    }
}
