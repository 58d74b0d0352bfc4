/*
 * Stores saved user accounts in the SQLite table blkusers and converts rows to and from User
 * objects. getInstance builds one shared instance whose static CommonUserSQLHelper opens the
 * database, and every method reaches the table through that helper. create maps a cursor row to a
 * User and getContentValues does the reverse, both by column position in KEYS. The password is
 * kept DES-encrypted and Base64-encoded, and the web URL config is kept as Gson JSON. Every write,
 * and every query except those in getLastUser, runs while holding dBLock.
 */
package com.baidu.blink.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.baidu.blink.model.Server;
import com.baidu.blink.model.User;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.blink.utils.IMIDUtil;
import com.baidu.blink.utils.Tools;
import com.baidu.newbridge.utils.crypto.Base642;
import com.baidu.newbridge.utils.crypto.DesCrypto;
import com.google.gson.Gson;

import java.util.LinkedList;

public class UsersDBUtil {
	private static final String TAG = "UsersDBUtil";
	public static final String TABLE_NAME = "blkusers";

	/**
	 * Public lock for any caller that must serialize work on this table; writes, find and
	 * getNowLoginUser all synchronize on it, and the constructor takes it while creating dbHelper.
	 */
	public static Object dBLock = new Object();

	/**
	 * Column names in the order indexed throughout the class. create and getContentValues address
	 * columns only by position in this array, so adding or reordering a name means changing both
	 * methods; for example, KEYS[14] is last_login_time for ordering and KEYS[15] is is_login for
	 * the status updates.
	 */
	public final static String KEYS[] = { BaseColumns._ID, "account",
			"password", "remember", "hide", "nickname", "name",
			"personal_comment", "gender", "status", "birthday", "head_md5",
			"email", "phone", "last_login_time", "is_login", "sessionId",
			"version_type", "siteids", "token", "urlconf", "uid", "eid",
			"auth_type" , "serveType","reserve"
				};

	/**
	 * Static, so one helper serves every instance; it is set in the constructor, which only
	 * getInstance calls, and at most once.
	 */
	private static CommonUserSQLHelper dbHelper;

	private static volatile UsersDBUtil instance;

	private UsersDBUtil() {

		if (dbHelper == null) {
			synchronized (dBLock) {
				dbHelper = new CommonUserSQLHelper();
			}
		}
	}

	/**
	 * Double-checked locking on the class: the volatile field lets later callers skip the lock
	 * once the instance is published, and the second null check inside the lock stops two racing
	 * first callers from each building an instance.
	 */
	public static UsersDBUtil getInstance() {
		if (instance == null) {
			synchronized (UsersDBUtil.class) {
				if (instance == null) {
					instance = new UsersDBUtil();
				}
			}
		}
		return instance;
	}


