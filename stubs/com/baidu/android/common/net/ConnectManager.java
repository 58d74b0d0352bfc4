// Stand-in for the speech SDK's com.baidu.android.common.net.ConnectManager: the network state and
// the system's default HTTP proxy.
package com.baidu.android.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ProxyInfo;

public class ConnectManager {

    private final ProxyInfo proxy;

    public ConnectManager(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        proxy = cm == null ? null : cm.getDefaultProxy();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The proxy host, or null when there is none.
     */
    public String getProxy() {
        return proxy == null ? null : proxy.getHost();
    }

    public String getProxyPort() {
        return proxy == null ? null : String.valueOf(proxy.getPort());
    }
}
