/*
 * Reuses SendMessageCommand's full body and then marks it read, adding the message's system time.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.newbridge.entity.Message;
import com.baidu.protol.sess.nano.SessBody;

/**
 * 消息已读回执：原消息的发送方、接收方与内容，标记为已读
 */
public class SendMessageReadCommand extends SendMessageCommand {

    public SendMessageReadCommand(Message message, BLinkCmdType cmdType, String sinfo, String adata) {
        super(message, cmdType, sinfo, adata);
    }

    @Override
    protected void fill(SessBody.MsgBody body, User user) {
        // Call super first so the read type and systime are added to an already complete body.
        super.fill(body, user);
        body.setReadtype(SessBody.MsgBody.ReadType.READ);
        body.setSystime(message.getSystime());
    }
}
