/*
 * Builds the request that ends a session with a visitor. The body goes from the logged-in user
 * (sender type 0) to the visitor's account (receiver type 1). It carries the visitor's site and
 * session ids, optional sinfo and adata, the fixed reason "active" and push 0. The body's text
 * form is kept in pbLog for logging.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.entity.BlkVisitorStatus;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.blink.utils.JudgementUtil;
import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.sess.nano.SessBody;
import com.google.a.a.e;

public class ByeCommand extends BaseCommand {

    private BlkVisitorStatus visitorState;
    private String sessionId;
    private String siteId;
    private String sinfo;
    private String adata;

    private String pbLog;

    public ByeCommand(BlkVisitorStatus visitorState, String sinfo, String adata) {
        this.cmdType = BLinkCmdType.CMD_BYE;
        this.msgType = BLinkMsgType.MSG_REQUEST;
        this.sinfo = sinfo;
        this.adata = adata;
        this.visitorState = visitorState;
    }

    @Override
    public byte[] createCommandBody() {
        // Stays an empty array, not null, when no user is logged in. pbLog then stays null, so the
        // log body falls back to the base empty string.
        byte[] _return = {};

        User user = AccountUtil.getInstance().getNowUser();

        if (user != null) {

            SessBody.MsgBody body = new SessBody.MsgBody();
            CgTypes.User fromUser = new CgTypes.User();
            fromUser.id = (user.getUid() + "").getBytes();
            fromUser.authtype = user.getAuthType();
            body.from = fromUser;
            body.fromtype = (0);

            CgTypes.User toUser = new CgTypes.User();
            toUser.id = visitorState.getAccount().getUserName().getBytes();
            toUser.authtype = visitorState.getAccount().getAuthType();
            body.to = toUser;
            body.setTotype(1);

            if (visitorState != null) {
                body.siteid = visitorState.getSiteId();
                body.setSessionid(visitorState.getSessionId().getBytes());
            } else {
                body.setSessionid(sessionId.getBytes());
                body.siteid = Long.parseLong(siteId);
            }

            // sinfo and adata are attached only when JudgementUtil.isNotEmpty accepts them;
            // otherwise the field is left unset.
            if (JudgementUtil.isNotEmpty(sinfo)) {
                body.setSinfo(sinfo.getBytes());
            }

            if (JudgementUtil.isNotEmpty(adata)) {
                body.setAdata(adata.getBytes());
            }

            body.setReason("active".getBytes());
            body.eid = (user.getEid());
            body.setPush(0);
            // pbLog is set only after the body is complete, so it matches the bytes returned.
            _return = e.toByteArray(body);
            pbLog = body.toString();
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
