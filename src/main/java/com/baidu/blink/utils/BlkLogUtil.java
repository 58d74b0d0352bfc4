/*
 * Static logger that sends each message to logcat and, separately, to an appending file under the
 * app's external files directory. Each level method builds a "thread:tag" prefix, writes to logcat
 * only when that level's flag is on and enableLog() has been called, then passes the entry to
 * write() when the file level allows it. write() opens the file stream lazily through init(), and
 * sets the initialized flag back to false when the stream is missing or in error, so the next
 * entry opens it again. setRemote, reInit and setLogcatLevel change the shared static state that
 * init() and the level checks read.
 */
package com.baidu.blink.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.newbridge.application.NewBridgeApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

/**
 * Log printer, writing to logcat and to a log file.
 *
 */
public class BlkLogUtil {
    /**
     * Logcat switches per level, derived from LOGCAT_LEVEL.
     */
	public static boolean DEBUG = BlkLogUtil.LOGCAT_LEVEL <= LogLevel.LOG_LEVEL_DEBUG;
	public static boolean INFO = BlkLogUtil.LOGCAT_LEVEL <= LogLevel.LOG_LEVEL_INFO;
	public static boolean WARN = BlkLogUtil.LOGCAT_LEVEL <= LogLevel.LOG_LEVEL_WARN;
	public static boolean ERROR = BlkLogUtil.LOGCAT_LEVEL <= LogLevel.LOG_LEVEL_ERROR;

    static String LOG_FILE_NAME = "blink.log";
    
    public static boolean logFileByTag = false; 
    
	private static final String LOG_TAG_STRING = "blink";
    static final String TAG = BlkLogUtil.class.getSimpleName();
    /**
     * Each file entry is "[date time][level][thread:tag]" followed by the message; the Date
     * argument is passed twice, once for the date conversion and once for the time conversion.
     */
    static final String LOG_ENTRY_FORMAT = "[%tF %tT][%s][%s]%s";

    /**
     * Shared by all threads; created in init() and only written inside write()'s lock on the
     * class.
     */
    static PrintStream logStream = null ;
    /**
     * Has no initializer, so it is 0, lower than every LogLevel value; until setLogcatLevel runs,
     * all four logcat flags are true.
     */
    static int LOGCAT_LEVEL;//通过这个设置可以控制是否进行Log打印
	public static boolean mySocketLogSwitch=false;
    /**
     * Defaults to ERROR, so only e() and wtf() reach the file unless setFileLogLevel lowers it;
     * for example, level 8 also admits w().
     */
    static int FILE_LOG_LEVEL = LogLevel.LOG_LEVEL_ERROR;
    /**
     * Cleared again by setRemote, reInit and failed writes, which makes the next write() call
     * init() and reopen the file.
     */
    static boolean initialized = false;
    /**
     * Logcat output stays off until enableLog() is called; file output does not check this flag.
     */
    static boolean enableLog = false;
    
    public static boolean encode = false;//默认不开启编码,true,则编码明文

    private static boolean isRemote = false;
    private static final String TAG_LEFT_BRICK = " [";
    private static final String TAG_RIGHT_BRICK = "]: ";
    private static final String TAG_COLOMN = ":";

    static {
        // Runs once when the class loads, so the first file write may not have to open the stream
        // itself.
        init();
    }
	
    public static void d(String tag, String log) {
    	// For thread "main" and tag "Net", the logcat text becomes "main:Net []: message", since
    	// both bracket constants are appended with nothing between them.
    	String threadName = Thread.currentThread().getName() + TAG_COLOMN + tag;
    	if (BlkLogUtil.DEBUG && enableLog){
        	Log.d(LOG_TAG_STRING, threadName + TAG_LEFT_BRICK + TAG_RIGHT_BRICK + log);
    	}
    	// The file check is independent of the logcat check, so an entry can go to the file while
    	// logcat is disabled, and the reverse.
    	if (FILE_LOG_LEVEL <= LogLevel.LOG_LEVEL_DEBUG) {
    		write("D", threadName, log, null);
    	}
    }
    
