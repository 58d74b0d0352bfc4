// Stand-in for the push SDK's PushManager. startWork binds at once: the app's PushMessageReceiver
// hears onBind with a user id and channel id kept in the app's preferences (error code 1 when no
// api key is given). There is no push server: a run delivers pushes to the receiver through
// deliverMessage and deliverNotification. No notification is shown and there are no vendor
// channels, so the quiet hours, builders and vendor proxies change nothing.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Random;
import java.util.UUID;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences prefs = context.getSharedPreferences("pushservice", Context.MODE_PRIVATE);
        if (!prefs.contains("user_id")) {
            Random random = new Random();
            prefs.edit().putString("user_id", String.valueOf(Math.abs(random.nextLong())))
                    .putString("channel_id", String.valueOf(Math.abs(random.nextLong()))).commit();
        }
        context.sendBroadcast(intent(context, "onBind")
                .putExtra("error_code", TextUtils.isEmpty(apiKey) ? 1 : 0)
                .putExtra("appid", apiKey)
                .putExtra("user_id", prefs.getString("user_id", null))
                .putExtra("channel_id", prefs.getString("channel_id", null)));
    }

    public static void stopWork(Context context) {
        context.sendBroadcast(intent(context, "onUnbind"));
    }

    public static void deliverMessage(Context context, String message, String customContentString) {
        context.sendBroadcast(intent(context, "onMessage").putExtra("message", message)
                .putExtra("custom_content", customContentString));
    }

    /**
     * clicked false: the notification arrives; true: the user taps it.
     */
    public static void deliverNotification(Context context, boolean clicked, String title, String description,
                                           String customContentString) {
        context.sendBroadcast(intent(context, clicked ? "onNotificationClicked" : "onNotificationArrived")
                .putExtra("title", title).putExtra("description", description)
                .putExtra("custom_content", customContentString));
    }

    private static Intent intent(Context context, String method) {
        return new Intent(PushMessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra("method", method).putExtra("request_id", UUID.randomUUID().toString());
    }

    public static void enableHuaweiProxy(Context context, boolean enable) {
    }

    public static void enableXiaomiProxy(Context context, boolean enable, String appId, String appKey) {
    }

    public static void setNoDisturbMode(Context context, int startHour, int startMinute, int endHour,
                                        int endMinute) {
    }

    public static void setNotificationBuilder(Context context, int id, BasicPushNotificationBuilder builder) {
    }
}
