/*
 * Tests the visitor-card list against the local web server. VisitorCardEditRequest puts the cards
 * on the server, where they are keyed as siteId:bid, and the list is read back through its
 * adapter. The first test filters by site from a popup, searches by name, and saves a card edited
 * through the visitor detail and the card editor. The second test checks that a site picked during
 * a search keeps the search. It also checks that the editor refuses an empty name, a malformed
 * phone and a denied permission; for the last case it sets the account's name_card_manage
 * authority to -1 and later back to 1.
 */
package com.baidu.newbridge.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.requests.GetVisitorCardListRequest.GetVisitorCardListresponse.Data.Card;
import com.baidu.newbridge.requests.VisitorCardEditRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import localserver.WebState;

/** Job 17: the visitor cards, by site and by name, and a card edited from the list. */
@RunWith(RobolectricTestRunner.class)
public class MarkedVisitorActivityTest {

    /** The names of the cards the list shows. */
    static List<String> shown(ListView list) {
        List<String> names = new ArrayList<>();
        // Starts after the header views so only adapter items are read; every item past them must
        // be a Card, or the cast fails.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            names.add(((Card) list.getItemAtPosition(i)).name);
        }
        return names;
    }

    static void card(String bid, int siteId, String name) throws Exception {
        // Saves a card with an empty vid for visitor bid on site siteId; startRequest gets a null
        // callback, so callers wait on the server's cards map instead.
        new VisitorCardEditRequest(new JSONObject().put("bid", bid).put("siteId", siteId).put("vid", "")
                .put("card", new JSONObject().put("name", name))).startRequest(null);
    }

    /** Picks the site at this row of the site popup (0: every site). */
    static void site(AppHost host, MarkedVisitorActivity cards, int row) {
        // Opens the site popup, then clicks the given row in the latest popup window's list,
        // passing the row as both position and id.
        cards.findViewById(R.id.site_select).performClick();
        ((ListView) shadowOf(host.app).getLatestPopupWindow().getContentView()).performItemClick(null, row, row);
    }

    @Test
    public void cardsAreListedBySiteSearchedAndEdited() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        // The visitor whose card is later opened and edited enters on the same site, 11, as its
        // card.
        AppHost.servers().blink.visitorEnter(11, "v1701", "Visitor1701");
        card("v1701", 11, "张三");
        card("v1702", 12, "李四");
        // Only the second key is awaited; the list wait below then needs both names.
        host.waitFor("the cards on the server", () -> AppHost.servers().web.web.cards.containsKey("12:v1702"), 5000);

        MarkedVisitorActivity cards = (MarkedVisitorActivity) host.openSetting(main, R.id.card_manager);
        ListView list = cards.findViewById(R.id.list_mark);
        host.waitFor("the cards listed", () -> shown(list).containsAll(List.of("张三", "李四")), 5000);
        // Row 2 has to be site 12: the wait needs the site-12 card listed without the site-11 one.
        site(host, cards, 2);
        host.waitFor("site 12's cards", () -> shown(list).contains("李四") && !shown(list).contains("张三"), 5000);
        site(host, cards, 0);
        host.waitFor("every site's cards", () -> shown(list).containsAll(List.of("张三", "李四")), 5000);

        // Clicks the view at adapter position 0 before the search text is typed.
        list.getAdapter().getView(0, null, list).performClick();
        ((EditText) cards.findViewById(R.id.search_edittext)).setText("张");
        // Checked with no wait: the filter takes effect as soon as the text is set.
        assertEquals(List.of("张三"), shown(list));

        // the card opens the visitor's detail, whose editor saves it
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        VisitorDetailActivity detail = (VisitorDetailActivity) host.next(cards);
        detail.findViewById(R.id.visitor_edit).performClick();
        VisitorCardEditActivity edit = (VisitorCardEditActivity) host.next(detail);
        ((EditText) edit.findViewById(R.id.name)).setText("张三丰");
        ((EditText) edit.findViewById(R.id.phone)).setText("13812345678");
        edit.findViewById(R.id.msgtitrightlayout).performClick();
        host.waitFor("the card saved", edit::isFinishing, 5000);
        // The server keys cards as siteId:bid, so the edited card is found under 11 and v1701.
        WebState.Card saved = AppHost.servers().web.web.cards.get("11:v1701");
        assertEquals("张三丰", saved.name);
        assertEquals("13812345678", saved.tel);
        // The list shows the new name without any reload being triggered by the test.
        assertEquals(List.of("张三丰"), shown(list));
    }

    @Test
    public void theSearchHoldsAcrossSitesAndABadCardIsRefused() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        AppHost.servers().blink.visitorEnter(12, "v1704", "Visitor1704");
        card("v1703", 11, "王五");
        card("v1704", 12, "赵六");
        host.waitFor("the cards on the server", () -> AppHost.servers().web.web.cards.containsKey("12:v1704"), 5000);
        MarkedVisitorActivity cards = (MarkedVisitorActivity) host.openSetting(main, R.id.card_manager);
        ListView list = cards.findViewById(R.id.list_mark);
        host.waitFor("the cards listed", () -> shown(list).containsAll(List.of("王五", "赵六")), 5000);

        // a site picked while searching keeps the search
        list.getAdapter().getView(0, null, list).performClick();
        ((EditText) cards.findViewById(R.id.search_edittext)).setText("赵");
        // Keeps the first card item so the wait below can tell, by object identity, when the site
        // pick has put new items in the list.
        Object before = list.getItemAtPosition(list.getHeaderViewsCount());
        site(host, cards, 0);
        host.waitFor("the cards reloaded", () -> list.getItemAtPosition(list.getHeaderViewsCount()) != before, 5000);
        assertEquals(List.of("赵六"), shown(list));

        // the editor refuses an empty name, a malformed phone, and what the server denies
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        VisitorDetailActivity detail = (VisitorDetailActivity) host.next(cards);
        detail.findViewById(R.id.visitor_edit).performClick();
        VisitorCardEditActivity edit = (VisitorCardEditActivity) host.next(detail);
        String[][] refused = {{"", "", "名称不能为空"}, {"赵六", "12812345678", "电话号码格式不正确"},
                {"赵六", "13812345678", "您没有名片编辑的权限"}};
        String uid = AppHost.servers().state.accounts.get(AppHost.ACCOUNT).uid;
        // Denying the authority makes the server refuse the third input; the finally block sets it
        // back to 1 even when a wait fails, so later tests keep the permission.
        AppHost.servers().web.web.setAuthority(uid, "name_card_manage", -1);
        try {
            // Each input is typed and saved, and its refusal text must become the latest toast
            // within 5 s.
            for (String[] input : refused) {
                ((EditText) edit.findViewById(R.id.name)).setText(input[0]);
                ((EditText) edit.findViewById(R.id.phone)).setText(input[1]);
                edit.findViewById(R.id.msgtitrightlayout).performClick();
                host.waitFor(input[2], () -> input[2].equals(ShadowToast.getTextOfLatestToast()), 5000);
            }
        } finally {
            AppHost.servers().web.web.setAuthority(uid, "name_card_manage", 1);
        }
        // None of the refused saves reached the card: its phone stays empty, as card() created it
        // without one.
        assertEquals("", AppHost.servers().web.web.cards.get("12:v1704").tel);
    }
}
