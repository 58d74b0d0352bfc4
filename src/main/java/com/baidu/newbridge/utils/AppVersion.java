/*
 * Reads the package name, version code and version name from the application context's package
 * manager and caches them in static fields.
 */
package com.baidu.newbridge.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.newbridge.application.ApplicationInitializer;

/**
 * App version information.
 */
public class AppVersion {
	private static String appName;
	private static String packageName;
	private static String versionName;
	private static int versionCode;
	private static String channelName;
	
	private static int screenDensity;
	private static int sdkLevel;
	
	private static String appVersionCache;
	/**
	 * 20 * 1024 * 1024 = 20971520 bytes.
	 */
	public static int maxFileSize = 20*1024*1024;
	
	public static String getVersionName(){
		// Loaded on first use. If the lookup fails, versionName stays null, so null is returned
		// and the next call tries the lookup again.
		if(versionName == null){
			loadVersionInfo();
		}
		
		return versionName;
	}
	
	/**
	 * Load package name, version code and version name.
	 */
	public static void loadVersionInfo(){
		try {
			packageName = ApplicationInitializer.appContext.getPackageName();
			
			PackageInfo packageInfo = ApplicationInitializer.appContext.getPackageManager()
					.getPackageInfo(packageName, 16384);
			versionCode = packageInfo.versionCode;
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
