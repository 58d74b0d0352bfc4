/*
 * Builds the request that sets the logged-in agent's own status to the value given at
 * construction. It is sent with device 1, the user's eid and, when present, the login token. With
 * no user logged in, the body is an empty array and pbLog stays null.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.login_protocol.nano.Login;
import com.google.a.a.e;

/**
 * 客服修改自身状态
 */
public class ChangeStatusCommand extends BaseCommand {
    private int toStatus;

    private String pbLog;

    public ChangeStatusCommand(int toStatus) {
        this.cmdType = BLinkCmdType.CMD_AGT_CHANG_STAT;
        this.msgType = BLinkMsgType.MSG_REQUEST;
        this.toStatus = toStatus;
    }

    @Override
    public byte[] createCommandBody() {
        byte[] _return = {};
        User user = AccountUtil.getInstance().getNowUser();
        if (user != null) {
            Login.agt_changestat agtChangeStat = new Login.agt_changestat();
            CgTypes.User user1 = new CgTypes.User();
            user1.id = (user.getUid() + "").getBytes();
            user1.authtype = user.getAuthType();
            agtChangeStat.user = user1;
            agtChangeStat.eid = user.eid;
            agtChangeStat.device = (1);
            // toStatus is passed through as given; no range check is made here.
            agtChangeStat.status = toStatus;

            // A null token leaves the token field unset rather than failing.
            if (user.getToken() != null) {
                agtChangeStat.setToken(user.getToken().getBytes());
            }
            _return = e.toByteArray(agtChangeStat);
            pbLog = agtChangeStat.toString();
        }
        return _return;
    }

    @Override
    protected String createProtolBody() {
        if (this.pbLog != null) {
            return pbLog;
        }
        return super.createProtolBody();
    }
}
