// Stand-in for the speech SDK's RequestParams: the browser user agent and the request fields sent
// with understanding (nlu) requests. Only the user agent is set by the app; the rest are empty.
package com.baidu.voicerecognition.android;

import android.content.Context;

import java.util.Map;

final class RequestParams {

    private static RequestParams instance;
    private Context context;
    private String userAgent = "";

    static synchronized RequestParams getInstance() {
        if (instance == null) {
            instance = new RequestParams();
        }
        return instance;
    }

    void attach(Context context) {
        this.context = context;
    }

    void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    String getBua() {
        return userAgent;
    }

    String getCookie() {
        return "";
    }

    String getPu(String extra) {
        return "";
    }

    /**
     * The app's package name as the request's origin.
     */
    String getFrom() {
        return context == null ? "" : context.getPackageName();
    }

    String getReserved(Map<String, String> extra) {
        return "";
    }
}
