/*
 * A ViewPager transform that hides pages more than one page away. Pages in range are shrunk toward
 * 0.85 scale, faded toward half opacity, and shifted toward the centre.
 */
package com.baidu.newbridge.view.component;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static float mMINSCALE = 0.85f;
    private static float mMINALPHA = 0.5f;

    @Override
    @SuppressLint("NewApi")
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        if (position < -1) {
            view.setAlpha(0);
        } else if (position <= 1) {
            // Example: position 0.1 gives 0.9. From |position| 0.15 outward the scale stays at
            // 0.85.
            float scaleFactor = Math.max(mMINSCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // Maps scale 0.85..1 linearly onto alpha 0.5..1, so scale 0.9 gives about 0.667.
            view.setAlpha(mMINALPHA + (scaleFactor - mMINSCALE) /
                    (1 - mMINSCALE) * (1 - mMINALPHA));
        } else {
            view.setAlpha(0);
        }
    }
}
