/*
 * Shared, serializable base for visitor and consultant entries. It holds an account plus status,
 * info, device, eid and nickname, each with a plain getter and setter. Subclasses add their own
 * fields and wrap this class's toString text.
 */
package com.baidu.blink.entity;

import java.io.Serializable;

/**
 * 访客与顾问的公共信息。info为JSON文本（peers/from/to）
 */
public class BlkBaseUser implements Serializable {
    /**
     * These fields are protected so subclasses can use them directly. setAccount stores the given
     * object itself, not a copy.
     */
    protected BlkAccount account;
    protected int status;
    protected String info;
    protected int device;
    protected int eid;
    protected String nickname;

    public BlkAccount getAccount() {
        return account;
    }

    public void setAccount(BlkAccount account) {
        this.account = account;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String toString() {
        // Prints the fields without a class name or braces so subclasses can wrap the text, e.g.
        // BlkCsr{account=null, status=0, info='null', ...}.
        return "account=" + account + ", status=" + status + ", info='" + info + "', device=" + device
                + ", eid=" + eid + ", nickname='" + nickname + '\'';
    }
}
