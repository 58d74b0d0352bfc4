/*
 * Fetches the per-user web configuration from the portal, posting the account name, app version, a
 * fixed proxy type and, when known, a POI id. It sends no session cookie, unlike the other
 * requests, and maps the reply onto UserWebConfigResponse. In TEST builds, a stored, encoded URL
 * can replace the portal address. Success requires both BaseResponse's own check and status 0.
 */
package com.baidu.newbridge.requests;

import android.text.TextUtils;

import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.entity.UserWebConfig;
import com.baidu.newbridge.utils.AppVersion;
import com.baidu.newbridge.utils.DebugSetConfig;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.PrefsUtils;
import com.baidu.newbridge.utils.crypto.Base642;
import com.baidu.newbridge.utils.crypto.DesCrypto;
import com.common.volley.http.AbstractRequester;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.HttpRequestData;
import com.common.volley.http.IParser;
import com.common.volley.http.JsonParser;

/**
 * 获取用户信息 配置 Request
 *
 */
public class GetUrlConfigRequest extends AbstractRequester {

    private final User user;

    /**
     * Defaults to empty, so a user without extra info sends no poiId parameter.
     */
    private String poiId = "";

    /**
     * user must not be null, since getUserExtra is called on it directly. A null poiId from the
     * extra is also skipped later, because TextUtils.isEmpty treats null as empty.
     */
    public GetUrlConfigRequest(User user) {
        this.user = user;
        if (user.getUserExtra() != null) {
            poiId = user.getUserExtra().getPoiId();
        }
    }

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser(UserWebConfigResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData httpRequestData = new HttpRequestData();
        String portalUrl = DebugSetConfig.getInstance().getPortalUrl();
        // In TEST builds, the stored preference is Base64-decoded, DES-decrypted with
        // DesCrypto.defaultKey and used as the base URL. An absent preference, an empty decode or
        // an exception during decryption all keep the default portal URL.
        if (DebugSetConfig.TEST) {
            String utl2 = PrefsUtils.getString("com.baidu.newbridge.url", null);
            if (!TextUtils.isEmpty(utl2)) {
                byte[] bytes = Base642.decode(utl2);
                if (bytes != null && bytes.length > 0) {
                    try {
                        byte[] keyBytes = DesCrypto.decrypt(bytes, DesCrypto.defaultKey);
                        utl2 = new String(keyBytes);
                        // The decrypted text is used as a prefix, with web/getConfig appended and
                        // no separator added.
                        portalUrl = utl2 + "web/getConfig";

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        LogUtil.d("PORTAL", "portal地址是" + portalUrl);
        httpRequestData.setUrl(portalUrl);
        httpRequestData.setAppUrl(true);
        httpRequestData.setGet(false);
        // The account name is read straight from the user's account field.
        httpRequestData.addPostParam("userName", user.account);
        httpRequestData.addPostParam("clientVersion", AppVersion.getVersionName());
        httpRequestData.addPostParam("proxyType", "1");
        if (!TextUtils.isEmpty(poiId)) {
            httpRequestData.addPostParam("poiId", poiId);
        }
        return httpRequestData;
    }

    public static class UserWebConfigResponse extends BaseResponse {
        public int status = -1;
        public UserWebConfig data;

        @Override
        public boolean isSuccess() {
            // Both checks must hold; because status defaults to -1, a reply without a status fails
            // even if the base check passes.
            return super.isSuccess() && status == 0;
        }
    }
}
