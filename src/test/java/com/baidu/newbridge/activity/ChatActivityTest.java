/*
 * Exercises the chat screen end to end against the local servers. `chatWith` makes a simulated
 * visitor enter and speak, waits for the online list to show the talking status, and swipes that
 * row open into a `ChatActivity`. The tests then type and press send and check what reached the
 * visitor through `lastTo`, which reads the server's record. They also check what the chat shows
 * through `row` and `find`, which bind list rows and walk view trees. Other tests cut the network
 * through the connectivity shadows, kick the agent out so that unread messages pile up, push
 * console events, and serve images from the web server to count loaded image spans.
 */
package com.baidu.newbridge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.blink.application.BlinkInitControler;
import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.fragment.CommunFragmentTest;
import com.baidu.newbridge.fragment.OnlineVisitorFragmentTest;
import com.baidu.newbridge.view.CustomAlertDialog;
import com.baidu.newbridge.view.component.PtrListView;
import com.baidu.newbridge.view.imagespan.ImageWebSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import localserver.ServerState;
import localserver.WebState;

/** Job 8: chatting with a visitor. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /** What the agent sent the visitor last, as the server holds it. */
    static String lastTo(String visitor) {
        // Returns an empty string when nothing has been sent, so callers' `contains` checks are
        // simply false instead of throwing.
        List<ServerState.ChatMessage> l = AppHost.servers().state.messagesTo(visitor);
        return l.isEmpty() ? "" : l.get(l.size() - 1).content;
    }

    /** The first view under root, root included, that matches. */
    static View find(View root, Predicate<View> match) {
        // The search is depth-first: a parent is tested before its children, and the children are
        // tested in order.
        if (match.test(root)) {
            return root;
        }
        // The `instanceof` test in the loop condition ends the loop at once for leaf views.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Predicate<View> text(String text) {
        // Uses `contains`, not equality, so a row whose text is longer than the fragment still
        // matches.
        return v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text);
    }

    /** The newest row of the chat's list showing the given text, as the list binds it; null when none. */
    static View row(ChatActivity chat, String text) {
        ListView list = chat.findViewById(R.id.message_list);
        // Walks from the last position, so the newest matching row wins. Passing a null convert
        // view binds a fresh row for every adapter position, including rows scrolled off screen.
        for (int i = list.getCount() - 1; i >= 0; i--) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text(text)) != null) {
                return row;
            }
        }
        return null;
    }

    /** A visitor enters and writes; the agent takes the talking visitor with the swipe action "沟通". */
    static ChatActivity chatWith(AppHost host, MainTabActivity main, String visitor) throws Exception {
        // The display name comes from the id, for example "v801" gives "Visitor v801", which the
        // online list and the chat list lookups then search for.
        String name = "Visitor " + visitor;
        AppHost.servers().blink.visitorEnter(11, visitor, name, "", name, "");
        AppHost.servers().blink.visitorSay(visitor, "hello");
        View screen = main.findViewById(R.id.main_tab_container);
        // The swipe is taken only after the row shows the talking status, because the action is
        // found on that row.
        host.waitFor("talking", () -> "沟通中".equals(OnlineVisitorFragmentTest.status(screen, name)), 5000);
        OnlineVisitorFragmentTest.swipeAction(OnlineVisitorFragmentTest.row(screen, name), "沟通");
        // Waits for the `ChatActivity` that the swipe starts from the main screen.
        return host.waitForActivity(main, ChatActivity.class, 5000);
    }

    private static void send(AppHost host, ChatActivity chat) throws Exception {
        chat.findViewById(R.id.chatting_send_btn).performClick();
        // Stepping after the click lets the main looper run the send before the test checks its
        // result.
        host.step();
    }

    @Test
    public void theAgentAnswersWithTextSmileyAndPhrase() throws Exception {
        AppHost host = new AppHost();
        WebState.Phrase phrase = new WebState.Phrase();
        phrase.id = 801;
        phrase.eid = 77;
        phrase.type = 1;
        phrase.owner = "1001";
        // Title and content are the same string, so tapping the row by its title and checking the
        // visitor's text by its content refer to one phrase.
        phrase.title = phrase.content = "稍等，马上为您查询";
        // The phrase is added under the state lock and before login, so the chat's phrase list can
        // load it.
        synchronized (AppHost.servers().state) {
            AppHost.servers().web.web.phrases.add(phrase);
        }
        MainTabActivity main = host.login();
        ChatActivity chat = chatWith(host, main, "v801");
        // Waiting for the visitor's hello ensures the chat has loaded before the agent types.
        host.waitFor("the visitor's hello", () -> row(chat, "hello") != null, 5000);

        ((EditText) chat.findViewById(R.id.chatting_content_et)).setText("hi there");
        send(host, chat);
        host.waitFor("the text at the visitor", () -> lastTo("v801").contains("hi there"), 5000);

        chat.findViewById(R.id.chatting_attach_btn).performClick();
        host.step();
        chat.findViewById(R.id.chat_input_emoji).performClick();
        // The smiley grid is found inside the panel by its type and waited for, since it appears
        // only after the emoji button is pressed.
        host.waitFor("the smileys", () -> find(chat.findViewById(R.id.panel), v -> v instanceof GridView) != null, 2000);
        GridView faces = (GridView) find(chat.findViewById(R.id.panel), v -> v instanceof GridView);
        View face = faces.getChildAt(0);
        // Taps the first face through its adapter position. The check below looks for
        // "data-face-id" in the text the visitor received.
        faces.performItemClick(face, faces.getPositionForView(face), 0);
        send(host, chat);
        host.waitFor("the smiley at the visitor", () -> lastTo("v801").contains("data-face-id"), 5000);

        chat.findViewById(R.id.chatting_quick_response).performClick();
        // Waits until the list exists and holds more than one row before tapping into it.
        host.waitFor("the phrase listed", () -> chat.findViewById(R.id.code_list) != null
                && ((ListView) chat.findViewById(R.id.code_list)).getCount() > 1, 5000);
        ListView phrases = chat.findViewById(R.id.code_list);
        // the group "未分组" opens, then the phrase goes into the input
        host.tapRow(phrases, "未分组");
        host.tapRow(phrases, phrase.title);
        send(host, chat);
        host.waitFor("the phrase at the visitor", () -> lastTo("v801").contains(phrase.content), 5000);
    }

    @Test
    public void whatTheVisitorWroteWhileTheAgentWasAwayLoads() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        // Backing out of the chat leaves the agent on the main screen, so later messages count as
        // unread.
        chatWith(host, main, "v803").onBackPressed();
        // the agent logs in on another device, and the visitor writes on while this one is sent off
        AppHost.servers().blink.loginElsewhere(AppHost.ACCOUNT);
        // The visitor writes only after the kick-out dialog is showing, so both lines arrive while
        // this device is signed off.
        host.waitFor("the kick-out dialog", () -> kickOutDialog() != null && kickOutDialog().isShowing(), 5000);
        AppHost.servers().blink.visitorSay("v803", "are you there?");
        AppHost.servers().blink.visitorSay("v803", "hello?");
        ((CustomAlertDialog) kickOutDialog()).positiveButton.performClick();

        main.findViewById(R.id.main_tab_commun).performClick();
        host.step();
        // The entry pairs the name with the unread count, here 2 for the two lines written while
        // the agent was away.
        host.waitFor("2 unread", () -> CommunFragmentTest.rows(main).contains("Visitor v803:2"), 10000);
        host.tapRow(((PtrListView) main.findViewById(R.id.communlistview)).getRefreshableView(), "Visitor v803");
        ChatActivity chat = host.waitForActivity(main, ChatActivity.class, 5000);
        host.waitFor("both messages", () -> row(chat, "are you there?") != null && row(chat, "hello?") != null, 5000);
    }

    private static Dialog kickOutDialog() {
        // Read again on every call, because the top activity changes while the test runs.
        return ((BaseFragActivity) BaseFragActivity.getTopActivity()).mKickOutDialog;
    }

    /** Turns the network off or on, as the app and its messaging core see it. */
    private static void network(AppHost host, boolean on) {
        // The app context and the messaging core's context each get their own
        // `ConnectivityManager` shadowed to the same state, so both see the network as off or on
        // together.
        for (Context c : new Context[] {host.app, BlinkInitControler.context}) {
            shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                    ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                            ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        }
    }

    @Test
    public void aFailedSendCanBeResent() throws Exception {
        AppHost host = new AppHost();
        ChatActivity chat = chatWith(host, host.login(), "v804");
        network(host, false);
        ((EditText) chat.findViewById(R.id.chatting_content_et)).setText("lost words");
        send(host, chat);
        // no answer within the 25 s the app waits: the send failed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertEquals(View.VISIBLE, row(chat, "lost words").findViewById(R.id.chat_item_right_send_failure).getVisibility());
        // The server never received the text, so the failure marker reflects a real loss.
        assertFalse(lastTo("v804").contains("lost words"));

        network(host, true);
        // With the network back, tapping the failure marker on the same row sends the text again.
        row(chat, "lost words").findViewById(R.id.chat_item_right_send_failure).performClick();
        host.waitFor("the resent text at the visitor", () -> lastTo("v804").contains("lost words"), 5000);
    }

    @Test
    public void contentTheCheckRejectsIsRefusedWithItsTip() throws Exception {
        AppHost host = new AppHost();
        // The two words are registered with different second arguments. The test expects the first
        // to be refused with a tip and the second to be delivered.
        AppHost.servers().web.web.addRiskWord("违禁品", 0, 1);
        AppHost.servers().web.web.addRiskWord("优惠券", 1, 1);
        ChatActivity chat = chatWith(host, host.login(), "v805");
        ((EditText) chat.findViewById(R.id.chatting_content_et)).setText("出售违禁品");
        send(host, chat);
        // The tip is searched for inside the refused message's own row, not anywhere in the list.
        host.waitFor("the tip", () -> row(chat, "出售违禁品") != null && find(row(chat, "出售违禁品"), text("含有敏感词")) != null, 5000);
        // an advertisement the filter catches still goes out
        ((EditText) chat.findViewById(R.id.chatting_content_et)).setText("领优惠券");
        send(host, chat);
        host.waitFor("the advertisement at the visitor", () -> lastTo("v805").contains("领优惠券"), 5000);
        // No message to this visitor may contain the refused word at all.
        for (ServerState.ChatMessage m : AppHost.servers().state.messagesTo("v805")) {
            assertFalse(m.content.contains("违禁品"));
        }
    }

    @Test
    public void aChatEndedElsewhereSaysByeAndShowsTheHint() throws Exception {
        AppHost host = new AppHost();
        ChatActivity chat = chatWith(host, host.login(), "v806");
        // The session id is read before the chat ends, so the server's session record can be
        // checked afterwards.
        String session = AppHost.servers().state.visitors.get("v806").sessionId;
        // the web console ends the chat: the server tells the app, which says bye
        AppHost.servers().blink.pushWebMessage(77,
                "{\"type\":20,\"tag\":2,\"content\":\"{\\\"bid\\\":\\\"v806\\\",\\\"hint\\\":\\\"会话已结束\\\"}\"}");
        // The session counts as ended once its end time is above zero.
        host.waitFor("the session ended", () -> AppHost.servers().state.sessions.get(session).end > 0, 5000);
        host.waitFor("the hint", () -> row(chat, "会话已结束") != null, 5000);
    }

    @Test
    public void theUnreadTipLoadsTheEarlierMessages() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        chatWith(host, main, "v807").onBackPressed();
        // more than a screen of messages comes in while the agent is on the main screen
        for (int i = 1; i <= 15; i++) {
            // The "%02d" padding gives "msg 01" through "msg 15", so the fragment "msg 01" matches
            // only the first message, while "msg 1" would also match "msg 10" to "msg 15".
            AppHost.servers().blink.visitorSay("v807", String.format("msg %02d", i));
            host.step();
        }
        main.findViewById(R.id.main_tab_commun).performClick();
        host.step();
        host.waitFor("15 unread", () -> CommunFragmentTest.rows(main).contains("Visitor v807:15"), 10000);
        host.tapRow(((PtrListView) main.findViewById(R.id.communlistview)).getRefreshableView(), "Visitor v807");
        ChatActivity chat = host.waitForActivity(main, ChatActivity.class, 5000);
        View tip = chat.findViewById(R.id.chat_unread_message_tip_ll);
        host.waitFor("the unread tip", tip::isShown, 5000);
        // `row` binds every adapter position, so null here means the first message is not yet in
        // the adapter at all, not merely scrolled off screen.
        assertNull(row(chat, "msg 01"));
        // the tip takes the agent up to the first of the unread messages
        tip.performClick();
        ListView list = chat.findViewById(R.id.message_list);
        // `shownRow` looks only at rows on screen, so this proves the tip scrolled to the first
        // unread message.
        host.waitFor("the first unread message on screen", () -> AppHost.shownRow(list, "msg 01") != null, 5000);
    }

    @Test
    public void anEntityTheVisitorTypedShowsAsTyped() throws Exception {
        AppHost host = new AppHost();
        ChatActivity chat = chatWith(host, host.login(), "v808");
        // the visitor types "1 &lt; 2 in html", which the web page sends escaped
        AppHost.servers().blink.visitorSay("v808", "1 &amp;lt; 2 in html");
        host.waitFor("the visitor's line", () -> row(chat, "in html") != null, 5000);
        assertEquals("1 &lt; 2 in html", ((TextView) find(row(chat, "in html"), text("in html"))).getText().toString());
    }

    @Test
    public void aLineWithAnImageKeepsItsCase() throws Exception {
        AppHost host = new AppHost();
        ChatActivity chat = chatWith(host, host.login(), "v810");
        AppHost.servers().blink.visitorSay("v810", "<p>Hello World<img data-bcsname=\"Pic-810\"/></p>");
        // The lookup uses "orld", which matches whatever case the W has, so the exact comparison
        // below is what checks the case; the image tag adds no text.
        host.waitFor("the visitor's line", () -> row(chat, "orld") != null, 5000);
        assertEquals("Hello World", ((TextView) find(row(chat, "orld"), text("orld"))).getText().toString());
    }

    /** The web image spans of a view's text; none when it shows no text. */
    static ImageWebSpan[] webImages(View v) {
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        // Views without text and plain strings without spans both yield an empty array.
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ImageWebSpan.class) : new ImageWebSpan[0];
    }

    /** How many web images the chat's shown rows show loaded at the given width, not as the loading placeholder. */
    static int loadedWebImages(ChatActivity chat, int width) {
        ListView list = chat.findViewById(R.id.message_list);
        int n = 0;
        // `getChildCount` covers only rows currently on screen, unlike `row`.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only the first view in each row that holds web image spans is counted.
            View tv = find(list.getChildAt(i), v -> webImages(v).length > 0);
            for (ImageWebSpan span : tv == null ? new ImageWebSpan[0] : webImages(tv)) {
                Drawable d = span.getDrawable();
                // Counts only bitmaps of the expected width, so a placeholder of another type or
                // size is not counted; for example, 60 matches the 60x50 PNG served below.
                if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == width) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void aWebImageSentTwiceShowsInBothRows() throws Exception {
        AppHost host = new AppHost();
        ChatActivity chat = chatWith(host, host.login(), "v809");
        AppHost.servers().web.web.putFile("pic-809", FileTransferTest.png(60, 50));
        // The URL uses the web server's actual port, so it points at the file stored just above.
        String img = "<img src=\"https://127.0.0.1:" + AppHost.servers().web.getPort() + "/download/pic-809/1/1/4\">";
        AppHost.servers().blink.visitorSay("v809", "look " + img);
        host.waitFor("the image shown", () -> loadedWebImages(chat, 60) == 1, 10000);
        AppHost.servers().blink.visitorSay("v809", "again " + img);
        // The count must reach exactly 2, with the same URL loaded into the newer row as well.
        host.waitFor("the image shown in both rows", () -> row(chat, "again") != null && loadedWebImages(chat, 60) == 2, 10000);
    }
}
