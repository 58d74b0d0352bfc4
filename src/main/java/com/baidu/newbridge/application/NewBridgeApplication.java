/*
 * Application entry point that, in any process whose name lacks ":bdservice", sets up logging, the
 * shared ApplicationInitializer context, notifications, sound, statistics, the map SDK and push,
 * then registers a Handler with MessageSender. That Handler receives kick-out messages. When the
 * app is in the foreground it shows or hides a non-cancelable dialog on the top BaseFragActivity,
 * keeping it in that activity's mKickOutDialog field. When the app is in the background it closes
 * the application instead. The static instance and appContext fields let other classes reach this
 * object.
 */
package com.baidu.newbridge.application;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.baidu.blink.BlinkControler;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.blink.utils.Utils;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.newbridge.activity.BaseFragActivity;
import com.baidu.newbridge.activity.SplashActivity;
import com.baidu.newbridge.baidupush.PushConfig;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.logic.LoginLogic2;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.SoundManager;
import com.baidu.newbridge.utils.StatisticsUtil;
import com.baidu.newbridge.view.CustomAlertDialog;

import java.io.File;

import org.json.JSONObject;

public class NewBridgeApplication extends Application {
	/**
	 * The platform-created instance stores itself here, so once the app has started getInstance
	 * returns it rather than building a new one.
	 */
	public NewBridgeApplication() {
		instance = this;
	}

	public static Context appContext;
	private static final String logTag = NewBridgeApplication.class.getSimpleName();

	/**
	 * Captured when the class is loaded, giving a process start timestamp in milliseconds.
	 */
	public static long startTime = System.currentTimeMillis();
	private static NewBridgeApplication instance;
	private static final Object lock = new Object();

	public static NewBridgeApplication getInstance() {
		synchronized (lock) {
			if (instance == null) {
				instance = new NewBridgeApplication();
			}
		}
		return instance;
	}

