/*
 * Loads bitmaps for URLs and local files and keeps decoded results in a map of weak references.
 * getImage, which must run on the main looper, checks that map, then a disk file named from the
 * URL, and finally queues a network request. That request writes the image to disk, may re-decode
 * it downsampled, caches it and notifies the caller. Disk reads go through ImageIOReadRequest,
 * whose callbacks fill the same map. Concurrent fetches of one key are collapsed through a loading
 * set and a static waiting list, and the release methods recycle or prune map entries.
 */
package com.common.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.baidu.newbridge.utils.DensityUtils;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.volley.RequestQueue;
import com.baidu.volley.Response;
import com.baidu.volley.VolleyError;
import com.baidu.volley.toolbox.ImageRequest;

import java.lang.ref.WeakReference;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;

public class ImageManager {

    public static final int SCALE_SMALL = 1;
    public static final int LIST_PIC_SCALE = 16;
    public static final int UPLOAD_PIC_SCALE = 6;
    /**
     * Static switch shared by all instances; when false, getImage skips the network step and
     * reports null for images not found on disk.
     */
    public static boolean mLoadOnMobileData = true;

    /**
     * Weak references let the garbage collector drop bitmaps, so every lookup must handle both a
     * cleared reference and a recycled bitmap.
     */
    private Hashtable<String, WeakReference<Bitmap>> mCache = new Hashtable<String, WeakReference<Bitmap>>();

    private final RequestQueue mRequestQueue;

    private Context mContext;

    public static String sessionId = "";

    /**
     * Static, so it is shared across instances; it holds at most one waiting listener per key,
     * because a second put for the same key replaces the first.
     */
    private static Hashtable<String, RequestRecord> waitingList = new Hashtable<String, RequestRecord>();

    public ImageManager(Context context, RequestQueue queue) {
        mContext = context;
        mRequestQueue = queue;
    }

