/*
 * Decodes a logout acknowledgement only while the response is still marked successful, and turns a
 * nonzero result into error type 10 with that result as the code.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.login_protocol.nano.Login;

/**
 * 登出应答
 */
public class LogoutResponse extends BLinkBaseResponse {

    private Login.logout_ack ack;

    @Override
    protected String createProtolBody() {
        return ack != null ? ack.toString() : "";
    }

    @Override
    protected void parseData(byte[] data) {
        try {
            // A response that is already marked failed is not decoded, so ack stays null and the
            // printed body is empty.
            if (!isSuccess()) {
                return;
            }
            ack = Login.logout_ack.parseFrom(data);
            if (ack.result != 0) {
                setErrorType(10);
                setErrorCode(ack.result);
                setSuccess(false);
            }
        } catch (Exception e) {
            BlkLogUtil.e("LogoutResponse", e.toString());
        }
    }
}
