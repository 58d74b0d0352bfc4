/*
 * Stores and loads chat messages for the signed-in account in the SQLite table "message",
 * converting between Message objects and rows. getInstance hands out one cached instance per
 * account. Writes build a row with toContentValues, and reads go through query and then
 * parseMessage, which also converts suspected-violation messages, ages pending sends and unpacks
 * ad payloads. Every database access runs inside the shared LOCK monitor, and every method that
 * calls query closes the cursor it gets back.
 */
package com.baidu.newbridge.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.newbridge.entity.AdataWrapper;
import com.baidu.newbridge.entity.Message;
import com.baidu.newbridge.utils.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 会话信息表 (收发消息)
 */
public class MessageDBUtil extends BaseDao {

    /**
     * Column names for the table, also used as the projection of every query. The rest of the
     * class reads and writes columns by array index (COLUMNS[14] is status, COLUMNS[29] is field3
     * and so on), so a new column has to be appended at the end: inserting one in the middle
     * shifts every index after it and silently points each write at the wrong column.
     */
    private static final String[] COLUMNS = new String[]{
            "_id",
            "msg_id",
            "from_id",
            "from_type",
            "to_id",
            "to_type",
            "msg_type",
            "site_id",
            "eid",
            "bcsname",
            "msg_content",
            "msg_ctime",
            "voice_duration",
            "in_or_out",
            "status",
            "unread",
            "vocie_unplayed",
            "conversation_id",
            "lon",//longitude
            "lat",// latiude
            "location_name",
            "location_detail",
            "filestatus",
            "total_size",
            "FINISHED_SIZE",
            "file_path",
            "file_update_at",
            "FILE_NAME",
            "from_area",
            "field3", // 系统时间字段
            "from_authtype",
            "to_authtype",
            "url_safety",
            "is_other",
            "from_display_name",//消息展示的名称
            "doubt_already_report",
            "risk_result",
            "risk_type",
            "session_id"//此会话id
    };

    /**
     * Private so that instances come only from getInstance; the account name is handed to BaseDao
     * as the tenant.
     */
    private MessageDBUtil(String tenant) {
        super(tenant);
    }

    /**
     * Looks up the per-account instance under the key "<account>_MessageDBUtil" in the shared
     * instances map and creates it on first use. On a cache hit it reassigns the shared dbHelper
     * to the helper registered for this account, so later calls on any instance reach this
     * account's database. Returns null only when the account is the empty string.
     */
    public static MessageDBUtil getInstance() {
        String userName = UserManager.getInstance().getAccount();
        if (!"".equals(userName)) {
            String key = userName + "_MessageDBUtil";
            MessageDBUtil instance = (MessageDBUtil) instances.get(key);
            if (instance == null) {
                instance = new MessageDBUtil(userName);
                instances.put(key, instance);
            } else {
                dbHelper = helpers.get(userName);
            }
            return instance;
        }
        return null;
    }

    /**
     * Changes status 0 to 2 for the listed message types once the message timestamp is more than
     * 25000 ms old. For example, a timestamp of 1,000,000 read at 1,030,000 gives 1,025,000 <
     * 1,030,000, so the status becomes 2. Only the in-memory object changes; the row keeps its
     * stored status.
     */
    private void markTimedOutMessage(Message message) {
        int messageType = message.getMessageType();
        if (!(
                messageType == 3 ||
                        messageType == 5 ||
                        messageType == 12 ||
                        messageType == 1 ||
                        messageType == 7)
                ) {
            return;
        }

        if (message.getStatus() != 0) {
            return;
        }

        // The comparison is strict, so a message exactly 25000 ms old keeps status 0.
        if (message.getTimestamp() + 25000L < System.currentTimeMillis()) {
            message.setStatus(2);
        }
    }

