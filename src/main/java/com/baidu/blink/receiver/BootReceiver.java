/*
 * Restarts the network service when the system reports that boot has completed, and only logs any
 * other action; errors from the restart are caught and logged, so they do not escape onReceive.
 */
package com.baidu.blink.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.blink.services.NetworkService;
import com.baidu.blink.utils.BlkLogUtil;

public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, Intent intent) {
		BlkLogUtil.i("BootReceiver------", "BootReceiver------");
		if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
			BlkLogUtil.i("BootReceiver------", "ACTION_BOOT_COMPLETED------");
			executeStart("system bootup");
		}
	}
	
	private void executeStart(String from) {
		try {
			NetworkService.restartNetworkService(from);
		} catch (Exception e) {
			BlkLogUtil.e("BootReceiver", e.toString());
		}
	}
}
