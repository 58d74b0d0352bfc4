/*
 * Manages outgoing commands from queueing to reply or timeout. add() rejects a command already in
 * the pending set, gives it the next sequence number and puts it in a priority queue, which a
 * single CommandSendDispatcher thread drains; that thread also shares the waiting list. Once a
 * command is sent, it is cached by message id in mSentCommand. A Timer checks that cache every
 * second: a command that timed out and still has retries left is queued again, and one with no
 * retries left is dropped, reported as a timeout and followed by a network restart. finish() and
 * removeCachedCommand() retire a command when its reply arrives.
 */
package com.baidu.blink.net;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.blink.application.BlinkInitControler;
import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.command.BaseCommand;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.blink.msg.response.BLinkBaseResponse;
import com.baidu.blink.msg.response.BLinkResponseFactory;
import com.baidu.blink.services.NetworkService;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.blink.utils.ConnectConfig;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 发送队列管理器
 */
public class CommandSendQueue {
    private static final String TAG = "CommandSendQueue";
    /**
     * 默认网络请求队列大小
     */
    private static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 1;

    /**
     * Starts at 0, so the first sequence number handed out is 1.
     */
    private AtomicLong mSequenceGenerator = new AtomicLong();

    /**
     * Filled by add() and by the timeout check, and drained by the dispatcher threads started in
     * start().
     */
    private final PriorityBlockingQueue<BaseCommand> mNetworkQueue = new PriorityBlockingQueue<BaseCommand>();

    /**
     * Shared with each dispatcher and guarded by its own monitor; checkAndDoRetry() resends its
     * entries and then empties it.
     */
    private LinkedList<BaseCommand> mWaitingCommands = new LinkedList<BaseCommand>();

    /**
     * Sent commands still awaiting a reply, keyed by message id; the timer thread reads this map
     * while other threads write it, hence the concurrent map.
     */
    private ConcurrentMap<Long, BaseCommand> mSentCommand = new ConcurrentHashMap<Long, BaseCommand>();

    /**
     * Pending commands used to reject duplicates in add(); guarded by synchronizing on the set
     * itself.
     */
    private final Set<BaseCommand> mCurrentRequests = new HashSet<BaseCommand>();

    private Timer mCheckTimer = new Timer();

    /**
     * Holds one dispatcher, because the pool size is 1.
     */
    private CommandSendDispatcher[] mDispatchers = new CommandSendDispatcher[DEFAULT_NETWORK_THREAD_POOL_SIZE];

    // 每隔1秒检查一次
    private static final long CAMMAND_TIME_OUT = 1000l;

    public CommandSendQueue() {
        start();
    }

    /**
     * Only commands whose isRetry() is true are checked. A command that has timed out and still
     * has attempts left is queued again once. The contains() check keeps a command that is already
     * waiting from being queued twice. It also means the retry count only goes up when the command
     * is actually queued again.
     */
    private void checkSentCommandTimeOut() {
        try {
            Iterator<Long> iterator = mSentCommand.keySet().iterator();
            while (iterator.hasNext()) {
                Long msgId = iterator.next();
                BaseCommand command = mSentCommand.get(msgId);
                if (command.isRetry()) {
                    CommandRetryPolicy retryPolicy = command.retryPolicy;
                    if (!command.isSentTimeOut()) {
                        continue;
                    } else if (retryPolicy.hasAttemptRemaining()) {
                        if (!mNetworkQueue.contains(command)) {
                            BlkLogUtil.d(TAG, "（new）Send TimeOut!!:" + command.toSimpleCommandDesc() + " add to command");
                            retryPolicy.retryCount();
                            mNetworkQueue.add(command);
                        }
                    } else {
                        BlkLogUtil.d(TAG, "（new）TimeOut send too many time drop！！ " + command.toSimpleCommandDesc());
                        // 给页面回调 等待连接，把command从发送队列中拿掉，不重试
                        iterator.remove();
                        // Removing through the iterator keeps the loop valid on the concurrent
                        // map. The command is cancelled before the failure is reported, so it is
                        // not sent again.
                        command.cancel();
                        command.onSendFailed();
                        // A MSG_TIMEOUT error response built from the command's own packet is
                        // passed through normal distribution, so receivers learn of the failure
                        // like any other reply.
                        BLinkBaseResponse response = BLinkResponseFactory.getInstance().parseErrorResponse(command.getPacket(),
                                command.cmdType, BLinkMsgType.MSG_TIMEOUT, 2);
                        MessageAnalyze.getInstance().distributeResponse(response);
                        reconnect();
                        continue;
                    }
                }
            }
        } catch (Exception e) {
            // An uncaught exception in a TimerTask ends the Timer's thread, so any error here only
            // ends the current pass. The next tick scans the map again.
            BlkLogUtil.i(TAG, "send fail");
        }
    }

    /**
     * Returns null, without queueing, when the pending set already holds an equal command. The
     * sequence number is assigned only after that check, so a rejected duplicate uses up no
     * number.
     */
    public BaseCommand add(BaseCommand request) {
        synchronized (mCurrentRequests) {
            if (mCurrentRequests.contains(request)) {
                // 已经存在相同的消息
                return null;
            } else {
                mCurrentRequests.add(request);
            }
        }
        // The sequence is set before the command enters the queue, because the dispatcher thread
        // may take it right away.
        request.setSequence(getSequenceNumber());
        request.addMarker("add-to-queue");
        mNetworkQueue.add(request);
        return request;
    }

