/*
 * At process start, asks the shared DatabaseHelper to create its database before any screen runs,
 * printing and ignoring an IOException.
 */
package com.weltero.basic;

import android.app.Application;

import com.weltero.basic.db.DatabaseHelper;

import java.io.IOException;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            DatabaseHelper.getInstance(this).createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
