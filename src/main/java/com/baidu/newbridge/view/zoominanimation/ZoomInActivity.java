/*
 * An Activity that provides the start image of a zoom through the static snapshot kept by
 * BitmapStorageManager. It hands finish, pause and saved state to its helper when one is set. A
 * finish while an animation is active and the helper has not finished goes to the helper; any
 * other finish goes straight to the Activity.
 */
package com.baidu.newbridge.view.zoominanimation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * 带缩放进出场动画的Activity：子类在 mZoomingActivityHelper 中设置动画，
 * 并把 mAnimating 置为true，此后 finish() 先播放关闭动画再真正结束
 */
public class ZoomInActivity extends Activity implements BitmapStorageInterface {

    protected boolean mAnimating;
    protected ZoomActivityHelper mZoomingActivityHelper;

    @Override
    public Bitmap getBitmap() {
        // Reads the shared static snapshot; freeBitmap recycles it and clears it for every reader.
        return BitmapStorageManager.sCurrentBitmap;
    }

    @Override
    public void freeBitmap() {
        BitmapStorageManager.freeCurrentBitmap();
    }

    @Override
    public void finish() {
        // The helper calls finish() again once its close animation has ended.
        if (mAnimating && mZoomingActivityHelper != null && !mZoomingActivityHelper.isFinished()) {
            mZoomingActivityHelper.finish();
        } else {
            super.finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The helper is optional; without one, pause and state saving behave as in a plain
        // Activity.
        if (mZoomingActivityHelper != null) {
            mZoomingActivityHelper.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mZoomingActivityHelper != null) {
            mZoomingActivityHelper.onSaveInstanceState(outState);
        }
    }
}
