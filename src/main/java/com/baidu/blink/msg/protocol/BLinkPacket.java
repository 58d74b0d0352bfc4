/*
 * Pairs a header with an optional body, produces the outgoing wire bytes, and carries packets
 * across Android Parcels. Serialization first sets the header's size field from the body, so the
 * two cannot disagree. Parceling writes the header and then the body, the same order in which the
 * creator reads them.
 */
package com.baidu.blink.msg.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.blink.utils.Utils;

/**
 * 描述BLink报文的所有属性
 */
public class BLinkPacket implements Parcelable {

    public static final BLinkPacket KEEP_ALIVE = new BLinkPacket();
    public static final Parcelable.Creator<BLinkPacket> CREATOR = new Parcelable.Creator<BLinkPacket>() {
        public BLinkPacket createFromParcel(Parcel source) {
            BLinkPacket packet = new BLinkPacket();
            packet.packetHead = source.readParcelable(BLinkPacketHeader.class.getClassLoader());
            packet.message = source.readParcelable(Message.class.getClassLoader());
            return packet;
        }

        public BLinkPacket[] newArray(int size) {
            return new BLinkPacket[size];
        }
    };
    private static final String TAG = "Packet";

    public BLinkPacketHeader packetHead;
    public Message message;

    public BLinkPacket() {
    }

    public BLinkPacket(BLinkPacketHeader header, Message message) {
        this.packetHead = header;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 合并头和消息体的序列化
     */
    public byte[] getBytes() {
        int messageSize = 0;
        if (message != null && message.getBytes() != null) {
            messageSize = message.getBytes().length;
        }
        // The size must be stored before the header is serialized, because the header writes
        // messageSize into its wire form. A missing or null body gives 0 and only the header
        // bytes; packetHead must already be set.
        packetHead.setMessageSize(messageSize);
        if (messageSize > 0) {
            return Utils.sumArray(packetHead.getBytes(), message.getBytes());
        } else {
            return packetHead.getBytes();
        }
    }

    /**
     * 获得输出报文的消息id
     */
    public long getMessageId() {
        return packetHead.getMsgId();
    }

    @Override
    public String toString() {
        String bodyStr = null;
        // The body text is decoded with the platform default charset.
        if (message != null && message.data != null) {
            bodyStr = new String(message.data);
        }

        StringBuilder sb = new StringBuilder();
        sb.append("BLinkPacket Header[ ").append(packetHead != null ? packetHead.toString() : "null").append("]")
                .append(" body=[").append(bodyStr).append("]");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(packetHead, 0);
        if (message != null) {
            dest.writeParcelable(message, 0);
        } else {
            // Writing null lets readParcelable return null for the body on the receiving side, so
            // packets without a body survive the round trip.
            dest.writeParcelable(null, 0);
        }
    }

}
