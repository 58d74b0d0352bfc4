/*
 * Decodes the notice that a running chat was transferred. It reads a session MsgBody, copies its
 * reason into the error reason, and exposes reason, adata and sinfo through a BlkNtfSessionStatus.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.entity.BlkNtfSessionStatus;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.sess.nano.SessBody;

/**
 * 正在通聊，被转接
 */
public class TransferResponse extends BLinkBaseResponse {

    private static final String TAG = TransferResponse.class.getSimpleName();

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
            // With no body, the response fails with error type 10 and a fixed reason, and nothing
            // is decoded.
            if (pollMsgs == null) {
                setSuccess(false);
                setErrorReason("???????????body????");
                setErrorType(10);
                return;
            }

            msgBody = SessBody.MsgBody.parseFrom(pollMsgs);
            setErrorReason(new String(msgBody.getReason()));
            // A new status is created whenever decoding succeeds; the reason appears both in it
            // and in the base error reason.
            state = new BlkNtfSessionStatus();
            state.setReason(new String(msgBody.getReason()));
            state.setAdata(new String(msgBody.getAdata()));
            state.setSinfo(new String(msgBody.getSinfo()));
        } catch (Exception e) {
            // Any exception is only logged, which leaves state null or holding its earlier value.
            BlkLogUtil.e(TAG, e.toString());
        }
    }
}
