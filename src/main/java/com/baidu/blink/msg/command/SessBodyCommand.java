/*
 * Template for the session commands. createCommandBody fills the sender from the logged-in user
 * and lets the subclass's fill set the recipient and session fields. It then adds sinfo and adata
 * when JudgementUtil.isNotEmpty accepts them, serializes, and keeps the body text for logging.
 * Subclasses set cmdType; this base sets only the request message type.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.blink.utils.JudgementUtil;
import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.sess.nano.SessBody;
import com.google.protobuf.nano.MessageNano;

/**
 * 以当前用户为发送者、带 sinfo/adata 的会话命令（SessBody.MsgBody）。子类在 fill 中填写接收方与会话
 */
abstract class SessBodyCommand extends BaseCommand {

    private String sinfo;
    private String adata;
    private String pbLog;

    SessBodyCommand(String sinfo, String adata) {
        this.msgType = BLinkMsgType.MSG_REQUEST;
        this.sinfo = sinfo;
        this.adata = adata;
    }

    /**
     * 填写接收方、站点、会话等
     */
    protected abstract void fill(SessBody.MsgBody body, User user);

    /**
     * A null id becomes an empty id, so the id bytes are never null.
     */
    static CgTypes.User toPb(String id, int authType) {
        CgTypes.User pbUser = new CgTypes.User();
        pbUser.id = (id == null ? "" : id).getBytes();
        pbUser.authtype = authType;
        return pbUser;
    }

    @Override
    public byte[] createCommandBody() {
        // Null when no user is logged in.
        User user = AccountUtil.getInstance().getNowUser();
        if (user == null) {
            return null;
        }
        SessBody.MsgBody body = new SessBody.MsgBody();
        body.from = toPb(user.getUid(), user.getAuthType());
        // Sender type 0 and the user's eid are defaults only; fill may replace from, fromtype and
        // eid, as the message commands do.
        body.fromtype = 0;
        body.eid = user.getEid();
        // fill runs after the sender defaults and before sinfo and adata, so a subclass can
        // override the sender but sinfo and adata are applied last.
        fill(body, user);
        if (JudgementUtil.isNotEmpty(sinfo)) {
            body.setSinfo(sinfo.getBytes());
        }
        if (JudgementUtil.isNotEmpty(adata)) {
            body.setAdata(adata.getBytes());
        }
        byte[] result = MessageNano.toByteArray(body);
        // Body text kept for createProtolBody; not updated when no user is logged in.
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
