/*
 * Exercises the left-messages tab and the detail screen it opens. The local web server's
 * leftMessages list is both the data the app loads and the place where its changes are checked.
 * open builds a fresh AppHost, replaces the server's messages with the given ones, logs in, opens
 * the tab and waits until every message is listed. The fields it sets are then used by detail,
 * mark and the tests. detail taps a row and waits for the detail screen, pull scrolls and drags
 * that screen to page between messages, mark picks a handling state from its bottom menu, and
 * state reads the shown state back.
 */
package com.baidu.newbridge.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.MainTabActivity;
import com.baidu.newbridge.activity.MsgDetailsActivity;
import com.baidu.newbridge.entity.MsgListItemEntity;
import com.baidu.newbridge.view.CustomAlertDialog;
import com.baidu.newbridge.view.component.PtrListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import localserver.WebState;

/** Job 11: left messages, listed by state, opened, paged, handled and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MessageListFragmentTest {

    /**
     * The host, web and main fields are set by open, so detail, mark and each test need open to
     * have run first.
     */
    private AppHost host;
    private WebState web;
    private MainTabActivity main;

    /** Only the given messages are on the server, the last one newest; the messages tab is open. */
    private ListView open(String... contents) throws Exception {
        host = new AppHost();
        web = AppHost.servers().web.web;
        synchronized (web.state) {
            // Clearing under the state lock removes any messages already on the server before the
            // given ones are added.
            web.leftMessages.clear();
        }
        for (String c : contents) {
            // Each message is left on site 11 with no visitor id. The last one added is the
            // newest, so the list shows them in reverse order.
            web.leaveMessage(11, null, "name of " + c, "13800000000", "a@x", c);
        }
        main = host.login();
        main.findViewById(R.id.main_tab_message).performClick();
        host.step();
        ListView list = ((PtrListView) main.findViewById(R.id.msglistview)).getRefreshableView();
        // Waits up to 10 s until there is one message row for each content given.
        host.waitFor("the messages", () -> rows(list).size() == contents.length, 10000);
        return list;
    }

    private static List<String> rows(ListView list) {
        List<String> r = new ArrayList<>();
        // Before the first load the adapter may be null, which gives an empty list. Items that are
        // not MsgListItemEntity, such as spacer items, are skipped.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof MsgListItemEntity) {
                r.add(((MsgListItemEntity) list.getAdapter().getItem(i)).content);
            }
        }
        return r;
    }

    /** Taps the row of the message with the given content, where a finger lands, and shows its detail. */
    private MsgDetailsActivity detail(ListView list, String content) throws Exception {
        host.tapRow(list, content);
        MsgDetailsActivity d = host.waitForActivity(main, MsgDetailsActivity.class, 5000);
        // Idling the main looper for 600 ms of clock lets the detail's posted work run before the
        // screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return d;
    }

    /** The user drags the message down (previous) or, scrolled to its end, up (next). */
    private static void pull(MsgDetailsActivity d, boolean next) {
        ScrollView sv = d.findViewById(R.id.scroall);
        // To go to the next message the scroll view is moved to its end, which is the child's
        // height minus the viewport height. To go back it is moved to the top.
        sv.scrollTo(0, next ? sv.getChildAt(0).getMeasuredHeight() - sv.getHeight() : 0);
        View v = d.findViewById(R.id.pull_refresh_scrollview);
        // A drag from y 350 to 50 pulls up, and one from 50 to 350 pulls down.
        AppHost.drag(v, next ? 350 : 50, next ? 50 : 350);
    }

    /** Picks a handling state from the bottom bar's menu: 1 solved, 2 contacted. */
    private void mark(MsgDetailsActivity d, int item) {
        d.findViewById(R.id.msg_detail_bottom).performClick();
        // The popup appears only after posted work runs, so the looper is idled before its items
        // are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((ViewGroup) shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.id_arcmenu2))
                .getChildAt(item).performClick();
        // This further idle lets the chosen state's request go out and the menu close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static String state(MsgDetailsActivity d) {
        // The handling state shows as the text in the centre of the bottom bar.
        return d.getBottomView().getMsgDetailBottomCenterText().getText().toString();
    }

    @Test
    public void aMessageIsOpenedPagedHandledAndDeleted() throws Exception {
        // The messages were left in this order, so the newest, "send a quote", is listed first.
        ListView list = open("call me", "send a quote");
        assertEquals(List.of("send a quote", "call me"), rows(list));
        MsgDetailsActivity second = detail(list, "call me");
        assertEquals("call me", second.getCurrentEntity().content);
        // The first detail is closed so that only one detail screen is open when the next row is
        // tapped.
        second.finish();
        MsgDetailsActivity d = detail(list, "send a quote");
        assertEquals("send a quote", d.getCurrentEntity().content);
        // Paging forward from the newest message shows the older one in the same screen.
        pull(d, true);
        assertEquals("call me", d.getCurrentEntity().content);

        // Item 2 marks the message now shown, "call me", as contacted. The server stores that as
        // dispose 1 on the first message left, at index 0.
        mark(d, 2);
        host.waitFor("contacted shown", () -> "已联系".equals(state(d)), 5000);
        assertEquals(1, web.leftMessages.get(0).dispose);

        // The title's right image asks to delete, and the positive button of the confirm dialog
        // sends the delete.
        d.findViewById(R.id.msg_detail_title).findViewById(R.id.msgtitlerightimg).performClick();
        ((CustomAlertDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        // The server's list shrinking from two messages to one shows that the delete reached it.
        host.waitFor("deleted on the server", () -> web.leftMessages.size() == 1, 5000);
        host.waitFor("the detail closed", d::isFinishing, 5000);
        // the row of the message shown last goes, not the one first opened
        assertEquals(List.of("send a quote"), rows(list));
    }

    @Test
    public void aStateListsItsMessagesAndPagingStopsAtItsEnds() throws Exception {
        ListView list = open("new one", "contacted one", "contacted two");
        // These two are set to contacted on the server only, so the app sees them as contacted
        // only after the filtered reload.
        web.leftMessages.get(1).dispose = 1;
        web.leftMessages.get(2).dispose = 1;
        // The title's right part opens the state filter. List item 4 is the filter for contacted
        // messages, as the wait below checks.
        main.findViewById(R.id.msgtitlelayout).findViewById(R.id.msgtitrightlayout).performClick();
        shadowOf((ListView) shadowOf(host.app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.msg_select_list)).performItemClick(4);
        // Only the two contacted messages are listed, newest first.
        host.waitFor("the contacted ones", () -> rows(list).equals(List.of("contacted two", "contacted one")), 5000);

        MsgDetailsActivity d = detail(list, "contacted two");
        // Pulling back from the first message of the filtered list does not move and shows a
        // toast.
        pull(d, false);
        assertEquals("已经是第一条了", ShadowToast.getTextOfLatestToast());
        pull(d, true);
        // The first forward pull reaches the second and last message, and this second pull tries
        // to go past it and shows a toast.
        pull(d, true);
        assertEquals("已经是最后一条", ShadowToast.getTextOfLatestToast());
        assertEquals("contacted one", d.getCurrentEntity().content);

        // solved, it leaves the list of contacted ones
        mark(d, 1);
        // On the server, solved is stored as dispose 4.
        host.waitFor("solved on the server", () -> web.leftMessages.get(1).dispose == 4, 5000);
        // The contacted filter drops the solved message from the list.
        host.waitFor("gone from the list", () -> rows(list).equals(List.of("contacted two")), 5000);

        // a message deleted meanwhile elsewhere: the server's refusal shows and the state stays
        web.leftMessages.remove(1);
        mark(d, 2);
        host.waitFor("the refusal", () -> "留言不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The shown state is still the solved one set earlier.
        assertEquals("已解决", state(d));
    }

    @Test
    public void pagingKeepsTheDetailWholeSize() throws Exception {
        ListView list = open("call me", "send a quote");
        MsgDetailsActivity d = detail(list, "send a quote");
        // linearall wraps the detail's content, and its height before paging is the reference
        // size.
        View content = d.findViewById(R.id.linearall);
        int height = content.getHeight();
        // to the next message and back, each laid out in full again
        pull(d, true);
        pull(d, false);
        // Idling lets the layout of the page returned to finish before its height is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("send a quote", d.getCurrentEntity().content);
        assertEquals(height, content.getHeight());
    }
}
