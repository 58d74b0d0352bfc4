/*
 * Lists the service agents that a conversation on one site can be transferred to. The site id goes
 * into a reqParam JSON object posted with the session cookie, and the reply is mapped onto
 * GetTransForCsrListResponse. Each entry in the reply can combine its user and sub-user ids into
 * one agent id.
 */
package com.baidu.newbridge.requests;

import android.text.TextUtils;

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

public class GetTransForCsrListRequest extends AbstractRequester {

    /**
     * Sent as a JSON string value, so a numeric id still arrives quoted.
     */
    private final String siteId;

    public GetTransForCsrListRequest(String siteId) {
        this.siteId = siteId;
    }

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser(GetTransForCsrListResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData httpRequestData = new HttpRequestData();
        httpRequestData.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "visitorTrans/listWaitor.action");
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
        JSONObject jsonObject = new JSONObject();
        try {
            // A null siteId makes put drop the key, which leaves the body as {}.
            jsonObject.put("siteId", siteId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpRequestData.addPostParam("reqParam", jsonObject.toString());
        return httpRequestData;
    }

    public static class GetTransForCsrListResponse extends BaseResponse {

        public int status;
        public GetTransForCsrListEntity data;

        public static class GetTransForCsrListEntity {
            public TransForCsr[] transWaitorList;
        }

        /**
         * Every field is a string, including canTrans and recePriv.
         */
        public static class TransForCsr {
            public String canTrans;
            public String recePriv;
            public String subUserId;
            public String userId;
            public String userName;

            /**
             * Returns the bare userId when subUserId is null, empty or "0", and otherwise
             * userId:subUserId. For example, userId "100" with subUserId "0" gives "100", and with
             * subUserId "7" gives "100:7".
             */
            public String getCsrId() {
                if (TextUtils.isEmpty(subUserId) || subUserId.equals("0")) {
                    return userId;
                } else {
                    return userId + ":" + subUserId;
                }
            }
        }


    }
}
