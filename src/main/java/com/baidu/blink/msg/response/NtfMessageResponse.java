/*
 * Turns the MsgBody decoded by SessBodyResponse into a BlkNtfMessage. Packet-level fields (session
 * id, reason, system time, adata, sinfo) go on the notification itself. Each content entry becomes
 * one BlkMessage, which repeats the packet's sender, receiver, roles, read flag, eid, site id and
 * adata alongside its own text, type and timestamp.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.entity.BlkAccount;
import com.baidu.blink.entity.BlkMessage;
import com.baidu.blink.entity.BlkNtfMessage;
import com.baidu.protol.sess.nano.SessBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息包（SessBody.MsgBody）转为 BlkNtfMessage，每个 content 一条 BlkMessage。
 * 子类只区分命令；彼此不继承，各逻辑按具体类型分发
 */
public abstract class NtfMessageResponse extends SessBodyResponse {

    private BlkNtfMessage blkNtfMessage;

    public BlkNtfMessage getBlkNtfMessage() {
        return blkNtfMessage;
    }

    /**
     * A failed response, or a body that does not parse, leaves getBlkNtfMessage null.
     */
    @Override
    protected void parseData(byte[] data) {
        // The superclass fills msgBody, and everything below reads it, so this call has to come
        // first.
        super.parseData(data);
        if (msgBody == null) {
            return;
        }
        BlkNtfMessage ntfMessage = new BlkNtfMessage();
        ntfMessage.setSessionId(new String(msgBody.getSessionid()));
        ntfMessage.setReason(new String(msgBody.getReason()));
        // The notification type is fixed at 0 for every subclass.
        ntfMessage.setNtfMessageType(0);
        ntfMessage.setSystime(msgBody.getSystime());
        ntfMessage.setAdata(new String(msgBody.getAdata()));
        ntfMessage.setSinfo(new String(msgBody.getSinfo()));
        List<BlkMessage> messageList = new ArrayList<BlkMessage>();
        // A packet with no content entries still yields a notification, whose message list has
        // size 0.
        if (msgBody.content != null) {
            for (SessBody.MsgBody.Content content : msgBody.content) {
                BlkMessage message = new BlkMessage();
                // Sender and receiver are optional in the packet; when one is absent, that side of
                // the message is left unset.
                if (msgBody.from != null) {
                    message.setFrom(new BlkAccount(new String(msgBody.from.id), msgBody.from.authtype));
                }
                message.setFromRole(msgBody.fromtype);
                if (msgBody.to != null) {
                    message.setTo(new BlkAccount(new String(msgBody.to.id), msgBody.to.authtype));
                }
                // Roles are copied for every message even when the matching account is missing.
                message.setToRole(msgBody.getTotype());
                // Every content of one packet carries the packet's msgId.
                message.setMsgid(getMsgId());
                message.setContent(new String(content.content));
                message.setMsgType(content.type);
                message.setTimestamp(content.getTimestamp());
                // Read state, eid, site id and adata belong to the packet, so all messages of one
                // packet share the same values.
                message.setRead(msgBody.getReadtype());
                message.setEid(msgBody.eid);
                message.setSiteId(msgBody.siteid);
                message.setAdata(new String(msgBody.getAdata()));
                messageList.add(message);
            }
        }
        ntfMessage.setMessageList(messageList);
        // This is assigned last, so the getter returns either the previous value or a fully built
        // notification.
        blkNtfMessage = ntfMessage;
    }
}
