/*
 * Fetches the site list from the site receive management endpoint by POSTing with only the session
 * cookies; each returned SiteInfo carries a siteId and a url. Success means status 0.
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
 * 获取网站授权链接
 */
public class GetAuthSiteRequest extends AbstractRequester {

    /**
     * Takes no input; the user comes from UserManager when createSendData runs.
     */
    public GetAuthSiteRequest() {

    }

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser(GetAuthSiteResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData data = new HttpRequestData();
        data.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "siteReceiveManage/sites.action");
        data.setAppUrl(true);
        data.setGet(false);
        User user = UserManager.getInstance().getUser();
        // No cookie is attached if no user is logged in; otherwise token and uid go in as
        // "__cookies_token__=...;USERID=...".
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

    public static class GetAuthSiteResponse extends BaseResponse {
        public int status = -1;
        public AllSiteInfo data;

        public static class AllSiteInfo {

            /**
             * Stays null when the reply lacks it, since isSuccess looks only at status.
             */
            public SiteInfo[] sites;

            public static class SiteInfo {
                public String siteId;
                public String url;
            }
        }

        @Override
        public boolean isSuccess() {
            return status == 0;
        }
    }
}
