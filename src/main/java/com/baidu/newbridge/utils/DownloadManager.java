/*
 * Runs file downloads as background tasks, each keyed by an owner key, with shared pause, resume
 * and cancel control. download builds the request URL, cancels any task already under that key and
 * hands a new DownloadTask to startTask, which registers it in taskMap and executes it. Each task
 * streams the response to disk, reports percent progress and checks the file's MD5 against the
 * Content-MD5 header, retrying on a mismatch. Its callbacks then remove it from taskMap and record
 * successful keys in finishedKeys. Every task reads the static paused flag in waitIfPaused, and
 * pauseAll, resumeAll and resumePending use taskMap and pendingTasks to stop, drop or restart
 * work.
 */
package com.baidu.newbridge.utils;

import com.baidu.newbridge.application.NewBridgeApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

@SuppressWarnings("ALL")
public class DownloadManager {

    /**
     * Active tasks by owner key, or by url for a task without a key; a key holds at most one task,
     * and entries leave through cancel or the task's own callbacks.
     */
    static private Map<String, DownloadTask> taskMap = Collections.synchronizedMap(new HashMap<String, DownloadTask>());
    /**
     * Keys whose task returned 1; queryStatus answers 100 for these once the task has left
     * taskMap.
     */
    static private HashSet<String> finishedKeys = new HashSet<String>();

    /**
     * Tasks that were registered when pauseAll ran; resumePending restarts fresh copies of them
     * and resumeAll discards them.
     */
    static private HashSet<DownloadTask> pendingTasks = new HashSet<>();
    /**
     * Shared by all tasks and volatile, so worker loops in waitIfPaused see changes made from
     * other threads. While it is true, task callbacks skip the result listener and leave taskMap
     * alone.
     */
    static private volatile boolean paused = false;

    public static void logStatus(String org) {
    }

    /**
     * Returns -1 for an unknown key and 100 for a finished one. For a running task it returns
     * getStatus, which is 0, and it first swaps in l as that task's progress listener so the new
     * caller receives further updates.
     */
    public static int queryStatus(String key, ProgressListener l) {
        if (taskMap.containsKey(key)) {
            DownloadTask task = taskMap.get(key);
            task.progressListener = l;
            return task.getStatus();
        } else if (finishedKeys.contains(key)) {
            return 100;
        } else {
            return -1;
        }
    }

    /**
     * The cancel and the map removal run together under the class lock.
     */
    public static void cancel(String key) {
        if (taskMap.containsKey(key)) {
            DownloadTask task = taskMap.get(key);
            synchronized (DownloadManager.class) {
                task.cancel(true);
                taskMap.remove(key);
            }
        }
    }


    /**
     * The task goes into the map before execute so that queryStatus and cancel can find it at
     * once. Clearing paused also releases every other task waiting in waitIfPaused, so starting
     * one download resumes all of them.
     */
    private static void startTask(String ownerKey, DownloadTask downloadTask) {
        taskMap.put(ownerKey, downloadTask);
        downloadTask.execute(0);
        if (paused) {
            paused = false;
        }
    }

    static public void download(String owner_key, String bizType, String userID, String targetPath, long totalLength, final ProgressListener
            progressListener, final ResultListener resultListener) {

        // The URL takes the form base URL + "download/<key>/<bizType>/<userID>/4/<key>".
        String webURL = DebugSetConfig.getInstance().getCurrentWebUrl() + "download/" + owner_key + "/" + bizType + "/" + userID + "/4";
        String url = webURL + "/" + owner_key;
        DownloadTask task = new DownloadTask(url, owner_key, targetPath, totalLength, progressListener, resultListener);
        // The old task is cancelled but stays mapped until startTask overwrites its entry. Its
        // onCancelled removes the key only if the key still maps to that task, so the new task
        // keeps its entry.
        if (taskMap.containsKey(owner_key)) {
            DownloadTask preTask = taskMap.get(owner_key);
            preTask.cancel(true);
        }
        startTask(owner_key, task);
    }

