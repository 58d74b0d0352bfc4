/*
 * Requests the site list by POSTing a "from" parameter taken from the public type field, together
 * with the session cookies. Set type before the request data is built; the reply fills
 * GetAllSiteResponse.data.siteInfoList, and success is status 0.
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
 * 获取所有站点链接
 */
public class GetAllSiteRequest extends AbstractRequester {

    /**
     * Public and defaulting to 1; createSendData reads it at build time, so later changes do not
     * affect a request already built.
     */
    public int type=1;

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser(GetAllSiteResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData data = new HttpRequestData();
        data.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "bookmanage/getSiteList.action");
        data.setAppUrl(true);
        data.setGet(false);
        // String concatenation turns the int into text, e.g. type 1 gives from="1".
        data.addPostParam("from",""+type);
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

    public static class GetAllSiteResponse extends BaseResponse {
        public int status = -1;
        public AllSiteInfo data;

        public static class AllSiteInfo {
            public SiteInfo[] siteInfoList;

            public static class SiteInfo {
                public String value;
                public String text;
                public String fromUserName;
                /**
                 * Parsed as an int; its values are not interpreted anywhere in this class.
                 */
                public int entrustStatus;
            }
        }

        /**
         * Checks only status, so data or siteInfoList may still be null.
         */
        @Override
        public boolean isSuccess() {
            return status == 0;
        }
    }
}
