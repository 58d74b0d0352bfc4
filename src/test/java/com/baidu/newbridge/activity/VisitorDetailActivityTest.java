/*
 * Tests the visitor detail screen opened from the online and left visitor lists. Visitors are
 * created through the local BLink server, and results are read back from ServerState and the web
 * server's WebState. The open helper logs in, adds a visitor and taps its row by area text, then
 * waits until the detail shows the visitor's IP as a sign that the data has loaded. The tests
 * check the displayed fields, invitations, blocking by id or IP, status changes and the card
 * editor's visibility. Blocks and authorities live on shared server state, so each test removes or
 * restores its changes before it ends.
 */
package com.baidu.newbridge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.client.bean.MsgDetailListBottomBean;
import com.baidu.newbridge.fragment.LeaveVisitorFragment;
import com.baidu.newbridge.view.CustomAlertDialog;
import com.baidu.newbridge.view.component.PtrListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import localserver.ServerState;
import localserver.WebState;

/** Job 10: a visitor's detail, opened from the online visitors: info, invite, block, card editor. */
@RunWith(RobolectricTestRunner.class)
public class VisitorDetailActivityTest {

    /**
     * Set at the start of each test, since helpers such as open rely on it.
     */
    private AppHost host;

    /** A visitor from the given area enters site 11 and the agent taps its row in the online list. */
    private VisitorDetailActivity open(String id, String area) throws Exception {
        MainTabActivity main = host.login();
        // The visitor's name is empty, so the row is found by its area text, which open passes to
        // tapRow.
        AppHost.servers().blink.visitorEnter(11, id, "", "10.0.0.7", area, "chairs");
        host.tapRow(((PtrListView) main.findViewById(R.id.listViewonlinevisitor)).getRefreshableView(), area);
        VisitorDetailActivity detail = host.waitForActivity(main, VisitorDetailActivity.class, 5000);
        // Waiting for the IP makes sure the detail has been filled in before any assertion runs.
        host.waitFor("the visitor's ip", () -> text(detail, R.id.visitor_detail).contains("10.0.0.7"), 5000);
        return detail;
    }

