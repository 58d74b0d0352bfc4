package com.baidu.newbridge.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The bar an indicator draws under its selected tab: a colour and a height in dp.
 */
public class ColorBar {

    private final Paint mPaint = new Paint();
    private final int mHeight;

    public ColorBar(Context context, int color, int height) {
        mPaint.setColor(color);
        mHeight = (int) (height * context.getResources().getDisplayMetrics().density);
    }

    void draw(Canvas canvas, float left, float right, float bottom) {
        canvas.drawRect(left, bottom - mHeight, right, bottom, mPaint);
    }
}
