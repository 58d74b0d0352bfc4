/*
 * Creates two single-thread executors when the class loads. execute queues each Runnable on the
 * scheduled one, so tasks run one at a time, in submission order, on one background thread.
 */
package com.baidu.newbridge.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class ThreadPool3 {
	static ScheduledExecutorService scheduledExecutor;
	static ExecutorService executor;

	static {
		createScheduledExecutor();
		createExecutor();
	}

	private static synchronized void createScheduledExecutor() {
		scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
	}

	public static synchronized void execute(Runnable r) {
		// Recreates the scheduled executor if the field has been cleared.
		if (scheduledExecutor == null)
			createScheduledExecutor();
		scheduledExecutor.execute(r);
	}

	private static synchronized void createExecutor() {
		executor = Executors.newSingleThreadExecutor();
	}
}
