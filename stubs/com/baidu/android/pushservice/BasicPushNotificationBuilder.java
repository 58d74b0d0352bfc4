// Stand-in for the push SDK's BasicPushNotificationBuilder: how pushed notifications would look.
// The stand-in shows none itself (see PushManager), so it only holds the settings.
package com.baidu.android.pushservice;

public class BasicPushNotificationBuilder {

    int defaults;
    int flags;
    int statusbarIcon;
    String sound;

    public void setNotificationDefaults(int defaults) {
        this.defaults = defaults;
    }

    public void setNotificationFlags(int flags) {
        this.flags = flags;
    }

    public void setStatusbarIcon(int statusbarIcon) {
        this.statusbarIcon = statusbarIcon;
    }

    public void setNotificationSound(String sound) {
        this.sound = sound;
    }
}
