/*
 * Handles messages on the given Looper that act on the download manager's queues, chosen by
 * msg.what. Codes 0, 3 and 4 end in owner.scheduleNext(): code 3 re-queues one task only if its
 * status is 1009, and code 4 marks every other task 1009 and queues it. Codes 1, 2 and 5 return
 * early without scheduling. Any exception is swallowed, so a failing message never escapes
 * handleMessage.
 */
package com.baidu.download.write;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.download.core.model.DownloadTask;
import com.baidu.download.net.monitor.state.NetworkType;

/**
 * 任务控制器
 */
class TaskHandler extends Handler {

    final DownloadManager owner;

    TaskHandler(DownloadManager manager, Looper looper) {
        super(looper);
        this.owner = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        try {

            // Code 0 adds nothing and falls straight through to scheduleNext.
            if (msg.what == 0) {
                // 直接调度
            }else if (msg.what == 1) {
                // 队列都为空时刷新
                if ((owner.waitingTasks.size() == 0) && (owner.pendingQueue.size() == 0)) {
                    owner.scheduler.refresh();
                }
                return;
            }else if (msg.what == 2) {
                // 网络变化
                NetworkType oldType = owner.monitor.getType();

                // The type is read before and after the update so the change between them can be
                // checked.
                owner.monitor.update();

                NetworkType newType = owner.monitor.getType();

                // Only a change from unknown to a known network with tasks waiting re-sends code
                // 5; removing queued copies first leaves a single one pending.
                if ((oldType == NetworkType.TYPE_UNKNOWN) && (newType != NetworkType.TYPE_UNKNOWN) && (owner.waitingTasks.size() > 0)) {
                    owner.workHandler.removeMessages(5);
                    owner.workHandler.sendEmptyMessage(5);
                } else if (newType == NetworkType.TYPE_UNKNOWN) {
                    owner.workHandler.removeMessages(5);
                }

                owner.refresh();
                return;
            }else if (msg.what == 3) {
                DownloadTask task = (DownloadTask) msg.obj;
                if (task.status != 1009) {
                    return;
                }
                owner.pendingQueue.offer(task);
            } else if (msg.what == 4) {
                for (DownloadTask task : owner.allTasks.values()) {
                    if (task.status == 1009) {
                        continue;
                    }

                    // Marking 1009 before queuing makes a repeated code 4 skip tasks that are
                    // already queued.
                    task.status = 1009;
                    owner.pendingQueue.add(task);
                }
            } else if (msg.what == 5) {
                for (DownloadTask task : owner.waitingTasks) {
                    owner.monitor.release(task.key);
                }
                return;
            }

            owner.scheduleNext();
        } catch (Exception e) {
            // ignore
        }
    }
}
