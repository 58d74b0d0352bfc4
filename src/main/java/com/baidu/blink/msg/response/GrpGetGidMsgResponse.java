/*
 * Parses the reply to a group-message fetch, flattening every message of every group into one list
 * in reply order. A non-zero status records error type 10, the status as code and the reason,
 * marks the response failed and leaves the list null.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.entity.BlkGrpMsg;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.grp.nano.OuterClassGrp;

import java.util.ArrayList;
import java.util.List;

/**
 * 按群id拉取群消息的应答；非零 status 视为失败
 */
public class GrpGetGidMsgResponse extends BLinkBaseResponse {

    private OuterClassGrp.get_gid_msg_ack ack;
    private List<BlkGrpMsg> msgReqAck;

    public List<BlkGrpMsg> getMsgReqAck() {
        return msgReqAck;
    }

    @Override
    protected String createProtolBody() {
        return ack != null ? ack.toString() : "";
    }

    @Override
    protected void parseData(byte[] data) {
        try {
            ack = OuterClassGrp.get_gid_msg_ack.parseFrom(data);
            if (ack.status != 0) {
                setErrorType(10);
                setErrorCode(ack.status);
                setErrorReason(new String(ack.getReason()));
                setSuccess(false);
                return;
            }
            List<BlkGrpMsg> list = new ArrayList<BlkGrpMsg>();
            // A null group array gives an empty list, not null.
            if (ack.gidMsgs != null) {
                for (OuterClassGrp.get_gid_msg_ack.gid_msg gidMsg : ack.gidMsgs) {
                    for (OuterClassGrp.GrpBody body : gidMsg.msgs) {
                        list.add(GrpNotifyMsgResponse.toGrpMsg(body));
                    }
                }
            }
            // Set only after all conversions finish; an exception part way leaves the list null.
            msgReqAck = list;
        } catch (Exception e) {
            BlkLogUtil.e("GrpGetGidMsgResponse", e.toString());
        }
    }
}
