/*
 * Lays out a loading strip, a frame holding the scrollable view and a second strip in a
 * LinearLayout whose negative padding hides both strips, then reveals them by scrolling the whole
 * layout. onInterceptTouchEvent claims a drag when the finger moves toward an end that is pullable
 * and ready, and records that end in mCurrentMode. onTouchEvent then feeds each move to pullEvent,
 * which scrolls by half the travel and switches between PULL_TO_REFRESH and RELEASE_TO_REFRESH. On
 * release, setState enters REFRESHING (calling the listener) or RESET, and onRefreshing and
 * onReset animate the scroll through smoothScrollTo. Subclasses supply the view, the scroll
 * direction and the readiness checks, all of which are used while this class is being constructed.
 */
package com.baidu.newbridge.view.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Wraps a scrollable view T between two loading strips that sit just outside its bounds. When T
 * is at its start (or end) and the user drags further, the whole layout scrolls to reveal the
 * strip; letting go past the strip's size starts a refresh and calls the OnRefreshListener, and
 * onRefreshComplete() scrolls the strip away again. Children given in XML go into T.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends may be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Look of the loading strips: a spinning indicator beside the label. */
    public enum AnimationStyle {
        ROTATE
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public enum State {
        /**
         * While dragging, the state moves between PULL_TO_REFRESH and RELEASE_TO_REFRESH; a
         * release leads to REFRESHING or back to RESET.
         */
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, OVERSCROLLING
    }

    public interface OnRefreshListener<V extends View> {
        void onPullStartToRefresh(PullToRefreshBase<V> refreshView);

        void onPullEndToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** A drag moves the layout by half the finger's travel. */
    private static final float FRICTION = 2.0f;
    /**
     * Milliseconds for each smoothScrollTo animation.
     */
    private static final int SMOOTH_SCROLL_DURATION = 200;

    protected T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    /**
     * Thickness of each strip in pixels, which is 60 dp (180 px at density 3). After friction it
     * is also the pull distance past which a release refreshes.
     */
    private int mLoadingSize;
    private int mTouchSlop;

    /**
     * Ends the user may pull. mCurrentMode records the end used by the current or last pull, or by
     * setRefreshing, and selects which strip setState and onRefreshing act on.
     */
    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private OnRefreshListener<T> mOnRefreshListener;

    private boolean mIsBeingDragged;
    /**
     * mInitialMotion is the DOWN position along the pull axis, and pullEvent measures the whole
     * pull from it. mLastMotion and mLastMotionOther are the last on-axis and cross-axis positions
     * used for the slop test.
     */
    private float mInitialMotion;
    private float mLastMotion;
    private float mLastMotionOther;
    /**
     * Kept so that a new smoothScrollTo can cancel the running animation.
     */
    private ValueAnimator mScrollAnimator;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        mMode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle style) {
        this(context, mode);
    }

    private void init(Context context, AttributeSet attrs) {
        // This abstract call runs inside the super constructor chain, so a subclass must answer it
        // without relying on its own fields, which are not yet initialised.
        boolean vertical = getPullToRefreshScrollDirection() == Orientation.VERTICAL;
        setOrientation(vertical ? VERTICAL : HORIZONTAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingSize = (int) (60 * getResources().getDisplayMetrics().density);

        // createRefreshableView also runs during construction. A subclass field it assigns keeps
        // its value only if that field has no initializer, because initializers run after this
        // constructor returns.
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);

        int w = vertical ? ViewGroup.LayoutParams.MATCH_PARENT : mLoadingSize;
        int h = vertical ? mLoadingSize : ViewGroup.LayoutParams.MATCH_PARENT;
        // Uses super.addView because this class's addView sends children into the wrapped view.
        // The order header, wrapper, footer puts the strips before and after the content.
        super.addView(mHeaderLayout, -1, new LayoutParams(w, h));
        super.addView(mRefreshableViewWrapper, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        super.addView(mFooterLayout, -1, new LayoutParams(w, h));
        // The strips lie in the negative padding, just outside the visible area.
        if (vertical) {
            // At scroll 0 the header sits just above the top edge and the footer just below the
            // bottom. Scrolling to -mLoadingSize shows the whole header.
            setPadding(0, -mLoadingSize, 0, -mLoadingSize);
        } else {
            setPadding(-mLoadingSize, 0, -mLoadingSize, 0);
        }
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /**
     * Every child, including children inflated from XML, goes into the wrapped view. That view
     * must be a ViewGroup, or the cast throws ClassCastException.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) mRefreshableView).addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wrapped view takes exactly this layout's size; the strips come on top of it.
        LayoutParams lp = (LayoutParams) mRefreshableViewWrapper.getLayoutParams();
        // The size is taken again on each pass, so it follows changes to this layout's size. Only
        // the pull axis is fixed; the other axis stays MATCH_PARENT.
        if (getOrientation() == VERTICAL) {
            lp.height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            lp.width = MeasureSpec.getSize(widthMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final State getState() {
        return mState;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    /** Shows the start strip refreshing, without calling the listener: the caller loads itself. */
    public final void setRefreshing() {
        if (!isRefreshing()) {
            // Always the start strip, so onRefreshing scrolls to -mLoadingSize and the header
            // comes into view.
            mCurrentMode = Mode.PULL_FROM_START;
            setState(State.REFRESHING, false);
        }
    }

    public final void onRefreshComplete() {
        // Only REFRESHING is left; in any other state the call does nothing, so a drag in progress
        // is not cut short.
        if (isRefreshing()) {
            setState(State.RESET, false);
        }
    }

    /** Labels the pulls as paging: from the start to the previous item, from the end to the next. */
    public void showPageTip() {
        // The three labels on each strip are for the pull, release and loading states, in that
        // order.
        mHeaderLayout.setLabels("下拉查看上一条", "松开查看上一条", "加载中...");
        mFooterLayout.setLabels("上拉查看下一条", "松开查看下一条", "加载中...");
    }

    final void setState(State state, boolean notify) {
        // mState is stored before the switch, so isRefreshing is already true while onRefreshing
        // and the listener run. The footer is chosen only for PULL_FROM_END; any other mode uses
        // the header. Callers pass notify true only for a refresh triggered by a release.
        mState = state;
        LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
        switch (state) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                layout.reset();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
                // onRefreshing starts its scroll before the listener is called. If the listener
                // calls onRefreshComplete at once, the reset's smoothScrollTo cancels that scroll
                // and returns to 0.
                onRefreshing();
                if (notify && mOnRefreshListener != null) {
                    if (mCurrentMode == Mode.PULL_FROM_END) {
                        mOnRefreshListener.onPullEndToRefresh(this);
                    } else {
                        mOnRefreshListener.onPullStartToRefresh(this);
                    }
                }
                break;
            default:
                break;
        }
    }

    protected void onRefreshing() {
        mHeaderLayout.refreshing();
        mFooterLayout.refreshing();
        // Scrolls so the pulled strip is fully in view: +mLoadingSize shows the footer and
        // -mLoadingSize shows the header.
        smoothScrollTo(mCurrentMode == Mode.PULL_FROM_END ? mLoadingSize : -mLoadingSize);
    }

    protected void onReset() {
        // Clearing the drag flag lets the next gesture be judged afresh. Scroll 0 hides both
        // strips again.
        mIsBeingDragged = false;
        mHeaderLayout.reset();
        mFooterLayout.reset();
        smoothScrollTo(0);
    }

    final int getHeaderScroll() {
        return getOrientation() == VERTICAL ? getScrollY() : getScrollX();
    }

    /** Scrolls the layout: negative values reveal the start strip, positive the end strip. */
    final void setHeaderScroll(int value) {
        // The scroll is capped at half the larger side. For a 1080x1920 view, max = round(1920 /
        // 2) = 960, so -1200 becomes -960.
        int max = Math.round(Math.max(getWidth(), getHeight()) / FRICTION);
        value = Math.max(-max, Math.min(max, value));
        if (getOrientation() == VERTICAL) {
            scrollTo(0, value);
        } else {
            scrollTo(value, 0);
        }
    }

    protected final void smoothScrollTo(int value) {
        if (mScrollAnimator != null) {
            // Cancelling first stops two animators from fighting over the scroll.
            mScrollAnimator.cancel();
        }
        // The animation starts from the current scroll, so it carries on from wherever a drag or
        // an earlier animation left the layout.
        mScrollAnimator = ValueAnimator.ofInt(getHeaderScroll(), value).setDuration(SMOOTH_SCROLL_DURATION);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderScroll((Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }

    private float motion(MotionEvent ev) {
        return getOrientation() == VERTICAL ? ev.getY() : ev.getX();
    }

    private float motionOther(MotionEvent ev) {
        return getOrientation() == VERTICAL ? ev.getX() : ev.getY();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // In DISABLED mode every event passes through to the wrapped view.
        if (mMode == Mode.DISABLED) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag is claimed, the rest of the gesture is intercepted without testing again.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // mLastMotion is not moved on moves below the slop, so a slow drag builds up its
            // distance against the DOWN point until it passes the slop.
            mLastMotion = mInitialMotion = motion(ev);
            mLastMotionOther = motionOther(ev);
            mIsBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // While refreshing the wrapped view does not scroll.
            if (isRefreshing()) {
                return true;
            }
            float diff = motion(ev) - mLastMotion;
            float oppositeDiff = motionOther(ev) - mLastMotionOther;
            // A pull needs more than the touch slop along the axis and more movement along it than
            // across it, so sideways swipes stay with the child. With slop 24, diff 30 and
            // oppositeDiff 10 claim the drag; diff 30 with oppositeDiff 40 does not.
            if (Math.abs(diff) > mTouchSlop && Math.abs(diff) > Math.abs(oppositeDiff)) {
                // A positive diff means the finger moved down or right, toward showing the start
                // strip.
                if (diff > 0 && mMode.showHeader() && isReadyForPullStart()) {
                    mCurrentMode = Mode.PULL_FROM_START;
                } else if (diff < 0 && mMode.showFooter() && isReadyForPullEnd()) {
                    mCurrentMode = Mode.PULL_FROM_END;
                } else {
                    // The gesture stays with the child without setting the flag, so a later move
                    // can still claim it.
                    return false;
                }
                // mInitialMotion still holds the DOWN point, so the slop already travelled counts
                // toward the pull.
                mLastMotion = motion(ev);
                mIsBeingDragged = true;
            }
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED) {
            return false;
        }
        // While refreshing, every event is consumed and no new pull starts.
        if (isRefreshing()) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN reaches this method only if no child took it. Returning true asks for the
                // rest of the gesture.
                mLastMotion = mInitialMotion = motion(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastMotion = motion(ev);
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // A release refreshes only from RELEASE_TO_REFRESH and only when a listener is
                    // set; otherwise the strip scrolls back through RESET.
                    if (mState == State.RELEASE_TO_REFRESH && mOnRefreshListener != null) {
                        setState(State.REFRESHING, true);
                    } else {
                        setState(State.RESET, false);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void pullEvent() {
        // pulled is negative when the finger moved down or right from DOWN. PULL_FROM_START keeps
        // only negative pulls and PULL_FROM_END only positive ones, clamping the rest to 0. For
        // example, pulled -300 gives round(-150) = -150.
        float pulled = mInitialMotion - mLastMotion;
        int scroll = mCurrentMode == Mode.PULL_FROM_END ? Math.round(Math.max(pulled, 0) / FRICTION)
                : Math.round(Math.min(pulled, 0) / FRICTION);
        setHeaderScroll(scroll);
        if (scroll != 0) {
            // Passing mLoadingSize arms the refresh. With mLoadingSize 180, scroll -150 stays
            // PULL_TO_REFRESH and -200 becomes RELEASE_TO_REFRESH. setState runs only on a change,
            // and scroll 0 leaves the state as it was.
            State state = Math.abs(scroll) > mLoadingSize ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
            if (state != mState) {
                setState(state, false);
            }
        }
    }
}
