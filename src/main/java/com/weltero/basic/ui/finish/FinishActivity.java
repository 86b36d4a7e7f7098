/*
 * Opens the finish screen, whose base activity hosts the fragment that initFragment returns.
 */
package com.weltero.basic.ui.finish;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.noisyz.mvvmbase.ui.activity.abs.ContainerWithToolbarActivity;

public class FinishActivity extends ContainerWithToolbarActivity {

	/**
	 * Uses a plain intent with no extras, because the screen reads its results from TestData.
	 */
	public static void show(Context context) {
		Intent intent = new Intent(context, FinishActivity.class);
		context.startActivity(intent);
	}
	
	@Override
	protected Fragment initFragment() {
		return FinishFragment.newInstance();
	}
}
