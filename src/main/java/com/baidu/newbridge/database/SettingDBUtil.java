/*
 * Reads and toggles one account's notification settings, kept as a single row with _id 1 in that
 * account's setting table. getInstance caches one instance per account in the inherited instances
 * map and points the shared static dbHelper at that account's helper, so it has to be called again
 * after the current account changes. Each flag is stored as 1 or 0. Each enable or disable method
 * writes one column through updateField and then re-reads the whole row through getSettings.
 */
package com.baidu.newbridge.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.newbridge.entity.Settings;

/**
 * 设置信息维护工具类.
 */
public class SettingDBUtil extends BaseDao {

    /**
     * Overwritten on every getInstance call with the current account's instance, so it only holds
     * the instance returned last.
     */
    private static SettingDBUtil instance;

    /**
     * Index 0 is the key, which toContentValues never writes. Indexes 1 to 7 line up with the
     * Settings flags that toContentValues and toSettings copy, and the toggle methods name columns
     * by these same indexes.
     */
    private static final String[] columns = new String[]{
            "_id",
            "sound",
            "shock",
            "push_message",
            "visitor_sound",
            "visitor_shock",
            "pcnotify",
            "visitor_pcnotify"
    };

    private SettingDBUtil(String account) {
        super(account);
    }

    /**
     * Returns null when the current account is the empty string. For account "abc" the cache key
     * is "abc_SettingDBUtil": a first call builds and caches a new instance, and a later call
     * reuses it and resets dbHelper to the helper stored under "abc", because that static field is
     * shared by every account.
     */
    public static SettingDBUtil getInstance() {
        String currentAccount = UserManager.getInstance().getAccount();
        if (!"".equals(currentAccount)) {
            String key = currentAccount + "_SettingDBUtil";
            instance = (SettingDBUtil) instances.get(key);
            if (instance == null) {
                instance = new SettingDBUtil(currentAccount);
                instances.put(key, instance);
            } else {
                dbHelper = helpers.get(currentAccount);
            }
            return instance;
        }
        return null;
    }

    /**
     * Sets one column of row 1 inside a transaction while holding the inherited LOCK, so writes
     * from other threads cannot interleave. endTransaction in finally commits only if
     * setTransactionSuccessful was reached and otherwise rolls back. fieldName becomes part of the
     * SQL text, so it must be a column name such as an entry of columns.
     */
    private void updateField(String fieldName, int fieldValue) {
        synchronized (LOCK) {
            SQLiteDatabase db = dbHelper.getDatabase();
            db.beginTransaction();
            try {
                db.execSQL("update setting SET " + fieldName + " = " + fieldValue + " WHERE _id =  1");
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Maps each boolean to 1 or 0; for example, newMsgSound true gives sound = 1.
     */
    public ContentValues toContentValues(Settings data) {
        ContentValues values = new ContentValues();
        values.put(columns[1], data.newMsgSound ? 1 : 0);
        values.put(columns[2], data.newMsgShock ? 1 : 0);
        values.put(columns[3], data.push ? 1 : 0);
        values.put(columns[4], data.newVisitorSound ? 1 : 0);
        values.put(columns[5], data.newVisitorShock ? 1 : 0);

        values.put(columns[6], data.newMsgPcNotify ? 1 : 0);
        values.put(columns[7], data.newVisitorPcNotify ? 1 : 0);
        return values;
    }

    @Override
    public ContentValues toContentValues(Object data) {
        // Because of the cast, any argument that is not a Settings throws ClassCastException.
        return toContentValues((Settings) data);
    }

    public Settings toSettings(Cursor cursor) {
        Settings result = new Settings();
        result.newMsgSound = getBoolean(cursor, columns[1]);
        result.newMsgShock = getBoolean(cursor, columns[2]);
        result.push = getBoolean(cursor, columns[3]);
        result.newVisitorSound = getBoolean(cursor, columns[4]);
        result.newVisitorShock = getBoolean(cursor, columns[5]);

        result.newMsgPcNotify = getBoolean(cursor, columns[6]);
        result.newVisitorPcNotify = getBoolean(cursor, columns[7]);
        return result;
    }

    /**
     * Relies on the settings always living in the row with _id 1, the same row that updateField
     * writes.
     */
    public Settings getSettings() {
        return (Settings) findById(1l);
    }

    @Override
    public Object mapCursor(Cursor cursor) {
        return toSettings(cursor);
    }

    @Override
    protected String[] getColumns() {
        return columns;
    }

    @Override
    protected String getTableName() {
        return "setting";
    }

    /**
     * 开启新消息声音提醒
     */
    public Settings enableNewMsgSound() {
        // Writes first and then re-reads, so the returned Settings shows every stored flag, not
        // only the one just changed.
        updateField(columns[1], 1);
        return getSettings();
    }

    /**
     * 关闭新消息声音提醒
     */
    public Settings disableNewMsgSound() {
        updateField(columns[1], 0);
        return getSettings();
    }

    /**
     * 开启新消息震动提醒
     */
    public Settings enableNewMsgShock() {
        updateField(columns[2], 1);
        return getSettings();
    }

    /**
     * 关闭新消息震动提醒
     */
    public Settings disableNewMsgShock() {
        updateField(columns[2], 0);
        return getSettings();
    }

    /**
     * 开启新访客声音提醒
     */
    public Settings enableNewVisitorSound() {
        updateField(columns[4], 1);
        return getSettings();
    }

    /**
     * 关闭新访客声音提醒
     */
    public Settings disableNewVisitorSound() {
        updateField(columns[4], 0);
        return getSettings();
    }

    /**
     * 开启新访客震动提醒
     */
    public Settings enableNewVisitorShock() {
        updateField(columns[5], 1);
        return getSettings();
    }

    /**
     * 关闭新访客震动提醒
     */
    public Settings disableNewVisitorShock() {
        updateField(columns[5], 0);
        return getSettings();
    }

    /**
     * 开启消息pc通知
     */
    public Settings enableNewMsgPcNotify() {
        updateField(columns[6], 1);
        return getSettings();
    }

    /**
     * 关闭消息pc通知
     */
    public Settings disableNewMsgPcNotify() {
        updateField(columns[6], 0);
        return getSettings();
    }

    /**
     * 开启访客pc通知
     */
    public Settings enableNewVisitorPcNotify() {
        updateField(columns[7], 1);
        return getSettings();
    }

    /**
     * 关闭访客pc通知
     */
    public Settings disableNewVisitorPcNotify() {
        updateField(columns[7], 0);
        return getSettings();
    }
}
