/*
 * Base for outgoing commands. Subclasses set msgType and cmdType and supply createCommandBody, and
 * getPacket combines these with the current user's id into a header and a message. The packet is
 * built once and cached, so it reflects state at the first getPacket, getMsgId or toString call.
 * Send bookkeeping also lives here: lastSendTime drives both the timeout check against retryPolicy
 * and the ordering in compareTo, and a cancel flag can be set and cleared.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkCompressStatus;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.blink.msg.protocol.BLinkPacket;
import com.baidu.blink.msg.protocol.BLinkPacketHeader;
import com.baidu.blink.msg.protocol.Message;
import com.baidu.blink.net.CommandRetryPolicy;
import com.baidu.blink.utils.BlkLogUtil;

/**
 * 命令的抽象，需要实现不同命的序列化和被处理。
 */
public abstract class BaseCommand implements IBLinkCommand, Comparable<BaseCommand> {

    //command 消息的序列号
    public long seq;

    public BLinkMsgType msgType;

    public BLinkCmdType cmdType;

    /**
     * Status 0 unless a subclass replaces it before the packet is built.
     */
    public BLinkCompressStatus compressStatus = BLinkCompressStatus.getInstance(0);

    public CommandRetryPolicy retryPolicy = new CommandRetryPolicy();
    //消息是否是重试
    protected boolean isRetry = false;

    public long lastSendTime = 0;

    public long createTime = 0;

    public long messageSeq;
    //cmd 消息的userId
    public long userId;
    //消息是否取消
    private boolean mCanceled;
    private BLinkPacket packet;

    //日志区分
    private String mMarker;
    private final static char SPACE = ' ';

    public void addMarker(String marker) {
        this.mMarker = marker;
    }

    public BaseCommand() {
        // userId is captured here and never refreshed. It stays 0 when no user is logged in at
        // construction time.
        createTime = System.currentTimeMillis();
        User user = AccountUtil.getInstance().getNowUser();
        if (user != null) {
            userId = user.getEid();
        }
        packet = null;
    }

    public boolean isBusinessReady() {
        return true;
    }

    /**
     * 消息发送者用来序列化，实现类中应该负责具体的数据结构
     */
    public abstract byte[] createCommandBody();

    protected String createProtolBody() {
        return "";
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean onSendFailed() {
        return false;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public void unCancel() {
        mCanceled = false;
    }


    /**
     * 标记重试，重试的消息需要计算超时的时间
     *
     * @param retry
     */
    public void setRetry(boolean retry) {
        isRetry = retry;
    }

    public boolean isRetry() {
        return isRetry;
    }

    /**
     * 判断消息是否发送超时
     *
     * @return
     */
    public boolean isSentTimeOut() {
        // Example: with lastSendTime 1000 and a current timeout of 5000, this turns true once the
        // clock passes 6000. While lastSendTime is still 0, only the timeout itself is compared
        // against the clock.
        return System.currentTimeMillis() > lastSendTime + retryPolicy.getCurrentTimeout();
    }

    @Override
    public int compareTo(BaseCommand command) {
        // Orders by lastSendTime, earliest first. Against a null argument this command sorts
        // first.
        if (this == command) return 0;
        if (command != null) {
            if (lastSendTime - command.lastSendTime > 0) {
                return 1;
            } else if (lastSendTime - command.lastSendTime < 0) {
                return -1;
            } else if (lastSendTime - command.lastSendTime == 0) {
                return 0;
            }
        }
        return -1;
    }

    public long getLastSendTime() {
        return lastSendTime;
    }

    public void setLastSendTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * 返回命令对应的数据包
     *
     * @return
     */
    @Override
    public synchronized BLinkPacket getPacket() {
        // Built only once, under the lock. Later changes to fields used by the header or body do
        // not reach the cached packet.
        if (packet == null) {
            this.packet = new BLinkPacket();
            BLinkPacketHeader head = new BLinkPacketHeader(userId, msgType, cmdType, compressStatus);
            byte[] data = null;
            try {
                // A failure in the subclass body is logged and leaves data null. The packet then
                // gets a null message, and the header keeps its default messageSize.
                data = createCommandBody();
            } catch (Exception e) {
                BlkLogUtil.e("BaseCommand", e.toString(), e);
            }
            if (data != null) {
                int messageSize = data.length;
                head.messageSize = messageSize;
            }
            Message message = new Message(data);
            this.packet.message = message;
            this.packet.packetHead = head;
        }
        return this.packet;
    }

    public void setSequence(long sequenceNumber) {
        this.seq = sequenceNumber;
    }

    /**
     * 获取命令发送时指定的序列号
     *
     * @return
     */
    public long getMsgId() {
        // Builds and caches the packet if that has not happened yet.
        return getPacket().packetHead.getMsgId();
    }

    /**
     * 子类根据相关实现
     */
    public String toSimpleCommandDesc() {
        return new StringBuffer()
                .append("Seq.").append(seq).append(SPACE)
                .append(msgType).append(SPACE)
                .append(cmdType)
                .toString();
    }


    @Override
    public String toString() {
        StringBuffer _return = new StringBuffer();
        // getPacket runs before createProtolBody, so subclasses that fill their log text while
        // building the body already have it ready here.
        _return.append(getPacket().packetHead.toString());
        _return.append(",body:[")
                .append(createProtolBody())
                .append("]");
        return _return.toString();
    }
}
