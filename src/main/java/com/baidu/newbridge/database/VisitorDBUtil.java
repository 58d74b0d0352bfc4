/*
 * Keeps visitor records per account in that account's visitor table, keyed by the visitor's from
 * id. getInstance uses the same per-account cache and static dbHelper reset as SettingDBUtil, so
 * it must be called again after an account switch before use. toContentValues and toVisitor
 * convert between a Visitor and a row. updateVisitor acts as an upsert: it updates by from_id when
 * a row exists and falls back to insertVisitor otherwise.
 */
package com.baidu.newbridge.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.utils.LogUtil;

import java.util.List;

/**
 * 访客信息维护工具类
 */
public class VisitorDBUtil extends BaseDao {

    /**
     * 实例
     */
    private static VisitorDBUtil instance;

    /**
     * 数据表的列的字段名称。
     */
    private static final String[] columns = new String[]{
            "_id",
            "from_id",
            "from_auth_type",
            "siteid",
            "eid",
            "last_visit_time",
            "region",
            "invite_refer",
            "keyword",
            "device",
            "ip",
            "head_url",
            "name",
    };

    private VisitorDBUtil(String account) {
        super(account);
    }

    /**
     * Returns null for an empty account. For account "abc" the key is "abc_VisitorDBUtil", and
     * reusing a cached instance points the shared static dbHelper at that account's helper.
     */
    public static VisitorDBUtil getInstance() {
        String currentAccount = UserManager.getInstance().getAccount();
        if (!"".equals(currentAccount)) {
            String key = currentAccount + "_VisitorDBUtil";
            instance = (VisitorDBUtil) instances.get(key);
            if (instance == null) {
                instance = new VisitorDBUtil(currentAccount);
                instances.put(key, instance);
            } else {
                dbHelper = helpers.get(currentAccount);
            }
            return instance;
        }
        return null;
    }

    public ContentValues toContentValues(Visitor data) {
        ContentValues values = new ContentValues();
        // The from id is written to both _id and from_id, so each visitor has one row. The eid
        // column at index 4 is neither written here nor read in toVisitor.
        values.put(columns[0], data.getFromId());
        values.put(columns[1], data.getFromId());
        values.put(columns[2], data.getFromAuthType());
        // Only the visit time is stored; there is no column for cTime.
        values.put(columns[5], data.getVisitTime());
        values.put(columns[3], data.getSiteId());
        values.put(columns[7], data.getFromUrl());
        values.put(columns[6], data.getRegion());
        values.put(columns[8], data.getKeyWords());
        values.put(columns[9], data.getDeviceType());
        values.put(columns[10], data.getIp());
        values.put(columns[11], data.getHeadUrl());
        values.put(columns[12], data.getName());
        return values;
    }

    @Override
    public ContentValues toContentValues(Object data) {
        return toContentValues((Visitor) data);
    }

    /**
     * Unlike the UsersDBUtil2 query, any exception while opening the cursor returns null, so
     * callers must check for null before use.
     */
    @Override
    protected Cursor query(String[] projection, String selection, String[] selectionArgs, String groupBy,
                            String having, String orderBy) {
        try {
            synchronized (LOCK) {
                SQLiteDatabase db = dbHelper.getDatabase();
                Cursor cursor = db.query(getTableName(), projection, selection, selectionArgs, groupBy, having,
                        orderBy);
                return cursor;
            }
        } catch (Exception e) {
            return null;
        }

    }

    public Visitor toVisitor(Cursor cursor) {
        Visitor result = new Visitor();
        result.setId(getString(cursor, columns[0]));
        result.setFromId(getString(cursor, columns[1]));
        result.setFromAuthType(getString(cursor, columns[2]));
        result.setSiteId(getLong(cursor, columns[3]));
        result.setFromUrl(getString(cursor, columns[7]));
        result.setRegion(getString(cursor, columns[6]));
        result.setKeyWords(getString(cursor, columns[8]));
        result.setDeviceType(getInt(cursor, columns[9]));
        result.setIp(getString(cursor, columns[10]));
        result.setHeadUrl(getString(cursor, columns[11]));
        result.setName(getString(cursor, columns[12]));
        // cTime is rebuilt from last_visit_time, so after a reload both times are equal.
        long visitTime = getLong(cursor, columns[5]);
        result.setVisitTime(visitTime);
        result.setcTime(visitTime);
        return result;
    }

    /**
     * Returns null when no row matches or when query returned null after a failure.
     */
    public Visitor getVisitorByFromId(String fromId) {
        Visitor result = null;
        Cursor cursor = query(columns, "from_id = ?", new String[]{String.valueOf(fromId)}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            result = toVisitor(cursor);
        }
        closeCursor(cursor);
        return result;
    }

    public long insertVisitor(Visitor data) {
        LogUtil.d("VisitorDBUtil", "[insert]:" + data.toString());
        // cTime is set on the passed object before the insert, but it is not among the written
        // values. Returns the row id, or -1 when the insert fails or throws.
        data.setcTime(System.currentTimeMillis());
        long result = -1;
        try {
            synchronized (LOCK) {
                SQLiteDatabase db = dbHelper.getDatabase();
                ContentValues values = toContentValues(data);
                result = db.insert(getTableName(), null, values);
            }
        } catch (Exception e) {
            LogUtil.e("VisitorDBUtil", e.toString());
        }
        return result;
    }

    @Override
    public Object mapCursor(Cursor cursor) {
        return toVisitor(cursor);
    }

    public List<Visitor> getAllVisitors() {
        // Passes the order clause to the inherited listAll so that the newest visit comes first.
        return listAll(columns[5] + " desc");
    }

    public Visitor updateVisitor(Visitor visitor) {
        LogUtil.d("VisitorDBUtil", "[update]:" + visitor.toString());
        // Looks up by from id first. An existing row gives its stored cTime to the passed object
        // and is updated in place; otherwise the visitor is inserted. The passed object is
        // returned in both cases, even when the write failed.
        Visitor data = getVisitorByFromId(visitor.getFromId());
        if (data != null) {
            visitor.setcTime(data.getcTime());
            try {
                synchronized (LOCK) {
                    SQLiteDatabase db = dbHelper.getDatabase();
                    ContentValues values = toContentValues(visitor);
                    db.update("visitor", values, columns[1] + "=?",
                            new String[]{visitor.getFromId() + ""});
                }
            } catch (Exception e) {
                LogUtil.e("VisitorDBUtil", e.toString());
            }
        } else {
            insertVisitor(visitor);
        }
        return visitor;
    }

    @Override
    protected String[] getColumns() {
        return columns;
    }

    @Override
    protected String getTableName() {
        return "visitor";
    }

}
