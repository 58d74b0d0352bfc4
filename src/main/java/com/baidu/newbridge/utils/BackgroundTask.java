/*
 * Runs one job off the main thread through a FutureTask that the constructor builds and execute
 * submits. Progress and the outcome go back to the main thread through a handler on the main
 * looper. When the result is delivered, the cancelled flag, not the future's state, decides
 * between onCancelled and onPostExecute.
 */
package com.baidu.newbridge.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AsyncTask-like task: doInBackground runs on a pool thread, the other callbacks on the main
 * thread. A cancelled task gets onCancelled instead of onPostExecute. Tasks run in parallel, so a
 * paused transfer does not hold up the others.
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    /**
     * A cached pool starts a new thread whenever the others are busy, so no task waits behind
     * another.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Atomic because cancel may set it on one thread while the pool thread and the main thread
     * read it.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    private Params[] params;
    private final FutureTask<Result> future;

    public BackgroundTask() {
        future = new FutureTask<Result>(new Callable<Result>() {
            @Override
            public Result call() {
                return doInBackground(params);
            }
        }) {
            @Override
            protected void done() {
                // Stays null when the wait is interrupted or the task was cancelled.
                Result result = null;
                try {
                    result = get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (CancellationException e) {
                    // reported through onCancelled
                } catch (ExecutionException e) {
                    // A failure in doInBackground is rethrown on the pool thread and no result is
                    // posted, so neither callback runs.
                    throw new RuntimeException("error in doInBackground2", e.getCause());
                }
                postResult(result);
            }
        };
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled() {
    }

    /**
     * Called on the main thread, once per task.
     */
    public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
        onPreExecute();
        // Must be set before the future reaches the executor, because call reads params on the
        // pool thread.
        this.params = params;
        EXECUTOR.execute(future);
        return this;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled.set(true);
        return future.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    protected final void publishProgress(final Progress... values) {
        // Progress posted after a cancel is dropped here.
        if (!isCancelled()) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    onProgressUpdate(values);
                }
            });
        }
    }

    private void postResult(final Result result) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // Checked again on the main thread, so a cancel that comes after done still leads
                // to onCancelled.
                if (isCancelled()) {
                    onCancelled();
                } else {
                    onPostExecute(result);
                }
            }
        });
    }
}
