package com.baidu.newbridge.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.MainTabActivity;
import com.baidu.newbridge.logic.VisitorLogic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localserver.ServerState;

/** Job 6: the visitors who left, from the web API, behind the main screen's online/left switch. */
@RunWith(RobolectricTestRunner.class)
public class LeaveVisitorFragmentTest {

    @Test
    public void theLeftVisitorsLoadFromTheWebApiAndNewOnesGoOnTop() throws Exception {
        AppHost host = new AppHost();
        // a visitor who left yesterday, before this start of the app
        ServerState state = AppHost.servers().state;
        synchronized (state) {
            ServerState.Visitor v = new ServerState.Visitor();
            v.id = "v601";
            v.name = "Visitor601";
            v.siteId = 12;
            v.eid = 77;
            v.leaveTime = System.currentTimeMillis() - 86400000;
            state.visitors.put(v.id, v);
        }
        VisitorLogic.getInstance().clear(); // a new start of the app holds none yet
        MainTabActivity main = host.login();
        main.findViewById(R.id.offlinetab).performClick();
        host.step();
        LeaveVisitorFragment left = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LeaveVisitorFragment) {
                left = (LeaveVisitorFragment) f;
            }
        }
        View screen = left.getView();
        host.waitFor("the left visitor", () -> OnlineVisitorFragmentTest.row(screen, "Visitor601") != null, 5000);

        // one who leaves now goes on top
        AppHost.servers().blink.visitorEnter(11, "v602", "Visitor602");
        AppHost.servers().blink.visitorLeave("v602");
        host.waitFor("the newly left visitor on top", () -> OnlineVisitorFragmentTest.names(screen).indexOf("Visitor602") == 0,
                5000);
        OnlineVisitorFragmentTest.opensTheFirstTwoRows(host, main, screen);
    }
}
