/*
 * Serializable record of one participant's change within a session. It holds the account, the
 * right and status before and after the change, and a change type. Each pre/cur pair lets a reader
 * compare old and new values. The ints default to zero and the account to null until their setters
 * run.
 */
package com.baidu.blink.entity;

import java.io.Serializable;

/**
 * 会话中一个参与者的权限与状态变化
 */
public class BlkChangeSessionNode implements Serializable {
    private BlkAccount blkAccount;
    private int preRight;
    private int preStat;
    private int curRight;
    private int curStat;
    /**
     * Any int is stored as given, and no value is checked here.
     */
    private int changeSessionType;

    public BlkAccount getBlkAccount() {
        return blkAccount;
    }

    public void setBlkAccount(BlkAccount blkAccount) {
        this.blkAccount = blkAccount;
    }

    public int getPreRight() {
        return preRight;
    }

    public void setPreRight(int preRight) {
        this.preRight = preRight;
    }

    public int getPreStat() {
        return preStat;
    }

    public void setPreStat(int preStat) {
        this.preStat = preStat;
    }

    public int getCurRight() {
        return curRight;
    }

    public void setCurRight(int curRight) {
        this.curRight = curRight;
    }

    public int getCurStat() {
        return curStat;
    }

    public void setCurStat(int curStat) {
        this.curStat = curStat;
    }

    public int getChangeSessionType() {
        return changeSessionType;
    }

    public void setChangeSessionType(int changeSessionType) {
        this.changeSessionType = changeSessionType;
    }

    @Override
    public String toString() {
        return "BlkChangeSessionNode{blkAccount=" + blkAccount + ", preRight=" + preRight + ", preStat=" + preStat
                + ", curRight=" + curRight + ", curStat=" + curStat + ", changeSessionType=" + changeSessionType + '}';
    }
}
