/*
 * Manages the SQLite schema for one database file per account, or for a shared "common" file, at
 * schema version 24. onCreate builds ten tables and seeds the single settings row. onUpgrade runs
 * a chain of version-gated steps, each in its own transaction, that rebuild, recreate or extend
 * tables depending on the stored old version, while onDowngrade drops everything and rebuilds
 * through onCreate. The message table layout comes from createTableSql, which creation, the
 * generic rebuild and the version-17 recreation all use. Callers get a cached writable handle
 * through getDatabase and release it through close.
 */
package com.baidu.newbridge.database;

import android.annotation.TargetApi;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.utils.LogUtil;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * Cached writable handle. getDatabase reopens it when it is null or closed, and close releases
     * it.
     */
    private SQLiteDatabase database;

    /**
     * Raising this value makes the framework call onUpgrade on existing files, passing their
     * stored version as oversion. Lowering it triggers onDowngrade, which wipes all data.
     */
    private static final int DATABASE_VERSION = 24;

    // 默认公共数据库
    public DBHelper() {
        // Opens the file named "common" with the default cursor factory.
        super(ApplicationInitializer.appContext, "common", null, DATABASE_VERSION);
    }

    // 以账号为库名创建数据库
    public DBHelper(String account) {
        // The account string is used directly as the database file name, so each account gets its
        // own separate set of tables.
        super(ApplicationInitializer.appContext, account, null, DATABASE_VERSION);
        LogUtil.i("SQLHelper", "SQLHelper : " + account);
    }

    /**
     * Builds the full CREATE TABLE statement for message. Because onCreate, rebuildTable and the
     * version-17 step all use it, a column added here reaches new installs and, through
     * rebuildTable, every upgrade. Most text columns default to an empty string and flag columns
     * to 0; vocie_unplayed and field3 default to 1 and url_safety to -1.
     */
    private String createTableSql() {
        StringBuffer stringBuffer = new StringBuffer(" CREATE TABLE ").append("message")
                .append(" ( ").append("_id").append(" INTEGER PRIMARY KEY  NOT NULL  ").append(" , ").append("msg_id").append(" INTEGER ").append(" , ")
                .append("from_id").append(" VARCHAR ").append(" , ").append("from_avatar_url").append(" VARCHAR ").append(" DEFAULT \"\" ").append(" , ")
                .append("from_display_name").append(" VARCHAR ").append(" DEFAULT \"\" ").append(" , ")
                .append("from_type").append(" VARCHAR ").append(" DEFAULT \"\" ").append(" , ")
                .append("to_id").append(" VARCHAR ").append(" DEFAULT \"\" ").append(" , ")
                .append("to_avatar_url").append(" VARCHAR ").append(" DEFAULT \"\" ").append(" , ")
                .append("to_display_name").append(" VARCHAR ").append(" DEFAULT \"\" ").append(" , ")
                .append("to_type").append(" VARCHAR ").append(" DEFAULT \"\" ").append(" , ")
                .append("msg_type").append(" INTEGER ").append(" , ")
                .append("in_or_out").append(" INTEGER ").append(" , ")
                .append("filestatus").append(" INTEGER ").append(" , ")
                .append("file_update_at").append(" INTEGER ").append(" , ")
                .append("total_size").append(" INTEGER ").append(" , ")
                .append("FINISHED_SIZE").append(" INTEGER ").append(" , ")
                .append("site_id").append(" INTEGER ").append(" , ")
                .append("eid").append(" INTEGER ").append(" , ")
                .append("FILE_NAME").append(" VARCHAR ").append(" DEFAULT \"\" ").append(" , ")
                .append("file_path").append(" VARCHAR ").append(" DEFAULT \"\" ").append(" , ")
                .append("from_area").append(" VARCHAR ").append(" DEFAULT \"\" ").append(" , ")
                .append("bcsname").append(" VARCHAR ").append(" DEFAULT \"\" ").append(" , ")
                .append("msg_content").append(" VARCHAR ").append(" DEFAULT \"\" ").append(" , ")
                .append("msg_ctime").append(" INTEGER ").append(" , ")
                .append("status").append(" INTEGER ").append(" , ")
                .append("voice_duration").append(" INTEGER ").append(" DEFAULT 0 ").append(" , ")
                .append("unread").append(" INTEGER ").append(" DEFAULT 0 ").append(" , ")
                .append("vocie_unplayed").append(" INTEGER ").append(" DEFAULT 1 ").append(" , ")
                .append("conversation_id").append(" VARCHAR ").append(" DEFAULT \"\" ").append(" , ")
                .append("lat").append(" VARCHAR ").append(" DEFAULT \"\" ").append(" , ")
                .append("lon").append(" VARCHAR ").append(" DEFAULT \"\" ").append(" , ")
                .append("location_name").append(" VARCHAR ").append(" DEFAULT \"\" ").append(" , ")
                .append("location_detail").append(" VARCHAR ").append(" DEFAULT \"\" ").append(" , ")
                .append("field1").append(" VARCHAR ").append(" DEFAULT \"\" ").append(" , ")
                .append("field2").append(" VARCHAR ").append(" DEFAULT \"\" ").append(" , ")
                .append("field3").append(" INTEGER ").append(" DEFAULT 1 ").append(" , ")
                .append("from_authtype").append(" INTEGER ").append(" DEFAULT 0 ").append(" , ")
                .append("to_authtype").append(" INTEGER ").append(" DEFAULT 0 ").append(" , ")
                .append("url_safety").append(" INTEGER ").append(" DEFAULT -1 ").append(" , ")
                .append("is_other").append(" INTEGER ").append(" DEFAULT 0 ").append(" , ")
                .append("doubt_already_report").append(" INTEGER ").append(" DEFAULT 0 ").append(" , ")
                .append("risk_result").append(" INTEGER ").append(" DEFAULT 0 ").append(" , ")
                .append("risk_type").append(" INTEGER ").append(" DEFAULT 0 ").append(" , ")
                .append("session_id").append(" VARCHAR ").append(" DEFAULT \"\" ")
                .append(" ) ");
        return stringBuffer.toString();
    }

    // 重命名旧表，重建 message 表后拷回原有列的数据
    private void rebuildTable(SQLiteDatabase sqLiteDatabase, String tableLName) {
        // The rename, create, copy and drop run in one transaction. If any step throws, the
        // exception is printed, setTransactionSuccessful is skipped and endTransaction rolls back,
        // so the original table keeps its old name and data.
        try {
            sqLiteDatabase.beginTransaction();
            String tempTable = tableLName + "_temp";
            String alter = "ALTER TABLE " + tableLName + " RENAME TO " + tempTable;
            sqLiteDatabase.execSQL(alter);
            sqLiteDatabase.execSQL(createTableSql());
            // Column names come from the old table, so only columns that existed before are
            // copied, and columns new to createTableSql take their declared defaults. For example,
            // rows from a table without session_id arrive with session_id set to "".
            String columnNames = getColumnNames(sqLiteDatabase, tempTable);

            String copySql = "INSERT INTO " + tableLName + " (" + columnNames + ") "
                    + " SELECT " + columnNames + " FROM " + tempTable;

            sqLiteDatabase.execSQL(copySql);

            String drop = "DROP TABLE IF EXISTS " + tempTable;
            sqLiteDatabase.execSQL(drop);
            // Success is marked only after the temporary table has been dropped, so a failed drop
            // also rolls back the whole rebuild.
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after a failure and commits only if setTransactionSuccessful was reached.
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Opens the writable database on first use, or again after close, and reuses it on later
     * calls.
     */
    public SQLiteDatabase getDatabase() {
        if (null == database || !database.isOpen())
            database = getWritableDatabase();
        return database;
    }

    // 读取表的所有列名，以逗号连接
    protected String getColumnNames(SQLiteDatabase sqLiteDatabase, String tableLName) {
        Cursor c = null;
        String[] columnNames = null;
        try {
            String sql = "PRAGMA table_info(" + tableLName + ")";
            c = sqLiteDatabase.rawQuery(sql, null);
            if (null != c) {
                int nameCol = c.getColumnIndex("name");
                if (-1 == nameCol) {
                    return null;
                }
                int index = 0;
                columnNames = new String[c.getCount()];

                c.moveToFirst();
                while (!c.isAfterLast()) {
                    columnNames[index] = c.getString(nameCol);
                    index++;
                    c.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null)
                c.close();
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < columnNames.length; i++) {
            // Commas go only between names, never after the last one.
            sb.append((i < columnNames.length - 1) ? columnNames[i] + "," : columnNames[i]);
        }
        return sb.toString();
    }

    @Override
    public void close() {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    /**
     * Called once, when the file is first created. Builds team, friends, conversation, visitor,
     * csr, message, system_message, setting, serverres and msg, then inserts the default settings
     * row.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 分组表
        String CREATE_TEAM_TABLE = "CREATE TABLE  team " + " (" + "_id  INTEGER PRIMARY KEY NOT NULL,"
                + "   team_name  TEXT," + "    total_count INTEGER NOT NULL," + "   online_count INTEGER NOT NULL,"
                + "  display_name TEXT," + "   alpha_numeric INTEGER)";

        // 好友表
        String CREATE_FRIEND_TABLE = " CREATE TABLE friends" + " ( _id INTEGER PRIMARY KEY NOT NULL, "
                + "team_id INTEGER NOT NULL,  " + "timestamp  INTEGER NOT NULL, " + "validated INTEGER NOT NULL, "
                + " baiduid  TEXT, " + "nickname   TEXT, " + "monickername   TEXT, " + "name TEXT,  "
                + "personal_comment   TEXT, " + "head_md5    TEXT, " + "bad_head BOOL NOT NULL, "
                + "birthday DATETIME, " + "personal_description     TEXT,      " + "gender   INTEGER,   "
                + "status  INTEGER,   " + "terminal_type    INTEGER,     " + "display_name   TEXT,   "
                + "email  TEXT)";

        // 消息列表
        String CREATE_CONVERSATION_TABLE = "CREATE TABLE conversation " + "  (" + "_id VARCHAR  PRIMARY KEY NOT NULL , "
                + "from_id    VARCHAR,   " + "from_auth_type VARCHAR,   " + "from_type     VARCHAR,   "
                + "ctime         INTEGER,   " + "siteid        INTEGER,   " + "region        VARCHAR,   "
                + "last_content  VARCHAR,   " + "last_content_type INTEGER, unread_msg_count INTEGER, "
                + "device INTEGER,        " + "starttime INTEGER, endtime INTEGER,        systime INTEGER, "
                + "status  INTEGER)";

        // 访客列表
        String CREATE_VISITOR_TABLE = "CREATE TABLE   visitor " + "  (" + "_id VARCHAR  PRIMARY KEY NOT NULL , "
                + "from_id       VARCHAR,   " + "from_auth_type VARCHAR,   " + "siteid        INTEGER,   "
                + "eid           INTEGER,   " + "last_visit_time INTEGER, " + "region        VARCHAR,   "
                + "invite_refer  VARCHAR,   " + "keyword VARCHAR,"
                + "        device INTEGER,        " + "ip  VARCHAR, " + "name  VARCHAR, "
                + "head_url  VARCHAR)";

        String CREATE_CSR_TABLE = "CREATE TABLE   csr " + "  (" + "_id VARCHAR  PRIMARY KEY NOT NULL , "
                + "csr_id VARCHAR ," + "   status INTEGER , " + "name VARCHAR ," + "   device INTEGER , "
                + "israinbow INTEGER , " + "info VARCHAR)";

        // 消息
        String CREATE_MESSAGE_TABLE = createTableSql();

        // 系统消息/加好友请求
        String CREATE_SYSTEM_MESSAGE_TABLE = "CREATE TABLE system_message "
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " + "opposite_uid     INTEGER, "
                + "opposite_displayname TEXT," + "opposite_account TEXT," + "    opposite_header TEXT,     "
                + "sys_time LONG NOT NULL,  " + " type INTEGER ,    " + "display_msg TEXT,   "
                + " agree INTEGER , " + "gid INTEGER , " + "req_seq_id INTEGER , "
                + "group_displayname TEXT, " + "isgray INTEGER ) ";

        // 设置
        String CREATE_SETTING_TABLE = "create table setting"
                + "(_id integer primary key not null, sound integer not null, shock integer not null,"
                + " push_message integer not null ,visitor_sound integer not null default 1,"
                + " visitor_shock integer not null default 0,pcnotify integer not null default 1,"
                + " visitor_pcnotify integer not null default 1)";

        // Seeds the only settings row, with _id 1. The eight values follow the column order of
        // setting, so adding a column there requires changing this list too.
        String INSERT_SETTING = "insert into setting values(1,1,1,1,1,0,1,1)";


        String CREATE_SERVERRES_TABLE = "CREATE TABLE serverres " + "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "category INTEGER, " + "    ts INTEGER, " + "number INTEGER, " + "    type INTEGER, " + "key TEXT, "
                + "data TEXT) ";

        // 留言表
        String CREATE_MSG_TABLE = "CREATE TABLE msg " +
                "(msg_id LONG PRIMARY KEY NOT NULL, " +
                "dispose       INTEGER, " +
                "dispose_name   TEXT,     " +
                "user_id       TEXT,    " +
                "sub_user_id   TEXT, " +
                "site_id       INTEGER, " +
                "time_save     TEXT, content       TEXT,    " +
                "visitor_name  TEXT, visitor_phone TEXT,    " +
                "visitor_address TEXT, visitor_email TEXT,    " +
                "url TEXT, visitorInfo TEXT, db_time       LONG ," +
                "contact TEXT, " +
                "voice_bcsname TEXT ," +
                "duration TEXT, " +
                "url_safety INTEGER, " +
                "doubt_already_report INTEGER, " +
                "risk_result INTEGER, " +
                "risk_type INTEGER, " +
                "session_id TEXT )";

        db.execSQL(CREATE_TEAM_TABLE);
        db.execSQL(CREATE_FRIEND_TABLE);
        db.execSQL(CREATE_CONVERSATION_TABLE);
        db.execSQL(CREATE_VISITOR_TABLE);
        db.execSQL(CREATE_CSR_TABLE);

        db.execSQL(CREATE_MESSAGE_TABLE);

        db.execSQL(CREATE_SYSTEM_MESSAGE_TABLE);

        db.execSQL(CREATE_SETTING_TABLE);
        // Must follow the creation of setting, because the insert targets that table.
        db.execSQL(INSERT_SETTING);

        db.execSQL(CREATE_SERVERRES_TABLE);

        db.execSQL(CREATE_MSG_TABLE);

        db.setLockingEnabled(false);

    }

    /**
     * Wipes every table that onCreate builds and recreates them empty, so all stored data is lost
     * when the version goes down.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onDowngrade(SQLiteDatabase db, int oversion, int nversion) {
        db.execSQL("DROP TABLE IF EXISTS friends");
        db.execSQL("DROP TABLE IF EXISTS team");
        db.execSQL("DROP TABLE IF EXISTS visitor");
        db.execSQL("DROP TABLE IF EXISTS message");
        db.execSQL("DROP TABLE IF EXISTS system_message");
        db.execSQL("DROP TABLE IF EXISTS setting");
        db.execSQL("DROP TABLE IF EXISTS conversation");
        db.execSQL("DROP TABLE IF EXISTS serverres");
        db.execSQL("DROP TABLE IF EXISTS msg");
        db.execSQL("DROP TABLE IF EXISTS csr");
        // Recreates the current schema, including the default settings row.
        onCreate(db);
    }


    /**
     * Applies version-gated steps in order, from the oldest threshold to the newest. Each step
     * runs in its own transaction and catches its own exception, so a failing step rolls back
     * alone and later steps still run. For an upgrade from 15 to 24: message is rebuilt; the steps
     * for below 8, 9, 10 and 12 and for the 9-to-13 range are skipped; conversation, visitor,
     * message and csr are recreated empty; setting is reset; and msg gains url_safety.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oversion, int nversion) {

        // Runs first on every upgrade, bringing message onto the current createTableSql layout
        // before the version-specific steps.
        if (nversion > oversion) {
            rebuildTable(db, "message");
        }

        if (oversion < 8) {
            try {
                db.beginTransaction();
                // 更新数据（为conversation_id字段赋值）
                String updateSql = "UPDATE message SET conversation_id = (CASE WHEN in_or_out = 0 THEN  ( from_id )  ELSE ( to_id ) END)";
                db.execSQL(updateSql);

                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
        if (oversion < 9) {
            try {
                db.beginTransaction();

                // Rebuilds visitor with the same rename, create, copy and drop sequence as
                // rebuildTable, using a visitor layout that already includes ip.
                String tempTable = "visitor" + "_temp";
                String alter = "ALTER TABLE " + "visitor" + " RENAME TO " + tempTable;
                db.execSQL(alter);
                String CREATE_VISITOR_TABLE = "CREATE TABLE   visitor " + "  (" + "_id VARCHAR  PRIMARY KEY NOT NULL , "
                        + "from_id       VARCHAR,   " + "from_auth_type VARCHAR,   " + "siteid        INTEGER,   "
                        + "eid           INTEGER,   " + "last_visit_time INTEGER, " + "region        VARCHAR,   "
                        + "invite_refer  VARCHAR,   " + "keyword VARCHAR,"
                        + "        device INTEGER,        " + "ip  VARCHAR, " + "name  VARCHAR, "
                        + "head_url  VARCHAR)";
                db.execSQL(CREATE_VISITOR_TABLE);
                String columnNames = getColumnNames(db, tempTable);

                String copySql = "INSERT INTO " + "visitor" + " (" + columnNames + ") "
                        + " SELECT " + columnNames + " FROM " + tempTable;

                db.execSQL(copySql);

                String drop = "DROP TABLE IF EXISTS " + tempTable;
                db.execSQL(drop);
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
        if (oversion < 10) {
            try {
                db.beginTransaction();
                // Dropping and recreating the table resets every user setting to the defaults in
                // the inserted row.
                db.execSQL("DROP TABLE IF EXISTS setting");
                // 设置
                String CREATE_SETTING_TABLE = "create table setting"
                        + "(_id integer primary key not null, sound integer not null, shock integer not null,"
                        + " push_message integer not null ,visitor_sound integer not null default 1,"
                        + " visitor_shock integer not null default 0,pcnotify integer not null default 1,"
                        + " visitor_pcnotify integer not null default 1)";
                db.execSQL(CREATE_SETTING_TABLE);
                String INSERT_SETTING = "insert into setting values(1,1,1,1,1,0,1,1)";
                db.execSQL(INSERT_SETTING);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
        if (oversion < 12) {
            try {
                db.beginTransaction();
                // Each ADD fails if the column already exists, and the whole step then rolls back,
                // including columns already added in it.
                db.execSQL("ALTER TABLE msg ADD contact TEXT");
                db.execSQL("ALTER TABLE msg ADD voice_bcsname TEXT");
                db.execSQL("ALTER TABLE msg ADD duration TEXT");
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }

        // Versions below 9 get ip from the visitor rebuild above, so only files created at
        // versions 9 through 13 need the column added here.
        if (oversion >= 9 && oversion < 14) {
            try {
                db.beginTransaction();
                db.execSQL("ALTER TABLE visitor ADD ip TEXT");
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }

        if (oversion < 17) {
            try {
                db.beginTransaction();
                // Data in these four tables is discarded, and they come back empty in the same
                // layouts that onCreate uses.
                db.execSQL("DROP TABLE IF EXISTS conversation");
                db.execSQL("DROP TABLE IF EXISTS visitor");
                db.execSQL("DROP TABLE IF EXISTS message");
                db.execSQL("DROP TABLE IF EXISTS " + "csr");
                // 消息列表
                String CREATE_CONVERSATION_TABLE = "CREATE TABLE conversation " + "  (" + "_id VARCHAR  PRIMARY KEY NOT NULL , "
                        + "from_id    VARCHAR,   " + "from_auth_type VARCHAR,   " + "from_type     VARCHAR,   "
                        + "ctime         INTEGER,   " + "siteid        INTEGER,   " + "region        VARCHAR,   "
                        + "last_content  VARCHAR,   " + "last_content_type INTEGER, unread_msg_count INTEGER, "
                        + "device INTEGER,        " + "starttime INTEGER, endtime INTEGER,        systime INTEGER, "
                        + "status  INTEGER)";
                db.execSQL(CREATE_CONVERSATION_TABLE);
                // 访客列表
                String CREATE_VISITOR_TABLE = "CREATE TABLE   visitor " + "  (" + "_id VARCHAR  PRIMARY KEY NOT NULL , "
                        + "from_id       VARCHAR,   " + "from_auth_type VARCHAR,   " + "siteid        INTEGER,   "
                        + "eid           INTEGER,   " + "last_visit_time INTEGER, " + "region        VARCHAR,   "
                        + "invite_refer  VARCHAR,   " + "keyword VARCHAR,"
                        + "        device INTEGER,        " + "ip  VARCHAR, " + "name  VARCHAR, "
                        + "head_url  VARCHAR)";
                db.execSQL(CREATE_VISITOR_TABLE);
                // 消息
                String CREATE_MESSAGE_TABLE = createTableSql();
                db.execSQL(CREATE_MESSAGE_TABLE);
                String CREATE_CSR_TABLE = "CREATE TABLE   csr " + "  (" + "_id VARCHAR  PRIMARY KEY NOT NULL , "
                        + "csr_id VARCHAR ," + "   status INTEGER , " + "name VARCHAR ," + "   device INTEGER , "
                        + "israinbow INTEGER , " + "info VARCHAR)";
                db.execSQL(CREATE_CSR_TABLE);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }

        if (oversion < 19) {
            try {
                db.beginTransaction();
                // Repeats the reset from the version-10 step, restoring the default settings
                // again.
                db.execSQL("DROP TABLE IF EXISTS setting");
                // 设置
                String CREATE_SETTING_TABLE = "create table setting"
                        + "(_id integer primary key not null, sound integer not null, shock integer not null,"
                        + " push_message integer not null ,visitor_sound integer not null default 1,"
                        + " visitor_shock integer not null default 0,pcnotify integer not null default 1,"
                        + " visitor_pcnotify integer not null default 1)";
                db.execSQL(CREATE_SETTING_TABLE);
                String INSERT_SETTING = "insert into setting values(1,1,1,1,1,0,1,1)";
                db.execSQL(INSERT_SETTING);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }

        if (oversion < 20) {
            try {
                db.beginTransaction();
                // Existing msg rows get -1 for url_safety, the same default the message table
                // declares.
                db.execSQL("ALTER TABLE msg ADD url_safety INTEGER DEFAULT -1");
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
    }
}