    public static void d(String tag, String log, Throwable tr) {
    	String threadName = Thread.currentThread().getName() + TAG_COLOMN + tag;
    	if (BlkLogUtil.DEBUG && enableLog){
    		Log.d(LOG_TAG_STRING, threadName + TAG_LEFT_BRICK + TAG_RIGHT_BRICK + log, tr);
    	}
    	if (FILE_LOG_LEVEL <= LogLevel.LOG_LEVEL_DEBUG) {
    		write("D", threadName, log, tr);
    	}
    }
    
    public static void disableLog(){
    	enableLog = false;
    }
    
    public static void e(String tag, String log) {
    	String threadName = Thread.currentThread().getName() + TAG_COLOMN + tag;
    	if (BlkLogUtil.ERROR && enableLog){
    		Log.e(LOG_TAG_STRING, threadName + TAG_LEFT_BRICK + TAG_RIGHT_BRICK + log);
    	}
    	if (FILE_LOG_LEVEL <= LogLevel.LOG_LEVEL_ERROR) {
    		write("E", threadName, log, null);
    	}
    }
    
    public static void e(String tag, String log, Throwable tr) {
    	String threadName = Thread.currentThread().getName() + TAG_COLOMN + tag;
    	if (BlkLogUtil.ERROR && enableLog){
    		Log.e(LOG_TAG_STRING, threadName + TAG_LEFT_BRICK + TAG_RIGHT_BRICK + log, tr);
    	}
    	if (FILE_LOG_LEVEL <= LogLevel.LOG_LEVEL_ERROR) {
    		write("E", threadName, log, tr);
    	}
    }
    
    public static void enableLog(){
    	enableLog = true;
    }
    
    /**
     * 日志编码
     */
    public static String encodeing(String log){
    	// Null or empty input is returned unchanged.
    	if (TextUtils.isEmpty(log)) return log;
    	char[] cc = log.toCharArray();

        for(int i = 0; i<cc.length; i++){
        	// Each char is XORed with 1234 and truncated to 16 bits; XOR is its own inverse, so
        	// running the result through this method again restores the original text.
        	cc[i]^= 1234;
        }
        log = new String(cc);
        return log;
    }
    
    public static void i(String tag, String log) {
    	String threadName = Thread.currentThread().getName() + TAG_COLOMN + tag;
    	if (BlkLogUtil.INFO && enableLog){
			Log.i(LOG_TAG_STRING, threadName + TAG_LEFT_BRICK + TAG_RIGHT_BRICK + log);
    	}
    	if (FILE_LOG_LEVEL <= LogLevel.LOG_LEVEL_INFO) {
    		write("I", threadName, log, null);
    	}	
    }

    public static void i(String tag, String nodeName, String log){
        String threadName = Thread.currentThread().getName() + TAG_COLOMN + nodeName;
        if(BlkLogUtil.INFO && enableLog){
            // Unlike the other overloads, this one uses the caller's tag as the logcat tag and the
            // node name in the thread prefix.
            Log.i(tag, threadName + TAG_LEFT_BRICK + TAG_RIGHT_BRICK + log);
        }
        if (FILE_LOG_LEVEL <= LogLevel.LOG_LEVEL_INFO) {
            write("I", threadName, log, null);
        }
    }
    
    public static void i(String tag, String log, Throwable tr) {
    	String threadName = Thread.currentThread().getName() + TAG_COLOMN + tag;
    	if (BlkLogUtil.INFO && enableLog){
    		Log.i(LOG_TAG_STRING, threadName + TAG_LEFT_BRICK + TAG_RIGHT_BRICK + log, tr);
    	}
    	if (FILE_LOG_LEVEL <= LogLevel.LOG_LEVEL_INFO) {
    		write("I", threadName, log, tr);
    	}
    }
    
