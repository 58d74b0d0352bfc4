/*
 * Sends ChangeRightCommand's body for the given site and session, with only the command type
 * switched to unjoin after the super constructor.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.msg.protocol.BLinkCmdType;

/**
 * 退出会话。消息体与修改会话权限相同（本人权限 1 改为 0）
 */
public class UnjoinCommand extends ChangeRightCommand {

    public UnjoinCommand(long siteId, String sessionId, String sinfo, String adata) {
        super(siteId, sessionId, sinfo, adata);
        this.cmdType = BLinkCmdType.CMD_UNJOIN;
    }
}
