/*
 * Extracts the text of a Webmsg.MsgBody and exposes it both as the printable body and through
 * getWebMsg.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.webmsg.nano.Webmsg;

public class NtfWebMessageResponse extends BLinkBaseResponse {

    private static final String TAG = "WebMessageResponse";

    /**
     * Starts empty, so both accessors return an empty string rather than null if decoding fails.
     */
    private String webMsg = "";

    @Override
    protected String createProtolBody() {
        return webMsg;
    }

    public String getWebMsg() {
        return webMsg;
    }

    @Override
    protected void parseData(byte[] data) {
        try {
            Webmsg.MsgBody msgBody = Webmsg.MsgBody.parseFrom(data);
            webMsg = new String(msgBody.msg);
        } catch (Exception e) {
            BlkLogUtil.e(TAG, e.toString());
        }
    }
}
