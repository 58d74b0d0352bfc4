/*
 * On screen-on, at most once every 30 s, starts the client bus monitor process unless the user has
 * logged in remotely or has logged out.
 */
package com.baidu.blink.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.msg.ipc.BlkClientBus;
import com.baidu.blink.utils.BlkLogUtil;

public class ScreenEventReceiver extends BroadcastReceiver {
	private static final String TAG = ScreenEventReceiver.class.getSimpleName();
	private static final long INTERVAL = 30000L;
	/**
	 * Set when the class loads, so a screen-on within 30 s of loading is ignored.
	 */
	private static long lastReceiveTime = System.currentTimeMillis();
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			// For example, with the last accepted event at 0 ms, a screen-on at 25000 ms is
			// dropped and one at 31000 ms passes.
			if (lastReceiveTime + INTERVAL < System.currentTimeMillis()) {
				BlkLogUtil.i(TAG, "Screen On check heart");
				// The timestamp moves before the login check, so an event skipped for login
				// reasons still starts a new 30 s window.
				lastReceiveTime = System.currentTimeMillis();
				if (!BlkClientBus.getInstance().isUserRemoteLogin() && !AccountUtil.getInstance().isNowUserLogout()) {
					BlkClientBus.getInstance().startMonitorProcess();
				}
			}
		}
	}
}
