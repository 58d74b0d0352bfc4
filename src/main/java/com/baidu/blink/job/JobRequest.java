package com.baidu.blink.job;

/**
 * A job to run once after a delay ({@link Builder#setExact}) or again and again
 * ({@link Builder#setPeriodic}), built with {@link Builder} and handed to the {@link JobManager}
 * by {@link #schedule()}.
 */
public final class JobRequest {

    private final String mTag;
    private final long mExactMs;
    private final long mIntervalMs;
    private final boolean mRequiresCharging;
    private final boolean mRequiresDeviceIdle;
    private final boolean mPersisted;
    private final boolean mUpdateCurrent;
    private int mJobId;

    private JobRequest(Builder builder) {
        mTag = builder.mTag;
        mExactMs = builder.mExactMs;
        mIntervalMs = builder.mIntervalMs;
        mRequiresCharging = builder.mRequiresCharging;
        mRequiresDeviceIdle = builder.mRequiresDeviceIdle;
        mPersisted = builder.mPersisted;
        mUpdateCurrent = builder.mUpdateCurrent;
    }

    /**
     * @return the id of the scheduled job
     */
    public int schedule() {
        return JobManager.instance().schedule(this);
    }

    public int getJobId() {
        return mJobId;
    }

    void setJobId(int jobId) {
        mJobId = jobId;
    }

    public String getTag() {
        return mTag;
    }

    /**
     * Delay of a one-off job, counted from scheduling.
     */
    public long getExactMs() {
        return mExactMs;
    }

    public long getIntervalMs() {
        return mIntervalMs;
    }

    public boolean isPeriodic() {
        return mIntervalMs > 0;
    }

    public boolean requiresCharging() {
        return mRequiresCharging;
    }

    public boolean requiresDeviceIdle() {
        return mRequiresDeviceIdle;
    }

    public boolean isPersisted() {
        return mPersisted;
    }

    boolean isUpdateCurrent() {
        return mUpdateCurrent;
    }

    /**
     * The form a persisted request is saved in: tag|exact|interval|charging|idle.
     */
    String toSaveString() {
        return mTag + "|" + mExactMs + "|" + mIntervalMs + "|" + mRequiresCharging + "|" + mRequiresDeviceIdle;
    }

    static JobRequest fromSaveString(int jobId, String saved) {
        String[] parts = saved.split("\\|");
        Builder builder = new Builder(parts[0]).setPersisted(true)
                .setRequiresCharging(Boolean.parseBoolean(parts[3]))
                .setRequiresDeviceIdle(Boolean.parseBoolean(parts[4]));
        builder.mExactMs = Long.parseLong(parts[1]);
        builder.mIntervalMs = Long.parseLong(parts[2]);
        JobRequest request = builder.build();
        request.mJobId = jobId;
        return request;
    }

    public static final class Builder {
        private final String mTag;
        private long mExactMs;
        private long mIntervalMs;
        private boolean mRequiresCharging;
        private boolean mRequiresDeviceIdle;
        private boolean mPersisted;
        private boolean mUpdateCurrent;

        public Builder(String tag) {
            mTag = tag;
        }

        /**
         * Runs the job once, exactInMs from now.
         */
        public Builder setExact(long exactInMs) {
            mExactMs = exactInMs;
            mIntervalMs = 0;
            return this;
        }

        /**
         * Runs the job every intervalMs. Any period is accepted (the app asks for 90 s and
         * 270 s). Repeating alarms are inexact from API 19 on; the platform's batching stands for
         * the flex window.
         */
        public Builder setPeriodic(long intervalMs, long flexMs) {
            mIntervalMs = intervalMs;
            mExactMs = 0;
            return this;
        }

        public Builder setRequiresCharging(boolean requiresCharging) {
            mRequiresCharging = requiresCharging;
            return this;
        }

        public Builder setRequiresDeviceIdle(boolean requiresDeviceIdle) {
            mRequiresDeviceIdle = requiresDeviceIdle;
            return this;
        }

        /**
         * A persisted request is saved, so that its alarm still finds it in a new process.
         */
        public Builder setPersisted(boolean persisted) {
            mPersisted = persisted;
            return this;
        }

        /**
         * Scheduling the request first cancels every request with the same tag.
         */
        public Builder setUpdateCurrent(boolean updateCurrent) {
            mUpdateCurrent = updateCurrent;
            return this;
        }

        public JobRequest build() {
            return new JobRequest(this);
        }
    }
}
