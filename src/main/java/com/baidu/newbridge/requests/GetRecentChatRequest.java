/*
 * Loads recent chat records for one user and sub-user pair. The two ids given to the constructor
 * go into a JSON object posted as reqParam, alongside the stored user's session cookie. JsonParser
 * maps the reply onto GetRecentChatResponse, whose isSuccess checks for status 0.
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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：获取最近会话记录
 */
public class GetRecentChatRequest extends AbstractRequester {

    /**
     * Package-visible and not final; read only when createSendData builds the body.
     */
    String userId;
    String subUserId;

    public GetRecentChatRequest(String userId, String subUserId) {
        this.userId = userId;
        this.subUserId = subUserId;
    }

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser(GetRecentChatResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData httpRequestData = new HttpRequestData();
        httpRequestData.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "recentChat/chatlist.action");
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
        // If an id is null, JSONObject.put drops that key instead of writing null, so the body can
        // come out as {}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("subUserId", subUserId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpRequestData.addPostParam("reqParam", jsonObject.toString());

        return httpRequestData;
    }

    public static class GetRecentChatResponse extends BaseResponse {

        public int status;
        public Data data;

        @Override
        public boolean isSuccess() {
            return status == 0;
        }

        public static class Data {
            /**
             * One entry per recent chat record in the reply.
             */
            public List<RecentChatList> recentChatList;
        }

        /**
         * Times arrive as strings while ids are numeric, except bid, chatKey and serverChatId;
         * visitorInfo is kept as a plain string.
         */
        public static class RecentChatList {

            public String bid;
            public long chatId;
            public String chatKey;
            public String gmtCreate;
            public String gmtUpdate;
            public long id;
            public String serverChatId;
            public long siteId;
            public String startChatTime;
            public String stopChatTime;
            public long subUserId;
            public long userId;
            public long visitId;
            public String visitorInfo;
        }
    }
}
