/*
 * Carries a message either as a string or as raw bytes and moves it across an Android Parcel. The
 * parcel form writes the string, then a length, then the bytes only when that length is above
 * zero, and createFromParcel reads them back in that order.
 */
package com.baidu.blink.msg.protocol;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息实体
 *
 */
public class Message implements Parcelable {
	public String message;

	public byte[] data;

	public Message() {

	}

	public Message(byte[] data) {
		this.data = data;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * 返回消息字节数据
	 */
	public byte[] getBytes() {
		// When message is set, data is ignored and the string is encoded with the platform default
		// charset.
		if (message == null) {
			return data;
		}
		return message.getBytes();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Message [");
		sb.append("message=");
		sb.append(message);
		sb.append(", data size");
		sb.append(data != null ? data.length : 0);
		sb.append("]");
		return sb.toString();
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(message);
		// Null and empty data both write length 0 with no bytes, so after a parcel round trip an
		// empty array comes back as null.
		if (data == null || data.length <= 0) {
			dest.writeInt(0);
		} else {
			dest.writeInt(data.length);
			dest.writeByteArray(data);
		}
	}

	public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
		public Message createFromParcel(Parcel source) {
			Message msg = new Message();
			msg.message = source.readString();
			int size = source.readInt();
			if (size > 0) {
				msg.data = new byte[size];
				source.readByteArray(msg.data);
			}
			return msg;
		}

		public Message[] newArray(int size) {
			return new Message[size];
		}
	};
}
