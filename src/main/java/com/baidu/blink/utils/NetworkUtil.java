/*
 * Asks the system ConnectivityManager for the active network and reports whether it is connected
 * or only available. Both checks return false when there is no manager or no active network.
 */
package com.baidu.blink.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * Whether the active network is connected.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Connected is stricter than available: a network can be available while it is still
        // connecting.
        return info != null && info.isConnected();
    }

    /**
     * Whether an active network exists that can be used.
     */
    public static boolean isNetWorkOk(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager is treated the same as having no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
