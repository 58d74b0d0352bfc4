/*
 * Checks the statistics tab against the counts the app derives from the local servers. start
 * clears visitors, sessions and left messages and logs in. openTab opens the tab, waits for the
 * pager's adapter and picks today. site and day pick from the title's popup list and the period
 * strip. page waits until the shown page has two pie charts with data, then returns its four count
 * texts followed by each chart's legend labels. The tests compare these lists after visitors are
 * entered with keywords and regions, after the activity is rebuilt from saved state, and after the
 * statistics right is removed.
 */
package com.baidu.newbridge.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.MainTabActivity;
import com.baidu.newbridge.sitedate.DatePagerAdapter;
import com.baidu.newbridge.view.shapechar.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import localserver.BlinkServer;
import localserver.ServerState;

/** Job 12: statistics of a site and a period, counted from what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsFragment2Test {

    private AppHost host;
    private MainTabActivity main;
    /**
     * pager is set by openTab and read by page, so page needs openTab to run first.
     */
    private ViewPager pager;

    /** Logs in with no visitors, chats or messages on the server yet. */
    private BlinkServer start() throws Exception {
        host = new AppHost();
        ServerState state = AppHost.servers().state;
        synchronized (state) {
            // The stores are shared with the server threads, so they are emptied under the state
            // lock.
            state.visitors.clear();
            state.sessions.clear();
            AppHost.servers().web.web.leftMessages.clear();
        }
        main = host.login();
        return AppHost.servers().blink;
    }

    private void openTab() throws Exception {
        main.findViewById(R.id.main_tab_statis).performClick();
        host.step();
        pager = main.findViewById(R.id.content_pager);
        // Waits up to 10 s for the pager's adapter, then picks the today tab.
        host.waitFor("the pages", () -> pager.getAdapter() != null, 10000);
        day(0);
    }

    /** The shown page's counts and legends once its charts are drawn: pv, uv, chats, messages, legends. */
    private List<Object> page() throws Exception {
        // The one-slot array lets the lambda pass the page view it found back out.
        View[] v = new View[1];
        host.waitFor("the charts", () -> {
            // The current fragment may be null while the pager settles.
            android.support.v4.app.Fragment f = ((DatePagerAdapter) pager.getAdapter()).getCurrentFragment();
            v[0] = f == null ? null : f.getView();
            return v[0] != null && charts(v[0], new ArrayList<>()).size() == 2;
        }, 10000);
        List<Object> r = new ArrayList<>();
        for (int id : new int[] {R.id.staics_liuliang_txid, R.id.staics_fangke_txid, R.id.staics_comm_txid, R.id.staics_msg_txid}) {
            r.add(((TextView) v[0].findViewById(id)).getText().toString());
        }
        // The legend lists follow the four counts, in the order the chart search finds them.
        r.addAll(charts(v[0], new ArrayList<>()));
        return r;
    }

    private static List<Object> charts(View v, List<Object> found) {
        // A pie chart with data adds its x values. Any other view group is searched child by
        // child, so the lists come in layout order.
        if (v instanceof PieChart && ((PieChart) v).getData() != null) {
            found.add(((PieChart) v).getData().getXVals());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                charts(((ViewGroup) v).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Picks a site from the title's list: 0 site 11, 1 site 12. */
    private void site(int index) throws Exception {
        main.findViewById(R.id.statiscicstitlebar).findViewById(R.id.msgtitrightlayout).performClick();
        host.step();
        shadowOf((ListView) shadowOf(host.app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.statics_select_list)).performItemClick(index);
    }

    /** Taps the period tab: 0 today, 1 yesterday, 2 seven days, 3 thirty days. */
    private void day(int index) throws Exception {
        // The strip is reached by position: framecontainer's third child, then its first child,
        // whose first child holds one tab per period.
        ViewGroup strip = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.framecontainer)).getChildAt(2)).getChildAt(0);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(index).performClick();
        // 300 ms of idle lets the tap's reload begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void statisticsOfTheChosenSiteAndDay() throws Exception {
        BlinkServer blink = start();
        // s1 is invited by "1001" and accepts below, which makes one chat, and s2 leaves one
        // message.
        blink.visitorEnter(11, "s1", "", "1.1.1.1", "北京", "chairs").invitedBy = "1001";
        blink.visitorEnter(11, "s2", "", "1.1.1.2", "上海", "chairs");
        blink.visitorEnter(11, "s3", "", "1.1.1.3", "北京", "tables");
        blink.visitorAcceptInvite("s1");
        AppHost.servers().web.web.leaveMessage(11, "s2", "Ann", "1", "a@x", "call me");
        // on site 12 a visitor came yesterday
        blink.visitorEnter(12, "s4", "", "1.1.1.4", "广州", "lamps").enterTime -= 24L * 3600 * 1000;
        openTab();
        site(0);
        assertEquals("site11.local", ((TextView) main.findViewById(R.id.statiscicstitlebar)
                .findViewById(R.id.msgtitlerightstr)).getText().toString());
        // Site 11 has 3 visitors, so pv is 3, uv is 3, with 1 chat and 1 message. Chairs is 2 of
        // 3, or 66.7%, tables is 1 of 3, or 33.3%, and the regions split the same way.
        assertEquals(List.of("3", "3", "1", "1",
                List.of("Top1  chairs  66.7%", "Top2  tables  33.3%"),
                List.of("Top1  北京  66.7%", "Top2  上海  33.3%")), page());

        site(1);
        // Site 12's only visitor came yesterday, so today's uv is 0.
        assertEquals("0", page().get(1));
        day(1);
        // Yesterday on site 12 there is one visitor with all of each share, and no chats or
        // messages.
        assertEquals(List.of("1", "1", "0", "0", List.of("Top1  lamps  100.0%"),
                List.of("Top1  广州  100.0%")), page());
    }

    @Test
    public void aPageTheSystemMakesAgainAsksForItsSiteAndDay() throws Exception {
        start().visitorEnter(11, "r1", "", "", "", "chairs");
        openTab();
        site(0);
        List<Object> shown = page();
        // the system ends the app in the background and opens it again from its saved state
        Bundle state = new Bundle();
        // The activity is saved into the bundle and rebuilt from it. openTab is run again because
        // pager still points at the old activity's view.
        new Instrumentation().callActivityOnSaveInstanceState(main, state);
        main = Robolectric.buildActivity(MainTabActivity.class, main.getIntent()).setup(state).get();
        openTab();
        assertEquals(shown, page());
    }

    @Test
    public void sharesPastTheTopFiveAreOtherNoneIsAPlaceholderAndNoRightIsShown() throws Exception {
        BlinkServer blink = start();
        // Seven visitors with k1 twice: 2 of 7 is 28.6% and each other word, 1 of 7, is 14.3%.
        String[] words = {"k1", "k1", "k2", "k3", "k4", "k5", "k6"};
        for (int i = 0; i < words.length; i++) {
            blink.visitorEnter(11, "t" + i, "", "", "", words[i]);
        }
        openTab();
        site(0);
        List<Object> today = page();
        // Only the top five are named, and k6 falls into the remainder: 100 − 28.6 − 4 × 14.3 =
        // 14.2%.
        assertEquals(List.of("Top1  k1  28.6%", "Top2  k2  14.3%", "Top3  k3  14.3%", "Top4  k4  14.3%",
                "Top5  k5  14.3%", "其他关键词 14.2%"), today.get(4));
        // No region was given, so all visitors fall into one placeholder entry at 100%.
        assertEquals(List.of("未知地区 100.0%"), today.get(5));

        // without the right to statistics the page tells so
        AppHost.servers().web.web.setAuthority("1001", "statistics", -1);
        try {
            // Picking thirty days makes a new request, which now comes back without the right: the
            // site picker is disabled and the progress bar stays visible.
            day(3);
            host.waitFor("no authorization", () -> !main.findViewById(R.id.statiscicstitlebar)
                    .findViewById(R.id.msgtitrightlayout).isEnabled(), 5000);
            assertEquals(View.VISIBLE, main.findViewById(R.id.baidu_progressbar_comm).getVisibility());
        } finally {
            // The right is granted again even if a check above fails.
            AppHost.servers().web.web.setAuthority("1001", "statistics", 1);
        }
    }
}
