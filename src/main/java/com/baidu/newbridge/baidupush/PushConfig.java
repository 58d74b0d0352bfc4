/*
 * Holds push configuration shared across the app and starts or stops the Baidu push service.
 * startPush enables the Huawei and Xiaomi proxies and starts the service with the API key read
 * from manifest meta-data. It then registers two notification builders whose sounds follow the
 * user's settings, and sets a no-disturb window. The receiver's bind callback fills in the static
 * userId and channelId, and handleClickIntent turns a launch intent into a push-click statistic.
 */
package com.baidu.newbridge.baidupush;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.android.pushservice.BasicPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.baidu.newbridge.R;
import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.SoundManager;
import com.baidu.newbridge.utils.StatisticsUtil;

public class PushConfig {

	public static String userId = null;
	public static String channelId = null;
	public static String apiKey = "";

	/**
	 * Returns null when context or key is null, when the package lookup fails, or when the
	 * manifest has no meta-data or no string under that key.
	 */
	public static String getMetaDataString(Context context, String key) {
		String value = null;
		if (context == null || key == null) {
			return value;
		}
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (ai != null && ai.metaData != null) {
				value = ai.metaData.getString(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

	public static void startPush(Context context) {
		PushManager.enableHuaweiProxy(context, true);
		PushManager.enableXiaomiProxy(context, true, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");

		// The key comes from the manifest meta-data entry api_key; if that entry is missing, null
		// is passed to startWork.
		PushManager.startWork(context, 0, getMetaDataString(context, "api_key"));

		LogUtil.d("BaiduPush", getMetaDataString(context, "api_key"));

		setupNotificationBuilders(context);

		// The four numbers are start hour, start minute, end hour and end minute, giving a quiet
		// window from 23:59 to 06:00.
		PushManager.setNoDisturbMode(context, 23, 59, 6, 0);

	}

	/**
	 * Matching compares the whole flag set for exact equality, so an intent with any extra or
	 * missing flag is not counted. The ACTION_VIEW and ACTION_MAIN forms both report the same
	 * baiduPushClicked event.
	 */
	public static void handleClickIntent(Intent intent) {
		// 根据启动intent的action和flags统计推送点击
		if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getFlags() == 268468224) {
			StatisticsUtil.reportPush("baiduPushClicked");

		}

		// Unlike the other two checks, this one ignores the action; the three flag values all
		// differ, so at most one report is made per intent.
		if (intent.getFlags() == 272662528) {
			StatisticsUtil.reportPush("blinkPushClicked");
		}

		if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.getFlags() == 805437440) {
			StatisticsUtil.reportPush("baiduPushClicked");
		}
	}

	public static void stopPush(Context context) {
		PushManager.stopWork(context);
	}

	public static void setupNotificationBuilders(Context context) {
		Uri newMsgSoundUri = SoundManager.getInstance().getNewMsgSoundUri();
		Uri newVisitorSoundUri = SoundManager.getInstance().getNewVisitorSoundUri();

		BasicPushNotificationBuilder msgBuilder = new BasicPushNotificationBuilder();
		msgBuilder.setNotificationDefaults(2);
		msgBuilder.setStatusbarIcon(R.drawable.notification_icon);
		// A missing settings object counts as sound enabled, so the custom sound is set when
		// settings is absent or newMsgSound is true.
		if (ApplicationInitializer.settings == null
				|| ApplicationInitializer.settings.newMsgSound) {
			msgBuilder.setNotificationSound(newMsgSoundUri.toString());
		}

		BasicPushNotificationBuilder visitorBuilder = new BasicPushNotificationBuilder();
		visitorBuilder.setNotificationFlags(16);
		visitorBuilder.setStatusbarIcon(R.drawable.notification_icon);
		if (ApplicationInitializer.settings == null
				|| ApplicationInitializer.settings.newVisitorSound) {
			visitorBuilder.setNotificationSound(newVisitorSoundUri.toString());
		}

		// Registered under ids 1 and 2; calling this method again after a settings change rebuilds
		// both builders with the current sound choices.
		PushManager.setNotificationBuilder(context, 1, msgBuilder);
		PushManager.setNotificationBuilder(context, 2, visitorBuilder);
	}
}
