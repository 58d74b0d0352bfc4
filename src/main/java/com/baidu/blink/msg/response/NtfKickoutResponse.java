/*
 * Decodes a kick-out notification into the public kickOutReason and reserved fields, and keeps the
 * raw message for body printing.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.login_protocol.nano.Login;

/**
 * 被踢下线通知。kickOutReason: 1 被其他客户端踢下线, 2 超时
 */
public class NtfKickoutResponse extends BLinkBaseResponse {

    private Login.notify_kickout kickout;
    public int kickOutReason;
    public String reserved;

    @Override
    protected String createProtolBody() {
        return kickout != null ? kickout.toString() : "";
    }

    @Override
    protected void parseData(byte[] data) {
        try {
            kickout = Login.notify_kickout.parseFrom(data);
            kickOutReason = kickout.reason;
            reserved = new String(kickout.getReserved());
        } catch (Exception e) {
            BlkLogUtil.e("NtfKickoutResponse", e.toString());
        }
    }
}
