/*
 * Reads a single visitor card, identified by bid and site id, through a GET whose query string
 * carries a percent-encoded JSON object with bid and siteid keys. The custom parser does not map
 * fields; it keeps the whole reply as a JSONObject on GetVisitorCardresponse. Success is set
 * whenever the reply text parses as a JSON object.
 */
package com.baidu.newbridge.requests;

import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.utils.DebugSetConfig;
import com.common.volley.http.AbstractRequester;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.HttpRequestData;
import com.common.volley.http.IParser;

import org.json.JSONObject;

public class GetVisitorCardRequest extends AbstractRequester {

    String bid;
    String siteId;

    public GetVisitorCardRequest(String bid, String siteId) {
        this.bid = bid;
        this.siteId = siteId;
    }

    @Override
    protected IParser<BaseResponse> createParser() {
        return new GetVisitorCardParser();
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData httpRequestData = new HttpRequestData();
        // %22 is a double quote, %3A a colon and %2C a comma; bid and siteId are inserted
        // unencoded between them.
        httpRequestData.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "/card/query.action?reqParam={%22bid%22%3A%22" + bid
                + "%22%2C%22siteid%22%3A%22" + siteId + "%22}");
        httpRequestData.setAppUrl(true);
        // Uses GET, unlike the other requests, so the parameters travel only in the URL.
        httpRequestData.setGet(true);


        User user = UserManager.getInstance().getUser();
        if (user != null) {
            String token = user.getToken();
            StringBuffer c = new StringBuffer("__cookies_token__=");
            c.append(token);
            c.append(";");
            String uid = user.getUid();
            c.append("USERID=");
            c.append(uid);
            httpRequestData.setCookie(c.toString());

        }
        return httpRequestData;
    }

    public class GetVisitorCardParser implements IParser<BaseResponse> {

        @Override
        public BaseResponse parse(String data, int statusCode) {
            GetVisitorCardresponse response = new GetVisitorCardresponse();
            try {
                // Success depends only on the reply being a JSON object, and the reply's own
                // status field is not checked. On a parse error, json stays null and status stays
                // -1.
                JSONObject object = new JSONObject(data);
                response.json = object;
                response.status = 0;
            } catch (Exception e) {

            }
            return response;
        }
    }

    /**
     * A non-static inner class, so each instance carries a reference to the request that made it.
     */
    public class GetVisitorCardresponse extends BaseResponse {

        public int status = -1;
        public JSONObject json;

        @Override
        public boolean isSuccess() {
            return status == 0;
        }
    }
}
