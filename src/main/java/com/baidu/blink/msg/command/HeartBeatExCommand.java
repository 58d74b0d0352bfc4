/*
 * Builds the extended heartbeat without a protocol buffer. As a request it packs the seqIds list
 * into raw 4-byte integers; any other message type, or a null or empty list, yields a null body.
 * Both constructors set the compression status to UNCOMPRESSION_ACCEPT, and createProtolBody is
 * just the base class text.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkCompressStatus;
import com.baidu.blink.msg.protocol.BLinkMsgType;

import java.nio.ByteBuffer;
import java.util.List;

public class HeartBeatExCommand extends BaseCommand {
	private static String TAG = "HeartBeatExCommand";

	private List<Integer> seqIds;

	public HeartBeatExCommand(BLinkMsgType msgType) {
		this.msgType = msgType;
		cmdType = BLinkCmdType.CMD_EX_HEARTBEAT;
		compressStatus = BLinkCompressStatus.UNCOMPRESSION_ACCEPT;
	}

	public HeartBeatExCommand(List<Integer> seqIds, BLinkMsgType msgType) {
		this.msgType = msgType;
		cmdType = BLinkCmdType.CMD_EX_HEARTBEAT;
		this.seqIds = seqIds;
		compressStatus = BLinkCompressStatus.UNCOMPRESSION_ACCEPT;
	}

	@Override
	public byte[] createCommandBody() {
		byte[] result = null;
		if (msgType == BLinkMsgType.MSG_REQUEST) {
			if (seqIds != null && seqIds.size() > 0) {
				int size = seqIds.size();
				// Each id takes 4 big-endian bytes, which is ByteBuffer's default order, so [1,
				// 258] encodes as 00 00 00 01 00 00 01 02.
				ByteBuffer buffer = ByteBuffer.allocate(size * 4);
				for (int i = 0; i < seqIds.size(); i++) {
					// A null element in seqIds throws NullPointerException when it is unboxed.
					int val = seqIds.get(i);
					buffer.putInt(val);
				}
				result = buffer.array();
			}
		}
		return result;
	}

	@Override
	protected String createProtolBody() {
		String result = super.createProtolBody();
		return result;
	};

	public List<Integer> getSeqIds() {
		return seqIds;
	}

	/**
	 * A list set here is what the next createCommandBody call packs.
	 */
	public void setSeqIds(List<Integer> seqIds) {
		this.seqIds = seqIds;
	}
}
