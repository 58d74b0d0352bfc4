/*
 * Builds a POST request that either deletes a left message or marks it with a dispose value. The
 * tag picks the endpoint and the fields of a JSON body, which is sent as the single post param
 * reqParam. The request also carries a data-type json header and the login cookie when a user
 * exists.
 */
package com.baidu.newbridge.requests;

import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.MsgListItemEntity;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.utils.DebugSetConfig;
import com.common.volley.http.AbstractRequester;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.HttpRequestData;
import com.common.volley.http.IParser;
import com.common.volley.http.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteOrDisposeMsgRequest extends AbstractRequester {
    private MsgListItemEntity msgListItemEntity;
    private String tag;

    public DeleteOrDisposeMsgRequest(MsgListItemEntity msgListItemEntity, String tag) {
        this.msgListItemEntity = msgListItemEntity;
        this.tag = tag;
    }

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser(GetDeletedMsgListResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData data = new HttpRequestData();
        String currentWebUrl = DebugSetConfig.getInstance().getCurrentWebUrl();
        // Only the exact tag "delete" goes to delete.action. Every other tag, including "dispose",
        // goes to mark.action.
        String urlPath = "delete".equals(tag) ? "mobileBook/delete.action" : "mobileBook/mark.action";
        String url = currentWebUrl + urlPath;
        data.setUrl(url);
        data.setAppUrl(true);
        data.setGet(false);
        data.addHeader("data-type", "json");

        User user = UserManager.getInstance().getUser();
        if (user != null) {
            String token = user.getToken();
            StringBuffer buffer = new StringBuffer();
            buffer.append("__cookies_token__=").append(token).append(";");
            String uid = user.getUid();
            buffer.append("USERID=").append(uid);
            data.setCookie(buffer.toString());
        }

        JSONObject reqParam = new JSONObject();

        // msgId, and dispose when disposing, must be decimal integer text, because
        // Integer.parseInt accepts nothing else.
        if ("delete".equals(tag)) {
            try {
                reqParam.put("msgId", Integer.parseInt(msgListItemEntity.msgId));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("dispose".equals(tag)) {
            try {
                reqParam.put("msgId", Integer.parseInt(msgListItemEntity.msgId));
                reqParam.put("dispose", Integer.parseInt(msgListItemEntity.dispose));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The JSON body is sent as one form field. For example, deleting message "7" sends
        // reqParam={"msgId":7}.
        data.addPostParam("reqParam", reqParam.toString());

        return data;
    }

    public static class GetDeletedMsgListResponse extends BaseResponse {
        /**
         * status defaults to -1, so a body without a status field keeps -1.
         */
        public int status = -1;
    }
}
