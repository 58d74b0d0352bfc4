package com.common.volley.http;

/**
 * Base of every HTTP reply. retcode is set by the requester: 200 parsed, -1 volley error, -3 bad
 * JSON. Subclasses declare their own status and data fields.
 */
public class BaseResponse {

    private int retcode;
    private String contentMd5;
    private String statusInfo;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public String getContentMd5() {
        return contentMd5;
    }

    public void setContentMd5(String contentMd5) {
        this.contentMd5 = contentMd5;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public boolean isSuccess() {
        return retcode == 200;
    }
}
