/*
 * Reads the session body and stores its reason as the error reason; a parse failure only prints
 * the stack trace.
 */
package com.baidu.blink.msg.response;

import com.baidu.protol.sess.nano.SessBody;

/**
 * 接待排队访客（CMD_ACCEPT）出错时的应答；原因取自消息体
 */
public class GetQueueingVisitorsResponse extends SessBodyResponse {

    @Override
    protected void parseData(byte[] data) {
        try {
            msgBody = SessBody.MsgBody.parseFrom(data);
            setErrorReason(new String(msgBody.getReason()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