    /**
     * Performs one download of url into filePath and returns 1 on success, or 0 on failure or
     * cancellation. message then holds the server MD5 or the error text.
     */
    public static class DownloadTask extends BackgroundTask<Integer, Integer, Integer> {
        public ProgressListener progressListener = null;
        public ResultListener resultListener = null;
        private int progress = 0;
        public String filePath;
        /**
         * A value of -1 means the length is unknown, and doInBackground then takes it from the
         * response's content length.
         */
        private long totalLength = -1;
        private String key = null;
        private String url;
        private String baseDir;

        /**
         * Set by detach; a detached task no longer reports results or removes its map entry.
         */
        private boolean detached = false;

        private HttpURLConnection connection;
        private FileOutputStream output = null;
        private InputStream input = null;

        private String message = "";


        /**
         * Key-less form: with key null no MD5 check is done, and the callbacks use url as the map
         * key.
         */
        public DownloadTask(String url, String filePath, long totalLength, ProgressListener progressListener, ResultListener resultListener) {
            this.url = url;
            this.baseDir = NewBridgeApplication.getInstance().getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/";
            this.progressListener = progressListener;
            this.resultListener = resultListener;
            this.filePath = filePath;
            this.totalLength = totalLength;
        }

        public DownloadTask(String url, String key, String filePath, long totalLength, ProgressListener progressListener, ResultListener resultListener) {
            this.url = url;
            this.key = key;
            this.baseDir = NewBridgeApplication.getInstance().getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/";
            this.progressListener = progressListener;
            this.resultListener = resultListener;
            this.filePath = filePath;
            this.totalLength = totalLength;
        }

