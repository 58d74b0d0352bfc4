/*
 * Builds an acknowledgement packet for a received message by reusing that message's header. The
 * constructor rewrites the header in place as a response of the ack command type with the
 * uncompressed-accept status. getPacket then wraps that header with an empty body. No new header
 * is created, so the ack carries whatever identifiers the source header already held.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkCompressStatus;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.blink.msg.protocol.BLinkPacket;
import com.baidu.blink.msg.protocol.BLinkPacketHeader;
import com.baidu.blink.msg.protocol.Message;
import com.baidu.blink.utils.BlkLogUtil;

public class BLinkAckCommand extends BaseCommand {

    private BLinkPacketHeader sourceMsgHeader;
    //消息
    private BLinkPacket packet;
    private String pbLog;

    public BLinkAckCommand(BLinkPacketHeader sourceMsgHeader) {
        this.sourceMsgHeader = sourceMsgHeader;
        this.msgType = BLinkMsgType.MSG_RESPONSE;
        this.cmdType = BLinkCmdType.CMD_EX_ACK_MSG;
        // The caller's header object is changed here, so after construction it no longer describes
        // the original message.
        sourceMsgHeader.setCmdType(cmdType);
        sourceMsgHeader.setMsgType(msgType);
        sourceMsgHeader.setCompressStatus(BLinkCompressStatus.UNCOMPRESSION_ACCEPT);
        sourceMsgHeader.messageType = BLinkPacketHeader.HeaderBuilder.getMessageType(msgType, cmdType);
    }

    @Override
    public byte[] createCommandBody() {
        return new byte[0];
    }

    @Override
    protected String createProtolBody() {
        if (this.pbLog != null) {
            return pbLog;
        }
        return super.createProtolBody();
    }

    @Override
    public BLinkPacket getPacket() {
        // Unlike the base class, this builds a fresh packet on every call. The header object stays
        // the same one each time.
        this.packet = new BLinkPacket();
        BLinkPacketHeader head = this.sourceMsgHeader;
        head.setCmdType(this.cmdType);
        head.setMsgType(this.msgType);
        head.messageType = BLinkPacketHeader.HeaderBuilder.getMessageType(
                this.msgType, this.cmdType);

        byte[] data = null;
        try {
            data = this.createCommandBody();
        } catch (Exception e) {
            BlkLogUtil.e("BaseCommand", e.toString());
        }

        // The body is always zero bytes, and messageSize on the header is not set here.
        Message message = new Message(data);
        this.packet.message = message;
        this.packet.packetHead = head;
        return this.packet;
    }
}
