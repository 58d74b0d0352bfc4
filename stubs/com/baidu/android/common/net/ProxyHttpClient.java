// Stand-in for the speech SDK's com.baidu.android.common.net.ProxyHttpClient: an httpclient
// DefaultHttpClient that goes through the proxy ConnectManager reports.
package com.baidu.android.common.net;

import android.content.Context;
import android.text.TextUtils;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;

@SuppressWarnings("deprecation")
public class ProxyHttpClient extends DefaultHttpClient {

    public ProxyHttpClient(Context context, ConnectManager connectManager) {
        String proxy = connectManager.getProxy();
        if (!TextUtils.isEmpty(proxy)) {
            getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
                    new HttpHost(proxy, Integer.parseInt(connectManager.getProxyPort())));
        }
    }

    public void close() {
        getConnectionManager().shutdown();
    }
}
