/*
 * Fetches the logged-in user's event and session data by POSTing to the events endpoint with only
 * the token and USERID cookies and no body parameters. The reply's data block carries login
 * status, feature switches and ids, and success means status 0.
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

public class EventRequest extends AbstractRequester {

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser(EventResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData data = new HttpRequestData();
        data.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "client/events.action");
        data.setAppUrl(true);
        data.setGet(false);
        User user = UserManager.getInstance().getUser();
        // When no user is logged in the request is still built, just without any cookie.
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

    public static class EventResponse extends BaseResponse {
        /**
         * Starts at -1 so a missing status field reads as failure.
         */
        public int status = -1;
        public Data data;

        @Override
        public boolean isSuccess() {
            return status == 0;
        }

        /**
         * A non-static inner class, so each instance belongs to an enclosing EventResponse;
         * isSuccess ignores this block, so data may be null even when isSuccess returns true.
         */
        public class Data {
            public int loginStatus;
            public String antiPhish;
            //是否开放了bcp系统
            public int isOpenBcp;
            public String phoneRegexp;
            public int isOpenOffice;
            public long userId;
            public int subUserId;
        }
    }
}
