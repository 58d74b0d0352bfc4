package com.baidu.newbridge.entity;

/**
 * Gson model of a login failure description. errorExt, when present, offers a button that opens
 * okBtnAction.
 */
public class AuthFailInfo {

    private String errorMsg;
    private int errorCode;
    private int errorType;
    public ErrorExt errorExt;

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getErrorType() {
        return errorType;
    }

    public static class ErrorExt {
        public String okBtnText;
        public String okBtnAction;
    }
}
