/*
 * Builds the POST for one visitor's details and parses the reply by hand into a
 * VisitorInfoResponse. The visitor id, site id and type go as JSON in reqParam, with the user's
 * token and id as cookies. The parser fills status and a Visitor read by
 * Visitor.parserVisitorFromJson, and the response succeeds only when both are present.
 */
package com.baidu.newbridge.requests;

import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.utils.DebugSetConfig;
import com.common.volley.http.AbstractRequester;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.HttpRequestData;
import com.common.volley.http.IParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one visitor's details. type 3 asks for a visitor who has left; the default asks for an
 * online one. The reply's data is read with the same keys as the visitor lists.
 */
public class GetVisitorInfoRequest extends AbstractRequester {

    private final String visitorId;
    private final long siteId;
    private final int type;

    /**
     * Sends type 0, the default query for an online visitor.
     */
    public GetVisitorInfoRequest(String visitorId, long siteId) {
        this(visitorId, siteId, 0);
    }

    public GetVisitorInfoRequest(String visitorId, long siteId, int type) {
        this.visitorId = visitorId;
        this.siteId = siteId;
        this.type = type;
    }

    @Override
    protected IParser<BaseResponse> createParser() {
        return new IParser<BaseResponse>() {
            @Override
            public BaseResponse parse(String source, int protocol) {
                // Made before parsing, so a malformed body still yields a response, with status -1
                // and no visitor, which isSuccess rejects.
                VisitorInfoResponse response = new VisitorInfoResponse();
                try {
                    JSONObject object = new JSONObject(source);
                    // optInt keeps -1 when status is missing or not a number.
                    response.status = object.optInt("status", -1);
                    JSONObject data = object.optJSONObject("data");
                    if (data != null) {
                        // A reply without a data object leaves visitor null, so it fails isSuccess
                        // even with status 0.
                        response.visitor = Visitor.parserVisitorFromJson(data, new Visitor());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return response;
            }
        };
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData data = new HttpRequestData();
        data.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "visitor/info.action");
        data.setAppUrl(true);
        data.setGet(false);
        User user = UserManager.getInstance().getUser();
        // Cookies are added only when a user is logged in.
        if (user != null) {
            StringBuffer cookies = new StringBuffer();
            cookies.append("__cookies_token__=").append(user.getToken()).append(";");
            cookies.append("USERID=").append(user.getUid());
            data.setCookie(cookies.toString());
        }
        JSONObject param = new JSONObject();
        try {
            // The visitor id is sent under the key bid.
            param.put("bid", visitorId);
            // siteId goes as a string, while type goes as a number.
            param.put("siteId", String.valueOf(siteId));
            param.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        data.addPostParam("reqParam", param.toString());
        return data;
    }

    public static class VisitorInfoResponse extends BaseResponse {
        public int status = -1;
        private Visitor visitor;

        public Visitor getVisitor() {
            return visitor;
        }

        @Override
        public boolean isSuccess() {
            return status == 0 && visitor != null;
        }
    }
}
