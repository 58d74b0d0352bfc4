/*
 * Builds a POST request to visitorBlock/block.action on the current web base URL. It sends the
 * logged-in user's id plus the visitor's bid, siteId and ip, and leaves out any of the three that
 * are empty. When a user is logged in, the request also carries a cookie made from the token and
 * USERID. The response counts as successful only for status 0, and its default of -1 makes a
 * missing status a failure.
 */
package com.baidu.newbridge.requests;

import android.text.TextUtils;

import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.utils.DebugSetConfig;
import com.common.volley.http.AbstractRequester;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.HttpRequestData;
import com.common.volley.http.IParser;
import com.common.volley.http.JsonParser;

public class BlockVisitorRequest extends AbstractRequester {
    String id;
    String ip;
    String siteId;

    public BlockVisitorRequest(String id, String ip, String siteId) {
        this.id = id;
        this.ip = ip;
        this.siteId = siteId;
    }

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser(BlockVisitorResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData s = new HttpRequestData();

        User user = UserManager.getInstance().getUser();
        String currentWebUrl = DebugSetConfig.getInstance().getCurrentWebUrl();
        String url = currentWebUrl + "visitorBlock/block.action";
        // userId and the cookie are both added only when a user is logged in. Without one, the
        // request goes out with just the visitor fields.
        if (user != null) {
            s.addPostParam("userId", user.uid);
        }
        if (!TextUtils.isEmpty(id)) {
            s.addPostParam("bid", id);
        }
        if (!TextUtils.isEmpty(siteId)) {
            s.addPostParam("siteId", siteId);
        }
        if (!TextUtils.isEmpty(ip)) {
            s.addPostParam("ip", ip);
        }

        s.setUrl(url);
        s.setAppUrl(true);
        s.setGet(false);

        if (user != null) {
            String token = user.getToken();
            StringBuffer buffer = new StringBuffer();
            // Example cookie: for token abc and uid 42 it is __cookies_token__=abc;USERID=42.
            buffer.append("__cookies_token__=").append(token).append(";");
            String uid = user.getUid();
            buffer.append("USERID=").append(uid);
            s.setCookie(buffer.toString());
        }
        return s;
    }

    public static class BlockVisitorResponse extends BaseResponse {
        public int status = -1;

        @Override
        public boolean isSuccess() {
            return status == 0;
        }
    }
}