    /**
     * Synchronized and guarded by the flag, so concurrent callers open the file only once; it
     * recomputes the logcat flags from LOGCAT_LEVEL before touching the file.
     */
    public static synchronized void init(){
    	if(initialized) return;

    	DEBUG = LOGCAT_LEVEL <= LogLevel.LOG_LEVEL_DEBUG;
    	INFO = LOGCAT_LEVEL <= LogLevel.LOG_LEVEL_INFO;
    	WARN = LOGCAT_LEVEL <= LogLevel.LOG_LEVEL_WARN;
    	ERROR = LOGCAT_LEVEL <= LogLevel.LOG_LEVEL_ERROR;

    	// With a null file name only the flags are updated; initialized stays false, so the next
    	// write() calls init again.
    	if (LOG_FILE_NAME == null) return;
    	// The startsWith check stops a second init() after setRemote(true) from adding the prefix
    	// twice.
    	if (isRemote && !LOG_FILE_NAME.startsWith("bRemote_")) {
    		LOG_FILE_NAME = "bRemote_" + LOG_FILE_NAME;
    	}
    	try {
            // Any failure here, including external storage being unavailable, is caught below;
            // initialized then stays false.
            File logFile = new File(NewBridgeApplication.getInstance().getApplicationContext().getExternalFilesDir("BaiduBridgeLog").getAbsolutePath());
			if(!logFile.exists()){
				logFile.mkdirs();				
			}
            // Milliseconds divided by 86,400,000 give whole days since the epoch (for example
            // 172,800,000 ms gives 2), appended straight to the base path, so a new directory is
            // used each day.
            logFile = new File(logFile.getAbsolutePath() + (System.currentTimeMillis()) / (1000 * 60 * 60 * 24));
			if(!logFile.exists()){
				logFile.mkdirs();				
			}
    	    logFile = new File(logFile, LOG_FILE_NAME);
    	    logFile.createNewFile();
    	    Log.d(LOG_TAG_STRING, TAG + " : Log to file : " + logFile);
    	    // Closes any stream left from an earlier init, which is the case after reInit or
    	    // setRemote.
    	    if (logStream != null) logStream.close();
    	    // Opens in append mode with auto-flush on println, so entries from earlier runs on the
    	    // same day are kept and each line reaches the file without an explicit flush.
    	    logStream = new PrintStream(new FileOutputStream(logFile, true), true);
    	    initialized = true;
    	} catch(Exception ex) {
    	    Log.e(LOG_TAG_STRING, "init log stream failed", ex);
    	}
    }

    public static boolean isMySocketLogSwitch() {
		return mySocketLogSwitch;
	}

