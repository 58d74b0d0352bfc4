/*
 * Routes log calls to logcat and to a per-day, append-only file under the app's external files
 * directory, each with its own threshold. Levels rise from debug (0x02) through info and warn to
 * error (0x10), and a call passes a sink when that sink's threshold is at most its level. The
 * logcat threshold is cached in the DEBUG, INFO, WARN and ERROR flags, which setLogcatLevel
 * recomputes; the file threshold is compared on every call. The static block opens the file stream
 * at class load, and write reopens it lazily whenever it is missing or has failed. init and the
 * file writes share the LogUtil class lock.
 */
package com.baidu.newbridge.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.newbridge.application.NewBridgeApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogUtil {
    static final String TAG = "LogUtil";

    // Log Level of logcat & local file
    public static final int LOG_LEVEL_DEBUG = 0x02;
    public static final int LOG_LEVEL_ERROR = 0x10;
    public static final int LOG_LEVEL_INFO = 0x04;
    public static final int LOG_LEVEL_WARN = 0x08;
    static final String LOG_FILE_NAME = "app_bridge.log";
    static final String LOG_ENTRY_FORMAT = "[%tF %tT][%s][%s]%s";
    private static final String LOG_TAG_STRING = "Bridge";
    private static final String TAG_COLOMN = ":";
    private static final String TAG_LEFT_BRICK = " [";
    private static final String TAG_RIGHT_BRICK = "]: ";
    /**
     * Both thresholds start at error, so by default only e and wtf produce output; INFO, for
     * instance, becomes 0x10 <= 0x04, which is false.
     */
    static int LOGCAT_LEVEL = LOG_LEVEL_ERROR;
    static int FILE_LOG_LEVEL = LOG_LEVEL_ERROR;

    // global flag
    public static boolean DEBUG = false;
    public static boolean INFO = false;
    public static boolean WARN = false;
    public static boolean ERROR = false;
    static boolean initialized = false;
    static PrintStream logStream;
    /**
     * When true, write passes each file message through encode before printing; logcat output is
     * not affected.
     */
    public static boolean encode = false;

    static {
        DEBUG = LOGCAT_LEVEL <= LOG_LEVEL_DEBUG;
        INFO = LOGCAT_LEVEL <= LOG_LEVEL_INFO;
        WARN = LOGCAT_LEVEL <= LOG_LEVEL_WARN;
        ERROR = LOGCAT_LEVEL <= LOG_LEVEL_ERROR;
        initialized = false;
        // Runs at class load, so the application instance must already be reachable. Any exception
        // inside init is caught, which leaves initialized false for write to retry.
        init();
        encode = false;
    }

    public static void d(String tag, String msg) {
        // The thread name is prefixed to the caller's tag, so each logcat line reads like
        // "main:Foo []: msg" under the fixed "Bridge" tag.
        tag = Thread.currentThread().getName() + ":" + tag;
        if (DEBUG) {
            Log.d(LOG_TAG_STRING, tag + TAG_LEFT_BRICK
                    + TAG_RIGHT_BRICK + msg);
        }
        if (FILE_LOG_LEVEL <= LOG_LEVEL_DEBUG) {
            write("D", tag, msg, null);
        }
    }

    public static void d(String tag, String msg, Throwable throwable) {
        tag = Thread.currentThread().getName() + ":" + tag;
        if (DEBUG) {
            Log.d(LOG_TAG_STRING, tag + TAG_LEFT_BRICK
                    + TAG_RIGHT_BRICK + msg, throwable);
        }
        if (FILE_LOG_LEVEL <= LOG_LEVEL_DEBUG) {
            write("D", tag, msg, throwable);
        }
    }

    /**
     * Removes, with their files, the day-numbered subfolders that init creates once they are more
     * than two days older than today. With today at 19675, folders 19672 and below go and 19673 to
     * 19675 stay. Entries that are not directories are ignored, and names that are not numbers
     * throw inside the loop and are skipped.
     */
    public static void deleteOldLog() {
        try {
            File logDir = NewBridgeApplication.getInstance().getApplicationContext
                    ().getExternalFilesDir("AppBridgeLog");
            if (logDir == null || !logDir.exists()) {
                // A missing directory is only created, as there is nothing to delete yet.
                logDir.mkdirs();
            } else {
                File[] fs = logDir.listFiles();
                List<File> del = new ArrayList();
                for (File f : fs) {
                    if (!f.isDirectory()) continue;
                    try {
                        long date = Long.parseLong(f.getName());
                        long today = System.currentTimeMillis() / (24 *
                                3600 * 1000);
                        if (today - date > 2) {
                            del.add(f);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                for (File in : del) {
                    if (!in.exists()) continue;
                    File[] inN = in.listFiles();
                    for (int i = 0; i < inN.length; i++){
                        inN[i].delete();
                    }
                    in.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void e(String tag, String msg) {
        tag = Thread.currentThread().getName() + ":" + tag;
        if (ERROR) {
            Log.e(LOG_TAG_STRING, tag + TAG_LEFT_BRICK
                    + TAG_RIGHT_BRICK + msg);
        }
        if (FILE_LOG_LEVEL <= LOG_LEVEL_ERROR) {
            write("E", tag, msg, null);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        tag = Thread.currentThread().getName() + ":" + tag;
        if (ERROR) {
            Log.e(LOG_TAG_STRING, tag + TAG_LEFT_BRICK
                    + TAG_RIGHT_BRICK + msg, throwable);
        }
        if (FILE_LOG_LEVEL <= LOG_LEVEL_ERROR) {
            write("E", tag, msg, throwable);
        }
    }

    /**
     * XORs each char with 1234. Since XOR with the same value undoes itself, calling encode on an
     * encoded string restores the original. Null and empty strings are returned unchanged.
     */
    public static String encode(String ori) {
        if (TextUtils.isEmpty(ori))
            return ori;
        char before[] = ori.toCharArray();
        for (int i = 0; i < before.length; ++i) {
            before[i] = (char) ((int) before[i] ^ 1234);
        }
        return new String(before);
    }

    /**
     * Null whenever external storage is not mounted, so callers such as isDebugAble must check for
     * it.
     */
    public static File getSDRootFile(){
        if (isSdCardAvailable()) {
            return NewBridgeApplication.getInstance().getApplicationContext()
                    .getExternalFilesDir("");
        } else {
            return null;
        }
    }

    public static void i(String tag, String msg) {
        tag = Thread.currentThread().getName() + ":" + tag;
        if (INFO) {
            Log.i(LOG_TAG_STRING, tag + TAG_LEFT_BRICK
                    + TAG_RIGHT_BRICK + msg);
        }
        if (FILE_LOG_LEVEL <= LOG_LEVEL_INFO) {
            write("I", tag, msg, null);
        }
    }

    /**
     * Same as i(tag, msg), except that logcat uses the caller's logTag in place of "Bridge".
     */
    public static void i(String logTag, String tag, String msg) {
        tag = Thread.currentThread().getName() + TAG_COLOMN + tag;
        if (INFO) {
            Log.i(logTag, tag + TAG_LEFT_BRICK
                    + TAG_RIGHT_BRICK + msg);
        }
        if (FILE_LOG_LEVEL <= LOG_LEVEL_INFO) {
            write("I", tag, msg, null);
        }
    }

    /**
     * Unlike the other overloads, logcat gets the caller's tag without the thread name, while the
     * file line still carries the thread-prefixed threadTag.
     */
    public static void i(String tag, String msg, Throwable throwable) {
        String threadTag = Thread.currentThread().getName() + ":" + tag;
        if (INFO) {
            Log.i(LOG_TAG_STRING, tag + TAG_LEFT_BRICK
                    + TAG_RIGHT_BRICK + msg, throwable);
        }
        if (FILE_LOG_LEVEL <= LOG_LEVEL_INFO) {
            write("I", threadTag, msg, throwable);
        }
    }

    /**
     * Opens or reopens the file stream and recomputes the logcat flags. It runs under the class
     * lock, the same lock write takes while printing, so a reopen cannot swap the stream in the
     * middle of an entry.
     */
    public static synchronized void init() {
        if (initialized) {
            return;
        }

        DEBUG = LOGCAT_LEVEL <= LOG_LEVEL_DEBUG;
        INFO = LOGCAT_LEVEL <= LOG_LEVEL_INFO;
        WARN = LOGCAT_LEVEL <= LOG_LEVEL_WARN;
        ERROR = LOGCAT_LEVEL <= LOG_LEVEL_ERROR;
        try {
            File logDir = NewBridgeApplication.getInstance().getApplicationContext
                    ().getExternalFilesDir("AppBridgeLog");
            // With no external files directory available, initialized stays false and a later
            // write tries again.
            if (logDir == null) {
                return;
            }
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            // one sub folder per day
            logDir = new File(logDir.getAbsolutePath() + "/" +
                    System.currentTimeMillis() / 86400000);
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            // The folder is named by whole days since the epoch, e.g. 1,700,000,000,000 ms /
            // 86,400,000 = 19675. The stream stays on that folder's file until init runs again,
            // even after the day changes at midnight UTC.
            File log = new File(logDir, LOG_FILE_NAME);
            log.createNewFile();
            Log.d(LOG_TAG_STRING, TAG + " : Log to file : " + log);
            // Closing the previous stream first means a reopen after an error does not leave the
            // old file open.
            if (logStream != null) {
                logStream.close();
            }
            // Append mode keeps earlier entries of the same day, and autoflush writes each println
            // out at once.
            logStream = new PrintStream(new FileOutputStream(log, true), true);
            initialized = true;
        } catch (Exception e) {
            Log.e(LOG_TAG_STRING, "init log stream failed", e);
        }
    }

    /**
     * True when TEST is set. Otherwise it is true only when the marker file newbridgedebug.tag
     * exists in the app's external files directory, and false when storage is not mounted or the
     * check throws.
     */
    public static boolean isDebugAble(){
        if (DebugSetConfig.TEST) {
            return true;
        }

        // a marker file on external storage enables debugging
        try {
            File logDir = getSDRootFile();
            if (logDir == null) {
                return false;
            }

            File debugFile = new File(logDir.getAbsolutePath() + File
                    .separator + "newbridgedebug.tag");
            return debugFile.exists();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 查看sd卡是否可用
     */
    public static boolean isSdCardAvailable() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * Takes effect on the next call, since each logging method compares FILE_LOG_LEVEL directly.
     */
    public static void setFileLogLevel(final int logLevel) {
        FILE_LOG_LEVEL = logLevel;
    }

    /**
     * Passing LOG_LEVEL_INFO, for example, sets INFO, WARN and ERROR and clears DEBUG.
     */
    public static void setLogcatLevel(final int logLevel) {
        LOGCAT_LEVEL = logLevel;
        updateDebugEnable();
    }

    private static void updateDebugEnable() {
        DEBUG = LOGCAT_LEVEL <= LOG_LEVEL_DEBUG;
        INFO = LOGCAT_LEVEL <= LOG_LEVEL_INFO;
        WARN = LOGCAT_LEVEL <= LOG_LEVEL_WARN;
        ERROR = LOGCAT_LEVEL <= LOG_LEVEL_ERROR;
    }

    /**
     * Verbose output shares the debug gate for both sinks and is marked "V" in the file.
     */
    public static void v(String tag, String msg) {
        tag = Thread.currentThread().getName() + ":" + tag;
        if (DEBUG) {
            Log.v(LOG_TAG_STRING, tag + TAG_LEFT_BRICK
                    + TAG_RIGHT_BRICK + msg);
        }
        if (FILE_LOG_LEVEL <= LOG_LEVEL_DEBUG) {
            write("V", tag, msg, null);
        }
    }

    public static void v(String tag, String msg, Throwable throwable) {
        tag = Thread.currentThread().getName() + ":" + tag;
        if (DEBUG) {
            Log.v(LOG_TAG_STRING, tag + TAG_LEFT_BRICK
                    + TAG_RIGHT_BRICK + msg, throwable);
        }
        if (FILE_LOG_LEVEL <= LOG_LEVEL_DEBUG) {
            write("V", tag, msg, throwable);
        }
    }

    public static void w(String tag, String msg) {
        tag = Thread.currentThread().getName() + ":" + tag;
        if (WARN) {
            Log.w(LOG_TAG_STRING, tag + TAG_LEFT_BRICK
                    + TAG_RIGHT_BRICK + msg);
        }
        if (FILE_LOG_LEVEL <= LOG_LEVEL_WARN) {
            write("W", tag, msg, null);
        }
    }

    public static void w(String tag, String msg, Throwable throwable) {
        tag = Thread.currentThread().getName() + ":" + tag;
        if (WARN) {
            Log.w(LOG_TAG_STRING, tag + TAG_LEFT_BRICK
                    + TAG_RIGHT_BRICK + msg, throwable);
        }
        if (FILE_LOG_LEVEL <= LOG_LEVEL_WARN) {
            write("W", tag, msg, throwable);
        }
    }

    /**
     * Formats with LOG_ENTRY_FORMAT, passing the same Date for the %tF date and %tT time, then the
     * level letter, the tag and " [<millis>]: msg". A throwable's stack trace follows on its own
     * lines.
     */
    private static void write(final String level, final String tag,
                              String msg, final Throwable throwable) {
        if (!initialized) {
            init();
        }
        PrintStream stream = logStream;
        // A null stream, or one reporting an error, drops this entry and clears initialized, so
        // the next write reopens the file.
        if (stream != null && !stream.checkError()) {
            synchronized (LogUtil.class) {
                Date now = new Date();
                try {
                    // If encode throws, msg is never reassigned, so the entry is still printed
                    // unencoded.
                    if (encode) {
                        msg = encode(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                logStream.printf(LOG_ENTRY_FORMAT, now, now, level, tag,
                        TAG_LEFT_BRICK + System.currentTimeMillis()
                                + TAG_RIGHT_BRICK + msg);
                logStream.println();
                if (throwable != null) {
                    throwable.printStackTrace(logStream);
                    logStream.println();
                }
            }
        } else {
            initialized = false;
        }
    }

    /**
     * Goes to logcat through Log.wtf but is filed with the same "E" letter and error threshold as
     * e.
     */
    public static void wtf(String tag, String msg) {
        tag = Thread.currentThread().getName() + ":" + tag;
        if (ERROR) {
            Log.wtf(LOG_TAG_STRING, tag + TAG_LEFT_BRICK
                    + TAG_RIGHT_BRICK + msg);
        }
        if (FILE_LOG_LEVEL <= LOG_LEVEL_ERROR) {
            write("E", tag, msg, null);
        }
    }

    public static void wtf(String tag, String msg, Throwable throwable) {
        tag = Thread.currentThread().getName() + ":" + tag;
        if (ERROR) {
            Log.wtf(LOG_TAG_STRING, tag + TAG_LEFT_BRICK
                    + TAG_RIGHT_BRICK + msg, throwable);
        }
        if (FILE_LOG_LEVEL <= LOG_LEVEL_ERROR) {
            write("E", tag, msg, throwable);
        }
    }
}
