/*
 * Builds Messages from an id plus optional ints, object and bundle, and hands them straight to the
 * MessageDispatcher singleton, which posts them to each registered Handler. Handler registration
 * and removal are forwarded there as well. A null handler is dropped silently here rather than
 * rejected with an exception.
 */
package com.baidu.newbridge.messaging;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class MessageSender {
	private static volatile MessageSender instance = null;

	private MessageSender() {
	};

	/**
	 * Double-checked locking; the volatile field ensures a thread that sees a non-null instance
	 * also sees it fully built.
	 */
	public static MessageSender getInstance() {
		if (instance == null) {
			synchronized (MessageSender.class) {
				if (instance == null) {
					instance = new MessageSender();
				}
			}
		}
		return instance;
	}

	public void sendMessage(int messageId) {
		sendMessageFull(messageId, 0, 0, null, null);
	}

	public void sendMessageWithArg(int messageId, int arg1) {
		sendMessageFull(messageId, arg1, 0, null, null);
	}

	public void sendMessageFull(int messageId, int arg1, int arg2, Object obj, Bundle bundle) {
		// Every convenience overload funnels through here, passing 0 for unused ints and null for
		// the unused object or bundle.
		Message msg = Message.obtain();
		msg.what = messageId;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.obj = obj;
		msg.setData(bundle);
		MessageDispatcher.getInstance().dispatchMessage(msg);
	}

	public void sendMessageWithObject(int messageId, Object obj) {
		sendMessageFull(messageId, 0, 0, obj, null);
	}

	public void sendMessageWithString(int messageId, String arg) {
		sendMessageFull(messageId, 0, 0, arg, null);
	}

	public void registerHandler(Context context, Handler handler) {
		if (handler == null)
			return;

		MessageDispatcher.getInstance().registerHandler(context, handler);
	}

	public void unregisterHandler(Handler subscriber) {
		MessageDispatcher.getInstance().unregisterHandler(subscriber);
	}

}
