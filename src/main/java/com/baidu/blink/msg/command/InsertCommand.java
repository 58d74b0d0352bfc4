/*
 * Builds the session insert request toward a visitor. createCommandBody takes the current user as
 * sender, and the visitor's account and site id from visitorState plus the given sessionId. It
 * attaches sinfo if present and, from adata, both the raw text and any reason the text holds as
 * JSON. The encoded body is returned and its text saved in pbLog for createProtolBody; with no
 * current user, both stay null.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.application.Constant;
import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.entity.BlkVisitorStatus;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.blink.utils.JudgementUtil;
import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.sess.nano.SessBody;
import com.google.protobuf.nano.MessageNano;

import org.json.JSONException;
import org.json.JSONObject;

public class InsertCommand extends BaseCommand {

    private static final String TAG = "InsertCommand";

    private String sinfo;

    private String adata;

    private String pbLog;

    private String sessionId;

    private BlkVisitorStatus visitorState;

    public InsertCommand(BlkVisitorStatus visitorState, String sessionId, String sinfo, String adata) {
        this.cmdType = BLinkCmdType.CMD_INSERT;
        this.msgType = BLinkMsgType.MSG_REQUEST;
        this.visitorState = visitorState;
        this.sessionId = sessionId;
        this.sinfo = sinfo;
        this.adata = adata;
    }

    @Override
    public byte[] createCommandBody() {
        byte[] result = null;
        User user = AccountUtil.getInstance().getNowUser();
        if (user != null) {
            SessBody.MsgBody msgBody = new SessBody.MsgBody();
            CgTypes.User from = new CgTypes.User();
            from.id = (user.getUid() + "").getBytes();
            from.authtype = user.getAuthType();
            msgBody.from = from;

            msgBody.fromtype = 0;

            // Once a user exists, visitorState, its account and sessionId must all be non-null.
            CgTypes.User to = new CgTypes.User();
            to.id = visitorState.getAccount().getUserName().getBytes();
            to.authtype = visitorState.getAccount().getAuthType();
            msgBody.to = to;
            msgBody.setTotype(1);

            msgBody.eid = user.getEid();
            msgBody.setSessionid(sessionId.getBytes());
            msgBody.siteid = visitorState.getSiteId();

            // An empty sinfo is simply omitted here; no nickname fallback is built.
            if (JudgementUtil.isNotEmpty(sinfo)) {
                msgBody.setSinfo(sinfo.getBytes());
            }
            if (JudgementUtil.isNotEmpty(adata)) {
                // adata may carry the insert reason as JSON
                JSONObject json;
                try {
                    // If adata is not valid JSON, the parse throws, the reason is skipped, and
                    // adata is still attached raw. If adata is valid JSON and holds the
                    // Constant.REASON_KEY key with the value "x", the reason becomes "x".
                    json = new JSONObject(adata);
                    if (json.has(Constant.REASON_KEY)) {
                        msgBody.setReason(json.getString(Constant.REASON_KEY).getBytes());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                msgBody.setAdata(adata.getBytes());
            }
            result = MessageNano.toByteArray(msgBody);
            pbLog = msgBody.toString();

        }
        return result;
    }

    @Override
    protected String createProtolBody() {
        // Until createCommandBody has built a body, the base class text is returned.
        if (pbLog != null) {
            return pbLog;
        } else {
            return super.createProtolBody();
        }
    };
}
