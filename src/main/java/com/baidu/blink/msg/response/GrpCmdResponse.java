/*
 * Parses a group command reply into a group state. The action comes from the command type; the
 * reason, session info, group id, adata and change nodes come from the body. A failure is logged
 * and leaves the state null.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.entity.BlkGrpStat;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.grp.nano.OuterClassGrp;

/**
 * 群状态变更命令的应答。action 按命令还原，取值同 GrpSendStateChangeCommand
 */
public class GrpCmdResponse extends BLinkBaseResponse {

    private OuterClassGrp.GrpBody grpBody;
    private BlkGrpStat grpState;

    public BlkGrpStat getGrpState() {
        return grpState;
    }

    /**
     * Any command not listed falls back to 4, so every command type still yields an action.
     */
    private int getAction() {
        BLinkCmdType cmd = getCmdType();
        if (cmd == BLinkCmdType.CMD_GRP_CREATE) {
            return 0;
        } else if (cmd == BLinkCmdType.CMD_GRP_MONITOR) {
            return 1;
        } else if (cmd == BLinkCmdType.CMD_GRP_INSERT) {
            return 2;
        } else if (cmd == BLinkCmdType.CMD_GRP_UNJOIN) {
            return 3;
        } else if (cmd == BLinkCmdType.CMD_GRP_BYE) {
            return 5;
        }
        return 4;
    }

    @Override
    protected String createProtolBody() {
        return grpBody != null ? grpBody.toString() : "";
    }

    @Override
    protected void parseData(byte[] data) {
        try {
            grpBody = OuterClassGrp.GrpBody.parseFrom(data);
            // The reason is recorded before the state is built, so it stays set even if the later
            // conversion throws.
            setErrorReason(new String(grpBody.getReason()));
            grpState = new BlkGrpStat(getAction(), new String(grpBody.getSinfo()), new String(grpBody.getGid()),
                    new String(grpBody.getAdata()), GrpNotifyStateChangeResponse.toChangeNodes(grpBody.changeNode));
        } catch (Exception e) {
            BlkLogUtil.e("GrpCmdResponse", e.toString());
        }
    }
}
