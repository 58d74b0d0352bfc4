/*
 * Receives parsed server responses and passes each one to every registered logic receiver.
 * createMessage() first tells NetManager that a reply with this message id arrived, so the
 * matching sent command is retired, and then builds the response object. distributeResponse()
 * decides the path. Poll responses stop there. Extended heartbeats are delivered at once with no
 * ack. Other responses are offered to ResponseDispatcher, which keeps them for ordered delivery by
 * DispatchRunnable; any it does not accept are acknowledged and delivered directly.
 */
package com.baidu.blink.net;

import com.baidu.blink.logic.ChatLogic;
import com.baidu.blink.logic.FriendLogic;
import com.baidu.blink.logic.GrpLogic;
import com.baidu.blink.logic.LoginLogic;
import com.baidu.blink.logic.MessageLogic;
import com.baidu.blink.msg.command.BLinkAckCommand;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkPacket;
import com.baidu.blink.msg.protocol.BLinkPacketHeader;
import com.baidu.blink.msg.protocol.BLinkRegitserPacketHeader;
import com.baidu.blink.msg.response.BLinkBaseResponse;
import com.baidu.blink.msg.response.BLinkResponseFactory;
import com.baidu.blink.msg.response.HeartBeatExResponse;
import com.baidu.blink.msg.response.PollMsgResponse;

import java.util.Hashtable;

/**
 * 处理服务里的消息
 */
public class MessageAnalyze {
    public static final String TAG = "MessageAnalyze";
    /**
     * key for user
     */
    public static final String KEY_USER = "user";

    /**
     * Keyed by simple class name, so registering the same class twice keeps one entry. Hashtable
     * is synchronized, so it can be read from the dispatch and handler threads.
     */
    private static Hashtable<String, ReceivedMessageAble> receivers
            = new Hashtable<String, ReceivedMessageAble>();
    private static volatile MessageAnalyze instance;

    /**
     * Runs once through the singleton and fills the static map with the five logic singletons.
     */
    private MessageAnalyze() {
        receivers.put(LoginLogic.class.getSimpleName(), LoginLogic.getInstance());
        receivers.put(MessageLogic.class.getSimpleName(), MessageLogic.getInstance());
        receivers.put(FriendLogic.class.getSimpleName(), FriendLogic.getInstance());
        receivers.put(ChatLogic.class.getSimpleName(), ChatLogic.getInstance());
        receivers.put(GrpLogic.class.getSimpleName(), GrpLogic.getInstance());

    }

    public static MessageAnalyze getInstance() {
        if (null == instance) {
            synchronized (MessageAnalyze.class) {
                if (null == instance) {
                    instance = new MessageAnalyze();
                }
            }
        }
        return instance;
    }

    /**
     * Reporting the message id comes before parsing, so the sent command is retired even if the
     * response factory cannot build a response.
     */
    public BLinkBaseResponse createMessage(BLinkPacket packet) {
        // 通知连接收到消息
        NetManager.getInstance().onMessageRecieve(packet.getMessageId());
        return BLinkResponseFactory.getInstance().create(packet);
    }

    // 需要有序的消息，放到列队，并且重新拉取
    public void distributeResponse(BLinkBaseResponse response) {
        // A null response, or one without a packet header, skips ordering and acks and goes
        // straight to the receivers, so each receiver must handle that input, including null.
        if ((response != null) && (response.sourcePacket != null)
                && (response.sourcePacket.packetHead != null)) {
            int seqId = response.sourcePacket.packetHead.getSeqId();
            // Poll responses are neither delivered nor acknowledged here.
            if (response instanceof PollMsgResponse) {
                return;
            } else {
                // 心跳直接分发
                if (response instanceof HeartBeatExResponse) {
                    distributeResponseByReceiver(response);
                    return;
                }
                // 根据包过来的时间，去重，按序存入队列
                if (ResponseDispatcher.getInstance().pushResponse(response)) {
                    return;
                }
            }
            sendAckCommand(response);
        }
        distributeResponseByReceiver(response);
    }

    public void distributeResponseByReceiver(BLinkBaseResponse response) {
        // The order of receivers follows Hashtable iteration, which is not guaranteed; every
        // receiver gets every response.
        if ((receivers == null) || (receivers.size() == 0)) {
            return;
        }

        for (ReceivedMessageAble receiver : receivers.values()) {
            if (receiver != null) {
                // ... 接收消息
                receiver.onReceivedMessage(response);
            }
        }
    }

    public void sendAckCommand(BLinkPacketHeader packetHeader) {
        if (packetHeader == null) {
            return;
        }
        // The ack goes straight to the tunnel and bypasses the send queue, so it is never cached,
        // timed out or retried.
        BLinkAckCommand ackMessage = new BLinkAckCommand(packetHeader);
        NetManager.getInstance().doSendToRemoteTunnel(ackMessage);
    }

    public void sendAckCommand(BLinkBaseResponse baseResponse) {
        // Needs non-null sourcePacket and packetHead; callers check both first. Extended
        // heartbeats and register headers never get an ack.
        if ((baseResponse.sourcePacket.packetHead.getCmdType() != BLinkCmdType.CMD_EX_HEARTBEAT)
                && !(baseResponse.sourcePacket.packetHead instanceof BLinkRegitserPacketHeader)) {
            sendAckCommand(baseResponse.sourcePacket.packetHead);
        }
    }
}
