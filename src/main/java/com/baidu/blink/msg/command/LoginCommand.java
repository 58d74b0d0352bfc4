/*
 * Serializes an agent login request with nano protobuf, filling every field from one User.
 * createCommandBody also stores a short log line that createProtolBody returns, so that log text
 * exists only once the body has been built.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.blink.utils.JudgementUtil;
import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.login_protocol.nano.Login;
import com.google.protobuf.nano.MessageNano;

/**
 * 顾问登录：账号、密码、状态、服务类型、版本和附加信息
 */
public class LoginCommand extends BaseCommand {

    private User user;

    private String pbLog;

    public LoginCommand(User user) {
        this.cmdType = BLinkCmdType.CMD_AGT_LOGIN;
        this.msgType = BLinkMsgType.MSG_REQUEST;
        this.user = user;
    }

    @Override
    public byte[] createCommandBody() {
        Login.login login = new Login.login();
        CgTypes.User pbUser = new CgTypes.User();
        // String concatenation gives the uid's text form, and that text's bytes are sent; a uid of
        // 12345 goes as the five bytes of "12345".
        pbUser.id = (user.getUid() + "").getBytes();
        pbUser.authtype = user.getAuthType();
        login.user = pbUser;
        login.eid = user.getEid();
        // Device 1 is the mobile client, as in the other agent requests; role 0 is the agent.
        login.device = 1;
        login.role = 0;
        // The account must be non-null because its bytes are taken directly. Password and version
        // are left unset when null, and reserved is left unset when empty.
        login.setUsername(user.getAccount().getBytes());
        if (user.getPassword() != null) {
            login.setPasswd(user.getPassword().getBytes());
        }
        login.setStatus(user.getUserStatus());
        login.setServicetype(user.getServeType());
        if (user.getImversion() != null) {
            login.setVersion(user.getImversion().getBytes());
        }
        if (JudgementUtil.isNotEmpty(user.getReserve())) {
            login.setReserved(user.getReserve().getBytes());
        }
        byte[] result = MessageNano.toByteArray(login);
        // The password is left out of the log text.
        pbLog = "account:" + user.getAccount() + " eid:" + user.getEid() + " status:" + user.getUserStatus();
        return result;
    }

    @Override
    protected String createProtolBody() {
        // Before createCommandBody has run, pbLog is null and the parent's text is used.
        if (pbLog != null) {
            return pbLog;
        }
        return super.createProtolBody();
    }
}
