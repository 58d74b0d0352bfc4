/*
 * Turns presses on a button into start and end callbacks for a recorder, and still lets the button
 * handle its own touches.
 */
package com.baidu.newbridge.recorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * 按住说话按钮：按下时通知开始录音，松开或取消时通知结束
 */
public class RecordButton extends Button {

    private OnRecordButtonListener listener;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRcordButtonListener(OnRecordButtonListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener set, touches pass straight through and nothing starts.
        if (listener != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    listener.onStart();
                    break;
                case MotionEvent.ACTION_UP:
                // A cancel, as when a parent view takes over the gesture, ends the press just as a
                // release does.
                case MotionEvent.ACTION_CANCEL:
                    listener.onEnd(event);
                    break;
                default:
                    break;
            }
        }
        // Passing every event on keeps the pressed state and click handling of a plain Button.
        return super.onTouchEvent(event);
    }

    public interface OnRecordButtonListener {
        void onStart();

        /** event is the ACTION_UP or ACTION_CANCEL that ended the press. */
        void onEnd(MotionEvent event);
    }
}
