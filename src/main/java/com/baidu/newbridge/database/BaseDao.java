/*
 * Provides a generic SQLite access layer: subclasses supply a table name, a column list and
 * conversions between rows and entities. A helper per account is cached in a static map. The
 * static dbHelper field, which every query, update and delete reads, points at the helper for the
 * account most recently passed to a constructor. Lookups by id or key and update all match on the
 * first entry of getColumns(), so subclasses must list their key column first.
 */
package com.baidu.newbridge.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.newbridge.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseDao<T> {
    /**
     * Monitor shared by every subclass; it guards helper creation and the database calls wrapped
     * in it.
     */
    public static Object LOCK = new Object();
    protected static DBHelper dbHelper = null;
    private static boolean DEBUG = false;
    /**
     * Holds subclass singletons under keys the subclasses build; the base class only declares the
     * map.
     */
    protected static Map<String, Object> instances = new HashMap<String, Object>();
    /**
     * One helper per account string, filled lazily by the constructor.
     */
    protected static Map<String, DBHelper> helpers = new HashMap<String, DBHelper>();
    private String logName;

    public BaseDao(String account) {
        // The lookup runs outside the lock, and the null check inside it creates and caches a
        // helper only when the account has none. Either way the shared static field ends up
        // pointing at this account's helper.
        dbHelper = helpers.get(account);
        synchronized (LOCK) {
            if (dbHelper == null) {
                dbHelper = new DBHelper(account);
                helpers.put(account, dbHelper);
            }
        }
        // logName is only used in the debug log lines.
        if (logName == null) {
            logName = getClass().getSimpleName();
        }
    }

    public static int getInt(Cursor c, String columnName) {
        return c.getInt(c.getColumnIndex(columnName));
    }

    public static long getLong(Cursor cursor, String columnName) {
        return cursor.getLong(cursor.getColumnIndex(columnName));
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }


    /**
     * Any stored value other than 1 reads as false, so both 0 and 2 give false.
     */
    public static boolean getBoolean(Cursor c, String columnName) {
        return c.getInt(c.getColumnIndex(columnName)) == 1 ? true : false;
    }

    public static String getString(Cursor c, String columnName) {
        return c.getString(c.getColumnIndex(columnName));
    }

    public abstract ContentValues toContentValues(T t);


    protected Cursor query(String[] columns, String selection,
                            String[] selectionArgs, String groupBy, String having,
                            String orderBy) {
        if (DEBUG) {

            LogUtil.d("DataBaseUtil", "[find]<" + logName + ">=");

        }
        synchronized (LOCK) {
            return dbHelper.getDatabase().query(getTableName(), columns,
                    selection, selectionArgs, groupBy, having, orderBy);
        }
    }

    public T findById(long id) {
        T t = null;
        if (DEBUG) {
            LogUtil.d("DataBaseUtil", "[get] " + logName + " " + id);
        }
        // Matches on the first column of getColumns(); an id of 7 becomes "<first column>=?" with
        // the argument "7".
        Cursor c = query(getColumns(), getColumns()[0] + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        if (c != null) {
            if (c.moveToFirst()) {
                t = mapCursor(c);
            }
        }
        closeCursor(c);
        return t;
    }

    /**
     * column is the value matched against the first column, not a column name. The method returns
     * true when at least one row changed, and false when nothing matched or an exception was
     * caught.
     */
    public boolean update(T t, String column) {
        boolean success = false;
        if (DEBUG) {
            LogUtil.d("DataBaseUtil", "[update] " + logName + " % " + t.toString());
        }
        try {
            synchronized (LOCK) {
                success = dbHelper
                        .getDatabase()
                        .update(getTableName(), toContentValues(t),
                                getColumns()[0] + " =?",
                                new String[]{column}) > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    public abstract T mapCursor(Cursor cursor);

    protected abstract String[] getColumns();

    public T findByKey(String key) {
        T t = null;
        if (DEBUG) {
            LogUtil.d("DataBaseUtil", "[get] " + logName + " " + key);
        }
        Cursor c = query(getColumns(), getColumns()[0] + "=?",
                new String[]{key}, null, null, null);
        if (c != null) {
            if (c.moveToFirst()) {
                t = mapCursor(c);
            }
        }
        closeCursor(c);
        return t;
    }


    protected abstract String getTableName();

    public Cursor queryAll(String order) {
        if (DEBUG) {
            LogUtil.d("DataBaseUtil", "[findAll]<" + logName + ">" + "<order:"
                    + order + ">");
        }
        return query(getColumns(), null, null, null, null, order);
    }

    /**
     * The cursor is closed only after every row has been mapped. A null cursor yields an immutable
     * empty list rather than a fresh one.
     */
    public List<T> listAll(String order) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = queryAll(order);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(mapCursor(cursor));
            }
            cursor.close();
            return list;
        }
        return Collections.emptyList();
    }


    public void deleteAll() {
        if (DEBUG) {
            LogUtil.d("DataBaseUtil", "[deleteAll] " + logName);
        }
        try {
            SQLiteDatabase db = dbHelper.getDatabase();
            // The delete runs in a transaction that is marked successful before it ends, so it
            // commits.
            db.beginTransaction();
            db.delete(getTableName(), null, null);
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
