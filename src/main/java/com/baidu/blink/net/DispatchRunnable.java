/*
 * Runs a loop that moves responses from ResponseDispatcher to the handler's thread, holding `lock`
 * except while it waits. Each pass takes in-order responses one by one and posts them for delivery
 * to receivers and acknowledgement. It then asks the server again for any sequence ids reported as
 * missing, and releases one buffered out-of-order response whose id is below expectNext. While the
 * buffer is not empty, it waits 100 ms and loops. Otherwise it waits on `lock` until another
 * thread calls notify, so setContinueDispatching(false) only takes effect after such a wakeup.
 */
package com.baidu.blink.net;

import android.os.Handler;

import com.baidu.blink.model.RepullSeqId;
import com.baidu.blink.msg.command.PollMsgCommand;
import com.baidu.blink.msg.response.BLinkBaseResponse;
import com.baidu.blink.utils.BlkLogUtil;

import java.util.ArrayList;
import java.util.List;

public class DispatchRunnable implements Runnable {
    /**
     * Logs appear under ResponseDispatcher's simple name, not this class's.
     */
    private static String TAG = ResponseDispatcher.class.getSimpleName();
    /**
     * Volatile, because another thread clears it while run() reads it.
     */
    private volatile boolean isContinueDispatching = false;
    private Handler handler = null;
    private static int INIT_LIST_SIZE = 10;
    /**
     * Must be the same object that producers notify on, or the wait() calls never wake.
     */
    private Object lock;

    public DispatchRunnable(boolean isContinueDispatching, Handler handler, Object lock) {
        this.isContinueDispatching = isContinueDispatching;
        this.handler = handler;
        this.lock = lock;
        this.lastRepullCheckTime = System.currentTimeMillis();
    }

    private long lastRepullCheckTime;

    public boolean isContinueDispatching() {
        return isContinueDispatching;
    }

    @Override
    public void run() {
        // Holding the monitor for the whole loop is required, because wait() can only be called by
        // its owner. wait() releases the monitor so other threads can notify.
        synchronized (lock) {
            while (isContinueDispatching) {
                try {
                    ResponseDispatcher dispatcher = ResponseDispatcher.getInstance();
                    // Keeps taking responses until it gets null or one missing sourcePacket or
                    // packetHead. That response ends the drain and is not posted.
                    BLinkBaseResponse response = dispatcher.popResponse();
                    while ((response != null) && (response.sourcePacket != null)
                            && (response.sourcePacket.packetHead != null)) {
                        // A final copy is needed for the anonymous Runnable. Posting moves
                        // delivery and the ack onto the handler's thread, in the order the
                        // responses were popped.
                        final BLinkBaseResponse tempResponse = response;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                MessageAnalyze.getInstance().distributeResponseByReceiver(
                                        tempResponse);
                                MessageAnalyze.getInstance().sendAckCommand(tempResponse);
                            }
                        });
                        dispatcher = ResponseDispatcher.getInstance();
                        response = dispatcher.popResponse();
                    }
                    // All missing ids go into one PollMsgCommand, which is sent straight to the
                    // tunnel. It is never cached in the send queue, so it has no timeout or retry.
                    List<RepullSeqId> seqIds = ResponseDispatcher.getInstance()
                            .getNeedRepullSeqIds();
                    // 处理heartEx重新拉取
                    if ((seqIds != null) && (seqIds.size() > 0)) {
                        BlkLogUtil.i(TAG, "dispatcherThread try dispatcher response");
                        List<Integer> seqIdList = new ArrayList<Integer>(INIT_LIST_SIZE);
                        for (int i = 0; i < seqIds.size(); i++) {
                            seqIdList.add(seqIds.get(i).getSeqId());
                        }
                        PollMsgCommand pollMsgCommand = new PollMsgCommand(seqIdList);
                        NetManager.getInstance().doSendToRemoteTunnel(pollMsgCommand);
                        BlkLogUtil.i(TAG, "requery data by ex heart seqIds:" + seqIdList.toString());
                    }
                    try {
                        if (!ResponseDispatcher.getInstance().sortedSeqs.isEmpty()) {
                            // 取出第一个小于期望序号的消息并分发
                            for (int tempSeqId : ResponseDispatcher.getInstance().sortedSeqs) {
                                // Example: sortedSeqs [5, 9] with expectNext 7. Entry 5 is
                                // released and the list becomes [9]. Since 9 is not below 7, the
                                // thread waits 100 ms and checks again.
                                if (tempSeqId < ResponseDispatcher.getInstance().expectNext.get()) {
                                    // The id is dropped from sortedSeqs even when no response is
                                    // stored under it, so an empty slot cannot stall the buffer.
                                    if (ResponseDispatcher.getInstance().responseMap.get(tempSeqId) != null) {
                                        // Boxing to Integer makes this remove() work on the map
                                        // key.
                                        response = ResponseDispatcher.getInstance().responseMap
                                                .remove(Integer.valueOf(tempSeqId));
                                        if ((response != null) && (response.sourcePacket != null)
                                                && (response.sourcePacket.packetHead != null)) {
                                            final BLinkBaseResponse tempResponse = response;
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    MessageAnalyze.getInstance()
                                                            .distributeResponseByReceiver(tempResponse);
                                                    MessageAnalyze.getInstance().sendAckCommand(
                                                            tempResponse);
                                                }
                                            });
                                        }
                                    }
                                    // Removing by the index from indexOf calls remove(int) on
                                    // purpose. Passing the int itself would also be read as an
                                    // index, not as the value.
                                    ResponseDispatcher.getInstance().sortedSeqs
                                            .remove(ResponseDispatcher.getInstance().sortedSeqs
                                                    .indexOf(tempSeqId));
                                    // Exits the for-each at once after the list is changed, so the
                                    // iterator never moves on over a modified list. At most one
                                    // buffered response is released per pass.
                                    break;
                                }
                            }
                            if (!ResponseDispatcher.getInstance().sortedSeqs.isEmpty()) {
                                // Waits briefly rather than indefinitely, so entries left in the
                                // buffer are checked again even without a notify.
                                lock.wait(100);
                                BlkLogUtil.i(TAG, "continue"
                                        + ResponseDispatcher.getInstance().sortedSeqs.toString());
                                continue;
                            }
                        }
                        // Reached when the buffer is empty; sleeps until a producer notifies
                        // `lock`.
                        lock.wait();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // After an error, the thread still sleeps until notified instead of
                        // spinning. If this wait is interrupted, the outer catch keeps the loop
                        // going.
                        lock.wait();
                    }
                } catch (Exception e) {
                    // 不能因为异常导致线程死掉，记录异常继续执行就好
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The loop only reads the new value after its current wait() returns.
     */
    public void setContinueDispatching(boolean isContinueDispatching) {
        this.isContinueDispatching = isContinueDispatching;
    }

}
