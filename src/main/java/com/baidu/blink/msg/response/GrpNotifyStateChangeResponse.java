/*
 * Parses a group state-change notice into a BlkGrpStat whose action is read from the notice
 * itself, unlike GrpCmdResponse, which derives it from the command type. toChangeNodes is shared
 * with GrpCmdResponse.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.entity.BlkAccount;
import com.baidu.blink.entity.BlkGrpStat;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.grp.nano.OuterClassGrp;

import java.util.ArrayList;
import java.util.List;

/**
 * 群状态变更通知
 */
public class GrpNotifyStateChangeResponse extends BLinkBaseResponse {

    private OuterClassGrp.notify_grp_stat notify;
    private BlkGrpStat grpState;

    public BlkGrpStat getGrpState() {
        return grpState;
    }

    /**
     * A null array gives an empty list; a node without a user becomes a change node with a null
     * account, keeping its type and current right.
     */
    static List<BlkGrpStat.BlkGrpChangeNode> toChangeNodes(OuterClassGrp.GrpBody.ChangeGrpNode[] nodes) {
        List<BlkGrpStat.BlkGrpChangeNode> list = new ArrayList<BlkGrpStat.BlkGrpChangeNode>();
        if (nodes != null) {
            for (OuterClassGrp.GrpBody.ChangeGrpNode node : nodes) {
                BlkAccount user = node.user == null ? null : new BlkAccount(new String(node.user.id), node.user.authtype);
                list.add(new BlkGrpStat.BlkGrpChangeNode(user, node.type, node.getCurRight()));
            }
        }
        return list;
    }

    @Override
    protected String createProtolBody() {
        return notify != null ? notify.toString() : "";
    }

    @Override
    protected void parseData(byte[] data) {
        try {
            notify = OuterClassGrp.notify_grp_stat.parseFrom(data);
            // On a parse or conversion failure grpState stays null and the error is only logged.
            grpState = new BlkGrpStat(notify.getAction(), new String(notify.getSinfo()), new String(notify.gid),
                    new String(notify.getAdata()), toChangeNodes(notify.usrs));
        } catch (Exception e) {
            BlkLogUtil.e("GrpNotifyStateChangeResponse", e.toString());
        }
    }
}
