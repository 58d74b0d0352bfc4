/*
 * Builds a session right change request in which the logged-in user acts on itself. From and to
 * are the same user, both with type 0, and one change node moves that user's right from 1 to 0
 * with node type 2. Site and session ids come from the constructor. adata is attached as is and is
 * also searched for a reason. With no user logged in, the body is null.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.application.Constant;
import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.blink.utils.JudgementUtil;
import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.sess.nano.SessBody;
import com.google.a.a.e;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeRightCommand extends BaseCommand {
    private static final String TAG = "ChangeRightCommand";

    private long siteId;
    private String sessionId;
    private String sinfo;
    private String adata;

    private String pbLog;


    public ChangeRightCommand(long siteId, String sessionId, String sinfo, String adata) {
        this.cmdType = BLinkCmdType.CMD_SESS_CHANGE_RIGHT;
        this.msgType = BLinkMsgType.MSG_REQUEST;
        this.siteId = siteId;
        this.sessionId = sessionId;
        this.sinfo = sinfo;
        this.adata = adata;
    }

    @Override
    public byte[] createCommandBody() {
        byte[] _return = null;
        User user = AccountUtil.getInstance().getNowUser();
        if (user != null) {

            SessBody.MsgBody body = new SessBody.MsgBody();

            CgTypes.User fromUser = new CgTypes.User();
            fromUser.id = (user.getUid() + "").getBytes();
            fromUser.authtype = user.getAuthType();

            body.from = fromUser;
            body.fromtype = (0);
            // The same User object is shared by from, to and the change node.
            body.to = fromUser;
            body.setTotype(0);
            body.eid = (user.getEid());
            body.setSessionid(sessionId.getBytes());
            body.siteid = siteId;

            if (JudgementUtil.isNotEmpty(sinfo)) {
                body.setSinfo(sinfo.getBytes());
            }

            if (JudgementUtil.isNotEmpty(adata)) {
                try {
                    // adata is parsed as JSON only to pick out the reason. If parsing fails, the
                    // trace is printed and adata is still attached, just without a reason.
                    JSONObject object = new JSONObject(adata);
                    if (object.has(Constant.REASON_KEY)) {
                        body.setReason(object.getString(Constant.REASON_KEY).getBytes());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                body.setAdata(adata.getBytes());
            }

            SessBody.MsgBody.ChangeSessionNode node = new SessBody.MsgBody.ChangeSessionNode();

            node.user = fromUser;

            node.setPreRight(1);
            node.setCurRight(0);
            node.type = 2;
            // Exactly one change node is sent.
            body.changeNode = new SessBody.MsgBody.ChangeSessionNode[]{node};
            _return = e.toByteArray(body);
            // pbLog is set only when a body was built; otherwise createProtolBody falls back to
            // the base empty string.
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
