/*
 * Runs as one write thread: it takes chunks from its bounded queue, looks up the task by key,
 * opens the target file on first use, writes the bytes at the chunk's offset and posts start,
 * progress, completion or failure events through the manager. Files stay open in a map until the
 * dispatcher releases their key. Chunks with no task, or whose task has status 1004, 1005, 1006 or
 * 1008, are skipped without writing.
 */
package com.baidu.download.write;

import android.content.ContentValues;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.download.core.model.DownloadTask;
import com.baidu.download.util.FileNameUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * 写入线程
 */
public class WriteWorker implements Runnable {

    /**
     * Holds at most 1000 chunks.
     */
    private BlockingQueue<WriteChunk> queue = new ArrayBlockingQueue<>(1000);

    /**
     * openFile stores handles under task.getFileKey(), but writeChunk and closeFile look them up
     * by chunk or release key, so those keys must match for writes to find the file.
     */
    private HashMap openFiles = new HashMap();

    /**
     * A single progress event, created when run starts and overwritten for each progress post.
     */
    private TaskEvent progress = null;

    /**
     * Opens a file only when none is open for the task's file key, so later chunks reuse the same
     * handle.
     */
    private void openFile(DownloadTask task) throws FileNotFoundException {

        RandomAccessFile raf = (RandomAccessFile) openFiles.get(task.getFileKey());

        if (raf != null) {
            return;
        }

        raf = createFile(task);
        openFiles.put(task.getFileKey(), raf);
    }

    /**
     * Returns true when the task is finished. A chunk with data is written at its offset and
     * recorded, and the task finishes only if its config is resumable and completed bytes reach
     * totalBytes. A chunk with no data marks the end: with unknown size its offset becomes the
     * total and the task finishes; otherwise the position is set and only non-resumable tasks
     * finish.
     */
    private boolean writeChunk(WriteChunk chunk, DownloadTask task) throws IOException {

        if (chunk.length > 0) {
            RandomAccessFile raf = (RandomAccessFile) openFiles.get(chunk.key);
            if (raf == null) {
                // No file is open under the chunk key, so nothing is written and the task is not
                // finished.
                return false;
            }

            raf.seek(chunk.offset);
            raf.write(chunk.data, 0, chunk.length);

            task.progressTracker.record(chunk.offset, chunk.length);

            // Stores progress in the database only when more than 1500 ms have passed since the
            // last stored update: with an update at t, a write at t+1000 skips and one at t+1600
            // stores.
            if (task.writeToDb && System.currentTimeMillis() - task.lastDbUpdate > 1500L) {
                ContentValues values = new ContentValues();
                values.put("current_bytes", task.progressTracker.getCompleted());
                DownloadCenter.getInstance(null).getManager().getDatabase().update(values, "_id=?", new String[]{String.valueOf(task.id)});
                task.lastDbUpdate = System.currentTimeMillis();
            }

            return task.config.resumable && task.progressTracker.getCompleted() >= task.totalBytes;
        }

        // Long.MAX_VALUE stands for an unknown length, so the end offset is taken as the size.
        if ((task.totalBytes == Long.MAX_VALUE)) {
            task.totalBytes = chunk.offset;
            return true;
        }

        task.progressTracker.setPosition(chunk.offset);
        return !task.config.resumable;
    }

    /**
     * Creates the directory if needed, derives and saves a path when the task has none, and opens
     * the file read-write, which creates it if absent.
     */
    private RandomAccessFile createFile(DownloadTask task) throws FileNotFoundException {

        File dir = new File(task.dir);
        // mkdirs also creates any missing parent directories, so the open below can succeed.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        if (TextUtils.isEmpty(task.path)) {
            String fileName = FileNameUtils.getFileName(task.group, task.fileName, task.url);
            // The resolved path is saved on the task and, for database-backed tasks, in the data
            // column.
            task.path = FileNameUtils.resolvePath(task.dir + File.separator + fileName, FileNameUtils.getSuffix(task.group, task.fileName, task.url));

            if (task.writeToDb) {
                ContentValues values = new ContentValues();
                values.put("data", task.path);
                DownloadCenter.getInstance(null).getManager().getDatabase().update(values, "_id=?", new String[]{String.valueOf(task.id)});
            }
        }

        task.file = new File(task.path);

        // fileName is overwritten with the name of the resolved path.
        task.fileName = task.file.getName();

        RandomAccessFile raf = new RandomAccessFile(task.path, "rw");

