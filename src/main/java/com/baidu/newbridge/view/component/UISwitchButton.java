/*
 * Paints itself entirely in onDraw, with no button drawable or background. CompoundButton keeps
 * the checked state and flips it on a tap.
 */
package com.baidu.newbridge.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch: a rounded track, blue when on and grey when off, with a white knob on the
 * side of its state. A tap toggles it.
 */
public class UISwitchButton extends CompoundButton {

    private static final int COLOR_ON = 0xff2196f3;
    private static final int COLOR_OFF = 0xffcccccc;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();

    public UISwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setButtonDrawable(null);
        setBackgroundDrawable(null);
    }

    @Override
    public void setChecked(boolean checked) {
        // Redraws so the colour and the knob's side follow a state set in code.
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp; resolveSize lets an exact spec win and caps the size at an at-most
        // spec.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        mTrack.set(0, 0, getWidth(), height);
        mPaint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
        // A corner radius of half the height turns both ends of the track into half circles.
        canvas.drawRoundRect(mTrack, height / 2, height / 2, mPaint);
        // The knob radius is half the height less 2 dp. At density 2 and a height of 60 px that is
        // 26 px, centred 30 px from the checked or unchecked end.
        float knob = height / 2 - 2 * getResources().getDisplayMetrics().density;
        mPaint.setColor(0xffffffff);
        canvas.drawCircle(isChecked() ? getWidth() - height / 2 : height / 2, height / 2, knob, mPaint);
    }
}
