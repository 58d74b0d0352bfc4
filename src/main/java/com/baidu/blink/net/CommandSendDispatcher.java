/*
 * Runs as a background thread that takes commands from a shared blocking queue and routes each
 * one. Canceled commands are skipped, and the rest go to NetManager when the network and business
 * state are ready. When they are not ready, a command whose retry policy still allows it goes to
 * the waiting list, and any other command gets a timeout error response. The waiting list is
 * shared, so other code must lock on it as this class does.
 */
package com.baidu.blink.net;

import android.os.Process;

import com.baidu.blink.application.BlinkInitControler;
import com.baidu.blink.msg.command.BaseCommand;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.blink.msg.response.BLinkBaseResponse;
import com.baidu.blink.msg.response.BLinkResponseFactory;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.blink.utils.NetworkUtil;

import java.util.LinkedList;
import java.util.concurrent.BlockingQueue;

public class CommandSendDispatcher extends Thread {
	public static final String TAG = "Queue";
	private final BlockingQueue<BaseCommand> mQueue;
	private volatile boolean mQuit = false;
	private int executeCount;
	private LinkedList<BaseCommand> mWaitingList;

	public CommandSendDispatcher(BlockingQueue<BaseCommand> queue,
			LinkedList<BaseCommand> waittingList) {
		mQueue = queue;
		mWaitingList = waittingList;
	}

	/**
	 * Sets the flag before interrupting, so a take() blocked by the interrupt sees it and run()
	 * returns.
	 */
	public void quit() {
		mQuit = true;
		interrupt();
	}

	private void deliveryNetworkError(BaseCommand c) {
		BlkLogUtil.i("Queue", "delivery Network Error：" + c.toSimpleCommandDesc());
		BLinkBaseResponse r = BLinkResponseFactory.getInstance()
				.parseErrorResponse(c.getPacket(), c.cmdType,
						BLinkMsgType.MSG_TIMEOUT,
						1);
		MessageAnalyze.getInstance().distributeResponse(r);
	}

	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		while (true) {
			BaseCommand c = null;
			try {
				executeCount++;
				c = mQueue.take();
			} catch (InterruptedException e) {
				// An interrupt without quit() is ignored, and the loop waits on the queue again.
				if (mQuit) {
					return;
				}
				continue;
			}

			if (c.isCanceled()) {
				c.addMarker("network-queue-cancel-ignore");
				continue;
			}

			try {
				c.addMarker("network-queue-take");

				if (!NetworkUtil.isConnected(BlinkInitControler.context)
						|| !NetworkUtil.isNetWorkOk(BlinkInitControler.context)
						|| !c.isBusinessReady()) //网络不通添加到等待队列 或者登录不成功
				{
					// This loop never advances the retry count, so a command can be parked again
					// each time it passes through while attempts remain.
					if (c.isRetry()
							&& c.retryPolicy
									.hasAttemptRemaining()) {
						BlkLogUtil.i("Queue", "Net Error, put in waiting list ↓↓↓↓");
						BlkLogUtil.i("Queue", "Add:" + c.toSimpleCommandDesc());
						synchronized (mWaitingList) {
							mWaitingList.add(c);
						}
					} else {
						deliveryNetworkError(c);
						continue;
					}
				} else //正常消息分发
				{
					BlkLogUtil.i("Queue",
							"NetManager queue send "
									+ c.toSimpleCommandDesc());
					NetManager.getInstance().onMessageQueueDispatch(c);
				}
			} catch (Exception e) {
				// A failure while routing one command is logged, and the loop moves on to the
				// next.
				BlkLogUtil.e("Queue", "Unhandled exception %s", e);
			}
		}
	}
}
