package com.baidu.newbridge.view.swipemenulistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * A list whose rows fall into sections. With a HeaderViewFactory and a PinnedHeaderAdapter, the
 * section header of the first visible row stays pinned at the top and is pushed up by the next
 * section's row.
 */
public class PinnedHeaderListView extends ListView {

    public interface PinnedHeaderAdapter {
        /** No pinned header for this row. */
        int PINNED_HEADER_GONE = 0;
        /** The pinned header sits at the top: the next row is in the same section. */
        int PINNED_HEADER_VISIBLE = 1;
        /** The row ends its section, so its bottom pushes the pinned header up. */
        int PINNED_HEADER_PUSHED_UP = 2;

        int getPinnedHeaderState(int position);

        void configurePinnedHeader(View header, int position, int alpha);

        /** Shows or hides the section header above the row at position. */
        void configureHeader(View header, int position);
    }

    private PinnedHeaderAdapter mPinnedAdapter;
    private HeaderViewFactory mHeaderViewFactory;
    private View mHeaderView;
    private boolean mHeaderViewVisible;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderViewFactory(HeaderViewFactory factory) {
        mHeaderViewFactory = factory;
        mHeaderView = factory == null ? null : factory.createHeaderView(getContext());
        requestLayout();
    }

    HeaderViewFactory getHeaderViewFactory() {
        return mHeaderViewFactory;
    }

    PinnedHeaderAdapter getPinnedAdapter() {
        return mPinnedAdapter;
    }

    public void setHeaderViewVisible(boolean visible) {
        mHeaderViewVisible = visible;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        ListAdapter inner = adapter instanceof WrapperListAdapter
                ? ((WrapperListAdapter) adapter).getWrappedAdapter() : adapter;
        mPinnedAdapter = inner instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) inner : null;
        super.setAdapter(adapter);
    }

    /** Places the pinned header for position, the first visible row; none past the data rows. */
    public void configureHeaderView(int position) {
        if (mHeaderView == null || mPinnedAdapter == null
                || position >= getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
            mHeaderViewVisible = false;
            return;
        }
        switch (mPinnedAdapter.getPinnedHeaderState(position)) {
            case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
                mPinnedAdapter.configurePinnedHeader(mHeaderView, position, 255);
                placeHeader(0);
                mHeaderViewVisible = true;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
                View first = getChildAt(0);
                int height = mHeaderView.getHeight();
                if (first == null || height == 0) {
                    break;
                }
                int y = Math.min(0, first.getBottom() - height);
                mPinnedAdapter.configurePinnedHeader(mHeaderView, position, 255 * (height + y) / height);
                placeHeader(y);
                mHeaderViewVisible = true;
                break;
            default:
                mHeaderViewVisible = false;
                break;
        }
    }

    private void placeHeader(int top) {
        if (mHeaderView.getTop() != top) {
            mHeaderView.layout(0, top, mHeaderView.getMeasuredWidth(), top + mHeaderView.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        configureHeaderView(getFirstVisiblePosition());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderViewVisible && mHeaderView != null) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }
}
