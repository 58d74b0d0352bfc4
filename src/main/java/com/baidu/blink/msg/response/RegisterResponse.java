/*
 * Reads the one result byte of a register answer. Any value other than RESULT_RESUMED means a
 * login is needed, including the -1 that remains when no data arrives.
 */
package com.baidu.blink.msg.response;

/**
 * Breg 注册应答。数据为头中的1字节结果：1 表示服务端恢复了原连接，无需重新登录；其他值需登录
 */
public class RegisterResponse extends BLinkBaseResponse {

    private static final int RESULT_RESUMED = 1;

    private int result = -1;

    public boolean isNeedLogin() {
        return result != RESULT_RESUMED;
    }

    @Override
    protected String createProtolBody() {
        return "result:" + result;
    }

    @Override
    protected void parseData(byte[] data) {
        if (data != null && data.length > 0) {
            // The byte is signed, so 0xFF reads as -1 and also requires a login.
            result = data[0];
        }
    }
}
