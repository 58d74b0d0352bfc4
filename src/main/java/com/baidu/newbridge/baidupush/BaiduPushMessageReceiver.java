/*
 * Receives callbacks from the Baidu push service. Bind and unbind results are logged and reported,
 * tag callbacks are only logged, and notification arrivals and clicks drive a shared unread
 * counter. The static unreadCount goes up on every arrived notification and is reset by a click.
 * Once it passes three, the individual notifications are cleared and replaced by one aggregate
 * notification posted after a short delay. Bind also publishes the push user and channel ids into
 * PushConfig for the rest of the app.
 */
package com.baidu.newbridge.baidupush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.newbridge.R;
import com.baidu.newbridge.application.DelayedTaskManager;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.StatisticsUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduPushMessageReceiver extends PushMessageReceiver {
	/**
	 * Counts push notifications that arrived since the last click. It is static, so every receiver
	 * instance shares it, and the aggregate notification reads it only when the notification is
	 * actually built.
	 */
	public static int unreadCount;

	public void showAggregateNotification(final Context context) {
		// Task 66 is cancelled and then posted again, so a new arrival replaces any pending
		// aggregate. A burst of arrivals therefore yields one notification about 500 ms after the
		// last of them, showing the count reached by then.
		DelayedTaskManager.getInstance().cancelTask(66L);

		DelayedTaskManager.getInstance().postTask(66L, 500L,
				new DelayedTaskManager.TimeoutCallback() {
					@Override
					public void onTimeout(long longMsgId) {
						long when = System.currentTimeMillis();

						Intent intent = new Intent();
						// The explicit component makes a tap open SplashActivity as an app launch
						// with ACTION_MAIN.
						intent.setComponent(new ComponentName("com.baidu.newbridge",
								"com.baidu.newbridge.activity.SplashActivity"));
						intent.setAction(Intent.ACTION_MAIN);

						// Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot
						// and refreshes it instead of adding a new one each time.
						PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent,
								PendingIntent.FLAG_UPDATE_CURRENT);

						Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(),
								R.drawable.notification_icon);
						Notification notification = new NotificationCompat.Builder(context)
								.setContentTitle("商桥提示")
								.setContentText("您有"
										+ unreadCount
										+ "条访客消息").setWhen(when).setContentIntent(pendingIntent)
								.setSmallIcon(R.drawable.notification_icon_white).setLargeIcon(largeIcon).setAutoCancel(true).build();
						// Example: after the fourth arrival unreadCount is 4, so the text and the
						// badge number both show 4.
						notification.number = unreadCount;
						notification.defaults = Notification.DEFAULT_SOUND;
						NotificationManager manager = (NotificationManager) context
								.getSystemService(Context.NOTIFICATION_SERVICE);
						// The fixed id 1 makes each aggregate replace the previous one rather than
						// stacking.
						manager.notify(1, notification);
					}
				});
	}

	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid=" + appid + " userId=" + userId
				+ " channelId=" + channelId + " requestId=" + requestId;
		LogUtil.d("BaiduPush", responseString);

		// Only errorCode 0 counts as success; a failure report appends the code, so code 5 gives
		// baiduPushOnBindFail5.
		if (errorCode == 0) {
			responseString = "绑定成功";
			LogUtil.d("BaiduPush", responseString);
			responseString = "baiduPushOnBindSuccess";
		} else {
			responseString = "baiduPushOnBindFail" + errorCode;
		}
		StatisticsUtil.reportPush(responseString);
		// The ids are stored even when errorCode is non-zero, so after a failure PushConfig holds
		// whatever values the service passed.
		PushConfig.userId = userId;
		PushConfig.channelId = channelId;

		MiPushClient.setLocalNotificationType(context, 1);
	}

	@Override
	public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode + " sucessTags=" + sucessTags + " failTags="
				+ failTags + " requestId=" + requestId;
		LogUtil.d("BaiduPush", responseString);
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
		LogUtil.d("BaiduPush", responseString);
	}

	@Override
	public void onMessage(Context context, String message, String customContentString) {
		String messageString = "透传消息 onMessage=\"" + message + "\" customContentString=" + customContentString;
		LogUtil.d("BaiduPush", messageString);

		// Custom content is parsed as JSON only when it is present; a malformed payload just
		// prints its stack trace.
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onNotificationArrived(Context context, String title, String description, String customContentString) {
		String notifyString = "通知到达 onNotificationArrived  title=\"" + title + "\" description=\"" + description
				+ "\" customContent=" + customContentString;
		LogUtil.d("BaiduPush", notifyString);
		BlkLogUtil.d("baiduCloudPush", notifyString);

		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		// The arrival is reported and counted even when the custom content fails to parse.
		StatisticsUtil.reportPush("baiduPushArrived");
		++unreadCount;
		// Example: arrivals one to three leave the service's own notifications visible. The fourth
		// takes the count to 4, clears them all and schedules the aggregate, and every later
		// arrival does the same again.
		if (unreadCount > 3) {
			NotificationManager manager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancelAll();
			showAggregateNotification(context);
		}
	}

	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContentString) {
		String notifyString = "通知点击 onNotificationClicked title=\"" + title + "\" description=\"" + description
				+ "\" customContent=" + customContentString;
		LogUtil.d("BaiduPush", notifyString);

		// Reset before clearing so that the next aggregate counts only arrivals after this click.
		unreadCount = 0;

		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();

		// Also clears notifications shown through the Xiaomi channel, along with the cancelAll
		// above.
		MiPushClient.clearNotification(context);
	}

	@Override
	public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode + " sucessTags=" + sucessTags + " failTags="
				+ failTags + " requestId=" + requestId;
		LogUtil.d("BaiduPush", responseString);
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
		LogUtil.d("BaiduPush", responseString);

		if (errorCode == 0) {
			responseString = "解绑成功";
			LogUtil.d("BaiduPush", responseString);
		}
	}

}
