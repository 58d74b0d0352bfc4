/*
 * Reports a merchant's click on a violation-detection result to the suggest addContentSuggest
 * action. Callers fill every field through setRequestParam before the framework calls
 * createSendData. createSendData sends the user's cookie, three fixed type fields, and the ids and
 * raw content as form fields. It then adds a JSON object tying the content to its risk type and
 * recommended action. The reply is parsed into ViolationFeedbackResponse, which counts as
 * successful only when status is 0.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录商家点击违规检测的数据
 */
public class ViolationFeedbackRequest extends AbstractRequester {

    private String chatId;//chat的id
    /**
     * Stored as a long and converted with String.valueOf when sent, for example 1024 becomes
     * "1024".
     */
    private long userId; //客服id
    private String subUserId; //商家id
    private String content; //违规检测到的内容
    private String bid; //第三方id
    private String siteId;
    private int riskType; //风险分类
    private int riskResult; //建议操作

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser<ViolationFeedbackResponse>(ViolationFeedbackResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData httpRequestData = new HttpRequestData();
        httpRequestData.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "suggest/addContentSuggest.action");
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
        // deviceType, productType and contentType are fixed at 0, 0 and 1 on every call.
        httpRequestData.addPostParam("deviceType", "0");
        httpRequestData.addPostParam("productType", "0");
        httpRequestData.addPostParam("contentType", "1");
        httpRequestData.addPostParam("siteId", siteId);
        httpRequestData.addPostParam("chatId", chatId);
        httpRequestData.addPostParam("userId", String.valueOf(userId));
        httpRequestData.addPostParam("subUserId", subUserId);
        httpRequestData.addPostParam("bid", bid);
        // The raw content is sent here and again as the info value of the JSON built below, which
        // is posted under the same content name.
        httpRequestData.addPostParam("content", content);

        //{"type":"text","info":"内容","riskType":"风险分类","riskResult":"风险结果"}
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "text");
            jsonObject.put("info", content);
            // Both risk values go out as strings, so riskType 3 becomes "3" rather than a JSON
            // number.
            jsonObject.put("riskType", String.valueOf(riskType));
            jsonObject.put("riskResult", String.valueOf(riskResult));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpRequestData.addPostParam("content", jsonObject.toString());
        return httpRequestData;
    }

    public static class ViolationFeedbackResponse extends BaseResponse {

        /**
         * Starts at -1, so if parsing leaves status untouched, the feedback is reported as failed.
         */
        public int status = -1;

        @Override
        public boolean isSuccess() {
            return 0 == status;
        }

    }

    /**
     * 设置请求的参数
     */
    public void setRequestParam(String chatId, long userId, String subUserId,
                                String bid, String siteId, String content,
                                int riskType, int riskResult) {

        // The argument order differs from the field order, with content coming after siteId.
        // Nothing is checked, and a field never set here stays null or 0 when sent.
        this.chatId = chatId;
        this.userId = userId;
        this.subUserId = subUserId;
        this.content = content;
        this.bid = bid;
        this.siteId = siteId;
        this.riskType = riskType;
        this.riskResult = riskResult;
    }
}
