/*
 * Serializable holder pairing a session id with an int hasMore value and a list of BlkNtfMessage
 * objects. The only constructor requires all three values, setters can replace them, and toString
 * prints each field with the session id in quotes.
 */
package com.baidu.blink.entity;

import java.io.Serializable;
import java.util.List;

public class BlkSidMessage implements Serializable {

    /**
     * 能与接待者聊天的历史消息
     */

    private String sessionId;
    private int hasMore;
    private List<BlkNtfMessage> messageList;

    /**
     * There is no no-argument constructor here, so every instance starts from these three values.
     */
    public BlkSidMessage(String sessionId, int hasMore, List<BlkNtfMessage> messageList) {
        this.sessionId = sessionId;
        this.hasMore = hasMore;
        this.messageList = messageList;
    }

    public List<BlkNtfMessage> getMessageList() {
        return messageList;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Returns the int as stored; the is-prefix does not make it a boolean.
     */
    public int isHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public void setMessageList(List<BlkNtfMessage> messageList) {
        this.messageList = messageList;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("BlkSidMessage{");
        sb.append("sessionId='").append(sessionId).append('\'');
        sb.append(", hasMore=").append(hasMore);
        sb.append(", messageList=").append(messageList);
        sb.append('}');
        return sb.toString();
    }
}
