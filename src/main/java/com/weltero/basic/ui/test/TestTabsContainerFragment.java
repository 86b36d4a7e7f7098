/*
 * Base fragment that owns the tab layout and its view pager. It takes the pages from the subclass
 * through the `TabProvider` interface. `onCreateView` inflates the layout and sets the adapter.
 * Subclasses supply `getTab` and `getCount` and may work with the pager from `onViewCreated`
 * onward.
 */
package com.weltero.basic.ui.test;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltero.basic.R;
import com.noisyz.mvvmbase.ui.fragment.tabs.TabProvider;
import com.noisyz.mvvmbase.ui.fragment.tabs.TabsAdapterWithSaving;

public abstract class TestTabsContainerFragment extends Fragment implements TabProvider {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_layout_fragment, null);
        ViewPager viewPager = view.findViewById(R.id.pager);
        viewPager.setAdapter(getAdapter(this));
        return view;

    }

    /**
     * Uses the child fragment manager, so the page fragments are nested under this fragment and go
     * away with it.
     */
    protected FragmentStatePagerAdapter getAdapter(TabProvider provider) {
        return new TabsAdapterWithSaving(getChildFragmentManager(), provider);
    }

    @Override
    public String getTitle(int position) {
        return String.valueOf(position + 1);
    }
}
