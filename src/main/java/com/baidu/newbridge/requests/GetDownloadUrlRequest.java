/*
 * Builds the POST that asks the server for a file's download URL, and maps the JSON reply onto
 * GetDownloadUrlResponse. The bcs name and file type go as one JSON string in reqParam, with the
 * user's token and id as cookies.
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
 * Asks for the download URL of a stored file by its bcs name. The URL comes back percent-encoded.
 */
public class GetDownloadUrlRequest extends AbstractRequester {

    /**
     * Values sent as fileType in the request.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_VOICE = 1;

    private final String bcsName;
    private final int fileType;

    public GetDownloadUrlRequest(String bcsName, int fileType) {
        this.bcsName = bcsName;
        this.fileType = fileType;
    }

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser<GetDownloadUrlResponse>(GetDownloadUrlResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData data = new HttpRequestData();
        // The server base comes from DebugSetConfig's current web URL, with the action path
        // appended.
        data.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "file/getDownloadUrl.action");
        data.setAppUrl(true);
        data.setGet(false);
        User user = UserManager.getInstance().getUser();
        // With no logged-in user, no cookie is set and the request goes out without one.
        if (user != null) {
            StringBuffer cookies = new StringBuffer();
            cookies.append("__cookies_token__=").append(user.getToken()).append(";");
            cookies.append("USERID=").append(user.getUid());
            data.setCookie(cookies.toString());
        }
        JSONObject param = new JSONObject();
        try {
            param.put("bcsName", bcsName);
            param.put("fileType", fileType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole parameter object travels as a single form field that holds its JSON text.
        data.addPostParam("reqParam", param.toString());
        return data;
    }

    public static class GetDownloadUrlResponse extends BaseResponse {
        /**
         * Stays -1 unless the reply sets it, so a reply without a status counts as a failure.
         */
        public int status = -1;
        public DownloadUrl data;

        public DownloadUrl getData() {
            return data;
        }

        @Override
        public boolean isSuccess() {
            // Only status is checked, so data can still be null when status is 0.
            return status == 0;
        }

        public static class DownloadUrl {
            public String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
