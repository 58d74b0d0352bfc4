/*
 * Builds the session body that asks another agent to join a visitor's session. The body is
 * addressed to that agent's account and carries the visitor's site id, session id and the join
 * type.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.entity.BlkCsrStatus;
import com.baidu.blink.entity.BlkVisitorStatus;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.protol.sess.nano.SessBody;

/**
 * 请求另一顾问加入访客的会话（如访客转移协商）。type 见 SessBody.MsgBody.JoinType：0 询问接入, 1 强制接入
 */
public class JoinCommand extends SessBodyCommand {

    private BlkCsrStatus csrStatus;
    private BlkVisitorStatus visitorState;
    private int type;

    public JoinCommand(BlkCsrStatus csrStatus, BlkVisitorStatus visitorState, int type, String sinfo, String adata) {
        super(sinfo, adata);
        // Set after super() has run, so it replaces whatever the parent constructor left in
        // cmdType.
        this.cmdType = BLinkCmdType.CMD_JOIN;
        this.csrStatus = csrStatus;
        this.visitorState = visitorState;
        this.type = type;
    }

    @Override
    protected void fill(SessBody.MsgBody body, User user) {
        body.to = csrStatus.getAccount().changeToPb();
        body.setTotype(0);
        body.siteid = visitorState.getSiteId();
        // The session id is sent as bytes in the platform default charset, and visitorState must
        // hold a non-null session id.
        body.setSessionid(visitorState.getSessionId().getBytes());
        body.setJoinType(type);
    }
}
