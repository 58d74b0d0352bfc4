package com.common.volley.http;

import android.content.Context;

import com.baidu.volley.Request;
import com.baidu.volley.RequestQueue;
import com.baidu.volley.toolbox.Volley;

/**
 * Holds the app's one request queue; init must run before the first request.
 */
public class RequestManager {

    private static RequestQueue mRequestQueue;

    public static void init(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
    }

    public static void addRequest(Request<?> request, Object tag) {
        if (tag != null) {
            request.setTag(tag);
        }
        mRequestQueue.add(request);
    }
}
