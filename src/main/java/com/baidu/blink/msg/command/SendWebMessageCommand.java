/*
 * Wraps a text message in a Webmsg body tagged with the logged-in user and sends it as a
 * web-message request; with no user the body is null. Once a body is built, its text form is kept
 * so the log shows the real request.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.webmsg.nano.Webmsg;
import com.google.protobuf.nano.MessageNano;

/**
 * 发送 Web 消息（Webmsg）
 */
public class SendWebMessageCommand extends BaseCommand {

    private String message;

    private String pbLog;

    public SendWebMessageCommand(String message) {
        this.cmdType = BLinkCmdType.CMD_WEB_MESSAGE;
        this.msgType = BLinkMsgType.MSG_REQUEST;
        this.message = message;
    }

    @Override
    public byte[] createCommandBody() {
        User user = AccountUtil.getInstance().getNowUser();
        if (user == null) {
            return null;
        }
        Webmsg.MsgBody body = new Webmsg.MsgBody();
        // A null message is sent as an empty payload.
        body.msg = (message == null ? "" : message).getBytes();
        CgTypes.User pbUser = new CgTypes.User();
        pbUser.id = (user.getUid() + "").getBytes();
        pbUser.authtype = user.getAuthType();
        body.user = pbUser;
        // The auth type is written twice: inside the user record and on the body itself.
        body.authtype = user.getAuthType();
        body.setEid(user.getEid());
        byte[] result = MessageNano.toByteArray(body);
        // Kept only after serialization succeeds; createProtolBody uses the base text until then.
        pbLog = body.toString();
        return result;
    }

    @Override
    protected String createProtolBody() {
        if (pbLog != null) {
            return pbLog;
        }
        return super.createProtolBody();
    }
}
