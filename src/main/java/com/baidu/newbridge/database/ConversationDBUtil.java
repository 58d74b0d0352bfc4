/*
 * Per-account data access for the conversation table, built on BaseDao's shared helper and lock.
 * getInstance picks or creates the instance for UserManager's current account and returns null
 * when there is none. Rows map to Conversation objects through toContentValues and toConversation,
 * and writes match rows by from_id, which holds the conversation id. Every database call runs
 * inside the shared LOCK. Exceptions are logged and swallowed, so failures show up only as null
 * cursors, -1 row ids or updates that did not happen.
 */
package com.baidu.newbridge.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.baidu.newbridge.entity.Conversation;
import com.baidu.newbridge.utils.LogUtil;

import java.util.List;

public class ConversationDBUtil extends BaseDao {

	private static ConversationDBUtil instance = null;

	/**
	 * The cache key is the account plus "_ConversationDBUtil", so account "acc1" maps to
	 * "acc1_ConversationDBUtil"; an empty account gives null.
	 */
	public static ConversationDBUtil getInstance() {
		String account = UserManager.getInstance().getAccount();
		if (!"".equals(account)) {
			String key = account + "_ConversationDBUtil";
			instance = (ConversationDBUtil) instances.get(key);
			if (instance == null) {
				instance = new ConversationDBUtil(account);
				instances.put(key, instance);
			} else {
				// dbHelper is shared static state, so reusing a cached instance repoints it at
				// this account's helper before the caller queries.
				dbHelper = helpers.get(account);
			}
			return instance;
		}
		return null;
	}

	/**
	 * Used as the projection for findByFromId; ctime is the sort key for getAllConversations.
	 */
	private static final String[] COLUMNS = { "_id", "from_id", "from_auth_type",
			"from_type", "region", "siteid",
			"ctime", // 用于排序，
			"last_content", "last_content_type", "unread_msg_count",
			"status", "device", "systime", "starttime",
			"endtime" };

	private ConversationDBUtil(String account) {
		super(account);
	}

	/**
	 * Example: "3" gives 3, "CSR" gives 0 and "IR" gives 4; "VISITOR" or any other text, including
	 * null, gives 1.
	 */
	private int parseFromType(String desc) {
		int fromType = 1;
		try {
			fromType = Integer.parseInt(desc);
		} catch (Exception e) {
			if ("VISITOR".equals(desc)) {
				fromType = 1;
			} else if ("CSR".equals(desc)) {
				fromType = 0;
			} else if ("IR".equals(desc)) {
				fromType = 4;
			}
		}

		return fromType;
	}

	// 插入对象对应的插入信息
	public ContentValues toContentValues(Conversation conversation) {

		ContentValues values = new ContentValues();

		// _id and from_id both receive the conversation id, which is the value every update
		// matches on.
		values.put("_id", conversation.getConversationId());

		values.put("from_id", conversation.getConversationId());
		// Stored as text; toConversation reads it back with getString.
		values.put("from_auth_type", String.valueOf(conversation.getAuthType()));
		values.put("from_type", conversation.getFromType());
		values.put("siteid", conversation.getSiteId());
		values.put("region", conversation.getRegion());
		values.put("ctime", conversation.getcTime());
		values.put("last_content", conversation.getLastContent());
		values.put("last_content_type", conversation.getLastContentType());
		values.put("unread_msg_count", conversation.getUnread());
		values.put("status", conversation.getStatus());
		values.put("device", conversation.getDeviceType());
		values.put("starttime", conversation.getStarttime());
		values.put("endtime", conversation.getEndtime());
		values.put("systime", conversation.getSystime());

		return values;
	}

	@Override
	public ContentValues toContentValues(Object object) {
		return toContentValues((Conversation) object);
	}

