/*
 * Fetches the visitors who have left, posting a fixed device parameter with the stored user's
 * session cookie, and builds Visitor objects from the reply by hand rather than through
 * JsonParser. createSendData builds the POST, and createParser returns the inner parser. The
 * parser reads data.visitor, forces each entry to the leave status, and then overlays the leave
 * time and chat count from nested objects. The parser also reads the current user again, to
 * compare it with each visitor's current receiver. A reply counts as success only when at least
 * one visitor object was parsed, because status is switched to 0 inside the loop.
 */
package com.baidu.newbridge.requests;

import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.logic.ConversationLogic;
import com.baidu.newbridge.utils.DebugSetConfig;
import com.baidu.newbridge.utils.DateUtil;
import com.common.volley.http.AbstractRequester;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.HttpRequestData;
import com.common.volley.http.IParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetLeaveVisitorListRequest extends AbstractRequester {

    private static final String TAG = GetLeaveVisitorListRequest.class.getSimpleName();

    @Override
    protected IParser<BaseResponse> createParser() {
        return new GetLeaveVisitorListParser();
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData httpRequestData = new HttpRequestData();
        httpRequestData.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "/visitor/leavedList.action");
        httpRequestData.setAppUrl(true);
        httpRequestData.setGet(false);
        // reqParam is JSON text built by concatenation; with the literal 0 it reads {"device":0}.
        httpRequestData.addPostParam("reqParam", "{\"device\":" + 0 + "}");
        // The cookie is attached only when a user is stored, so without one the request goes out
        // with no session cookie. For token "abc" and uid "42", the cookie value becomes
        // __cookies_token__=abc;USERID=42.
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
        return httpRequestData;
    }

    public static class GetLeaveVisitorListResponse extends BaseResponse {

        /**
         * Starts at -1, so a reply that fails to parse or has no visitors reports isSuccess false.
         */
        public int status = -1;
        public String statusInfo;
        /**
         * Pre-filled, so callers can read data.visitor without a null check even when parsing
         * fails.
         */
        public Data data = new Data();

        @Override
        public boolean isSuccess() {
            return status == 0;
        }

        public static class Data {
            public int limit;
            public List<Visitor> visitor = new ArrayList<Visitor>();

        }
    }

    /**
     * Non-static, so each parser holds a reference to its outer request; createParser creates a
     * new one on every call.
     */
    public class GetLeaveVisitorListParser implements IParser<BaseResponse> {

        @Override
        public BaseResponse parse(String data, int statusCode) {
            GetLeaveVisitorListResponse response = new GetLeaveVisitorListResponse();
            User user = UserManager.getInstance().getUser();
            // Empty when no user is stored, so the receiver comparison below then matches only an
            // empty receiveUser.
            String uid = "";
            if (user != null) {
                uid = user.getUid();
            }
            Map<String, Visitor> onlineVisitorMap = new HashMap<String, Visitor>();
            try {
                JSONObject object = new JSONObject(data);
                JSONObject dataObj = object.optJSONObject("data");
                if (dataObj != null) {
                    // getJSONArray throws if the key is missing or is not an array. The outer
                    // catch then returns the response with status still -1.
                    JSONArray visitors = dataObj.getJSONArray("visitor");
                    if (visitors != null) {
                        for (int i = 0; i < visitors.length(); i++) {
                            JSONObject visitorJobj = visitors.getJSONObject(i);
                            if (visitorJobj != null) {
                                Visitor visitor = Visitor.parserVisitorFromJson(visitorJobj, new Visitor());
                                // Every parsed entry is set to the leave status, whatever the JSON
                                // says.
                                visitor.setStatus(Visitor.STATUS_BROWSE_LEAVE);
                                JSONObject leavedInfoObj = visitorJobj.optJSONObject("leavedInfo");
                                if (leavedInfoObj != null) {
                                    // -1 marks a missing or failed parse; in that case cTime keeps
                                    // whatever parserVisitorFromJson set.
                                    long leaveTime = -1;
                                    try {
                                        leaveTime = DateUtil.parseTime("yyyy-MM-dd HH:mm:ss", leavedInfoObj.optString("leavedTime"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (leaveTime != -1) {
                                        visitor.setcTime(leaveTime);
                                    }
                                }
                                JSONObject chatInfo = visitorJobj.optJSONObject("hisChatInfo");
                                if (chatInfo != null) {
                                    // optInt yields 0 when totalChatTimes is absent.
                                    int times = chatInfo.optInt("totalChatTimes");
                                    visitor.chatTime = times;
                                }
                                JSONObject currentChatLog = visitorJobj.optJSONObject("currentChatInfo");
                                if (currentChatLog != null) {
                                    String receiver = currentChatLog.optString("receiveUser");
                                    if (uid.equals(receiver) && ConversationLogic.getInstance().getConversation(visitor.getFromId()) == null) {
                                        onlineVisitorMap.put(visitor.getFromId(), visitor);
                                    }
                                }
                                response.data.visitor.add(visitor);
                                // Set once per visitor, so an empty array leaves status at -1. If
                                // an exception occurs mid-loop, the visitors parsed so far are
                                // kept and status is already 0.
                                response.status = 0;
                            }
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

    }

}
