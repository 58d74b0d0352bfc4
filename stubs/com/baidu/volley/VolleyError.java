// Stand-in for the volley fork's VolleyError: wraps the error volley 1.0.19 reports.
package com.baidu.volley;

public class VolleyError extends com.android.volley.VolleyError {

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
