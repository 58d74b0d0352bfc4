/*
 * Builds a takeover request sent to the visitor's account (recipient type 1) within the visitor's
 * site and session. When the advisor status has an account, that account is the only toOther
 * entry. The package-private constructor lets TransferCommand reuse the same body under another
 * command type.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.entity.BlkCsrStatus;
import com.baidu.blink.entity.BlkVisitorStatus;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.sess.nano.SessBody;

/**
 * 接管访客的会话：发往访客的会话，toOther 为当前接待的顾问
 */
public class TakeOverCommand extends SessBodyCommand {

    private BlkVisitorStatus visitorState;
    private BlkCsrStatus csrStatus;

    public TakeOverCommand(BlkVisitorStatus visitorState, BlkCsrStatus csrStatus, String sinfo, String adata) {
        this(BLinkCmdType.CMD_TAKEOVER, visitorState, csrStatus, sinfo, adata);
    }

    TakeOverCommand(BLinkCmdType cmdType, BlkVisitorStatus visitorState, BlkCsrStatus csrStatus, String sinfo,
                    String adata) {
        super(sinfo, adata);
        this.cmdType = cmdType;
        this.visitorState = visitorState;
        this.csrStatus = csrStatus;
    }

    @Override
    protected void fill(SessBody.MsgBody body, User user) {
        body.to = visitorState.getAccount().changeToPb();
        body.setTotype(1);
        body.siteid = visitorState.getSiteId();
        // The visitor must already have a session id: unlike the invite, it is set
        // unconditionally.
        body.setSessionid(visitorState.getSessionId().getBytes());
        // Without an advisor or its account, toOther is left at its default.
        if (csrStatus != null && csrStatus.getAccount() != null) {
            body.toOther = new CgTypes.User[]{csrStatus.getAccount().changeToPb()};
        }
    }
}
