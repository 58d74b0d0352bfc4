package com.baidu.blink.job;

/**
 * Work run for a scheduled {@link JobRequest}. The {@link JobCreator}s added to the
 * {@link JobManager} make a Job from the request's tag each time it runs.
 */
public abstract class Job {

    public enum Result {
        SUCCESS,
        FAILURE
    }

    /**
     * Runs on a worker thread; blocking here is fine.
     */
    protected abstract Result onRunJob(Params params);

    public static final class Params {
        final JobRequest mRequest;

        Params(JobRequest request) {
            mRequest = request;
        }
    }
}
