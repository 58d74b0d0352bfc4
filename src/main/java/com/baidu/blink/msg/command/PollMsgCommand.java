/*
 * Sends the given sequence numbers back to the server as a re-poll request marked uncompressed;
 * the log text is just the list's string form.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkCompressStatus;
import com.baidu.blink.msg.protocol.BLinkMsgType;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 按包序号重新拉取缺失的包。消息体为各序号的4字节大端整数
 */
public class PollMsgCommand extends BaseCommand {

    private List<Integer> seqIds;

    public PollMsgCommand(List<Integer> seqIds) {
        this.msgType = BLinkMsgType.MSG_REQUEST;
        this.cmdType = BLinkCmdType.CMD_EX_POLL_MSG;
        this.compressStatus = BLinkCompressStatus.UNCOMPRESSION_ACCEPT;
        this.seqIds = seqIds;
    }

    @Override
    public byte[] createCommandBody() {
        // ByteBuffer writes big-endian by default, so three ids give a 12-byte body, e.g. id 5
        // becomes 00 00 00 05; an empty list gives an empty array.
        ByteBuffer buffer = ByteBuffer.allocate(seqIds.size() * 4);
        for (Integer seqId : seqIds) {
            buffer.putInt(seqId);
        }
        return buffer.array();
    }

    @Override
    protected String createProtolBody() {
        return String.valueOf(seqIds);
    }
}
