package com.baidu.newbridge.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row of tabs that scrolls sideways, with a bar under the selected tab that follows the pages
 * as they are swiped. IndicatorViewPager ties it to a ViewPager.
 */
public class ScrollIndicatorView extends HorizontalScrollView {

    interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    private final LinearLayout mTabs;
    private OnTransitionTextListener mTransitionListener;
    private ColorBar mScrollBar;
    private OnItemSelectListener mOnItemSelectListener;
    private int mSelected;
    private int mScrollPosition;
    private float mScrollOffset;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        mTransitionListener = listener;
        updateTabs();
    }

    public void setScrollBar(ColorBar bar) {
        mScrollBar = bar;
        invalidate();
    }

    void setOnItemSelectListener(OnItemSelectListener listener) {
        mOnItemSelectListener = listener;
    }

    void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        mTabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getViewForTab(i, null, mTabs);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemSelectListener != null) {
                        mOnItemSelectListener.onItemSelected(position);
                    }
                }
            });
            mTabs.addView(tab);
        }
        updateTabs();
    }

    void setCurrentItem(int position) {
        mSelected = position;
        mScrollPosition = position;
        mScrollOffset = 0;
        updateTabs();
        final View tab = mTabs.getChildAt(position);
        if (tab != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    void onPageScrolled(int position, float offset) {
        mScrollPosition = position;
        mScrollOffset = offset;
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; mTransitionListener != null && i < mTabs.getChildCount(); i++) {
            mTransitionListener.onTransition(mTabs.getChildAt(i), i == mSelected);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mTabs.getChildAt(mScrollPosition);
        if (mScrollBar == null || tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabs.getChildAt(mScrollPosition + 1);
        if (next != null) {
            left += (next.getLeft() - left) * mScrollOffset;
            right += (next.getRight() - right) * mScrollOffset;
        }
        mScrollBar.draw(canvas, mTabs.getLeft() + left, mTabs.getLeft() + right, getHeight());
    }
}
