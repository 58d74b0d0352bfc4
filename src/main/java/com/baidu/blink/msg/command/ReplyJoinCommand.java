/*
 * Answers a join request for one session. The reply goes to the account in csrStatus with
 * recipient type 0 and carries the site, session id and chosen join action. SessBodyCommand
 * supplies the sender, sinfo and adata.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.entity.BlkCsrStatus;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.protol.sess.nano.SessBody;

/**
 * 答复加入会话的请求。action 见 SessBody.MsgBody.JoinAction：0 同意转接, 2 拒绝
 */
public class ReplyJoinCommand extends SessBodyCommand {

    private BlkCsrStatus csrStatus;
    private long siteId;
    private String sessionId;
    private int action;

    public ReplyJoinCommand(BlkCsrStatus csrStatus, long siteId, String sessionId, int action, String sinfo,
                            String adata) {
        super(sinfo, adata);
        this.cmdType = BLinkCmdType.CMD_JOIN_REPLY;
        this.csrStatus = csrStatus;
        this.siteId = siteId;
        this.sessionId = sessionId;
        this.action = action;
    }

    @Override
    protected void fill(SessBody.MsgBody body, User user) {
        body.to = csrStatus.getAccount().changeToPb();
        body.setTotype(0);
        body.siteid = siteId;
        // sessionId must be non-null here: unlike the invite and message commands, the session id
        // is always set.
        body.setSessionid(sessionId.getBytes());
        body.setJoinAction(action);
    }
}
