/*
 * The list wraps any adapter in SwipeMenuAdapter. Each row becomes a SwipeMenuGroupLayout, or a
 * HeaderRow holding one under a section header when a header factory and a pinned adapter are both
 * set. onTouchEvent is a small state machine. Each press is recorded, and a move past the touch
 * slop decides between vertical scrolling, left to the list, and a horizontal swipe, which goes to
 * the touched row after the list's own touch is cancelled. mTouchView links one gesture to the
 * next, so a press elsewhere can close the row that is open.
 */
package com.baidu.newbridge.view.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * A list whose rows open a menu of buttons when swiped left. The SwipeMenuCreator fills each
 * row's menu; a tap on a button reaches the OnMenuItemClickListener with the row's adapter
 * position, and the menu closes unless the listener returns true. A touch on another row closes
 * an open menu.
 */
public class SwipeMenuListView extends PinnedHeaderListView {

    /**
     * Called on every getView with a fresh empty menu and the adapter position. Items added become
     * the buttons. A menu left empty keeps that row from being swiped.
     */
    public interface SwipeMenuCreator {
        void create(SwipeMenu menu, int position);
    }

    /**
     * index counts the menu's buttons from the left, starting at 0.
     */
    public interface OnMenuItemClickListener {
        /** Returns true to leave the menu open. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * NONE until a move passes the slop; X while the row follows the finger; Y while the list
     * scrolls; CLOSING for the rest of a gesture whose press closed an open menu.
     */
    private static final int TOUCH_STATE_NONE = 0;
    private static final int TOUCH_STATE_X = 1;
    private static final int TOUCH_STATE_Y = 2;
    private static final int TOUCH_STATE_CLOSING = 3;

