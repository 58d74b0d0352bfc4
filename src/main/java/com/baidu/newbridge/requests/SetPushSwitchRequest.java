/*
 * Sends one sound-alert toggle for the current client to the clientinfo edit action. The
 * constructor takes which toggle (one of the four PushEditType constants), its new value, a bpId
 * and a mac. createSendData wraps these in a JSON string posted as reqParam, alongside the
 * logged-in user's cookie. The reply is parsed into SetPushSwitchResponse, which counts as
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
 * 设置推送开关
 */
public class SetPushSwitchRequest extends AbstractRequester {

    /**
     * Values for the type argument, sent unchanged as the JSON type field; their meanings follow
     * the comment in createSendData, so 0 is the reception alert and 3 the alert for starting
     * reception.
     */
    public static final int PushEditTypeCommingSwitch = 0;
    public static final int PushEditTypeMessageComming = 1;
    public static final int PushEditTypeVisitorComming = 2;
    public static final int PushEditTypeBegingCommunication = 3;

    /**
     * The constructor does no range check on type or soundSwitch; soundSwitch goes out as the data
     * field.
     */
    public SetPushSwitchRequest(int type, int soundSwitch, String bpId, String mac) {
        this.type = type;
        this.soundSwitch = soundSwitch;
        this.bpId = bpId;
        this.mac = mac;
    }

    private int type, soundSwitch;

    private String bpId;

    /**
     * Held as Object and passed straight to JSONObject.put; with org.json a null value removes the
     * key, so a null mac leaves mac out of the body.
     */
    private Object mac;

    @Override
    protected IParser<BaseResponse> createParser() {
        JsonParser parser = new JsonParser<SetPushSwitchResponse>(SetPushSwitchResponse.class);
        return parser;
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData httpRequestData = new HttpRequestData();
        httpRequestData.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl()
                + "clientinfo/edit.action");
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
        httpRequestData.addHeader("data-type", "json");
        JSONObject json = new JSONObject();
        try {
            //0，接待提示音  1，消息提示音  2，访客提示音  3，开启接待提示音
            json.put("type", type);
            json.put("data", soundSwitch);
            // Sent under the lowercase key bpid; with org.json, a null bpId is likewise left out.
            json.put("bpid", bpId);
            json.put("mac", mac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpRequestData.addPostParam("reqParam", json.toString());
        return httpRequestData;
    }

    public static class SetPushSwitchResponse extends BaseResponse {

        @Override
        public boolean isSuccess() {
            return 0 == status;
        }

        /**
         * Starts at -1, so if parsing leaves status untouched, isSuccess reports failure.
         */
        public int status = -1;
    }
}
