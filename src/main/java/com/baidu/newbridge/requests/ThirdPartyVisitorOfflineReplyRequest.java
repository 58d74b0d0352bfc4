/*
 * Sends a text or image reply to an offline visitor from a third-party channel, posting to the
 * thirdParty reply action. The constructor stores the visitor's bid, the siteId, the message and
 * its category. createSendData adds the user's cookie and plain form fields, escapes the message
 * by hand and embeds it in a one-element JSON array string stamped with the current time. The
 * reply maps to ThirdPartyVisitorOfflineReplyResponse, which carries a canReply flag in data.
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

/**
 * 第三方访客离线，客户端发送图片或文字 请求
 */
public class ThirdPartyVisitorOfflineReplyRequest extends AbstractRequester {

    String bid;
    String siteId;
    String msg;
    /**
     * Sent twice: as the msgCategory form field and as the type value inside the msg array.
     */
    int msgCategory;

    public ThirdPartyVisitorOfflineReplyRequest(String bid, String siteId, String msg, int msgCategory) {
        this.bid = bid;
        this.siteId = siteId;
        this.msg = msg;
        this.msgCategory = msgCategory;
    }

    @Override
    protected IParser<BaseResponse> createParser() {
        JsonParser parser = new JsonParser<ThirdPartyVisitorOfflineReplyResponse>(ThirdPartyVisitorOfflineReplyResponse.class);
        return parser;
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData httpRequestData = new HttpRequestData();
        User user = UserManager.getInstance().getUser();
        httpRequestData.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "thirdParty/reply.action");
        httpRequestData.setAppUrl(true);
        httpRequestData.setGet(false);
        if (null != user) {
            String token = user.getToken();
            StringBuffer sb = new StringBuffer();
            sb.append("__cookies_token__=").append(token).append(";");
            String uid = user.getUid();
            sb.append("USERID=").append(uid);
            httpRequestData.setCookie(sb.toString());
        }
        // senderType 1, msgSysType -1 and fromDevice 1 are fixed values, the same on every call.
        httpRequestData.addPostParam("senderType", "1");
        httpRequestData.addPostParam("msgCategory", msgCategory + "");
        httpRequestData.addPostParam("msgSysType", "-1");

        // 反斜杠须先转义，否则消息内容可破坏 JSON 结构
        msg = msg.replace("\\", "\\\\").replaceAll("\"", "\\\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t").replace("\b", "\\b").replace("\f", "\\f");
        // msg must not be null, or the escaping above throws. For example, He said "hi" followed
        // by a newline becomes He said \"hi\"\n, so the text stays one JSON string in
        // [{"content":...,"timestamp":...,"type":...}], with the timestamp in milliseconds.
        httpRequestData.addPostParam("msg", "[{\"content\":\"" + msg + "\", \"timestamp\":" + System.currentTimeMillis() + ", \"type\":" + msgCategory + "}]");
        httpRequestData.addPostParam("siteId", siteId);
        httpRequestData.addPostParam("bid", bid);

        httpRequestData.addPostParam("fromDevice", "1");
        return httpRequestData;
    }

    public static class ThirdPartyVisitorOfflineReplyResponse extends BaseResponse {

        @Override
        public boolean isSuccess() {
            return 0 == status;
        }

        /**
         * Starts at -1, so if parsing leaves status untouched, isSuccess reports failure.
         */
        public int status = -1;
        public Data data;

        public static class Data{
            /**
             * Defaults to true, so if parsing leaves it unset, replies read as still allowed.
             */
            public boolean canReply = true;
        }
    }
}
