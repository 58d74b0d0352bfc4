package com.baidu.newbridge.view.zoominanimation;

import android.graphics.Bitmap;

/**
 * 缩放动画所用起始图片的存取
 */
public interface BitmapStorageInterface {

    /** 起始图片，已释放时为null */
    Bitmap getBitmap();

    /** 释放起始图片 */
    void freeBitmap();
}