    /**
     * getImage calls this first, so it throws IllegalStateException when invoked off the main
     * looper.
     */
    private static void throwIfNotOnMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
        }
    }

    /**
     * Keys of network requests in flight; the response callback or the error callback removes the
     * entry.
     */
    private HashSet<String> mLoadingRequestSet = new HashSet<String>();

    /**
     * On a live cache hit the listener is called synchronously; otherwise it is called later from
     * a disk read or a network callback.
     */
    public synchronized void getImage(final int scaleFactor, final String url, final RequestImageListener listener) {
        throwIfNotOnMainThread();

        if (url == null) {
            return;
        }

        final String ramCacheKey = getRamCacheKey(url, scaleFactor);
        final String bigFileName = getFileCacheKey(url);
        // A hit counts only if the bitmap is still alive and not recycled; a recycled bitmap is
        // evicted so later calls skip it.
        if (mCache.get(ramCacheKey) != null) {
            Bitmap bitmap = mCache.get(ramCacheKey).get();
            if (bitmap != null && bitmap.isRecycled()) {
                mCache.remove(ramCacheKey);
                bitmap = null;
            }
            if (bitmap != null) {
                listener.onRecievedImage(bitmap);
                return;
            }
        }

        // getFileSize returns -1 when no file exists; a size of 0 is treated below like a missing
        // file, so both cases go to the network branch.
        long size = LocalImageManager.getFileSize(bigFileName);
        String localFileName = bigFileName;
        if (size == -1) {
            // 再按大写的文件名查找
            localFileName = bigFileName.toUpperCase();
            size = LocalImageManager.getFileSize(localFileName);
        }
        if (size != -1 && size != 0) {
            final ImageIOReadRequest.Holder params = new ImageIOReadRequest.Holder();
            params.name = localFileName;
            params.listener = new RequestImageListener() {

                @Override
                public void onRecievedImage(Bitmap bitmap) {

                    if (params != null && !DensityUtils.isEmpty(params.name)) {
                        // The decoded bitmap is cached under the file name, not under ramCacheKey.
                        mCache.put(params.name, new WeakReference<Bitmap>(bitmap));
                    }
                    // A failed decode is only logged, so the caller's listener is not called in
                    // that case.
                    if (bitmap != null && null != listener) {
                        listener.onRecievedImage(bitmap);
                    } else if (bitmap == null) {
                            LogUtil.d("", "本地存在文件，但是解析失败，可能是图片损坏");
                    }
                }

                @Override
                public void onProgress(int value) {
                    if (listener != null) {
                        listener.onProgress(value);
                    }
                }
            };
            new ImageIOReadRequest(params).startRequest();
        } else {
            if (!mLoadOnMobileData) {
                if (listener != null) {
                    listener.onRecievedImage(null);
                }
                return;
            }
            // A fetch for the same key is already running, so the listener is parked in
            // waitingList and answered when that fetch finishes; only one network request per key
            // is issued.
            if (mLoadingRequestSet.contains(ramCacheKey)) {
                if (listener != null && waitingList != null) {
                    RequestRecord record = new RequestRecord();
                    record.listener = listener;
                    record.url = ramCacheKey;
                    waitingList.put(ramCacheKey, record);
                }
                return;
            }
            // The key is marked before the request is queued, so calls made before the response
            // arrives take the waiting branch.
            mLoadingRequestSet.add(ramCacheKey);
            ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {

                @Override
                public void onResponse(Bitmap response) {
                    mLoadingRequestSet.remove(ramCacheKey);
                    // save to Local
                    if (listener != null) {
                        if (response != null && !response.isRecycled()) {
                            try {
                                // The full response is written under the URL-only file name, so
                                // every scale of one URL shares a single disk file.
                                LocalImageManager.saveBmp(response, bigFileName);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                int targetScale = computeScale(response, options);
                                // computeScale returns at least 1, so this reduces to scaleFactor
                                // > 0: the network bitmap is recycled and replaced by a
                                // downsampled decode of the file just saved; with scaleFactor 0 or
                                // less the original bitmap is kept.
                                if (targetScale >= 0 && scaleFactor > 0) {
                                    options.inSampleSize = targetScale;
                                    response.recycle();
                                    response = null;
                                    response = LocalImageManager.loadImage(bigFileName, options);
                                }
                                mCache.put(ramCacheKey, new WeakReference<Bitmap>(response));
                                System.gc();
                            } catch (Exception e) {
                            } catch (OutOfMemoryError error) {
                                error.printStackTrace();
                            }
                            listener.onRecievedImage(response);
                            // The waiting entry is removed whether or not it was notified, so a
                            // parked listener is answered at most once.
                            if (waitingList != null && waitingList.size() > 0) {
                                RequestRecord record = waitingList.get(ramCacheKey);
                                if (record != null && ramCacheKey.equals(record.url)) {
                                    record.listener.onRecievedImage(response);
                                }
                                waitingList.remove(ramCacheKey);
                            }
                        } else {
                            listener.onRecievedImage(null);
                        }
                    }
                }
            }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    mLoadingRequestSet.remove(ramCacheKey);
                    if (listener != null) {
                        listener.onRecievedImage(null);
                    }
                    // Any parked listener for this key also learns of the failure through a null
                    // bitmap.
                    RequestRecord record = waitingList.remove(ramCacheKey);
                    if (record != null && record.listener != null) {
                        record.listener.onRecievedImage(null);
                    }
                }
            });
            // Volley's own response cache is turned off for this request; repeat loads rely on the
            // file saved in onResponse.
            request.setShouldCache(false);
            request.setProgressListener(new Response.ProgressListener() {

                @Override
                public void onProgress(int value) {
                    if (listener != null) {
                        listener.onProgress(value);
                    }
                }
            });

            mRequestQueue.add(request);
        }
    }

    /**
     * Picks an inSampleSize from the bitmap's memory in KB at 4 bytes per pixel: under 200 gives
     * 1, under 800 gives 2, under 1000 gives 3, under 1600 gives 4, up to 3200 gives 8, and above
     * that gives 16. For example, 500x400 is 800000/1024 = 781 KB, so the scale is 2. A null
     * bitmap matches no branch and gives 1.
     */
    public static int computeScale(Bitmap bmp, BitmapFactory.Options options) {
        int scale = 1;
        if (bmp != null && bmp.getWidth() * bmp.getHeight() * 4 / 1024 < 200) {
        } else if (bmp != null && bmp.getWidth() * bmp.getHeight() * 4 / 1024 < 800) {
            scale = 2;
        } else if (bmp != null && bmp.getWidth() * bmp.getHeight() * 4 / 1024 < 1000) {
            scale = 3;
        } else if (bmp != null && bmp.getWidth() * bmp.getHeight() * 4 / 1024 < 1600) {
            scale = 4;
        } else if (bmp != null && bmp.getWidth() * bmp.getHeight() * 4 / 1024 <= 3200) {
            scale = 8;
        } else if (bmp != null && bmp.getWidth() * bmp.getHeight() * 4 / 1024 > 3200) {
            scale = 16;
        }
        return scale;
    }

    /**
     * Reads a named file from disk without consulting the cache; if the file is missing it returns
     * without ever calling the listener.
     */
    public void getImageFromSDCardByName(final String name, final RequestImageListener listener) {
        long size = LocalImageManager.getFileSize(name);
        if (size == -1) {
            return;
        }
        ImageIOReadRequest.Holder h = new ImageIOReadRequest.Holder();
        h.listener = listener;
        h.name = name;
        new ImageIOReadRequest(h).startRequest();
    }

    /**
     * Cached variant keyed by path and scale: a live cached bitmap is returned synchronously and a
     * missing file gives a null callback. Otherwise the decoded bitmap is stored in the map after
     * the listener runs.
     */
    public void getImageFromSDCardByPath(String path, int scale, RequestImageListener listener) {
        final String name = getRamCacheKey(path, scale);
        if (mCache.get(name) != null) {
            Bitmap bitmap = mCache.get(name).get();
            if (bitmap != null && bitmap.isRecycled()) {
                mCache.remove(name);
                bitmap = null;
            }
            if (bitmap != null) {
                listener.onRecievedImage(bitmap);
                return;
            }
        }

        long size = LocalImageManager.getFileSizeByPath(path);
        if (size == -1) {
            listener.onRecievedImage(null);
            return;
        }
        ImageIOReadRequest.Holder h = new ImageIOReadRequest.Holder();
        h.listener = listener;
        h.path = path;
        h.scale = scale;
        h.putInCacheListener = new ImageIOReadRequest.OnPutInCacheListener() {

            @Override
            public void onPutInCache(Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    mCache.put(name, new WeakReference<Bitmap>(bitmap));
                }
            }
        };
        new ImageIOReadRequest(h).startRequest();
    }

    /**
     * Static variant with no cache and no sampling; if the file is missing it returns silently and
     * never calls the listener.
     */
    public static void getImageFromSDCardByPath(String path, RequestImageListener listener) {
        long size = LocalImageManager.getFileSizeByPath(path);
        if (size == -1) {
            return;
        }
        ImageIOReadRequest.Holder h = new ImageIOReadRequest.Holder();
        h.listener = listener;
        h.path = path;
        new ImageIOReadRequest(h).startRequest();
    }

    /**
     * The argument is used directly as the map key, so it must be the exact key the bitmap was
     * stored under.
     */
    public void releaseImage(String url) {
        WeakReference<Bitmap> ref = mCache.get(url);
        if (ref != null) {
            Bitmap bitmap = ref.get();
            if (bitmap != null) {
                bitmap.recycle();
            }
        }

        mCache.remove(url);
    }

    /**
     * Recycles every live, unrecycled bitmap before emptying the map.
     */
    public void releaseAllImage() {
        Enumeration<String> iter = mCache.keys();
        while (iter.hasMoreElements()) {
            String key = iter.nextElement();
            WeakReference<Bitmap> ref = mCache.get(key);
            if (ref != null) {
                if (ref.get() != null) {
                    Bitmap bitmap = ref.get();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }

        }
        mCache.clear();
    }

    /**
     * Removes entries whose bitmap was collected or recycled and leaves live ones untouched;
     * Hashtable key enumerations are not fail-fast, so removing entries inside the loop does not
     * throw.
     */
    public void releaseRecycledImage() {
        Enumeration<String> iter = mCache.keys();
        while (iter.hasMoreElements()) {
            String key = iter.nextElement();
            WeakReference<Bitmap> ref = mCache.get(key);
            if (ref != null) {
                if (ref.get() == null) {
                    mCache.remove(key);
                } else {
                    Bitmap bitmap = ref.get();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // do nothing
                    } else {
                        mCache.remove(key);
                    }
                }

            }
        }
    }

    /**
     * The scale is appended as a float, so scale 16 contributes "16.0"; for example, url u with
     * scale 16 becomes "#Scale16.0u" before toKey is applied.
     */
    private String getRamCacheKey(String url, float scale) {
        return DensityUtils.toKey(new StringBuilder(url.length() + 12).append("#Scale").append(scale).append(url).toString());
    }

    /**
     * Depends only on the URL, unlike the RAM key, so a single disk file backs every scale.
     */
    private String getFileCacheKey(String url) {
        return DensityUtils.toKey(url);
    }

    /**
     * Null keys and null or recycled bitmaps are ignored.
     */
    public void put(String key, Bitmap bitmap) {
        if (mCache != null && key != null && bitmap != null && !bitmap.isRecycled()) {
            mCache.put(key, new WeakReference<Bitmap>(bitmap));
        }
    }

    /**
     * onProgress receives values forwarded from the network request's progress listener; disk
     * reads through ImageIOReadRequest never report progress.
     */
    public static interface RequestImageListener {

        void onRecievedImage(Bitmap bitmap);

        void onProgress(int value);
    }

    /**
     * One parked caller waiting on an in-flight fetch; url holds the RAM cache key rather than the
     * raw URL.
     */
    static class RequestRecord {
        String url;
        RequestImageListener listener;
    }
}
