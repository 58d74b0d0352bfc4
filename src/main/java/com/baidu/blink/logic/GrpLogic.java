/*
 * Sends group requests (member info, messages by group id, sending a message and state changes)
 * and turns group responses into UI notifications. Each send method builds a command, enables
 * retry, calls getPacket, passes the command to NetManager and returns its message id.
 * onReceivedMessage unpacks batch responses into single packets, rebuilds each one with
 * BLinkResponseFactory and passes it back to MessageAnalyze, so each one is handled as if it had
 * arrived alone. Every other group response posts one event code and payload to BlkUIEvent. Apart
 * from the singleton, no state is kept.
 */
package com.baidu.blink.logic;

import com.baidu.blink.entity.BlkGetGrpMsgReqGid;
import com.baidu.blink.entity.BlkGrpMsg;
import com.baidu.blink.entity.BlkGrpStat;
import com.baidu.blink.msg.command.GrpGetGidMsgComand;
import com.baidu.blink.msg.command.GrpGetGrpInfoCommand;
import com.baidu.blink.msg.command.GrpSendMsgCommand;
import com.baidu.blink.msg.command.GrpSendStateChangeCommand;
import com.baidu.blink.msg.ipc.BlkUIEvent;
import com.baidu.blink.msg.protocol.BLinkPacket;
import com.baidu.blink.msg.response.BLinkBaseResponse;
import com.baidu.blink.msg.response.BLinkResponseFactory;
import com.baidu.blink.msg.response.BatchMsgResponse;
import com.baidu.blink.msg.response.GrpCmdResponse;
import com.baidu.blink.msg.response.GrpGetGidMsgResponse;
import com.baidu.blink.msg.response.GrpGetGrpInfoResponse;
import com.baidu.blink.msg.response.GrpNotifyMsgResponse;
import com.baidu.blink.msg.response.GrpNotifyStateChangeResponse;
import com.baidu.blink.msg.response.GrpSendMsgResponse;
import com.baidu.blink.net.MessageAnalyze;
import com.baidu.blink.net.NetManager;
import com.baidu.blink.net.ReceivedMessageAble;

import java.util.List;

/**
 * 群消息相关的业务逻辑
 */
public class GrpLogic implements ReceivedMessageAble {

    private static final String TAG = "GrpLogic";

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile GrpLogic instance = null;

    private GrpLogic() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static GrpLogic getInstance() {
        if (instance == null) {
            synchronized (GrpLogic.class) {
                if (instance == null) {
                    instance = new GrpLogic();
                }
            }
        }
        return instance;
    }

    /**
     * 获取群信息
     * 根据群id获取群成员.
     */
    public long getGrpInfo(String grpId) {
        GrpGetGrpInfoCommand grpGetGrpInfoCommand = new GrpGetGrpInfoCommand(grpId);
        grpGetGrpInfoCommand.setRetry(true);
        grpGetGrpInfoCommand.getPacket();
        NetManager.getInstance().sendMessage(grpGetGrpInfoCommand);
        return grpGetGrpInfoCommand.getMsgId();
    }

    /**
     * 根据群id获取群消息.
     */
    public long getGrpMsgByGid(String grpId, int count, long fromMsgId, long toMsgId) {
        // The condition holds the group id, a message count and the message id range from
        // fromMsgId to toMsgId.
        BlkGetGrpMsgReqGid.MsgCondition grpId1 = new BlkGetGrpMsgReqGid.MsgCondition(grpId, count, fromMsgId, toMsgId);
        GrpGetGidMsgComand grpGetGidMsgResponse = new GrpGetGidMsgComand(grpId1);
        grpGetGidMsgResponse.setRetry(true);
        grpGetGidMsgResponse.getPacket();
        NetManager.getInstance().sendMessage(grpGetGidMsgResponse);
        return grpGetGidMsgResponse.getMsgId();
    }

    /**
     * 发送群消息.
     */
    public long grpSendMsg(BlkGrpMsg grpMsg) {
        GrpSendMsgCommand grpSendMsgCommand = new GrpSendMsgCommand(grpMsg);
        grpSendMsgCommand.setRetry(true);
        grpSendMsgCommand.getPacket();
        NetManager.getInstance().sendMessage(grpSendMsgCommand);
        return grpSendMsgCommand.getMsgId();
    }

    /**
     * 群状态变更.
     */
    public long grpSendStateChange(int type, String opName, String opPwd, String grpId, List<BlkGrpStat.BlkGrpChangeNode> grpChangeNodes) {
        // BlkGrpStat takes the password before the name, the reverse of this method's parameter
        // order.
        BlkGrpStat grpStat = new BlkGrpStat(type, opPwd, opName, grpId, grpChangeNodes);
        GrpSendStateChangeCommand grpSendStateChangeCommand = new GrpSendStateChangeCommand(grpStat);
        grpSendStateChangeCommand.setRetry(true);
        grpSendStateChangeCommand.getPacket();
        NetManager.getInstance().sendMessage(grpSendStateChangeCommand);
        return grpSendStateChangeCommand.getMsgId();
    }

    @Override
    public void onReceivedMessage(BLinkBaseResponse response) {
        int event = -1;
        Object object = null;

        if (response instanceof BatchMsgResponse) {//批量消息
            BatchMsgResponse res = (BatchMsgResponse) response;
            // The batch itself posts no UI event; only its rebuilt inner packets lead to further
            // handling.
            for (BLinkPacket inner : res.getList()) {
                // 跳过与本次登录id相同的包
                if (inner.packetHead.loginId != res.getLoginId()) {
                    // Each kept packet is turned into a typed response and sent back through
                    // MessageAnalyze, which picks its receiver.
                    MessageAnalyze.getInstance().distributeResponseByReceiver(BLinkResponseFactory.getInstance().create(inner));
                }
            }
            return;
        } else if (response instanceof GrpNotifyMsgResponse) {//群消息
            GrpNotifyMsgResponse res = (GrpNotifyMsgResponse) response;
            // Group branches have no success check: each response type always posts its event with
            // the payload it carries.
            event = 24579;
            object = res.getMsg();
        } else if (response instanceof GrpNotifyStateChangeResponse) {//群状态变更通知
            GrpNotifyStateChangeResponse res = (GrpNotifyStateChangeResponse) response;
            event = 24580;
            object = res.getGrpState();
        } else if (response instanceof GrpGetGrpInfoResponse) {//获取群成员
            GrpGetGrpInfoResponse res = (GrpGetGrpInfoResponse) response;
            event = 24581;
            object = res.getGrpInfo();
        } else if (response instanceof GrpCmdResponse) {//下行cmd命令
            GrpCmdResponse res = (GrpCmdResponse) response;
            event = 24582;
            object = res.getGrpState();
        } else if (response instanceof GrpSendMsgResponse) {//消息的发送回执
            GrpSendMsgResponse res = (GrpSendMsgResponse) response;
            event = 24583;
            object = res.getGrpState();
        } else if (response instanceof GrpGetGidMsgResponse) {//根据群id获取群消息的回执
            GrpGetGidMsgResponse res = (GrpGetGidMsgResponse) response;
            event = 24584;
            object = res.getMsgReqAck();
        } else {
            // Response types not listed here are ignored.
            return;
        }
        BlkUIEvent.getInstance().notifications(event, object);
    }
}
