/*
 * Fetches the mobile client's configuration for the current push channel: sound and notification
 * settings, a phone pattern and a list of per-resource rules. The request posts the push channel
 * id inside a reqParam JSON object, along with the session cookie. JsonParser maps the reply onto
 * GetReceptionStatusResponse, which succeeds on status 0.
 */
package com.baidu.newbridge.requests;

import com.baidu.newbridge.baidupush.PushConfig;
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

public class GetReceptionStatusRequest extends AbstractRequester {

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser(GetReceptionStatusResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData httpRequestData = new HttpRequestData();
        httpRequestData.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "client/getMobileConfig.action");
        httpRequestData.setAppUrl(true);
        httpRequestData.setGet(false);
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            // Same cookie format as elsewhere, built in one concatenation; skipped when no user is
            // stored.
            httpRequestData.setCookie("__cookies_token__=" + user.getToken() + ";USERID=" + user.getUid());
        }
        // Sends the literal text channelId under reqParam.bpid. The actual id goes into the
        // reqParam JSON below, so the request carries both.
        httpRequestData.addPostParam("reqParam.bpid", "channelId");
        JSONObject jsonObject = new JSONObject();
        try {
            // Reads the static PushConfig.channelId at send time; if it is null, put drops the
            // bpid key and the body is {}.
            jsonObject.put("bpid", PushConfig.channelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpRequestData.addPostParam("reqParam", jsonObject.toString());
        return httpRequestData;
    }

    public static class GetReceptionStatusResponse extends BaseResponse {

        /**
         * The top-level settings are all strings, so callers parse them as needed; only
         * ConfigStatus carries int fields.
         */
        public static class ReceptionStatusData {
            public String contentSound;
            public String notifySound;
            public String canNotify;
            public String notifyInterval;
            public String antiPhish;
            public String phoneRegexp;

            /**
             * One entry of the auth list; forbidReception, resourceType and scope are ints, and
             * the rest are strings.
             */
            public static class ConfigStatus {
                public String category;
                public String dependOn;
                public int forbidReception;
                public String resourceId;
                public int resourceType;
                public int scope;
                public String description;
                public String resourceName;
            }

            public List<ConfigStatus> auth;
        }

        public ReceptionStatusData data;
        public int status;

        @Override
        public boolean isSuccess() {
            return status == 0;
        }
    }
}