    private static String text(VisitorDetailActivity d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Opens the block dialog, ticks the given choices (check_id, check_ip) and presses block. */
    private static CustomAlertDialog block(VisitorDetailActivity d, int... checks) {
        // The title bar's right item opens the block dialog, which is then taken as the latest
        // dialog shown.
        d.findViewById(R.id.onlinevisitortitledetail).findViewById(R.id.msgtitrightlayout).performClick();
        CustomAlertDialog dialog = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        for (int c : checks) {
            dialog.findViewById(c).performClick();
        }
        // When no choice is ticked, pressing block shows a prompt and leaves the dialog open, as
        // the second test checks.
        dialog.positiveButton.performClick();
        return dialog;
    }

    @Test
    public void theDetailShowsInvitesBlocksAndOpensTheCard() throws Exception {
        host = new AppHost();
        VisitorDetailActivity d = open("d1", "北京");
        assertEquals("北京", text(d, R.id.visitor_name));
        assertEquals("访客ID：d1\nIP地址：10.0.0.7", text(d, R.id.visitor_detail));
        assertEquals("访问中", text(d, R.id.visitor_status));
        ListView items = d.findViewById(R.id.visitorlistdetail);
        // Row 5 of the detail list is the keyword entry; the visitor entered with the keyword
        // chairs.
        assertEquals("关键词", ((MsgDetailListBottomBean) items.getAdapter().getItem(5)).getTextLeft());
        assertEquals("chairs", ((MsgDetailListBottomBean) items.getAdapter().getItem(5)).getText());

        d.findViewById(R.id.linearyaoqing).performClick();
        ServerState.Visitor v = AppHost.servers().state.visitors.get("d1");
        // The invitation is checked first on the server, with inviter 1001, and then in the
        // displayed status.
        host.waitFor("invited on the server", () -> "1001".equals(v.invitedBy), 5000);
        host.waitFor("invited shown", () -> "邀请中".equals(text(d, R.id.visitor_status)), 5000);

        block(d, R.id.check_id);
        // The block is by id only, so the IP argument is null.
        host.waitFor("blocked on the server", () -> AppHost.servers().web.web.isBlocked(11, "d1", null), 5000);
        host.waitFor("told", () -> "访客已被屏蔽".equals(ShadowToast.getTextOfLatestToast()), 5000);

        d.findViewById(R.id.visitor_edit).performClick();
        VisitorCardEditActivity card = host.waitForActivity(d, VisitorCardEditActivity.class, 2000);
        // The editor gets the visitor id and site 11, both as strings.
        assertEquals("d1", card.getIntent().getStringExtra("id"));
        assertEquals("11", card.getIntent().getStringExtra("siteId"));
        // Removes this test's block under the state lock so later tests start with the visitor
        // unblocked.
        synchronized (AppHost.servers().state) {
            AppHost.servers().web.web.blocks.removeIf(b -> "d1".equals(b.bid));
        }
    }

    @Test
    public void aBlockNeedsAChoiceAndBlocksOnlyWhatWasChosen() throws Exception {
        host = new AppHost();
        VisitorDetailActivity d = open("d2", "上海");
        WebState web = AppHost.servers().web.web;
        // Counted before the refused attempt, so it can prove that nothing was added.
        int before = web.blocks.size();
        CustomAlertDialog dialog = block(d);
        assertEquals("请选择屏蔽类型", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // One app step gives a request, had one been sent, time to reach the server before the
        // count is compared.
        host.step();
        assertEquals(before, web.blocks.size());

        dialog.findViewById(R.id.check_ip).performClick();
        dialog.positiveButton.performClick();
        host.waitFor("the ip blocked", () -> web.isBlocked(11, null, "10.0.0.7"), 5000);
        // Only the IP was chosen, so the visitor's id must stay unblocked.
        assertFalse(web.isBlocked(11, "d2", null));
        synchronized (web.state) {
            web.blocks.removeIf(b -> "10.0.0.7".equals(b.ip));
        }
    }

    @Test
    public void aLeftVisitorWhoComesBackAndWritesCanBeChattedWith() throws Exception {
        host = new AppHost();
        MainTabActivity main = host.login();
        AppHost.servers().blink.visitorEnter(11, "d4", "", "10.0.0.8", "深圳", "desks");
        // The visitor leaves at once. It is then found in the left visitors tab's fragment, whose
        // list uses the same view id as the online list.
        AppHost.servers().blink.visitorLeave("d4");
        main.findViewById(R.id.offlinetab).performClick();
        host.step();
        Fragment left = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LeaveVisitorFragment).findFirst().get();
        host.tapRow(((PtrListView) left.getView().findViewById(R.id.listViewonlinevisitor)).getRefreshableView(), "深圳");
        VisitorDetailActivity d = host.waitForActivity(main, VisitorDetailActivity.class, 5000);
        assertEquals("已离开", text(d, R.id.visitor_status));

        // Entering again and writing must move the already open detail to the in-chat status
        // without reopening it.
        AppHost.servers().blink.visitorEnter(11, "d4", "", "10.0.0.8", "深圳", "desks");
        AppHost.servers().blink.visitorSay("d4", "hello");
        host.waitFor("in chat", () -> "沟通中".equals(text(d, R.id.visitor_status)), 5000);
        assertTrue("the chat button shows", d.findViewById(R.id.lineargoutong).isShown());
    }

    @Test
    public void aVisitorInChatOpensTheChatAndNoCardRightHidesTheEditor() throws Exception {
        host = new AppHost();
        // The card right is set to -1 before login so the detail is built without it. The finally
        // block restores 1 even if opening fails.
        AppHost.servers().web.web.setAuthority("1001", "name_card_manage", -1);
        VisitorDetailActivity d;
        try {
            d = open("d3", "广州");
        } finally {
            AppHost.servers().web.web.setAuthority("1001", "name_card_manage", 1);
        }
        assertEquals(View.GONE, d.findViewById(R.id.visitor_edit).getVisibility());
        d.findViewById(R.id.linearyaoqing).performClick();
        host.waitFor("invited", () -> "1001".equals(AppHost.servers().state.visitors.get("d3").invitedBy), 5000);
        AppHost.servers().blink.visitorAcceptInvite("d3");
        host.waitFor("in chat", () -> "沟通中".equals(text(d, R.id.visitor_status)), 5000);
        // Once the visitor is in chat, the invite button is disabled, and the chat button opens
        // ChatActivity with the visitor as fromId.
        assertFalse(d.findViewById(R.id.linearyaoqing).isEnabled());
        d.findViewById(R.id.lineargoutong).performClick();
        ChatActivity chat = host.waitForActivity(d, ChatActivity.class, 2000);
        assertEquals("d3", chat.getIntent().getStringExtra("fromId"));
    }
}
