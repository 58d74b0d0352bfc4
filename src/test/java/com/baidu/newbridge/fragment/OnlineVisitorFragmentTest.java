/*
 * Checks the online-visitors list on the main tab, moving visitors in and out through the blink
 * server. Rows are read through static helpers that LeaveVisitorFragmentTest also calls. names
 * reads each row's title from the adapter between the header and footer rows. row maps a name back
 * to its adapter position past the headers and binds that row, and status and swipeAction work on
 * the bound row. The tests cover visitors arriving and leaving, visitors already online at login,
 * opening details, chatting and inviting from the swipe menu, and what an agent without the invite
 * and direct-chat rights may still do.
 */
package com.baidu.newbridge.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.ChatActivity;
import com.baidu.newbridge.activity.MainTabActivity;
import com.baidu.newbridge.activity.VisitorDetailActivity;
import com.baidu.newbridge.view.component.PtrListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localserver.ServerState;
import localserver.WebState;

/** Job 5: the online visitors of the agent's sites, on the main screen's first tab. */
@RunWith(RobolectricTestRunner.class)
public class OnlineVisitorFragmentTest {

    static ListView list(View screen) {
        return ((PtrListView) screen.findViewById(R.id.listViewonlinevisitor)).getRefreshableView();
    }

    /** The titles of the list's rows, top first. */
    public static List<String> names(View screen) {
        ListView list = list(screen);
        List<String> names = new ArrayList<>();
        // Header rows and footer rows are left out, so index 0 is the first visitor.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.visitoraddress)).getText()
                    .toString());
        }
        return names;
    }

    /** The row of the visitor with the given name as the list binds it, swipe menu included; null when not listed. */
    public static View row(View screen, String name) {
        ListView list = list(screen);
        int i = names(screen).indexOf(name);
        // The index from names counts from the first non-header row, so the header count is added
        // back before asking the adapter. An indexOf of -1 gives null.
        return i < 0 ? null : list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    public static String status(View screen, String name) {
        View row = row(screen, name);
        // Gives null when the visitor is not listed.
        return row == null ? null : ((TextView) row.findViewById(R.id.visitrostatus)).getText().toString();
    }

    /** Presses the button of the row's swipe menu that has the given title. */
    public static void swipeAction(View row, String title) {
        // The row's touchable views are searched for a TextView whose text equals the title. The
        // first match is clicked and the search stops.
        for (View v : row.getTouchables()) {
            if (v instanceof TextView && title.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        // If no button has the title, the test fails with an AssertionError.
        throw new AssertionError("no " + title);
    }

    /** A tap on the first row, then on the second, opens the detail of that row's visitor (named "Visitor" + id digits). */
    public static void opensTheFirstTwoRows(AppHost host, Activity from, View screen) throws Exception {
        // This needs at least two rows, since subList throws otherwise.
        for (String name : names(screen).subList(0, 2)) {
            host.tapRow(list(screen), name);
            // Names are "Visitor" plus digits and ids are "v" plus the same digits. So tapping
            // Visitor501 must open the detail with bid v501.
            assertEquals("v" + name.substring("Visitor".length()),
                    host.waitForActivity(from, VisitorDetailActivity.class, 5000).getIntent().getStringExtra("bid"));
        }
    }

    @Test
    public void visitorsShowWithStatusLeaveAndAreInvitedOrChattedWith() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        View screen = main.findViewById(R.id.main_tab_container);
        AppHost.servers().blink.visitorEnter(11, "v501", "Visitor501");
        AppHost.servers().blink.visitorEnter(12, "v502", "Visitor502");
        // Waits until both rows are bound, because each visitor arrives as a separate event.
        host.waitFor("the visitors shown", () -> row(screen, "Visitor501") != null && row(screen, "Visitor502") != null, 5000);
        opensTheFirstTwoRows(host, main, screen);

        // This swipe button must open the chat for v502.
        swipeAction(row(screen, "Visitor502"), "沟通");
        ChatActivity chat = host.waitForActivity(main, ChatActivity.class, 5000);
        assertEquals("v502", chat.getIntent().getStringExtra("fromId"));

        // This swipe button must invite: the row's status text changes, and the server records
        // "1001" in the visitor's invitedBy.
        swipeAction(row(screen, "Visitor501"), "邀请");
        host.waitFor("the invitation shown", () -> "邀请中".equals(status(screen, "Visitor501")), 5000);
        assertEquals("1001", AppHost.servers().state.visitors.get("v501").invitedBy);
        // leaving just after a change of the list still shows
        AppHost.servers().blink.visitorLeave("v501");
        host.waitFor("the visitor gone", () -> row(screen, "Visitor501") == null, 5000);
    }

    @Test
    public void visitorsAlreadyOnTheSitesShowAfterLogin() throws Exception {
        AppHost host = new AppHost();
        ServerState state = AppHost.servers().state;
        // The visitor is already online in the shared state before login, so the only way it can
        // reach the list is through the load at login, not through an enter event.
        synchronized (state) {
            ServerState.Visitor v = new ServerState.Visitor();
            v.id = "v503";
            v.name = "Visitor503";
            v.siteId = 11;
            v.eid = 77;
            v.online = true;
            state.visitors.put(v.id, v);
        }
        MainTabActivity main = host.login();
        View screen = main.findViewById(R.id.main_tab_container);
        host.waitFor("the visitor listed", () -> row(screen, "Visitor503") != null, 5000);
    }

    @Test
    public void withoutTheRightsOnlyATalkingVisitorCanBeTaken() throws Exception {
        AppHost host = new AppHost();
        WebState web = AppHost.servers().web.web;
        // Both rights are set to -1 here. The finally block sets them back to 1 even if an
        // assertion fails.
        web.setAuthority("1001", "inviting_visitor_chat", -1);
        web.setAuthority("1001", "initiate_direct_chat", -1);
        try {
            MainTabActivity main = host.login();
            View screen = main.findViewById(R.id.main_tab_container);
            AppHost.servers().blink.visitorEnter(11, "v505", "Visitor505");
            host.waitFor("the visitor shown", () -> row(screen, "Visitor505") != null, 5000);
            swipeAction(row(screen, "Visitor505"), "邀请");
            swipeAction(row(screen, "Visitor505"), "沟通");
            host.step();
            Intent started;
            // Every activity the main screen started is drained, and none of them may be
            // ChatActivity.
            while ((started = shadowOf(main).getNextStartedActivity()) != null) {
                assertNotEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
            }
            // A refused invite must leave no inviter on the server.
            assertNull(AppHost.servers().state.visitors.get("v505").invitedBy);

            // the visitor writes and the chat comes to this agent: it may be taken
            AppHost.servers().blink.visitorSay("v505", "hello");
            // Waits until the row shows the talking status, which comes from the visitor's
            // message.
            host.waitFor("talking shown", () -> "沟通中".equals(status(screen, "Visitor505")), 5000);
            // While the visitor is talking, the same button must now open the chat.
            swipeAction(row(screen, "Visitor505"), "沟通");
            host.waitForActivity(main, ChatActivity.class, 5000);
        } finally {
            web.setAuthority("1001", "inviting_visitor_chat", 1);
            web.setAuthority("1001", "initiate_direct_chat", 1);
        }
    }
}
