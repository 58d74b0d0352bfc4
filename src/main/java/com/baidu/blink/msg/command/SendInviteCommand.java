/*
 * Builds an invite addressed to the visitor's account, with recipient type 1 and the visitor's
 * site. SessBodyCommand adds the current user as sender and the optional sinfo and adata.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.entity.BlkVisitorStatus;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.utils.JudgementUtil;
import com.baidu.protol.sess.nano.SessBody;

/**
 * 邀请访客对话
 */
public class SendInviteCommand extends SessBodyCommand {

    private BlkVisitorStatus visitorState;

    public SendInviteCommand(BlkVisitorStatus visitorState, String sinfo, String adata) {
        super(sinfo, adata);
        this.cmdType = BLinkCmdType.CMD_INVITE;
        this.visitorState = visitorState;
    }

    @Override
    protected void fill(SessBody.MsgBody body, User user) {
        body.to = visitorState.getAccount().changeToPb();
        // Recipient type 1 is what the visitor-bound commands use; the reply to an advisor's join
        // uses 0.
        body.setTotype(1);
        body.siteid = visitorState.getSiteId();
        // A visitor not yet in a session has no session id.
        if (JudgementUtil.isNotEmpty(visitorState.getSessionId())) {
            body.setSessionid(visitorState.getSessionId().getBytes());
        }
    }
}
