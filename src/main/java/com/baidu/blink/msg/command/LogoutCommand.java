/*
 * Serializes an agent logout request with nano protobuf from one User: id, auth type, eid, device,
 * role, service type and, when present, the token. The log text is taken from the built message,
 * so createProtolBody returns the parent's text until createCommandBody has run.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.login_protocol.nano.Login;
import com.google.protobuf.nano.MessageNano;

/**
 * 顾问登出
 */
public class LogoutCommand extends BaseCommand {

    private User user;

    private String pbLog;

    public LogoutCommand(User user) {
        this.cmdType = BLinkCmdType.CMD_AGT_LOGOUT;
        this.msgType = BLinkMsgType.MSG_REQUEST;
        this.user = user;
    }

    @Override
    public byte[] createCommandBody() {
        Login.logout logout = new Login.logout();
        CgTypes.User pbUser = new CgTypes.User();
        pbUser.id = (user.getUid() + "").getBytes();
        pbUser.authtype = user.getAuthType();
        logout.user = pbUser;
        logout.eid = user.getEid();
        // The same device and role values as the login request.
        logout.device = 1;
        logout.role = 0;
        logout.setServicetype(user.getServeType());
        if (user.getToken() != null) {
            logout.setToken(user.getToken().getBytes());
        }
        byte[] result = MessageNano.toByteArray(logout);
        // The log text is the nano message's own toString of the fields set above.
        pbLog = logout.toString();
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
