/*
 * Mutable user identity made of a user name and an auth type. changeToPb converts it into the
 * protocol User message and builds a new message on each call.
 */
package com.baidu.blink.entity;

import com.baidu.protol.cg.nano.CgTypes;

import java.io.Serializable;

/**
 * 协议中的用户标识：用户名和认证类型
 */
public class BlkAccount implements Serializable {

    private String userName;
    private int authType;

    public BlkAccount() {
    }

    public BlkAccount(String userName, int authType) {
        this.userName = userName;
        this.authType = authType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    /**
     * 转换为协议中的用户
     */
    public CgTypes.User changeToPb() {
        CgTypes.User user = new CgTypes.User();
        // A null userName is sent as an empty byte array instead of failing. getBytes uses the
        // platform default charset, so the bytes depend on that charset.
        user.id = (userName == null ? "" : userName).getBytes();
        user.authtype = authType;
        return user;
    }

    @Override
    public String toString() {
        return "BlkAccount{userName='" + userName + "', authType=" + authType + '}';
    }
}
