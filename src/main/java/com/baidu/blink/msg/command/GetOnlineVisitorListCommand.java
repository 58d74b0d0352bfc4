/*
 * Builds a retrying request for the list of online visitors, carrying only the logged-in user's
 * id, auth type, eid and token. With no user logged in it returns null and pbLog stays null, so
 * the log body is the base empty string.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.login_protocol.nano.Login;
import com.google.a.a.e;

public class GetOnlineVisitorListCommand extends BaseCommand {

    private static final String TAG = "GetOnlineVisitorListCommand";
    private String pbLog;

    public GetOnlineVisitorListCommand() {
        setRetry(true);
        this.cmdType = BLinkCmdType.CMD_AGT_GET_COMLIST;
        this.msgType = BLinkMsgType.MSG_REQUEST;
    }

    @Override
    public byte[] createCommandBody() {
        byte[] _return = null;
        User user = AccountUtil.getInstance().getNowUser();
        if (user != null) {
            Login.agt_getcomlist agtGetcomlist = new Login.agt_getcomlist();
            CgTypes.User user1 = new CgTypes.User();
            user1.id = (user.getUid()).getBytes();
            user1.authtype = (user.getAuthType());
            agtGetcomlist.user = user1;
            agtGetcomlist.eid = user.getEid();
            // A null token is left out instead of causing a failure.
            if (user.getToken() != null) {
                agtGetcomlist.setToken(user.getToken().getBytes());
            }
            _return = e.toByteArray(agtGetcomlist);
            pbLog = agtGetcomlist.toString();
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
