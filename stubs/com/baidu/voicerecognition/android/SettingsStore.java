// Stand-in for the speech SDK's SettingsStore: keeps the last released session id in the app's
// preferences.
package com.baidu.voicerecognition.android;

import android.content.Context;

final class SettingsStore {

    private static SettingsStore instance;

    static synchronized SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }

    static void store(Context context, int sessionId) {
        context.getSharedPreferences("bdvr_settings", Context.MODE_PRIVATE).edit()
                .putInt("session_id", sessionId).commit();
    }
}
