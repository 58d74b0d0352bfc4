/*
 * Opens the SQLite files behind the data-access objects: the no-argument constructor targets the
 * common database, and the tag constructor a per-tag file named "blk" plus the tag. When a file is
 * first created, onCreate builds the blkmessage table from the concatenated column definitions.
 * onUpgrade has an empty body, so a version change leaves the schema as it was. open caches one
 * writable handle and reopens only after that handle has been closed, and close closes it.
 */
package com.baidu.blink.db;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.blink.application.BlinkInitControler;
import com.baidu.blink.utils.BlkLogUtil;

public class SQLHelper extends SQLiteOpenHelper {

    private static final String TAG = "SQLHelper";
    /**
     * Android compares this with the version stored in the file when it opens the file; a higher
     * value here calls onUpgrade and a lower one calls onDowngrade.
     */
    private static final int DATABASE_VERSION = 8;
    private static final String CREATE_TABLE = " CREATE TABLE ";
    private static final String LEFT_BRACKET = " ( ";
    private static final String RIGHT_BRACKET = " ) ";
    private static final String DOT = " , ";
    private static final String INTEGER_PRIMARY_KEY = " INTEGER PRIMARY KEY  NOT NULL  ";
    private static final String INTEGER = " INTEGER ";
    private static final String VARCHAR = " VARCHAR ";
    private static final String DEFAULT = " DEFAULT ";
    private static final String DEFAULT_ENPTY_STRING = " DEFAULT \"\" ";
    private static final String DEFAULT_ZERO = " DEFAULT 0 ";
    private static final String DEFAULT_ONE = " DEFAULT 1 ";
    private static final String COMMON_DATABASE_NAME = "blkcommon";

    /**
     * Handle returned by open, cached so repeated calls reuse one connection.
     */
    private SQLiteDatabase db;

    public SQLHelper() {
        super(BlinkInitControler.context, COMMON_DATABASE_NAME, null, DATABASE_VERSION);
    }

    public SQLHelper(String tag) {
        super(BlinkInitControler.context, "blk" + tag, null, DATABASE_VERSION);
        BlkLogUtil.i(TAG, "SQLHelper : " + tag);
    }

    /**
     * Every column ends with DOT except field3, which closes the statement with RIGHT_BRACKET, so
     * a new column must go before field3 or take over the bracket.
     */
    private String createMessageSql(){
        StringBuffer messageSql =new StringBuffer(CREATE_TABLE);
        messageSql.append("blkmessage").append(LEFT_BRACKET);
        // INTEGER PRIMARY KEY makes _id an alias of the rowid, so an insert without _id gets one
        // assigned and returns it.
        messageSql.append("_id").append(INTEGER_PRIMARY_KEY).append(DOT);
        messageSql.append("msg_id").append(INTEGER).append(DOT);
        messageSql.append("from_id").append(VARCHAR).append(DOT);
        messageSql.append("from_avatar_url").append(VARCHAR).append(DEFAULT_ENPTY_STRING).append(DOT);
        messageSql.append("from_display_name").append(VARCHAR).append(DEFAULT_ENPTY_STRING).append(DOT);
        messageSql.append("from_type").append(VARCHAR).append(DEFAULT_ENPTY_STRING).append(DOT);
        messageSql.append("to_id").append(VARCHAR).append(DEFAULT_ENPTY_STRING).append(DOT);
        messageSql.append("to_avatar_url").append(VARCHAR).append(DEFAULT_ENPTY_STRING).append(DOT);
        messageSql.append("to_display_name").append(VARCHAR).append(DEFAULT_ENPTY_STRING).append(DOT);
        messageSql.append("to_type").append(VARCHAR).append(DEFAULT_ENPTY_STRING).append(DOT);
        messageSql.append("msg_type").append(INTEGER).append(DOT);
        messageSql.append("in_or_out").append(INTEGER).append(DOT);
        messageSql.append("site_id").append(INTEGER).append(DOT);
        messageSql.append("eid").append(INTEGER).append(DOT);
        messageSql.append("bcsname").append(VARCHAR).append(DEFAULT_ENPTY_STRING).append(DOT);
        messageSql.append("msg_content").append(VARCHAR).append(DEFAULT_ENPTY_STRING).append(DOT);
        messageSql.append("msg_ctime").append(INTEGER).append(DOT);
        messageSql.append("status").append(INTEGER).append(DOT);
        messageSql.append("voice_duration").append(INTEGER).append(DEFAULT_ZERO).append(DOT);
        messageSql.append("unread").append(INTEGER).append(DEFAULT_ZERO).append(DOT);
        messageSql.append("to_authtype").append(INTEGER).append(DEFAULT_ZERO).append(DOT);
        messageSql.append("vocie_unplayed").append(INTEGER).append(DEFAULT_ONE).append(DOT);
        messageSql.append("field1").append(VARCHAR).append(DEFAULT_ENPTY_STRING).append(DOT);
        messageSql.append("field2").append(VARCHAR).append(DEFAULT_ENPTY_STRING).append(DOT);
        messageSql.append("field3").append(INTEGER).append(DEFAULT_ONE).append(RIGHT_BRACKET);
        return messageSql.toString();
    }

    /**
     * Opens the per-user database, creating it through onCreate if absent, calls onUpgrade with
     * both versions set to 1, then closes the handle; context is not read.
     */
    public static void deleteDatabase(Context context, String userID){
        SQLHelper helper = new SQLHelper(userID);
        SQLiteDatabase db = helper.open();
        helper.onUpgrade(db, 1, 1);
        helper.close();

        BlkLogUtil.e(TAG, "deleteDatabase:" + userID);
    }


    private void upgradeTables(SQLiteDatabase db, String table) {
    }

    /**
     * Closes only the handle cached by open, without calling super.close().
     */
    @Override
    public void close() {
        if(db !=null && db.isOpen()){
            db.close();
        }
    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        BlkLogUtil.i("SQL", "db version:" + db.getVersion());

        db.execSQL(createMessageSql());
        // Turns SQLite's internal locking off; most DataBaseUtil operations serialize access
        // through dBLock instead.
        db.setLockingEnabled(false);
    }

    @TargetApi(11)
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * getWritableDatabase may create the file (running onCreate) or upgrade it; after that, the
     * same handle is returned until it is closed.
     */
    public SQLiteDatabase open() {
        if (db == null || !db.isOpen()) {
            db = this.getWritableDatabase();
        }
        return db;
    }
}
