// Stand-in for the speech SDK's ErrorParser: the err_no of a server answer, {result: {err_no}} or
// {idxs: [{result: {err_no}}]}; -1002 when the answer is not such JSON.
package com.baidu.voicerecognition.android;

import org.json.JSONException;
import org.json.JSONObject;

final class ErrorParser {

    static int parseErrorCode(String answer) {
        try {
            JSONObject json = new JSONObject(answer);
            if (json.has("idxs")) {
                json = json.getJSONArray("idxs").getJSONObject(0);
            }
            return json.getJSONObject("result").optInt("err_no");
        } catch (JSONException e) {
            return -1002;
        }
    }
}
