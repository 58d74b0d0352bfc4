/*
 * Parses a pushed group message into a BlkGrpMsg. toGrpMsg is shared with the group fetch and send
 * replies, so a change to it affects all three.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.entity.BlkGrpMsg;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.grp.nano.OuterClassGrp;
import com.baidu.protol.sess.nano.SessBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的群消息
 */
public class GrpNotifyMsgResponse extends BLinkBaseResponse {

    private OuterClassGrp.GrpBody grpBody;
    private BlkGrpMsg msg;

    public BlkGrpMsg getMsg() {
        return msg;
    }

    /**
     * 每个 content 一个消息节点；sid 取自 sinfo
     */
    static BlkGrpMsg toGrpMsg(OuterClassGrp.GrpBody body) {
        // Group id, sinfo and adata become strings; with no content the node list is empty but
        // still set.
        BlkGrpMsg grpMsg = new BlkGrpMsg();
        grpMsg.setGid(new String(body.getGid()));
        grpMsg.setSid(new String(body.getSinfo()));
        grpMsg.setAdata(new String(body.getAdata()));
        List<BlkGrpMsg.BlkMsgNode> nodes = new ArrayList<BlkGrpMsg.BlkMsgNode>();
        if (body.content != null) {
            for (SessBody.MsgBody.Content content : body.content) {
                // Each node keeps the content's type and timestamp and its bytes decoded as a
                // string.
                nodes.add(new BlkGrpMsg.BlkMsgNode(content.type, content.getTimestamp(), new String(content.content)));
            }
        }
        grpMsg.setMsgNodeList(nodes);
        return grpMsg;
    }

    @Override
    protected String createProtolBody() {
        return grpBody != null ? grpBody.toString() : "";
    }

    @Override
    protected void parseData(byte[] data) {
        try {
            grpBody = OuterClassGrp.GrpBody.parseFrom(data);
            // On a parse failure msg stays null and only a log line is written.
            msg = toGrpMsg(grpBody);
        } catch (Exception e) {
            BlkLogUtil.e("GrpNotifyMsgResponse", e.toString());
        }
    }
}
