/*
 * Schedules per-id timeouts on ApplicationInitializer's main handler. postTask cancels any pending
 * task for the id, records the new one in pendingTasks and posts it. When a task fires, it drops
 * itself from the map and calls its callback. It then keeps itself in a 100-entry LRU and sends
 * message 21760 with the id. cancelTask removes the map entry and unposts it.
 */
package com.baidu.newbridge.application;

import com.baidu.newbridge.messaging.MessageSender;

import java.util.HashMap;
import java.util.Map;

public class DelayedTaskManager
{
    private class TimeoutTask implements Runnable
    {
        private long taskId;
        private TimeoutCallback callback;

        public TimeoutTask(long taskId, TimeoutCallback callback)
        {
            this.taskId = taskId;
            this.callback = callback;
        }

        @Override
        public void run()
        {
            // Identity check, so a task that a later post replaced never removes the newer entry
            // for the same id.
            if (pendingTasks.get(taskId) == this)
                pendingTasks.remove(taskId);
            if (callback != null)
            {
                callback.onTimeout(taskId);
            }
            // recycledTasks keeps the 100 most recently fired tasks, keyed by id.
            recycledTasks.put(taskId, this);
            // broadcast the timeout of this task
            MessageSender.getInstance().sendMessageWithObject(
                    21760, taskId);
        }
    }

    public static interface TimeoutCallback
    {
        void onTimeout(long taskId);
    }

    private Map<Long, TimeoutTask> pendingTasks;

    private android.support.v4.util.LruCache<Long, TimeoutTask> recycledTasks;
    private static DelayedTaskManager instance;

    private DelayedTaskManager()
    {
        pendingTasks = new HashMap<Long, TimeoutTask>();
        recycledTasks = new android.support.v4.util.LruCache<Long, TimeoutTask>(100);
    }

    /**
     * Synchronized so concurrent first callers get a single manager.
     */
    public static synchronized DelayedTaskManager getInstance()
    {
        if (instance == null)
            instance = new DelayedTaskManager();
        return instance;
    }

    public void cancelTask(long taskId)
    {
        TimeoutTask task = pendingTasks.remove(taskId);
        ApplicationInitializer.getInstance().getMainHandler().removeCallbacks(task);
    }

    /**
     * Reposting an existing id replaces its map entry and removes the earlier task from the
     * handler, so only the newer one runs.
     */
    public void postTask(long taskId, long timeoutMill, TimeoutCallback callback)
    {
        cancelTask(taskId);
        TimeoutTask task = new TimeoutTask(taskId, callback);
        pendingTasks.put(taskId, task);

        ApplicationInitializer.getInstance().getMainHandler().postDelayed(
                task, timeoutMill);
    }

    public void postTimeoutTask(long taskId, TimeoutCallback callback)
    {
        // Default timeout of 25000 ms, i.e. 25 seconds.
        postTask(taskId, 25000L, callback);
    }
}
