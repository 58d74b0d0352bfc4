/*
 * Decodes an agent status notification. Its user id and auth type, eid, nickname, device and
 * status are copied into a new BlkCsrStatus, which is exposed as ntfCsrState.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.entity.BlkAccount;
import com.baidu.blink.entity.BlkCsrStatus;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.login_protocol.nano.Login;

/**
 * 顾问状态变化通知
 */
public class NtfCsrStateResponse extends BLinkBaseResponse {

    private Login.notify_agt_stat agtStat;
    /**
     * This is assigned only after every field has been copied, so a decode failure partway through
     * leaves the previous value rather than a half-filled one.
     */
    public BlkCsrStatus ntfCsrState;

    @Override
    protected String createProtolBody() {
        return agtStat != null ? agtStat.toString() : "";
    }

    @Override
    protected void parseData(byte[] data) {
        try {
            agtStat = Login.notify_agt_stat.parseFrom(data);
            BlkCsrStatus csr = new BlkCsrStatus();
            // Byte fields are turned into strings with the platform default charset.
            csr.setAccount(new BlkAccount(new String(agtStat.user.id), agtStat.user.authtype));
            csr.setEid(agtStat.eid);
            csr.setNickname(new String(agtStat.nickname));
            csr.setDevice(agtStat.device);
            csr.setStatus(agtStat.status);
            ntfCsrState = csr;
        } catch (Exception e) {
            BlkLogUtil.e("NtfCsrStateResponse", e.toString());
        }
    }
}
