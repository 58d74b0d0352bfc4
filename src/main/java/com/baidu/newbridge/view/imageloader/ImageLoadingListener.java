package com.baidu.newbridge.view.imageloader;

import android.graphics.Bitmap;

/**
 * Hears how one ImageLoader.displayImage call goes.
 */
public interface ImageLoadingListener {

    void onLoadingStarted();

    void onLoadingComplete(Bitmap loadedImage);

    void onLoadingFailed();

    void onLoadingCancelled();
}
