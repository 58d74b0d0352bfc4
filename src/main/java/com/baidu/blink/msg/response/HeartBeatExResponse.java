/*
 * Delegates parsing and log text to an inner PollMsgResponse, handing it this response's source
 * packet before each parse.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.msg.protocol.BLinkPacket;

import java.util.List;

/**
 * 扩展心跳，消息体与 PollMsg 相同（内嵌的数据包）。不继承 PollMsgResponse：MessageAnalyze 丢弃该类型
 */
public class HeartBeatExResponse extends BLinkBaseResponse {

    private final PollMsgResponse packets = new PollMsgResponse();

    public List<BLinkPacket> getExtraPackets() {
        return packets.getExtraPackets();
    }

    @Override
    protected String createProtolBody() {
        return packets.createProtolBody();
    }

    @Override
    protected void parseData(byte[] data) {
        // Copied on every parse, so the inner parser always sees the packet this response was
        // built from.
        packets.sourcePacket = sourcePacket;
        packets.parseData(data);
    }
}
