/*
 * One notification for a session: its id, a reason, a type that tells messages from errors, a list
 * of BlkMessage entries, a system time, adata, sinfo, and whether another account sent it. Callers
 * fill it through setters, except isOther, which is a public field assigned directly.
 */
package com.baidu.blink.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个会话消息包。ntfMessageType: 0 消息, 1 错误
 */
public class BlkNtfMessage implements Serializable {
    private String sessionId;
    private String reason;
    private int ntfMessageType;
    /**
     * Starts empty, so messages can be added directly. setMessageList stores the given list
     * itself.
     */
    private List<BlkMessage> messageList = new ArrayList<BlkMessage>();
    private long systime;
    private String adata;
    private String sinfo;
    /** 是否是其他账号发送的消息 0本账号 1其他账号 */
    public int isOther;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getNtfMessageType() {
        return ntfMessageType;
    }

    public void setNtfMessageType(int ntfMessageType) {
        this.ntfMessageType = ntfMessageType;
    }

    public List<BlkMessage> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<BlkMessage> messageList) {
        this.messageList = messageList;
    }

    public long getSystime() {
        return systime;
    }

    public void setSystime(long systime) {
        this.systime = systime;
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
        // isOther is printed here even though it has no getter.
        return "BlkNtfMessage{sessionId='" + sessionId + "', reason='" + reason + "', ntfMessageType="
                + ntfMessageType + ", messageList=" + messageList + ", systime=" + systime + ", adata='" + adata
                + "', sinfo='" + sinfo + "', isOther=" + isOther + '}';
    }
}
