/*
 * One message content with sender and receiver accounts and roles, a message id, text, type,
 * timestamp, read flag, eid, site id, adata and a history flag. Instances are filled through
 * setters. MessageTimeComparator orders them by timestamp, so a list of messages can be sorted
 * into time order.
 */
package com.baidu.blink.entity;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 一条消息内容（对应协议中的一个content）
 */
public class BlkMessage implements Serializable {
    /**
     * from and to are stored by reference. toString prints them through BlkAccount's own toString.
     */
    private BlkAccount from;
    private BlkAccount to;
    private int fromRole;
    private int toRole;
    private long msgid;
    private String content;
    private int msgType;
    private long timestamp;
    private int read;
    private int eid;
    private long siteId;
    private String adata;
    private boolean historyMessage;

    /**
     * 按时间戳升序
     */
    public static class MessageTimeComparator implements Comparator<BlkMessage> {
        @Override
        public int compare(BlkMessage lhs, BlkMessage rhs) {
            // Compares with < and == instead of subtracting, so large timestamps cannot overflow
            // into a wrong sign. For example, 5 against 9 gives -1, 9 against 5 gives 1, and 9
            // against 9 gives 0. Because equal timestamps return 0, a stable sort such as
            // Collections.sort keeps their input order. A null message throws
            // NullPointerException.
            return lhs.timestamp < rhs.timestamp ? -1 : (lhs.timestamp == rhs.timestamp ? 0 : 1);
        }
    }

    public BlkAccount getFrom() {
        return from;
    }

    public void setFrom(BlkAccount from) {
        this.from = from;
    }

    public BlkAccount getTo() {
        return to;
    }

    public void setTo(BlkAccount to) {
        this.to = to;
    }

    public int getFromRole() {
        return fromRole;
    }

    public void setFromRole(int fromRole) {
        this.fromRole = fromRole;
    }

    public int getToRole() {
        return toRole;
    }

    public void setToRole(int toRole) {
        this.toRole = toRole;
    }

    public long getMsgid() {
        return msgid;
    }

    public void setMsgid(long msgid) {
        this.msgid = msgid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public long getSiteId() {
        return siteId;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public String getAdata() {
        return adata;
    }

    public void setAdata(String adata) {
        this.adata = adata;
    }

    public boolean isHistoryMessage() {
        return historyMessage;
    }

    public void setHistoryMessage(boolean historyMessage) {
        this.historyMessage = historyMessage;
    }

    @Override
    public String toString() {
        // Prints every field, including historyMessage, on one line for logging.
        return "BlkMessage{from=" + from + ", to=" + to + ", fromRole=" + fromRole + ", toRole=" + toRole
                + ", msgid=" + msgid + ", content='" + content + "', msgType=" + msgType + ", timestamp=" + timestamp
                + ", read=" + read + ", eid=" + eid + ", siteId=" + siteId + ", adata='" + adata
                + "', historyMessage=" + historyMessage + '}';
    }
}
