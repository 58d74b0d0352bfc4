/*
 * Serves as a generic session reply: it decodes the body as a session MsgBody into the protected
 * msgBody, which createProtolBody then prints.
 */
package com.baidu.blink.msg.response;

import com.baidu.protol.sess.nano.SessBody;

/**
 * Sess 包中的数据 包括邀接收请求回复，发起请求回复，邀请结果通知，结束通知，Error
 */
public class SessBodyResponse extends BLinkBaseResponse {

    private static final String TAG = "SessBodyResponse";

    /**
     * PreInputResponse and SendByeResponse override parseData and declare their own msgBody, so
     * for them this field is not filled.
     */
    protected SessBody.MsgBody msgBody;

    @Override
    protected String createProtolBody() {
        if (msgBody != null) {
            return msgBody.toString();
        }
        return "";
    }

    @Override
    protected void parseData(byte[] data) {
        try {
            // Skips decoding when the base class already marks the response as failed.
            if (!isSuccess()) {
                return;
            }
            msgBody = SessBody.MsgBody.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
