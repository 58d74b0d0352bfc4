/*
 * Reports the state of the device's active network through ConnectivityManager. Each check fetches
 * the active network info again, so it reflects the moment of the call. All checks except
 * isFastNetwork read ApplicationInitializer.appContext, which must be set before they run. With no
 * active network, every check returns false.
 */
package com.baidu.newbridge.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.baidu.newbridge.application.ApplicationInitializer;

/**
 * Network state of the app context. Needs ApplicationInitializer.appContext.
 */
public class NetworkUtil2 {

    /**
     * Returns null when there is no connectivity service or no active network, and every caller
     * treats null as no network.
     */
    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetwork(ApplicationInitializer.appContext);
        // A network can be available yet not connected; use isNetworkConnected to know that data
        // can flow.
        return info != null && info.isAvailable();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetwork(ApplicationInitializer.appContext);
        return info != null && info.isConnected();
    }

    /**
     * True when the active network is Wi-Fi, connected or not.
     */
    public static boolean isWifi() {
        NetworkInfo info = getActiveNetwork(ApplicationInitializer.appContext);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = getActiveNetwork(ApplicationInitializer.appContext);
        // Unlike isWifi, this also requires the Wi-Fi link to be connected.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
    }

    /**
     * Wi-Fi, Ethernet and 3G or better count as fast; 2G and no network do not.
     */
    public static boolean isFastNetwork(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null || !info.isConnected()) {
            return false;
        }
        // Any connected type other than mobile counts as fast, without looking at its subtype.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        // Only the subtypes listed below count as slow. Any other subtype falls to default and
        // counts as fast, including ones added in later platform releases. For example, LTE gives
        // true and EDGE gives false.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return false;
            default:
                return true;
        }
    }
}
