// Stand-in for the speech SDK's LocationProvider: holds the last location the app gave the client.
package com.baidu.voicerecognition.android;

import android.content.Context;

import com.baidu.location.BDLocation;

final class LocationProvider {

    private static LocationProvider instance;
    private BDLocation location;

    static synchronized LocationProvider getInstance(Context context) {
        if (instance == null) {
            instance = new LocationProvider();
        }
        return instance;
    }

    synchronized void update(BDLocation location) {
        this.location = location;
    }
}
