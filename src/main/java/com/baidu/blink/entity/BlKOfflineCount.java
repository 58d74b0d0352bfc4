/*
 * Serializable holder that pairs a sender account with its offline message count, role, a start
 * and end time, and a fetch type. The same object is reused as the condition for fetching offline
 * or history messages. Every field stays zero or null until its setter is called. toString prints
 * all fields for logging.
 */
package com.baidu.blink.entity;

import java.io.Serializable;

/**
 * 按发送者统计的离线消息数，也用作拉取离线/历史消息的条件
 */
public class BlKOfflineCount implements Serializable {
    /**
     * Stored by reference. toString shows it through BlkAccount's own toString.
     */
    private BlkAccount account;
    private int count;
    private int role;
    private long starttime;
    private long endtime;
    /** 见 Offline.GetMsgType */
    private int getMsgType;

    public BlkAccount getAccount() {
        return account;
    }

    public void setAccount(BlkAccount account) {
        this.account = account;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public int getGetMsgType() {
        return getMsgType;
    }

    public void setGetMsgType(int getMsgType) {
        this.getMsgType = getMsgType;
    }

    @Override
    public String toString() {
        return "BlKOfflineCount{account=" + account + ", count=" + count + ", role=" + role + ", starttime="
                + starttime + ", endtime=" + endtime + ", getMsgType=" + getMsgType + '}';
    }
}
