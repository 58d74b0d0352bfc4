/*
 * Eagerly created singleton that wraps a fixed thread pool sized at twice the available
 * processors, so 4 cores give 8 threads. Further tasks wait in the pool's unbounded queue.
 */
package com.baidu.newbridge.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool2 {

    private static final ThreadPool2 INSTANCE = new ThreadPool2();
    private ExecutorService executor;

    private ThreadPool2() {
        executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
    }

    public static ThreadPool2 getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

}
