/*
 * Decodes the reply to an invite as a session MsgBody and copies its reason into the base error
 * reason, keeping the message for createProtolBody.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.sess.nano.SessBody;

/**
 * 邀请客服/访客的回复
 */
public class SendInviteResponse extends BLinkBaseResponse {

    private static final String TAG = "SendInviteResponse";
    private SessBody.MsgBody msgBody;

    @Override
    protected String createProtolBody() {
        if (msgBody != null) {
            return msgBody.toString();
        }
        return "";
    }

    @Override
    protected void parseData(final byte[] pollMsgs) {
        try {
            // A null body marks the response failed with error type 10 and a fixed reason before
            // any decoding is tried.
            if (pollMsgs == null) {
                setSuccess(false);
                setErrorReason("???????????body????");
                setErrorType(10);
                return;
            }

            msgBody = SessBody.MsgBody.parseFrom(pollMsgs);
            setErrorReason(new String(msgBody.getReason()));
        } catch (Exception e) {
            // Decode errors are only logged, leaving msgBody and the success flag as they were.
            BlkLogUtil.e(TAG, e.toString());
        }
    }
}
