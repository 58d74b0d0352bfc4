/*
 * Reads the server's acknowledgement of a status change, keeps the returned status, and turns a
 * nonzero result into a failure with error type 10 and the result as error code.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.login_protocol.nano.Login;

public class ChangeStatusResponse extends BLinkBaseResponse {
    private Login.agt_changestat_ack msgBody;
    public int status;

    @Override
    protected void parseData(byte[] data) {
        try {
            // Returns without parsing when the response is already marked failed, as it is on the
            // factory's error path.
            if (!isSuccess()) {
                return;
            }
            msgBody = Login.agt_changestat_ack.parseFrom(data);
            status = msgBody.status;
            if (msgBody.result != 0) {
                this.setErrorType(10);
                setErrorCode(msgBody.result);
                this.setSuccess(false);
            }
        } catch (Exception e) {
            BlkLogUtil.e("", e.toString());
            this.setSuccess(false);
        }
    }


    @Override
    protected String createProtolBody() {
        return msgBody != null ? msgBody.toString() : "";
    }
}
