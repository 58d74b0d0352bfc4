/*
 * Fans each Message out to every registered Handler by posting one delivery per handler through a
 * Handler tied to the thread that first calls getInstance. Messages come in two ways: from
 * MessageSender in the same package, or through the Messenger, whose IncomingHandler copies each
 * message before dispatching it. Registration and dispatch share one handler list, held by the
 * lazily created singleton.
 */
package com.baidu.newbridge.messaging;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import java.util.ArrayList;
import java.util.List;

public class MessageDispatcher {
	private static MessageDispatcher instance = null;
	private Handler dispatchHandler = null;
	private final Messenger messenger = new Messenger(new IncomingHandler());
	private List<Handler> handlers = null;

	private MessageDispatcher() {
		handlers = new ArrayList<Handler>();
		// The no-argument Handler binds to the looper of the creating thread, so every delivery
		// runs on that thread and never inside the sender's call.
		dispatchHandler = new Handler();
	}

	public static MessageDispatcher getInstance() {
		synchronized (MessageDispatcher.class) {
			if (instance == null) {
				instance = new MessageDispatcher();
			}
		}
		return instance;
	}

	void registerHandler(Context context, Handler handler) {
		if (handler == null) {
			throw new IllegalArgumentException(
					"Registered Handler should not be null !");
		}
		// Duplicate registrations are ignored, so a handler receives each dispatched message once.
		if (!handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	void unregisterHandler(Handler handler) {
		handlers.remove(handler);
	}

	void dispatchMessage(final Message msg) {
		if (handlers != null && !handlers.isEmpty()) {
			for (final Handler handler : handlers) {
				dispatchHandler.post(new Runnable() {
					@Override
					public void run() {
						handler.dispatchMessage(msg);
					}
				});
			}
		}
	}

	/**
	 * Handler of incoming messages from clients.
	 */
	public final class IncomingHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			try {
				// The copy is needed because the system recycles the incoming Message once
				// handleMessage returns, while dispatch only posts for later delivery.
				Message m = Message.obtain();
				m.copyFrom(msg);
				MessageDispatcher.getInstance().dispatchMessage(m);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
