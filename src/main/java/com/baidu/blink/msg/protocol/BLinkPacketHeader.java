/*
 * Models the fixed packet header. It builds headers for sending, writes them in a fixed field
 * order, parses them from the big-endian wire form or from a little-endian batch form, and passes
 * them through Android Parcels. The 2-byte type field packs a message kind into its top 4 bits and
 * a command code into its low 12 bits; HeaderBuilder encodes and decodes that field and creates
 * the 8-byte message ids. The decoded types and the compression enum are kept beside the raw
 * bytes, so a change to one must keep the other in step.
 */
package com.baidu.blink.msg.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.blink.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Random;

public class BLinkPacketHeader implements Parcelable, Cloneable {

	/**
	 * The magic, version, device and OS version bytes are static and shared by all headers. Device
	 * and OS bytes read from the wire are discarded, so outgoing headers always carry these
	 * constants.
	 */
	private static byte[] magic ={ 'B','l','k', 'P' };     // 标识
	private static byte[] versionMajor = { 1 };             // 主版本号
	private static byte[] versionMinor = { 0 };             // 次版本号

	/**
	 * This is the raw flag byte written on the wire. setCompressStatus and the four-argument
	 * constructor keep it matching compressStatus, but setCompressionStatus replaces it without
	 * touching the enum.
	 */
	private byte[] compressionStatus = { 0 };               // 压缩状态
	private static byte[] device       = { 5 };             // 客户端类型:
	// 0-window pc(qomo pc客户端）
	// 1-linux pc客户端
	// 2-mac 客户端
	// 3-iphone/ipad 客户端
	// 4-android客户端
	// 5-其他
	private static byte[] osVersionMajor = { 4 }; // 主操作系统版本号
	private static byte[] osVersionMinor = { 4 }; // 次操作系统版本号
	public byte[] messageType; 		              // 类型
	/**
	 * BLinkPacket.getBytes overwrites this with the real body length just before sending.
	 */
	public int messageSize; 		              // 整个消息体实体字节长度
	private byte[] msgId; 		                  // 消息id
	private long userId;                          // 客户id
	private int seqId;						      // 包序列号
	public byte[] reserve = { 0, 0, 0, 0 }; 	  // 预留字节

	public int bEncrypt = 0; 					  // 是否加密:0-不加密，1-加密
	public int bCompress = 0; 					  // 是否压缩:0-不压缩，1-压缩
	private BLinkMsgType msgType; 					  // 消息请求响应类型
	public BLinkCmdType cmdType; 					  // 请求的操作码
	/**
	 * Only the batch parser in this class sets this field; neither getBytes nor the Parcel carries
	 * it.
	 */
	public  long loginId;                          //客服连接的服务器ID
	private BLinkCompressStatus compressStatus = BLinkCompressStatus.UNCOMPRESSION_ACCEPT;




	public byte[] getCompressionStatus() {
		return compressionStatus;
	}

	public void setCompressionStatus(byte[] compressionStatus) {
		this.compressionStatus = compressionStatus;
	}

	public void setMessageSize(int messageSize) {
		this.messageSize = messageSize;
	}

	public int getSeqId() {
		return seqId;
	}

