/*
 * Stores the device's saved login accounts in a users table, reached through one
 * CommonUserSQLHelper shared by all callers. toContentValues and toUser convert between a User and
 * a row. Along the way they pack eid and uid into _id, encrypt the password with DesCrypto and
 * then Base642, and keep the URL config and user extras as Gson JSON. Every database access
 * synchronizes on the public static lock. The read-modify-write helpers fetch a User by account,
 * change one field and write the whole row back with updateUser. getLoggedInUser looks for
 * is_login = 1, while setUserLogout and setUserOffline write 2 and 3.
 */
package com.baidu.newbridge.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.entity.UserExtra;
import com.baidu.newbridge.entity.UserWebConfig;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.DensityUtils;
import com.baidu.newbridge.utils.PipeStrings;
import com.baidu.newbridge.utils.crypto.Base642;
import com.baidu.newbridge.utils.crypto.DesCrypto;
import com.google.gson.Gson;

import java.util.LinkedList;

/**
 * 用户信息维护工具类.
 */
public class UsersDBUtil2 {

    /**
     * Static, so the first constructor call creates it and every later caller shares it.
     */
    private static CommonUserSQLHelper dbHelper;

    private static volatile UsersDBUtil2 instance;

    /**
     * Several methods that already hold this lock call query or updateUser's inner block, which
     * take it again; Java monitors are reentrant, so this does not deadlock.
     */
    public static Object lock = new Object();

    /**
     * Index 7, personal_comment, stores the JSON of the user extras. toContentValues and toUser
     * address columns by index, so reordering this array changes which value lands in which
     * column.
     */
    public static final String[] columns = new String[]{
            "_id",
            "account",
            "password",
            "remember",
            "hide",
            "nickname",
            "name",
            "personal_comment",
            "gender",
            "status",
            "birthday",
            "head_md5",
            "email",
            "phone",
            "last_login_time",
            "is_login",
            "sessionId",
            "version_type",
            "siteids",
            "token",
            "urlconf",
            "uid",
            "eid",
            "csrfToken"
    };

    /**
     * The null check stops a second construction from replacing the shared helper; getInstance
     * already limits construction to one.
     */
    private UsersDBUtil2() {
        if (dbHelper == null) {
            synchronized (lock) {
                dbHelper = new CommonUserSQLHelper();
            }
        }
    }

    /**
     * Double-checked locking: the volatile instance field makes the fully built object visible to
     * threads that skip the synchronized block.
     */
    public static UsersDBUtil2 getInstance() {
        if (instance == null) {
            synchronized (UsersDBUtil2.class) {
                if (instance == null) {
                    instance = new UsersDBUtil2();
                }
            }
        }
        return instance;
    }

    public ContentValues toContentValues(User data) {
        ContentValues values = new ContentValues();
        // The key joins eid and uid through PipeStrings; toUser splits it back with getFirstPart
        // and getSecondPart.
        values.put(columns[0], PipeStrings.join(data.getEid() + "", data.getUid()));
        values.put(columns[1], data.account);
        // A null or empty password is saved as "", and toUser then skips decryption for it. Any
        // other password is DES-encrypted with the default key and Base642-encoded so it fits a
        // text column.
        if (!TextUtils.isEmpty(data.password)) {
            byte[] pwdBuff = DesCrypto.encrypt(data.password.getBytes(), DesCrypto.defaultKey);
            String encodedPassword = Base642.encode(pwdBuff);
            values.put(columns[2], encodedPassword);
        } else {
            values.put(columns[2], "");
        }
        values.put(columns[3], data.isRememberPassword ? 1 : 0);
        values.put(columns[4], data.isHide ? 1 : 0);
        values.put(columns[5], data.nickname);
        values.put(columns[6], data.name);
        values.put(columns[8], data.sex);
        values.put(columns[9], data.userStatus);
        values.put(columns[10], data.birthday);
        values.put(columns[11], data.head);
        values.put(columns[12], data.email);
        values.put(columns[13], data.phone);
        values.put(columns[14], data.lastLoginTime);
        values.put(columns[15], data.isLogin);
        values.put(columns[16], data.sessionId);
        values.put(columns[17], data.versionType);
        values.put(columns[18], data.siteids);
        values.put(columns[19], data.token);
        values.put(columns[21], data.getUid());
        values.put(columns[22], data.getEid());
        values.put(columns[23], data.getCsrfToken());
        // A missing config or extras object is saved as "" rather than as null.
        String urlConfig = "";
        if (data.getConfig() != null) {
            urlConfig = new Gson().toJson(data.getConfig());
        }
        values.put(columns[20], urlConfig);
        String userExtra = "";
        if (data.getUserExtra() != null) {
            userExtra = new Gson().toJson(data.getUserExtra());
        }
        values.put(columns[7], userExtra);

        return values;
    }

