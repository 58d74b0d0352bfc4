/*
 * Collects device facts for the connection layer: network type, SIM operator label, screen size
 * and OS version. Most methods read Android system services or Build fields on each call; the
 * singleton only keeps the last network state and the screen size set by callers. getNetworkState
 * and isWifiConnected count a connecting Wi-Fi link as Wi-Fi, while isNetworkAvaible counts only
 * fully connected links.
 */
package com.baidu.blink.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.util.Random;

/**
 * 设备信息
 * 
 * 
 */
public class DeviceInfo {

	public static final int NETWORK_TYPE_WIFI = 0;
	public static final int NETWORK_TYPE_MOBILE = 1;
	private static DeviceInfo instance;
	private static final String TAG="DeviceInfo";
	
	/**
	 * Created lazily on first call with no locking.
	 */
	public static DeviceInfo getInstance() {
		if (instance == null){
			instance = new DeviceInfo();
		}
		return instance;
	};
	
	private String macAddress;
	
	private int networkState;
	
	private int screenW;
	private int screenH;
	
	private String deviceId;

	/**
	 * Appends 32 characters drawn from the 36-character alphabet to the current milliseconds,
	 * hashes the result with Tools.getMD5, lowercases it and prefixes "r".
	 */
	private String getRandom() {
		String base = "0123456789abcdefghijklmnopqrstuvwxyz";
		StringBuffer sb = new StringBuffer(base);
		StringBuffer sbb = new StringBuffer();
		Random r = new Random();
		int range = sb.length();
		for (int i = 0; i < 32; i++) {
			sbb.append(sb.charAt(r.nextInt(range)));
		}
		return "r"+Tools.getMD5(System.currentTimeMillis()+sbb.toString()).toLowerCase();
	}
	/**
	 * 判断手机是否有Sd卡
	 * 
	 * @return 有Sd卡，返回true ; 没有Sd卡，返回false
	 */
	public static boolean hasSdCard() {
		return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	}
	
	/* 是否支持 C2DM */
	public static boolean isC2DMSupported() {
		// Reports true for API level 8 and above.
		if (Build.VERSION.SDK_INT >= 8) {
			return true;
		} else {
			return false;
		}
	}

	/* 是否支持推送 */
	public static boolean isPushSupported() {
		if (Build.VERSION.SDK_INT >= 8) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Rejects null or ids shorter than 10 characters; a longer id is valid once any character is
	 * neither '0' nor ':', so "00:00:00:00" is rejected.
	 */
	private boolean isValidID(String dId) {
		if(dId == null || dId.length() < 10){
			return false;
		}
		for(int i = 0; i < dId.length(); i ++){
			char c = dId.charAt(i);
			if(c != '0' && c != ':'){
				return true;
			}
		}
		return false;
	}

	public String getIMEInfo() {
		return Build.MODEL;
	}

	public int getNetworkState(Context context) {
		if(context != null) {
			ConnectivityManager connectezMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiNetworkInfo = connectezMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// Wi-Fi that is connected or still connecting counts as type 0; anything else, mobile
			// or none, is reported as type 1.
			if (wifiNetworkInfo.getState() == NetworkInfo.State.CONNECTED || wifiNetworkInfo.getState() == NetworkInfo.State.CONNECTING) {  
				networkState = 0;  
			}else{
				networkState = 1;
			}
		}
		// With a null context the last computed state is returned, which is 0 before any
		// computation.
		return networkState;
	}

	public String getOperatorName(Context context) {
		if(context != null) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(
					Context.TELEPHONY_SERVICE);
			String opType = tm.getSimOperator();
			// The SIM operator code is matched by prefix to one of three fixed labels; "unkown" is
			// returned for an empty code.
			if (Tools.isEmpty(opType)) { 
				return "unkown";
			} else if ((opType.startsWith("46000")) || (opType.startsWith("46002"))) {
				return "移动";
			} else if ((opType.startsWith("46001"))) {
				return "联通";
			} else if ((opType.startsWith("46003"))) {
				return "电信";
			}
		}
		// Reached for a null context or a non-empty code that matches no prefix.
		return "";
	}

	public String getSDKVersion(){
		return Build.VERSION.SDK;
	}

	public int getSDKVersionInt(){
		return Build.VERSION.SDK_INT;
	}
	
	public int getScreenH() {
		return screenH;
	}

	public int getScreenW() {
		return screenW;
	}
	
	public String getSysVersion(){
		return Build.VERSION.RELEASE;
	}
	
	public boolean isNetworkAvaible(Context context) {
		NetworkInfo.State mobile = null;
		NetworkInfo.State wifi=null;
		try{
			ConnectivityManager cm;
			cm = (ConnectivityManager) context .getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			mobile = mobileInfo != null ? mobileInfo.getState() : null;
			// Any exception, including a missing Wi-Fi info object, is swallowed; the state read
			// so far is kept and a null state counts as not connected below.
			wifi= cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		}catch(Exception ee){
		}
		// Only CONNECTED counts here; a CONNECTING link returns false.
		if (mobile == NetworkInfo.State.CONNECTED) {
			return true;
		}
		if (wifi == NetworkInfo.State.CONNECTED) {
			return true;
		}
		return false;
	}

	public boolean isWifiConnected(Context context) {
		// Inherits getNetworkState's rule, so a connecting Wi-Fi link also counts as connected
		// here.
		return getNetworkState(context) == 0;
	}

	public void setScreenSize(int width, int height) {
		screenW = width;
		screenH = height;
	}
	
}