    /** The row the current or last touch went to. */
    public SwipeMenuGroupLayout mTouchView;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * How far, in pixels, a finger must move before the move counts as a drag on either axis.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mTouchState;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    /**
     * Finds the swipe row under a point, reaching inside a HeaderRow for its group. The result is
     * null over empty space or any child that is neither kind. Children hold only the visible
     * rows, hence the index offset by the first visible position.
     */
    private SwipeMenuGroupLayout rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        if (child instanceof HeaderRow) {
            return ((HeaderRow) child).group;
        }
        return child instanceof SwipeMenuGroupLayout ? (SwipeMenuGroupLayout) child : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mTouchState = TOUCH_STATE_NONE;
            SwipeMenuGroupLayout row = rowAt(ev.getX(), ev.getY());
            // The press is consumed without passing it to the list, so closing a menu never also
            // clicks or scrolls another row.
            if (mTouchView != null && mTouchView.isOpen() && row != mTouchView) {
                // This gesture only closes the open menu.
                mTouchView.smoothCloseMenu();
                mTouchState = TOUCH_STATE_CLOSING;
                return true;
            }
            mTouchView = row;
            if (mTouchView != null) {
                // Lets the row record where the press began and its scroll at that time, in case
                // the gesture becomes a swipe.
                mTouchView.onSwipe(ev);
            }
            // The list still gets the press so that taps, long presses and vertical scrolls work
            // as usual.
            return super.onTouchEvent(ev);
        }
        // Every later event of a closing gesture is swallowed until the next press.
        if (mTouchState == TOUCH_STATE_CLOSING) {
            return true;
        }
        if (mTouchState == TOUCH_STATE_NONE && action == MotionEvent.ACTION_MOVE) {
            // Vertical is tested first, so a move past the slop on both axes at once scrolls the
            // list. Once the state leaves NONE it stays fixed for the gesture.
            if (Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                mTouchState = TOUCH_STATE_Y;
            } else if (Math.abs(ev.getX() - mDownX) > mTouchSlop && mTouchView != null
                    && mTouchView.getMenuView().hasItems()) {
                mTouchState = TOUCH_STATE_X;
                // The list has already seen the press; cancelling ends its pressed state and any
                // pending click before the row takes over.
                cancelListTouch(ev);
            }
        }
        if (mTouchState == TOUCH_STATE_X) {
            // The release also comes here, and the row's onSwipe then settles the menu fully open
            // or closed.
            mTouchView.onSwipe(ev);
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Ends the press or scroll the list itself began for this gesture. */
    private void cancelListTouch(MotionEvent ev) {
        // A copy with its action changed, so the original event is left as it was; recycle returns
        // the copy to the pool.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    /** A section header above a swipeable row. */
    private static class HeaderRow extends LinearLayout {
        final View header;
        final SwipeMenuGroupLayout group;

        HeaderRow(View header, SwipeMenuGroupLayout group) {
            super(group.getContext());
            setOrientation(VERTICAL);
            this.header = header;
            this.group = group;
            addView(header);
            addView(group);
        }
    }

    /** Wraps each row of the given adapter in a SwipeMenuGroupLayout holding its menu. */
    private class SwipeMenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is a HeaderRow or a bare group, depending on whether headers were on
            // when it was built.
            HeaderRow headerRow = convertView instanceof HeaderRow ? (HeaderRow) convertView : null;
            SwipeMenuGroupLayout group = headerRow != null ? headerRow.group
                    : convertView instanceof SwipeMenuGroupLayout ? (SwipeMenuGroupLayout) convertView : null;
            // The inner adapter gets its own earlier content view back to reuse, never the
            // wrapper.
            View content = mAdapter.getView(position, group == null ? null : group.getContentView(), parent);

            // A new menu on every bind, so the buttons always match the position being shown.
            SwipeMenu menu = new SwipeMenu();
            if (mMenuCreator != null) {
                mMenuCreator.create(menu, position);
            }
            SwipeMenuView menuView = new SwipeMenuView(getContext(), menu);
            // Section headers need both a header factory and a pinned adapter.
            boolean withHeader = getHeaderViewFactory() != null && getPinnedAdapter() != null;
            // A new row is built when nothing can be reused, when the inner adapter returned a
            // different content view, or when the header mode differs from the one the recycled
            // view was built with.
            if (group == null || group.getContentView() != content || withHeader != (headerRow != null)) {
                // A view can have only one parent, and addView throws if the content is still
                // attached to an old group.
                if (content.getParent() instanceof ViewGroup) {
                    ((ViewGroup) content.getParent()).removeView(content);
                }
                group = new SwipeMenuGroupLayout(content, menuView, SwipeMenuListView.this);
                headerRow = withHeader ? new HeaderRow(getHeaderViewFactory().createHeaderView(getContext()), group) : null;
            } else {
                // setMenuView also closes the reused row, so a menu left open does not show on new
                // data.
                group.setMenuView(menuView);
            }
            // The click listener reads the position when the click happens, so it must be current
            // even after the row is recycled.
            group.setPosition(position);
            final SwipeMenuGroupLayout row = group;
            menuView.setOnSwipeItemClickListener(new SwipeMenuView.OnSwipeItemClickListener() {
                @Override
                public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
                    boolean keepOpen = mOnMenuItemClickListener != null
                            && mOnMenuItemClickListener.onMenuItemClick(row.getPosition(), menu, index);
                    // With no listener, the menu closes after every button tap.
                    if (!keepOpen) {
                        row.smoothCloseMenu();
                    }
                }
            });
            if (headerRow != null) {
                // The pinned adapter shows or hides the section header for this position.
                getPinnedAdapter().configureHeader(headerRow.header, position);
                return headerRow;
            }
            return group;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            // Lets PinnedHeaderListView.setAdapter look beneath this wrapper for the
            // PinnedHeaderAdapter.
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers are registered on the inner adapter, so its data-change notices reach the
            // list directly.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types come from the inner adapter, so each wrapped row is only handed back for
            // a position of the same type.
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
