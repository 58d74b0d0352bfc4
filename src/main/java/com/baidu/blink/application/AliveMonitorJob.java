/*
 * Background job that forces the message tunnel to reconnect: posts two codes on the remote bus,
 * resets the tunnel's retry state, reopens it, then keeps the job thread busy for thirty seconds.
 */
package com.baidu.blink.application;

import com.baidu.blink.job.Job;
import com.baidu.blink.msg.ipc.RemoteBus;
import com.baidu.blink.net.Tunnel;
import com.baidu.blink.utils.BlkLogUtil;

public class AliveMonitorJob extends Job {
	public static final String TAG = "alivemonitor_job_tag";
	private static final long INTERVAL_WAIT = 30 * 1000;


	private void reConnect() {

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
			reConnect();
		} catch (Exception e) {
			e.printStackTrace();
			return Result.FAILURE;
		}
		return Result.SUCCESS;
	}
}
