/*
 * Runs the start sequence in a fixed order. It sends a start message, resumes uploads then
 * downloads if either had pending tasks, and calls LoginLogic2's logout. It then posts a 6-second
 * callback that sends a second message carrying the task id, and may show a toast.
 */
package com.baidu.newbridge.utils;

import android.content.Context;
import android.widget.Toast;

import com.baidu.newbridge.application.DelayedTaskManager;
import com.baidu.newbridge.logic.LoginLogic2;
import com.baidu.newbridge.messaging.MessageSender;

public class AppLauncher {
	/**
	 * 启动应用<br>
	 * 启动顺序[发启动消息--重连传输队列--登录]
	 */
	public static void startApp(Context appContext, String... info){
		boolean has = DownloadManager.hasTasks() || UploadManager.hasTasks();
		
		MessageSender.getInstance().sendMessage(-16777196);
		
		if(has){
			UploadManager.resumeAll();
			DownloadManager.resumeAll();
		}
		
		LoginLogic2.getInstance().logout(appContext);
		
		// 6 秒后回调超时
		DelayedTaskManager.getInstance().postTask(0, 6000, new DelayedTaskManager.TimeoutCallback() {
			
			@Override
			public void onTimeout(long id) {
				MessageSender.getInstance().sendMessageWithObject(-16777195, id);
			}
		});
		
		// A null array, no arguments or a whitespace-only first string show no toast, and strings
		// after the first are ignored.
		if(info != null && info.length > 0 && StringUtils.hasContent(info[0])) {
			Toast.makeText(appContext, info[0], Toast.LENGTH_LONG).show();
		}
	}
}
