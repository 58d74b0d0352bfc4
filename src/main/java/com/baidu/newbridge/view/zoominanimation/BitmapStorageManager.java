package com.baidu.newbridge.view.zoominanimation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 保存被点击缩略图的截图，供下一个 ZoomInActivity 从该位置放大
 */
public class BitmapStorageManager {

    static Bitmap sCurrentBitmap;

    /** Takes a snapshot of view at its current size, replacing the previous one. */
    public static void setCurrentBitmap(View view) {
        freeCurrentBitmap();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        sCurrentBitmap = bitmap;
    }

    static void freeCurrentBitmap() {
        if (sCurrentBitmap != null) {
            sCurrentBitmap.recycle();
            sCurrentBitmap = null;
        }
    }
}
