/*
 * Owns the single CommandSendQueue and connects it to the tunnel. sendMessage() queues a command.
 * onMessageQueueDispatch() stamps its send time, caches it by message id so the timeout timer can
 * see it, and posts its packet. onMessageRecieve() retires the cached command when a reply with
 * its id arrives. onTunnelOK() resets ids and sequence numbers for a new connection, then
 * registers unless the user logged out. close() clears the queue and asks NetworkService to stop
 * the tunnel.
 */
package com.baidu.blink.net;

import android.content.Intent;

import com.baidu.blink.application.BlinkInitControler;
import com.baidu.blink.logic.LoginLogic;
import com.baidu.blink.msg.command.BaseCommand;
import com.baidu.blink.msg.ipc.BlkClientBus;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.services.NetworkService;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.blink.utils.PreferenceUtil;

/**
 * 消息队列管理，理论不操作长连接的开关，只操作消息的发送和阻塞
 */
public class NetManager {

    private static final String TAG = "NetManager";

    /**
     * Volatile, so the double-checked creation never exposes a half-built instance.
     */
    private static volatile NetManager instance;

    public static NetManager getInstance() {
        if (instance == null) {
            synchronized (NetManager.class) {
                if (instance == null) {
                    instance = new NetManager();
                }
            }
        }
        return instance;
    }

    // 返回错误码，-1连接不可用 -2无网络 -3已经退出登录
    public static final int NOT_CONNECTION = -1;
    public static final int NO_NET = -2;
    public static final int USER_LOGOUT = -3;

    public boolean isHandshakeOK = false;


    /**
     * Static counter behind getNextId(); onTunnelOK() resets it to 1.
     */
    private static int messageId = 1;

    /**
     * Post-increment: right after a reset this returns 1 and leaves the counter at 2.
     */
    public static int getNextId() {
        return messageId++;
    }

    private CommandSendQueue mSendQueue;

    /**
     * Creating the queue also starts its dispatcher thread and timeout timer.
     */
    private NetManager() {
        mSendQueue = new CommandSendQueue();
    }

    /**
     * The queue is cleared before the tunnel stop is requested, so cancelled commands are not sent
     * again.
     */
    public void close() {
        reset();

        Intent intent = new Intent();
        intent.setAction(NetworkService.ACTION_STOP_TUNNEL);

        intent.setClass(BlinkInitControler.context, NetworkService.class);
        try {
            BlinkInitControler.context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将命令的数据包投递到通道
     *
     * @param command 要发送的命令
     */
    public long doSendToRemoteTunnel(BaseCommand command) {
        // Posts the packet straight to the client bus. It does not touch the send queue or sent
        // cache, so sends made only through this method get no timeout tracking.
        String cmdDesc = command.toString();
        BlkClientBus.getInstance().postPacket(command.getPacket());

        // Heartbeats are left out of the verbose log.
        if(command.getPacket().packetHead.cmdType!= BLinkCmdType.CMD_EX_HEARTBEAT){
            BlkLogUtil.v(TAG, "【【发送>>>>>>>>>】】" + cmdDesc);
        }
        return command.seq;
    }

    public BaseCommand findCommand(Long msgId) {
        return mSendQueue.findSentCommand(msgId);
    }

    public CommandSendQueue getMessageQueue() {
        return mSendQueue;
    }

    /**
     * 是否连接
     */
    public boolean isConnection() {
        return true;
    }

    /**
     * MessageQueue 触发消息发送
     *
     * @param command
     * @return
     */
    public long onMessageQueueDispatch(BaseCommand command) {
        // The send time must be set before caching, because the timer thread uses it to judge
        // timeouts as soon as the command is in the map.
        command.setLastSendTime(System.currentTimeMillis());
        mSendQueue.cacheCommand(command);
        long result = doSendToRemoteTunnel(command);
        return result;
    }

    /**
     * Called by MessageAnalyze.createMessage for every incoming packet. An id with no cached
     * command is ignored, and a match is cancelled so it is not retried, then removed from the
     * pending set, the waiting list and the sent cache.
     */
    public void onMessageRecieve(long msgId) {
        BaseCommand command = findCommand(msgId);
        if (command != null) {
            command.cancel();
            mSendQueue.finish(command);
            this.removeCommand(msgId);
        }
    }
    public void onTunnelOK() {
        BlkLogUtil.d(TAG, "Tunnel OK,Start to Login Ts");
        BlinkInitControler.appStatus=131077;

        // Ids for the new connection start again from 1.
        messageId = 1;

        mSendQueue.resetSequenceNumber();
        // Old pending entries would make add() reject equal commands on the new connection, so the
        // duplicate guard is cleared.
        mSendQueue.clearUnResponse();
        // Registration only happens when no logout is recorded.
        if (!PreferenceUtil.getisLogout()) {
            LoginLogic.getInstance().register();
        }
    }

    public void removeCommand(long msgId) {
        mSendQueue.removeCachedCommand(msgId);
    }

    /**
     * 清空发送队列并重置握手状态
     */
    public void reset() {
        // Cancels and forgets every pending, waiting and cached command before clearing the
        // handshake flag.
        mSendQueue.clear();
        isHandshakeOK = false;
    }

    /**
     * send BLinkMessage
     *
     * @param command
     */
    public long sendMessage(BaseCommand command) {
        // Returns -1 when the queue rejects the command as a duplicate, which is the same value as
        // NOT_CONNECTION. Otherwise it returns the sequence number that add() assigned.
        BaseCommand msg = mSendQueue.add(command);
        if (msg == null) {
            return -1;
        }
        return msg.seq;
    }

    public void setHandshakeOK(boolean HandshakeOK) {
        isHandshakeOK = HandshakeOK;
    }

}
