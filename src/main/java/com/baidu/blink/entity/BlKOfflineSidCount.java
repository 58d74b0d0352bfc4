/*
 * Serializable pair of a session id and its offline message count. The id starts null and the
 * count zero, and toString quotes the id.
 */
package com.baidu.blink.entity;

import java.io.Serializable;

/**
 * 按会话统计的离线消息数
 */
public class BlKOfflineSidCount implements Serializable {
    private String sessionId;
    private int count;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "BlKOfflineSidCount{sessionId='" + sessionId + "', count=" + count + '}';
    }
}
