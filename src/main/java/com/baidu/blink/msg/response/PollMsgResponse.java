/*
 * Splits a poll reply body into standalone BLinkPacket objects. The body holds several packets
 * back to back, each a fixed-length zlib header followed by its payload. parseData walks the byte
 * array with a running offset and copies each payload. It builds each packet header by cloning the
 * header of sourcePacket, which the base class holds, and overwriting type, size, message id, user
 * id and sequence id from the zlib header. Sequence ids and packets go into two parallel lists
 * that are rebuilt on every parseData call, and an incomplete trailing packet is dropped.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.msg.protocol.BLinkPacket;
import com.baidu.blink.msg.protocol.BLinkPacketHeader;
import com.baidu.blink.msg.protocol.BLinkZlibHeader;
import com.baidu.blink.msg.protocol.Message;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.blink.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * PollMsg 响应
 */
public class PollMsgResponse extends BLinkBaseResponse {

    private static final String TAG = PollMsgResponse.class.getSimpleName();
    /** 粘包中各数据包的seqId */
    private List<Integer> seqIds = new ArrayList<>();

    /** 粘包中的数据包 */
    private List<BLinkPacket> extraPackets = new ArrayList<>();

    /**
     * Logs the collected sequence ids in list form, such as "[3, 4]", or an empty string if the
     * list was replaced with null through setSeqIds.
     */
    @Override
    protected String createProtolBody() {
        if (seqIds != null) {
            return seqIds.toString();
        }
        return "";
    }

    public List<BLinkPacket> getExtraPackets() {
        return extraPackets;
    }

    public List<Integer> getSeqIds() {
        return seqIds;
    }

    /**
     * Reports success no matter what state the base class holds, so the isSuccess check in
     * parseData always passes.
     */
    @Override
    public boolean isSuccess() {
        return true;
    }

    @Override
    protected void parseData(byte[] pollMsgs) {
        BlkLogUtil.i(TAG, "parser ex heart data");
        // Both lists are cleared first so a reused response never mixes packets from an earlier
        // body with the new ones.
        seqIds.clear();
        extraPackets.clear();
        if (!isSuccess()) {
            return;
        }
        // 临时数据,均为串化的protobuf
        byte[] buffer = null;
        if (pollMsgs == null) {
            return;
        }

        // 解析粘包
        int pos = 0;
        // Runs while a full header still fits. For example, with header length H and payloads of
        // 10 and 20 bytes the body is 2H+30 bytes long: pos goes 0, then H+10, then 2H+30, and the
        // loop stops.
        while (pos + BLinkZlibHeader.ZLIBHEAD_LENGTH <= pollMsgs.length) {
            byte[] headerBuf = new byte[BLinkZlibHeader.ZLIBHEAD_LENGTH];
            System.arraycopy(pollMsgs, pos, headerBuf, 0, BLinkZlibHeader.ZLIBHEAD_LENGTH);

            BLinkZlibHeader zlibHeader = null;
            int dataLen = 0;

            try {
                if (headerBuf.length == BLinkZlibHeader.ZLIBHEAD_LENGTH) {
                    zlibHeader = new BLinkZlibHeader(headerBuf);
                    dataLen = Utils.byteArray2Int(zlibHeader.messageSize); // 长度，纯数字类型
                    // A declared payload longer than the remaining bytes means a truncated packet,
                    // so it and anything after it are dropped while already collected packets
                    // stay.
                    if (pos + dataLen + BLinkZlibHeader.ZLIBHEAD_LENGTH > pollMsgs.length) { // 半包
                        // 首包已经解析过，半包情况下其余PollMsg 信息应当丢弃
                        break;
                    }
                    buffer = new byte[dataLen];
                    System.arraycopy(pollMsgs, pos + BLinkZlibHeader.ZLIBHEAD_LENGTH, buffer, 0, dataLen);
                    // Each packet gets its own header copy so the changes below never touch
                    // sourcePacket's header.
                    BLinkPacketHeader packetHeader = (BLinkPacketHeader) sourcePacket.packetHead.clone();
                    packetHeader.setMessageType(zlibHeader.messageType);
                    packetHeader.setMessageSize(dataLen);
                    packetHeader.setMsgId(zlibHeader.msgId);
                    packetHeader.setUserId(Utils.byteArray2Long(zlibHeader.userId));
                    packetHeader.setSeqId(Utils.byteArray2Int(zlibHeader.seqId));
                    // seqIds and extraPackets are appended together, so index i in one list
                    // matches index i in the other.
                    this.seqIds.add(Utils.byteArray2Int(zlibHeader.seqId));

                    Message message = new Message();
                    message.data = buffer;
                    BLinkPacket packet = new BLinkPacket();
                    packet.packetHead = packetHeader;
                    packet.message = message;
                    extraPackets.add(packet);
                } else {
                    break;
                }
            } catch (CloneNotSupportedException e) {
                // 跳过当前包，继续解析后续数据
                BlkLogUtil.i(TAG, "");
            }

            // Moves past header and payload. If cloning failed, dataLen was already read, so the
            // bytes of the skipped packet are still passed over.
            pos += (BLinkZlibHeader.ZLIBHEAD_LENGTH + dataLen);
        }
    }

    /**
     * The list passed in here is the one parseData clears and refills on its next call.
     */
    public void setExtraPackets(List<BLinkPacket> extraPackets) {
        this.extraPackets = extraPackets;
    }

    public void setSeqIds(List<Integer> seqIds) {
        this.seqIds = seqIds;
    }

}
