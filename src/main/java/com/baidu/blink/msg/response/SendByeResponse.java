/*
 * Handles the reply to a bye message by decoding the session MsgBody and copying its reason text
 * into the base error reason. header is only stored and returned through its accessors and is
 * never filled by parsing.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.msg.protocol.BLinkPacketHeader;
import com.baidu.protol.sess.nano.SessBody;

public class SendByeResponse extends SessBodyResponse {

    /** 接收到的数据包的头部 */
    private BLinkPacketHeader header;

    private SessBody.MsgBody msgBody;

    @Override
    protected String createProtolBody() {
        if (msgBody != null) {
            return msgBody.toString();
        }
        return "";
    }

    public BLinkPacketHeader getHeader() {
        return header;
    }

    @Override
    protected void parseData(byte[] data) {
        try {
            msgBody = SessBody.MsgBody.parseFrom(data);
            // Reason bytes become a string in the platform default charset. A decode failure only
            // prints the stack trace.
            setErrorReason(new String(msgBody.getReason()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHeader(BLinkPacketHeader header) {
        this.header = header;
    }
}
