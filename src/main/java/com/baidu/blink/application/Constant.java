package com.baidu.blink.application;

public class Constant {
	/**
	 * JSON key of the reason carried in a command's adata.
	 */
	public static final String REASON_KEY = "reason";
	/**
	 * Where the app's SharedPreferences files lie, and where older Samsung devices keep them.
	 */
	public static final String SHARE_PREFS_PATH = "/data/data/com.baidu.newbridge/shared_prefs";
	public static final String SAMSUNG_SHARE_PREFS_PATH = "/dbdata/databases/com.baidu.newbridge/shared_prefs";
}
