// Stand-in for the analytics SDK's com.baidu.mobstat.StatService: writes each page visit and event
// to the log under the tag "StatService" instead of sending it.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    private static final String TAG = "StatService";

    public static void setAppChannel(Context context, String channel, boolean withCustom) {
        Log.i(TAG, "channel " + channel);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId, String label) {
        onEvent(context, eventId, label, 1);
    }

    public static void onEvent(Context context, String eventId, String label, int count) {
        Log.i(TAG, "event " + eventId + " " + label + " x" + count);
    }

    public static void onEventDuration(Context context, String eventId, String label, long duration) {
        Log.i(TAG, "event " + eventId + " " + label + " " + duration + "ms");
    }
}
