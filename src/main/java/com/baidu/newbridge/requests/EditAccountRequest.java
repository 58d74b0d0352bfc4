/*
 * Builds the POST that changes either a sub-account's name fields or its password; editAcount or
 * editPassword must be called first, because createSendData reads the type and fields those
 * setters store. The logged-in user's token and uid go out as cookies, and the chosen fields are
 * packed into one JSON string under reqParam. EditAccountResponse counts only status 0 as success.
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
 * 修改用户名或者修改密码
 */
public class EditAccountRequest extends AbstractRequester {

    static final int EDIT_PASSWORD = 1;
    static final int EDIT_ACOUNT = 2;
    /**
     * Starts at -1, which matches neither branch in createSendData, so a request built before
     * either setter is called sends reqParam as the empty JSON object "{}".
     */
    int type = -1;
    String id;
    String username;
    String password;
    String nickName;

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser(EditAccountResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData data = new HttpRequestData();
        User user = UserManager.getInstance().getUser();
        data.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "user/modify.action");
        data.setAppUrl(true);
        data.setGet(false);
        if (user != null) {
            final String token = user.getToken();
            // With token "abc" and uid "7" the cookie becomes "__cookies_token__=abc;USERID=7";
            // when no user is logged in, no cookie is set at all.
            StringBuffer cookies = new StringBuffer();
            cookies.append("__cookies_token__=").append(token).append(";");
            String uid = user.getUid();
            cookies.append("USERID=").append(uid);
            data.setCookie(cookies.toString());
        }
        JSONObject object = new JSONObject();
        // 1 and 2 are the values of EDIT_PASSWORD and EDIT_ACOUNT; both bodies carry userId and
        // userName and differ only in sending password or nickName.
        if (type == 1) {
            try {
                object.put("userId", id);
                object.put("userName", username);
                object.put("password", password);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 2) {
            try {
                object.put("userId", id);
                object.put("userName", username);
                object.put("nickName", nickName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        data.addPostParam("reqParam", object.toString());
        return data;
    }

    /**
     * 修改账号名称
     * @param userid
     * @param username
     * @param nickName
     */
    public void editAcount(String userid, String username, String nickName) {
        // Fields left by an earlier editPassword call stay on the object, but while type is
        // EDIT_ACOUNT only the nickName branch reads them.
        type = EDIT_ACOUNT;
        this.id = userid;
        this.username = username;
        this.nickName = nickName;
    }

    /**
     * 修改密码
     * @param id
     * @param username
     * @param new_pwd
     */
    public void editPassword(String id, String username, String new_pwd) {
        type = EDIT_PASSWORD;
        this.id = id;
        this.username = username;
        this.password = new_pwd;
    }

    public static class EditAccountResponse extends BaseResponse {
        /**
         * Defaults to -1 so a reply without a status field is not counted as success.
         */
        public int status = -1;

        @Override
        public boolean isSuccess() {
            return status == 0;
        }
    }

}