	/**
	 * Closes only the cursor, skipping null or already closed ones; the database opened by
	 * dbHelper.open() stays open.
	 */
	public void closeDataBase(Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	/**
	 * Builds a User from the cursor's current row without moving the cursor, so callers must
	 * position it first, as get does with moveToFirst. The id and password steps catch their own
	 * exceptions, so the remaining columns are still read when one of them fails.
	 */
	public User create(Cursor cursor) {
		User UsersData = new User();
		try {
			// The _ID text is split by IMIDUtil into a main id used as eid and a sub id used as
			// uid. A parse failure is only logged, and the uid and eid columns read further down
			// overwrite both values in any case.
			String id = DataBaseUtil.getStringValue(cursor, KEYS[0]);
			UsersData.setEid(Tools.strToInt(IMIDUtil.getMainId(id)));
			UsersData.setUid(IMIDUtil.getSubId(id));
		} catch (Exception e) {
			BlkLogUtil.i(TAG, "create exception");
		}
		UsersData.account = DataBaseUtil.getStringValue(cursor, KEYS[1]);
		try {
			String password = DataBaseUtil.getStringValue(cursor, KEYS[2]);

			// 解密密码
			UsersData.password = "";
			// The password falls back to the empty string assigned just above: a null or empty
			// column, a Base64 decode yielding no bytes, or an exception from decoding or
			// decrypting all leave it as "". Decrypted bytes become text with the platform default
			// charset, matching password.getBytes() in getContentValues.
			if (!TextUtils.isEmpty(password)) {
				byte[] decodedPasswordData = Base642.decode(password);
				if (decodedPasswordData != null && decodedPasswordData.length > 0) {
					byte[] deCryptedPasswordData = DesCrypto.decrypt(decodedPasswordData, DesCrypto.defaultKey);
					UsersData.password = new String(deCryptedPasswordData);
				}
			}

		} catch (Exception e) {
			BlkLogUtil.e(TAG,"解密用户密码发生错误", e);
		}
		// Boolean flags are stored as integers and read back as true only for exactly 1, matching
		// the 1 or 0 written by getContentValues.
		UsersData.isRememberPassword = (DataBaseUtil.getIntValue(cursor,
				KEYS[3]) == 1);
		UsersData.isHide = (DataBaseUtil.getIntValue(cursor, KEYS[4]) == 1);
		UsersData.nickname = DataBaseUtil.getStringValue(cursor, KEYS[5]);
		UsersData.name = DataBaseUtil.getStringValue(cursor, KEYS[6]);
		UsersData.personalComment = DataBaseUtil.getStringValue(cursor,
				KEYS[7]);
		UsersData.sex = DataBaseUtil.getIntValue(cursor, KEYS[8]);
		UsersData.userStatus = DataBaseUtil.getIntValue(cursor, KEYS[9]);
		UsersData.birthday = DataBaseUtil.getStringValue(cursor, KEYS[10]);
		UsersData.head = DataBaseUtil.getStringValue(cursor, KEYS[11]);
		UsersData.email = DataBaseUtil.getStringValue(cursor, KEYS[12]);
		UsersData.phone = DataBaseUtil.getStringValue(cursor, KEYS[13]);
		UsersData.lastLoginTime = DataBaseUtil.getLongValue(cursor, KEYS[14]);
		UsersData.isLogin = DataBaseUtil.getIntValue(cursor, KEYS[15]);
		UsersData.sessionId = DataBaseUtil.getStringValue(cursor, KEYS[16]);
		UsersData.versionType = DataBaseUtil.getStringValue(cursor, KEYS[17]);
		UsersData.siteids = DataBaseUtil.getStringValue(cursor, KEYS[18]);
		UsersData.token = DataBaseUtil.getStringValue(cursor, KEYS[19]);
		String webUrlConfig = DataBaseUtil.getStringValue(cursor, KEYS[20]);
		
		// These dedicated columns take precedence over the ids split from _ID above, because they
		// are set afterwards.
		UsersData.setUid( DataBaseUtil.getStringValue(cursor, KEYS[21]));
		UsersData.setEid( Tools.strToInt(DataBaseUtil.getStringValue(cursor, KEYS[22])));
	    UsersData.setAuthType( DataBaseUtil.getIntValue(cursor, KEYS[23]));
	    UsersData.setServeType( DataBaseUtil.getIntValue(cursor, KEYS[24]));
	    UsersData.setReserve( DataBaseUtil.getStringValue(cursor, KEYS[25]));
	    
		// The JSON is parsed only when the column is non-null; getContentValues writes "" rather
		// than null when the user has no config.
		if (webUrlConfig != null) {
			UsersData.urlConfig = (new Gson()).fromJson(webUrlConfig,
					Server.class);
		}
		// fileToken has no column, so each read produces a fresh random value and the token does
		// not survive a save and reload.
		UsersData.fileToken = User.getRandomFielToken();
		return UsersData;
	}

	/**
	 * Matches _ID against the decimal text of id and reports whether at least one row was removed.
	 */
	public boolean delete(long id) {
		synchronized (dBLock) {
			SQLiteDatabase db = dbHelper.open();
			int affectedRows = db.delete(TABLE_NAME, KEYS[0] + "=?",
					new String[] { String.valueOf(id) });
			return (affectedRows > 0);
		}
	}

	/**
	 * Empties the table inside a transaction. A failure is only logged, and because
	 * setTransactionSuccessful is then skipped, endTransaction rolls the delete back.
	 */
	public void deleteAll() {
		synchronized (dBLock) {
			SQLiteDatabase db = dbHelper.open();
			try {
				db.beginTransaction();
				db.execSQL(" delete from " + TABLE_NAME);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				BlkLogUtil.e(TAG,"deleteAll error", e);
			} finally {
				try {
					db.endTransaction();
				} catch (Exception e) {
					BlkLogUtil.e(TAG,"deleteAll error endTransaction", e);
				}
			}
		}
	}

	/**
	 * Removes every row whose account equals the argument and returns true when at least one row
	 * was removed.
	 */
	public boolean deleteByAccount(String account) {
		synchronized (dBLock) {
			SQLiteDatabase db = dbHelper.open();
			int affectedRows = db.delete(TABLE_NAME, KEYS[1] + "=?",
					new String[] { account });
			return (affectedRows > 0);
		}
	}

	/**
	 * Thin wrapper over SQLiteDatabase.query on this table, run under dBLock. The caller owns the
	 * returned cursor and must close it, as get and getUserCount do through closeDataBase.
	 */
	protected Cursor find(String[] projection, String selection,
			String[] selectionArgs, String groupBy, String having, String orderBy) {
		synchronized (dBLock) {
			SQLiteDatabase db = dbHelper.open();
			return db.query(TABLE_NAME, projection, selection, selectionArgs,
					groupBy, having, orderBy);
		}
	}

	/**
	 * Returns all columns with the newest last_login_time first; getUserNameList relies on this
	 * order to keep the most recent accounts.
	 */
	public Cursor findAll() {
		return find(KEYS, null, null, null, null, KEYS[14] + " desc");
	}

	/**
	 * Returns the first row whose _ID equals the decimal text of id, or null when no row matches.
	 */
	public User get(long id) {
		Cursor cursor = find(KEYS, KEYS[0] + "=?",
				new String[] { String.valueOf(id) }, null, null, null);
		User obj = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				obj = create(cursor);
			}
		}
		closeDataBase(cursor);
		return obj;
	}

	/**
	 * Inverse of create, filling every column in KEYS order; fileToken is not written.
	 */
	public ContentValues getContentValues(User UsersData) {
		ContentValues values = new ContentValues();
		// The row key is rebuilt on each call from eid, turned into text by concatenating it with
		// "", together with uid; for example, eid 5 is passed to IMIDUtil.makeIMID64 as "5".
		String Id = IMIDUtil.makeIMID64("" + UsersData.getEid(), UsersData.getUid());
		values.put(KEYS[0], Id);
		values.put(KEYS[1], UsersData.account);
		// 密码入库前进行des加密
		String password = UsersData.password;
		// Non-empty passwords are DES-encrypted with DesCrypto.defaultKey and then Base64-encoded.
		// Null or empty passwords are stored as "", which create reads back as "".
		if (!TextUtils.isEmpty(password)) {
			byte[] encryptedPasswordData = DesCrypto.encrypt(password.getBytes(), DesCrypto.defaultKey);
			values.put(KEYS[2], Base642.encode(encryptedPasswordData));
		} else {
			values.put(KEYS[2], "");
		}

		values.put(KEYS[3], (UsersData.isRememberPassword ? 1 : 0));
		values.put(KEYS[4], (UsersData.isHide ? 1 : 0));
		values.put(KEYS[5], UsersData.nickname);
		values.put(KEYS[6], UsersData.name);
		values.put(KEYS[7], UsersData.personalComment);
		values.put(KEYS[8], UsersData.sex);
		values.put(KEYS[9], UsersData.userStatus);
		values.put(KEYS[10], UsersData.birthday);
		values.put(KEYS[11], UsersData.head);
		values.put(KEYS[12], UsersData.email);
		values.put(KEYS[13], UsersData.phone);
		values.put(KEYS[14], UsersData.lastLoginTime);
		values.put(KEYS[15], UsersData.isLogin);
		values.put(KEYS[16], UsersData.sessionId);
		values.put(KEYS[17], UsersData.versionType);
		values.put(KEYS[18], UsersData.siteids);
		values.put(KEYS[19], UsersData.token);
		// A null config is stored as the empty string; otherwise the Server is serialized to JSON
		// with Gson.
		String webUrlConfig = "";
		if (UsersData.getConfig() != null) {
			webUrlConfig = (new Gson()).toJson(UsersData.getConfig());
		}
		values.put(KEYS[20], webUrlConfig);
		values.put(KEYS[21], UsersData.getUid());
		values.put(KEYS[22], UsersData.getEid());
		values.put(KEYS[23], UsersData.getAuthType());
		values.put(KEYS[24], UsersData.getServeType());
		values.put(KEYS[25], UsersData.getReserve());
		return values;
	}

	/**
	 * Finds the largest last_login_time, then returns the first row carrying exactly that time, or
	 * null when nothing matches or a query throws. On an empty table max() yields NULL, which
	 * getLong reads as 0, so the second query looks for rows with time 0. Both cursors are closed
	 * in finally.
	 */
	public User getLastUser() {
		User user = null;
		Cursor cursor = null;
		Cursor maxTimeCursor = null;
		try {
			SQLiteDatabase db = dbHelper.open();
			maxTimeCursor = db
					.rawQuery("select  max(last_login_time) from "
							+ TABLE_NAME, null);
			if (maxTimeCursor != null && maxTimeCursor.moveToFirst()) {
				long maxTime = maxTimeCursor.getLong(0);
				cursor = db.rawQuery("select * from " +

				TABLE_NAME + " where " + KEYS[14] + " = " + maxTime, null);
				if (cursor != null && cursor.moveToFirst()) {
					user = create(cursor);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				closeDataBase(cursor);
			}
			if (maxTimeCursor != null) {
				closeDataBase(maxTimeCursor);
			}
		}
		return user;
	}

	/**
	 * Among rows whose is_login is 1, picks the one with the latest last_login_time; returns null
	 * when no row has that value.
	 */
	public User getNowLoginUser() {
		synchronized (dBLock) {
			SQLiteDatabase db = dbHelper.open();
			User user = null;
			Cursor cursor = db.rawQuery("select * from " +

			TABLE_NAME + " where " + KEYS[15] + " = 1 order by "+KEYS[14]+" desc", null);
			if (cursor != null && cursor.moveToFirst()) {
				cursor.getCount();
				user = create(cursor);
			}
			closeDataBase(cursor);
			return user;
		}

	}

	/**
	 * Looks up a row whose account column or email column equals the argument, binding the same
	 * text to both placeholders; when several rows match, the first one returned wins.
	 * String.valueOf turns a null account into the text "null".
	 */
	public User getUserByAccount(String account) {
		Cursor cursor = find(KEYS, "account = ? or " + KEYS [12]+ " = ?",
				new String[] { String.valueOf(account), String.valueOf(account) }, null, null,
				null);
		User obj = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				obj = create(cursor);
			}
		}
		closeDataBase(cursor);
		return obj;
	}

	/**
	 * Counts rows through findAll; on an empty result moveToFirst fails, leaving count at 0.
	 */
	public int getUserCount() {
		int count = 0;
		Cursor cursor = findAll();
		try {
			if (cursor != null && cursor.moveToFirst()) {
				count = cursor.getCount();
			}
		} finally {
			closeDataBase(cursor);
		}
		return count;
	}

	/**
	 * 获取历史登录用户列表
	 */
	public LinkedList<String> getUserNameList() {
		LinkedList<String> userList = new LinkedList<String>();
		Cursor cursor = findAll();
		if (cursor != null && cursor.moveToFirst()) {
			// Walks the rows newest first, adding the account of each row whose token is non-null,
			// and stops after five names or at the last row. For example, rows with tokens t1,
			// null and t2 give the first and third accounts.
			do {
				if (DataBaseUtil.getStringValue(cursor, KEYS[19]) != null) {
					userList.add(DataBaseUtil.getStringValue(cursor, KEYS[1]));
				}
			} while (userList.size() < 5 && cursor.moveToNext());
		}
		closeDataBase(cursor);
		return userList;
	}

	/**
	 * Returns the new row id from SQLiteDatabase.insert, which reports a failure such as a key
	 * conflict as -1 instead of throwing.
	 */
	public long insert(User UsersData) {
		BlkLogUtil.d(TAG,"[insert]:" + UsersData.account);
		synchronized (dBLock) {
			SQLiteDatabase db = dbHelper.open();
			ContentValues values = getContentValues(UsersData);
			return db.insert(TABLE_NAME, null, values);
		}
	}

	/**
	 * Sets is_login to 3 for the row whose _ID equals id, inside a transaction; an error is logged
	 * and the update is rolled back.
	 */
	public void quit(long id) {
		BlkLogUtil.d(TAG,"[setUserQuit]:" + id);
		synchronized (dBLock) {
			SQLiteDatabase db = dbHelper.open();
			try {
				db.beginTransaction();
				db.execSQL("update " + TABLE_NAME + " set " +

				KEYS[15] + " = " + "3" + " where " + KEYS[0] + " = " + id);
				db.setTransactionSuccessful();
			} catch (Exception exception) {
				BlkLogUtil.e(TAG,"", exception);
			} finally {
				db.endTransaction();
			}
		}
	}

	/**
	 * Deletes every row sharing the smallest last_login_time, so two users with the same oldest
	 * time are both removed. Returns true whenever no exception occurs, even if nothing was
	 * deleted; on an empty table min() is read as 0.
	 */
	public boolean removeFirstUser() {
		synchronized (dBLock) {
			SQLiteDatabase db = dbHelper.open();
			try {
				db.beginTransaction();
				Cursor cursor = db
						.rawQuery("select  min(last_login_time) from "
								+ TABLE_NAME, null);
				long minTime = 0;
				if (cursor != null && cursor.moveToFirst()) {
					minTime = cursor.getLong(0);
				}
				closeDataBase(cursor);
				db.execSQL("delete from " +

				TABLE_NAME + " where " + KEYS[14] + " = " + minTime);
				db.setTransactionSuccessful();
				return true;
			} catch (Exception exception) {
				BlkLogUtil.e(TAG,"", exception);
			} finally {
				db.endTransaction();
			}
			return false;
		}

	}

	/**
	 * Uses SQLite's replace, which is INSERT OR REPLACE, so a row that clashes on a unique or
	 * primary key is removed and the new one inserted. Only SQLException is caught, and it is
	 * reported as false.
	 */
	public boolean replace(User UsersData) {
		BlkLogUtil.d(TAG,"[replace]:" + UsersData.account);
		synchronized (dBLock) {
			try {

				SQLiteDatabase db = dbHelper.open();
				db.replace(TABLE_NAME, null, getContentValues(UsersData));
			} catch (SQLException e) {
				BlkLogUtil.e(TAG, "", e);
				return false;
			}
		}

		return true;
	}

	/**
	 * Sets is_login to 3 for the account, the same value quit writes by id. The account is bound
	 * as a parameter, and a null account becomes the text "null".
	 */
	public void setUserKickout(String account) {
		BlkLogUtil.d(TAG,"[setUserLogout]:" + account);
		synchronized (dBLock) {
			SQLiteDatabase db = dbHelper.open();
			try {
				db.beginTransaction();
				db.execSQL("update " + TABLE_NAME + " set "

				+ KEYS[15] + " = " + "3" + " where " + KEYS[1] + " = ?",
						new Object[] { String.valueOf(account) });
				db.setTransactionSuccessful();
			} catch (Exception exception) {
				BlkLogUtil.e(TAG,"", exception);
			} finally {
				db.endTransaction();
			}
		}
	}

	/**
	 * Same as setUserKickout, but writes is_login 2.
	 */
	public void setUserLogout(String account) {
		BlkLogUtil.d(TAG,"[setUserLogout]:" + account);
		synchronized (dBLock) {
			SQLiteDatabase db = dbHelper.open();
			try {
				db.beginTransaction();
				db.execSQL("update " + TABLE_NAME + " set "

				+ KEYS[15] + " = " + "2" + " where " + KEYS[1] + " = ?",
						new Object[] { String.valueOf(account) });
				db.setTransactionSuccessful();
			} catch (Exception exception) {
				BlkLogUtil.e(TAG,"", exception);
			} finally {
				db.endTransaction();
			}
		}

	}

	/**
	 * Overwrites every column of the row whose _ID equals id, including _ID itself, which is
	 * rebuilt from the User's eid and uid. Any exception is printed and reported as false.
	 */
	public boolean update(User UsersData, long id) {
		BlkLogUtil.d(TAG,"[update]:" + UsersData.account);
		int affectedRows = 0;
		try {
			synchronized (dBLock) {
				SQLiteDatabase db = dbHelper.open();
				ContentValues values = getContentValues(UsersData);
				affectedRows = db.update(TABLE_NAME, values, KEYS[0] +

				" =?", new String[] { String.valueOf(id) });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return affectedRows > 0;
	}

	/**
	 * Same full-row overwrite, but keyed by the account column; any exception returns false.
	 */
	public boolean update(User UsersData, String account) {
		BlkLogUtil.d(TAG,"[update]:" + UsersData.account);
		int affectedRows = 0;
		try {
			synchronized (dBLock) {
				SQLiteDatabase db = dbHelper.open();
				ContentValues values = getContentValues(UsersData);
				affectedRows = db.update(TABLE_NAME, values, KEYS[1] +

				" =?", new String[] { String.valueOf(account) });
			}
		} catch (Exception e) {
			return false;
		}
		return affectedRows > 0;
	}

	/**
	 * Read-modify-write: loads the user by account or email, changes one field, and rewrites the
	 * whole row through update by account; nothing happens when no user is found. The read and the
	 * write take dBLock separately, so together they are not one atomic step.
	 */
	public void updateUserLastLoginTime(String account, long timemilis) {
		User User = getUserByAccount(account);
		if (User == null) {
			return;
		}
		BlkLogUtil.d(TAG,"[updateUserStatus]:" + User.toString());
		User.lastLoginTime = timemilis;
		this.update(User, account);
	}

	/**
	 * 更新当前用户记住密码状态
	 * 
	 * @param account
	 *            帐号
	 * @param save
	 *            需要保存的状态值
	 */
	public void updateUserSavePsw(String account, boolean save) {
		// Same read-modify-write pattern as updateUserLastLoginTime, changing only
		// isRememberPassword.
		User User = getUserByAccount(account);
		if (User == null) {
			return;
		}
		BlkLogUtil.d(TAG,"[updateUserStatus]:" + account + "  save:" + save);
		User.isRememberPassword = save;
		this.update(User, account);
	}

	/**
	 * 更新当前用户的状态
	 * 
	 * @param account
	 *            帐号
	 * @param status
	 *            需要保存的状态值
	 */
	public void updateUserStatus(String account, int status) {
		// Same read-modify-write pattern, changing only the status through setUserStatus.
		User User = getUserByAccount(account);
		if (User == null) {
			return;
		}
		BlkLogUtil.d(TAG,"[updateUserStatus]:" + account + "  Status:"
				+ status);
		User.setUserStatus(status);
		this.update(User, account);
	}

	/**
	 * 更新当前用户web url配置
	 * 
	 * @param account
	 *            帐号
	 * @param config
	 *            web配置
	 * */
	public void updateUserWebUrlConfig(String account, Server config) {
		// Same read-modify-write pattern, replacing the config, which getContentValues then
		// serializes to JSON.
		User User = getUserByAccount(account);
		if (User == null) {
			return;
		}
		BlkLogUtil.d(TAG,"[updateUserWebUrlConfig]:" + config);
		User.setConfig(config);
		this.update(User, account);
	}

}
