/*
 * Passes every scroll change on to one ScrollChangeListener, with the view itself as the source,
 * after ScrollView has handled the change.
 */
package com.baidu.newbridge.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.baidu.newbridge.dialog.ScrollChangeListener;

/**
 * A ScrollView that reports each scroll to its ScrollChangeListener.
 */
public class ObservableScrollView extends ScrollView {

    private ScrollChangeListener mScrollViewListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollChangeListener listener) {
        mScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // With no listener set, scrolling works as in a plain ScrollView.
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
