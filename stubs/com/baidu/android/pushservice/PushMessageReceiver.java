// Stand-in for the push SDK's PushMessageReceiver: the app's receiver, declared in the manifest for
// the action com.baidu.android.pushservice.action.RECEIVE; PushManager's broadcasts name in the
// extra "method" which callback they are for.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
                                String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
                                   String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
                                   String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description,
                                               String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description,
                                               String customContentString);

    @Override
    public void onReceive(Context context, Intent intent) {
        String method = intent.getStringExtra("method");
        int errorCode = intent.getIntExtra("error_code", 0);
        String requestId = intent.getStringExtra("request_id");
        String title = intent.getStringExtra("title");
        String custom = intent.getStringExtra("custom_content");
        // onSetTags, onDelTags and onListTags are never called by this stub, because no "method"
        // value routes to them; the push SDK calls them with the results of tag requests.
        if ("onBind".equals(method)) {
            onBind(context, errorCode, intent.getStringExtra("appid"), intent.getStringExtra("user_id"),
                    intent.getStringExtra("channel_id"), requestId);
        } else if ("onUnbind".equals(method)) {
            onUnbind(context, errorCode, requestId);
        } else if ("onMessage".equals(method)) {
            onMessage(context, intent.getStringExtra("message"), custom);
        } else if ("onNotificationArrived".equals(method)) {
            onNotificationArrived(context, title, intent.getStringExtra("description"), custom);
        } else if ("onNotificationClicked".equals(method)) {
            onNotificationClicked(context, title, intent.getStringExtra("description"), custom);
        }
    }
}
