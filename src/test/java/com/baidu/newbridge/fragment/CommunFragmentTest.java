package com.baidu.newbridge.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.ChatActivity;
import com.baidu.newbridge.activity.MainTabActivity;
import com.baidu.newbridge.view.component.PtrListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the recent chats, newest first with their unread counts; a tap opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class CommunFragmentTest {

    /** "name:unread" of each row, top first; unread is empty when no count shows. */
    public static List<String> rows(MainTabActivity main) {
        ListView list = ((PtrListView) main.findViewById(R.id.communlistview)).getRefreshableView();
        List<String> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView drop = row.findViewById(R.id.drop);
            rows.add(((TextView) row.findViewById(R.id.address)).getText() + ":"
                    + (drop.getVisibility() == View.VISIBLE ? drop.getText() : ""));
        }
        return rows;
    }

    /** Taps the row of the given name, as shown with its unread count, and returns the chat it opens. */
    public static ChatActivity open(AppHost host, MainTabActivity main, String row) throws Exception {
        ListView list = ((PtrListView) main.findViewById(R.id.communlistview)).getRefreshableView();
        list.performItemClick(null, list.getHeaderViewsCount() + rows(main).indexOf(row), 0);
        return host.waitForActivity(main, ChatActivity.class, 5000);
    }

    @Test
    public void chatsShowNewestFirstWithUnreadAndOpen() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        main.findViewById(R.id.main_tab_commun).performClick();
        host.step();
        AppHost.servers().blink.visitorEnter(11, "v701", "", "", "杭州", "");
        AppHost.servers().blink.visitorSay("v701", "first");
        AppHost.servers().blink.visitorSay("v701", "second");
        host.waitFor("杭州 with 2 unread", () -> rows(main).indexOf("杭州:2") == 0, 5000);
        AppHost.servers().blink.visitorEnter(12, "v702", "", "", "苏州", "");
        AppHost.servers().blink.visitorSay("v702", "hi");
        host.waitFor("苏州 on top", () -> rows(main).indexOf("苏州:1") == 0 && rows(main).indexOf("杭州:2") == 1, 5000);

        ChatActivity chat = open(host, main, "杭州:2");
        assertEquals("v701", chat.getIntent().getStringExtra("fromId"));
        host.waitFor("杭州 read", () -> rows(main).indexOf("杭州:") == 1, 5000);
    }
}
