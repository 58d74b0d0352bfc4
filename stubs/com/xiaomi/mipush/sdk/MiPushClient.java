// Stand-in for the Xiaomi push SDK's MiPushClient. There is no Xiaomi channel here, so it has no
// notifications of its own to type or clear.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void setLocalNotificationType(Context context, int notifyType) {
    }

    public static void clearNotification(Context context) {
    }
}
