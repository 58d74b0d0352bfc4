/*
 * Serializable error report for the interface: an error type, a numeric code, a description and
 * the id of the related message. Each field is set separately through its setter.
 */
package com.baidu.blink.entity;

import java.io.Serializable;

/**
 * 交给界面的错误信息
 */
public class BlkErrorResponse implements Serializable {
    private int errorType;
    private int errorCode;
    private String errorDesc;
    /**
     * Stays 0 unless setMessageId is called, so a 0 value cannot be told apart from an unset id.
     */
    private long messageId;

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    @Override
    public String toString() {
        return "BlkErrorResponse{errorType=" + errorType + ", errorCode=" + errorCode + ", errorDesc='" + errorDesc
                + "', messageId=" + messageId + '}';
    }
}
