package com.baidu.blink.application;

import com.baidu.blink.job.Job;
import com.baidu.blink.net.KeepAliveManager;

/**
 * The periodic wake-up that KeepAliveManager.startWakeupProcess schedules: sends a heartbeat now.
 */
public class WakeupHeartJob extends Job {
	public static final String TAG = "wakeupheart_job_tag";

	@Override
	protected Result onRunJob(Params params) {
		KeepAliveManager.getInstance().startManualKeepAlive();
		return Result.SUCCESS;
	}
}
