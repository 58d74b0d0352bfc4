/*
 * Turns one Message into a session body. Sender, recipient, their types, site, enterprise id and
 * optional session id all come from the message, and its text becomes a single content entry with
 * its timestamp.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.utils.JudgementUtil;
import com.baidu.newbridge.entity.Message;
import com.baidu.protol.sess.nano.SessBody;

/**
 * 发送一条消息。cmdType 为 CMD_CONTENT（会话中）或 CMD_OFF_CONTENT（无会话）
 */
public class SendMessageCommand extends SessBodyCommand {

    protected Message message;

    public SendMessageCommand(Message message, BLinkCmdType cmdType, String sinfo, String adata) {
        super(sinfo, adata);
        this.cmdType = cmdType;
        this.message = message;
    }

    @Override
    protected void fill(SessBody.MsgBody body, User user) {
        // Replaces the sender and sender type that SessBodyCommand filled from the logged-in user,
        // so the message's own sender is what is sent.
        body.from = toPb(message.getFromId(), message.getFromAuthType());
        body.fromtype = message.getFromType();
        body.to = toPb(message.getToId(), message.getToAuthType());
        body.setTotype(message.getToType());
        body.siteid = message.getSiteId();
        // Also replaces the enterprise id taken from the logged-in user.
        body.eid = message.getEid();
        if (JudgementUtil.isNotEmpty(message.getSessionId())) {
            body.setSessionid(message.getSessionId().getBytes());
        }
        SessBody.MsgBody.Content content = new SessBody.MsgBody.Content();
        content.type = message.getMessageType();
        // A null content is sent as an empty payload instead of failing.
        content.content = (message.getContent() == null ? "" : message.getContent()).getBytes();
        content.setTimestamp(message.getTimestamp());
        // Always exactly one content entry per command.
        body.content = new SessBody.MsgBody.Content[]{content};
    }
}
