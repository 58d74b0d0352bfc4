/*
 * Runs file uploads as keyed background tasks, using the same pause, resume and cancel scheme as
 * the download manager and its listener interfaces. upload cancels any task under the key, builds
 * the upload URL and a cookie from the token and user id, and starts an UploadTask registered in
 * taskMap. Each task posts the file as one multipart form field, reports percent progress per 1 KB
 * chunk and succeeds only on HTTP 200. The upload loop polls the static paused flag, and pauseAll,
 * resumeAll and resumePending use taskMap and pendingTasks to stop, drop or restart uploads.
 */
package com.baidu.newbridge.utils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class UploadManager {
    /**
     * Active uploads by key, or by url for a task without a key; cancel and the completion
     * callbacks remove entries.
     */
    static private java.util.Map<String, UploadTask> taskMap = Collections.synchronizedMap(new HashMap<String, UploadTask>());
    /**
     * Keys whose upload returned 1; queryStatus reports these as 100 once they leave taskMap.
     */
    static private HashSet<String> finishedKeys = new HashSet<String>();
    /**
     * Tasks captured by pauseAll, for resumePending to restart.
     */
    static private HashSet<UploadTask> pendingTasks = new HashSet<>();
    /**
     * Volatile, so upload loops polling in waitIfPaused see changes made from other threads.
     */
    static private volatile boolean paused = false;

    public static void logStatus(String org) {
    }

    /**
     * Returns -1 for an unknown key and 100 for a finished one. Otherwise it attaches l as the
     * task's progress listener and returns getStatus, which is 0.
     */
    public static int queryStatus(String key, DownloadManager.ProgressListener l) {
        if (taskMap.containsKey(key)) {
            UploadTask task = taskMap.get(key);
            task.progressListener = l;
            return task.getStatus();
        } else if (finishedKeys.contains(key)) {
            return 100;
        } else {
            return -1;
        }
    }

    /**
     * The cancel and the removal run together under the class lock.
     */
    public static void cancel(String key) {
        if (taskMap.containsKey(key)) {
            UploadTask task = taskMap.get(key);
            synchronized (UploadManager.class) {
                task.cancel(true);
                taskMap.remove(key);
            }
        }
    }

    /**
     * Registering before execute makes the task visible to queryStatus and cancel. Clearing paused
     * lets every waiting upload continue as well.
     */
    private static void startTask(String key, UploadTask itemTsk) {
        taskMap.put(key, itemTsk);
        itemTsk.execute(0);
        if (paused) {
            paused = false;
        }
    }

    /**
     * The previous task under the key is cancelled before the new one is built; startTask then
     * replaces its map entry.
     */
    static public void upload(String token, String bizType, String userID,
                              String key, String path, DownloadManager.ProgressListener progressListener, DownloadManager.ResultListener
                                      resultListener) {
        if (taskMap.containsKey(key)) {
            taskMap.get(key).cancel(true);
        }
        String webURL = DebugSetConfig.getInstance().getCurrentWebUrl() + "upload/" + key + "/" + bizType + "/" + userID + "/4";
        // The Cookie header value carries the session token and USERID and is sent with the POST.
        String cookie = "__cookies_token__=" + token + ";" + "USERID=" + userID;
        UploadTask task = new UploadTask(webURL, key, cookie, path, progressListener, resultListener);
        startTask(key, task);
    }

    /**
     * Sends filePath to url in one multipart POST and returns 1 only when the server answers 200.
     */
    public static class UploadTask extends BackgroundTask<Integer, Integer, Integer> {
        public DownloadManager.ProgressListener progressListener = null;
        public String filePath;
        private int progress = 0;
        private String url;
        private String cookie;
        private String key = null;
        private DownloadManager.ResultListener resultListener = null;
        /**
         * Set by detach; it silences result reporting and map removal.
         */
        private boolean detached = false;

        /**
         * Key-less form; the callbacks then use url as the map key.
         */
        public UploadTask(String url, String cookie, String filePath, DownloadManager.ProgressListener progressListener, DownloadManager.ResultListener
                resultListener) {
            this.url = url;
            this.cookie = cookie;
            this.progressListener = progressListener;
            this.resultListener = resultListener;
            this.filePath = filePath;
        }

        public UploadTask(String url, String key, String cookie, String filePath, DownloadManager.ProgressListener progressListener,
                          DownloadManager.ResultListener resultListener) {
            this.url = url;
            this.key = key;
            this.cookie = cookie;
            this.progressListener = progressListener;
            this.resultListener = resultListener;
            this.filePath = filePath;
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            DataOutputStream outStream = null;
            InputStream file = null;
            final String end = "\r\n";
            final String twoHyphens = "--";
            final String boundary = "*****";
            final String charset = "UTF-8";
            try {
                URL url = new URL(this.url);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                // Chunked streaming in 100 KB chunks sends the body without buffering the whole
                // file first. Both timeouts are 100 seconds.
                conn.setChunkedStreamingMode(100 * 1024);
                conn.setReadTimeout(100000);
                conn.setConnectTimeout(100000);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", charset);
                conn.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + boundary);
                conn.setRequestProperty("Cookie", this.cookie);
                outStream = new DataOutputStream(conn.getOutputStream());
                // The part header is the boundary line, then a Content-Disposition naming the
                // field "uploadedfile" with the local path as filename, then a blank line before
                // the raw bytes.
                outStream.write((twoHyphens + boundary + end + "Content-Disposition: form-data; name=\"uploadedfile\";" + "filename=" + "\"" +
                        this.filePath + "\"" + end + end).getBytes(charset));

                file = new FileInputStream(filePath);
                // totalSize is divided by only inside the loop, so an empty file never reaches the
                // division: read returns -1 at once and no progress is published.
                long totalSize = new File(filePath).length();
                long cachedSize = 0;
                byte[] button1 = new byte[1024];
                int sendSize = 0;
                while ((sendSize = file.read(button1)) != -1) {
                    outStream.write(button1, 0, sendSize);
                    cachedSize += sendSize;
                    if (progressListener != null) {
                        // For example, after the first 1024-byte chunk of a 4096-byte file this
                        // gives 1024*100/4096 = 25.
                        int progress = (int) Math.min(cachedSize * 100L / totalSize, 100);
                        if (progress != this.progress) {
                            this.progress = progress;
                            publishProgress(progress);
                        }
                    }
                    // Pause and cancel are checked after each chunk; cancelling closes the file
                    // and returns 0 without writing the closing boundary.
                    waitIfPaused();
                    if (isCancelled()) {
                        file.close();
                        return 0;
                    }
                }
                // The closing delimiter "--" + boundary + "--" ends the multipart body.
                outStream.write((end + twoHyphens + boundary + twoHyphens + end).getBytes(charset));
                file.close();
                outStream.flush();
                // The response body is read to the end and discarded; only the status code decides
                // the result.
                InputStream in = conn.getInputStream();
                StringBuffer b = new StringBuffer();
                int ch;
                while ((ch = in.read()) != -1) {
                    b.append((char) ch);
                }
                if (conn.getResponseCode() == 200) {
                    return 1;
                } else
                    return 0;
            } catch (Exception e) {
                // On an error the task waits 3 seconds and then for any pause to end, then falls
                // through to return 0.
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                waitIfPaused();
            } finally {
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (file != null) {
                        file.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }

        @Override
        protected void onPreExecute() {
            logStatus("开始");

        }

        @Override
        protected void onPostExecute(Integer result) {
            // No listener call is made while paused or after detach; the description passed for
            // uploads is always empty.
            if (resultListener != null && !detached && !paused) {
                resultListener.onResult(result, "");
                logStatus("结束");
            }
            if (key == null)
                key = url;
            if (!detached && !paused)
                taskMap.remove(key);
            // Success is recorded even for a detached task.
            if (result == 1)
                finishedKeys.add(key);

        }

        @Override
        protected void onCancelled() {
            if (resultListener != null && !detached && !paused) {
                resultListener.onResult(0, "");
                logStatus("取消");
            }
            if (key == null)
                key = url;
            // The entry is removed only if the key still maps to this instance, so a replacement
            // upload keeps its entry.
            if (!detached && !paused && taskMap.get(key) == this)
                taskMap.remove(key);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (progressListener != null)
                progressListener.onProgress(values[0]);
        }

        /**
         * Marks this instance detached and returns an unstarted copy with the same url, key,
         * cookie, file and listeners.
         */
        public UploadTask detach() {
            detached = true;
            if (key != null)
                return new UploadTask(url, key, cookie, filePath, progressListener, resultListener);
            return new UploadTask(url, cookie, filePath, progressListener, resultListener);
        }

        public int getStatus() {
            return 0;
        }

        /**
         * Polls every second; a cancel ends the wait so the upload loop can return.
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


    public static boolean hasTasks() {
        return !taskMap.isEmpty();
    }

    /**
     * Marks everything paused and copies each registered task into pendingTasks; running uploads
     * block at their next chunk.
     */
    public static void pauseAll() {
        paused = true;
        if (!taskMap.isEmpty()) {
            Map<String, UploadTask> cloneMap = new HashMap<>();
            cloneMap.putAll(taskMap);
            for (String tmpKey : cloneMap.keySet()) {
                if (cloneMap.get(tmpKey) != null) {
                    pendingTasks.add(cloneMap.get(tmpKey));
                }
            }
        }
    }

    /**
     * Cancels all registered uploads while paused is still set, then clears it and forgets the
     * pending tasks without restarting any.
     */
    public static void resumeAll() {
        if (!taskMap.isEmpty()) {
            Map<String, UploadTask> cloneMap = new HashMap<>();
            cloneMap.putAll(taskMap);
            for (String tmpKey : cloneMap.keySet()) {
                if (cloneMap.get(tmpKey) != null) {
                    UploadTask mTask = cloneMap.get(tmpKey);
                    mTask.cancel(true);
                }
            }

        }
        paused = false;

        pendingTasks.clear();
    }

    /**
     * Detaches and cancels the running instances so they stay silent. It then registers and
     * executes a fresh detached copy of each pending task, overwriting the old map entries.
     */
    public static void resumePending() {
        if (!taskMap.isEmpty()) {
            Map<String, UploadTask> cloneMap = new HashMap<>();
            cloneMap.putAll(taskMap);
            for (String tmpKey : cloneMap.keySet()) {
                if (cloneMap.get(tmpKey) != null) {
                    UploadTask mTask = cloneMap.get(tmpKey);
                    mTask.detach();
                    mTask.cancel(true);
                }
            }

        }
        paused = false;
        // restart every task that was pending when uploads were paused
        for (UploadTask item : pendingTasks) {
            UploadTask detachedTsk = item.detach();
            String taskKey = detachedTsk.key != null ? detachedTsk.key : detachedTsk.url;
            taskMap.put(taskKey, detachedTsk);
            detachedTsk.execute(0);
        }
        pendingTasks.clear();
    }
}
