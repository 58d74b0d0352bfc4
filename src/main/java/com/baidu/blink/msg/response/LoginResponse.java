/*
 * Decodes a login acknowledgement and keeps it for getUserId and for body printing. Any
 * auth-failure text becomes the error reason, even when the result is zero. A nonzero result marks
 * the response as failed, with error type 10 and that result as the error code.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.login_protocol.nano.Login;

/**
 * 登录应答。失败时 errorReason 为 authfailinfo（JSON）
 */
public class LoginResponse extends BLinkBaseResponse {

    private static final String TAG = "LoginResponse";

    private Login.login_ack loginAck;

    public Login.login_ack getLoginAck() {
        return loginAck;
    }

    public String getUserId() {
        if (loginAck == null || loginAck.user == null) {
            return null;
        }
        return new String(loginAck.user.id);
    }

    @Override
    protected String createProtolBody() {
        return loginAck != null ? loginAck.toString() : "";
    }

    /**
     * Parsed on the error path too, so the failure info reaches the UI.
     */
    @Override
    protected void parseData(byte[] data) {
        try {
            loginAck = Login.login_ack.parseFrom(data);
            if (loginAck.hasAuthfailinfo()) {
                setErrorReason(new String(loginAck.getAuthfailinfo()));
            }
            // Any nonzero result counts as a failure: for example, result 3 gives errorType 10,
            // errorCode 3 and success false.
            if (loginAck.result != 0) {
                setErrorType(10);
                setErrorCode(loginAck.result);
                setSuccess(false);
            }
        } catch (Exception e) {
            // A body that does not decode is only logged; loginAck keeps its previous value and
            // the success flag is left alone.
            BlkLogUtil.e(TAG, e.toString());
        }
    }
}
