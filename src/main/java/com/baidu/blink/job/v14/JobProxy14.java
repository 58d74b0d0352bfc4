/*
 * Plants and cancels the AlarmManager alarms behind JobManager's requests, with one PendingIntent
 * per job id that broadcasts to PlatformAlarmReceiver. Times are on the elapsed-realtime clock
 * with wakeup, so delays keep counting through device sleep and the alarm wakes the device.
 */
package com.baidu.blink.job.v14;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.baidu.blink.job.JobProxy;
import com.baidu.blink.job.JobRequest;

/**
 * Runs jobs through AlarmManager: each job id has one alarm that wakes PlatformAlarmReceiver,
 * which hands the id on to PlatformAlarmService.
 */
public class JobProxy14 implements JobProxy {

    private final Context mContext;

    public JobProxy14(Context context) {
        mContext = context;
    }

    @Override
    public void plantOneOff(JobRequest request) {
        // The delay is added to elapsedRealtime to match ELAPSED_REALTIME_WAKEUP; an exact delay
        // of 5000 fires five seconds after scheduling.
        long triggerAt = SystemClock.elapsedRealtime() + request.getExactMs();
        PendingIntent pendingIntent = getPendingIntent(request.getJobId());
        if (Build.VERSION.SDK_INT >= 19) {
            getAlarmManager().setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, pendingIntent);
        } else {
            getAlarmManager().set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, pendingIntent);
        }
    }

    @Override
    public void plantPeriodic(JobRequest request) {
        // The first run comes one full interval after scheduling, not at once; an interval of
        // 90000 ms fires after 90 s and every 90 s after that.
        getAlarmManager().setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + request.getIntervalMs(), request.getIntervalMs(),
                getPendingIntent(request.getJobId()));
    }

    @Override
    public void cancel(int jobId) {
        getAlarmManager().cancel(getPendingIntent(jobId));
    }

    private PendingIntent getPendingIntent(int jobId) {
        // The job id is the request code, so each id gets its own PendingIntent, and cancel
        // rebuilds an equal one to match the planted alarm.
        return PendingIntent.getBroadcast(mContext, jobId, PlatformAlarmReceiver.createIntent(mContext, jobId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private AlarmManager getAlarmManager() {
        return (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    }
}
