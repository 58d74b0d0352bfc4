/*
 * Unpacks a batch notification into separate BLinkPackets, building each from an item's header
 * bytes and message bytes, and records the login id the batch carries.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.msg.protocol.BLinkPacket;
import com.baidu.blink.msg.protocol.BLinkPacketHeader;
import com.baidu.blink.msg.protocol.Message;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.login_protocol.nano.Login;

import java.util.ArrayList;
import java.util.List;

public class BatchMsgResponse extends BLinkBaseResponse {
    private static String TAG = "BatchMsgResponse";
    private Login.batch_msg batchMsg;
    public List<BLinkPacket> list = new ArrayList<BLinkPacket>();
    private long loginid = -1;

    @Override
    protected void parseData(byte[] data) {
        // Assigned an empty message first, so if parseFrom throws, batchMsg holds that empty
        // message rather than null.
        batchMsg = new Login.batch_msg();
        try {
            batchMsg = Login.batch_msg.parseFrom(data);
            // A parse failure ends the loop and is only logged, so list keeps the packets built so
            // far and loginid stays -1.
            for (Login.batch_msg.item item : batchMsg.msg) {
                BLinkPacketHeader header = BLinkPacketHeader.createFromBatchHeadBytes(item.msghead);
                Message msg = new Message(item.msg);
                BLinkPacket blp = new BLinkPacket(header, msg);
                list.add(blp);
            }


            loginid = batchMsg.getLoginid();
        } catch (Exception e) {
            BlkLogUtil.e(TAG, "????????...", e);
        }
    }

    public List<BLinkPacket> getList() {
        return list;
    }

    @Override
    protected String createProtolBody() {
        return batchMsg.toString();
    }

    public long getLoginId() {
        return loginid;
    }

}
