// Stand-in for the volley fork's RetryPolicy: volley 1.0.19's.
package com.baidu.volley;

public interface RetryPolicy extends com.android.volley.RetryPolicy {
}