	public void setSeqId(int seqId) {
		this.seqId = seqId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setCompressStatus(BLinkCompressStatus status) {
		this.compressStatus = status;
		this.compressionStatus[0] = (byte) status.getShort();
	}

	public BLinkCompressStatus getCompressStatus() {
		return this.compressStatus;
	}

	/**
	 * Only msgId is set here; messageType stays null, so setMessageType must be called before
	 * getBytes.
	 */
	public BLinkPacketHeader() {

		this.msgId = HeaderBuilder.getMsgId();
	}

	public BLinkPacketHeader(long userId, BLinkMsgType msgType, BLinkCmdType cmdType,
			BLinkCompressStatus compressStatus) {
		this.userId = userId;
		this.messageType = HeaderBuilder.getMessageType(msgType, cmdType);
		this.msgId = HeaderBuilder.getMsgId();
		this.msgType = msgType;
		this.cmdType = cmdType;
		this.compressStatus = compressStatus;
		this.compressionStatus[0] = (byte) compressStatus.getShort();
	}

	public BLinkPacketHeader(long userId, byte[] messageType) {
		this.userId = userId;
		this.messageType = messageType;
		this.msgId = HeaderBuilder.getMsgId();
		this.msgType = HeaderBuilder.getMsgType(messageType);
		this.cmdType = HeaderBuilder.getCmdType(messageType);
	}

	//批量协议头部分元素字节序和windows服务器一致
	public static BLinkPacketHeader createFromBatchHeadBytes(byte[] data){
		// Batch layout by offset: the type bytes sit at 0–1 with the high byte second, bytes 2–7
		// are ignored, a little-endian userId is at 8–15 and loginId at 16–23, and the message id
		// at 24–31 is stored reversed. Input shorter than 32 bytes, or any other exception, makes
		// the method return null.
		DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));