    /**
     * Turns a stored from_type or to_type back into an int. Numeric text is parsed directly;
     * otherwise the names VISITOR, CSR and IR map to 1, 0 and 4. Any other text, and null (which
     * makes parseInt throw), falls back to 1.
     */
    private int parseFromType(String fromType) {
        int from_type;
        try {

            from_type = Integer.parseInt(fromType);
        } catch (Exception e) {
            if ("VISITOR".equals(fromType)) {
                from_type = 1;
            } else if ("CSR".equals(fromType)) {
                from_type = 0;
            } else if ("IR".equals(fromType)) {
                from_type = 4;
            } else {
                from_type = 1;
            }
        }
        return from_type;
    }

    /**
     * Parses the lon and lat text columns, returning 0 for null, empty or unparseable text instead
     * of throwing, so one bad row cannot abort a whole list read.
     */
    private double parseDoubleSafe(String str) {
        double result = 0;
        try {
            if (TextUtils.isEmpty(str)) {
                return result;
            }
            result = Double.parseDouble(str);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Sets status on every row with this msg_id (the msg_id column, not the local _id). Returns
     * the number of rows changed, 0 when none match, or -1 if the database call throws.
     */
    public long updateStatus(long msg_id, int status) {
        ContentValues values = new ContentValues();
        values.put(COLUMNS[14], status);
        SQLiteDatabase sqLiteDatabase = null;
        try {
            synchronized (LOCK) {
                sqLiteDatabase = this.dbHelper.getDatabase();
                return sqLiteDatabase.update("message", values, COLUMNS[1] + "=?", new String[]{String.valueOf(msg_id)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 更新状态和系统时间
     */
    public long updateStatusAndSystime(long msg_id, int status, long systime) {
        // Writes status together with field3 (COLUMNS[29]), the column that existsBySystime
        // searches.
        ContentValues values = new ContentValues();
        values.put(COLUMNS[14], status);
        values.put(COLUMNS[29], systime);
        SQLiteDatabase sqLiteDatabase = null;
        try {
            synchronized (LOCK) {
                sqLiteDatabase = this.dbHelper.getDatabase();
                return sqLiteDatabase.update("message", values, COLUMNS[1] + "=?", new String[]{String.valueOf(msg_id)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 待聊列表的进线ID
     */
    public long queryMsgIdByBcsName(String bcsNamer) {
        // Matches on the bcsname column.
        String filter = COLUMNS[9] + "=?";
        String[] selectionArgs = new String[]{bcsNamer};

        // The query has no sort order, so when several rows share the name the one returned is
        // whichever SQLite yields first.
        Cursor cursor = query(COLUMNS, filter, selectionArgs, null, null, null);
        try {
            // Returns 0 when there is no matching row; the finally block closes the cursor on
            // every path, including the early return.
            if (cursor != null && cursor.moveToNext()) {
                return getLong(cursor, COLUMNS[1]);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Builds a full row from a message for insert or update. _id is never put, so inserts let
     * SQLite assign it and updates leave it alone.
     */
    public ContentValues toContentValues(Message message) {
        ContentValues values = new ContentValues();
        values.put(COLUMNS[1], message.getMsgId());//msg_id
        values.put(COLUMNS[2], message.getFromId());//from_id
        // from_type and to_type are stored as text; parseFromType reads them back.
        values.put(COLUMNS[3], String.valueOf(message.getFromType()));//from_type
        values.put(COLUMNS[4], message.getToId());//to_id
        values.put(COLUMNS[5], String.valueOf(message.getToType()));//to_type
        values.put(COLUMNS[6], message.getMessageType());//msg_type
        values.put(COLUMNS[7], message.getSiteId());//site_id
        values.put(COLUMNS[8], message.getEid());//eid
        values.put(COLUMNS[9], message.getBcsName());//bcsNamer
        values.put(COLUMNS[10], message.getContent());//msg_content
        values.put(COLUMNS[11], message.getTimestamp());//msg_ctime
        values.put(COLUMNS[12], message.getVoiceDuration());//voice_duration
        values.put(COLUMNS[13], message.getInOrOut());//in_or_out
        values.put(COLUMNS[14], message.getStatus());// status
        values.put(COLUMNS[15], message.getUnread());//unread
        values.put(COLUMNS[16], message.getVoiceUnplayed());//vocie_unplayed
        values.put(COLUMNS[17], message.getConversationId());//conversation_id
        values.put(COLUMNS[18], message.getLon());//lon
        values.put(COLUMNS[19], message.getLat());//lat
        values.put(COLUMNS[20], message.getPositionName());//location_name
        values.put(COLUMNS[21], message.getPositionDetail());//location_detail
        values.put(COLUMNS[22], message.getFileStatus());//FILE_STATUS
        values.put(COLUMNS[23], message.getTotalSize());//TOTAL_SIZE
        values.put(COLUMNS[24], message.getFinishedSize());//FINISHED_SIZE
        values.put(COLUMNS[25], message.getFilePath());//FILE_PATH
        values.put(COLUMNS[26], message.getFileUpdateAt());//FILE_UPDATE_AT
        values.put(COLUMNS[27], message.getFileName());//FILE_NAME
        values.put(COLUMNS[28], message.getFromArea());
        values.put(COLUMNS[29], message.getSystime());
        values.put(COLUMNS[30], message.getFromAuthType());
        values.put(COLUMNS[31], message.getToAuthType());
        values.put(COLUMNS[32], message.getUrlSafety());
        values.put(COLUMNS[33], message.getIsOther());
        values.put(COLUMNS[34], message.getFromDisplayName());
        // Stored inverted: 0 when the message can still receive violation feedback, 1 otherwise.
        // parseMessage reads 1 as false, and markViolationFeedbackDone flips 0 to 1.
        values.put(COLUMNS[35], message.isReceiveCanFeedbackViolation() ? 0 : 1);
        // Without violation info, risk_result and risk_type are both stored as 0.
        values.put(COLUMNS[36], message.getViolationInfo() != null ? message.getViolationInfo().getRiskResult() : 0);
        values.put(COLUMNS[37], message.getViolationInfo() != null ? message.getViolationInfo().getRiskType() : 0);
        values.put(COLUMNS[38], message.getSessionId());
        return values;
    }

    @Override
    public ContentValues toContentValues(Object object) {
        return toContentValues((Message) object);
    }

    @Override
    protected Cursor query(String[] projection,
                            String selection,
                            String[] selectionArgs,
                            String groupBy,
                            String having,
                            String sortOrder) {
        // The lock covers only opening the cursor; the caller walks and closes it afterwards
        // outside the lock.
        synchronized (LOCK) {
            SQLiteDatabase sqLiteDatabase = this.dbHelper.getDatabase();
            return sqLiteDatabase.query(
                    "message",
                    projection, selection, selectionArgs,
                    groupBy, having, sortOrder);
        }
    }

    /**
     * Rebuilds a Message from the cursor's current row, reading every value by column name, so the
     * cursor must have been opened with these columns in its projection.
     */
    public Message parseMessage(Cursor cursor) {
        Message message = new Message();
        message.setId(getLong(cursor, COLUMNS[0]));
        message.setMsgId(getLong(cursor, COLUMNS[1]));
        message.setFromId(getString(cursor, COLUMNS[2]));
        message.setFromType(parseFromType(getString(cursor, COLUMNS[3])));
        message.setToId(getString(cursor, COLUMNS[4]));
        message.setToType(parseFromType(getString(cursor, COLUMNS[5])));
        message.setMessageType(getInt(cursor, COLUMNS[6]));
        message.setSiteId(getLong(cursor, COLUMNS[7]));
        message.setEid(getInt(cursor, COLUMNS[8]));
        message.setBcsName(getString(cursor, COLUMNS[9]));
        message.setContent(getString(cursor, COLUMNS[10]));
        message.setTimestamp(getLong(cursor, COLUMNS[11]));
        message.setVoiceDuration(getInt(cursor, COLUMNS[12]));
        message.setInOrOut(getInt(cursor, COLUMNS[13]));
        message.setStatus(getInt(cursor, COLUMNS[14]));
        message.setUnread(getInt(cursor, COLUMNS[15]));
        message.setVoiceUnplayed(getInt(cursor, COLUMNS[16]));
        message.setConversationId(getString(cursor, COLUMNS[17]));
        message.setLon(parseDoubleSafe(getString(cursor, COLUMNS[18])));
        message.setLat(parseDoubleSafe(getString(cursor, COLUMNS[19])));
        message.setPositionName(getString(cursor, COLUMNS[20]));
        message.setPositionDetail(getString(cursor, COLUMNS[21]));
        message.setFileStatus(getInt(cursor, COLUMNS[22]));
        message.setTotalSize(getLong(cursor, COLUMNS[23]));
        message.setFinishedSize(getLong(cursor, COLUMNS[24]));
        message.setFilePath(getString(cursor, COLUMNS[25]));
        message.setFileUpdateAt(getLong(cursor, COLUMNS[26]));
        message.setFileName(getString(cursor, COLUMNS[27]));
        message.setFromArea(getString(cursor, COLUMNS[28]));
        message.setSystime(getLong(cursor, COLUMNS[29]));
        message.setFromAuthType(getInt(cursor, COLUMNS[30]));
        message.setToAuthType(getInt(cursor, COLUMNS[31]));
        message.setUrlSafety(getInt(cursor, COLUMNS[32]));
        message.setIsOther(getInt(cursor, COLUMNS[33]));
        message.setFromDisplayName(getString(cursor, COLUMNS[34]));
        // Undoes the inversion done in toContentValues: stored 1 becomes false and any other value
        // becomes true.
        message.setReceiveCanFeedbackViolation(!(getInt(cursor, COLUMNS[35]) == 1));
        int riskResult = getInt(cursor, COLUMNS[36]);
        int riskType = getInt(cursor, COLUMNS[37]);
        // A ViolationInfo is always attached, even when both risk values are 0.
        Message.ViolationInfo violationInfo = new Message.ViolationInfo();
        violationInfo.setRiskResult(riskResult);
        violationInfo.setRiskType(riskType);
        // The type is replaced before markTimedOutMessage and the ad check below, so both of those
        // see the converted type, not the stored one.
        if (violationInfo.isMessageViolationDoubt()) {
            // 如果是疑似违规消息，进行消息转换
            message.setMessageType(Message.MESSAGE_LEFT_TEXT_VIOLATION_DOUBT);
        }
        message.setViolationInfo(violationInfo);
        message.setSessionId(getString(cursor, COLUMNS[38]));

        // Must run after status and timestamp have been read, because it decides from both.
        markTimedOutMessage(message);
        // Type 13 content is parsed as an AdataWrapper JSON document. A parse failure is only
        // printed, and the message is returned without an ad item.
        if (message.getMessageType() == 13) {//广告
            String content = message.getContent();
            AdataWrapper adataWrapper = null;
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                try {
                    adataWrapper = gson.fromJson(content, AdataWrapper.class);
                    // Sets the same string back, leaving content unchanged.
                    message.setContent(content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (adataWrapper != null && adataWrapper.getData() != null) {
                // Only the first element of the ad data array is attached.
                message.setAdataItem(adataWrapper.getData()[0]);
            }
        }
        return message;
    }


    /**
     * Rows are read newest _id first and each one is inserted at index 0, so the list comes back
     * in ascending _id order. Rows that parse to MESSAGE_UNKNOWN are dropped.
     */
    public List<Message> listMessagesByFileStatus(int fileStatus) {
        String filter = "(filestatus=?)";
        String[] selectionArgs = new String[]{String.valueOf(fileStatus)};

        ArrayList<Message> messages = new ArrayList<Message>();

        Cursor cursor = query(COLUMNS, filter, selectionArgs, null, null, " _id desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Message message = parseMessage(cursor);
                if (message.getMessageType() == Message.MESSAGE_UNKNOWN) {
                    continue;
                }
                messages.add(0, message);
            }
            cursor.close();
        }
        return messages;
    }

    /**
     * Same ordering and filtering as listMessagesByFileStatus, narrowed to one recipient.
     */
    public List<Message> listMessagesByToIdAndFileStatus(String toId, int fileStatus) {
        String filter = "(to_id=? and filestatus=?)";

        String[] selectionArgs = new String[]{toId, String.valueOf(fileStatus)};

        List<Message> messages = new ArrayList<Message>();
        Cursor cursor = query(COLUMNS, filter, selectionArgs, null, null, " _id desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Message message = parseMessage(cursor);
                if (message.getMessageType() == Message.MESSAGE_UNKNOWN) {
                    continue;
                }
                messages.add(0, message);
            }
            cursor.close();
        }
        return messages;
    }

    /**
     * The LIMIT clause rides inside the order-by string, so SQLite returns the 10 newest rows by
     * msg_ctime. Inserting each at index 0 reverses them into oldest-first order: with msg_ctime
     * values 1 to 15, rows 15 down to 6 are read and the list comes back as 6 to 15. Dropped
     * MESSAGE_UNKNOWN rows can leave fewer than 10.
     */
    public List<Message> listRecentMessages(String conversationId, long timestamp) {

        String filter = "conversation_id=?";

        String[] selectionArgs = new String[]{conversationId};

        List<Message> messages = new ArrayList<Message>();
        Cursor cursor = query(COLUMNS, filter, selectionArgs, null, null,
                "msg_ctime desc limit 0,10 ");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Message message = parseMessage(cursor);
                if (message.getMessageType() == Message.MESSAGE_UNKNOWN) {
                    continue;
                }
                messages.add(0, message);
            }
            cursor.close();
        }
        return messages;
    }

    public List<Message> listHistoryMessages(String conversationId,
                                             long currentTime,
                                             long maxId) {
        // Selects up to 20 messages of the conversation whose msg_ctime is below the bound, newest
        // first. The bound placed in the ? is maxId, and the list keeps the database's descending
        // order because each message is appended.
        StringBuffer where = new StringBuffer(" ");
        where.append("conversation_id").append("=? and ");
        where.append("msg_ctime").append("<?");
        String[] whereArgs = new String[]{conversationId, String.valueOf(maxId)};
        LogUtil.i("MessageDBUtil", "findHistoryMessageBydbId where" + where.toString());
        List<Message> messages = new ArrayList<>();
        Cursor cursor = query(COLUMNS, where.toString(), whereArgs
                , null, null, "msg_ctime desc limit 0,20");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Message message = parseMessage(cursor);
                if (message.getMessageType() == Message.MESSAGE_UNKNOWN) {
                    continue;
                }
                messages.add(message);
            }
            cursor.close();
        }
        return messages;
    }

    /**
     * A zero id returns before touching the database; rows are matched by msg_id, and the row
     * count and any exception are not reported to the caller.
     */
    public void updateUrlSafety(Long inMessageId, int urlSafety) {

        if (inMessageId == 0) {
            return;
        }

        LogUtil.d("MessageDBUtil", "[update] urlsafety:" + urlSafety);
        ContentValues values = new ContentValues();
        values.put(COLUMNS[32], urlSafety);
        String filter = COLUMNS[1] + "=?";

        String[] selectionArgs = new String[]{String.valueOf(inMessageId)};
        SQLiteDatabase sqLiteDatabase = null;
        try {
            synchronized (LOCK) {
                sqLiteDatabase = this.dbHelper.getDatabase();
                sqLiteDatabase.update("message", values, filter, selectionArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新时间及系统时间
     */
    public void updateTimeAndSystime(Long inMessageId, long newTime, long systime) {

        if (inMessageId == 0) {
            return;
        }

        LogUtil.d("MessageDBUtil", "[update] time:" + newTime);
        ContentValues values = new ContentValues();
        values.put(COLUMNS[11], newTime);
        values.put(COLUMNS[29], systime);
        String filter = COLUMNS[1] + "=?";

        String[] selectionArgs = new String[]{String.valueOf(inMessageId)};
        SQLiteDatabase sqLiteDatabase = null;
        try {
            synchronized (LOCK) {
                sqLiteDatabase = this.dbHelper.getDatabase();
                sqLiteDatabase.update("message", values, filter, selectionArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存消息
     */
    public void saveMessages(List<Message> messages) {
        // Inserts the batch in one transaction under LOCK. setTransactionSuccessful must come
        // before endTransaction, or every insert of the batch is rolled back.
        ContentValues values;
        synchronized (LOCK) {
            SQLiteDatabase db = this.dbHelper.getDatabase();
            db.beginTransaction();
            for (Message message : messages) {
                int messageType = message.getMessageType();
                int status = message.getStatus();
                // Type 20 is never saved, and types 2 and 3 are skipped while their status is 0.
                // Skipped messages keep whatever id they already had.
                if (
                        messageType == 20
                                || (messageType == 2 && status == 0)
                                || (messageType == 3 && message.getStatus() == 0)) {
                    continue;
                }
                values = toContentValues(message);
                long l = this.dbHelper.getDatabase().insert("message", null, values);
                // The id SQLite returns becomes the message's local id; insert reports -1 when the
                // row is not written.
                message.setId(l);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /**
     * Unlike saveMessages, this applies no type or status filter; it returns the new row id, or -1
     * from insert on failure.
     */
    public long insertMessage(Message message) {
        ContentValues values = toContentValues(message);
        synchronized (LOCK) {
            return this.dbHelper.getDatabase().insert("message", null, values);
        }
    }

    @Override
    public Object mapCursor(Cursor cursor) {
        return parseMessage(cursor);
    }

    /**
     * 待聊会话历史消息, 取出所有的进线ids
     */
    public List<String> listBcsNamesByConversation(String siteName, long siteId) {
        // Matches rows where siteName is either the sender or the recipient for this site_id,
        // limited to msg_type 2 or 3. The two type values are bound as ? parameters.
        String filter = "((" + COLUMNS[2] + "=?" + " and " + COLUMNS[7] + "=?) or (" + COLUMNS[4] + "=?" + " and " +
                COLUMNS[7] + "=?)) and (" + COLUMNS[6] + " = ? or " + COLUMNS[6] + " = ? )";
        String[] selectionArgs = new String[]{siteName, String.valueOf(siteId), siteName, String.valueOf(siteId),
                "2", String.valueOf(3)
        };
        List<String> bcsNames = new ArrayList<String>();
        Cursor cursor = query(COLUMNS, filter, selectionArgs, null, null, " _id desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Message message = parseMessage(cursor);
                if (message.getMessageType() == Message.MESSAGE_UNKNOWN) {
                    continue;
                }
                // Index-0 inserts give ascending _id order. The result is a list, so a name that
                // appears on several rows appears several times.
                bcsNames.add(0, message.getBcsName());
            }
            cursor.close();
        }
        return bcsNames;
    }

    /**
     * Same sender-or-recipient match as listBcsNamesByConversation, limited to _id below the given
     * id and unread = 0 (written into the SQL as a literal, not bound). There is no row limit; the
     * list is in descending _id order.
     */
    public List<Message> listHistoryMessagesBySession(String siteName, long siteId, long id) {

        StringBuffer sql = new StringBuffer(" ((");
        sql.append(COLUMNS[2]).append("=? and ").append(COLUMNS[7]).append("=?) or (")
                .append(COLUMNS[4]).append("=? and ").append(COLUMNS[7]).append("=?)) and ")
                .append(COLUMNS[0]).append("<?")
                .append(" and ").append(COLUMNS[15]).append("=").append(0)
        ;

        String[] selectionArgs = new String[]{siteName, String.valueOf(siteId), siteName, String.valueOf(siteId), String.valueOf(id)};

        LogUtil.i("MessageDBUtil", "findHistoryMessageBydbId where" + sql.toString());
        List<Message> messages = new ArrayList<Message>();

        Cursor cursor = query(COLUMNS, sql.toString(), selectionArgs, null, null,
                " _id desc ");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Message message = parseMessage(cursor);
                if (message.getMessageType() == Message.MESSAGE_UNKNOWN) {
                    continue;
                }
                messages.add(message);
            }
            cursor.close();
        }
        return messages;
    }

    /**
     * 查找消息记录里的所有图片或音频文件
     */
    public Set<String> listFileNames() {

        // Collects file names from msg_type 4 or 5 rows. The HashSet drops duplicates, so several
        // messages that share a file yield one entry.
        String filter = "((" + COLUMNS[6] + "=? " + ") or (" + COLUMNS[6] + "=? " + "))";
        String[] selectionArgs = new String[]{String.valueOf(4),
                String.valueOf(5)
        };

        Set<String> strings = new HashSet<String>();

        Cursor cursor = query(COLUMNS, filter, selectionArgs, null, null, " _id desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Message message = parseMessage(cursor);
                if (message.getMessageType() == Message.MESSAGE_UNKNOWN) {
                    continue;
                }
                strings.add(message.getFileName());
            }
            cursor.close();
        }
        return strings;
    }

    /**
     * Sets the status and resets msg_ctime to the current device time for the row with this
     * msg_id, so the message moves to the newest position in the msg_ctime-ordered lists. A zero
     * id returns without a write.
     */
    public void updateStatusAndTime(long inMessageId, int status) {

        if (inMessageId == 0) {
            return;
        }

        LogUtil.d("MessageDBUtil", "[update] status:" + status);
        ContentValues values = new ContentValues();
        values.put(COLUMNS[14], status);
        long now = System.currentTimeMillis();
        values.put(COLUMNS[11], now);
        String whereClause = COLUMNS[1] + "=?";

        String[] whereArgs = new String[]{String.valueOf(inMessageId)};
        SQLiteDatabase sqLiteDatabase = null;
        try {
            synchronized (LOCK) {
                sqLiteDatabase = this.dbHelper.getDatabase();
                sqLiteDatabase.update("message", values, whereClause, whereArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询指定服务器系统时间的消息是否已经存在
     */
    public boolean existsBySystime(long systemTime) {
        // LOCK is held across the query. query takes the same monitor again, which Java's
        // intrinsic locks allow. A match on field3 alone counts as existing.
        boolean exists;
        synchronized (LOCK) {
            String filter = COLUMNS[29] + "=?";
            String[] selectionArgs = new String[]{String.valueOf(systemTime)};
            Cursor cursor = query(
                    COLUMNS,
                    filter, selectionArgs, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                exists = true;
            } else {
                exists = false;
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return exists;
    }

    /**
     * 更新消息的语音播放标记
     */
    public long markVoicePlayed(long msg_id) {
        ContentValues values = new ContentValues();
        values.put(COLUMNS[16], 1);
        SQLiteDatabase sqLiteDatabase = null;
        try {
            synchronized (LOCK) {
                sqLiteDatabase = this.dbHelper.getDatabase();
                return sqLiteDatabase.update("message", values, COLUMNS[1] + "=?", new String[]{String.valueOf(msg_id)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Uses literal column names instead of COLUMNS indexes and stamps file_update_at with the
     * current device time alongside the new file status.
     */
    public void updateFileStatus(long msgId, int fileStatus) {
        ContentValues values = new ContentValues();
        values.put("filestatus", fileStatus);
        long now = System.currentTimeMillis();
        values.put("file_update_at", now);
        String whereClause = COLUMNS[1] + "=?";

        String[] whereArgs = new String[]{String.valueOf(msgId)};
        LogUtil.d("MessageDBUtil", "[update] status:" + fileStatus);
        SQLiteDatabase sqLiteDatabase = null;
        try {
            synchronized (LOCK) {
                sqLiteDatabase = this.dbHelper.getDatabase();
                sqLiteDatabase.update("message", values, whereClause, whereArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches on the local _id, not msg_id, and rewrites every other column from the message
     * object, including msg_id itself. The message therefore needs a valid id from a read or
     * insert; otherwise no row matches and nothing is written.
     */
    public void updateMessage(Message message) {
        LogUtil.d("MessageDBUtil", "[update]:" + message.toString());
        ContentValues values = toContentValues(message);
        String whereClause = COLUMNS[0] + "=?";

        String[] whereArgs = new String[]{String.valueOf(message.getId())};
        SQLiteDatabase sqLiteDatabase = null;
        try {
            synchronized (LOCK) {
                sqLiteDatabase = this.dbHelper.getDatabase();
                sqLiteDatabase.update("message", values, whereClause, whereArgs);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String[] getColumns() {
        return COLUMNS;
    }

    @Override
    protected String getTableName() {
        return "message";
    }

    /**
     * Returns true only when at least one row with this msg_id was removed; no match and a thrown
     * exception both return false.
     */
    public boolean deleteByMsgId(long msgId) {
        LogUtil.d("MessageDBUtil", "[delete] MessageDBUtil--" + msgId);
        try {
            synchronized (LOCK) {
                SQLiteDatabase sqLiteDatabase = this.dbHelper.getDatabase();
                int i = sqLiteDatabase.delete(getTableName(), COLUMNS[1] + " =?  ",
                        new String[]{String.valueOf(msgId)});
                return i > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sets unread to 1 on every row of the conversation that still has unread = 0; rows already at
     * 1 are excluded by the where clause.
     */
    public void markConversationRead(String conversationId) {
        ContentValues values = new ContentValues();
        values.put(COLUMNS[15], 1);
        String whereClause = "conversation_id" + "=? and " + COLUMNS[15] + "=0";
        LogUtil.i("MessageDBUtil", "updateMessageReaded " + whereClause);
        String[] whereArgs = new String[]{String.valueOf(conversationId)};
        SQLiteDatabase sqLiteDatabase = null;
        try {
            synchronized (LOCK) {
                sqLiteDatabase = this.dbHelper.getDatabase();
                sqLiteDatabase.update("message", values, whereClause, whereArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标记当前举报已反馈
     */
    public void markViolationFeedbackDone(String msgId) {
        ContentValues values = new ContentValues();
        values.put(COLUMNS[35], 1);
        String whereClause = "msg_id" + "=? and " + COLUMNS[35] + "=0";
        String[] whereArgs = new String[]{msgId};
        SQLiteDatabase sqLiteDatabase = null;
        try {
            synchronized (LOCK) {
                sqLiteDatabase = this.dbHelper.getDatabase();
                sqLiteDatabase.update("message", values, whereClause, whereArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every row of the conversation and returns true when at least one was deleted.
     */
    public boolean deleteConversation(String conversationId) {
        try {
            synchronized (LOCK) {
                SQLiteDatabase sqLiteDatabase = this.dbHelper.getDatabase();
                int i = sqLiteDatabase.delete("message", "conversation_id=?",
                        new String[]{conversationId});
                return i > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The parameter named siteName is bound to conversation_id. Selects rows with in_or_out = 0
     * and unread = 0 (the rows markConversationRead has not yet set to 1) and returns their msg_id
     * values, newest _id first.
     */
    public List<Long> listUnreadMessageIds(String siteName) {
        StringBuffer sql = new StringBuffer(" ");
        sql.append("conversation_id").append("=? and ").append(COLUMNS[13]).append("=? and ").append(COLUMNS[15]).append("=?")
        ;

        String[] selectionArgs = new String[]{siteName, String.valueOf(0), String.valueOf(0)
        };

        LogUtil.i("MessageDBUtil", "findUnreadMessageByFromId " + siteName + " " + sql.toString());
        List<Long> messages = new ArrayList<Long>();

        Cursor cursor = query(COLUMNS, sql.toString(), selectionArgs, null, null,
                " _id desc ");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Reads msg_id straight from the cursor without parseMessage, so unlike the other
                // list methods no MESSAGE_UNKNOWN rows are filtered out.
                long msgId = getLong(cursor, COLUMNS[1]);
                messages.add(msgId);
            }
            cursor.close();
        }
        return messages;
    }
}
