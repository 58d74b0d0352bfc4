/*
 * A PullToRefreshListView whose refreshable list is a SwipeMenuListView subclass. createListView
 * picks the API 9 variant where available, and that variant also reports over-scroll to
 * OverscrollHelper for the outer view. Both variants add the loading footer on the first
 * setAdapter call. They route setEmptyView through the outer view. They log and swallow
 * IndexOutOfBoundsException during drawing and touch dispatch.
 */
package com.baidu.newbridge.view.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.newbridge.view.baseview.EmptyViewMethodAccessor;
import com.baidu.newbridge.view.pulltorefresh.OverscrollHelper;
import com.baidu.newbridge.view.pulltorefresh.PullToRefreshBase;
import com.baidu.newbridge.view.pulltorefresh.PullToRefreshListView;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuListView;

public class PtrListView extends PullToRefreshListView {

    public PtrListView(Context context) {
        super(context);
    }

    public PtrListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PtrListView(Context context, Mode mode,
            AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }
    
    @Override
    protected ListView createListView(Context context, AttributeSet attrs) {
        final ListView lv;
        // GINGERBREAD is API 9, the level of the overScrollBy override in InternalListViewSDK9.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            lv = new InternalListViewSDK9(context, attrs);
        } else {
            lv = new InternalListView(context, attrs);
        }
        return lv;
    }
    
    /**
     * A non-static inner class, so it can read the outer getState(), mLvFooterLoadingFrame and
     * PtrListView.this.
     */
    protected class InternalListView extends  SwipeMenuListView implements EmptyViewMethodAccessor {

        /**
         * Ensures the footer is added at most once, however often setAdapter is called.
         */
        private boolean mAddedLvFooter = false;

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void configureHeaderView(int position) {
            // Converts a list position to an adapter position by removing header rows. For
            // example, with one header, position 3 becomes 2.
            super.configureHeaderView(position - getHeaderViewsCount());
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
        	// If drawing throws IndexOutOfBoundsException, it is logged and that frame's child
        	// drawing is skipped.
        	try {
        	// While refreshing, setHeaderViewVisible(false) is applied before every draw.
        	if(getState() == State.REFRESHING){
        		setHeaderViewVisible(false);
            }

            super.dispatchDraw(canvas);
            
        
        	} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            try {
				return super.dispatchTouchEvent(ev);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
				// A failed dispatch reports the touch event as not handled.
				return false;
			}
        }

        @Override
        public void setAdapter(ListAdapter adapter) {
            // Add the Footer View at the last possible moment
            if (null != mLvFooterLoadingFrame && !mAddedLvFooter) {
                // The footer must be added before super.setAdapter. It carries no data and is not
                // selectable.
                addFooterView(mLvFooterLoadingFrame, null, false);
                mAddedLvFooter = true;
            }
            
            super.setAdapter(adapter);
        }


        @Override
        public void setEmptyView(View emptyView) {
        	// Delegates to the outer view instead of setting the list's own empty view.
        	PtrListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            // The only path to the ListView's own setEmptyView.
            super.setEmptyView(emptyView);
        }
    }

    @TargetApi(9)
    final class InternalListViewSDK9 extends InternalListView {

        public InternalListViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

            // Lets the list scroll normally first, then reports the over-scroll and returns the
            // list's own result unchanged.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);

            // Does all of the hard work...
            OverscrollHelper.overScrollBy(PtrListView.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

            return returnValue;
        }

    }

}
