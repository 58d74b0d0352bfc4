/*
 * Builds a GET request to a URL lookup service, appending the URL to check directly to the query
 * string. The response counts as successful whenever a result array was returned, whatever the
 * entries say.
 */
package com.baidu.newbridge.requests;

import com.common.volley.http.AbstractRequester;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.HttpRequestData;
import com.common.volley.http.IParser;
import com.common.volley.http.JsonParser;

public class CheckUrlSafetyRequest extends AbstractRequester {
    String url;

    public CheckUrlSafetyRequest(String url) {
        this.url = url;
    }

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser(CheckUrlSafetyResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData s = new HttpRequestData();
        String url = "https://lookup.api.bsb.baidu.com/urlquery?"
                + "ver=2.0&key=YOUR_API_KEY&cid=YOUR_CLIENT_ID"
                + "&url=" + this.url;
        s.setUrl(url);
        s.setAppUrl(true);
        s.setGet(true);
        return s;
    }

    public static class CheckUrlSafetyResponse extends BaseResponse {
        public Result[] result;

        @Override
        public boolean isSuccess() {
            return result != null;
        }

        /**
         * One lookup entry, holding the queried URL and the numeric classification fields returned
         * for it.
         */
        public static class Result {
            public String url;
            public int range;
            public int main;
            public int sub;
            public int grand;
        }
    }
}
