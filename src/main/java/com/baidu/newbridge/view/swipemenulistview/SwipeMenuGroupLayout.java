/*
 * A list row that can slide sideways: the content fills the row's width and the menu is laid out
 * just past its right edge, so opening the menu is only a change of horizontal scroll from 0 to
 * the menu's width. While a finger drags, onSwipe sets the scroll directly. On release,
 * smoothOpenMenu or smoothCloseMenu hands the rest of the move to a Scroller, and computeScroll
 * advances it one frame at a time. mOpen holds the state the row is heading to, not where it is
 * now.
 */
package com.baidu.newbridge.view.swipemenulistview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A swipeable list row: the content fills the row and the menu waits just right of it. Swiping
 * left scrolls the row so the menu slides in; past half the menu's width on release it opens
 * fully, otherwise it closes.
 */
public class SwipeMenuGroupLayout extends ViewGroup {

    /**
     * Duration in milliseconds of each open or close animation the Scroller runs.
     */
    private static final int ANIMATION_DURATION = 250;

    private final View mContentView;
    private SwipeMenuView mMenuView;
    private final Scroller mScroller;
    private boolean mOpen;
    private float mDownX;
    /**
     * The scroll at the moment of the press, so a drag that begins on an open row continues from
     * the menu's width instead of jumping back to 0.
     */
    private int mDownScroll;
    /**
     * The row's adapter position, set again on each rebind, so a button click reports the row's
     * current position.
     */
    private int mPosition;

    /** listView is the list the row is shown in, as a data row or as a header view. */
    public SwipeMenuGroupLayout(View contentView, SwipeMenuView menuView, SwipeMenuListView listView) {
        super(contentView.getContext());
        mContentView = contentView;
        mScroller = new Scroller(getContext());
        addView(contentView);
        setMenuView(menuView);
    }

    View getContentView() {
        return mContentView;
    }

    void setMenuView(SwipeMenuView menuView) {
        if (mMenuView != null) {
            removeView(mMenuView);
        }
        mMenuView = menuView;
        addView(menuView);
        // A recycled row gets a new menu whose width may differ, so any scroll left from the old
        // menu is dropped at once without animating.
        closeMenu();
    }

    SwipeMenuView getMenuView() {
        return mMenuView;
    }

    int getPosition() {
        return mPosition;
    }

    void setPosition(int position) {
        mPosition = position;
    }

    public boolean isOpen() {
        return mOpen;
    }

    /** Follows a touch handed on by the list; the caller has decided it is a horizontal swipe. */
    void onSwipe(MotionEvent ev) {
        int menuWidth = mMenuView.getMenuWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownScroll = getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The scroll is the press-time scroll plus the distance the finger moved left:
                // pressed at x=300 with scroll 0, a move to x=220 gives 80; with a menu 200 wide,
                // a move to x=50 gives 250, which the clamp limits to 200.
                int scroll = (int) (mDownScroll + mDownX - ev.getX());
                // Stops any open or close animation still running, so computeScroll does not fight
                // the finger.
                mScroller.forceFinished(true);
                scrollTo(Math.max(0, Math.min(menuWidth, scroll)), 0);
                break;
            default:
                // Both ACTION_UP and ACTION_CANCEL land here. With a 200-pixel menu the row opens
                // only when the scroll is above 100; 100 itself closes it.
                if (getScrollX() > menuWidth / 2) {
                    smoothOpenMenu();
                } else {
                    smoothCloseMenu();
                }
                break;
        }
    }

    public void smoothOpenMenu() {
        // mOpen is set before the animation ends, so isOpen reports true while the row is still
        // sliding open.
        mOpen = true;
        // Moves by whatever is left to reach the menu's width, so the open works from any partial
        // scroll.
        mScroller.startScroll(getScrollX(), 0, mMenuView.getMenuWidth() - getScrollX(), 0, ANIMATION_DURATION);
        // The redraw leads to computeScroll, which starts stepping the Scroller.
        postInvalidate();
    }

    public void smoothCloseMenu() {
        mOpen = false;
        mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0, ANIMATION_DURATION);
        postInvalidate();
    }

    void closeMenu() {
        mScroller.forceFinished(true);
        mOpen = false;
        scrollTo(0, 0);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true until the animation ends, so each frame scrolls and asks
        // for one more redraw until then.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        // A fixed pixel height on the content wins exactly; any other value measures the content
        // as wrap_content within the parent's height spec.
        int heightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : getChildMeasureSpec(heightMeasureSpec, 0, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The content is exactly as wide as the row, so at scroll 0 the menu sits wholly off
        // screen.
        mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        int height = mContentView.getMeasuredHeight();
        // The menu's width is fixed to the sum of its item widths and its height to the content's
        // height, so the buttons fill the full height of the row.
        mMenuView.measure(MeasureSpec.makeMeasureSpec(mMenuView.getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // The row's own size leaves out the menu; the menu shows only through scrolling.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        mContentView.layout(0, 0, width, height);
        // The menu begins at x = width, so a scroll of exactly its width brings its right edge to
        // the row's right edge.
        mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), height);
    }
}
