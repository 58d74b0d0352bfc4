/*
 * Drives the app against local servers to check the recent-chats tab: visitors enter and speak
 * through the blink server, and the tab's list is read back by rows as "name:unread" strings,
 * which both tests poll with host.waitFor until the expected order appears. The first test also
 * taps a row and checks that the chat it opens has that visitor's id and that the row's unread
 * count then clears. The second adds a web-only session to the shared ServerState under its lock.
 * It then backdates VisitorLogic3's refresh time so that a later pull lands after the hour is up.
 */
package com.baidu.newbridge.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.ChatActivity;
import com.baidu.newbridge.activity.MainTabActivity;
import com.baidu.newbridge.logic.VisitorLogic3;
import com.baidu.newbridge.view.component.PtrListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localserver.ServerState;

/** Job 7: the recent chats, newest first with their unread counts; a tap opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class CommunFragmentTest {

    /** "name:unread" of each row, top first; unread is empty when no count shows. */
    public static List<String> rows(MainTabActivity main) {
        // The rows are built fresh from the inner ListView's adapter rather than read off the
        // screen, so rows scrolled out of view still count.
        ListView list = ((PtrListView) main.findViewById(R.id.communlistview)).getRefreshableView();
        List<String> rows = new ArrayList<>();
        // Header and footer rows are skipped. For example, with one header, five chats and one
        // footer the count is 7, so positions 1 to 5 are read.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView drop = row.findViewById(R.id.drop);
            // The unread part is the drop badge's text only while the badge is visible, so a read
            // chat gives "Guest 7:" with nothing after the colon.
            rows.add(((TextView) row.findViewById(R.id.address)).getText() + ":"
                    + (drop.getVisibility() == View.VISIBLE ? drop.getText() : ""));
        }
        return rows;
    }

    @Test
    public void chatsShowNewestFirstWithUnreadAndOpen() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        // The chats tab is opened before any visitor speaks, so the list has to fill from events
        // pushed while it is on screen.
        main.findViewById(R.id.main_tab_commun).performClick();
        host.step();
        AppHost.servers().blink.visitorEnter(11, "v701", "Guest 7", "", "杭州", "");
        AppHost.servers().blink.visitorSay("v701", "first");
        AppHost.servers().blink.visitorSay("v701", "second");
        // Two messages from one visitor must add up to an unread count of 2 on the top row, within
        // 5000 ms.
        host.waitFor("Guest 7 with 2 unread", () -> rows(main).indexOf("Guest 7:2") == 0, 5000);
        AppHost.servers().blink.visitorEnter(12, "v702", "Guest 8", "", "苏州", "");
        AppHost.servers().blink.visitorSay("v702", "hi");
        // The newer chat moves above the older one, and the older one keeps its own count.
        host.waitFor("Guest 8 on top", () -> rows(main).indexOf("Guest 8:1") == 0 && rows(main).indexOf("Guest 7:2") == 1, 5000);

        // Guest 7 is now second, so the chat this tap opens must be for v701 and not for the top
        // row.
        host.tapRow(((PtrListView) main.findViewById(R.id.communlistview)).getRefreshableView(), "Guest 7");
        ChatActivity chat = host.waitForActivity(main, ChatActivity.class, 5000);
        assertEquals("v701", chat.getIntent().getStringExtra("fromId"));
        // Back on the list, Guest 7 stays second but its badge is hidden, so its entry ends in a
        // bare colon.
        host.waitFor("Guest 7 read", () -> rows(main).indexOf("Guest 7:") == 1, 5000);
    }

    @Test
    public void aChatHadOnTheWebShowsAtTheHourlyRefresh() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        ServerState state = AppHost.servers().state;
        ServerState.Visitor visitor = AppHost.servers().blink.visitorEnter(11, "v703", "Guest 9");
        // The server state is shared with the server threads, so the session is added while
        // holding its lock.
        synchronized (state) {
            // the agent chats with the visitor on the web while the app stays open
            ServerState.Party agent = new ServerState.Party();
            agent.uid = state.accounts.get(AppHost.ACCOUNT).uid;
            ServerState.Session chat = new ServerState.Session();
            chat.id = "web-703";
            chat.visitorId = visitor.id;
            chat.siteId = visitor.siteId;
            chat.eid = visitor.eid;
            // Start and end are the same current instant, so the session is a chat that has
            // already ended, timed now.
            chat.start = chat.end = System.currentTimeMillis();
            chat.parties.add(agent);
            state.sessions.put(chat.id, chat);
        }
        // the recent chats were last fetched 5 s short of an hour ago
        VisitorLogic3.getInstance().lastStatRefreshTime = System.currentTimeMillis() - 3600 * 1000 + 5000;
        // the user drags the online visitors' list down, which asks for the lists again
        AppHost.drag(main.findViewById(R.id.listViewonlinevisitor), 50, 350);
        // After 5.5 s the backdated fetch, which was 5 s short of an hour, is more than an hour
        // old. So of the two drags, only the second is made past the hourly mark.
        Thread.sleep(5500);
        AppHost.drag(main.findViewById(R.id.listViewonlinevisitor), 50, 350);
        main.findViewById(R.id.main_tab_commun).performClick();
        // The web chat left no unread messages, so its entry has an empty count.
        host.waitFor("Guest 9 in the recent chats", () -> rows(main).contains("Guest 9:"), 5000);
    }
}
