/*
 * setViewPager builds one weighted TextView per adapter page inside a LinearLayout and hooks up a
 * page listener. When pages scroll, the listener stores the page and offset that dispatchDraw uses
 * to slide the indicator between two tabs. When a page is selected, select recolours the tabs and
 * scrolls the strip so the chosen tab is centred.
 */
package com.baidu.newbridge.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tabs of a ViewPager, one per page title, in a row that scrolls sideways. A line under the
 * tabs slides with the pages; a tap on a tab turns to its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int COLOR_SELECTED = 0xff2196f3;

    private final LinearLayout mTabs;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private final int mTabPadding;
    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mPageListener;
    /**
     * The page at the left of the current scroll, and how far (0 to 1) the next page has come in.
     * Both are set by the pager listener and by select.
     */
    private int mPosition;
    private float mOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mIndicatorHeight = (int) (2 * density);
        mTabPadding = (int) (16 * density);
        mIndicatorPaint.setColor(COLOR_SELECTED);
        setHorizontalScrollBarEnabled(false);
        // With fillViewport and tab weight 1, a few tabs share the full width, while many tabs
        // overflow and scroll.
        setFillViewport(true);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from any earlier pager so it no longer moves this strip.
        if (mPager != null && mPageListener != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        mTabs.removeAllViews();
        // The pager must already have its adapter. Tabs are built once from its count, so later
        // adapter changes need another setViewPager call.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        mPageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mPosition = position;
                mOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        };
        pager.addOnPageChangeListener(mPageListener);
        // Marks the pager's current page right away, since onPageSelected fires only on later
        // changes.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        mPosition = position;
        mOffset = 0;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            ((TextView) mTabs.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : Color.GRAY);
        }
        final View tab = mTabs.getChildAt(position);
        if (tab != null) {
            // Posted so the tab positions come from a finished layout.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab: with a strip width of 1000 and a tab at 1200 that is 200
                    // wide, the strip scrolls to 800.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the tabs so the line sits on top of them.
        super.dispatchDraw(canvas);
        View tab = mTabs.getChildAt(mPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        // The last tab has no next tab, so the line stays put there.
        View next = mTabs.getChildAt(mPosition + 1);
        if (next != null) {
            // An offset of 0.5 between a tab at 0 to 200 and a tab at 200 to 500 gives a line from
            // 100 to 350.
            left += (next.getLeft() - left) * mOffset;
            right += (next.getRight() - right) * mOffset;
        }
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }
}
