// Stand-in for the speech SDK's CuidProvider: a random id made once and kept in the app's
// preferences.
package com.baidu.voicerecognition.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

final class CuidProvider {

    static synchronized String getDeviceUid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("bdvr_cuid", Context.MODE_PRIVATE);
        String uid = prefs.getString("cuid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString("cuid", uid).commit();
        }
        return uid;
    }
}
