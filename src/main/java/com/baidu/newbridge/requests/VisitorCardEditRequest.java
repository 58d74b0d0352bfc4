/*
 * Saves edits to a visitor card by posting, unchanged, a JSON object that the caller builds, to
 * the card edit action. The constructor only stores the object. createSendData adds the logged-in
 * user's token and uid as a cookie and sends the object's text as reqParam. The reply maps to
 * VisitorCardEditResponse, where status 0 means success.
 */
package com.baidu.newbridge.requests;

import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.utils.DebugSetConfig;
import com.common.volley.http.AbstractRequester;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.HttpRequestData;
import com.common.volley.http.IParser;
import com.common.volley.http.JsonParser;

import org.json.JSONObject;

/**
 * 访客名片的编辑
 */
public class VisitorCardEditRequest extends AbstractRequester {

    /**
     * Built entirely by the caller; its fields are not checked here, and a null object makes
     * createSendData throw when it calls toString.
     */
    JSONObject jsonObject;

    public VisitorCardEditRequest(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    protected IParser<BaseResponse> createParser() {
        JsonParser parser = new JsonParser<VisitorCardEditResponse>(VisitorCardEditResponse.class);
        return parser;
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData httpRequestData = new HttpRequestData();
        httpRequestData.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "card/edit.action");
        httpRequestData.setAppUrl(true);
        httpRequestData.setGet(false);
        User user = UserManager.getInstance().getUser();
        if (null != user) {
            String token = user.getToken();
            StringBuffer sb = new StringBuffer();
            sb.append("__cookies_token__=").append(token).append(";");
            String uid = user.getUid();
            sb.append("USERID=").append(uid);
            httpRequestData.setCookie(sb.toString());
        }
        // Same data-type json header as the other requests that send reqParam as a JSON string.
        httpRequestData.addHeader("data-type", "json");

        // The object's text is read at send time, so changes the caller makes to it before sending
        // are included.
        httpRequestData.addPostParam("reqParam", jsonObject.toString());
        return httpRequestData;
    }

    public static class VisitorCardEditResponse extends BaseResponse {

        /**
         * Has no initializer, so it starts at 0, the value isSuccess treats as success.
         */
        public int status;

        @Override
        public boolean isSuccess() {
            return 0 == status;
        }
    }
}