	@Override
	protected Cursor query(String[] projection, String whereClause, String[] whereArgs, String groupBy, String having,
			String orderBy) {
		// Any exception, including one from getDatabase, yields null instead of propagating.
		Cursor cursor = null;
		try {
			synchronized (LOCK) {
				cursor = dbHelper.getDatabase().query(getTableName(), projection, whereClause, whereArgs, groupBy,
						having, orderBy);
			}
		} catch (Exception e) {
			return cursor;
		}

		return cursor;
	}

	/**
	 * Reads columns by name, so the cursor must include them, as the COLUMNS projection does.
	 */
	public Conversation toConversation(Cursor cursor) {
		Conversation con = new Conversation();
		con.setConversationId(getString(cursor, "_id"));
		con.setConversationId(getString(cursor, "from_id"));
		String authType = getString(cursor, "from_auth_type");
		con.setAuthType(authType);

		con.setFromType(parseFromType(getString(cursor, "from_type")));
		con.setRegion(getString(cursor, "region"));
		con.setSiteId(getLong(cursor, "siteid"));
		con.setcTime(getLong(cursor, "ctime"));
		con.setLastContent(getString(cursor, "last_content"));
		con.setLastContentType(getInt(cursor, "last_content_type"));
		con.setUnreadMsgCount(getInt(cursor, "unread_msg_count"));

		con.setStatus(getInt(cursor, "status"));
		con.setDeviceType(getInt(cursor, "device"));

		con.setSystime(getLong(cursor, "systime"));
		con.setStarttime(getLong(cursor, "starttime"));
		con.setEndtime(getLong(cursor, "endtime"));
		return con;
	}

