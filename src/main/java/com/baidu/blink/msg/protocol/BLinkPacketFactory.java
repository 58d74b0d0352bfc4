/*
 * Builds received packets from an already parsed header and the body bytes that follow it in a
 * MINA buffer, inflating the body when the header's flag marks it compressed. One lazily created
 * instance is shared.
 */
package com.baidu.blink.msg.protocol;

import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.blink.utils.Utils;
import com.baidu.blink.utils.ZlibUtil;

import org.apache.mina.core.buffer.IoBuffer;

public class BLinkPacketFactory {

    private static final String TAG = BLinkPacketFactory.class.getSimpleName();

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile BLinkPacketFactory instance = null;

    private BLinkPacketFactory() {
    }

    public static BLinkPacketFactory getInstance() {
        if (instance == null) {
            synchronized (BLinkPacketFactory.class) {
                if (instance == null) {
                    instance = new BLinkPacketFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the inflated data only when its length equals the expected size; any other result is
     * logged and null is returned.
     */
    private byte[] needDecompress(byte[] data, int messageSize) {
        byte[] uzipResult = Utils.decompressData(data, messageSize);

        if (uzipResult != null && uzipResult.length == messageSize) {
            return uzipResult;
        }
        BlkLogUtil.e(TAG, "uzipResult Error");
        return null;
    }

    private byte[] needDecrypt(byte[] data, int messageSize) {
        BlkLogUtil.d(TAG, "AES coder faile");
        return null;
    }

    public BLinkPacket create(BLinkPacketHeader packetHeader, IoBuffer buffer, int size) {
        BLinkPacket packet = new BLinkPacket();
        packet.packetHead = packetHeader;
        // Registration headers return without a body and without reading from the buffer.
        if (packetHeader instanceof BLinkRegitserPacketHeader) {
            return packet;
        }
        if (size > 0) {
            // Reads exactly size bytes, which advances the buffer past this body. With size 0 or
            // less nothing is read and message stays null.
            byte[] data = new byte[size];
            buffer.get(data);

            Message message = new Message();
            if (packetHeader.getCompressStatus() == BLinkCompressStatus.COMPRESSION_ACCEPT) {
                data = ZlibUtil.decompress(data);
            }

            message.data = data;
            packet.message = message;
        }

        return packet;

    }
}
