/*
 * A vertical pull-to-refresh container whose refreshable view is a FrameLayout with a fixed id.
 * The readiness checks look inside it and branch on the Context it was built with. In a
 * MsgDetailsActivity, they expect a FrameLayout holding a ScrollView, and pulling starts at the
 * top and ends at the bottom of that ScrollView. Otherwise they expect a FrameLayout holding a
 * ViewPager with a DatePagerAdapter. Pull start then depends on the current StatisticsFragment's
 * scroll, and pull end is never ready.
 */
package com.baidu.newbridge.view.component;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.MsgDetailsActivity;
import com.baidu.newbridge.fragment.StatisticsFragment;
import com.baidu.newbridge.sitedate.DatePagerAdapter;
import com.baidu.newbridge.view.pulltorefresh.OverscrollHelper;
import com.baidu.newbridge.view.pulltorefresh.PullToRefreshBase;

public class PullToRefreshScrollView extends PullToRefreshBase<FrameLayout> {
	/**
	 * Stored by every constructor. The readiness checks use it to decide which child layout to
	 * expect.
	 */
	private Context context;
	public PullToRefreshScrollView(Context context) {
		super(context);
		this.context = context;
	}
	
	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public PullToRefreshScrollView(Context context, Mode mode) {
		super(context, mode);
		this.context = context;
	}

	public PullToRefreshScrollView(Context context,
			Mode mode, AnimationStyle style) {
		super(context, mode, style);
		this.context = context;
	}

	@Override
    protected FrameLayout createRefreshableView(Context context, AttributeSet attrs) {
		FrameLayout scrollView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            scrollView = new FrameLayout(context,attrs);
        } else {
            scrollView = new FrameLayout(context,attrs);
        }

        scrollView.setId(R.id.bridge_scrollview);
        return scrollView;
    }

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	@SuppressLint("NewApi")
	protected boolean isReadyForPullStart() {
		// Stays false when a NullPointerException is caught, for example a missing child, adapter
		// or current fragment. Pulling is then blocked, not crashed.
		boolean result = false;
		try {
			if (context instanceof MsgDetailsActivity) {
				FrameLayout frame = (FrameLayout) mRefreshableView.getChildAt(0);
				ScrollView scrollView = (ScrollView) frame.getChildAt(0);
				// Ready only when the ScrollView is exactly at the top, with scrollY equal to 0.
				result = scrollView.getScrollY() == 0;
			} else {
				FrameLayout frame = (FrameLayout) mRefreshableView.getChildAt(0);
				ViewPager pager = (ViewPager) frame.getChildAt(0);
				DatePagerAdapter adapter = (DatePagerAdapter) pager.getAdapter();
				StatisticsFragment fragment = (StatisticsFragment) adapter.getCurrentFragment();
				
				result = fragment.getScrollY() == 0;
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	@Override
	public boolean isReadyForPullEnd() {
		// Outside MsgDetailsActivity this stays false, so pulling from the end never starts there.
		boolean result = false; 
		if (context instanceof MsgDetailsActivity) {
			ScrollView scrollView = (ScrollView) ((FrameLayout) mRefreshableView.getChildAt(0)).getChildAt(0);
			// At the bottom when scroll offset plus viewport height equals content height. For
			// example, with 1500px of content in an 800px view, that is scrollY 700. Nothing is
			// caught here, so a missing child throws.
			result = (scrollView.getScrollY() + scrollView.getHeight() == scrollView.getChildAt(0).getMeasuredHeight());
		}
		return result;
	}
	
	/**
	 * A ScrollView that reports its over-scroll and its scroll range to OverscrollHelper for the
	 * outer view.
	 */
	@TargetApi(9)
    final class InternalScrollViewSDK9 extends ScrollView {

        public InternalScrollViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                boolean isTouchEvent) {
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                    scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

            // Does all of the hard work...
            OverscrollHelper.overScrollBy(PullToRefreshScrollView.this, deltaX, scrollX, deltaY, scrollY,
                    getScrollRange(), isTouchEvent);

            return returnValue;
        }

        /**
         * The scroll range is the child's height minus the padded viewport, clamped at 0. For
         * example, a 1200px child in a 900px view with 20px top and 30px bottom padding gives 1200
         * - 850 = 350. With no child, the range is 0.
         */
        private int getScrollRange() {
            int scrollRange = 0;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                scrollRange = Math.max(0, child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
            }
            return scrollRange;
        }
    }
}