    /**
     * Holds the lock only while the cursor is opened. The caller owns the returned cursor and must
     * close it, for example with closeCursor.
     */
    protected Cursor query(String[] projection, String selection, String[] selectionArgs, String groupBy,
                            String having, String orderBy) {
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getDatabase();
            Cursor cursor = db.query("users", projection, selection, selectionArgs, groupBy, having,
                    orderBy);
            return cursor;
        }
    }

    /**
     * Reads the row at the cursor's current position, so the caller must already have moved the
     * cursor onto a row.
     */
    public User toUser(Cursor cursor) {
        User result = new User();
        // "_id" holds eid and uid joined together
        String uid = BaseDao.getString(cursor, columns[0]);
        // The eid and uid derived from the key are later overwritten by the separate uid and eid
        // columns, so the returned User ends up with those column values.
        String eid = PipeStrings.getFirstPart(uid);
        result.setEid(DensityUtils.toInt(eid));
        uid = PipeStrings.getSecondPart(uid);
        result.setUid(uid);
        result.account = BaseDao.getString(cursor, columns[1]);
        String pwdEncoded = BaseDao.getString(cursor, columns[2]);
        // A decryption failure is only logged, and password stays "".
        try {
            result.password = "";
            if (!TextUtils.isEmpty(pwdEncoded)) {
                byte[] pwdBytes = Base642.decode(pwdEncoded);
                if (pwdBytes != null && pwdBytes.length > 0) {
                    pwdBytes = DesCrypto.decrypt(pwdBytes, DesCrypto.defaultKey);
                    String pwd = new String(pwdBytes);
                    result.password = pwd;
                }
            }
        } catch (Exception e) {
            LogUtil.e("UsersDBUtil", "解密用户密码发生错误", e);
        }
        result.isRememberPassword = BaseDao.getInt(cursor, columns[3]) == 1;
        result.isHide = BaseDao.getInt(cursor, columns[4]) == 1;
        result.nickname = BaseDao.getString(cursor, columns[5]);
        result.name = BaseDao.getString(cursor, columns[6]);
        result.personalComment = BaseDao.getString(cursor, columns[7]);
        result.sex = BaseDao.getInt(cursor, columns[8]);
        result.userStatus = BaseDao.getInt(cursor, columns[9]);
        result.birthday = BaseDao.getString(cursor, columns[10]);
        result.head = BaseDao.getString(cursor, columns[11]);
        result.email = BaseDao.getString(cursor, columns[12]);
        result.phone = BaseDao.getString(cursor, columns[13]);
        result.lastLoginTime = BaseDao.getLong(cursor, columns[14]);
        result.isLogin = BaseDao.getInt(cursor, columns[15]);
        result.sessionId = BaseDao.getString(cursor, columns[16]);
        result.versionType = BaseDao.getString(cursor, columns[17]);
        result.siteids = BaseDao.getString(cursor, columns[18]);
        result.token = BaseDao.getString(cursor, columns[19]);
        String urlConfig = BaseDao.getString(cursor, columns[20]);
        result.setUid(BaseDao.getString(cursor, columns[21]));
        result.setEid(DensityUtils.toInt(BaseDao.getString(cursor, columns[22])));
        result.setCsrfToken(BaseDao.getString(cursor, columns[23]));
        // fromJson can yield null for an empty stored string, hence the second null check. The
        // config's eid is copied from the user's eid.
        if (urlConfig != null) {
            result.urlConfig = new Gson().fromJson(urlConfig, UserWebConfig.class);
            if (result.urlConfig != null) {
                result.urlConfig.eid = (int) result.getEid();
            }
        }
        String extra = BaseDao.getString(cursor, columns[7]);
        if (extra != null) {
            result.userExtra = new Gson().fromJson(extra, UserExtra.class);
        }
        // fileToken is not stored, so each read generates a fresh one.
        result.fileToken = User.getRandomFielToken();
        return result;
    }

    /**
     * Marks the account with is_login = 2. Errors are logged and swallowed, and endTransaction in
     * finally rolls back a statement that did not reach setTransactionSuccessful.
     */
    public void setUserLogout(String account) {
        LogUtil.d("UsersDBUtil", "[setUserLogout]:" + account);
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getDatabase();
            try {
                db.beginTransaction();
                db.execSQL("update users set is_login = 2 " + "where account = ?",
                        new Object[]{String.valueOf(account)});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtil.e("UsersDBUtil", "", e);
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Does nothing when no row matches; otherwise rewrites the whole row with the new config.
     */
    public void updateUserWebConfig(String account, UserWebConfig config) {
        User user = getUserByAccount(account);
        if (user == null) {
            return;
        }
        LogUtil.d("UsersDBUtil", "[updateUserWebUrlConfig]:");
        user.setConfig(config);
        updateUser(user, account);
    }

    /**
     * Follows the same read-modify-write path, changing only isRememberPassword on the object
     * before the full row is rewritten.
     */
    public void updateUserStatus(String account, boolean status) {
        User user = getUserByAccount(account);
        if (user == null) {
            return;
        }
        LogUtil.d("UsersDBUtil", "[updateUserStatus]:" + account + "  isRememberPassword" + status);
        user.isRememberPassword = status;
        updateUser(user, account);
    }


    /**
     * Matches only the account column, while getUserByAccount also matches email. Returns true
     * when at least one row changed and false on any exception. Because toContentValues includes
     * _id, the key is rewritten as well.
     */
    public boolean updateUser(User data, String account) {
        synchronized (lock) {
            LogUtil.d("UsersDBUtil", "[update]:");
            boolean result = false;
            try {
                synchronized (lock) {
                    SQLiteDatabase db = dbHelper.getDatabase();
                    ContentValues values = toContentValues(data);
                    result = db.update("users", values, columns[1] + " =?",
                            new String[]{account + ""}) > 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
            return result;
        }
    }


    /**
     * Returns the new row id, or -1 when SQLite reports a failure such as a conflicting _id.
     */
    public long insertUser(User data) {
        LogUtil.d("UsersDBUtil", "[insert]:");
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getDatabase();
            ContentValues values = toContentValues(data);
            return db.insert("users", null, values);
        }
    }

    /**
     * Returns all columns with the newest last_login_time first; the caller must close the cursor.
     */
    public Cursor getUsersByLoginTime() {
        return query(columns, null, null, null, null, columns[14] + " desc");
    }

    public void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Works like setUserLogout but writes is_login = 3.
     */
    public void setUserOffline(String account) {
        LogUtil.d("UsersDBUtil", "[setUserLogout]:" + account);
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getDatabase();
            try {
                db.beginTransaction();
                db.execSQL("update users set is_login = 3 " + "where account = ?",
                        new Object[]{String.valueOf(account)});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtil.e("UsersDBUtil", "", e);
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Collects accounts whose token column is not null, with the most recent login first. Returns
     * an empty list when the table is empty.
     */
    public LinkedList<String> getAccountsWithToken() {
        synchronized (lock) {
            LinkedList<String> loginedList = new LinkedList<String>();
            Cursor cursor = getUsersByLoginTime();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    if (BaseDao.getString(cursor, columns[19]) != null) {
                        String account = BaseDao.getString(cursor, columns[1]);
                        loginedList.add(account);
                    }
                } while (cursor.moveToNext());
            }
            closeCursor(cursor);
            return loginedList;
        }
    }

    /**
     * Returns true only if a row with this account was removed; any exception gives false.
     */
    public boolean deleteUser(String username) {
        boolean result = false;
        try {
            synchronized (lock) {
                SQLiteDatabase db = dbHelper.getDatabase();
                result = db.delete("users", columns[1] + "=?", new String[]{username}) > 0;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Finds the largest last_login_time and then loads the first row with that time. When several
     * users share that time, whichever row SQLite returns first is used.
     */
    public User getLatestUser() {
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getDatabase();
            User result = null;
            Cursor cursor = db.rawQuery("select  max(last_login_time) from users", null);
            if (cursor != null && cursor.moveToFirst()) {
                long last = cursor.getLong(0);
                Cursor uc = db.rawQuery("select * from users where last_login_time = " + last, null);
                if (uc != null && uc.moveToFirst()) {
                    result = toUser(uc);
                }
                closeCursor(uc);
            }
            closeCursor(cursor);
            return result;
        }
    }

    /**
     * The same string is tried as both account and email. The first matching row wins, and the
     * result is null when nothing matches.
     */
    public User getUserByAccount(String account) {
        synchronized (lock) {
            User user = null;
            Cursor cursor = query(columns, "account = ? or email = ?",
                    new String[]{String.valueOf(account), String.valueOf(account)}, null, null, null);
            if (null != cursor && cursor.moveToFirst()) {
                user = toUser(cursor);
            }
            closeCursor(cursor);
            return user;
        }
    }

    /**
     * Picks the row with is_login = 1 and the most recent last_login_time. Returns null when there
     * is no such row or reading fails, and the cursor is closed in finally either way.
     */
    public User getLoggedInUser() {
        synchronized (lock) {
            User user = null;
            SQLiteDatabase db = dbHelper.getDatabase();
            Cursor cursor = db.rawQuery("select * from users where is_login = 1 order by last_login_time desc", null);

            try {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        cursor.getCount();
                        user = toUser(cursor);
                    }
                    return user;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
            return null;
        }
    }
}