	public static boolean isSdCardAvailable(){
    	return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * After this function, the LOG_FILE_NAME will be the specified one.
     */
    public static synchronized void reInit(String loadName) {
    	// Setting the name and clearing the flag before init() forces a fresh file under the new
    	// name even if a stream is already open.
    	LOG_FILE_NAME = loadName;
    	initialized = false;
    	init();
    }
    
    public static void setFileLogLevel(int level) {
    	FILE_LOG_LEVEL = level;
    }
    
    public static void setLogcatLevel(int level){
    	LOGCAT_LEVEL = level;
    	// Recomputes the four flags at once; for example level 8 (WARN) turns DEBUG and INFO off
    	// and leaves WARN and ERROR on.
    	updateLogLevel();
    }
    
    public static void setMySocketLogSwitch(boolean mySocketLogSwitch) {
		BlkLogUtil.mySocketLogSwitch = mySocketLogSwitch;
	}

    public static void setRemote(boolean isRemote) {
		// Only marks the logger for reinitialization; the bRemote_ prefix is applied when the next
		// write() or init() runs.
		initialized = false;
    	BlkLogUtil.isRemote = isRemote;        
    }

    private static void updateLogLevel(){
    	DEBUG = LOGCAT_LEVEL <= LogLevel.LOG_LEVEL_DEBUG;
    	INFO = LOGCAT_LEVEL <= LogLevel.LOG_LEVEL_INFO;
    	WARN = LOGCAT_LEVEL <= LogLevel.LOG_LEVEL_WARN;
    	ERROR = LOGCAT_LEVEL <= LogLevel.LOG_LEVEL_ERROR;
    }
    
    public static void v(String tag, String log) {
    	String threadName = Thread.currentThread().getName() + TAG_COLOMN + tag;
    	// Verbose output shares the DEBUG flag and the debug file level; no separate verbose level
    	// exists.
    	if (BlkLogUtil.DEBUG && enableLog){
			Log.v(LOG_TAG_STRING, threadName + TAG_LEFT_BRICK + TAG_RIGHT_BRICK + log);
    	}
    	if (FILE_LOG_LEVEL <= LogLevel.LOG_LEVEL_DEBUG) {
    		write("V", threadName, log, null);
    	}	
    }
    
    public static void v(String tag, String log, Throwable tr) {
    	String threadName = Thread.currentThread().getName() + TAG_COLOMN + tag;
    	if (BlkLogUtil.DEBUG && enableLog){
    		Log.v(LOG_TAG_STRING, threadName + TAG_LEFT_BRICK + TAG_RIGHT_BRICK + log, tr);
    	}
    	if (FILE_LOG_LEVEL <= LogLevel.LOG_LEVEL_DEBUG) {
    		write("V", threadName, log, tr);
    	}	
    }
    
    public static void w(String tag, String log) {
    	String threadName = Thread.currentThread().getName() + TAG_COLOMN + tag;
    	if (BlkLogUtil.WARN && enableLog){
			Log.w(LOG_TAG_STRING, threadName + TAG_LEFT_BRICK + TAG_RIGHT_BRICK + log);
    	}
    	if (FILE_LOG_LEVEL <= LogLevel.LOG_LEVEL_WARN) {
    		write("W", threadName, log, null);
    	}	
    }
    
    public static void w(String tag, String log, Throwable tr) {
    	String threadName = Thread.currentThread().getName() + TAG_COLOMN + tag;
    	if (BlkLogUtil.WARN && enableLog){
    		Log.w(LOG_TAG_STRING, threadName + TAG_LEFT_BRICK + TAG_RIGHT_BRICK + log, tr);
    	}
    	if (FILE_LOG_LEVEL <= LogLevel.LOG_LEVEL_WARN) {
    		write("W", threadName, log, tr);
    	}	
    }
    
    private static void write(String level, String tag, String log, Throwable tr) {
        synchronized (BlkLogUtil.class) {
        	// Reopens lazily inside the class lock, so the stream cannot be replaced by init()
        	// while another thread is part-way through an entry.
        	if (!initialized) init();
            // checkError flushes the stream and reports whether any earlier write failed; in that
            // case, or with no stream, this entry is dropped and the next call reinitializes.
            if (logStream != null && logStream.checkError() == false) {
            	Date datetime = new Date();
            	try {
            		// Only the message is encoded; the date, level and tag in the entry stay
            		// readable.
            		if (encode) {
            			log = encodeing(log);
            		}
            	}catch (Exception e) {
            		e.printStackTrace();
    			}
            	
            	// Adds the epoch milliseconds in brackets before the message, giving millisecond
            	// precision that the formatted time lacks.
            	String finalLog = TAG_LEFT_BRICK + System.currentTimeMillis() + TAG_RIGHT_BRICK + log;
            	logStream.printf(LOG_ENTRY_FORMAT, datetime, datetime, level, tag,
            			finalLog);
            	logStream.println();
            	if (tr != null) {
            		tr.printStackTrace(logStream);
            		logStream.println();
            	}
            } else {
                // Marks the stream for reopening; the message passed to this call is not written.
                initialized = false;
            }
        }
    }
    
    public static void wtf(String tag, String log) {
    	String threadName = Thread.currentThread().getName() + TAG_COLOMN + tag;
    	if (BlkLogUtil.ERROR && enableLog){
    		Log.wtf(LOG_TAG_STRING, threadName + TAG_LEFT_BRICK + TAG_RIGHT_BRICK + log);
    	}
    	if (FILE_LOG_LEVEL <= LogLevel.LOG_LEVEL_ERROR) {
    		// The file records wtf entries with level "E", the same letter as e().
    		write("E", threadName, log, null);
    	}
    }
    
    public static void wtf(String tag, String log, Throwable tr) {
    	String threadName = Thread.currentThread().getName() + TAG_COLOMN + tag;
    	if (BlkLogUtil.ERROR && enableLog){
    		Log.wtf(LOG_TAG_STRING, threadName + TAG_LEFT_BRICK + TAG_RIGHT_BRICK + log, tr);
    	}
    	if (FILE_LOG_LEVEL <= LogLevel.LOG_LEVEL_ERROR) {
    		write("E", threadName, log, tr);
    	}
    }
    
    /**
	 * 
	 * Log levels used for logcat and file output.
	 *
	 */
	public final static class LogLevel {
        /**
         * Values grow with severity, so a threshold comparison with <= admits the given level and
         * every level above it.
         */
        public static final int LOG_LEVEL_DEBUG = 2; 
        public static final int LOG_LEVEL_INFO = 4;
        public static final int LOG_LEVEL_WARN = 8;
        public static final int LOG_LEVEL_ERROR = 16;
	}
}
