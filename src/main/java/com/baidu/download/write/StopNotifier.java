/*
 * Runnable that, when run, posts a type 1004 event carrying the stored task id through the owning
 * manager's postEvent.
 */
package com.baidu.download.write;

/**
 * 停止通知
 */
class StopNotifier implements Runnable {

    final DownloadManager owner;

    final long taskId;

    StopNotifier(DownloadManager manager, long id) {
        this.owner = manager;
        this.taskId = id;
    }

    @Override
    public void run() {
        TaskEvent event = new TaskEvent();
        event.taskId = this.taskId;
        event.type = 1004;
        this.owner.postEvent(event);
    }
}
