/*
 * Uploads the body of a RequestMap's HttpEntity as a POST and reports the response's Content-MD5
 * header to the listener. createSendData builds the URL from the configured web root, the given
 * bcsname, the user's file token and the uid. createRequest wraps that URL in an inner
 * StringRequest that sends the entity's bytes and content type, plus a cookie built from the
 * user's token and uid. The parser from createParser is never called here, because deliverResponse
 * builds its own BaseResponse.
 */
package com.common.volley.http;

import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.utils.DebugSetConfig;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.volley.NetworkResponse;
import com.baidu.volley.Request;
import com.baidu.volley.Response;
import com.baidu.volley.toolbox.HttpHeaderParser;
import com.baidu.volley.toolbox.StringRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class UploadRequest extends AbstractRequester {


    private static final String TAG = "UploadRequest";
    /**
     * Supplies the HttpEntity that each inner request's constructor reads once.
     */
    private RequestMap request;
    private String bcsname;

    public UploadRequest(RequestMap request, String bcsname) {
        this.request = request;
        this.bcsname = bcsname;
    }

    @Override
    protected IParser<BaseResponse> createParser() {
        return new IParser<BaseResponse>() {
            @Override
            public BaseResponse parse(String source, int protocol) {
                // Returns an empty BaseResponse whatever the input. createRequest receives this
                // parser, but its own request never calls it.
                BaseResponse res = new BaseResponse();
                return res;
            }
        };
    }

    @Override
    protected Request<?> createRequest(final HttpRequestData data, Response.ErrorListener listener, final IResponseListener responseListener, IParser<?> parser) {
        final String url = data.getUrl();
        LogUtil.i("TAG", "upload img o" + url);
        // 1 = POST
        PutReuqest req = new PutReuqest(1, url, null, listener) {
            @Override
            protected void deliverResponse(String response) {

                // Any delivered response counts as success, with the Content-MD5 value or null as
                // its MD5.
                BaseResponse res = new BaseResponse();
                res.setRetcode(200);
                res.setContentMd5(response);
                if (responseListener != null) {
                    responseListener.onRequestComplete(res);
                }
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // When there is no user, the request goes out with no headers at all.
                User user = UserManager.getInstance().getUser();
                if (null != user) {
                    String token = user.getToken();

                    StringBuffer kvbuff = new StringBuffer();
                    // For example, token abc and uid 7 produce the cookie value
                    // __cookies_token__=abc;USERID=7.
                    kvbuff.append("__cookies_token__=").append(token).append(";");

                    String uid = user.getUid();

                    kvbuff.append("USERID=").append(uid);
                    params.put("Cookie", kvbuff.toString());
                }

                return params;
            }
        };
        req.setData(data.getPutData());
        return req;
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData requestData = new HttpRequestData();
        // The root is used as is, so it must end with a slash for the path to join. Example: root
        // R/, bcsname img, token t and uid 7 give R/upload/img/t/7/4.
        String root = DebugSetConfig.getInstance().getCurrentWebUrl();
        String uid = UserManager.getInstance().getUser().getUid();
        String uploadToken = UserManager.getInstance().getUser().fileToken;
        StringBuffer urlBuff = new StringBuffer(root);
        urlBuff.append("upload/").append(bcsname).append("/").append(uploadToken).append("/")
                .append(uid).append("/4");
        requestData.setUrl(urlBuff.toString());
        requestData.setAppUrl(true);
        // With neither flag set, the base class would choose POST; the request built in
        // createRequest uses POST directly.
        requestData.setGet(false);
        LogUtil.d("UploadRequest", "upload img url " + urlBuff.toString());
        return requestData;
    }

    /**
     * A non-static inner class, so its constructor can reach the outer request map.
     */
    public class PutReuqest extends StringRequest {

        private byte[] data;

        private HttpEntity httpEntity = null;

        public PutReuqest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
            httpEntity = UploadRequest.this.request.getEntity();

        }

        @Override
        public String getBodyContentType() {
            if (httpEntity != null) {
                Header contextType = httpEntity.getContentType();
                // The body type sent is the entity's own Content-Type header value.
                return contextType.getValue();
            }
            return null;
        }

        @Override
        public byte[] getBody() {
            // Writes the whole entity into memory on each call. An IOException yields null, which
            // sends no body.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                httpEntity.writeTo(bos);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return bos.toByteArray();

        }

        public byte[] getData() {
            return data;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String firstStr = null;
            if (null != response) {
                Map<String, String> map = response.headers;
                if (map.containsKey("Content-MD5")) {
                    firstStr = map.get("Content-MD5");
                }
            }
            LogUtil.d("res", firstStr);
            return Response.success(firstStr, HttpHeaderParser.parseCacheHeaders(response));
        }

        public void setData(byte[] data) {
            this.data = data;
        }
    }
}