    public void cacheCommand(BaseCommand command) {
        // One entry per message id; a later command with the same id replaces the earlier one.
        mSentCommand.put(command.getMsgId(), command);
    }

    /**
     * Cancels all requests in the queue.
     */
    public void cancelAll() {
        // Only marks commands as cancelled and leaves them in the set; clear() is what empties it.
        synchronized (mCurrentRequests) {
            for (BaseCommand command : mCurrentRequests) {
                command.cancel();
            }
        }
    }

    /**
     * Sends waiting commands again, oldest creation time first, through NetManager.sendMessage and
     * so back through add(). A command still in mCurrentRequests is refused there and is not
     * queued again. The list is cleared afterwards either way.
     */
    public void checkAndDoRetry() {
        // 取消mWaitingRequets中任务的取消标记
        synchronized (mWaitingCommands) {
            // 对任务进行排序
            Collections.sort(mWaitingCommands, new Comparator<BaseCommand>() {

                @Override
                public int compare(BaseCommand lhs, BaseCommand rhs) {
                    if (lhs.getCreateTime() - rhs.getCreateTime() > 0) {
                        return 1;
                    }
                    if (lhs.getCreateTime() - rhs.getCreateTime() < 0) {
                        return -1;
                    }
                    return 0;
                }
            });
            for (BaseCommand command : mWaitingCommands) {
                command.unCancel();
                NetManager.getInstance().sendMessage(command);
                BlkLogUtil.d(TAG, "checkAndDoRetry()" + command.getMsgId());
                try {
                    // The list lock is held through every 30 ms pause, so ten waiting commands
                    // block other users of the list for about 300 ms.
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            mWaitingCommands.clear();
        }
    }

    public void clear() {
        // Cancels first so that any command already taken by the dispatcher is marked before it is
        // forgotten here.
        cancelAll();
        synchronized (mCurrentRequests) {
            mCurrentRequests.clear();
        }
        synchronized (mWaitingCommands) {
            mWaitingCommands.clear();
        }
        mSentCommand.clear();
    }

    public void clearUnResponse() {
        // Forgets only the duplicate guard; commands stay in the sent cache and can still time out
        // and retry.
        synchronized (mCurrentRequests) {
            mCurrentRequests.clear();
        }
    }

    public void dump() {
        synchronized (mCurrentRequests) {
            for (BaseCommand command : mCurrentRequests) {
            }
        }
    }

    /**
     * Returns null when no command was cached under this id, or when it has already been removed.
     */
    public BaseCommand findSentCommand(Long msgId) {
        return mSentCommand.get(msgId);
    }

    void finish(BaseCommand request) {
        BlkLogUtil.d(TAG, "收到返回 !!" + request.toSimpleCommandDesc());
        synchronized (mCurrentRequests) {
            // Leaving the pending set lets an equal command be added again. The sent cache is not
            // touched here; NetManager.onMessageRecieve removes that entry separately.
            mCurrentRequests.remove(request);
        }
        synchronized (mWaitingCommands) {
            if (mWaitingCommands.contains(request)) {
                mWaitingCommands.remove(request);
            }
        }
        dump();
    }


    public long getSequenceNumber() {
        return mSequenceGenerator.incrementAndGet();
    }

    /**
     * Asks NetworkService to restart the connection. The current user's config string is passed
     * along when it is non-empty.
     */
    public void reconnect() {
        Intent intent = new Intent();
        intent.setAction(NetworkService.ACTION_RESTART_NET_SERVICE);
        User user = AccountUtil.getInstance().getNowUser();
        if (user != null) {
            String config = user.getConfigString();
            if (!TextUtils.isEmpty(config)) {
                intent.putExtra("com.baidu.blink.KEY_URL", config);
            }
        }
        // startService can throw, for example when the app may not start services in its current
        // state; the error is printed and the restart is skipped.
        try {
            intent.setClass(BlinkInitControler.context, NetworkService.class);
            // The server address is read only for the log line.
            String url = ConnectConfig.getInstance().getServerAddress();
            BlinkInitControler.context.startService(intent);
            BlkLogUtil.i(TAG, "command time out try to restart network connect!" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeCachedCommand(long msgId) {
        // The long is boxed to Long, so it matches the map's keys.
        mSentCommand.remove(msgId);
    }


    public void resetSequenceNumber() {
        // Sets the counter to 1, so the next getSequenceNumber() returns 2.
        mSequenceGenerator.set(1);
    }

    /**
     * Starts the dispatchers in this queue.
     */
    public void start() {
        // Stopping first keeps old dispatcher threads from competing with the new ones for the
        // shared queue.
        stop(); // Make sure any currently running dispatchers are stopped.
        // Create network dispatchers (and corresponding threads) up to the pool size.
        for (int i = 0; i < mDispatchers.length; i++) {
            CommandSendDispatcher networkDispatcher = new CommandSendDispatcher(mNetworkQueue,
                    mWaitingCommands);
            mDispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }

        // Runs the first check at once, then every CAMMAND_TIME_OUT ms, on the Timer's own thread.
        mCheckTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                checkSentCommandTimeOut();
            }
        }, 0, CAMMAND_TIME_OUT);
    }

    /**
     * Stops network dispatchers.
     */
    public void stop() {
        // Slots that were never filled are null, so the check lets this run safely before the
        // first start().
        for (int i = 0; i < mDispatchers.length; i++) {
            if (mDispatchers[i] != null) {
                mDispatchers[i].quit();
            }
        }
    }
}
