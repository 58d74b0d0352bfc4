/*
 * Decodes a visitor status notification (Login.notify_vst_stat) into the public ntfVisitorState
 * field. The raw message is kept for getStatus and createProtolBody.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.entity.BlkAccount;
import com.baidu.blink.entity.BlkNtfVisitorStatus;
import com.baidu.protol.login_protocol.nano.Login;

public class NtfVisitorStatusResponse extends BLinkBaseResponse {

    private static final String TAG = "NtfVisitorStatusResponse";

    private Login.notify_vst_stat visitorStat;
    /**
     * Public and read directly by callers. It is created before decoding, so it is non-null once
     * parseData has run, even if decoding then threw.
     */
    public BlkNtfVisitorStatus ntfVisitorState;

    @Override
    protected String createProtolBody() {
        return visitorStat != null ? visitorStat.toString() : "";
    }

    /**
     * Returns the raw protobuf, or null when parseData has not run or parseFrom failed.
     */
    public Login.notify_vst_stat getStatus() {
        return visitorStat;
    }

    @Override
    protected void parseData(byte[] data) {
        try {
            ntfVisitorState = new BlkNtfVisitorStatus();
            visitorStat = Login.notify_vst_stat.parseFrom(data);
            BlkAccount account = new BlkAccount();
            account.setAuthType(visitorStat.user.authtype);
            account.setUserName(new String(visitorStat.user.id));
            ntfVisitorState.setAccount(account);
            ntfVisitorState.setDevice(visitorStat.device);
            ntfVisitorState.setStatus(visitorStat.status);
            ntfVisitorState.setSessionId(new String(visitorStat.getSessionid()));
            ntfVisitorState.setInfo(new String(visitorStat.getVisitorInfo()));
            ntfVisitorState.setSiteId(visitorStat.siteid);
            ntfVisitorState.setReason(new String(visitorStat.getReason()));
            ntfVisitorState.setLastStatus(visitorStat.getLststatus());
        } catch (Exception e) {
            // A failure at any step only prints the stack trace and keeps the fields set up to
            // that point.
            e.printStackTrace();
        }
    }

}
