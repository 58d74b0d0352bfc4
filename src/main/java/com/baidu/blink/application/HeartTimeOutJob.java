/*
 * Job run on heartbeat timeouts that reconnects the tunnel only on every second run. A static
 * counter gates the same reconnect steps as the alive-monitor job, followed by a thirty-second
 * wait.
 */
package com.baidu.blink.application;

import com.baidu.blink.job.Job;
import com.baidu.blink.msg.ipc.RemoteBus;
import com.baidu.blink.net.Tunnel;
import com.baidu.blink.utils.BlkLogUtil;

public class HeartTimeOutJob extends Job {
	public static final String TAG = "hearttimeout_job_tag";
	private static final long INTERVAL_WAIT = 30 * 1000;
	/**
	 * Shared by all instances; with the check below, runs one, three, five return early and runs
	 * two, four, six reconnect and reset the count to zero.
	 */
	public static int timeOutCount = 0;

	private void reConnect() {

		timeOutCount++;
		if (timeOutCount < 2) {
			return;
		}
		timeOutCount = 0;
		RemoteBus.getInstance().post(0x30002, 0x10007);
		RemoteBus.getInstance().post(0x30000, 0x20001);
		Tunnel.getInstance().resetRetry();
		Tunnel.getInstance().reOpen("Get ACTION_RESTART_NET_SERVICE");

		try {
			Thread.sleep(INTERVAL_WAIT);
		} catch (InterruptedException e) {
			BlkLogUtil.i(TAG, e.toString());
		}
		BlkLogUtil.i(TAG, "ACTION_WAKEUP_TIMEOUT finished... wakelock release");
	}

	@Override
	protected Result onRunJob(Params params) {
		try {
			BlkLogUtil.i(TAG,"======发送心跳超时,检查重连=====");
			reConnect();
		} catch (Exception e) {
			e.printStackTrace();
			return Result.FAILURE;
		}
		return Result.SUCCESS;
	}
}
