/*
 * Serializes each outgoing BLinkPacket with getBytes into an auto-expanding buffer and writes it
 * as one chunk. A packet whose serialization throws is logged and skipped, and one that yields
 * null or no bytes writes nothing.
 */
package com.baidu.blink.net;

import com.baidu.blink.msg.protocol.BLinkPacket;
import com.baidu.blink.utils.BlkLogUtil;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class BridgeEncoder extends ProtocolEncoderAdapter {
	private static final String TAG = "BridgeEncoder";

	@Override
	public void encode(IoSession session, Object message,
			ProtocolEncoderOutput out) {
		BLinkPacket packet = (BLinkPacket) message;
		IoBuffer ioBuf = IoBuffer.allocate(100).setAutoExpand(true);
		byte[] data = new byte[1];
		try {
			data = packet.getBytes();
		} catch (Exception e) {
			BlkLogUtil.e(TAG, e.toString());
			return;
		}
		if (data != null && data.length > 0) {
			ioBuf.put(data);
			// Flip sets the limit to the data length and the position to zero, so the written
			// buffer holds exactly the packet bytes.
			ioBuf.flip();
			out.write(ioBuf);
		}
	}
}
