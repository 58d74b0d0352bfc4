package com.baidu.blink.msg.ipc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 
 * UI事件管理
 * 
 */
public class BlkUIEvent {

	/**
	 * 日志标签
	 */
	public static final String TAG = "UIEvent";
	private static volatile BlkUIEvent blkUiEvent;

	private BlkUIEvent() {
	}

	/**
	 * 获取类实例
	 * 
	 * @return
	 */
	public static BlkUIEvent getInstance() {
		// The second null check under the lock, with the volatile field, ensures only one instance
		// is ever published.
		if (blkUiEvent == null) {
			synchronized (BlkUIEvent.class) {
				if (blkUiEvent == null) {
					blkUiEvent = new BlkUIEvent();
				}
			}
		}
		return blkUiEvent;
	}

	/**
	 * 消息通知
	 * 
	 * @param what
	 *            消息标志
	 */
	public void notifications(int what) {
		notifications(what, 0, 0, null, null);
	}

	/**
	 * 消息通知
	 * 
	 * @param what
	 *            消息标志
	 * @param arg1
	 */
	public void notifications(int what, int arg1) {
		notifications(what, arg1, 0, null, null);
	}

	/**
	 * 消息通知
	 * 
	 * @param what
	 *            消息标志
	 * @param arg1
	 * @param arg2
	 */
	public void notifications(int what, int arg1, int arg2) {
		notifications(what, arg1, arg2, null, null);
	}

	/**
	 * 消息通知
	 * 
	 * @param what
	 *            消息标志
	 * @param arg1
	 * @param arg2
	 * @param obj
	 * @param bundle
	 */
	public void notifications(int what, int arg1, int arg2, Object obj, Bundle bundle) {
		Message msg = Message.obtain();
		msg.what = what;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.obj = obj;
		msg.setData(bundle);

		// Delivered asynchronously to every handler registered through register. A what of 196608
		// also stores arg1 as the app status.
		BlkClientBus.getInstance().dispatchMessage(msg);
	}

	/**
	 * 消息通知
	 * 
	 * @param what
	 *            消息标志
	 * @param bundle
	 */
	public void notifications(int what, Bundle bundle) {
		notifications(what, 0, 0, null, bundle);
	}

	/**
	 * 消息通知
	 * 
	 * @param what
	 *            消息标志
	 * @param obj
	 */
	public void notifications(int what, Object obj) {
		notifications(what, 0, 0, obj, null);
	}

	/**
	 * 消息通知
	 * 
	 * @param what
	 *            消息标志
	 * @param obj
	 * @param arg1
	 */
	public void notifications(int what, Object obj, int arg1) {
		// obj comes before arg1 here, but arg1 still ends up in Message.arg1.
		notifications(what, arg1, 0, obj, null);
	}

	/**
	 * 消息通知
	 * 
	 * @param what
	 *            消息标志
	 * @param resp
	 */
	public void notifications(int what, String resp) {
		notifications(what, 0, 0, resp, null);
	}

	/**
	 * 消息通知
	 * 
	 * @param msg
	 */
	public void notifications(Message msg) {
		// The same Message reaches every registered handler later, so callers must not recycle or
		// reuse it.
		BlkClientBus.getInstance().dispatchMessage(msg);
	}

	/**
	 * 将某个Handler注册到类中
	 * 
	 * @param context
	 * @param handler
	 */
	public void register(Context context, Handler handler) {
		// Null handlers are dropped here before reaching the bus.
		if (handler == null) {
			return;
		}
		BlkClientBus.getInstance().register(context, handler);
	}

	/**
	 * 从类中移除注册的handler
	 * 
	 * @param handler
	 */
	public void remove(Handler handler) {
		BlkClientBus.getInstance().remove(handler);
	}

}