        return raf;
    }

    public int queueSize() {
        return queue.size();
    }

    /**
     * Blocks while the queue already holds 1000 chunks; if interrupted, the chunk is dropped.
     */
    public void submit(WriteChunk chunk) {
        try {
            queue.put(chunk);
        } catch (InterruptedException e) {

        }
    }

    /**
     * Closing removes the handle, so a later chunk for the same task would reopen the file through
     * openFile.
     */
    public void closeFile(String key) throws IOException {
        RandomAccessFile raf = (RandomAccessFile) openFiles.remove(key);
        if (raf != null) {
            raf.close();
        }
    }

    @Override
    public void run() {

        progress = new TaskEvent();

        WriteChunk chunk = null;
        DownloadManager context = null;

        while (true) {

            context = DownloadCenter.getInstance(null).getManager();
            chunk = null;

            try {
                // Blocks until a chunk arrives; an interrupt here ends the thread through the
                // outer catch.
                chunk = queue.take();

                DownloadTask task = context.getTask(chunk.key);
                if (task == null) {
                    continue;
                }

                // 1008 is set below on completion and 1005 on failure, so further chunks for such
                // tasks are dropped, as are chunks for 1004 and 1006.
                if ((task.status == 1006) || (task.status == 1004) || (task.status == 1008) || (task.status == 1005)) {
                    continue;
                }

                try {
                    // 文件未打开时创建并打开
                    openFile(task);

                    // 首次写入，发送开始事件
                    if (task.pendingStart) {
                        // Cleared before posting, so the type 1001 event goes out once per task;
                        // the etag is attached only when some bytes were already completed.
                        task.pendingStart = false;

                        TaskEvent event = new TaskEvent();
                        event.taskId = task.id;
                        event.key = task.group + task.id;
                        event.path = task.path;
                        event.totalBytes = task.totalBytes;
                        event.type = 1001;

                        event.extra = task.extra;
                        event.resumable = task.config.resumable;

                        if (task.progressTracker.getCompleted() > 0L) {
                            event.etag = task.etag;
                        }

                        DownloadCenter.getInstance(null).getManager().postEvent(event);
                    }

                    // 写入数据并判断是否下载完成
                    if (writeChunk(chunk, task)) {
                        // 下载完成
                        DownloadCenter.getInstance(null).getManager().getWriteDispatcher().release(chunk.key);

                        // The dispatcher release above has already closed the file when this
                        // completion event is built.
                        TaskEvent taskEvent = new TaskEvent();

                        task.status = 1008;

                        taskEvent.taskId = task.id;
                        taskEvent.key = task.group + task.id;

                        taskEvent.type = 1008;

                        taskEvent.totalBytes = task.totalBytes;
                        taskEvent.progressText = task.progressTracker.toString();

                        // Average bytes per second since task.startTime: 10,000,000 bytes over
                        // 4000 ms gives 2,500,000.
                        taskEvent.speed = (taskEvent.totalBytes * 1000L / (SystemClock.elapsedRealtime() - task.startTime));
                        context.postEvent(taskEvent);

                        // 结束任务
                        context.finishTask(task.group, task.id);

                        // 更新通知状态
                        context.getNotifier().notifyStatus(task.key, true, null);

                        continue;
                    }

                    // Tasks that reached 1004 or 1006 by the time of the write post no progress
                    // event.
                    if (task.status == 1004) {
                        continue;
                    }

                    if (task.status == 1006) {
                        continue;
                    }

                    // 发送进度事件
                    progress.taskId = task.id;
                    progress.key = task.group + task.id;
                    progress.path = task.path;
                    progress.totalBytes = task.totalBytes;
                    progress.currentBytes = task.progressTracker.getCompleted();
                    progress.progressText = task.progressTracker.toString();

                    long now = SystemClock.elapsedRealtime();
                    long elapsed = now - task.lastTime;

                    // Within 500 ms of the last sample, a known nonzero speed is reused instead of
                    // recomputed: a chunk 300 ms later reports lastSpeed.
                    if ((elapsed < 500L) && (task.lastSpeed > 0L)) {
                        progress.speed = task.lastSpeed;
                        progress.type = 1002;

                        context.postEvent(progress);

                        continue;
                    }

                    // 计算速度
                    if (elapsed > 0L) {
                        // Bytes since the last sample scaled to one second: 600,000 bytes over 750
                        // ms gives 800,000; a negative result is clamped to 0.
                        progress.speed = ((progress.currentBytes - task.lastBytes) * 1000L / elapsed);
                        if (progress.speed < 0L) {
                            progress.speed = 0L;
                        }

                        task.lastBytes = progress.currentBytes;
                        task.lastTime = now;
                        task.lastSpeed = progress.speed;
                    } else {
                        // Zero elapsed time would divide by zero, so the previous speed is
                        // reported.
                        progress.speed = task.lastSpeed;
                    }

                    progress.type = 1002;

                    context.postEvent(progress);

                    continue;
                } catch (Exception e) {
                    // Failures for tasks already at 1004 or 1006 post no error event.
                    if (task.status == 1004 || task.status == 1006) {
                        continue;
                    }

                    task.status = 1005;

                    TaskEvent event = new TaskEvent();
                    event.taskId = task.id;
                    event.key = task.group + task.id;
                    event.path = task.path;
                    event.totalBytes = task.totalBytes;
                    event.currentBytes = task.progressTracker.getCompleted();
                    event.errorMessage = e.toString();
                    event.type = 1005;

                    // IO failures get error code 2 when the message reports a full disk and 3
                    // otherwise; other exceptions leave errorCode unset here.
                    if (((e instanceof IOException)) || ((e instanceof FileNotFoundException))) {
                        if ((e.getMessage() != null) && (e.getMessage().contains("No space left on device"))) {
                            event.errorCode = 2;
                        } else {
                            event.errorCode = 3;
                        }
                    }

                    task.sendEvent(event);

                    DownloadCenter.getInstance(null).getManager().getNotifier().notifyStatus(task.key, true, task.config);
                    DownloadCenter.getInstance(null).getManager().postEvent(event);
                    DownloadCenter.getInstance(null).getManager().finishTask(task.group, task.id);
                    // Database-backed tasks store the failed status and the bytes completed so
                    // far.
                    if (task.writeToDb) {
                        ContentValues values = new ContentValues();
                        values.put("status", task.status);
                        values.put("current_bytes", task.progressTracker.getCompleted());

                        DownloadCenter.getInstance(null).getManager().getDatabase().update(values, "_id=?", new String[]{String.valueOf(task.id)});
                    }
                    continue;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            } finally {
                // Runs after every continue as well, so skipped, written and failed chunks alike
                // are handed to the manager's dispatcher.
                context.getDispatcher().dispatch(chunk);
            }
        }
    }
}
