/*
 * Receives a request's progress, as an int, while it runs.
 */
package com.common.volley.http;

public interface IResponseProgressListener {
    void onProgress(int progress);
}
