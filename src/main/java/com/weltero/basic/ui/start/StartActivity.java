package com.weltero.basic.ui.start;

import android.app.Activity;
import android.os.Bundle;

import com.weltero.basic.db.TestData;
import com.weltero.basic.ui.test.TestActivity;

/**
 * Launcher: loads a test and opens the test screen, as retry on the result page does.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TestData.load(this);
        TestActivity.start(this);
        finish();
    }
}
