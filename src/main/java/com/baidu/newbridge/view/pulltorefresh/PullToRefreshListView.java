/*
 * Builds a ListView through createListView, adds a non-selectable header row holding a hidden
 * loading strip, and prepares a second hidden strip in mLvFooterLoadingFrame. A pull is ready when
 * the list is empty or fully scrolled to its first row or its last row before the footers. For an
 * end refresh while the list has footer views, onRefreshing shows the list's own strip and jumps
 * to the last position instead of scrolling out the outer strip; onReset hides it again.
 */
package com.baidu.newbridge.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.newbridge.view.baseview.EmptyViewMethodAccessor;

/**
 * Pull-to-refresh over a ListView made by createListView. The list's first row is a header frame
 * holding the pull-from-start loading strip, not selectable, so the data rows start at position 1.
 * A refresh from the end shows its loading strip as the list's last row, in mLvFooterLoadingFrame,
 * which the list adds as a footer.
 */
public abstract class PullToRefreshListView extends PullToRefreshBase<ListView> {

    /**
     * This class does not add the frame to the list itself. onRefreshing shows the strip inside it
     * whenever the list has at least one footer view.
     */
    protected FrameLayout mLvFooterLoadingFrame;
    private LoadingLayout mListFooterLayout;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    protected abstract ListView createListView(Context context, AttributeSet attrs);

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // Runs during the base class's construction. mListFooterLayout has no initializer, so the
        // value assigned here survives.
        ListView listView = createListView(context, attrs);
        // A null data object and isSelectable false keep the header row from being chosen.
        listView.addHeaderView(loadingFrame(context, new LoadingLayout(context, true)), null, false);
        mListFooterLayout = new LoadingLayout(context, false);
        mLvFooterLoadingFrame = loadingFrame(context, mListFooterLayout);
        return listView;
    }

    /** A row's frame holding a loading strip, hidden until a refresh shows it. */
    private FrameLayout loadingFrame(Context context, LoadingLayout layout) {
        // GONE hides the strip and drops its height from layout until a refresh shows it.
        layout.setVisibility(View.GONE);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (60 * getResources().getDisplayMetrics().density));
        return frame;
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mRefreshableView.setOnScrollListener(listener);
    }

    /** Shows emptyView over the list when the list has no rows. */
    public void setEmptyView(View emptyView) {
        // Detaching first avoids the IllegalStateException Android throws when adding a view that
        // already has a parent.
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        // The empty view is added to the wrapper frame above the list, so both fill the same area.
        getRefreshableViewWrapper().addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (mRefreshableView instanceof EmptyViewMethodAccessor) {
            ((EmptyViewMethodAccessor) mRefreshableView).setEmptyViewInternal(emptyView);
        } else {
            mRefreshableView.setEmptyView(emptyView);
        }
    }

    @Override
    protected void onRefreshing() {
        // Start refreshes, and lists with no footer views, use the base scroll-out.
        if (getCurrentMode() != Mode.PULL_FROM_END || mRefreshableView.getFooterViewsCount() == 0) {
            super.onRefreshing();
            return;
        }
        mListFooterLayout.setVisibility(View.VISIBLE);
        mListFooterLayout.refreshing();
        // ListView's count includes headers and footers, so the last position is a footer row and
        // the loading row comes into view. smoothScrollTo(0) keeps the outer strips hidden.
        mRefreshableView.setSelection(mRefreshableView.getCount() - 1);
        smoothScrollTo(0);
    }

    @Override
    protected void onReset() {
        // The list's strip is hidden before the base reset scrolls back.
        mListFooterLayout.setVisibility(View.GONE);
        super.onReset();
    }

    @Override
    protected boolean isReadyForPullStart() {
        Adapter adapter = mRefreshableView.getAdapter();
        // A missing or empty adapter counts as ready, so an empty list can be pulled from either
        // end.
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        View first = mRefreshableView.getChildAt(0);
        // Ready only when position 0, the header row, is visible and its top is not above the
        // list's top edge.
        return mRefreshableView.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        Adapter adapter = mRefreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // Count less footers less one: a count of 12 with 1 footer gives 10.
        int lastRow = adapter.getCount() - 1 - mRefreshableView.getFooterViewsCount();
        if (mRefreshableView.getLastVisiblePosition() < lastRow) {
            return false;
        }
        // getChildAt takes an index among the visible children, hence the first visible position
        // is subtracted.
        View last = mRefreshableView.getChildAt(lastRow - mRefreshableView.getFirstVisiblePosition());
        return last != null && last.getBottom() <= mRefreshableView.getHeight();
    }
}
