/*
 * Copies a received message's sender, recipient, roles, site, enterprise id and content into a
 * session body and sends it as a content-record command. The session id is passed separately and
 * is set only when isNotEmpty accepts it.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.entity.BlkMessage;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.utils.JudgementUtil;
import com.baidu.protol.sess.nano.SessBody;

/**
 * 上报一条无法解析的消息（原样带回其发送方、接收方与内容），以消息记录命令发送
 */
public class UnknownCommand extends SessBodyCommand {

    private BlkMessage message;
    private String sessionId;

    public UnknownCommand(BlkMessage message, String sessionId, String sinfo, String adata) {
        super(sinfo, adata);
        this.cmdType = BLinkCmdType.CMD_CONTENT_RECORD;
        this.message = message;
        this.sessionId = sessionId;
    }

    @Override
    protected void fill(SessBody.MsgBody body, User user) {
        // A null sender keeps the current user that SessBodyCommand filled in; a null recipient
        // leaves to unset.
        if (message.getFrom() != null) {
            body.from = message.getFrom().changeToPb();
        }
        // Roles, site and eid are copied unconditionally and replace the base class defaults.
        body.fromtype = message.getFromRole();
        if (message.getTo() != null) {
            body.to = message.getTo().changeToPb();
        }
        body.setTotype(message.getToRole());
        body.siteid = message.getSiteId();
        body.eid = message.getEid();
        if (JudgementUtil.isNotEmpty(sessionId)) {
            body.setSessionid(sessionId.getBytes());
        }
        SessBody.MsgBody.Content content = new SessBody.MsgBody.Content();
        content.type = message.getMsgType();
        // A null content is sent as an empty payload; the single content entry keeps the original
        // type and timestamp.
        content.content = (message.getContent() == null ? "" : message.getContent()).getBytes();
        content.setTimestamp(message.getTimestamp());
        body.content = new SessBody.MsgBody.Content[]{content};
    }
}
