/*
 * Stores and reads visitor leave-messages in the msg table of the current account's database, on
 * top of BaseDao. getInstance caches one instance per account and points the shared dbHelper at
 * that account's database. toContentValues and toEntity convert between MsgListItemEntity and rows
 * by index positions in the columns array, and every database call holds LOCK. Failures are logged
 * rather than thrown, so callers see a null cursor, -1, false or no change.
 */
package com.baidu.newbridge.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.baidu.blink.utils.Tools;
import com.baidu.newbridge.entity.MsgListItemEntity;
import com.baidu.newbridge.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 留言信息
 */
public class MsgDBUtil extends BaseDao {
    private static MsgDBUtil sInstance = null;

    private MsgDBUtil(String account) {
        super(account);
    }

    /**
     * Returns null when the current account is empty. Otherwise the cache key joins the account
     * and the class name, so account "123" uses "123_MsgDBUtil". On a cache hit, dbHelper is
     * reassigned to the helper stored for that account; because this static method assigns it, the
     * field is shared, and it follows whichever account called last.
     */
    public static MsgDBUtil getInstance() {
        String account = UserManager.getInstance()
                .getAccount();

        if (!"".equals(account)) {
            String key = account + "_" + "MsgDBUtil";
            sInstance = (MsgDBUtil) instances.get(key);

            if (sInstance == null) {
                sInstance = new MsgDBUtil(account);
                instances.put(key, sInstance);
            } else {
                dbHelper = helpers.get(account);
            }

            return sInstance;
        }
        return null;
    }

    /**
     * Order matters: toContentValues and toEntity address columns by index, so inserting or
     * reordering a name shifts every later mapping. duration sits at index 16 and voice_bcsname at
     * 17.
     */
    private static final String columns[] = new String[]{
            "msg_id", "dispose", "dispose_name", "user_id",
            "sub_user_id", "site_id", "time_save", "content",
            "visitor_name", "visitor_phone", "visitor_address",
            "visitor_email", "url", "visitorInfo", "db_time", "contact", "duration",
            "voice_bcsname", "url_safety"
    };

    @Override
    public ContentValues toContentValues(Object o) {
        return toContentValues((MsgListItemEntity) o);
    }

    public ContentValues toContentValues(MsgListItemEntity item) {
        ContentValues cv = new ContentValues();
        cv.put(columns[0], item.msgId);
        cv.put(columns[1], item.dispose);
        // dispose_name is always written as empty, whatever the entity holds.
        cv.put(columns[2], "");
        cv.put(columns[3], item.userId);
        cv.put(columns[4], item.subUserId);
        cv.put(columns[5], item.siteId);
        cv.put(columns[6], item.timeSave);
        cv.put(columns[7], item.content);
        cv.put(columns[8], item.visitorName);
        cv.put(columns[9], item.visitorPhone);
        cv.put(columns[10], item.visitorAddress);
        cv.put(columns[11], item.visitorEmail);
        cv.put(columns[12], item.url);
        cv.put(columns[13], item.visitorInfo);
        // db_time records the time of the write in milliseconds, so an update refreshes it too.
        // listByDispose orders by this value.
        cv.put(columns[14], System.currentTimeMillis());
        cv.put(columns[15], item.contacts);
        // Without a voice, duration and voice_bcsname are left out, so they stay null on insert
        // and unchanged on update.
        if (null != item.voice) {
            cv.put(columns[16], item.voice.duration);
            cv.put(columns[17], item.voice.uuid);
        }

        cv.put(columns[18], item.getUrlSafety());
        return cv;
    }

    @Override
    protected Cursor query(String[] columns, String selection,
                            String[] selectionArgs, String groupBy, String having,
                            String orderBy) {
        Cursor cursor = null;
        try {
            synchronized (LOCK) {
                cursor = dbHelper.getDatabase().query("msg", columns, selection,
                        selectionArgs, groupBy, having, orderBy);
            }
        } catch (Exception e) {
            // On failure the method returns null, which callers must check.
            LogUtil.e("MsgDBUtil", "", e);
        }

        return cursor;
    }

    @Override
    protected String[] getColumns() {
        return columns;
    }

    @Override
    protected String getTableName() {
        return "msg";
    }

