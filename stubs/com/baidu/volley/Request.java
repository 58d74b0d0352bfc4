// Stand-in for the volley fork's Request: a com.android.volley.Request (volley 1.0.19) whose
// subclasses parse into the fork's Response and report errors to the fork's ErrorListener.
package com.baidu.volley;

import java.util.Map;

/**
 * Adapts volley's Request: parsing goes through the subclass's fork-typed parseNetworkResponse,
 * and errors reach the fork's ErrorListener, wrapped when needed.
 */
public abstract class Request<T> extends com.android.volley.Request<T> {

    private final Response.ErrorListener mErrorListener;

    public Request(int method, String url, Response.ErrorListener listener) {
        super(method, url, null);
        mErrorListener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        return null;
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    @Override
    protected final com.android.volley.Response<T> parseNetworkResponse(
            com.android.volley.NetworkResponse response) {
        Response<T> parsed = parseNetworkResponse(new NetworkResponse(response));
        if (parsed.error != null) {
            return com.android.volley.Response.error(parsed.error);
        }
        return com.android.volley.Response.success(parsed.result, parsed.cacheEntry);
    }

    @Override
    public void deliverError(com.android.volley.VolleyError error) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error instanceof VolleyError ? (VolleyError) error : new VolleyError(error));
        }
    }
}