    /**
     * Kept as a field so registerMessageHandler can hand this same Handler to MessageSender; the
     * no-argument Handler binds to the Looper of the thread constructing the application.
     */
    private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
            switch (msg.what) {
                // 账号在其他终端登录
                case -16777208:
                    // In the background the app is closed outright instead of showing a dialog
                    // nobody would see.
                    if (!Utils.isApplicationBroughtToBackground(ApplicationInitializer.appContext)) {
                        LogUtil.i("", "显示踢掉的对话框");
                        showKickOutDialog((BaseFragActivity) BaseFragActivity.getTopActivity(), msg.obj);
                    } else {
                        BaseFragActivity.closeApplication();
                    }
                    break;
                // 隐藏踢出对话框
                case -16777215:
                    // Hiding happens only in the foreground; a dialog on a backgrounded activity
                    // is left as it is.
                    if (!Utils.isApplicationBroughtToBackground(ApplicationInitializer.appContext)) {
                        dismissKickOutDialog((BaseFragActivity) BaseFragActivity.getTopActivity(), msg.obj);
                    }
                    break;
			}
		}
	};

	private void showKickOutDialog(final BaseFragActivity activity, Object msgContent) {
		if (activity == null) {
			return;
		}
		// An earlier kick-out dialog is dismissed before a new one replaces it on the activity.
		Dialog dialog = activity.mKickOutDialog;
		if (dialog != null) {
			dialog.dismiss();
		}
		String message = "您的账号已在其他终端上登录！";
		// msg.obj may carry a JSON string: {"msg":"X"} shows X, while invalid JSON or a missing or
		// empty msg keeps the default text.
		if (msgContent != null && msgContent instanceof String && msgContent.toString().length() != 0) {
			String jsonStr = msgContent.toString();
			try {
				JSONObject json = new JSONObject(jsonStr);
				String msg = json.optString("msg");
				if (!TextUtils.isEmpty(msg)) {
					message = msg;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(activity);
		builder.setMessage(message)
		        .setTitle("提示")
		        .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Re-login clears the logout flag, reloads the stored user and restarts
                        // login by requesting the URL config for that user.
                        BlinkControler.getInstance().setIsLogout(false);
                        User currentUser = UserManager.getInstance().getUserFromDb();
                        LoginLogic2.getInstance().requestUrlConfig(currentUser);
                    }
                })
				.setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		            	if (!Utils.isApplicationBroughtToBackground(activity)) {
		                    BaseFragActivity.closeApplication();
						}
					}
		        });
		// Non-cancelable, so back presses and outside taps cannot close it; only the two buttons
		// do.
		builder.setCancelable(false);
		activity.mKickOutDialog = builder.create();
		// Exceptions from show() are only printed; the dialog stays stored on the activity for
		// later hiding or replacement.
		try {
			LogUtil.i("", "show kickout dialog");
			activity.mKickOutDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    private void dismissKickOutDialog (final BaseFragActivity activity, Object msgContent){
        if (activity == null) {
            return;
        }
        Dialog dialog = activity.mKickOutDialog;
        if (dialog != null && dialog.isShowing()) {
            // hide() keeps the dialog object on the activity; the next showKickOutDialog dismisses
            // it before creating a new one.
            dialog.hide();
        }
    }


	private void registerMessageHandler() {
		// 注册监听
		if (ApplicationInitializer.appContext != null) {
			MessageSender.getInstance().registerHandler(ApplicationInitializer.appContext, messageHandler);
		}
	}

	private void initApp() {

		// Order matters: setContext must come before initNotification, because the NotificationBox
		// constructor reads ApplicationInitializer.appContext once and keeps it.
		initLog();
        ApplicationInitializer.setContext(this);
        ApplicationInitializer.getInstance();
        ApplicationInitializer.initBlinkContext(this);
        initNotification();
        SoundManager.getInstance().enableSoundOrVib();
    }

    private void initNotification() {
        NotificationBox.getInstance().enableNotifi();
        NotificationBox.getInstance().setJumpPage(0);
        NotificationBox.getInstance().setJumpToActivity(SplashActivity.class);
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load.
        MultiDex.install(this);
    }

	public void initLog(){
		// Level 17 is set first so it stays in effect if the method returns early for lack of an
		// SD card.
		BlkLogUtil.setLogcatLevel(17);

		// sd卡不可用
		if (!LogUtil.isSdCardAvailable()) {
			return;
		}
		// 清除旧的日志
		LogUtil.deleteOldLog();
		// Debug mode sets every level to 0 and turns the socket log on; otherwise logcat goes to
		// 17, file logging stays at 0 and the socket log is off, but only when the SD root
		// directory exists.
		if (LogUtil.isDebugAble()) {
			BlinkControler.getInstance().enableLog();
			BlkLogUtil.enableLog();

			BlkLogUtil.setLogcatLevel(0);
			BlkLogUtil.setFileLogLevel(0);
			LogUtil.setLogcatLevel(0);
			LogUtil.setFileLogLevel(0);
			BlkLogUtil.setMySocketLogSwitch(true);
		} else {
			File rootFile = LogUtil.getSDRootFile();
			if (rootFile == null || !rootFile.exists()) {
				return;
			}
			BlkLogUtil.setLogcatLevel(17);
			BlkLogUtil.setFileLogLevel(0);
			LogUtil.setLogcatLevel(17);
			LogUtil.setFileLogLevel(0);
			BlkLogUtil.setMySocketLogSwitch(false);
		}
		// Reached only when there was no early return, so without an SD card or root directory the
		// encode flags keep their previous values.
		LogUtil.encode = true;
		BlkLogUtil.encode = true;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		String processName = ApplicationInitializer.getProcessName(getApplicationContext());
		if (processName != null) {
			// Any process whose name contains ":bdservice" skips all initialisation; a null
			// process name falls through and initialises normally.
			boolean defaultProcess = processName.contains(":bdservice");
			if (defaultProcess) {
				LogUtil.i(logTag,
						"onCreate当前的程序 pid:" + android.os.Process.myPid() + " process name:" + processName + "忽略初试化逻辑");
				return;
			}
		}
		// Assigned only in the process that initialises, so it stays null in the ":bdservice"
		// process.
		appContext = this;
		initApp();
		StatisticsUtil.initChannel(this);
		SDKInitializer.initialize(this);
        PushConfig.startPush(this.getApplicationContext());
        // Runs last, after initApp has set the ApplicationInitializer context that
        // registerMessageHandler checks.
        registerMessageHandler();
	}

    @Override
	public void onTerminate() {
		super.onTerminate();
	}

}
