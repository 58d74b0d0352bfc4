/*
 * Serializable result of a successful login: a status, a reserved string, a nickname, a token, a
 * uid and a message id. Each is set through its own setter.
 */
package com.baidu.blink.entity;

import java.io.Serializable;

/**
 * 登录成功的结果
 */
public class BlkLoginResult implements Serializable {
    private int status;
    private String reserved;
    private String nickName;
    private String token;
    private String uid;
    /**
     * A long that defaults to 0 until setMsgid is called.
     */
    private long msgid;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReserved() {
        return reserved;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getMsgid() {
        return msgid;
    }

    public void setMsgid(long msgid) {
        this.msgid = msgid;
    }

    @Override
    public String toString() {
        // Each string field is quoted, so an unset one shows as 'null', e.g. token='null' before
        // setToken is called.
        return "BlkLoginResult{status=" + status + ", reserved='" + reserved + "', nickName='" + nickName
                + "', token='" + token + "', uid='" + uid + "', msgid=" + msgid + '}';
    }
}
