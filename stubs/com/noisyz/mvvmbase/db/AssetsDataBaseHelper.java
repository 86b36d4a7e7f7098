// Stand-in for the com.noisyz.mvvmbase library, which no registry serves: written from this
// app's callers, with only the members that they use.
package com.noisyz.mvvmbase.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An SQLiteOpenHelper over a database that ships in the app's assets under the same name.
 */
public class AssetsDataBaseHelper extends SQLiteOpenHelper {

    private final Context context;
    private final String name;

    public AssetsDataBaseHelper(String name, Context context, int version) {
        super(context, name, null, version);
        this.context = context;
        this.name = name;
    }

    /**
     * Copies the bundled database to its database path on first run; an existing copy is kept.
     */
    public void createDataBase() throws IOException {
        File target = context.getDatabasePath(name);
        if (target.exists()) return;
        target.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(name);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables come with the bundled file.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
