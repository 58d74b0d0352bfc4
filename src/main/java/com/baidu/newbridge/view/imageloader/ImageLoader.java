package com.baidu.newbridge.view.imageloader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * The app's image loader: hands on to universal-image-loader's singleton, adding the disk cache
 * directory and a listener that takes no image URI or view. An image shown without options of the
 * caller's goes into the disk cache, where getDiskCache().get(uri) finds it.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private static final DisplayImageOptions DISK_CACHED = new DisplayImageOptions.Builder().cacheOnDisk(true).build();

    private final com.nostra13.universalimageloader.core.ImageLoader loader =
            com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoaderConfiguration configuration) {
        loader.init(configuration);
    }

    public DiskCache getDiskCache() {
        return loader.getDiskCache();
    }

    /** The directory the disk cache keeps its files in. */
    public String getDiskCacheDir() {
        return loader.getDiskCache().getDirectory().getAbsolutePath();
    }

    public void displayImage(String uri, ImageView imageView) {
        loader.displayImage(uri, imageView, DISK_CACHED);
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        loader.displayImage(uri, imageView, options);
    }

    public void displayImage(String uri, ImageView imageView, final ImageLoadingListener listener) {
        loader.displayImage(uri, imageView, DISK_CACHED,
                new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        listener.onLoadingStarted();
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        listener.onLoadingFailed();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        listener.onLoadingComplete(loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        listener.onLoadingCancelled();
                    }
                });
    }
}