        /**
         * Returns null if the URL is malformed or the connection cannot be opened; doInBackground
         * then fails on first use and takes its error path.
         */
        private HttpURLConnection openConnection() {
            HttpURLConnection connection = null;

            try {
                URL downloadUrl = new URL(url);
                connection = (HttpURLConnection) downloadUrl.openConnection();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return connection;
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            // Missing parent directories are created so that FileOutputStream can open the file.
            File targetFile = new File(filePath);
            if (!targetFile.getParentFile().exists()) {
                targetFile.getParentFile().mkdirs();
            }
            String md5 = "";
            String httpMD5 = "";
            int retry = 3;
            try {
                // the whole file is downloaded again while the MD5 check fails, up to three attempts
                while (true) {
                    connection = openConnection();
                    // getContentLength gives -1 when the server sends no length; totalLength then
                    // stays non-positive and no progress is published.
                    if (totalLength == -1) {
                        totalLength = connection.getContentLength();
                    }
                    long downloadedLength = 0;
                    input = connection.getInputStream();
                    targetFile.createNewFile();
                    // A new FileOutputStream truncates the file, so each attempt rewrites it from
                    // the start.
                    output = new FileOutputStream(targetFile);
                    byte[] buf = new byte[4096];
                    int size = 0;
                    while ((size = input.read(buf)) != -1) {
                        output.write(buf, 0, size);
                        downloadedLength += size;
                        if (progressListener != null && totalLength > 0) {
                            long len = totalLength;
                            // Integer percent: for example, 2048 of 8192 bytes gives 2048*100/8192
                            // = 25. It is published only when it differs from the last value.
                            int p = (int) Math.min(downloadedLength * 100L / len, 100);
                            if (p != progress) {
                                progress = p;
                                publishProgress(progress);
                            }
                        }
                        // Pause and cancel are checked after every 4096-byte chunk; a cancelled
                        // task returns 0 and leaves the partial file on disk.
                        waitIfPaused();
                        if (isCancelled()) return 0;

                    }

                    output.flush();

                    boolean isRight = true;
                    if (key != null) {
                        md5 = FileUtil.getFileMd5(filePath);
                        // A missing header yields null, which never equals the computed hash, so
                        // that attempt counts as broken.
                        httpMD5 = connection.getHeaderField("Content-MD5");
                        isRight = md5.equals(httpMD5);
                    }
                    // Without a key isRight stays true, so a single attempt returns 1. A keyed
                    // download that still mismatches after the third attempt returns 0 with "file
                    // broken".
                    retry--;
                    if (isRight || retry <= 0) {
                        if (isRight) {
                            message = httpMD5;
                            return 1;
                        } else {
                            message = "file broken";
                            return 0;
                        }
                    }
                    // This attempt's streams are closed before the next pass opens new ones; the
                    // finally block closes the last pair.
                    output.close();
                    input.close();


                }
            } catch (Exception e2) {
                // On any error the task waits 5 seconds and then for any pause to end, before
                // failing with the exception's message.
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                waitIfPaused();
                message = e2.getMessage();
                return 0;
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        @Override
        protected void onPreExecute() {
            logStatus("开始");
        }

        @Override
        protected void onPostExecute(Integer result) {
            // No listener call is made while paused or after detach.
            if (resultListener != null && !detached && !paused) {
                resultListener.onResult(result, message);
                logStatus("结束");
            }
            // A task without a key is tracked under its url.
            if (key == null)
                key = url;
            if (!detached && !paused)
                taskMap.remove(key);
            // Success is recorded even for a task that is detached or paused.
            if (result == 1)
                finishedKeys.add(key);
        }

        @Override
        protected void onCancelled() {
            if (resultListener != null && !detached && !paused) {
                resultListener.onResult(0, "cancle");
                logStatus("取消");
            }
            if (key == null)
                key = url;
            // The identity check stops a replacement task under the same key from being
            // unregistered.
            if (!detached && !paused && taskMap.get(key) == this)
                taskMap.remove(key);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (progressListener != null)
                progressListener.onProgress(values[0]);
        }

        /**
         * Marks this instance detached and returns an unstarted copy with the same listeners. The
         * keyed copy gets totalLength -1, so it reads the length again from the response.
         */
        public DownloadTask detach() {
            detached = true;
            if (key != null)
                return new DownloadTask(url, key, filePath, -1, progressListener, resultListener);
            return new DownloadTask(url, filePath, totalLength, progressListener, resultListener);
        }

        public int getStatus() {
            return 0;
        }

        /**
         * Polls once a second until paused clears or the task is cancelled.
         */
        protected void waitIfPaused() {
            while (paused && !isCancelled()) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    public interface ResultListener {
        void onResult(int result, String desc);
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }

    public static boolean hasTasks() {
        return !taskMap.isEmpty();
    }

    /**
     * Sets the flag first, so running loops block at their next chunk, then adds every registered
     * task to pendingTasks. The loop iterates a copy rather than the synchronized map itself.
     */
    public static void pauseAll() {
        paused = true;

        if (!taskMap.isEmpty()) {
            Map<String, DownloadTask> cloneMap = new HashMap<>();
            cloneMap.putAll(taskMap);
            for (String tmpKey : cloneMap.keySet()) {
                if (cloneMap.get(tmpKey) != null) {
                    pendingTasks.add(cloneMap.get(tmpKey));
                }
            }
        }
    }

    /**
     * Cancels every registered task while paused is still set, then clears the flag and drops the
     * pending list; nothing is restarted here.
     */
    public static void resumeAll() {
        if (!taskMap.isEmpty()) {
            Map<String, DownloadTask> cloneMap = new HashMap<>();
            cloneMap.putAll(taskMap);
            for (String tmpKey : cloneMap.keySet()) {
                if (cloneMap.get(tmpKey) != null) {
                    DownloadTask mTask = cloneMap.get(tmpKey);
                    mTask.cancel(true);
                }
            }

        }
        paused = false;

        pendingTasks.clear();
    }

    /**
     * Running instances are detached and then cancelled, so their callbacks neither report nor
     * unregister. Each pending task is then replaced by a detached copy, which is registered under
     * its key or url and executed; the put overwrites the old instance's entry.
     */
    public static void resumePending() {
        if (!taskMap.isEmpty()) {
            Map<String, DownloadTask> cloneMap = new HashMap<>();
            cloneMap.putAll(taskMap);
            for (String tmpKey : cloneMap.keySet()) {
                if (cloneMap.get(tmpKey) != null) {
                    DownloadTask mTask = cloneMap.get(tmpKey);
                    mTask.detach();
                    mTask.cancel(true);
                }
            }

        }
        paused = false;
        // restart every task that was pending when downloads were paused
        for (DownloadTask item : pendingTasks) {
            DownloadTask detachedTsk = item.detach();
            String taskKey = detachedTsk.key != null ? detachedTsk.key : detachedTsk.url;
            taskMap.put(taskKey, detachedTsk);
            detachedTsk.execute(0);
        }

        pendingTasks.clear();
    }


}
