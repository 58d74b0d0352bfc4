/*
 * Builds the accept request, sent as a MSG_REQUEST, and addresses it either to the system target
 * or to one visitor. createCommandBody reads the current user from AccountUtil, fills a
 * SessBody.MsgBody with sender, recipient, sinfo and optional adata, encodes it with MessageNano,
 * and keeps the message's text form in pbLog. createProtolBody returns that text once it exists,
 * so it only reflects the body after createCommandBody has run. With no current user, the body is
 * null and pbLog stays unset.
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
import com.google.protobuf.nano.MessageNano;

import org.json.JSONException;
import org.json.JSONObject;

public class GetQueueingVisitorsCommand extends BaseCommand {
    private static final String TAG = "GetQueueingVisitorsCommand";

    private String sinfo;

    private String adata;

    private String pbLog;

    /**
     * Only the three-argument constructor sets this; when it is null, the request goes to the
     * fixed "sys" target with reason "auto" instead of a visitor.
     */
    private BlkVisitorStatus visitorState;

    public GetQueueingVisitorsCommand(String sinfo, String adata) {
        this.cmdType = BLinkCmdType.CMD_ACCEPT;
        this.msgType = BLinkMsgType.MSG_REQUEST;
        this.sinfo = sinfo;
        this.adata = adata;
    }

    public GetQueueingVisitorsCommand(BlkVisitorStatus visitorState, String sinfo, String adata) {
        this(sinfo, adata);
        this.visitorState = visitorState;
    }

    @Override
    public byte[] createCommandBody() {
        byte[] result = null;
        // With no current user, nothing is built: result stays null and pbLog keeps its previous
        // value.
        User user = AccountUtil.getInstance().getNowUser();
        if (user != null) {
            SessBody.MsgBody msgBody = new SessBody.MsgBody();
            msgBody.eid = user.getEid();
            msgBody.setPush(0);

            CgTypes.User from = new CgTypes.User();
            // The uid is turned into text by string concatenation before encoding, so a null uid
            // is sent as the text "null" rather than throwing.
            from.id = (user.getUid() + "").getBytes();
            from.authtype = user.getAuthType();
            msgBody.from = from;

            msgBody.fromtype = 0;
            if(visitorState == null){
                // no visitor given: address the system queue
                CgTypes.User to = new CgTypes.User();
                to.id = "sys".getBytes();
                to.authtype = 4;
                msgBody.to = to;
                msgBody.setTotype(5);
                msgBody.siteid = 0L;
                msgBody.setReason("auto".getBytes());
            }else{
                CgTypes.User to = new CgTypes.User();
                to.id = visitorState.getAccount().getUserName().getBytes();
                to.authtype = visitorState.getAccount().getAuthType();
                msgBody.to = to;
                msgBody.setTotype(1);
                msgBody.setSessionid(visitorState.getSessionId().getBytes());
                msgBody.siteid = visitorState.getSiteId();
            }
            // A non-empty sinfo is sent as given; otherwise a JSON object holding only the user's
            // nickname is sent, so sinfo is always present. If the put fails, the object stays
            // empty and "{}" is sent.
            if (JudgementUtil.isNotEmpty(sinfo)) {
                msgBody.setSinfo(sinfo.getBytes());
            }else{
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("nickname", user.getNickname());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                msgBody.setSinfo(jsonObject.toString().getBytes());
            }
            // adata is attached only when non-empty; otherwise the field keeps its protobuf
            // default.
            if (JudgementUtil.isNotEmpty(adata)) {
                msgBody.setAdata(adata.getBytes());
            }
            result = MessageNano.toByteArray(msgBody);
            pbLog = msgBody.toString();
        }
        return result;
    }

    @Override
    protected String createProtolBody() {
        // Before createCommandBody has produced a body, this falls back to the base class text.
        if (pbLog != null) {
            return pbLog;
        } else {
            return super.createProtolBody();
        }
    };
}
