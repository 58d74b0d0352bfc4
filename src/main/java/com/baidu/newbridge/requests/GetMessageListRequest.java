/*
 * Posts a caller-built GetMsgListRequestEntity as JSON in reqParam to the message list endpoint,
 * with the stored user's session cookie. JsonParser maps the reply onto GetMsgListResponse. The
 * entity is kept by reference, so any change the caller makes before createSendData runs is what
 * gets sent.
 */
package com.baidu.newbridge.requests;

import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.MsgDataEntity;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.utils.DebugSetConfig;
import com.common.volley.http.AbstractRequester;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.HttpRequestData;
import com.common.volley.http.IParser;
import com.common.volley.http.JsonParser;
import com.google.gson.Gson;

public class GetMessageListRequest extends AbstractRequester {

    /**
     * Held rather than copied, and serialized by Gson each time createSendData is called.
     */
    private final GetMsgListRequestEntity getMsgListRequest;

    public GetMessageListRequest(GetMsgListRequestEntity getMsgListRequest) {
        this.getMsgListRequest = getMsgListRequest;
    }

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser(GetMsgListResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData httpRequestData = new HttpRequestData();
        httpRequestData.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "mobileBook/list.action");
        httpRequestData.setAppUrl(true);
        httpRequestData.setGet(false);

        // Uses the same cookie format as the other requests,
        // __cookies_token__=<token>;USERID=<uid>, and omits it when no user is stored.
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
        httpRequestData.addHeader("data-type", "json");
        httpRequestData.addPostParam("reqParam", new Gson().toJson(getMsgListRequest));
        return httpRequestData;
    }

    /**
     * Has no isSuccess override, so success is whatever BaseResponse decides.
     */
    public static class GetMsgListResponse extends BaseResponse {

        public int status;
        public MsgDataEntity data;
    }

}
