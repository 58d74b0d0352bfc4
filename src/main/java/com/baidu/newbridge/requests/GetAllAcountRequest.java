/*
 * Queries the account list by POSTing to the user query endpoint with the session cookies and no
 * parameters. The reply maps into GetAllAcountResponse, whose data.dataList holds one Info per
 * account, and success means status 0 only.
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

public class GetAllAcountRequest extends AbstractRequester {

    /**
     * Has no fields to set; all input comes from the user held by UserManager when createSendData
     * runs.
     */
    public GetAllAcountRequest() {

    }

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser(GetAllAcountResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData data = new HttpRequestData();
        data.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "user/query.action");
        data.setAppUrl(true);
        data.setGet(false);
        User user = UserManager.getInstance().getUser();
        // Cookie format matches the other requests, "__cookies_token__=<token>;USERID=<uid>", and
        // it is skipped entirely when no user is stored.
        if (user != null) {
            final String token = user.getToken();
            StringBuffer cookies = new StringBuffer();
            cookies.append("__cookies_token__=").append(token).append(";");
            String uid = user.getUid();
            cookies.append("USERID=").append(uid);
            data.setCookie(cookies.toString());
        }
        return data;
    }

    public static class GetAllAcountResponse extends BaseResponse {
        public AllInfo data;
        public int status = -1;

        public static class AllInfo {
            /**
             * isSuccess checks neither this array nor data, so callers must handle null before
             * iterating.
             */
            public Info[] dataList;

            public static class Info {
                public String userId;
                public String groupName;
                public String userName;
                public boolean isMain;
                public String nickName;
                public String roleName;
                /**
                 * Kept as a single string; it is not split into a list here.
                 */
                public String urlNameList;
            }
        }

        @Override
        public boolean isSuccess() {
            return status == 0;
        }
    }
}
