/*
 * Serializes a request for the current user's offline message count. The user is read from
 * AccountUtil when the body is built, not when the command is made.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.offline_protocol.nano.Offline;
import com.google.protobuf.nano.MessageNano;

/**
 * 获取离线消息数。type 见 Offline.GetCountType；不指定时由服务端取默认
 */
public class OfflineCountCommand extends BaseCommand {

    private Integer type;

    private String pbLog;

    public OfflineCountCommand() {
        this.cmdType = BLinkCmdType.CMD_GET_OFFLINE_CNT;
        this.msgType = BLinkMsgType.MSG_REQUEST;
    }

    public OfflineCountCommand(int type) {
        // Chains to the no-arg constructor so the command and message types are set before the
        // type.
        this();
        this.type = type;
    }

    @Override
    public byte[] createCommandBody() {
        User user = AccountUtil.getInstance().getNowUser();
        // With no current user no body is built and pbLog stays null, so the log falls back to the
        // parent's text.
        if (user == null) {
            return null;
        }
        Offline.get_offline_count body = new Offline.get_offline_count();
        CgTypes.User pbUser = new CgTypes.User();
        pbUser.id = (user.getUid() + "").getBytes();
        pbUser.authtype = user.getAuthType();
        body.user = pbUser;
        body.eid = user.getEid();
        body.role = 0;
        // A null type leaves the field unset in the message.
        if (type != null) {
            body.setType(type);
        }
        byte[] result = MessageNano.toByteArray(body);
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
