package com.baidu.blink.job;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;

import com.baidu.blink.utils.BlkLogUtil;

/**
 * Plants the alarms that run jobs (see {@link com.baidu.blink.job.v14.JobProxy14}).
 */
public interface JobProxy {

    void plantOneOff(JobRequest request);

    void plantPeriodic(JobRequest request);

    void cancel(int jobId);

    /**
     * Finds and runs the job of one alarm, in the process the alarm reached.
     */
    final class Common {
        private static final String TAG = "JobProxy";

        private final Context mContext;
        private final int mJobId;
        private final JobManager mJobManager;

        public Common(Context context, int jobId) {
            mContext = context;
            mJobId = jobId;
            mJobManager = JobManager.create(context);
        }

        /**
         * @param cleanUp cancel the alarm when no request is left for its id
         * @return the request this alarm is for, or null when it was cancelled
         */
        public JobRequest getPendingRequest(boolean cleanUp) {
            JobRequest request = mJobManager.getJobRequest(mJobId);
            if (request == null) {
                BlkLogUtil.d(TAG, "no request for job " + mJobId);
                if (cleanUp) {
                    mJobManager.cancel(mJobId);
                }
            }
            return request;
        }

        /**
         * Runs the job on the calling thread. A one-off request is done with after one run; a
         * periodic one runs again at its next alarm, also when its requirements are not met now.
         */
        public Job.Result executeJobRequest(JobRequest request) {
            if (!request.isPeriodic()) {
                mJobManager.remove(request.getJobId());
            }
            if ((request.requiresCharging() && !isCharging()) || (request.requiresDeviceIdle() && !isIdle())) {
                BlkLogUtil.d(TAG, "requirements not met, job " + request.getJobId() + " skipped");
                return Job.Result.FAILURE;
            }
            Job job = mJobManager.createJob(request.getTag());
            if (job == null) {
                BlkLogUtil.e(TAG, "no JobCreator knows the tag " + request.getTag());
                return Job.Result.FAILURE;
            }
            Job.Result result = job.onRunJob(new Job.Params(request));
            BlkLogUtil.d(TAG, "job " + request.getJobId() + " [" + request.getTag() + "] " + result);
            return result;
        }

        private boolean isCharging() {
            Intent battery = mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        }

        private boolean isIdle() {
            PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            if (Build.VERSION.SDK_INT >= 23) {
                return powerManager.isDeviceIdleMode() || !powerManager.isInteractive();
            }
            return !powerManager.isScreenOn();
        }
    }
}
