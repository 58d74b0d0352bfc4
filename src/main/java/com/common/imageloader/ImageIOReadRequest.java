/*
 * Decodes a bitmap from local storage on a shared thread pool and hands it back on the thread that
 * built the request. The caller fills a Holder, wraps it in a request and calls startRequest. run
 * loads the image by path or by name, stores the result in the holder, then posts the listener and
 * cache callbacks through the handler.
 */
package com.common.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.common.volley.http.ThreadPool;

public class ImageIOReadRequest implements Runnable{
    private Holder holder;
    private String name;
    private String path;
    /**
     * -1 means no decode options are passed to the loader; any other value becomes inSampleSize.
     */
    private int scale;
    /**
     * Handler of the thread that creates the request
     */
    private Handler hanlder = new Handler();

    public ImageIOReadRequest(Holder h) {
        this.holder = h;
        name = h.name;
        path = h.path;
        scale = h.scale;
    }

    @Override
    public void run() {
        try {
            // Options stay null for scale -1, so the loader decodes at full size.
            BitmapFactory.Options options = null;
            if (scale != -1) {
                options = new BitmapFactory.Options();
                options.inSampleSize = scale;
            }
            Bitmap bitmap = null;
            // A non-empty path takes priority; a null or empty path falls back to the name lookup.
            if (path != null && path.length() != 0) {
                bitmap = LocalImageManager.loadImageByPath(path, options);
            } else {
                bitmap = LocalImageManager.loadImage(name, options);
            }

            holder.bitmap = bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (holder != null) {
            if (holder.listener != null) {
                // The cache callback runs only inside this posted block, so it never fires when no
                // listener is set, and it runs after the listener has seen the bitmap.
                hanlder.post(new Runnable() {

                    @Override
                    public void run() {
                        holder.listener.onRecievedImage(holder.bitmap);
                        if (holder.putInCacheListener != null) {
                            holder.putInCacheListener.onPutInCache(holder.bitmap);
                        }
                    }

                });
            }
        }
    }

    public void startRequest() {
        ThreadPool.getInstance().execute(this);
    }

    public static class Holder {

        String name;
        ImageManager.RequestImageListener listener;
        int scale = -1;
        String path;
        Bitmap bitmap;
        OnPutInCacheListener putInCacheListener;
    }

    public interface OnPutInCacheListener {

        void onPutInCache(Bitmap bitmap);
    }

}
