/*
 * Wakes the service when a broadcast arrives: it starts the service, then binds, then stores the
 * wake-up time in the public static lastTime. Each call has its own try block, so a failure while
 * starting does not stop the bind.
 */
package com.baidu.blink.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.blink.application.BlinkInitControler;
import com.baidu.blink.utils.BlkLogUtil;

public class OffLineMessageReceiver extends BroadcastReceiver {
	
    public static final String ACTION_STATUS = "com.baidu.newbridge.OffLineMessage.Status";
    public static final String ACTION_MESSAGE = "com.baidu.newbridge.OffLineMessage.Message";
    /**
     * Wall-clock milliseconds of the last handled broadcast; it stays 0 until the first one
     * arrives, and it is written only in onReceive.
     */
    public static long lastTime;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		BlkLogUtil.i(OffLineMessageReceiver.class.getSimpleName(), "OffLineMessageReceiver Wake Up");
		if (intent != null && context.getApplicationContext() != null) {
			BlkLogUtil.i(OffLineMessageReceiver.class.getSimpleName(), "restart service and bind handler");
			try {
				BlinkInitControler.startService();
			} catch (Exception e) {
				BlkLogUtil.e("OffLineMessageReceiver.onReceive", "offline message receiver error", e);
			}
			try {
				BlinkInitControler.bind();
			} catch (Exception e) {
				BlkLogUtil.e("OffLineMessageReceiver.onReceive", "offline message receiver error", e);
			}
			// The time is stamped even when both calls failed, because their exceptions are caught
			// above.
			lastTime = System.currentTimeMillis();
		}
	}
}
