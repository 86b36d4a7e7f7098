/*
 * Screen that hosts the test inside the library's container-with-toolbar activity, with
 * `TestFragment` as its single content fragment.
 */
package com.weltero.basic.ui.test;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.noisyz.mvvmbase.ui.activity.abs.ContainerWithToolbarActivity;

public class TestActivity extends ContainerWithToolbarActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, TestActivity.class));
    }

    @Override
    protected Fragment initFragment() {
        return TestFragment.newInstance();
    }
}
