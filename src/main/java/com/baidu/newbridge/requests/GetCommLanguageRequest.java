/*
 * Fetches the common-phrase list for a sub-user by POSTing a JSON reqParam with subUserId and
 * emptyGroup, plus a data-type: json header and the session cookies. The id comes from the
 * constructor, and without one the request uses "-1". The reply maps into GetCommLangListResponse
 * with a CommLanguageDataEnty payload.
 */
package com.baidu.newbridge.requests;

import android.text.TextUtils;

import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.CommLanguageDataEnty;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.utils.DebugSetConfig;
import com.common.volley.http.AbstractRequester;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.HttpRequestData;
import com.common.volley.http.IParser;
import com.common.volley.http.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCommLanguageRequest extends AbstractRequester {

    private String id;

    /**
     * Leaves id null, which createSendData turns into "-1".
     */
    public GetCommLanguageRequest() {

    }

    public GetCommLanguageRequest(String id) {
        this.id = id;
    }

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser(GetCommLangListResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData data = new HttpRequestData();
        data.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "mobile/commonWordsList.action");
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
        data.addHeader("data-type", "json");
        JSONObject object = new JSONObject();
        // TextUtils.isEmpty covers both null and "", so either becomes "-1"; the field itself is
        // overwritten, so the id stays "-1" for any later build from the same object.
        if (TextUtils.isEmpty(id)) {
            id = "-1";
        }
        try {
            // Sent as a string, e.g. "-1" when no id was given, while emptyGroup is the int 1.
            object.put("subUserId", id);
            object.put("emptyGroup", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        data.addPostParam("reqParam", object.toString());
        return data;
    }

    public static class GetCommLangListResponse extends BaseResponse {
        public CommLanguageDataEnty data;
        /**
         * Unlike the other responses it has no -1 default and no isSuccess override here, so an
         * unset status stays 0.
         */
        public int status;
    }
}
