/*
 * Gathers the file-system paths, a content URI and a device-model list used across the app. The
 * paths are built once, when the interface is first initialized, from the application package name
 * and the external files directory. They therefore cannot be read before the application context
 * and instance exist.
 */
package com.baidu.newbridge.constants;

import android.net.Uri;

import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.application.NewBridgeApplication;

public interface PathConstants {
	
	/**
	 * Evaluated at interface initialization, so ApplicationInitializer.appContext and
	 * NewBridgeApplication.getInstance() must already be usable when any constant here is first
	 * read. getExternalFilesDir can return null when storage is unavailable; the image and log
	 * paths would then begin with "null".
	 */
	public static final String packageName = ApplicationInitializer.appContext.getPackageName();

	/** sharedPrefs目录 */
	public static final String sharedPrefsPath = "/data/data/" + packageName + "/shared_prefs";

	/** sharedPrefs目录（dbdata） */
	public static final String dbSharedPrefsPath = "/dbdata/databases/" + packageName + "/shared_prefs";

	/** 图片加载缓存地址 */
	public static final String imageDirPath = NewBridgeApplication.getInstance().getApplicationContext()
			.getExternalFilesDir("") + "/BaiduBridge/image/";

	/** 验证码图片位置 */
	public static final String vCodeImagePath = "/data/data/" + packageName + "/v_code.jpg";

	/** 日志文件存放位置 */
	public static final String logDirPath = NewBridgeApplication.getInstance().getApplicationContext()
			.getExternalFilesDir("") + "/BaiduBridge/log/";

	/** 头像文件存放位置 */
	public static final String headDirPath = imageDirPath + "head/";

	/** 大图文件存放位置 */
	public static final String largeDirPath = imageDirPath + "large/";

	/** 中图文件存放位置 */
	public static final String middleDirPath = imageDirPath + "middle/";

	/** 小图文件存放位置 */
	public static final String thumbnailDirPath = imageDirPath + "thumbnail/";
	
	/** 会话数据 */
	public static final Uri conversationUri = Uri
			.parse("content://com.baidu.newbridge.conversation/conversation");

	/** 设备型号列表 */
	public static final String[] keys={
			"X10i"
	};

}
