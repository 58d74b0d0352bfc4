/*
 * Turns Wi-Fi, connectivity, boot and package-replaced broadcasts into network-state actions.
 * Network changes go through checkAndNotify. When the network is up, it cancels any pending
 * offline task and runs the available task after 500 ms. When the network is down, it can schedule
 * the offline task after 20 s, so a drop that recovers within that time is never reported.
 * Enabling Wi-Fi starts a polling loop of RetryTask rounds, which share the static retry flag and
 * counter.
 */
package com.baidu.blink.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;

import com.baidu.blink.BlinkControler;
import com.baidu.blink.application.BlinkInitControler;
import com.baidu.blink.db.UsersDBUtil;
import com.baidu.blink.logic.LoginLogic;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.ipc.BlkClientBus;
import com.baidu.blink.msg.ipc.BlkUIEvent;
import com.baidu.blink.services.NetworkService;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.blink.utils.DeviceInfo;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SystemEventReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Every broadcast is ignored until the init controller's context has been set.
		if (BlinkInitControler.context == null) {
			return;
		}
		boolean isWifiNet = false;
		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
			// A missing extra yields 0, which matches neither case below and is ignored.
			int state = intent.getIntExtra("wifi_state", 0);
			switch (state) {
				case WifiManager.WIFI_STATE_DISABLED:
					BlkLogUtil.i(TAG, "网络WIFI_STATE_DISABLED");
					BlinkInitControler.netReceiverStatus = 131080;
					isWifiNet = true;
					checkAndNotify(context, true);
					break;
				case WifiManager.WIFI_STATE_ENABLED:
					BlkLogUtil.i(TAG, "网络WIFI_STATE_ENABLED");
					isWifiNet = true;
					// This resets the loop state so that fresh polling begins; checkAndNotify
					// clears retry once the network is available, and that ends the loop.
					retry = true;
					retryCount = 0;
					check(context);
					break;
				default:
					break;
			}
		}
		if (!isWifiNet && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			BlkLogUtil.i(TAG, "CONNECTIVITY_ACTION");
			NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			if (networkInfo != null) {
				// A mobile connection only updates the status, then processing continues to the
				// check below.
				if ("MOBILE".equals(networkInfo.getTypeName()) && networkInfo.getState() != null &&
						"CONNECTED".equals(networkInfo.getState().toString())) {
					BlinkInitControler.netReceiverStatus = 131080;
				}
				// A Wi-Fi disconnect returns at once, so this broadcast does not start the 20 s
				// offline timer.
				if ("WIFI".equals(networkInfo.getTypeName()) && networkInfo.getState() != null &&
						"DISCONNECTED".equals(networkInfo.getState().toString())) {
					return;
				}
				if ("WIFI".equals(networkInfo.getTypeName()) && networkInfo.getState() != null &&
						"CONNECTED".equals(networkInfo.getState().toString())) {
					if (BlinkInitControler.appStatus == 131079) {
						return;
					}
				}

				BlkLogUtil.d(TAG,
						networkInfo.getTypeName() + " : " +
								networkInfo.getState() + " : " + networkInfo.getExtraInfo());
			}
			// Every other connectivity broadcast, including one without NetworkInfo, is checked
			// with confirmation enabled.
			checkAndNotify(context, true);
		} else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			executeStart("system bootup");
		} else if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
			BlkLogUtil.d(TAG, "package update!");
			SharedPreferences sp = BlinkInitControler.context.getSharedPreferences("global", Context.MODE_PRIVATE);
			// commit writes synchronously, so the "global" preferences are already empty when the
			// restart begins.
			sp.edit().clear().commit();
			executeStart("software updated");
		} else if (Intent.ACTION_PACKAGE_DATA_CLEARED.equals(intent.getAction())) {
			BlkLogUtil.d(TAG, "data cleared");
		} else {
			BlkLogUtil.d(TAG, "unexpected intent:" + intent.getAction());
		}
	}
	
	private static final String TAG = "SystemEventReceiver";
	private static final Lock SLOCK = new ReentrantLock(true);
	private static int retryCount = 0;
	private static boolean retry = true;
	/**
	 * The handler and both tasks are instance fields, so removeCallbacks only cancels an offline
	 * task that this same receiver instance posted.
	 */
	private Handler handler = new Handler();
	private static final long MAX_SILENCE_DURATION = 20 * 1000;
	private static long globalTag;
	
	private void checkAndNotify(Context context, boolean needComfirm) {
		DeviceInfo.getInstance().isNetworkAvaible(context);
		if (DeviceInfo.getInstance().isNetworkAvaible(context)) {
			handler.removeCallbacks(mNetOffTask);
			handler.postDelayed(mNetAvailabeTask, 500);
			// Clearing retry stops the RetryTask loop at its next onPostExecute.
			retry = false;
			return;
		}
		// RetryTask passes false, so a failed poll schedules no offline notice.
		if (needComfirm) {
			handler.postDelayed(mNetOffTask, MAX_SILENCE_DURATION);
			BlkLogUtil.i(TAG, "10秒后通知UI....");
		}
	}
	
	private NetOffTask mNetOffTask = new NetOffTask();
	private NetAvailabeTask mNetAvailabeTask = new NetAvailabeTask();
	
	/**
	 * Sets the available status, then tries auto-login only when a last user exists, the
	 * controller is initialised, the remote socket is off, and either that user's isLogin is 1 or
	 * the login logic already has a user.
	 */
	private class NetAvailabeTask implements Runnable {
		public long localTag;
		@Override
		public void run() {
			BlkLogUtil.d(TAG, "通知UI网络到达");
			BlinkInitControler.netReceiverStatus = 131077;
			final User last_user = UsersDBUtil.getInstance().getLastUser();
			if (last_user == null) {
				return;
			}
			boolean hasInit = BlinkControler.getInstance().isInit();
			if (!hasInit || BlkClientBus.getInstance().isRemoteSocketOn()) {
				BlkLogUtil.i(TAG, "忽略开启网络！");
				return;
			}
			BlkLogUtil.i(TAG, "尝试自动登录");
			if (last_user.isLogin == 1 || LoginLogic.getInstance().hasLoginUser()) {
				// The user is stored before the restart, so the login logic has a target when the
				// service comes back.
				LoginLogic.getInstance().needToLoginUser = last_user;
				executeStart("开启网络！");
				BlkUIEvent.getInstance().notifications(-16777200);
			}
		}
	}
	
	/**
	 * Runs 20 s after an unconfirmed loss: it sets the offline status, stops the tunnel and tells
	 * the UI.
	 */
	private class NetOffTask implements Runnable {
		@Override
		public void run() {
			BlkLogUtil.i(TAG, "通知UI显示掉线");
			BlinkInitControler.netReceiverStatus = 131080;
			NetworkService.stopTunnel("SystemEventReceiver无网络");
			BlkUIEvent.getInstance().notifications(-16777205);
		}
	}
	
	class RetryTask extends AsyncTask<Long, Integer, String> {
		private Context context;
		public RetryTask(Context context) {
			this.context = context;
		}
		
		@Override
		protected String doInBackground(Long... params) {
			try {
				BlkLogUtil.i("", "网络状态检测，重试" + (retryCount) + "次");
				checkAndNotify(context, false);
				// Sleeps for the given delay (1500 ms from check) on the background thread, after
				// checking the network.
				Thread.sleep(params[0]);
			} catch (InterruptedException e) {
				BlkLogUtil.e(TAG, "", e);
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The counter rises only after check is called. Tracing from 0: rounds with counts 0
			// to 59 each call check, and count 60 stops the loop. That is 61 rounds of about 1.5 s
			// each, roughly 91 s in total, unless retry is cleared earlier.
			if (retry && retryCount < 60) {
				check(context);
			} else {
				BlkLogUtil.d("", "停止网络状态检测");
			}
			retryCount++;
		}
	}
	
	private void check(Context context) {
		RetryTask task = new RetryTask(context);
		task.execute(1500L);
	}
	
	/**
	 * The source label gets the TAG prefix; any exception from the restart is logged and not
	 * rethrown.
	 */
	private void executeStart(String from) {
		try {
			NetworkService.restartNetworkService(TAG + " " + from);
		} catch (Exception e) {
			BlkLogUtil.e(TAG, e.toString());
		}
	}
}
