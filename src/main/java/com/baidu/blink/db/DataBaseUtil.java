/*
 * Generic base for table data-access objects over SQLite. A subclass supplies the table name, a
 * column list whose first entry is the key column, and the mapping between T and rows: create
 * reads a row from a Cursor, and getContentValues builds the values for writes. Each instance is
 * bound at construction to an SQLHelper, either the common one or one pooled per tag, and opens
 * that helper's writable database for every call. Most operations issue their statement while
 * holding the single static lock dBLock. Multi-row writes run inside one transaction, so an
 * exception rolls the whole batch back.
 */
package com.baidu.blink.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.blink.utils.BlkLogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DataBaseUtil<T> {

    private static final String TAG = "DataBaseUtil";
    private static boolean debug = false;

    /**
     * Static and shared. Each constructor assigns it; each instance runs its statements on the
     * helper it captured at construction.
     */
    protected static SQLHelper dbHelper = null;
    /**
     * One monitor shared by every instance and subclass, so statements against different databases
     * are serialized with each other as well as within one database.
     */
    public static Object dBLock = new Object();

    protected static Map<String, Object> dbUtilPool = new HashMap<String, Object>();
    /**
     * Maps a tag to its SQLHelper, so all instances built with the same tag share one helper and
     * its cached database handle; it is read and written only while dBLock is held.
     */
    protected static Map<String, Object> dbHelperPool = new HashMap<String, Object>();

    /**
     * Used only in log text. The tag constructor sets it to the concrete class's simple name, not
     * to the tag argument; the no-argument constructor leaves it null.
     */
    private String tag;

    private SQLHelper helper;

    /**
     * The null check runs outside the lock, and whatever dbHelper holds afterwards is what this
     * instance captures; that can be a tag helper stored by an earlier tag constructor.
     */
    public DataBaseUtil() {

        if (dbHelper == null) {
            synchronized (dBLock) {
                dbHelper = new SQLHelper();
            }
        }
        helper = dbHelper;
    }
    /**
     * Looks up or creates the helper for tag under dBLock; for example, tag "123" opens the
     * database file "blk123". It also repoints the static dbHelper at this helper.
     */
    public DataBaseUtil(String tag) {
        synchronized (dBLock) {
            helper = (SQLHelper) dbHelperPool.get(tag);
            if (helper == null) {
                helper = new SQLHelper(tag);
                dbHelperPool.put(tag, helper);
            }
            dbHelper = helper;
        }
        this.tag = this.tag == null ? this.getClass().getSimpleName() : this.tag;
    }




    /**
     * Null-safe close of a cursor only; the database handle stays open.
     */
    public static void closeDataBase(Cursor c) {
        if (c != null && !c.isClosed()) {
            c.close();
        }
    }
    /**
     * Only a stored 1 reads as true, so 0, 2 or any other integer gives false. getColumnIndex
     * returns -1 for an unknown column, so all these getters expect the column to be in the
     * projection.
     */
    public static boolean getBooleanValue(Cursor c, String column) {
        return c.getInt(c.getColumnIndex(column)) == 1;
    }

    public static int getIntValue(Cursor c, String column) {
        return c.getInt(c.getColumnIndex(column));
    }

    public static long getLongValue(Cursor c, String column) {
        return c.getLong(c.getColumnIndex(column));
    }

    public static String getStringValue(Cursor c, String column) {
        return c.getString(c.getColumnIndex(column));
    }

    public void closeDB() {
        synchronized (dBLock) {
            if (debug) {
                BlkLogUtil.d(TAG, "[closeDB]<" + tag + ">:");
            }
        }
    }

    public abstract T create(Cursor cursor);



    /**
     * Maps rows from the first one onward and closes the cursor in finally, so the caller must not
     * reuse it; a null cursor yields an immutable empty list.
     */
    public List<T> createFromCursor(Cursor cursor) {
        if (cursor == null) {
            return Collections.emptyList();
        }
        List<T> uids = new ArrayList<T>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    uids.add(create(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return uids;
    }

    /**
     * Deletes rows whose key column (getQueryKeyList()[0]) equals id, outside a transaction;
     * returns true only if at least one row was removed.
     */
    public boolean delete(long id) {
        BlkLogUtil.d(TAG, "[delete] " + tag + " -- " + id );
        boolean deleteState = false;
        synchronized (dBLock) {
            SQLiteDatabase database = helper.open();
            deleteState = database.delete(getTableName(), getQueryKeyList()[0]
                    + " =?  ", new String[]{
                    String.valueOf(id)
            }) > 0;
        }
        return deleteState;
    }
    /**
     * sql is a WHERE clause without the keyword, for example "status=?" with args {"1"}. Returns
     * true even when no row matches and false only when the delete throws; the early return still
     * passes through finally, ending the transaction uncommitted.
     */
    public boolean delete(String sql, String[] sqlArgs) {
        if (debug) {
            BlkLogUtil.d(TAG, "[delete] " + tag + " " + sql + " [" + Arrays.toString(sqlArgs) + "]");
        }
        synchronized (dBLock) {
            SQLiteDatabase database = helper.open();
            database.beginTransaction();
            try {
                database.delete(getTableName(), sql, sqlArgs);
                database.setTransactionSuccessful();
            } catch (Exception e) {
                BlkLogUtil.e(tag, "delete :[" + sql + "[" + Arrays.toString(sqlArgs) + "]] error.",
                        e);
                return false;
            } finally {
                database.endTransaction();
            }
        }
        return true;
    }

    /**
     * Deletes one row per id in a single transaction. An exception on any id discards the earlier
     * deletes and returns false, while an empty array commits nothing and returns true.
     */
    public boolean delete(long[] ids) {
        if (debug) {
            BlkLogUtil.d(TAG, "[delete] " + tag + " == " + Arrays.toString(ids));
        }
        synchronized (dBLock) {
            SQLiteDatabase database = helper.open();
            database.beginTransaction();
            try {
                for (int i = 0; i < ids.length; i++) {
                    database.delete(getTableName(), getQueryKeyList()[0] + "  =?", new String[]{
                            String.valueOf(ids[i])
                    });
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                BlkLogUtil.e(tag, "delete :[" + ids.length + "] error.", e);
                return false;
            } finally {
                database.endTransaction();
            }
        }
        return true;
    }

    public void deleteAll() {
        if (debug) {
            BlkLogUtil.d(TAG, "[deleteAll] " + tag);
        }
        SQLiteDatabase database = helper.open();
        database.beginTransaction();
        // A null where clause removes every row of the table.
        database.delete(getTableName(), null, null);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * The lock covers only issuing the query; the returned Cursor is read and closed by the caller
     * outside it.
     */
    protected Cursor find(String[] projection, String selection, String[] selectionArgs, String groupBy,
                          String having, String sortOrder) {
        if (debug) {
            BlkLogUtil.d(TAG, "[find]<" + tag + ">=");
        }
        synchronized (dBLock) {
            SQLiteDatabase database = helper.open();
            return database.query(getTableName(), projection, selection, selectionArgs, groupBy,
                    having, sortOrder);
        }
    }

    /**
     * limit is SQLite LIMIT text, for example "10", or "20,10" for 10 rows after skipping 20.
     */
    protected Cursor find(String[] projection, String selection, String[] selectionArgs, String groupBy,
                          String having, String sortOrder, String limit) {
        if (debug) {
            BlkLogUtil.d(TAG, "[find]<" + tag + ">:");
        }
        synchronized (dBLock) {
            SQLiteDatabase database = helper.open();
            return database.query(getTableName(), projection, selection, selectionArgs, groupBy,
                    having, sortOrder, limit);
        }
    }

    /**
     * Selects the subclass's columns with no filter; ordered is an ORDER BY clause, or null for
     * SQLite's unspecified order.
     */
    public Cursor findAll(String ordered) {
        if (debug) {
            BlkLogUtil.d(TAG, "[findAll]<" + tag + "><order:" + ordered + ">");
        }
        return find(getQueryKeyList(), null, null, null, null,
                ordered);
    }

    /**
     * A fresh cursor starts before the first row, so moveToNext alone visits every row; unlike
     * createFromCursor, this closes the cursor only when mapping completes normally.
     */
    public List<T> findAllList(String orderBy) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = findAll(orderBy);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(create(cursor));
            }
            cursor.close();
        } else {
            return Collections.emptyList();
        }
        return list;
    }

    public Cursor findBySelection(String selection, String[] selectionArgs, String orderBy) {
        return find(getQueryKeyList(), selection, selectionArgs, null, null, orderBy);
    }

    /**
     * Returns only the first matching row, or null when none match.
     */
    public T findBySelection(String selection, String[] selectionArgs) {
        Cursor c = find(getQueryKeyList(), selection, selectionArgs, null, null, null);
        T t = null;
        if (c != null && c.moveToFirst()) {
            t = create(c);
        }
        closeDataBase(c);
        return t;
    }

    public T get(long id) {
        if (debug) {
            BlkLogUtil.d(TAG, "[get] " + tag + " " + id);
        }
        // id is bound as text. When the key column has INTEGER affinity, as the _id primary key in
        // SQLHelper does, SQLite converts it back to a number for the comparison.
        Cursor c = find(getQueryKeyList(), getQueryKeyList()[0] + "=?", new String[]{
                String.valueOf(id)
        }, null, null, null);
        T t = null;
        if (c != null && c.moveToFirst()) {
            t = create(c);
        }
        closeDataBase(c);
        return t;
    }

    /**
     * Same lookup as get(long), but the key is bound exactly as given, for text keys.
     */
    public T get(String id){
        if (debug) {
            BlkLogUtil.d(TAG, "[get] " + tag + " " + id);
        }
        Cursor c = find(getQueryKeyList(), getQueryKeyList()[0] + "=?", new String[]{
                id
        }, null, null, null);
        T t = null;
        if (c != null && c.moveToFirst()) {
            t = create(c);
        }
        closeDataBase(c);
        return t;
    }

    public abstract ContentValues getContentValues(T info);
    /**
     * Counts by fetching every row through findAll, then closes the cursor in finally.
     */
    public int getCount() {
        Cursor cursor = findAll(null);
        try {
            return cursor.getCount();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    /**
     * The first entry must be the key column, because delete, get and update match on it.
     */
    protected abstract String[] getQueryKeyList();
    protected abstract String getTableName();




    /**
     * t must be non-null, because its toString is logged even with debug off. This is a single
     * insert without a transaction and returns the new rowid, or -1 when SQLiteDatabase.insert
     * rejects the row.
     */
    public long insert(T t) {
        BlkLogUtil.d(TAG, "[insert] " + tag + " - " + t.toString());
        synchronized (dBLock) {
            long insertedId = helper.open().insert(getTableName(), null, getContentValues(t));
            return insertedId;
        }
    }

    /**
     * A row that insert rejects returns -1 rather than throwing, so it does not stop the batch;
     * only a thrown exception rolls back all rows and returns false.
     */
    public boolean insert(List<T> list) {
        if (debug) {
            BlkLogUtil.d(TAG, "[insert] " + tag + " > " + list.toString());
        }
        synchronized (dBLock) {
            SQLiteDatabase database = helper.open();
            database.beginTransaction();
            try {
                for (T t : list) {
                    database.insert(getTableName(), null, getContentValues(t));
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                BlkLogUtil.e(tag, "insert values error!", e);
                return false;
            } finally {
                database.endTransaction();
            }
        }
        return true;
    }

    /**
     * Raw SQL whose ? placeholders are bound from selectionArgs; the cursor is read outside the
     * lock.
     */
    protected Cursor query(String sql, String[] selectionArgs) {
        synchronized (dBLock) {
            SQLiteDatabase database = helper.open();
            return database.rawQuery(sql, selectionArgs);
        }
    }

    /**
     * Unlike find, the table is passed in, so this can read tables other than getTableName().
     */
    protected Cursor query(boolean distinct, String table, String[] columns, String selection,
                           String[] selectionArgs, String orderBy) {
        if (debug) {
            BlkLogUtil.d(TAG, "[query]<" + tag + ">:");
        }
        synchronized (dBLock) {
            SQLiteDatabase database = helper.open();
            return database.query(distinct, table, columns, selection, selectionArgs, null, null,
                    orderBy, null);
        }
    }

    /**
     * replace is INSERT OR REPLACE, so a row that conflicts on a unique key is removed and
     * inserted anew. Any exception is logged and the whole batch rolled back, but the caller is
     * not told.
     */
    public void replace(List<T> list) {
        if (debug) {
            BlkLogUtil.d(TAG, "[replace list]<" + tag + ">");
        }
        synchronized (dBLock) {
            SQLiteDatabase database = helper.open();
            database.beginTransaction();
            try {
                for (T t : list) {
                    database.replace(getTableName(), null, getContentValues(t));
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                BlkLogUtil.e(TAG, "", e);
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * True means no SQLException escaped. SQLiteDatabase.replace reports its own errors by
     * returning -1, a value this method does not read.
     */
    public boolean replace(T t) {
        if (debug) {
            BlkLogUtil.d(TAG, "[replace]<" + tag + ">");
        }
        synchronized (dBLock) {
            try {
                SQLiteDatabase database = helper.open();
                database.replace(getTableName(), null, getContentValues(t));
            } catch (SQLException e) {
                BlkLogUtil.e(TAG, "", e);
                return false;
            }
        }
        return true;
    }

    /**
     * Matches on column key rather than the key column; id is bound as its decimal text, so 42
     * becomes "42". Returns true if at least one row changed.
     */
    public boolean update(ContentValues cv, String key, long id) {
        if (debug) {
            BlkLogUtil.d(TAG, "[update]<" + tag + "> " + cv.toString());
        }
        boolean updateState = false;
        synchronized (dBLock) {
            SQLiteDatabase database = helper.open();
            updateState = database.update(getTableName(), cv, key + " =?", new String[]{
                    id + ""
            }) > 0;
        }
        return updateState;
    }

    /**
     * Same as the long variant, with the text value name bound for key.
     */
    public boolean update(ContentValues cv, String key, String name) {
        if (debug) {
            BlkLogUtil.d(TAG, "[update]<" + tag + ">-" + cv.toString());
        }
        boolean updateState = false;
        synchronized (dBLock) {
            SQLiteDatabase database = helper.open();
            updateState = database.update(getTableName(), cv, key + "=? ", new String[]{
                    name
            }) > 0;
        }
        return updateState;
    }

    /** 按主键列（getQueryKeyList()[0]）等于 id 的行更新 */
    public boolean update(T t, long id) {
        if (debug) {
            BlkLogUtil.d(TAG, "[update] " + tag + " + " + t.toString());
        }
        boolean updateState = false;
        synchronized (dBLock) {
            SQLiteDatabase database = helper.open();
            updateState = database.update(getTableName(), getContentValues(t),
                    getQueryKeyList()[0] + "=? ", new String[]{
                            String.valueOf(id)
                    }) > 0;
        }
        return updateState;

    }

    /**
     * Matches name as text against the key column, writing the values from getContentValues(t).
     */
    public boolean update(T t, String name) {
        if (debug) {
            BlkLogUtil.d(TAG, "[update] " + tag + " % " + t.toString());
        }
        boolean updateState = false;
        synchronized (dBLock) {
            SQLiteDatabase database = helper.open();
            updateState = database.update(getTableName(), getContentValues(t),
                    getQueryKeyList()[0] + " =?", new String[]{
                            name
                    }) > 0;
        }
        return updateState;
    }

    // 按指定列 key 等于 id 的行更新
    public boolean update1(String key, T t, long id) {
        if (debug) {
            BlkLogUtil.d(TAG, "[update] " + tag + " * " + t.toString());
        }
        boolean upadteState = false;
        synchronized (dBLock) {
            SQLiteDatabase database = helper.open();
            upadteState = database.update(getTableName(), getContentValues(t), key + " =? ",
                    new String[]{
                            String.valueOf(id)
                    }) > 0;
        }
        return upadteState;

    }
}
