/*
 * Parses a forwarded visitor enter or leave packet into a visitor status. Account, device, site,
 * enterprise id and adata come from the packet, while the status comes from the command type given
 * at construction. A parse failure is only logged and leaves the state null, so callers of
 * getNtfVisitorState must handle null.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.entity.BlkAccount;
import com.baidu.blink.entity.BlkNtfVisitorStatus;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.login_protocol.nano.Login;

/**
 * 转发的访客进入/离开（vst_pack）。状态由命令决定：进入为 ENTER，离开为 LEAVE
 */
public class ForwardVisitorStatusResponse extends BLinkBaseResponse {

    private final BLinkCmdType type;
    private Login.vst_pack vstPack;
    private BlkNtfVisitorStatus ntfVisitorState;

    public ForwardVisitorStatusResponse(BLinkCmdType type) {
        this.type = type;
    }

    public BlkNtfVisitorStatus getNtfVisitorState() {
        return ntfVisitorState;
    }

    @Override
    protected String createProtolBody() {
        return vstPack != null ? vstPack.toString() : "";
    }

    @Override
    protected void parseData(byte[] data) {
        try {
            vstPack = Login.vst_pack.parseFrom(data);
            BlkNtfVisitorStatus state = new BlkNtfVisitorStatus();
            // A packet without a user throws here; the exception is caught and logged, and no
            // state is kept.
            state.setAccount(new BlkAccount(new String(vstPack.user.id), vstPack.user.authtype));
            state.setDevice(vstPack.device);
            state.setSiteId(vstPack.siteid);
            state.setEid(vstPack.eid);
            state.setAdata(new String(vstPack.getAdata()));
            // Only CMD_VST_ENTER gives ENTER; every other command type given to the constructor
            // gives LEAVE.
            state.setStatus(type == BLinkCmdType.CMD_VST_ENTER ? CgTypes.Visitor.Status.ENTER
                    : CgTypes.Visitor.Status.LEAVE);
            // Assigned only after every field is set, so a failure leaves no partial state
            // visible.
            ntfVisitorState = state;
        } catch (Exception e) {
            BlkLogUtil.e("ForwardVisitorStatusResponse", e.toString());
        }
    }
}
