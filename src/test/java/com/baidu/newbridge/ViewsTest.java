/*
 * Drives custom list, pull-to-refresh, pie chart and zoomable image views inside a plain
 * Robolectric activity with synthesised touches. show sets the view as content and idles the main
 * looper so it is laid out. touch turns view-local coordinates into window coordinates, dispatches
 * through the activity and advances the looper 16 ms. drag chains a down, 20-pixel moves and an
 * up. downTime is shared between calls, so each gesture must start with ACTION_DOWN for its later
 * events to carry the right down time.
 */
package com.baidu.newbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.newbridge.view.TouchImageView;
import com.baidu.newbridge.view.component.PtrListView;
import com.baidu.newbridge.view.pulltorefresh.PullToRefreshBase;
import com.baidu.newbridge.view.shapechar.charts.PieChart;
import com.baidu.newbridge.view.shapechar.data.Entry;
import com.baidu.newbridge.view.shapechar.data.PieData;
import com.baidu.newbridge.view.shapechar.data.PieDataSet;
import com.baidu.newbridge.view.shapechar.interfaces.OnChartValueSelectedListener;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuGroupLayout;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuItem;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list and chart views the screens are built on, driven by touches as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private long downTime;

    private void show(View view) {
        activity.setContentView(view);
        // Running the tasks already due lets layout happen, so widths and heights are set before
        // the tests read them.
        idle(0);
    }

    private static void idle(int millis) {
        // Advances the paused main looper's clock by millis and runs whatever falls due;
        // animations and delayed callbacks progress only this way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** One touch event at (x, y) in the view's own coordinates, given to the activity as the screen gives it. */
    private void touch(View view, int action, float x, float y) {
        int[] at = new int[2];
        // The view's offset in the window is added to x and y because the activity dispatches in
        // window coordinates.
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        MotionEvent ev = MotionEvent.obtain(downTime, now, action, at[0] + x, at[1] + y, 0);
        activity.dispatchTouchEvent(ev);
        ev.recycle();
        // Sixteen milliseconds, about one frame per event, gives scrollers and gesture timers time
        // to move between events.
        idle(16);
    }

    /** Down at from, moves in steps of 20 px to to, up there. */
    private void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        // The cast applies to the larger distance before the integer division by 20. A 240 px drag
        // gives 12 moves; a drag under 20 px gives none, leaving only the down and the up.
        int steps = (int) Math.max(Math.abs(toX - fromX), Math.abs(toY - fromY)) / 20;
        for (int i = 1; i <= steps; i++) {
            // At i == steps the interpolation lands exactly on the end point, so the last move
            // matches where the up is sent.
            touch(view, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps);
        }
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    private PtrListView list(int rows) {
        PtrListView ptr = new PtrListView(activity);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            items.add("row " + i);
        }
        ptr.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        return ptr;
    }

    @Test
    public void swipeOpensMenuAndItemClickReachesListener() {
        PtrListView ptr = list(5);
        SwipeMenuListView listView = (SwipeMenuListView) ptr.getRefreshableView();
        // Each row gets two 100 px buttons, 200 px in total, which is the scrollX expected once
        // the row is open.
        listView.setMenuCreator((menu, position) -> {
            for (String title : new String[] {"invite", "chat"}) {
                SwipeMenuItem item = new SwipeMenuItem(activity);
                item.setTitle(title);
                item.setWidth(100);
                menu.addMenuItem(item);
            }
        });
        int[] clicked = {-1, -1};
        listView.setOnMenuItemClickListener((position, menu, index) -> {
            clicked[0] = position;
            clicked[1] = index;
            return false;
        });
        show(ptr);
        SwipeMenuGroupLayout row = (SwipeMenuGroupLayout) AppHost.shownRow(listView, "row 2");
        float y = row.getTop() + row.getHeight() / 2f;
        int width = listView.getWidth();

        // The drag starts 20 px from the right edge and moves 240 px left, past the 200 px menu;
        // after the idle the row rests open at exactly 200.
        drag(listView, width - 20, y, width - 260, y);
        idle(300);
        assertTrue(row.isOpen());
        assertEquals(200, row.getScrollX());

        // the second button, now at the row's right end
        touch(listView, MotionEvent.ACTION_DOWN, width - 50, y);
        touch(listView, MotionEvent.ACTION_UP, width - 50, y);
        // With the menu open, the buttons fill the last 200 px: width-200 to width-100 is index 0
        // and width-100 to width is index 1. So a tap at width-50 on row 2 gives position 2, index
        // 1.
        assertEquals(2, clicked[0]);
        assertEquals(1, clicked[1]);
        assertFalse(row.isOpen());
    }

    @Test
    public void pullPastHeaderRefreshesUntilComplete() {
        PtrListView ptr = list(3);
        int[] refreshes = {0};
        ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullStartToRefresh(PullToRefreshBase<ListView> view) {
                refreshes[0]++;
            }

            @Override
            public void onPullEndToRefresh(PullToRefreshBase<ListView> view) {
            }
        });
        show(ptr);
        // The header is taken as 60 dp converted to pixels; the test treats this as the refresh
        // threshold.
        float header = 60 * activity.getResources().getDisplayMetrics().density;

        // a pull short of the header springs back
        drag(ptr, 100, 10, 100, 10 + header);
        idle(300);
        assertEquals(0, refreshes[0]);
        assertFalse(ptr.isRefreshing());
        assertEquals(0, ptr.getScrollY());

        // Three header heights of finger travel passes the threshold. While refreshing, the view
        // holds at a scroll of minus one header, keeping the header in sight.
        drag(ptr, 100, 10, 100, 10 + 3 * header);
        idle(300);
        assertEquals(1, refreshes[0]);
        assertTrue(ptr.isRefreshing());
        assertEquals((int) -header, ptr.getScrollY());

        ptr.onRefreshComplete();
        idle(300);
        assertFalse(ptr.isRefreshing());
        assertEquals(0, ptr.getScrollY());
    }

    @Test
    public void pieSharesFollowTheValues() {
        float[] values = {50, 30, 15, 5};
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            // The values total 100, so each is its own percentage: the slices span 180, 108, 54
            // and 18 degrees.
            entries.add(new Entry(values[i], i, "v" + i));
        }
        PieChart chart = new PieChart(activity);
        chart.setData(new PieData(Arrays.asList("a", "b", "c", "d"), new PieDataSet(entries, "")));
        Entry[] selected = new Entry[1];
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex) {
                selected[0] = e;
            }

            @Override
            public void onNothingSelected() {
                selected[0] = null;
            }
        });
        show(chart);
        float density = activity.getResources().getDisplayMetrics().density;
        // The test places the circle with the chart's radius field in dp, and its centre 10 dp
        // plus one radius below the top padding.
        float radius = chart.radius * density;
        float cx = chart.getWidth() / 2f;
        float cy = chart.getPaddingTop() + 10 * density + radius;

        // Taps just inside both edges of each slice, the first starting at 12 o'clock, clockwise.
        float start = 270;
        for (int i = 0; i < values.length; i++) {
            // Degrees grow clockwise because screen y points down, and 270 is 12 o'clock. For
            // example, slice 0 spans 270 to 450 and slice 1 spans 450 to 558.
            float end = start + values[i] * 360 / 100;
            for (float angle : new float[] {start + 1.5f, end - 1.5f}) {
                selected[0] = null;
                double a = Math.toRadians(angle);
                // Taps at three quarters of the radius stay off the rim and, as the test expects,
                // off the central hole.
                float x = cx + (float) Math.cos(a) * radius * 0.75f;
                float y = cy + (float) Math.sin(a) * radius * 0.75f;
                touch(chart, MotionEvent.ACTION_DOWN, x, y);
                touch(chart, MotionEvent.ACTION_UP, x, y);
                assertEquals("slice at " + angle, entries.get(i), selected[0]);
            }
            start = end;
        }
        // the hole selects nothing
        touch(chart, MotionEvent.ACTION_DOWN, cx, cy);
        touch(chart, MotionEvent.ACTION_UP, cx, cy);
        assertNull(selected[0]);
    }

    private static float scaleOf(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void aDoubleTapZoomStaysWhenOnlyTheViewsSizeChanges() {
        TouchImageView image = new TouchImageView(activity, null);
        image.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(image, 300, 300);
        show(frame);
        // A 100x50 bitmap in a 300x300 view fits at 3x, since the width limits it (300/100) while
        // the height would allow 6.
        assertEquals(3f, scaleOf(image), 0.01f);

        touch(image, MotionEvent.ACTION_DOWN, 150, 150);
        touch(image, MotionEvent.ACTION_UP, 150, 150);
        idle(50);
        touch(image, MotionEvent.ACTION_DOWN, 150, 150);
        touch(image, MotionEvent.ACTION_UP, 150, 150);
        // Two taps 50 ms apart form a double tap, which doubles the fitted scale to 6.
        assertEquals(6f, scaleOf(image), 0.01f);

        // the title bar hides: the view grows, the zoom stays
        image.setLayoutParams(new FrameLayout.LayoutParams(300, 350));
        idle(16);
        assertEquals(350, image.getHeight());
        assertEquals(6f, scaleOf(image), 0.01f);
    }
}