		BLinkPacketHeader bLinkPacketHeader = null;
		try {
			byte[] messageType = read(data,0,2);
			read(data,2,2);
			long userId =Utils. byteArray2LongLittleEndian(read(data, 8, 8));
			long loginId = Utils.byteArray2LongLittleEndian(read(data,16,8));
			byte[] msgId = read(data, 24, 8);

			bLinkPacketHeader = new BLinkPacketHeader(userId,messageType);
			// Reversing puts the id into the big-endian order that getMsgId and getBytes use.
			bLinkPacketHeader.msgId = revese(msgId);//字节序倒置

			// The constructor decoded the type bytes big-endian; these calls replace both types
			// with a decoding that takes the high byte from index 1. For example, bytes {0x13,
			// 0x10} are read as 0x1013, giving MSG_REQUEST and CMD_CONTENT. messageType keeps the
			// bytes in their received order.
			bLinkPacketHeader.setCmdType(HeaderBuilder.getCmdTypeLittleEndian(messageType));
			bLinkPacketHeader.setMsgType(HeaderBuilder.getMsgTypeLittleEndian(messageType));
			bLinkPacketHeader.loginId=loginId;

		} catch (Exception e) {
		}
		return bLinkPacketHeader;
	}

	public static BLinkPacketHeader createFromBytes(byte[] data) throws BLinkHeaderReadException {
		// Reads the fields in exactly the order getBytes writes them. Only a magic mismatch
		// throws; an IOException leaves the header null or partly filled.
		DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));
		BLinkPacketHeader bLinkPacketHeader = null;
		try {
			byte[] magicRead = new byte[4];
			input.read(magicRead, 0, magicRead.length);
			if (!(magicRead[0] == BLinkPacketHeader.magic[0]
					&& magicRead[1] == BLinkPacketHeader.magic[1] && magicRead[2] == BLinkPacketHeader.magic[2]
					&& magicRead[3] == BLinkPacketHeader.magic[3])
					) {
				throwInvalidPacket("protocal name error");
			}
			byte[] versionMajorRead = new byte[1];
			input.read(versionMajorRead, 0, versionMajorRead.length);
			byte[] versionMinorRead = new byte[1];
			input.read(versionMinorRead, 0, versionMinorRead.length);
			byte flagRead = input.readByte();
			byte[] deviceRead = new byte[1];
			input.read(deviceRead, 0, deviceRead.length);
			byte[] osVersionMajorRead = new byte[1];
			input.read(osVersionMajorRead, 0, osVersionMajorRead.length);
			byte[] osVersionMinorRead = new byte[1];
			input.read(osVersionMinorRead, 0, osVersionMinorRead.length);
			byte[] messageTypeRead = new byte[2];
			input.read(messageTypeRead, 0, messageTypeRead.length);
			int messageSizeRead = Utils.getInt(input);
			byte[] msgIdRead = new byte[8];
			input.read(msgIdRead, 0, msgIdRead.length);
			long userIdRead = Utils.getLong(input);

			bLinkPacketHeader = new BLinkPacketHeader(userIdRead,
					messageTypeRead);
			bLinkPacketHeader.msgId = msgIdRead;
			bLinkPacketHeader.messageSize = messageSizeRead;
			bLinkPacketHeader.compressionStatus[0] = flagRead;
			bLinkPacketHeader.setCmdType(HeaderBuilder
					.getCmdType(messageTypeRead));
			bLinkPacketHeader.setMsgType(HeaderBuilder
					.getMsgType(messageTypeRead));
			// setCompressStatus decodes the flag into the enum and writes the same byte back, so
			// the raw byte and the enum agree after parsing.
			bLinkPacketHeader.setCompressStatus(HeaderBuilder
					.getCompressStatus(flagRead));
			byte[] seqIdRead = new byte[4];
			input.read(seqIdRead, 0, seqIdRead.length);
			bLinkPacketHeader.setSeqId(Utils.byteArray2Int(seqIdRead));
			byte[] reversedRead = new byte[4];
			input.read(reversedRead, 0, reversedRead.length);
			bLinkPacketHeader.reserve = reversedRead;
		} catch (IOException e) {
			// unlikely to happen, this is operation on byte array
		}
		return bLinkPacketHeader;
	}



	/**
	 * Returns the shared static array itself, so changing its contents changes the magic for every
	 * header.
	 */
	public static byte[] getMagic() {
		return magic;
	}

	private static String log(byte[] a){
		String str = "";
		for(int i= 0 ;i < a.length;i ++){
			str += " ," + a[i];
		}
		return  str;
	}

	public static byte[] read(byte[] data,int start,int length){
		byte[] reads = new byte[length];
		for(int i = 0;i < length;i ++){
			reads[i] = data[start + i];
		}
		return  reads;
	}

	/**
	 * Returns a new array in reverse order and leaves the source unchanged; for example, {1, 2, 3}
	 * becomes {3, 2, 1}.
	 */
	public static byte[] revese(byte[] src){
		byte[] dst = new byte[src.length];
		for(int i = 0;i < src.length;i ++){
			dst[dst.length -1 - i] = src[i];
		}
		return  dst;
	}

	private static void throwInvalidPacket(String reason)
			throws BLinkHeaderReadException {
		throw new BLinkHeaderReadException("Wrong Remote Packet: " + reason);
	}



	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies field references, so only compressionStatus is duplicated here,
		// letting setCompressStatus on the copy leave the original alone. The messageType, msgId
		// and reserve arrays stay shared.
		BLinkPacketHeader copy = (BLinkPacketHeader) super.clone();
		copy.compressionStatus = compressionStatus == null ? null : compressionStatus.clone();
		return copy;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public BigInteger getBiMsgId() {
		// For ids made by getMsgId the first byte is 0, so BigInteger, which reads
		// two's-complement big-endian, gives a non-negative value.
		return new BigInteger(msgId);
	}

	public byte[] getBytes() {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(byteOut);

		try {
			// This field order is the wire contract that createFromBytes reads back.
			out.write(magic);
			out.write(versionMajor);
			out.write(versionMinor);
			out.write(compressionStatus);
			out.write(device);
			out.write(osVersionMajor);
			out.write(osVersionMinor);
			out.write(messageType);
			out.write(Utils.int2ByteArray(messageSize));
			out.write(msgId);
			out.write(Utils.long2ByteArray(userId));
			out.write(Utils.int2ByteArray(seqId));
			out.write(reserve);
			out.flush();

		} catch (IOException e) {
			BlkLogUtil.e("BLinkPacketHeader",e.toString());
		}
		return byteOut.toByteArray();

	}

	public BLinkCmdType getCmdType() {
		return cmdType;
	}

	public long getMsgId() {
		return Utils.byteArray2Long(msgId);
	}

	public BLinkMsgType getMsgType() {
		return msgType;
	}


	public byte[] getbyteMsgId() {
		return msgId;
	}

	public void setCmdType(BLinkCmdType cmdType) {
		this.cmdType = cmdType;
	}



	public void setMsgId(byte[] msgId) {
		this.msgId = msgId;
	}

	public void setMsgType(BLinkMsgType msgType) {
		this.msgType = msgType;
	}

	/**
	 * Sets the 2-byte type field and the message and command types it encodes.
	 */
	public void setMessageType(byte[] messageType) {
		this.messageType = messageType;
		this.msgType = HeaderBuilder.getMsgType(messageType);
		this.cmdType = HeaderBuilder.getCmdType(messageType);
	}



	@Override
	public String toString() {
		String desc = "NULL";
		// Heartbeat and acknowledgement headers print only the message id; all other commands
		// print the id, sequence, message kind and command.
		if(cmdType == BLinkCmdType.CMD_EX_HEARTBEAT){
			desc = "head [" + "\u3010CMD_EX_HEARTBEAT\u3011" + Utils.byteArray2Long(msgId)+"]";
		}else if (cmdType == BLinkCmdType.CMD_EX_ACK_MSG){
			desc = "head [" + "\u3010CMD_EX_ACK_MSG\u3011" + Utils.byteArray2Long(msgId)+"]";
		}else{
			desc = "head [msgId=" + Utils.byteArray2Long(msgId)+", seqId="+seqId+", msgType="+msgType+", cmdType="+"\u3010"+cmdType+"\u3011"+"]";
		}
		return desc;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match CREATOR exactly. Its readByteArray calls need arrays of equal
		// length, so messageType must be 2 bytes, msgId 8 and reserve 4. loginId is not carried,
		// so a rebuilt header has 0.
		dest.writeByte(compressionStatus[0]);
		dest.writeByteArray(messageType);
		dest.writeInt(messageSize);
		dest.writeInt(seqId);
		dest.writeByteArray(msgId);
		dest.writeLong(userId);
		dest.writeByteArray(reserve);
	}


	public  static final Parcelable.Creator<BLinkPacketHeader> CREATOR = new Parcelable.Creator<BLinkPacketHeader>() {
		public BLinkPacketHeader createFromParcel(Parcel source) {

			byte compressionStatus = source.readByte();
			byte[] messageType = new byte[2];
			source.readByteArray(messageType);
			int messageSize = source.readInt();
			int seqId = source.readInt();
			byte[] msgId = new byte[8];
			source.readByteArray(msgId);
			long userId = source.readLong();

			// The constructor decodes msgType and cmdType from the type bytes big-endian and
			// creates a fresh msgId, which the next line replaces with the parceled one.
			BLinkPacketHeader header = new BLinkPacketHeader(userId,messageType);
			header.msgId = msgId;
			header.messageSize = messageSize;
			header.setSeqId(seqId);
			header.compressionStatus[0] = compressionStatus;
			header.setCompressStatus(HeaderBuilder.getCompressStatus(compressionStatus));

			byte[] reserve = new byte[4];
			source.readByteArray(reserve);
			header.reserve = reserve;
			return header;
		}

		@Override
		public BLinkPacketHeader[] newArray(int size) {
			return new BLinkPacketHeader[size];
		}
	};

	public static class BLinkHeaderReadException extends Exception {

		private static final long serialVersionUID = 1L;

		public BLinkHeaderReadException(String string) {
			super(string);
		}
	}
	public static class HeaderBuilder {
		/**
		 * Packs the kind and command into two big-endian bytes: MSG_REQUEST (1) with CMD_CONTENT
		 * (0x13) gives 0x1013, that is {0x10, 0x13}. For kind 0xF the short turns negative
		 * (0xF000), but masking each byte still yields 0xF0 first. A null argument gives an empty
		 * array.
		 */
		public static byte[] getMessageType(BLinkMsgType type,
				BLinkCmdType cmd) {

			if (type == null || cmd == null) {
				return new byte[]{};
			}
			short msg = type.getShort();
			msg <<= 12;
			msg |= cmd.getShort();
			return new byte[]{(byte) ((msg >> 8) & 0xFF), (byte) (msg & 0xFF)};
		}

		/**
		 * Every byte stays below 0x80 and the first is 0, so the id reads as non-negative in any
		 * signed big-endian conversion. Ids created within the same time bytes differ only by 21
		 * random bits.
		 */
		public static byte[] getMsgId() {
			Random rd = new Random();
			int mid = Math.abs(rd.nextInt());
			byte[] rows = {
					(byte) (mid & 0x7F),
					(byte)((mid >> 8) & 0x7F),
					(byte) ((mid >> 16) & 0x7F)
			};

			// 两个0字节，三个时间字节，三个随机字节，每字节只保留低7位
			int seconds = (int) (System.currentTimeMillis());
			byte[] time = Utils.int2ByteArray(seconds);

			byte[] transSecond = new byte[]{(byte)(time[0] & 0x7F),(byte)(time[1] & 0x7F),(byte)(time[2] & 0x7F)};

			byte[] msgIdArray = {
					(byte) 0,
					(byte) 0,
					transSecond[0],
					transSecond[1],
					transSecond[2],
					rows[0],
					rows[1],
					rows[2]
			};
			return msgIdArray;
		}

		public static BLinkMsgType getMsgType(byte[] type) {
			// Rebuilds the 16-bit value big-endian and keeps its top 4 bits: {0x10, 0x13} is
			// 0x1013, and shifting right by 12 gives 1, which is MSG_REQUEST.
			BLinkMsgType msgType = BLinkMsgType.getInstance((((type[0] & 0XFF) << 8)+ 0 + ((type[1] & 0XFF) << 0)) >> 12 & 0XFF);
			return msgType;
		}

		public static BLinkCmdType getCmdType(byte[] cmd) {
			// Keeps the low 12 bits: 0x1013 & 0x0FFF is 0x13, which is CMD_CONTENT. Unknown codes
			// become CMD_NONE.
			BLinkCmdType cmdType = BLinkCmdType.getInstance(((((cmd[0] & 0XFF) << 8) + 0 + ((cmd[1] & 0XFF) << 0)) & 0X0FFF));
			return cmdType;
		}

		public static int getCmdTypeInteger(byte[] cmd) {
			int cmdType = (Utils.byteArray2Short(cmd)) & 0x0FFF;
			return cmdType;
		}

		public static int getMsgTypeInteger(byte[] type) {
			int msgType = Utils.byteArray2Short(type) >> 12 & 0XFF;
			return msgType;
		}

		public static BLinkMsgType getMsgTypeLittleEndian(byte[] type) {
			// Works like getMsgType with the bytes swapped, for the batch layout where index 1
			// holds the high byte.
			BLinkMsgType msgType = BLinkMsgType.getInstance((((type[1] & 0XFF) << 8)+ 0 + ((type[0] & 0XFF) << 0)) >> 12 & 0XFF);
			return msgType;
		}

		public static BLinkCmdType getCmdTypeLittleEndian(byte[] cmd) {
			BLinkCmdType cmdType = BLinkCmdType.getInstance(((((cmd[1] & 0XFF) << 8) + 0 + ((cmd[0] & 0XFF) << 0)) & 0X0FFF));
			return cmdType;
		}

		public static BLinkCompressStatus getCompressStatus(byte b) {
			BLinkCompressStatus status = BLinkCompressStatus.getInstance(b);
			return status;
		}
	}
}
