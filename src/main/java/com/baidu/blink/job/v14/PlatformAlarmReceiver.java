/*
 * Turns an alarm broadcast carrying a job id into a start of PlatformAlarmService for that id.
 * createIntent builds the broadcast this receiver expects.
 */
package com.baidu.blink.job.v14;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.baidu.blink.job.util.JobUtil;

public class PlatformAlarmReceiver extends WakefulBroadcastReceiver {
    static final String EXTRA_JOB_ID = "EXTRA_JOB_ID";

    static Intent createIntent(Context context, int jobId) {
        return new Intent(context, PlatformAlarmReceiver.class).putExtra(EXTRA_JOB_ID, jobId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without the job-id extra are dropped silently.
        if (intent != null && intent.hasExtra(EXTRA_JOB_ID)) {
            Intent serviceIntent = PlatformAlarmService.createIntent(context, intent.getIntExtra(EXTRA_JOB_ID, -1));
            // With the permission, startWakefulService takes a wake lock that stays held until the
            // service calls completeWakefulIntent. Without the permission, the service is started
            // plainly and no lock is taken.
            if (JobUtil.hasWakeLockPermission(context)) {
                try {
                    startWakefulService(context, serviceIntent);
                } catch (Exception e) {
                    // failures to start the wakeful service are ignored
                }
            } else {
                context.startService(serviceIntent);
            }
        }
    }
}
