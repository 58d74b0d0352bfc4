/*
 * Submits user feedback: the FeedBackEntity given to the constructor is serialized to JSON with
 * Gson and posted as reqParam to the add-suggestion endpoint, along with the session cookies.
 * Success means status 0.
 */
package com.baidu.newbridge.requests;

import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.FeedBackEntity;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.utils.DebugSetConfig;
import com.common.volley.http.AbstractRequester;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.HttpRequestData;
import com.common.volley.http.IParser;
import com.common.volley.http.JsonParser;
import com.google.gson.Gson;

public class GetFeedBackRequest extends AbstractRequester {

    /**
     * The reference is held until createSendData runs and is serialized only then, so changes made
     * to the entity before the request is built are included.
     */
    private FeedBackEntity feedBackEntity;

    public GetFeedBackRequest(FeedBackEntity feedBackEntity) {
        this.feedBackEntity = feedBackEntity;
    }

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser(GetFeedBackResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData data = new HttpRequestData();
        data.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "mobile/addSuggest.action");
        data.setAppUrl(true);
        data.setGet(false);
        User user = UserManager.getInstance().getUser();
        // Without a logged-in user no cookie is set.
        if (user != null) {
            final String token = user.getToken();
            StringBuffer cookies = new StringBuffer();
            cookies.append("__cookies_token__=").append(token).append(";");
            String uid = user.getUid();
            cookies.append("USERID=").append(uid);
            data.setCookie(cookies.toString());
        }

        // A new Gson is made on each build; the field names of FeedBackEntity become the JSON
        // keys.
        data.addPostParam("reqParam", new Gson().toJson(feedBackEntity));

        return data;
    }

    public static class GetFeedBackResponse extends BaseResponse{
        /**
         * Defaults to -1 so a missing status is a failure.
         */
        public int status = -1;

        @Override
        public boolean isSuccess() {
            return status == 0;
        }

    }
}
