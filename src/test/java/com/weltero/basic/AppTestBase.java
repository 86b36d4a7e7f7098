package com.weltero.basic;

import com.weltero.basic.db.DatabaseHelper;
import com.weltero.basic.db.TestData;

import org.junit.After;

import java.lang.reflect.Field;

/**
 * Robolectric keeps static fields between tests while each test gets a new app and data folder,
 * so the database singleton and the completion callback are dropped after every test.
 */
public abstract class AppTestBase {

    @After
    public void resetStatics() throws Exception {
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        DatabaseHelper helper = (DatabaseHelper) instance.get(null);
        if (helper != null) helper.close();
        instance.set(null, null);
        TestData.setOnTestCompleteCallback(null);
    }
}
