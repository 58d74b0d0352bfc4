/*
 * Adds lastStatus, reason, adata and sinfo to the fields inherited from BlkVisitorStatus. Each is
 * set through its own setter.
 */
package com.baidu.blink.entity;

/**
 * 访客状态变化通知
 */
public class BlkNtfVisitorStatus extends BlkVisitorStatus {
    private int lastStatus;
    private String reason;
    private String adata;
    private String sinfo;

    public int getLastStatus() {
        return lastStatus;
    }

    public void setLastStatus(int lastStatus) {
        this.lastStatus = lastStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAdata() {
        return adata;
    }

    public void setAdata(String adata) {
        this.adata = adata;
    }

    public String getSinfo() {
        return sinfo;
    }

    public void setSinfo(String sinfo) {
        this.sinfo = sinfo;
    }

    @Override
    public String toString() {
        // Wraps the parent's text, e.g. BlkNtfVisitorStatus{<parent text>, lastStatus=0,
        // reason='null', adata='null', sinfo='null'}.
        return "BlkNtfVisitorStatus{" + super.toString() + ", lastStatus=" + lastStatus + ", reason='" + reason
                + "', adata='" + adata + "', sinfo='" + sinfo + "'}";
    }
}
