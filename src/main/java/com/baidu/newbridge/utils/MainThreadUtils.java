/*
 * Runs a task on the main thread and, when called from another thread, blocks until it finishes.
 * The main-thread Handler is created lazily under the class lock.
 */
package com.baidu.newbridge.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtils {

	private static Handler mainHandler;

	public synchronized static Handler getMainHandler() {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}

	/**
	 * Wraps a task so that a caller can wait for it; done is only read and written while holding
	 * this object's monitor.
	 */
	private final static class BlockingRunnable implements Runnable {

		private final Runnable task;
		private boolean done;

		public BlockingRunnable(Runnable task) {
			this.task = task;

		}

		public void awaitDone() {
			synchronized (this) {
				// Loops because wait can return without a notify; interrupts are ignored, so
				// waiting continues until done is set.
				while (!done) {
					try {
						wait();
					} catch (InterruptedException e) {
						// Ignore
					}
				}

			}
		}

		@Override
		public void run() {
			// If the task throws, done is never set and the waiting caller does not return.
			task.run();
			synchronized (this) {
				done = true;
				notifyAll();
			}

		}
	};

	public static void runOnMainThread(Runnable task) {
		Thread thread = Thread.currentThread();
		// Posts and waits off the main thread; running inline on the main thread avoids blocking
		// the thread that has to execute the post.
		if (thread != getMainThread()) {

			final BlockingRunnable blockingRunnable = new BlockingRunnable(task);
			getMainHandler().post(blockingRunnable);
			blockingRunnable.awaitDone();
		} else {
			task.run();
		}
	}

	public static Thread getMainThread() {
		return Looper.getMainLooper().getThread();
	}

}
