/*
 * Serializable reply that bundles messages grouped by session and by sender. A public cmdType
 * names the command that produced the reply.
 */
package com.baidu.blink.entity;

import com.baidu.blink.msg.protocol.BLinkCmdType;

import java.io.Serializable;
import java.util.List;

/**
 * 按会话和按发送者分组的离线消息。cmdType 区分拉取离线消息和拉取会话历史
 */
public class BlkOfflineSidResponse implements Serializable {
    private List<BlkSidMessage> sidMessages;
    private List<BlkSenderMessage> senderMessages;
    /**
     * Not set by the constructor, so it is null until assigned. The two lists are stored as passed
     * and have no setters.
     */
    public BLinkCmdType cmdType;

    public BlkOfflineSidResponse(List<BlkSidMessage> sidMessages, List<BlkSenderMessage> senderMessages) {
        this.sidMessages = sidMessages;
        this.senderMessages = senderMessages;
    }

    public List<BlkSidMessage> getSidMessages() {
        return sidMessages;
    }

    public List<BlkSenderMessage> getSenderMessages() {
        return senderMessages;
    }

    @Override
    public String toString() {
        return "BlkOfflineSidResponse{sidMessages=" + sidMessages + ", senderMessages=" + senderMessages
                + ", cmdType=" + cmdType + '}';
    }
}
