/*
 * Opens the shared users database at schema version 3 and keeps one writable handle for callers.
 * onCreate builds the users table with csrfToken already present. onUpgrade brings version 1 and 2
 * databases to that shape step by step, and onDowngrade drops the table and recreates it.
 */
package com.baidu.newbridge.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.utils.LogUtil;

public class CommonUserSQLHelper extends SQLiteOpenHelper {

	private SQLiteDatabase database;

	public CommonUserSQLHelper() {
		// The database file is named common; raising the version number makes existing installs
		// run onUpgrade.
		super(ApplicationInitializer.appContext, "common", null, 3);
	}

	/**
	 * Calls getWritableDatabase only when no handle is cached or the cached one was closed, so
	 * callers can keep using this method after close().
	 */
	public SQLiteDatabase getDatabase() {
		if (database == null || !database.isOpen()) {
			database = getWritableDatabase();
		}
		return database;
	}

	@Override
	public void close() {
		if (database != null && database.isOpen()) {
			database.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL("CREATE TABLE users (_id text , account text PRIMARY KEY NOT NULL, password text not null , remember integer not null, "
					+ "hide integer not null, nickname TEXT, name TEXT, personal_comment TEXT, gender INTEGER, status INTEGER,"
					+ "birthday DATETIME,head_md5 TEXT, phone TEXT, last_login_time LONG, is_login integer not null,"
					+ "sessionId TEXT,version_type TEXT, siteids TEXT, urlconf TEXT, token TEXT, email TEXT, uid TEXT, eid TEXT, csrfToken TEXT )");
			db.setLockingEnabled(false);
		} catch (SQLException e) {
			// A failed create is only printed, so opening still completes.
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A version 1 database has every stored password blanked and is_login set to 2; this runs
		// before the column step below.
		if (oldVersion == 1) {// modify user table
			try {
				db.beginTransaction();
				db.execSQL("update users set password = '' ");
				db.execSQL("update users set is_login = 2 ");
				db.setTransactionSuccessful();
			} catch (Exception e) {
				LogUtil.e("CommonUserSQLHelper", "", e);
			} finally {
				db.endTransaction();
			}
		}

		// Example: an upgrade from version 1 runs both blocks, and one from version 2 runs only
		// this one. Each step has its own transaction, so a failure here is printed and the
		// earlier step stays committed.
		if (oldVersion < 3) {
			try {
				db.beginTransaction();
				db.execSQL("ALTER TABLE users ADD csrfToken TEXT ");
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A downgrade loses every stored user row.
		try {
			db.execSQL("DROP TABLE IF EXISTS users");
			onCreate(db);
		} catch (Exception e) {
			LogUtil.e("CommonUserSQLHelper", "", e);
		}
	}

}