	public Conversation findByFromId(String fromId) {
		String whereClause = "from_id = ?";
		Cursor cursor = query(getColumns(), whereClause, new String[] { fromId }, null, null, null);
		Conversation con = null;
		// A null cursor and a query with no matching row both give null.
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				con = toConversation(cursor);
			}
		}
		closeCursor(cursor);
		return con;
	}

	public void updateStatus(Conversation conv, int unreadMsgCount, int status) {
		LogUtil.d("ConversationDBUtil", "[update]:unreadCount:" + unreadMsgCount + "ConversationStatus:" + status);

		ContentValues values = new ContentValues();
		values.put("unread_msg_count", unreadMsgCount);

		values.put("status", status);
		// Every status update clears starttime and endtime to 0, so times written by updateTimes
		// are lost when the status changes.
		values.put("starttime", 0);
		values.put("endtime", 0);

		String[] whereArgs = { conv.getConversationId() };
		try {
			synchronized (LOCK) {
				dbHelper.getDatabase().update(getTableName(), values, "from_id=? ", whereArgs);
			}
		} catch (Exception e) {
			LogUtil.e("ConversationDBUtil", e.toString());
		}
	}

	public void updateUnreadCount(String conversationId, int unreadMsgCount) {
		LogUtil.d("ConversationDBUtil", "[update]:unreadCount:" + unreadMsgCount);

		ContentValues values = new ContentValues();
		values.put("unread_msg_count", unreadMsgCount);

		String[] whereArgs = { conversationId };
		try {
			synchronized (LOCK) {
				dbHelper.getDatabase()
						.update(getTableName(), values, "from_id=?", whereArgs);
			}
		} catch (Exception e) {
			LogUtil.e("ConversationDBUtil", e.toString());
		}

	}

	public void updateLastContent(String content, long contentTime, int contentType, String conversationId,
			int unreadMsgCount) {
		// The bind order must follow the placeholders: content, type, ctime, unread count, then
		// the id for the where clause.
		StringBuffer sb = new StringBuffer();
		sb.append("update ");
		sb.append(getTableName());
		sb.append(" set ");
		sb.append("last_content");
		sb.append("= ? ,");
		sb.append("last_content_type");
		sb.append("= ? ,");
		sb.append("ctime");
		sb.append("= ? ,");
		sb.append("unread_msg_count");
		sb.append("= ?");

		sb.append(" where ");
		sb.append("from_id");
		sb.append(" = ?;");
		// Example: content "hi", type 0, time 12345 and unread 2 bind as "hi", "0", "12345", "2"
		// and then the id; the numbers go in as strings.
		Object[] bindArgs = { content, String.valueOf(contentType), String.valueOf(contentTime),
				String.valueOf(unreadMsgCount), conversationId };
		LogUtil.d("ConversationDBUtil", "[update] fromId:" + conversationId + content + " sql:" + sb.toString());
		try {
			synchronized (LOCK) {
				LogUtil.d("ConversationDBUtil", "[update] execSQL pre: fromId:" + conversationId + content);
				dbHelper.getDatabase().execSQL(sb.toString(), bindArgs);
				LogUtil.d("ConversationDBUtil", "[update] execSQL: fromId:" + conversationId + content);
			}
		} catch (Exception e) {
			LogUtil.e("ConversationDBUtil", e.toString());
		}
	}

	public long insertConversation(Conversation con) {
		LogUtil.d("ConversationDBUtil", "[insert]:" + con.toString());
		// Stays -1 when the insert throws; SQLiteDatabase.insert also returns -1 when it fails on
		// its own.
		long rowId = -1;
		try {
			synchronized (LOCK) {
				rowId = dbHelper.getDatabase().insert(getTableName(), null, toContentValues(con));
			}
		} catch (Exception e) {
			LogUtil.e("ConversationDBUtil", e.toString());
		}

		return rowId;
	}

	@Override
	public Object mapCursor(Cursor cursor) {
		return toConversation(cursor);
	}

	public List<Conversation> getAllConversations() {
		// Newest first, using the ctime that updateLastContent and updateConversation refresh.
		return listAll("ctime desc");
	}

	@Override
	protected String[] getColumns() {
		return COLUMNS;
	}

	@Override
	protected String getTableName() {
		return "conversation";
	}

	/**
	 * Writes only the two timestamps and leaves status and unread count as stored.
	 */
	public void updateTimes(Conversation conv) {
		ContentValues values = new ContentValues();
		values.put("starttime", conv.getStarttime());
		values.put("endtime", conv.getEndtime());

		String[] whereArgs = { conv.getConversationId() };
		try {
			synchronized (LOCK) {
				dbHelper.getDatabase().update(getTableName(), values, "from_id=? ", whereArgs);
			}
		} catch (Exception e) {
			LogUtil.e("ConversationDBUtil", e.toString());
		}
	}

	/**
	 * 更新对话
	 * 
	 * @param conv
	 *            对话
	 */
	public void updateConversation(Conversation conv) {
		// Reads fields directly rather than through getters; ctime is taken from updateTime, not
		// from the cTime value that toContentValues writes.
		String conversationId = conv.conversationId;
		String content = conv.lastContent;
		long contentTime = conv.updateTime;
		long systime = conv.getSystime();
		int contentType = conv.lastContentType;
		int unreadMsgCount = conv.unread;

		StringBuffer sb = new StringBuffer();
		sb.append("update ");
		sb.append(getTableName());
		sb.append(" set ");
		sb.append("last_content");
		sb.append("= ? ,");
		sb.append("last_content_type");
		sb.append("= ? ,");
		sb.append("ctime");
		sb.append("= ? ,");
		sb.append("unread_msg_count");
		sb.append("= ?, ");
		sb.append("systime");
		sb.append("= ?");
		sb.append(" where ");
		sb.append("from_id");
		sb.append(" = ?;");
		// Follows the same binding order as updateLastContent, with systime added before the id.
		Object[] bindArgs = { content, String.valueOf(contentType), String.valueOf(contentTime),
				String.valueOf(unreadMsgCount), String.valueOf(systime), conversationId };
		LogUtil.d("ConversationDBUtil", "[update] fromId:" + conversationId + content + " sql:" + sb.toString());
		try {
			synchronized (LOCK) {
				dbHelper.getDatabase().execSQL(sb.toString(), bindArgs);
			}
		} catch (Exception e) {
			LogUtil.e("ConversationDBUtil", e.toString());
		}
	}

}
