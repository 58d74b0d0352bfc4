/*
 * Asks the server for a message count, using a time window that runs from a fixed start up to now,
 * with dispose 0 and site list {-1}. It does this by serializing a GetMsgListRequestEntity with
 * Gson into reqParam. The entity is filled once in the constructor, so the end of the window is
 * the moment of construction, not the moment of sending. JsonParser maps the reply onto
 * GetMsgCountResponse.
 */
package com.baidu.newbridge.requests;

import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.utils.DebugSetConfig;
import com.baidu.newbridge.utils.DateUtil2;
import com.common.volley.http.AbstractRequester;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.HttpRequestData;
import com.common.volley.http.IParser;
import com.common.volley.http.JsonParser;
import com.google.gson.Gson;

/**
 * 功能：获取消息数
 */
public class GetMessageCountRequest extends AbstractRequester {

    private GetMsgListRequestEntity getMsgListRequest = new GetMsgListRequestEntity();

    public GetMessageCountRequest() {
        // Reuses the message-list request entity; only dispose, timeSave and siteIds are set here.
        getMsgListRequest.setDispose(0);
        TimeSaveEntity entity = new TimeSaveEntity();
        entity.setBegin("2014-09-24 00:00:00");
        // Read once here, so a request object that is sent again later still carries its original
        // end time.
        entity.setEnd(DateUtil2.getCurrentTime());
        getMsgListRequest.setTimeSave(entity);
        getMsgListRequest.setSiteIds(new int[]{-1});
    }

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser(GetMsgCountResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData httpRequestData = new HttpRequestData();
        httpRequestData.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "mobileBook/count.action");
        httpRequestData.setAppUrl(true);
        httpRequestData.setGet(false);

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
        // Gson turns the entity's fields into the JSON text sent as reqParam.
        httpRequestData.addPostParam("reqParam", new Gson().toJson(getMsgListRequest));
        return httpRequestData;
    }

    /**
     * Has no isSuccess override, so success is whatever BaseResponse decides; the count itself is
     * read from data.msgCount.
     */
    public static class GetMsgCountResponse extends BaseResponse {

        public int status;
        public MsgCount data;

        public static class MsgCount {
            public int msgCount;
        }

    }
}
