/*
 * Builds a POST request to content/check.action that submits one chat message for review. Call
 * setRequestParam first, because createSendData reads the five fields it stores. The request
 * carries the login cookie when a user exists, and contentType is always "text". The response
 * counts as successful for status 0. Its RiskInfo gives boolean readings of the two risk codes.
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

public class CheckViolationContentRequest extends AbstractRequester {
    private String chatId;
    private long userId;
    private String subUserId;
    private String content;
    private String bid;

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser(CheckViolationContentResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData data = new HttpRequestData();
        String currentWebUrl = DebugSetConfig.getInstance().getCurrentWebUrl();
        String url = currentWebUrl + "content/check.action";
        data.setUrl(url);
        data.setAppUrl(true);
        data.setGet(false);

        User user = UserManager.getInstance().getUser();
        if (user != null) {
            String token = user.getToken();
            StringBuffer buffer = new StringBuffer();
            buffer.append("__cookies_token__=").append(token).append(";");
            String uid = user.getUid();
            buffer.append("USERID=").append(uid);
            // Example cookie: for token abc and uid 42 it is __cookies_token__=abc;USERID=42.
            data.setCookie(buffer.toString());
        }
        data.addPostParam("chatId", chatId);
        // userId is a long and is sent as its decimal text, so 123 becomes "123".
        data.addPostParam("userId", String.valueOf(userId));
        data.addPostParam("subUserId", subUserId);
        data.addPostParam("content", content);
        data.addPostParam("contentType", "text");
        data.addPostParam("bid", bid);
        return data;
    }

    public void setRequestParam(String chatId, long userId, String subUserId, String content, String bid) {
        this.chatId = chatId;
        this.userId = userId;
        this.subUserId = subUserId;
        this.content = content;
        this.bid = bid;
    }

    public static class CheckViolationContentResponse extends BaseResponse {
        public RiskInfo data;

        public int status = -1;

        @Override
        public boolean isSuccess() {
            return status == 0;
        }

        /**
         * riskType and riskResult are read only through the predicates below, and each predicate
         * compares against a single value.
         */
        public static class RiskInfo {
            //是否广告风险
            private int riskType;
            //是否违规风险
            private int riskResult;

            public int getRiskResult() {
                return riskResult;
            }

            public int getRiskType() {
                return riskType;
            }

            /**
             * isFilterAD and isViolation both read riskType, as 1 and 0 respectively. Any other
             * riskType makes both false.
             */
            public boolean isFilterAD() {
                return 1 == riskType;
            }

            /**
             * riskResult 0, 1 and 2 select isMessageLegal, isMessageViolation and
             * isMessageViolationDoubt. A value outside 0 to 2 makes all three false.
             */
            public boolean isMessageLegal() {
                return 0 == riskResult;
            }

            public boolean isMessageViolationDoubt() {
                return 2 == riskResult;
            }

            public boolean isMessageViolation() {
                return 1 == riskResult;
            }

            public boolean isViolation() {
                return 0 == riskType;
            }

            public void setRiskResult(int riskResult) {
                this.riskResult = riskResult;
            }

            public void setRiskType(int riskType) {
                this.riskType = riskType;
            }
        }
    }
}
