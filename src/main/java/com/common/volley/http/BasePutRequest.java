/*
 * PUT requester that sends the raw putData bytes of its HttpRequestData as the body and reports
 * only the response's Content-MD5 header. createRequest replaces the base request building and
 * uses no parser. The listener gets a BaseResponse with retcode 200 and the header value as its
 * content MD5.
 */
package com.common.volley.http;

import com.baidu.volley.NetworkResponse;
import com.baidu.volley.Request;
import com.baidu.volley.Response;
import com.baidu.volley.toolbox.HttpHeaderParser;
import com.baidu.volley.toolbox.StringRequest;

import java.util.Map;

public abstract class BasePutRequest extends AbstractRequester {
    @Override
    protected Request<?> createRequest(final HttpRequestData data, Response.ErrorListener listener, final IResponseListener responseListener, IParser<?> parser) {
        final String url = data.getUrl();
        // 2 = PUT
        PutReuqest req = new PutReuqest(2, url, null, listener) {
            @Override
            protected void deliverResponse(String response) {
                // Any delivered response counts as success. When the header is absent, the MD5 set
                // here is null.
                BaseResponse res = new BaseResponse();
                res.setRetcode(200);
                res.setContentMd5(response);
                if (responseListener != null) {
                    responseListener.onRequestComplete(res);
                }
            }
        };
        req.setData(data.getPutData());
        return req;
    }

    public static class PutReuqest extends StringRequest {

        private byte[] data;

        public PutReuqest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);

        }

        @Override
        public byte[] getBody() {
            // Returns the array passed to setData as is; null sends no body.
            return data;
        }

        public byte[] getData() {
            return data;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String firstStr = null;
            if (null != response) {
                Map<String, String> map = response.headers;
                // The lookup uses this exact key, so it only matches a header stored in the map
                // under that spelling.
                if (map.containsKey("Content-MD5")) {
                    firstStr = map.get("Content-MD5");
                }
            }

            return Response.success(firstStr, HttpHeaderParser.parseCacheHeaders(response));
        }

        public void setData(byte[] data) {
            this.data = data;
        }
    }
}
