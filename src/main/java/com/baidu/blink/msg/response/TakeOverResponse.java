/*
 * Handles the reply to opening or accepting a chat session. It decodes a session MsgBody, copies
 * its reason into the error reason, and builds a BlkNtfSessionStatus holding reason, adata and
 * sinfo as strings.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.entity.BlkNtfSessionStatus;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.sess.nano.SessBody;

/**
 * 打开通聊通话窗，或者，接受通聊通话邀请
 */
public class TakeOverResponse extends BLinkBaseResponse {

    private static final String TAG = TakeOverResponse.class.getSimpleName();

    private BlkNtfSessionStatus state;
    private SessBody.MsgBody msgBody;

    @Override
    protected String createProtolBody() {
        if (msgBody != null) {
            return msgBody.toString();
        }
        return "";
    }

    public BlkNtfSessionStatus getState() {
        return state;
    }

    @Override
    protected void parseData(byte[] pollMsgs) {
        try {
            // A null body is marked failed with error type 10 and a fixed reason, and state is
            // left as it was.
            if (pollMsgs == null) {
                setSuccess(false);
                setErrorReason("???????????body????");
                setErrorType(10);
                return;
            }

            msgBody = SessBody.MsgBody.parseFrom(pollMsgs);
            setErrorReason(new String(msgBody.getReason()));
            // A new status is built after every successful decode, whatever the success flag says,
            // and the reason is stored both here and as the error reason.
            state = new BlkNtfSessionStatus();
            state.setReason(new String(msgBody.getReason()));
            state.setAdata(new String(msgBody.getAdata()));
            state.setSinfo(new String(msgBody.getSinfo()));
        } catch (Exception e) {
            // Decode or field errors are only logged, so state may still be null or hold the value
            // from an earlier parse.
            BlkLogUtil.e(TAG, e.toString());
        }
    }
}
