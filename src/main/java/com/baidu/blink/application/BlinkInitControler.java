/*
 * Process start-up controller: initialize stores the application context in a static field and
 * runs onCreate on the singleton. onCreate records the screen size, sets up preferences and the
 * job manager, and starts the local and remote services. Outside the ':remote' process it also
 * registers network and screen receivers and binds the remote session. Static fields (context,
 * handler, appStatus) are shared with other classes, so initialize or setContext must run before
 * anything that reads context. bind and checkAppStatus are static helpers for re-binding the IPC
 * client and for restarting networking when the app status calls for it.
 */
package com.baidu.blink.application;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.WindowManager;

import com.baidu.blink.job.JobManager;
import com.baidu.blink.msg.ipc.BlkClientBus;
import com.baidu.blink.msg.ipc.BlkUIEvent;
import com.baidu.blink.receiver.ScreenEventReceiver;
import com.baidu.blink.receiver.SystemEventReceiver;
import com.baidu.blink.services.MessageReceiverService;
import com.baidu.blink.services.NetworkService;
import com.baidu.blink.services.RemoteSessionService;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.blink.utils.DensityUtil;
import com.baidu.blink.utils.PreferenceUtil;
import com.baidu.newbridge.utils.PrefsUtils;

import java.util.List;

public class BlinkInitControler {

	private static final String TAG = "BlinkInitControler";
	private static BlinkInitControler instance = null;
	private static final Object SYNCOBJECT = new Object();
	public static Context context;
	/**
	 * appStatus starts at 0x20008, one of the five values that checkAppStatus treats as needing a
	 * network restart.
	 */
	public static int appStatus = 0x20008;
	public static int netReceiverStatus = 0x20008;
	/**
	 * 全局handler
	 */
	public static Handler handler = new Handler();
	private SystemEventReceiver systemEventReceiver;
	private ScreenEventReceiver screenEventReceiver;



	public static long lasttime=0;
	public static void bind(){
		// Calls within 200 ms of the previous bind are dropped; for example, a call at t=1000
		// after one at t=900 returns immediately without updating lasttime.
		if(System.currentTimeMillis()-lasttime<200){
			return;
		}
		lasttime=System.currentTimeMillis();

		try {
			BlkUIEvent.getInstance().register(context, MessageReceiverService.mAppStatusChangeHandler);
			BlkUIEvent.getInstance().register(context, MessageReceiverService.mTunnelStatusHandler);
			BlkClientBus.getInstance().doBindService(context);
			BlkClientBus.getInstance().doOpenTunnel();
		} catch (Exception e) {
			BlkLogUtil.e("BlinkInitControler.bind", "bind error", e);
		}

	}

	/**
	 * The public constructor overwrites the singleton, so a later getInstance returns whichever
	 * instance was built last.
	 */
	public BlinkInitControler() {
		instance = this;
	}
	
	public void onCreate() {
		WindowManager wm = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE );
		DensityUtil.SCREEN_WIDTH = wm.getDefaultDisplay().getWidth();
		DensityUtil.SCREEN_HEIGHT = wm.getDefaultDisplay().getHeight();
		System.setProperty("java.net.preferIPv6Addresses", "false");
		PrefsUtils.init(context);
		// Every process makes its job manager here, before any service can schedule or run a job.
		if (JobManager.getInstance() == null) {
			JobManager.create(context).addJobCreator(new BlinkJobCreator());
		}
		usernameList = PreferenceUtil.getSavedUserList();
		// Replaces the static handler with one bound to the calling thread's looper; code that
		// reads BlinkInitControler.handler afterwards, such as TimeoutManger, posts here.
		handler = new Handler();
		startService();
		String processName = getCurProcessName(context);
		// A null name (pid not found) is handled like the remote process: receivers are not
		// registered and logging is switched to remote mode.
		if (processName != null && !processName.contains(":remote")) {
			regNetReciever();
			regScreenEventReciever();
			BlkClientBus.getInstance().doBindRemoteSession(context);
		} else {
			BlkLogUtil.setRemote(true);
		}
	}

	public String getCurProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Matches this process's pid against the running app processes; returns null if none
		// matches.
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
				.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}

	private void regScreenEventReciever() {
		if (screenEventReceiver == null){
			screenEventReceiver = new ScreenEventReceiver();
		}
		IntentFilter intentFilter = new IntentFilter();

		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);

		context.registerReceiver(screenEventReceiver, intentFilter);
	}
	
	public void regNetReciever() {
		if (systemEventReceiver == null){
			systemEventReceiver = new SystemEventReceiver();
		}
		IntentFilter intentFilter = new IntentFilter(
				Intent.ACTION_BOOT_COMPLETED);
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");

		context.registerReceiver(systemEventReceiver, intentFilter);
	}

	public void unRegNetReciever() {
		// Unregisters only if regNetReciever created the receiver; the field is not cleared
		// afterwards.
		if (systemEventReceiver != null) {
			context.unregisterReceiver(systemEventReceiver);
		}
	}

	public static void startService(){
		try {
			MessageReceiverService.startService(context, "应用程序启动，启动Blink本地service");
			RemoteSessionService.startNetworkService("应用程序启动，启动Blink远端Session控制service");
		} catch (Exception e) {
			BlkLogUtil.e("BlinkInitControler.startService", "startService error", e);
		}
	}

	public static void initialize(Context applicationContext) {
		context = applicationContext;
		getInstance().onCreate();
	}
	
	public static BlinkInitControler getInstance() {
		synchronized (SYNCOBJECT) {
			if (instance == null) {
				instance =  new BlinkInitControler();
			}
			return instance;
		}
	}
	
	public Handler getHandler(){
		return handler;
	}
	
	public static void setContext(Context mContext){
		context = mContext;
	}
	

	public void runOnUIThread(Runnable r) {
		handler.post(r);
	}
	
	public static synchronized boolean checkAppStatus(){
		// Each of the five listed statuses triggers a network restart, and the same test decides
		// the returned value, so true means a restart was requested.
		if (appStatus == 0x20006 ||
				appStatus == 0x20003 ||
				appStatus == 0x2000B ||
				appStatus == 0x2000A ||
				appStatus == 0x20008) {
			NetworkService.restartNetworkService("check app status restartNetwork");
		}
		return (appStatus == 0x20006 ||
				appStatus == 0x20003 ||
				appStatus == 0x2000B ||
				appStatus == 0x2000A ||
				appStatus == 0x20008);
	}

	public static String getIntentFilterName(){
		return "com.baidu.newbridge";
	}

	public static List<String> usernameList;
}
