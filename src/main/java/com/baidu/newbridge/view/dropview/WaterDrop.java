package com.baidu.newbridge.view.dropview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A red unread badge. It can be dragged away: pulled past the break distance and let go, it
 * disappears and tells its listener; otherwise it springs back.
 */
public class WaterDrop extends TextView {

    public interface OnDragCompeteListener {
        void onDragComplete();
    }

    private OnDragCompeteListener mListener;

    public WaterDrop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(CoverManager.DROP_COLOR);
        setBackgroundDrawable(background);
    }

    public void setOnDragCompeteListener(OnDragCompeteListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                CoverManager.startDrag(this, ev.getRawX(), ev.getRawY());
                setVisibility(INVISIBLE);
                return true;
            case MotionEvent.ACTION_MOVE:
                CoverManager.drag(ev.getRawX(), ev.getRawY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean broken = CoverManager.endDrag() && ev.getActionMasked() == MotionEvent.ACTION_UP;
                setVisibility(broken ? GONE : VISIBLE);
                if (broken && mListener != null) {
                    mListener.onDragComplete();
                }
                return true;
            default:
                return false;
        }
    }
}
