/*
 * Holds one eagerly created fixed-size executor behind a singleton, and execute hands each task to
 * it.
 */
package com.common.volley.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared pool for local IO work such as image decoding.
 */
public class ThreadPool {

    private static final ThreadPool INSTANCE = new ThreadPool();
    private ExecutorService executor;

    private ThreadPool() {
        // Twice the processor count, e.g. 8 threads on 4 cores; further tasks wait in the
        // executor's queue.
        executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
    }

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
