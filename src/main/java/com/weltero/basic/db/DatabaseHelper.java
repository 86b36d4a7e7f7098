/*
 * Provides one shared asset-backed database helper, whose name and schema version come from string
 * resources, and checks whether a table exists by querying sqlite_master.
 */
package com.weltero.basic.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltero.basic.R;
import com.noisyz.mvvmbase.db.AssetsDataBaseHelper;

public class DatabaseHelper extends AssetsDataBaseHelper {

	private static DatabaseHelper instance;

	/**
	 * Lazily creates the single instance on the first call; later calls return it and ignore their
	 * context argument.
	 */
	public static DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper(context);
		}
		return instance;
	}

	public DatabaseHelper(Context context) {
		// database_version must be a numeric string, else parseInt throws NumberFormatException.
		super(context.getString(R.string.database_name),
				context,
				Integer
						.parseInt(context.getString(R.string.database_version)));
	}

	public boolean isTableExists(String table) {
		boolean found = false;
		
		// Any failure, such as the database failing to open, is swallowed and leaves found false.
		try {
			SQLiteDatabase database = getReadableDatabase();
			Cursor cursor = database.rawQuery("select DISTINCT tbl_name from " +
					"sqlite_master where tbl_name = ?", new String[] {table});
			if (cursor != null) {
				found = cursor.getCount() > 0;
				cursor.close();
			}
		} catch (Exception e) {
		}
		
		return found;
	}
}
