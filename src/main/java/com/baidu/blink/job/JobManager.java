package com.baidu.blink.job;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.blink.job.v14.JobProxy14;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Schedules {@link JobRequest}s on AlarmManager (through {@link JobProxy14}) and makes their jobs
 * with the added {@link JobCreator}s. One instance per process, made by {@link #create}.
 * Persisted requests are also saved, so an alarm that starts a new process still finds its job.
 */
public final class JobManager {

    private static final String PREFS_NAME = "blink_jobs";
    private static final String KEY_NEXT_ID = "next_id";
    private static final String KEY_JOB_PREFIX = "job_";

    private static volatile JobManager instance;

    private final JobProxy mJobProxy;
    private final SharedPreferences mPrefs;
    private final List<JobCreator> mJobCreators = new CopyOnWriteArrayList<JobCreator>();
    private final Map<Integer, JobRequest> mRequests = new HashMap<Integer, JobRequest>();

    public static JobManager create(Context context) {
        if (instance == null) {
            synchronized (JobManager.class) {
                if (instance == null) {
                    instance = new JobManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * @return the manager, or null before {@link #create} has run in this process
     */
    public static JobManager getInstance() {
        return instance;
    }

    /**
     * @throws IllegalStateException before {@link #create} has run in this process
     */
    public static JobManager instance() {
        if (instance == null) {
            throw new IllegalStateException("You need to call create() at least once to create the singleton");
        }
        return instance;
    }

    private JobManager(Context context) {
        mJobProxy = new JobProxy14(context);
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(KEY_JOB_PREFIX)) {
                int jobId = Integer.parseInt(entry.getKey().substring(KEY_JOB_PREFIX.length()));
                mRequests.put(jobId, JobRequest.fromSaveString(jobId, (String) entry.getValue()));
            }
        }
    }

    public void addJobCreator(JobCreator creator) {
        mJobCreators.add(creator);
    }

    synchronized int schedule(JobRequest request) {
        if (request.isUpdateCurrent()) {
            cancelAllForTag(request.getTag());
        }
        // Ids go on across processes, so an old alarm never meets a new request of the same id.
        int jobId = mPrefs.getInt(KEY_NEXT_ID, 1);
        SharedPreferences.Editor editor = mPrefs.edit().putInt(KEY_NEXT_ID, jobId + 1);
        if (request.isPersisted()) {
            editor.putString(KEY_JOB_PREFIX + jobId, request.toSaveString());
        }
        editor.commit();
        request.setJobId(jobId);
        mRequests.put(jobId, request);
        if (request.isPeriodic()) {
            mJobProxy.plantPeriodic(request);
        } else {
            mJobProxy.plantOneOff(request);
        }
        return jobId;
    }

    public synchronized void cancelAllForTag(String tag) {
        for (JobRequest request : new ArrayList<JobRequest>(mRequests.values())) {
            if (tag.equals(request.getTag())) {
                cancel(request.getJobId());
            }
        }
    }

    public synchronized void cancelAll() {
        for (Integer jobId : new ArrayList<Integer>(mRequests.keySet())) {
            cancel(jobId);
        }
    }

    /**
     * Cancels the alarm of this id and forgets its request, if any.
     */
    synchronized void cancel(int jobId) {
        mJobProxy.cancel(jobId);
        remove(jobId);
    }

    synchronized void remove(int jobId) {
        if (mRequests.remove(jobId) != null) {
            mPrefs.edit().remove(KEY_JOB_PREFIX + jobId).commit();
        }
    }

    synchronized JobRequest getJobRequest(int jobId) {
        return mRequests.get(jobId);
    }

    /**
     * @return the job the first creator makes for this tag, or null when none knows it
     */
    Job createJob(String tag) {
        for (JobCreator creator : mJobCreators) {
            Job job = creator.create(tag);
            if (job != null) {
                return job;
            }
        }
        return null;
    }
}
