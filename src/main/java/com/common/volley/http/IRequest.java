/*
 * A request that starts with a listener for its reply, can be cancelled, and takes progress, retry
 * and cache settings.
 */
package com.common.volley.http;

import com.baidu.volley.RetryPolicy;

public interface IRequest {

    void startRequest(IResponseListener listener);

    void cancel();

    boolean isCanceled();

    void setProgressListener(IResponseProgressListener listener);

    void setRetryPolicy(RetryPolicy policy);

    void setShouldCache(boolean should);

    boolean shouldCache();
}
