/*
 * Runs the job whose id arrives in the intent built by createIntent or forwarded by
 * PlatformAlarmReceiver. onHandleIntent looks up the pending JobRequest through JobProxy.Common
 * and hands its execution to a shared thread pool, so the IntentService worker returns at once.
 * The wake lock taken by the receiver is released after the job finishes, or straight away when no
 * request is pending.
 */
package com.baidu.blink.job.v14;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.baidu.blink.job.JobProxy;
import com.baidu.blink.job.JobRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlatformAlarmService extends IntentService {
    /**
     * Static, so one pool serves every instance of the service; a cached pool creates threads as
     * needed, so several jobs can run at the same time.
     */
    private static final ExecutorService EXECUTOR_SERVICE = Executors.newCachedThreadPool();

    public PlatformAlarmService() {
        super(PlatformAlarmService.class.getSimpleName());
    }

    static Intent createIntent(Context context, int jobId) {
        Intent intent = new Intent(context, PlatformAlarmService.class);
        intent.putExtra(PlatformAlarmReceiver.EXTRA_JOB_ID, jobId);
        return intent;
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        if (intent == null) {
            return;
        }

        // A missing extra yields -1, which is passed to JobProxy.Common unchanged.
        int jobId = intent.getIntExtra(PlatformAlarmReceiver.EXTRA_JOB_ID, -1);
        final JobProxy.Common common = new JobProxy.Common(this, jobId);
        final JobRequest request = common.getPendingRequest(true);
        if (request != null) {
            EXECUTOR_SERVICE.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        common.executeJobRequest(request);
                    } finally {
                        try {
                            PlatformAlarmReceiver.completeWakefulIntent(intent);
                        } catch (Exception e) {
                            // failures to release the wake lock are ignored
                        }
                    }
                }
            });
        } else {
            // With no pending request nothing is queued on the pool, so the lock has to be
            // released here instead.
            try {
                PlatformAlarmReceiver.completeWakefulIntent(intent);
            } catch (Exception e) {
                // failures to release the wake lock are ignored
            }
        }
    }
}
