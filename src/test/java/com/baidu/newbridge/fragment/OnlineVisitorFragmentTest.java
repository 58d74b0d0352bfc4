package com.baidu.newbridge.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.MainTabActivity;
import com.baidu.newbridge.view.component.PtrListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the online visitors of the agent's sites, on the main screen's first tab. */
@RunWith(RobolectricTestRunner.class)
public class OnlineVisitorFragmentTest {

    /** The shown row whose title is the given name, or null. */
    static View row(MainTabActivity main, String name) {
        ListView list = ((PtrListView) main.findViewById(R.id.listViewonlinevisitor)).getRefreshableView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            TextView title = v.findViewById(R.id.visitoraddress);
            if (title != null && name.contentEquals(title.getText())) {
                return v;
            }
        }
        return null;
    }

    static String status(View row) {
        return ((TextView) row.findViewById(R.id.visitrostatus)).getText().toString();
    }

    @Test
    public void enteringVisitorsShowAndLeavingOnesGo() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        AppHost.servers().blink.visitorEnter(11, "v501", "Visitor501");
        host.waitFor("the visitor shown", () -> row(main, "Visitor501") != null, 5000);
        AppHost.servers().blink.visitorLeave("v501");
        host.waitFor("the visitor gone", () -> row(main, "Visitor501") == null, 5000);
    }
}
