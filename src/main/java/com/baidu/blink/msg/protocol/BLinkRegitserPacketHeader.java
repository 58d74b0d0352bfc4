/*
 * Builds and parses the fixed 40-byte register header: four marker bytes, a result byte, a
 * reconnect byte, a 32-byte connection name and two reserved bytes. createFromBytes reads that
 * layout from a buffer, and getBytes writes it back in the same order. writeToParcel and CREATOR
 * carry the same five arrays through an Android Parcel. The marker and reserved arrays are static,
 * so all instances share them, and the parse paths that assign them change them for every
 * instance.
 */
package com.baidu.blink.msg.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.blink.utils.BlkLogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * <ul>
 * BLink register数据包头(40字节)
 * <li>byte[4] magic 包开头标示"Breg"</li>
 * <li>byte[1] result 结果</li>
 * <li>byte[1] is_reconnect 是否重连</li>
 * <li>byte[32] conn_name 连接名</li>
 * <li>byte[2] reserved 保留位</li>
 * </ul>
 *
 */
public class BLinkRegitserPacketHeader extends BLinkPacketHeader {
	
	private static final String TAG = "BLinkRegitserPacketHeader";
	
	private static byte[] magic = new byte[] {66,114,101,103};
	private byte[] result = new byte[]{0};
	private byte[] isReconnect = new byte[]{0};
	private byte[] connName = new byte[]{66,114, 101, 103,66,114,101,103,66,114,101,103,66,114,101,103,66,114,101,103,66,114,101,103,66,114,101,103,66,114,101,103};
	private static byte[] reserve = new byte[]{0,0};
	
	/**
	 * Returns null if the first four bytes differ from the marker. It also returns null if the
	 * buffer holds fewer than 40 bytes, because readFully then throws EOFException before mp is
	 * assigned and the catch swallows it. Bytes past the first 40 are ignored.
	 */
	public static BLinkRegitserPacketHeader createFromBytes(byte[] buffer){
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(buffer));
		BLinkRegitserPacketHeader mp = null;
		try { 
			byte[] tempMagic = new byte[4];
			dis.readFully(tempMagic, 0, 4);
			// Checking the marker first rejects a non-register packet before any other field is
			// read.
			if (tempMagic[0] != magic[0] || tempMagic[1] != magic[1]
					|| tempMagic[2] != magic[2] || tempMagic[3] != magic[3]) {
				return null;
			}
			byte[] tempResult = new byte[1];
			dis.readFully(tempResult, 0, 1);
			byte[] tempIsReconnect = new byte[1];
			dis.readFully(tempIsReconnect, 0, 1);
			byte[] tempConnName = new byte[32];
			dis.readFully(tempConnName, 0, 32);
			// The two reserved bytes are still read, so a buffer shorter than the full 40 bytes is
			// rejected.
			dis.readFully(new byte[2]);
			byte[] tempReserve = new byte[2];
			 
			mp = new BLinkRegitserPacketHeader(); 
			BLinkRegitserPacketHeader.magic = tempMagic;
			mp.result = tempResult;
			mp.isReconnect = tempIsReconnect;
			mp.connName = tempConnName;
			 
			BLinkRegitserPacketHeader.reserve = tempReserve;
			
			
		} catch (IOException ex) {
			
		}
		return mp;
	}
	
	/**
	 * get packet magic data.
	 */
	public static byte[] getMagic(){
		return BLinkRegitserPacketHeader.magic;
	}
	
	public int describeContents() {
		return 0;
	}

	/**
	 * get bytes data for write into socket stream.
	 */
	@Override
	public byte[] getBytes() {
		// Writes the fields in header order. With default sizes that is 4+1+1+32+2 = 40 bytes, but
		// arrays given through the setters are written at their own length, so a 16-byte name
		// yields a 24-byte header.
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(os);
		try {
			dos.write(magic);
		 
			dos.write(result);
			dos.write(isReconnect);
			dos.write(connName);
			dos.write(reserve);
			dos.flush();
		} catch (IOException e) {
			BlkLogUtil.e(TAG,"" + e.toString());
		}
		return os.toByteArray();
	}

	

	public byte[] getConnName() {
		return connName;
	}

	public byte[] getIsReconnect() {
		return isReconnect;
	}

	public byte[] getResult() {
		return result;
	}
	
	/**
	 * No length check is made here; only a 32-byte name lines up with the fixed 32-byte read in
	 * createFromBytes.
	 */
	public void setConnName(byte[] connName) {
		this.connName = connName;
	}

	public void setIsReconnect(byte[] isReconnect) {
		this.isReconnect = isReconnect;
	}

	
	
	/**
	 * Each array is decoded with the platform default charset, so the one-byte result and
	 * reconnect flags appear as raw characters, not numbers; msgId comes from the parent header.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("magic:");
		sb.append(new String(magic));
		sb.append(" result:");
		sb.append(new String(result));
		sb.append("msgId=");
		sb.append(this.getMsgId());
		sb.append(" is_reconnect:");
		sb.append(new String(isReconnect));
		sb.append(" conn_name:");
		sb.append(new String(connName));
		sb.append(" reserve:");
		sb.append(new String(reserve));
		return sb.toString();
	}

	/**
	 * Writes in the order CREATOR reads. Parcel.readByteArray rejects a stored length that differs
	 * from the target array, so the arrays must still be 4, 1, 1, 32 and 2 bytes long when
	 * written.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByteArray(magic);
		dest.writeByteArray(result);
		dest.writeByteArray(isReconnect);
		dest.writeByteArray(connName);
		dest.writeByteArray(reserve);
	}

	public static final Parcelable.Creator<BLinkRegitserPacketHeader> CREATOR = new Parcelable.Creator<BLinkRegitserPacketHeader>() {

		// The marker and reserved bytes read here go into the static fields, not onto the returned
		// instance.
		public BLinkRegitserPacketHeader createFromParcel(Parcel source) {
			byte[] tempMagic = new byte[4];
			source.readByteArray(tempMagic);
			
			byte[] tempResult = new byte[1];
			source.readByteArray(tempResult);
			
			byte[] tempIsReconnect = new byte[1];
			source.readByteArray(tempIsReconnect);
			
			byte[] tempConnName = new byte[32];
			source.readByteArray(tempConnName);
			
			byte[] tempReserve = new byte[2];
			source.readByteArray(tempReserve);
			 
			BLinkRegitserPacketHeader regPacketHeader = new BLinkRegitserPacketHeader();
			BLinkRegitserPacketHeader.magic = tempMagic;
			regPacketHeader.result = tempResult;
			regPacketHeader.isReconnect = tempIsReconnect;
			regPacketHeader.connName = tempConnName;
			
			BLinkRegitserPacketHeader.reserve = tempReserve;
			return regPacketHeader;
		}

		public BLinkRegitserPacketHeader[] newArray(int size) {
			return new BLinkRegitserPacketHeader[size];
		}
	};

	 
}
