/*
 * Session status notification. It holds the account involved with its eid and role, a reason,
 * adata, sinfo, the session id, the site id, the status code and the list of participant changes.
 * Every field is set through its own setter and read back unchanged. changeNodes starts as an
 * empty list, while the other objects stay null until set.
 */
package com.baidu.blink.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 会话状态通知。sessStatus: 1 会话建立, 2 拒绝建立, 4 结束
 */
public class BlkNtfSessionStatus implements Serializable {
    private BlkAccount account;
    private int eid;
    private int role;
    private String reason;
    private String adata;
    private String sinfo;
    private String sessionId;
    private long siteId;
    /**
     * Holds one of the codes listed in the class comment, such as 4 when the session ends. Any int
     * is stored as given.
     */
    private int sessStatus;
    /**
     * Empty by default, so nodes can be added directly. The setter may replace it with another
     * list or with null.
     */
    private List<BlkChangeSessionNode> changeNodes = new ArrayList<BlkChangeSessionNode>();

    public BlkAccount getAccount() {
        return account;
    }

    public void setAccount(BlkAccount account) {
        this.account = account;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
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

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getSiteId() {
        return siteId;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public int getSessStatus() {
        return sessStatus;
    }

    public void setSessStatus(int sessStatus) {
        this.sessStatus = sessStatus;
    }

    public List<BlkChangeSessionNode> getChangeNodes() {
        return changeNodes;
    }

    public void setChangeNodes(List<BlkChangeSessionNode> changeNodes) {
        this.changeNodes = changeNodes;
    }

    @Override
    public String toString() {
        // Prints every field, including the nested change nodes, on one line for logging.
        return "BlkNtfSessionStatus{account=" + account + ", eid=" + eid + ", role=" + role + ", reason='" + reason
                + "', adata='" + adata + "', sinfo='" + sinfo + "', sessionId='" + sessionId + "', siteId=" + siteId
                + ", sessStatus=" + sessStatus + ", changeNodes=" + changeNodes + '}';
    }
}
