/*
 * Decodes a session MsgBody for an incoming invitation and builds a different status object
 * depending on the sender type in fromtype. state is typed as Object, so callers must check the
 * runtime type before casting. The reason is copied into the error reason for both success and
 * failure.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.entity.BlkAccount;
import com.baidu.blink.entity.BlkCsrStatus;
import com.baidu.blink.entity.BlkNtfVisitorStatus;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.sess.nano.SessBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收到一个邀请的回复
 */
public class VisitorInviteResponse extends BLinkBaseResponse {

    private static final String TAG = VisitorInviteResponse.class.getSimpleName();
    /** 返回状态 由fromType 决定*/
    private Object state;
    private SessBody.MsgBody msgBody;

    @Override
    protected String createProtolBody() {
        if (msgBody != null) {
            return msgBody.toString();
        }
        return "";
    }

    /**
     * Returns a BlkNtfVisitorStatus when fromtype was 1 and a BlkCsrStatus when it was 0. It
     * returns null for any other fromtype or when parsing stopped early on a fresh instance.
     */
    public Object getState() {
        return state;
    }

    @Override
    protected void parseData(byte[] pollMsgs) {
        try {
            if (pollMsgs == null) {
                setSuccess(false);
                setErrorReason("???????????body????");
                setErrorType(10);
                return;
            }

            msgBody = SessBody.MsgBody.parseFrom(pollMsgs);
            // The reason is copied before the success check so a failed reply still exposes the
            // server's reason text.
            setErrorReason(new String(msgBody.getReason()));
            // A failed response builds neither status object.
            if (!isSuccess()) {
                return;
            }
            int fromtype = msgBody.fromtype;
            // fromtype 1 builds a visitor status from the sender's id and auth type plus eid,
            // reason, session id, adata and sinfo.
            if (fromtype == 1) {
                BlkNtfVisitorStatus vStat4csr = new BlkNtfVisitorStatus();
                BlkAccount visitor = new BlkAccount();
                visitor.setUserName(new String(msgBody.from.id));
                visitor.setAuthType(msgBody.from.authtype);
                vStat4csr.setAccount(visitor);
                vStat4csr.setEid(msgBody.eid);
                vStat4csr.setReason(new String(msgBody.getReason()));
                vStat4csr.setSessionId(new String(msgBody.getSessionid()));
                vStat4csr.setAdata(new String(msgBody.getAdata()));
                vStat4csr.setSinfo(new String(msgBody.getSinfo()));
                this.state = vStat4csr;
            } else if (fromtype == 0) {
                BlkCsrStatus cStat4vsr = new BlkCsrStatus();
                BlkAccount csr = new BlkAccount();
                csr.setUserName(new String(msgBody.from.id));
                csr.setAuthType(msgBody.from.authtype);
                cStat4vsr.setAccount(csr);
                cStat4vsr.setEid(msgBody.eid);
                List<String> list = new ArrayList<String>();
                list.add(new String(msgBody.getSessionid()));
                cStat4vsr.setSessioinIds(list);
                cStat4vsr.setAdata(new String(msgBody.getAdata()));
                cStat4vsr.setSinfo(new String(msgBody.getSinfo()));
                this.state = cStat4vsr;
            }
        } catch (Exception e) {
            // Any decode or field error is logged and state keeps whatever it held before.
            BlkLogUtil.e(TAG, e.toString());
        }
    }
}
