/*
 * Keeps the parsed group-info reply as it is. On a parse failure the error is logged, getGrpInfo
 * returns null and the log text is empty.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.grp.nano.OuterClassGrp;

/**
 * 群信息（群成员）应答
 */
public class GrpGetGrpInfoResponse extends BLinkBaseResponse {

    private OuterClassGrp.GetGrpInfoAck grpInfo;

    public OuterClassGrp.GetGrpInfoAck getGrpInfo() {
        return grpInfo;
    }

    @Override
    protected String createProtolBody() {
        return grpInfo != null ? grpInfo.toString() : "";
    }

    @Override
    protected void parseData(byte[] data) {
        try {
            grpInfo = OuterClassGrp.GetGrpInfoAck.parseFrom(data);
        } catch (Exception e) {
            BlkLogUtil.e("GrpGetGrpInfoResponse", e.toString());
        }
    }
}