    public MsgListItemEntity toEntity(Cursor cursor) {
        MsgListItemEntity entity = new MsgListItemEntity(null, null, null);

        // Numeric columns are read as numbers and turned back into strings with + "".
        entity.setMsgId(getLong(cursor, columns[0]) + "");
        entity.setDispose(getInt(cursor, columns[1]) + "");
        entity.setDisposeName(getString(cursor, columns[2]));
        entity.setUserId(getString(cursor, columns[3]));
        entity.setSubUserId(getString(cursor, columns[4]));
        entity.setSiteId(getInt(cursor, columns[5]) + "");
        entity.setTimeSave(getString(cursor, columns[6]));
        entity.setContent(getString(cursor, columns[7]));
        entity.setVisitorName(getString(cursor, columns[8]));
        entity.setVisitorPhone(getString(cursor, columns[9]));
        entity.setVisitorAddress(getString(cursor, columns[10]));
        entity.setVisitorEmail(getString(cursor, columns[11]));
        entity.setUrl(getString(cursor, columns[12]));
        entity.setVisitorInfo(getString(cursor, columns[13]));
        // db_time (index 14) is not read back into the entity.
        entity.setContacts(getString(cursor, columns[15]));

        // A voice is rebuilt only when voice_bcsname is non-empty. Its stored duration text is
        // parsed as a float, so "3.5" gives 3.5f.
        if (!Tools.isEmpty(getString(cursor, columns[17]))) {
            MsgListItemEntity.Voice v = new MsgListItemEntity.Voice();
            v.uuid = getString(cursor, columns[17]);
            v.duration = Float.parseFloat(getString(cursor, columns[16]));
            entity.setVoice(v);
        }
        entity.setUrlSafety(getInt(cursor, columns[18]));
        return entity;
    }

    @Override
    public Object mapCursor(Cursor cursor) {
        return toEntity(cursor);
    }

    /**
     * 查询留言
     *
     * @param dispose 查询条件 如果为 -1则查询所有, 其它维按照dispose查询
     * @return List<MsgListItemEntity> 留言列表
     */
    public List<MsgListItemEntity> listByDispose(int dispose) {
        Cursor cursor;
        // A value of -1 returns every row through queryAll, with no ordering or limit.
        if (dispose == -1) {
            cursor = queryAll();
        } else {
            String selection = columns[1] + '=' + '?';
            String selectionArgs[] = new String[]{dispose + ""};

            // The limit is appended to the ORDER BY text, so only the five newest rows by db_time
            // come back. For dispose 2, "2" is bound into "dispose=?".
            cursor = query(columns, selection, selectionArgs, null, null,
                    columns[14] + " desc limit 5");
        }

        List<MsgListItemEntity> list = new ArrayList<MsgListItemEntity>();

        // A null cursor yields an empty list, and the cursor is closed even if mapping a row
        // throws.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    list.add(toEntity(cursor));
                }
            } finally {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * 根据ID 删除留言
     *
     * @param id MsgId
     */
    public boolean deleteById(String id) {
        LogUtil.d("MsgDBUtil", "[delete] MsgDBUtil" + "--" + id);
        boolean ret = true;
        try {
            synchronized (LOCK) {
                ret = dbHelper.getDatabase().delete(getTableName(), columns[0] + " =?  ", new String[]{String.valueOf(id)}) > 0;
            }
        } catch (Exception e) {
            LogUtil.e("MsgDBUtil", "", e);
            ret = false;
        }
        return ret;
    }

    /**
     * 插入当个留言
     *
     * @param entity 留言
     */
    public long insert(MsgListItemEntity entity) {
        long ret = -1;
        try {
            synchronized (LOCK) {
                ret = dbHelper.getDatabase().insert("msg", null, toContentValues(entity));
            }
        } catch (Exception e) {
            LogUtil.e("MsgDBUtil", "", e);
        }
        return ret;
    }

    /**
     * @return 所有留言的游标
     */
    public Cursor queryAll() {
        return query(columns, null, null, null, null, null);
    }

    /**
     * Overwrites every mapped column of the row whose msg_id matches. No match changes nothing,
     * and failures are only logged.
     */
    public void update3(MsgListItemEntity entity) {
        try {
            synchronized (LOCK) {
                dbHelper.getDatabase().update("msg", toContentValues(entity), columns[0] + "=?",
                        new String[]{String.valueOf(entity.getMsgId())});
            }
        } catch (Exception e) {
            LogUtil.e("MsgDBUtil", "", e);
        }
    }
}
