package com.baidu.newbridge.view.pulltorefresh;

/**
 * Called from a wrapped view's overScrollBy: a fling that runs past an end the mode lets be
 * pulled moves the wrapper a little past that end, and it springs back once the fling is spent.
 */
public final class OverscrollHelper {

    private OverscrollHelper() {
    }

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY,
            int scrollY, boolean isTouchEvent) {
        overScrollBy(view, deltaX, scrollX, deltaY, scrollY, 0, isTouchEvent);
    }

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY,
            int scrollY, int scrollRange, boolean isTouchEvent) {
        boolean vertical = view.getPullToRefreshScrollDirection() == PullToRefreshBase.Orientation.VERTICAL;
        int delta = vertical ? deltaY : deltaX;
        int scroll = vertical ? scrollY : scrollX;
        PullToRefreshBase.Mode mode = view.getMode();
        if (view.isRefreshing() || mode == PullToRefreshBase.Mode.DISABLED) {
            return;
        }
        if (!isTouchEvent && delta != 0) {
            int newScroll = delta + scroll;
            if (newScroll < 0) {
                if (mode.showHeader()) {
                    view.setState(PullToRefreshBase.State.OVERSCROLLING, false);
                    view.setHeaderScroll(view.getHeaderScroll() + newScroll);
                }
            } else if (newScroll > scrollRange) {
                if (mode.showFooter()) {
                    view.setState(PullToRefreshBase.State.OVERSCROLLING, false);
                    view.setHeaderScroll(view.getHeaderScroll() + newScroll - scrollRange);
                }
            } else if (view.getState() == PullToRefreshBase.State.OVERSCROLLING) {
                view.setState(PullToRefreshBase.State.RESET, false);
            }
        } else if (isTouchEvent && view.getState() == PullToRefreshBase.State.OVERSCROLLING) {
            view.setState(PullToRefreshBase.State.RESET, false);
        }
    }
}
