// Stand-in for the com.noisyz.mvvmbase library, which no registry serves: written from this
// app's callers, with only the members that they use.
package com.noisyz.mvvmbase.ui.fragment.tabs;

import android.support.v4.app.Fragment;

/** Pages of a tabbed pager: one fragment and one title a position. */
public interface TabProvider {

    Fragment getTab(int position);

    int getCount();

    String getTitle(int position);
}
