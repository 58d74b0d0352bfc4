/*
 * Maps a job tag to a fresh job by comparing it with each known job's TAG. An unknown or null tag
 * yields null.
 */
package com.baidu.blink.application;

import com.baidu.blink.job.Job;
import com.baidu.blink.job.JobCreator;

public class BlinkJobCreator implements JobCreator {

	@Override
	public Job create(String tag) {
		if (AliveMonitorJob.TAG.equals(tag)) {
			return new AliveMonitorJob();
		} else if (HeartTimeOutJob.TAG.equals(tag)) {
			return new HeartTimeOutJob();
		} else if (WakeupHeartJob.TAG.equals(tag)) {
			return new WakeupHeartJob();
		}
		return null;
	}
}
