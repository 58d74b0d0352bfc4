/*
 * Checks the map screens against the local servers, with the device location given by the
 * bridge.location system property that each test sets and the @After method clears. One test sends
 * a searched place from the map screen, then has the visitor send a location and opens its detail.
 * Another test taps a listed place right after a touch on the map ends. The last test tries a send
 * with the location at 0,0 and expects a refusal.
 */
package com.baidu.newbridge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.entity.Message;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 21: a place searched on the map reaches the visitor; a location the visitor sends shows. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @After
    public void noLocation() {
        // System properties outlive the test instance, so the location set by one test is cleared
        // here before the next test runs.
        System.clearProperty("bridge.location");
    }

    /**
     * True once any message to the visitor has type 4 and JSON content that holds a location type
     * and the given text; the caller passes a quoted name pair, so an alias that matches does not
     * count.
     */
    static boolean visitorGotLocation(String visitor, String name) {
        return AppHost.servers().state.messagesTo(visitor).stream()
                .anyMatch(m -> m.type == 4 && m.content.contains("\"type\":\"location\"") && m.content.contains(name));
    }

    @Test
    public void aSearchedPlaceIsSentAndAReceivedOneShows() throws Exception {
        // the device is at the Bund
        System.setProperty("bridge.location", "31.2456,121.4977");
        AppHost host = new AppHost();
        ChatActivity chat = host.openChat(host.login(), "v21");
        chat.findViewById(R.id.chatting_attach_btn).performClick();
        chat.findViewById(R.id.chat_input_location).performClick();
        MapActivity map = (MapActivity) host.next(chat);
        ListView places = map.findViewById(R.id.place_list);
        // The wait asks for more than one row, so a list that holds a single row does not pass.
        host.waitFor("the places near the device", () -> places.getCount() > 1, 5000);

        map.findViewById(R.id.search).performClick();
        MapSearchActivity search = (MapSearchActivity) host.next(map);
        ((EditText) search.findViewById(R.id.search_edittext)).setText("故宫");
        search.findViewById(R.id.search).performClick();
        ListView found = search.findViewById(R.id.search_listview);
        host.tapRow(found, "故宫博物院");
        // Returns from the search screen to the map screen; the chosen name is then checked in the
        // map's searchword field.
        FileTransferTest.back(search, map);
        host.waitFor("the place chosen", () -> "故宫博物院".contentEquals(((TextView) map.findViewById(R.id.searchword)).getText()), 5000);
        host.step();
        map.findViewById(R.id.map_title).findViewById(R.id.msgtitrightlayout).performClick();
        FileTransferTest.back(map, chat);
        host.waitFor("the location to the visitor", () -> visitorGotLocation("v21", "\"name\":\"故宫博物院\""), 10000);

        // The visitor sends a type-4 location with coordinates, alias and name; the wait below
        // finds its chat row through mapImageView and needs that row to carry a Message of type
        // 11.
        AppHost.servers().blink.visitorSay("v21", 4, "{\"type\":\"location\",\"x\":121.5065,\"y\":31.2454,"
                + "\"alias\":\"上海市浦东新区世纪大道1号\",\"name\":\"东方明珠\"}");
        host.waitFor("the location row", () -> ((Message) FileTransferTest.row(chat, R.id.mapImageView).getTag())
                .getMessageType() == 11, 10000);
        FileTransferTest.row(chat, R.id.mapImageView).performClick();
        // The detail screen opened from that row must show the alias as the position name and the
        // name as the title.
        MapDetailActivity detail = (MapDetailActivity) host.next(chat);
        assertEquals("上海市浦东新区世纪大道1号", ((TextView) detail.findViewById(R.id.position_name)).getText().toString());
        assertEquals("东方明珠", ((TextView) detail.findViewById(R.id.position_titile)).getText().toString());
    }

    @Test
    public void aPlaceStillShownAfterADragCanBeTapped() throws Exception {
        System.setProperty("bridge.location", "31.2456,121.4977");
        AppHost host = new AppHost();
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        ListView places = map.findViewById(R.id.place_list);
        host.waitFor("the places near the device", () -> AppHost.shownRow(places, "外滩") != null, 5000);

        // the finger that dragged the map lifts, and soon after taps a place the list shows
        long t = SystemClock.uptimeMillis();
        map.findViewById(R.id.bmapView).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        host.step();
        host.tapRow(places, "外滩");
        host.step();
        // The tapped row's place_select view must be visible, which shows the tap counted even
        // though it came right after the touch ended.
        assertEquals(View.VISIBLE, AppHost.shownRow(places, "外滩").findViewById(R.id.place_select).getVisibility());
    }

    @Test
    public void withoutAFixNothingIsSent() throws Exception {
        // no fix: the location service reports 0,0
        System.setProperty("bridge.location", "0,0");
        AppHost host = new AppHost();
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        // Five steps give the location service turns to report before the send is tried.
        for (int i = 0; i < 5; i++) {
            host.step();
        }
        map.findViewById(R.id.map_title).findViewById(R.id.msgtitrightlayout).performClick();
        assertEquals("网络错误，发送失败", ShadowToast.getTextOfLatestToast());
        // The map screen must still be open after the refused send.
        assertFalse(map.isFinishing());
    }
}
