/*
 * Stores CsrEntity records in the "csr" table for the current user's account, keeping one DAO per
 * account in the shared instances map. getInstance either creates the DAO, which caches the
 * account's helper, or re-points the shared static dbHelper at that account's cached helper. As a
 * result, a DAO obtained earlier queries whichever helper was set last. save and saveAll look a
 * row up by csr_id, then update it or insert a new one. The query override catches exceptions and
 * returns null, and every reader here checks for null before use.
 */
package com.baidu.newbridge.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.baidu.newbridge.entity.CsrEntity;
import com.baidu.newbridge.utils.LogUtil;

import java.util.List;

public class CsrDao extends BaseDao {

    private final static String TAG = "d";

    /**
     * Order matters: the base class matches findById, findByKey and update on the first entry,
     * "_id".
     */
    private static final String[] COLUMNS = {"_id", "csr_id", "status", "name", "device", "israinbow", "info"};

    private static CsrDao instance = null;

    private CsrDao(String account) {
        super(account);
    }

    // One instance per account; returns null when no account is set.
    public static CsrDao getInstance() {

        String account = UserManager.getInstance().getAccount();
        if (!"".equals(account)) {
            // The key combines the account and TAG, so each account gets its own instance.
            String key = account + "_" + TAG;
            instance = (CsrDao) instances.get(key);
            if (instance == null) {
                instance = new CsrDao(account);
                instances.put(key, instance);
            } else {
                // The cached instance is reused, but the static helper is reset to this account's,
                // because constructing a DAO for another account may have replaced it.
                dbHelper = helpers.get(account);
            }
            return instance;
        }
        return null;
    }

    @Override
    protected String[] getColumns() {
        return COLUMNS;
    }

    @Override
    protected String getTableName() {
        return "csr";
    }

    public ContentValues entityToValues(CsrEntity csrInfoEntity) {

        ContentValues contentValues = new ContentValues();

        // The entity id goes into both _id and csr_id, so base lookups on _id and this class's
        // lookups on csr_id find the same row. For example, an id of "42" fills both columns with
        // "42".
        contentValues.put("_id", csrInfoEntity.id);
        contentValues.put("csr_id", csrInfoEntity.id);
        contentValues.put("status", csrInfoEntity.status);
        contentValues.put("name", csrInfoEntity.name);
        contentValues.put("device", csrInfoEntity.device);
        // Stored as 1 or 0 so that getBoolean reads it back correctly.
        contentValues.put("israinbow", csrInfoEntity.isRainBow ? 1 : 0);
        contentValues.put("info", csrInfoEntity.info);

        return contentValues;
    }

    @Override
    public ContentValues toContentValues(Object t) {
        return entityToValues((CsrEntity) t);
    }

    public CsrEntity readEntity(Cursor c) {
        CsrEntity entity = new CsrEntity();
        // The id is read from csr_id, not _id; both hold the same value when the row was written
        // through entityToValues.
        entity.id = BaseDao.getString(c, "csr_id");
        entity.status = BaseDao.getInt(c, "status");
        entity.name = BaseDao.getString(c, "name");
        entity.device = BaseDao.getInt(c, "device");
        entity.isRainBow = BaseDao.getBoolean(c, "israinbow");
        entity.info = BaseDao.getString(c, "info");
        return entity;
    }

    /**
     * Returns only the first matching row. Returns null when there is no match or when query
     * swallowed an error.
     */
    public CsrEntity findByCsrId(String csrId) {

        String selection = "csr_id = ?";
        Cursor cursor = query(COLUMNS, selection, new String[]{csrId}, null, null, null);
        CsrEntity info = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                info = readEntity(cursor);
            }
        }

        closeCursor(cursor);

        return info;
    }

    @Override
    protected Cursor query(String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        // Unlike the base query, this one catches every exception and returns null, so callers
        // must handle a null cursor.
        try {
            synchronized (LOCK) {
                return dbHelper.getDatabase().query(getTableName(), projection, selection,
                        selectionArgs, groupBy, having, orderBy);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            return null;
        }
    }

    /**
     * Returns the new row id, or -1 when SQLite reports a failure or an exception is caught and
     * logged.
     */
    public long insert(CsrEntity info) {
        try {
            synchronized (LOCK) {
                return dbHelper.getDatabase().insert(getTableName(), null, entityToValues(info));
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            return -1;
        }
    }

    /**
     * Returns the stored entity after updating it when a row with the same csr_id existed, or null
     * when a new row was inserted instead.
     */
    public CsrEntity save(CsrEntity csrInfoEntity) {

        CsrEntity info = null;
        info = findByCsrId(csrInfoEntity.id);
        if (info != null) {
            // Copies every field except id onto the stored entity, then writes all of them back.
            // Update errors are logged and otherwise ignored.
            info.info = csrInfoEntity.info;
            info.status = csrInfoEntity.status;
            info.device = csrInfoEntity.device;
            info.isRainBow = csrInfoEntity.isRainBow;
            info.name = csrInfoEntity.name;
            try {
                synchronized (LOCK) {
                    dbHelper.getDatabase().update(getTableName(), entityToValues(info), "csr_id=?",
                            new String[]{csrInfoEntity.id});
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.toString());
            }
        } else {
            insert(csrInfoEntity);
        }

        return info;
    }

    /**
     * Runs one lookup and one write per entry with no surrounding transaction, so a failure
     * partway leaves earlier entries saved. An empty list does nothing.
     */
    public void saveAll(List<CsrEntity> csrInfoEntityList) {
        for (CsrEntity csrInfoEntity : csrInfoEntityList) {
            CsrEntity info = null;
            info = findByCsrId(csrInfoEntity.id);
            if (info != null) {
                info.info = csrInfoEntity.info;
                info.status = csrInfoEntity.status;
                info.device = csrInfoEntity.device;
                info.isRainBow = csrInfoEntity.isRainBow;
                info.name = csrInfoEntity.name;
                try {
                    synchronized (LOCK) {
                        dbHelper.getDatabase().update(getTableName(), entityToValues(info), "csr_id=?",
                                new String[]{info.id});
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, e.toString());
                }
            } else {
                insert(csrInfoEntity);
            }
        }
    }

    /**
     * Lists every row ordered by csr_id from highest to lowest.
     */
    public List<CsrEntity> listAllDescending() {
        return listAll("csr_id desc");
    }

    @Override
    public CsrEntity mapCursor(Cursor cursor) {
        return readEntity(cursor);
    }

}
