package com.baidu.blink.msg.command;

import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.blink.msg.protocol.BLinkPacket;
import com.baidu.blink.msg.protocol.BLinkRegitserPacketHeader;

/**
 * 连接注册：只有40字节的 Breg 头（连接名、是否重连），没有消息体
 */
public class RegisterCommand extends BaseCommand {

    private byte[] connName;
    private boolean reconnect;
    private BLinkPacket packet;

    /**
     * connName should be the 32-byte conn_name slot; null keeps the header's default name.
     */
    public RegisterCommand(byte[] connName) {
        this.cmdType = BLinkCmdType.CMD_AGT_REGISTER;
        this.msgType = BLinkMsgType.MSG_REQUEST;
        this.connName = connName;
    }

    public void setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
    }

    @Override
    public byte[] createCommandBody() {
        return null;
    }

    /**
     * Built once, on first use, from the name and the reconnect flag set by then.
     */
    @Override
    public BLinkPacket getPacket() {
        if (packet == null) {
            BLinkRegitserPacketHeader head = new BLinkRegitserPacketHeader();
            if (connName != null) {
                head.setConnName(connName);
            }
            head.setIsReconnect(new byte[]{(byte) (reconnect ? 1 : 0)});
            packet = new BLinkPacket(head, null);
        }
        return packet;
    }
}
