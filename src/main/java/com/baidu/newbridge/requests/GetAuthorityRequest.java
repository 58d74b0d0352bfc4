/*
 * Loads the current user's permission records with a GET to the myAuth endpoint, authenticated by
 * the session cookies. Unlike most requests here, success needs both status 0 and a non-null data
 * array.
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
 * 获取全部权限
 */
public class GetAuthorityRequest extends AbstractRequester {


    public GetAuthorityRequest() {

    }

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser(GetAuthorityResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData data = new HttpRequestData();
        data.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "authority/myAuth.action");
        data.setAppUrl(true);
        // GET rather than POST; no parameters are added, so only the URL and the cookies identify
        // the request.
        data.setGet(true);
        User user = UserManager.getInstance().getUser();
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

    public static class GetAuthorityResponse extends BaseResponse {
        public int status = -1;
        /**
         * A top-level array of records, not wrapped in an object as in the other responses.
         */
        public Data[] data;

        public static class Data {
            public String resourceId;
            public int roleId;
            public int scope;
            public int subUserId;
        }

        @Override
        public boolean isSuccess() {
            // A reply with status 0 but no data counts as failure, so a caller that sees success
            // can iterate data without a null check.
            return status == 0 && data != null;
        }
    }
}
