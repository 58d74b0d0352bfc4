/*
 * Builds a retrying request for the online visitor list together with status. It is tagged with
 * the logged-in user's identity, eid and token, a data type chosen by the caller, and device 3.
 * With no user logged in it returns null, which the base packet then wraps as a null message.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.login_protocol.nano.Login;
import com.google.a.a.e;

public class GetOnlineVisitorListAndStatCommand extends BaseCommand {
    private static final String TAG = "GetOnlineVisitorListAndStatCommand";

    private int type = 0;

    private String pbLog;

    public GetOnlineVisitorListAndStatCommand(int type) {
        setRetry(true);
        // type is copied unchanged into datatype when the body is built.
        this.type = type;
        this.cmdType = BLinkCmdType.CMD_AGT_GET_COMLISTSTAT;
        this.msgType = BLinkMsgType.MSG_REQUEST;
    }

    @Override
    public byte[] createCommandBody() {
        byte[] _return = null;
        User user = AccountUtil.getInstance().getNowUser();
        if (user != null) {
            Login.agt_getcomliststat agtGetcomliststat = new Login.agt_getcomliststat();

            CgTypes.User user1 = new CgTypes.User();
            // getUid is used directly here, without the string concatenation that the session
            // commands apply.
            user1.id = (user.getUid()).getBytes();
            user1.authtype = (user.getAuthType());

            agtGetcomliststat.user = user1;
            agtGetcomliststat.eid = user.getEid();
            agtGetcomliststat.datatype = type;
            agtGetcomliststat.device = (3);
            if (user.getToken() != null) {
                agtGetcomliststat.setToken(user.getToken().getBytes());
            }
            _return = e.toByteArray(agtGetcomliststat);
            // pbLog is filled only when a body was built; otherwise the log body is the base empty
            // string.
            pbLog = agtGetcomliststat.toString();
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
