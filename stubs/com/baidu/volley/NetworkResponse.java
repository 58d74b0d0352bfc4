// Stand-in for the volley fork's NetworkResponse: volley 1.0.19's, as the fork's requests see it.
package com.baidu.volley;

public class NetworkResponse extends com.android.volley.NetworkResponse {

    public NetworkResponse(com.android.volley.NetworkResponse response) {
        super(response.statusCode, response.data, response.headers, response.notModified, response.networkTimeMs);
    }
}
