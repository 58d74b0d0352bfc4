/*
 * Fetches the list of common auto-reply entries with a POST carrying the session cookies. It
 * parses with AutoReplayParser rather than JsonParser, and GetAutoReplayResponse counts as success
 * only when status is 0 and dataList is present.
 */
package com.baidu.newbridge.requests;

import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.utils.DebugSetConfig;
import com.common.volley.http.AbstractRequester;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.HttpRequestData;
import com.common.volley.http.IParser;

public class GetAutoReplayRequest extends AbstractRequester {

    @Override
    protected IParser<BaseResponse> createParser() {
        // A new parser instance is created on every call.
        return new AutoReplayParser();
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData data = new HttpRequestData();
        data.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "autoReply/commonAutoReplyInfoList.action");
        data.setAppUrl(true);
        data.setGet(false);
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

    public static class GetAutoReplayResponse extends BaseResponse {
        public int status = -1;
        /**
         * dataList sits directly on the response rather than under a data object.
         */
        public ReplayItem[] dataList;

        public static class ReplayItem {
            public String content;
            public int id;
            public String siteId;
            public long userId;
        }

        @Override
        public boolean isSuccess() {
            // A status of 0 without dataList still reads as failure.
            return status == 0 && dataList != null;
        }
    }
}
