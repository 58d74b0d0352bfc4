package com.baidu.newbridge.view.dropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws a WaterDrop being dragged on a cover over its window, so it can leave its row: a copy of
 * the badge under the finger, tied to its place by a stretching band until the break distance.
 */
public final class CoverManager {

    static final int DROP_COLOR = 0xfff43530;

    private static float sBreakDistance;
    private static Cover sCover;

    private CoverManager() {
    }

    /** Sets the break distance, 80dp, from the app's display. */
    public static void init(Context context) {
        sBreakDistance = 80 * context.getResources().getDisplayMetrics().density;
    }

    static void startDrag(WaterDrop drop, float rawX, float rawY) {
        endDrag();
        if (!(drop.getRootView() instanceof ViewGroup)) {
            return;
        }
        sCover = new Cover(drop);
        ((ViewGroup) drop.getRootView()).addView(sCover, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        sCover.moveTo(rawX, rawY);
    }

    static void drag(float rawX, float rawY) {
        if (sCover != null) {
            sCover.moveTo(rawX, rawY);
        }
    }

    /** Removes the cover; true when the drop was pulled past the break distance. */
    static boolean endDrag() {
        if (sCover == null) {
            return false;
        }
        boolean broken = sCover.distance() > sBreakDistance;
        ((ViewGroup) sCover.getParent()).removeView(sCover);
        sCover = null;
        return broken;
    }

    private static class Cover extends View {
        private final Bitmap mDrop;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float mOriginX;
        private final float mOriginY;
        private final int[] mScreen = new int[2];
        private float mX;
        private float mY;

        Cover(WaterDrop drop) {
            super(drop.getContext());
            mDrop = Bitmap.createBitmap(Math.max(1, drop.getWidth()), Math.max(1, drop.getHeight()),
                    Bitmap.Config.ARGB_8888);
            drop.draw(new Canvas(mDrop));
            mPaint.setColor(DROP_COLOR);
            int[] dropScreen = new int[2];
            drop.getLocationOnScreen(dropScreen);
            drop.getRootView().getLocationOnScreen(mScreen);
            mOriginX = dropScreen[0] - mScreen[0] + drop.getWidth() / 2f;
            mOriginY = dropScreen[1] - mScreen[1] + drop.getHeight() / 2f;
        }

        void moveTo(float rawX, float rawY) {
            mX = rawX - mScreen[0];
            mY = rawY - mScreen[1];
            invalidate();
        }

        float distance() {
            return (float) Math.hypot(mX - mOriginX, mY - mOriginY);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float distance = distance();
            if (distance <= sBreakDistance) {
                float radius = mDrop.getHeight() / 2f * (1 - distance / sBreakDistance / 2);
                canvas.drawCircle(mOriginX, mOriginY, radius, mPaint);
                mPaint.setStrokeWidth(radius);
                canvas.drawLine(mOriginX, mOriginY, mX, mY, mPaint);
            }
            canvas.drawBitmap(mDrop, mX - mDrop.getWidth() / 2f, mY - mDrop.getHeight() / 2f, null);
        }
    }
}
