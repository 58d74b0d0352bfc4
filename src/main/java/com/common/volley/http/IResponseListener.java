/*
 * Receives a request's BaseResponse, whose retcode tells success from failure.
 */
package com.common.volley.http;

public interface IResponseListener {
    void onRequestComplete(BaseResponse response);
}
