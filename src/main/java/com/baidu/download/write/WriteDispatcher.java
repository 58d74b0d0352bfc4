/*
 * Routes write chunks to a fixed pool of WriteWorker threads so that all chunks with one key go to
 * the same worker while the key stays bound. The constructor starts one worker per pool thread.
 * Dispatch binds an unseen key to the worker with the shortest queue, and release unbinds the key
 * and closes that key's file on its worker.
 */
package com.baidu.download.write;

import com.baidu.download.util.NamedThreadFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 写入调度器
 */
public class WriteDispatcher {

    private ExecutorService executor = null;

    private int threadCount = 3;

    private WriteWorker[] writers = null;

    private Map writerByKey = null;

    private Object lock = new Object();

    public WriteDispatcher(int threadCount) {

        this.threadCount = threadCount;
        executor = Executors.newFixedThreadPool(this.threadCount, new NamedThreadFactory("WriteThread"));
        writers = new WriteWorker[this.threadCount];

        for (int i = 0; i < this.threadCount; i++) {
            writers[i] = new WriteWorker();
            this.executor.execute(writers[i]);
        }

        writerByKey = new HashMap();
    }

    // 调度
    public void dispatch(WriteChunk chunk) {

        // Fast path for keys that are already bound; the lookup is repeated under the lock so two
        // threads binding a new key cannot pick different workers.
        WriteWorker worker = (WriteWorker) writerByKey.get(chunk.key);
        if (worker != null) {
            worker.submit(chunk);
            return;
        }

        synchronized (lock) {
            worker = (WriteWorker) writerByKey.get(chunk.key);

            if (worker == null) {
                // 选择队列最短的写入线程
                for (WriteWorker writer : writers) {

                    if (worker == null) {
                        worker = writer;
                    } else {
                        // Strict greater-than keeps the earlier worker on ties, so queue sizes 2,
                        // 1, 1 choose the second worker.
                        if (worker.queueSize() > writer.queueSize()) {
                            worker = writer;
                        }
                    }
                }

                writerByKey.put(chunk.key, worker);
            }
        }

        worker.submit(chunk);
    }

    // 释放
    public void release(String key) {
        WriteWorker worker;
        synchronized (this.lock) {
            worker = (WriteWorker) this.writerByKey.remove(key);
        }
        if (worker != null)
            try {
                worker.closeFile(key);
            } catch (Exception e) {
            }
    }
}
