/*
 * Parses the auto-reply JSON body into a GetAutoReplayResponse with a list of per-site welcome
 * replies. When data is empty, status is non-zero or any exception occurs, it returns a plain
 * BaseResponse with retcode -3 instead.
 */
package com.baidu.newbridge.requests;

import android.text.TextUtils;

import com.baidu.newbridge.utils.LogUtil;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class AutoReplayParser implements IParser<BaseResponse> {
    @Override
    public BaseResponse parse(String data, int statusCode) {
        BaseResponse base = new BaseResponse();
        // Fallback result with retcode -3, returned whenever response ends up null.
        base.setRetcode(-3);
        GetAutoReplayRequest.GetAutoReplayResponse response = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject baseObj = new JSONObject(data);
                response = new GetAutoReplayRequest.GetAutoReplayResponse();
                response.status = baseObj.optInt("status");
                // Only status 0 keeps the response. Any other status discards it in favour of the
                // fallback.
                if (response.status == 0) {
                    JSONObject dataObj = baseObj.optJSONObject("data");
                    if (dataObj != null) {
                        JSONArray listArray = dataObj.optJSONArray("dataList");
                        // dataList is assigned only for a non-empty array. With no data object or
                        // an empty list, the response is returned without it.
                        if (listArray != null && listArray.length() > 0) {
                            GetAutoReplayRequest.GetAutoReplayResponse.ReplayItem[] items
                                    = new GetAutoReplayRequest.GetAutoReplayResponse.ReplayItem[listArray.length()];
                            for (int i = 0; i < items.length; i++) {
                                JSONObject obj = listArray.getJSONObject(i);
                                GetAutoReplayRequest.GetAutoReplayResponse.ReplayItem item =
                                        new GetAutoReplayRequest.GetAutoReplayResponse.ReplayItem();
                                item.siteId = obj.optString("siteId");
                                if (!obj.isNull("welcomeWords")) {
                                    String welcomeWord = obj.getString("welcomeWords");
                                    if (welcomeWord != null) {
                                        // welcomeWords is JSON text wrapped in paragraph tags, so
                                        // the tags are stripped before parsing. For example,
                                        // <p>{"content":"Hi"}</p> yields content "Hi".
                                        welcomeWord = welcomeWord.replaceAll("<p>", "").replaceAll("</p>", "");
                                        JSONObject wordObj = new JSONObject(welcomeWord);
                                        item.content = wordObj.optString("content");
                                    }
                                    items[i] = item;
                                }
                            }
                            response.dataList = items;
                        }
                    }
                } else {
                    response = null;
                }
            }
        } catch (Exception e) {
            // An exception anywhere discards a partly built response, so callers get either a full
            // parse or the fallback.
            response = null;
            LogUtil.e("JsonParser", "exception while parsing json string:" + data, e);
        }
        if (response != null) {
            return response;
        } else {
            return base;
        }
    }
}
