/*
 * Reuses InsertCommand's construction and body to monitor a visitor's session, changing only the
 * command type after the parent constructor has run.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.entity.BlkVisitorStatus;
import com.baidu.blink.msg.protocol.BLinkCmdType;

/**
 * 监听访客的会话。消息体与插入会话相同
 */
public class MonitorCommand extends InsertCommand {

    public MonitorCommand(BlkVisitorStatus visitorState, String sessionId, String sinfo, String adata) {
        super(visitorState, sessionId, sinfo, adata);
        this.cmdType = BLinkCmdType.CMD_MONITOR;
    }
}
