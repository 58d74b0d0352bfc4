/*
 * Per-message timeout timer: addTimeoutTask posts a TimeoutRunnable on the shared
 * BlinkInitControler handler and keeps it in a map keyed by msgId. removeTimeoutTask and
 * clearTimeoutTask cancel pending ones. A fired task records its msgId in a 100-entry LRU cache
 * that isTaskTimeOut consults.
 */
package com.baidu.blink.application;

import android.support.v4.util.LruCache;

import com.baidu.blink.msg.ipc.BlkUIEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 超时任务定时器
 *
 */
public class TimeoutManger {
	private static TimeoutManger mInstance;
	/**
	 * A second add for the same msgId replaces the map entry; the earlier runnable remains posted
	 * and, when it fires, leaves the newer entry in place because of the identity check in run().
	 */
	private Map<Long, TimeoutRunnable> timeoutRunnables = new HashMap();
	/**
	 * Holds up to 100 msgIds that have fired; older ones are evicted, after which isTaskTimeOut
	 * reports false for them.
	 */
	private LruCache<Long, TimeoutRunnable> timeOuters = new LruCache<Long, TimeoutRunnable>(100);
	private static final int SEND_LOGIN_TIMEOUT = 2 * 60 * 1000;
	private TimeoutManger() {
		
	}
	
	public synchronized static TimeoutManger getInstance() {
		if (mInstance == null) {
			mInstance = new TimeoutManger();
		}
		return mInstance;
	}
	
	private class TimeoutRunnable implements Runnable {
		private long msgId;
		private TimeoutCallback callback;
		
		public TimeoutRunnable(long msgId, TimeoutCallback callback) {
			this.msgId = msgId;
			this.callback = callback;
		}

		@Override
		public void run() {
			// The pending entry, if it is still this task, is removed first, so a later removeTimeoutTask finds nothing. Then
			// the callback runs, the task is recorded as timed out, and the UI is notified with
			// the msgId.
			if (timeoutRunnables.get(msgId) == this) {
				timeoutRunnables.remove(msgId);
			}
			if (callback != null) {
				callback.timeout(msgId);
			}
			
			timeOuters.put(msgId, this);
			
			BlkUIEvent.getInstance().notifications(0x5500, Long.valueOf(msgId));
		}		
	}
	
	public void addTimeoutTask(long msgId, long timeout, TimeoutCallback callback) {
		TimeoutRunnable timeoutRunnable = new TimeoutRunnable(msgId, callback);
		timeoutRunnables.put(msgId, timeoutRunnable);
		BlinkInitControler.handler.postDelayed(timeoutRunnable, timeout);
	}
	
	public void addTimeoutTask(long msgId, TimeoutCallback callback) {
		// Default timeout is SEND_LOGIN_TIMEOUT, 2 × 60 × 1000 = 120,000 ms.
		addTimeoutTask(msgId, SEND_LOGIN_TIMEOUT, callback);
	}
	
	public void removeTimeoutTask(long msgId) {
		// Cancels only a still-pending task; a task that already fired stays in the timed-out
		// cache.
		TimeoutRunnable timeout = timeoutRunnables.remove(msgId);
		BlinkInitControler.handler.removeCallbacks(timeout);
	}
	
	public void clearTimeoutTask() {
		Iterator<?> iter = timeoutRunnables.entrySet().iterator();  // 用来遍历 
		Map.Entry<?, ?> entry;  
		TimeoutRunnable value; 
		
		// Removing through the iterator avoids a ConcurrentModificationException while emptying
		// the map; timed-out records are kept.
		while (iter.hasNext()) { 
			entry = (Map.Entry<?, ?>) iter.next();    
	        value = (TimeoutRunnable) entry.getValue(); 
	        iter.remove();
			BlinkInitControler.handler.removeCallbacks(value);
		  }  
	}
	
	public boolean isTaskTimeOut(long msgId) {
		boolean result = false;
		if (timeOuters == null || timeOuters.size() <= 0) {
			return false;
		}	
		TimeoutRunnable timeout = timeOuters.get(msgId);
		if (timeout != null) {
			result = true;
		}
		
		return result;
	}
	
	/**
	 * notify the timeout
	 *
	 */
	public interface TimeoutCallback {
		public void timeout(long msgId);
	}
}
