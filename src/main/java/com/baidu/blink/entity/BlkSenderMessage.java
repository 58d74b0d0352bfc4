/*
 * Serializable holder that groups a BlkAccount with a role, an int hasMore value and a list of
 * BlkNtfMessage objects. It is filled through either constructor or the setters and read back
 * through getters, and toString prints all four fields.
 */
package com.baidu.blink.entity;

import java.io.Serializable;
import java.util.List;

public class BlkSenderMessage implements Serializable {

    private BlkAccount blkAccount;
    /**
     * Held as an int rather than a boolean, so any nonzero value is whatever the caller put in.
     */
    private int hasMore;
    private int role;
    private List<BlkNtfMessage> messageList;

    public BlkSenderMessage() {
    }

    /**
     * The parameter order puts role before hasMore, unlike the field order, so a caller passing
     * two ints must follow this order or the two values swap without any error.
     */
    public BlkSenderMessage(BlkAccount blkAccount, int role, int hasMore, List<BlkNtfMessage> list) {
        super();
        this.hasMore = hasMore;
        this.messageList = list;
        this.blkAccount = blkAccount;
        this.role = role;
    }

    public BlkAccount getBlkAccount() {
        return blkAccount;
    }

    public List<BlkNtfMessage> getMessageList() {
        return messageList;
    }

    public int getRole() {
        return role;
    }

    /**
     * Returns the stored int unchanged, despite the is-prefix.
     */
    public int isHasMore() {
        return hasMore;
    }

    public void setBlkAccount(BlkAccount blkAccount) {
        this.blkAccount = blkAccount;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public void setMessageList(List<BlkNtfMessage> messageList) {
        this.messageList = messageList;
    }

    public void setRole(int role) {
        this.role = role;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("BlkSenderMessage{");
        sb.append("blkAccount=").append(blkAccount);
        sb.append(", hasMore=").append(hasMore);
        sb.append(", role=").append(role);
        sb.append(", messageList=").append(messageList);
        sb.append('}');
        return sb.toString();
    }
}
