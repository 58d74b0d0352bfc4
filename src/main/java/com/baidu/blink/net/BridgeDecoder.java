/*
 * Splits the incoming byte stream into BLinkPacket objects. Each packet is a 40-byte header, whose
 * type is chosen by a 4-byte magic, followed by a body whose length the header gives. The parsed
 * header and the isEnd flag live in static fields between calls, so a header read once is reused
 * while its body is still arriving; clean() resets both.
 */
package com.baidu.blink.net;

import com.baidu.blink.msg.protocol.BLinkCompressStatus;
import com.baidu.blink.msg.protocol.BLinkPacket;
import com.baidu.blink.msg.protocol.BLinkPacketFactory;
import com.baidu.blink.msg.protocol.BLinkPacketHeader;
import com.baidu.blink.msg.protocol.BLinkRegitserPacketHeader;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.blink.utils.Utils;

import java.nio.BufferUnderflowException;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class BridgeDecoder extends CumulativeProtocolDecoder {
	private static final String TAG = "BridgeDecoder";
	/**
	 * True while the next call must start at a header, false while a parsed header waits for its
	 * body.
	 */
	private static boolean isEnd = true;
	private static BLinkPacketHeader head;

	public static void clean() {
		isEnd = true;
		head = null;
	}

	@Override
	protected boolean doDecode(IoSession session, IoBuffer in,
			ProtocolDecoderOutput out) {
		try {
			if (in.remaining() > 1) {
				if (isEnd) {
					// Consumes nothing until a full 40-byte header is buffered, so a partial
					// header stays for the next call.
					if(in.remaining() < 40)
					{
						return false;
					}
					head = null;
					byte[] headerTag = new byte[4];
					in.get(headerTag);
					try {
						if (headerTag[0] == BLinkPacketHeader.getMagic()[0]
								&& headerTag[1] == BLinkPacketHeader.getMagic()[1]
								&& headerTag[2] == BLinkPacketHeader.getMagic()[2]
								&& headerTag[3] == BLinkPacketHeader
										.getMagic()[3]) {
							byte[] liftHead = new byte[36];
							in.get(liftHead);
							byte[] headBytes = new byte[40];
							System.arraycopy(headerTag, 0, headBytes, 0, 4);
							System.arraycopy(liftHead, 0, headBytes, 4, 36);
							head = BLinkPacketHeader.createFromBytes(headBytes);
						} else if (headerTag[0] == BLinkRegitserPacketHeader
								.getMagic()[0]
								&& headerTag[1] == BLinkRegitserPacketHeader
										.getMagic()[1]
								&& headerTag[2] == BLinkRegitserPacketHeader
										.getMagic()[2]
								&& headerTag[3] == BLinkRegitserPacketHeader
										.getMagic()[3]) {
							byte[] liftHead = new byte[36];
							in.get(liftHead);
							byte[] headBytes = new byte[40];
							System.arraycopy(headerTag, 0, headBytes, 0, 4);
							System.arraycopy(liftHead, 0, headBytes, 4, 36);
							head = BLinkRegitserPacketHeader
									.createFromBytes(headBytes);
						}
					} catch (BLinkPacketHeader.BLinkHeaderReadException e) {
						BlkLogUtil.e(TAG, e.toString());
					}
				}

				// When the magic matched neither header type, the 4 tag bytes are still consumed
				// and head stays null, so true is returned and MINA calls again on the bytes that
				// follow.
				if (head != null) {
					int allLength = head.messageSize;
					if (allLength < 0
							|| (head.getCompressStatus() == BLinkCompressStatus.COMPRESSION_ACCEPT && allLength < 4)) {
						BlkLogUtil.e(TAG, "invalid message size: " + allLength);
						head = null;
						isEnd = true;
						return isEnd;
					}
					// An incomplete body returns false, so MINA keeps the bytes and calls again,
					// and with isEnd false the header is not re-read. For example, messageSize 500
					// with 320 bytes left waits for 180 more.
					if (allLength > in.remaining()) {
						isEnd = false;
						return isEnd;
					}

					// A compressed body starts with its real size. For example, messageSize 100
					// reads a 4-byte realSize and passes 96 as the body length.
					if (head.getCompressStatus() == BLinkCompressStatus.COMPRESSION_ACCEPT) {
						byte[] sizeBytes = new byte[4];
						in.get(sizeBytes);
						int realSize = Utils.byteArray2Int(sizeBytes);
						allLength = allLength - 4;
						if (realSize < 0) {
							BlkLogUtil.e(TAG, "invalid message size: " + realSize);
							// Drops the rest of this body so the next call starts at the following
							// header.
							in.skip(allLength);
							head = null;
							isEnd = true;
							return isEnd;
						}
						head.setMessageSize(realSize);
					}
					BLinkPacket packet = BLinkPacketFactory.getInstance()
							.create(head, in.capacity(allLength), allLength);
					out.write(packet);
					isEnd = true;
				}
			} else {
				return false;
			}
		} catch (BufferUnderflowException e) {
			e.printStackTrace();
		}
		return isEnd;
	}
}
