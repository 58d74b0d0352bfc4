/*
 * Parses the heartbeat ack only while the response is still marked successful. A non-zero result
 * sets error type 10, uses the result as error code and marks failure.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.login_protocol.nano.Login;

/**
 * agt_heartbeat 的应答；非零结果视为失败（客户端随后重连）
 */
public class HeartBeatResponse extends BLinkBaseResponse {

    private Login.agt_heartbeat_ack ack;

    @Override
    protected String createProtolBody() {
        return ack != null ? ack.toString() : "";
    }

    @Override
    protected void parseData(byte[] data) {
        try {
            // An already failed response is left as it is and ack stays null, so the log text is
            // empty.
            if (!isSuccess()) {
                return;
            }
            ack = Login.agt_heartbeat_ack.parseFrom(data);
            if (ack.result != 0) {
                setErrorType(10);
                setErrorCode(ack.result);
                setSuccess(false);
            }
        } catch (Exception e) {
            BlkLogUtil.e("HeartBeatResponse", e.toString());
        }
    }
}
