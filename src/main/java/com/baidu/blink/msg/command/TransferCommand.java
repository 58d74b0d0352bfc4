/*
 * Reuses TakeOverCommand's body unchanged, only passing the transfer command type through the
 * package-private constructor.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.entity.BlkCsrStatus;
import com.baidu.blink.entity.BlkVisitorStatus;
import com.baidu.blink.msg.protocol.BLinkCmdType;

/**
 * 把访客的会话转给另一个顾问（toOther）。消息体与接管相同
 */
public class TransferCommand extends TakeOverCommand {

    public TransferCommand(BlkVisitorStatus visitorState, BlkCsrStatus csrStatus, String sinfo, String adata) {
        super(BLinkCmdType.CMD_TRANSFER, visitorState, csrStatus, sinfo, adata);
    }
}
