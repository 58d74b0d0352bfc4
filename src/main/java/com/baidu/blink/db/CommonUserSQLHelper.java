/*
 * SQLiteOpenHelper for the blkcommonuser database, holding one table of saved accounts keyed by
 * account. onCreate builds the version-9 schema, onUpgrade adds the reserve column only when
 * coming from version 8, and downgrades are ignored. open and close reuse one writable connection
 * held in db. The constructor reads BlinkInitControler.context, so that must be set first.
 */
package com.baidu.blink.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.blink.application.BlinkInitControler;
import com.baidu.blink.utils.BlkLogUtil;

/** 
 * @Title CommonUserSQLHelper.java
 * @Description 数据库帮助类，用于管理blkcommonuser数据库的表、字段等更新工作
 */
public class CommonUserSQLHelper extends SQLiteOpenHelper {
	public static final String TABLE_USER = "blkusers";

	private SQLiteDatabase db;

	private static final String CREATE_USER_TABLE = 
			"CREATE TABLE " + TABLE_USER + " ("
					+ "_id text , "
					+ "account text PRIMARY KEY NOT NULL, "
					+ "password text not null , "
					+ "remember integer not null, "
					+ "hide integer not null, "
					+ "nickname TEXT, "
					+ "name TEXT, "
					+ "personal_comment TEXT, "
					+ "gender INTEGER, "
					+ "status INTEGER,"
					+ "serveType INTEGER,"
					+ "birthday DATETIME,"
					+ "head_md5 TEXT, "
					+ "phone TEXT, "
					+ "last_login_time LONG, "
					+ "is_login integer not null,"
					+ "sessionId TEXT,"
					+ "version_type TEXT, "
					+ "siteids TEXT, "
					+ "urlconf TEXT, "
					+ "token TEXT, "
					+ "email TEXT, "
					+ "auth_type integer, "
					+ "uid TEXT, "
					+ "reserve TEXT, "
					+ "eid TEXT )";

	private static final String DROP_USER_TABLE = "DROP TABLE IF EXISTS " + TABLE_USER;

	private static final int DATABASE_VERSION = 9;
	// 数据库名称
	private static final String DB_NAME = "blkcommonuser";

	/**
	 * 构造函数
	 */
	public CommonUserSQLHelper() {
		super(BlinkInitControler.context, DB_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		BlkLogUtil.i("SQL", "db version:" + db.getVersion());
		db.execSQL(CREATE_USER_TABLE);
		db.setLockingEnabled(false);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only an upgrade starting at 8 alters the table; upgrades from other versions leave the
		// schema as it is. A failed ALTER is logged and its transaction ends without being marked
		// successful, so it is not committed.
		switch (oldVersion){
		case 8:
			try {
				db.beginTransaction();
				db.execSQL("alter table " + TABLE_USER + " add reserve text ");
				db.setTransactionSuccessful();
			} catch (Exception e) {
				BlkLogUtil.e("CommonUserSQLHelper","",e);
			} finally {
				db.endTransaction();
			}
			break;
		}
	}

	public SQLiteDatabase open() {
		// Reopens through getWritableDatabase only when no connection is held or the held one was
		// closed; otherwise callers share the same instance.
		if (db == null || !db.isOpen()) {
			db = this.getWritableDatabase();
		}
		return db;
	}

	@Override
	public void close() {
		// Closes only the connection cached by open(), guarding against a never-opened or
		// already-closed db.
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	/**
	 * 降级时不做任何处理
	 * @param db
	 * @param oldVersion	旧版本
	 * @param newVersion	新版本
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
