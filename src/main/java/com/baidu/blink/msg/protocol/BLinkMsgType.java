/*
 * Names the message kinds stored in the top 4 bits of the header's type field and decodes them,
 * falling back to MSG_NONE for any unknown number.
 */
package com.baidu.blink.msg.protocol;

public enum BLinkMsgType {
    MSG_NONE(0x0),
    MSG_REQUEST(0x1), MSG_RESPONSE(0x2), MSG_NOTIFY(0x3), MSG_FORWARD(0x4), /**
     * 离线
     */
    MSG_OFFLINE(0x5), MSG_ERROR(0x6),// 请求操作出错
    MSG_TIMEOUT(0x7),
    /**
     * 0xf is the largest kind the 4-bit field can hold; getMessageType shifts it to 0xF000.
     */
    MSG_TYPE_EX_FORBIDDEN(0xf);

    private int value;

    private BLinkMsgType(int value) {
        this.value = value;
    }

    public static BLinkMsgType getInstance(int value) {
        BLinkMsgType ret = null;
        BLinkMsgType[] types = BLinkMsgType.values();
        if (types != null && types.length > 0) {
            for (BLinkMsgType type : types) {
                if (type.value == value) {
                    ret = type;
                    break;
                }
            }
        }
        if (ret == null) {
            ret = MSG_NONE;
        }

        return ret;
    }

    public short getShort() {
        return (short) this.value;
    }

}
