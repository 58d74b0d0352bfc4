/*
 * Decodes a web message body protobuf and keeps its msg field as text, which also serves as the
 * logged protocol body.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.webmsg.nano.Webmsg;

public class SendWebMessageResponse extends BLinkBaseResponse {

    private static final String TAG = "WebMessageResponse";
    // 网页端发送消息
    private String webMsg = "";

    @Override
    protected String createProtolBody() {
        return webMsg;
    }

    public String getWebMsg() {
        return webMsg;
    }

    @Override
    protected void parseData(final byte[] pollMsgs) {
        try {
            // Bodies of failed responses are not decoded, so webMsg keeps its previous value,
            // which is the empty string at first.
            if (!isSuccess()) {
                return;
            }
            Webmsg.MsgBody msgBody = Webmsg.MsgBody.parseFrom(pollMsgs);
            this.webMsg = new String(msgBody.msg);
        } catch (Exception e) {
            // On a decode failure the error is logged and webMsg is left unchanged.
            BlkLogUtil.e(TAG, e.toString());
        }
    }
}
