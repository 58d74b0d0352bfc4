/*
 * Parses the echoed group body of a send. It records the body's reason as the error reason and
 * converts the body with toGrpMsg; on failure the result stays null and the error is logged.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.entity.BlkGrpMsg;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.grp.nano.OuterClassGrp;

/**
 * 发送群消息的回执（服务端回显消息体）
 */
public class GrpSendMsgResponse extends BLinkBaseResponse {

    private OuterClassGrp.GrpBody grpBody;
    private BlkGrpMsg grpState;

    public BlkGrpMsg getGrpState() {
        return grpState;
    }

    @Override
    protected String createProtolBody() {
        return grpBody != null ? grpBody.toString() : "";
    }

    @Override
    protected void parseData(byte[] data) {
        try {
            grpBody = OuterClassGrp.GrpBody.parseFrom(data);
            // Set before conversion, so the reason is kept even if toGrpMsg throws.
            setErrorReason(new String(grpBody.getReason()));
            grpState = GrpNotifyMsgResponse.toGrpMsg(grpBody);
        } catch (Exception e) {
            BlkLogUtil.e("GrpSendMsgResponse", e.toString());
        }
    }
}
