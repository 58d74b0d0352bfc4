/*
 * Keeps the heartbeat alive using a periodic wake-up job and a static timestamp of the last reply.
 * startKeepAlive() replaces any scheduled jobs with a new periodic one. cancelTimeoutAlarm()
 * clears the pending timeout job, refreshes the timestamp and resets HeartTimeOutJob's timeout
 * counter. checkAliveTaskRemote() sends a heartbeat at once when the timestamp is more than 140 s
 * old, and a timestamp of zero means none has been recorded yet.
 */
package com.baidu.blink.net;

import com.baidu.blink.application.HeartTimeOutJob;
import com.baidu.blink.job.JobManager;
import com.baidu.blink.job.JobRequest;
import com.baidu.blink.utils.BlkLogUtil;

import java.util.concurrent.TimeUnit;

public class KeepAliveManager {

    private static final String TAG = "KeepAliveManager";
    /**
     * Volatile, so the double-checked creation in getInstance() never exposes a half-built
     * instance to another thread.
     */
    private static volatile KeepAliveManager instance;

    private KeepAliveManager() {
    }

    public static KeepAliveManager getInstance() {
        if (instance == null) {
            synchronized (KeepAliveManager.class) {
                if (instance == null) {
                    instance = new KeepAliveManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static and shared by all callers; 0 means no time has been recorded yet.
     */
    private static long lastReceiveTime = 0l;

    private void startWakeupProcess() {
        // The period is 1 min + 30 s = 90,000 ms, with a second argument of 30,000 ms.
        // setUpdateCurrent(true) lets a new schedule replace an existing job with the same tag.
        new JobRequest.Builder("wakeupheart_job_tag")
                .setPeriodic(TimeUnit.MINUTES.toMillis(1) + TimeUnit.SECONDS.toMillis(30), TimeUnit.SECONDS.toMillis(30))
                .setRequiresCharging(false)
                .setRequiresDeviceIdle(false)
                .setPersisted(true)
                .setUpdateCurrent(true)
                .build().schedule();
    }

    /**
     * 取消心跳超时的timer
     */
    public void cancelTimeoutAlarm() {
        BlkLogUtil.d(TAG, "cancel time out !");
        JobManager.instance().cancelAllForTag("hearttimeout_job_tag");
        lastReceiveTime = System.currentTimeMillis();
        HeartTimeOutJob.timeOutCount = 0;
    }

    /**
     * 距上次记录时间超过140秒时，立即发一次心跳
     */
    public void checkAliveTaskRemote(){
        // The first call after a reset only records the time; it never sends.
        if (lastReceiveTime == 0){
            lastReceiveTime = System.currentTimeMillis();
            return;
        }
        // Example: 150 s after the recorded time, 150,000 > 140,000, so a heartbeat is sent and
        // the clock restarts.
        if (System.currentTimeMillis() - lastReceiveTime > 140*1000){
            BlkLogUtil.i(TAG, "checkAliveTask time out start waker");
            lastReceiveTime = System.currentTimeMillis();
            startManualKeepAlive();
        }
    }

    public void startKeepAlive() {
        // Cancelling both job tags before scheduling keeps earlier wake-up or timeout jobs from
        // running alongside the new one.
        lastReceiveTime = 0l;
        stopWakeupProcess();
        startWakeupProcess();
    }

    /**
     * 立即发一次心跳
     */
    public void startManualKeepAlive(){
        // Resetting to 0 means the next checkAliveTaskRemote() only records the time. That
        // overrides the timestamp just set by the caller in checkAliveTaskRemote().
        lastReceiveTime = 0l;
        BlkLogUtil.i(TAG, "======手动心跳任务执行=====");
        Tunnel.getInstance().sendKeepAlive();
    }

    public void stopWakeupProcess() {
        JobManager.instance().cancelAllForTag("wakeupheart_job_tag");
        JobManager.instance().cancelAllForTag("hearttimeout_job_tag");
    }
}
