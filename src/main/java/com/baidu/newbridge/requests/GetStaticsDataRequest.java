/*
 * A single request class serves several statistics endpoints, chosen by a tag string set through
 * setTag. The tag forms the URL path (tag + ".action"), decides which response class JsonParser
 * builds, and decides whether the GetStaticsDataEntity is sent as reqParam. The three report tags
 * send the entity and map to GetStaticsDataRespose, while mobile/allSites sends no body and maps
 * to GetStaticsSiteDataResponse. setTag must be called before the request is built.
 */
package com.baidu.newbridge.requests;

import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.GetStaticsDataEntity;
import com.baidu.newbridge.entity.GetStaticsResponseEntity;
import com.baidu.newbridge.entity.SitesObjectEntity;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.utils.DebugSetConfig;
import com.common.volley.http.AbstractRequester;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.HttpRequestData;
import com.common.volley.http.IParser;
import com.common.volley.http.JsonParser;
import com.google.gson.Gson;

public class GetStaticsDataRequest extends AbstractRequester {

    /**
     * Must be non-null by the time createParser or createSendData runs, since both call tag.equals
     * on it.
     */
    private String tag;

    /**
     * Leaves the entity null, which suits mobile/allSites because that tag never serializes it.
     */
    public GetStaticsDataRequest() {

    }
    private GetStaticsDataEntity getStaticsDataEntity;

    public GetStaticsDataRequest(GetStaticsDataEntity getStaticsDataEntity) {
        this.getStaticsDataEntity = getStaticsDataEntity;
    }

    @Override
    protected IParser<BaseResponse> createParser() {
        // Any tag other than the four listed here returns null.
        if (tag.equals("mobile/getReport")) {
            return new JsonParser(GetStaticsDataRespose.class);
        } else if (tag.equals("mobileCount/getReport")) {
            return new JsonParser(GetStaticsDataRespose.class);
        } else if (tag.equals("mobileRank/getReport")) {
            return new JsonParser(GetStaticsDataRespose.class);
        } else if (tag.equals("mobile/allSites")) {
            return new JsonParser(GetStaticsSiteDataResponse.class);
        } else {
            return null;
        }

    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData httpRequestData = new HttpRequestData();
        // For tag "mobileRank/getReport", the URL becomes the base web URL followed by
        // mobileRank/getReport.action.
        httpRequestData.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + tag + ".action");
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
        Gson gson = new Gson();
        // Only the report tags post the entity; for mobile/allSites the request carries just the
        // cookie and the header.
        if (tag.equals("mobile/getReport") || tag.equals("mobileCount/getReport") || tag.equals("mobileRank/getReport")) {
            httpRequestData.addPostParam("reqParam", gson.toJson(getStaticsDataEntity));
        }
        return httpRequestData;
    }

    public static class GetStaticsDataRespose extends BaseResponse {

        /**
         * Starts at -1, so a reply that leaves status unset reads as a failure.
         */
        public int status = -1;
        public GetStaticsResponseEntity data;

        @Override
        public boolean isSuccess() {
            return status == 0;
        }
    }

    /**
     * Has no isSuccess override, unlike the report response, so BaseResponse decides success.
     */
    public static class GetStaticsSiteDataResponse extends BaseResponse {
        public int status;
        public SitesObjectEntity data;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
