/*
 * Keeps login and connection settings across runs in several stores. A global SharedPreferences
 * file holds the cached login and the heartbeat intervals. The PrefsUtils store holds the
 * per-account connection-name map, the init data JSON and the logout flag. A per-account
 * SharedPreferences file holds sync timestamps, and the UsersDBUtil database holds saved user
 * configs. The static block opens the global file and the database when the class is first used,
 * so BlinkInitControler.context must already be set by then.
 */
package com.baidu.blink.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.blink.application.BlinkInitControler;
import com.baidu.blink.application.Constant;
import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.db.UsersDBUtil;
import com.baidu.blink.entity.BlkInitInfo;
import com.baidu.blink.model.User;
import com.baidu.newbridge.utils.PrefsUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceUtil {
	public static final int CONFIG_DEBUG = 2;
	public static final int CONFIG_LOG = 1;
	/**
	 * CONFIG_MIN and CONFIG_MAX span the three codes CONFIG_LOG 1, CONFIG_DEBUG 2 and CONFIG_SIGN
	 * 3.
	 */
	private static final int CONFIG_MAX = 3;
	private static final int CONFIG_MIN = 1;
	public static final int CONFIG_SIGN = 3;
	private static final String CONFIG_DATA = "data";
	private static final String CACHE_USER_ACCOUNT = "cache_user_account";
	private static final String CACHE_USER_ISHIDE = "cache_user_ishide";
	private static final String CACHE_USER_ISREMEMBER = "cache_user_isremember";
	private static final String CACHE_USER_PASSWORD = "cache_user_password";
	/**
	 * The connection-name map is stored as one JSON object string under this key. Each get, set or
	 * remove parses it into a HashMap, changes it and writes the whole object back.
	 */
	private static final String CONN_NAME_MAP = "conn_name_map";
	private static final String GLOBAL_PREFERENCES = "com.baidu.bridge.global";
	private static final String HB_ECHO_TIMEOUT = "echo_timeout";
	private static final String HB_KEEP_ALIVE = "sign_interval";
	private static final String INIT_DATA = "blink_init_data";
	private static final String TAG = "PreferenceUtil";
	/**
	 * Key names for the per-account file that saveUserTimestamp writes into.
	 */
	public static final String TIMESTAMP_BLOCK = "timestamp_block";
	public static final String TIMESTAMP_FRIEND = "timestamp_friend";
	public static final String TIMESTAMP_GROUP = "timestamp_group";
	public static final String TIMESTAMP_TEAM = "timestamp_team";
	public static final String TIMESTAMP_USER = "timestamp_user";
	private static SharedPreferences globalPreferences;
	private static UsersDBUtil userDB;
	static {
		globalPreferences = BlinkInitControler.context.getSharedPreferences(
				GLOBAL_PREFERENCES, Context.MODE_PRIVATE);
		userDB = UsersDBUtil.getInstance();
		init();
	}

	public static void clearCacheuser() {
		SharedPreferences.Editor editor = globalPreferences.edit();
		editor.remove(CACHE_USER_ACCOUNT);
		editor.remove(CACHE_USER_PASSWORD);
		editor.remove(CACHE_USER_ISREMEMBER);
		editor.remove(CACHE_USER_ISHIDE);
		// commit writes synchronously, so the keys are gone from disk when this returns.
		editor.commit();
	}

	public static void clearUserTimestamp(String account) {
		// Clears every key in the account's own file, not only the timestamp keys.
		getSharedPreferences(account).edit().clear().commit();
	}

	public static User getCacheUser() {
		User user = null;
		String account = globalPreferences.getString(CACHE_USER_ACCOUNT, "");
		// A blank or whitespace-only account means no cached login, and null is returned. The
		// other three values are read only when an account is present.
		if (!"".equals(account.trim())) {
			String password = PreferenceUtil.globalPreferences.getString(
					CACHE_USER_PASSWORD, "");
			boolean isRemember = PreferenceUtil.globalPreferences.getBoolean(
					CACHE_USER_ISREMEMBER, false);
			boolean isHide = PreferenceUtil.globalPreferences.getBoolean(
					CACHE_USER_ISHIDE, false);
			user = new User(account, password);
			user.isRememberPassword = isRemember;
			user.isHide = isHide;
		}
		return user;
	}
	
	public static byte[] getConnNameByAccount(String account) {
		Map<String, String> attrMap = new HashMap<String, String>();
		// An empty store starts an empty map. Malformed JSON also yields an empty map from
		// parserToMap.
		String str = PrefsUtils.getString(CONN_NAME_MAP, "");
		if(JudgementUtil.isNotEmpty(str)){
			 attrMap = parserToMap(str);
		}
		String connName = attrMap.get(account);
		// The first request for an account creates a random name and saves it. Later calls return
		// that same name until setConnNameByAccount replaces it or removeConnNameByAccount drops
		// it.
		if(connName==null){
			connName = Tools.getRandomConnName();
			attrMap.put(account, connName);
			PrefsUtils.putString(CONN_NAME_MAP, new JSONObject(attrMap).toString());
		}
		BlkLogUtil.i(TAG, "get account:"+account+" conn_name:"+connName);
		// getBytes uses the platform default charset.
		return connName.getBytes();
	}

	public static BlkInitInfo getInitInfo() {
		BlkInitInfo mBlkIniInfo = null;
		String initInfoString = PrefsUtils.getString(INIT_DATA, "");
		// Returns null when nothing is stored, when setInitInfo stored an empty string, or when
		// the JSON fails to parse.
		if (JudgementUtil.isNotEmpty(initInfoString)) {
			Gson gson = new Gson();
			try{
				mBlkIniInfo = gson.fromJson(initInfoString, BlkInitInfo.class);
				BlkLogUtil.i(TAG, "mBlkIniInfo:"+mBlkIniInfo);
			}catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			
		}
		return mBlkIniInfo;
	}
	   /**
	    * The two heartbeat values fall back to 160 and 30 when the global file has no entry for
	    * them.
	    */
	   public static int getKeepAlive() {
		    return globalPreferences.getInt(HB_KEEP_ALIVE, 160);
		  }
		  
		  public static int getKeepAliveTimeout() {
		    return globalPreferences.getInt(HB_ECHO_TIMEOUT, 30);
		  }
	public static User getSavedUserConfig(String account) {
		return userDB.getUserByAccount(account);
	}

	public static LinkedList<String> getSavedUserList() {
		return userDB.getUserNameList();
	}


	/**
	 * Opens a private preferences file named after the account, so each account keeps its own
	 * timestamps.
	 */
	public static SharedPreferences getSharedPreferences(String account) {
	    return BlinkInitControler.context.getSharedPreferences(account, Context.MODE_PRIVATE);
	}

	public static boolean getisLogout() {
		// Defaults to true, so a fresh install reads as logged out.
		return PrefsUtils.getBoolean("isLogout", true);
	}

	private static void init() {
	}

	public static Map<String, String> parserToMap(String jsonString){
		 JSONObject jsonObject;
		 Map<String, String> attrMap = new HashMap<String, String>();
		 try{
			 Iterator<String> it;
			 // A parse failure throws here, before any entry is added, so malformed text yields an
			 // empty map.
			 jsonObject = new JSONObject(jsonString);
			 it = jsonObject.keys();
	    	 while (it.hasNext()) {// 遍历JSONObject
	    	    String key = it.next().toString();
	    	    // Values are stored through toString, so numbers or nested objects come back as
	    	    // their text form.
	    	    attrMap.put(key, jsonObject.get(key).toString());
	    	}
			}catch (JSONException ex) {
				BlkLogUtil.i(TAG, "");
			}
		return attrMap;
	}

	
	public static void removeConnNameByAccount(String account) {
		Map<String, String> attrMap = new HashMap<String, String>();
		String str = PrefsUtils.getString(CONN_NAME_MAP, "");
		if(JudgementUtil.isNotEmpty(str)){
			 attrMap = parserToMap(str);
		}
		// Writes back only when the account was in the map.
		if(attrMap.containsKey(account)){
			attrMap.remove(account);
			PrefsUtils.putString(CONN_NAME_MAP, new JSONObject(attrMap).toString());
			BlkLogUtil.i(TAG, "remove account:"+account);
		}
	}

	
	public static void removeSharedPreferences(String account) {
		// Removes the account's file from two preference directories. File.delete just returns
		// false when the file is missing.
		File prefsFile = new File(Constant.SAMSUNG_SHARE_PREFS_PATH + "/"
				+ account + ".xml");
		if (prefsFile.exists()){
			prefsFile.delete();
		}
		prefsFile = new File(Constant.SHARE_PREFS_PATH
				+ "/" + account + ".xml");
		prefsFile.delete();
	}

	public static void removeUserTimestamp(String key) {
		// Clears the whole file of the user that AccountUtil reports as current.
		getSharedPreferences(
				AccountUtil.getInstance().getNowUser().account).edit()
				.clear().commit();
	}
	

	public static void saveCacheUser(User user) {
		// Writes all four fields in one commit. These are the same four keys that clearCacheuser
		// removes.
		SharedPreferences.Editor editor = globalPreferences.edit();
		editor.putString(CACHE_USER_ACCOUNT, user.account);
		editor.putString(CACHE_USER_PASSWORD, user.password);
		editor.putBoolean(CACHE_USER_ISREMEMBER, user.isRememberPassword);
		editor.putBoolean(CACHE_USER_ISHIDE, user.isHide);
		editor.commit();
	}


	public static void saveUserConfig(User user) {
		// Stores the user in UsersDBUtil, where getSavedUserConfig reads it back by account.
		userDB.replace(user);
	}

	public static void saveUserTimestamp(String key, long timestamp) {
		// Writes into the current user's own file, so timestamps of different accounts stay apart.
		// It needs AccountUtil to have a current user.
		getSharedPreferences(
				AccountUtil.getInstance().getNowUser().account).edit()
				.putLong(key, timestamp).commit();
	}

	public static void setConnNameByAccount(String account) {
		Map<String, String> attrMap = new HashMap<String, String>();
		String str = PrefsUtils.getString(CONN_NAME_MAP, "");
		if(JudgementUtil.isNotEmpty(str)){
			 attrMap = parserToMap(str);
		}
	
		// Unlike getConnNameByAccount, this always replaces any existing name with a new random
		// one.
		String connName = Tools.getRandomConnName();
		attrMap.put(account, connName);
		PrefsUtils.putString(CONN_NAME_MAP, new JSONObject(attrMap).toString());
		BlkLogUtil.i(TAG, "reset account:"+account+" conn_name:"+connName);
	}

	public static void setInitInfo(BlkInitInfo mBlkIniInfo) {
		String initInfoString = "";
		// A null argument or a serialization failure stores an empty string, which getInitInfo
		// reads back as null.
		if (mBlkIniInfo != null) {
			Gson gson = new Gson();
			try{
				initInfoString = gson.toJson(mBlkIniInfo);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		PrefsUtils.putString(INIT_DATA, initInfoString);
	}



	public static void setisLogoout(boolean isLogout) {
		PrefsUtils.putBoolean("isLogout", isLogout);
	}
}
