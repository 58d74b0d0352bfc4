/*
 * Drives the messaging core end to end against the local servers after each test logs in through
 * AppHost. A handler registered on BlkUIEvent copies every message it gets into a list, and await
 * polls that list through AppHost.waitFor until an event of a given code with a matching payload
 * shows up. The tests then check the server's recorded state, such as the account's online flag,
 * token and delivered messages, or the UI that the event led to. Events are cleared before a wait
 * that must see only what follows.
 */
package com.baidu.blink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.blink.entity.BlkInitInfo;
import com.baidu.blink.entity.BlkIpAddr;
import com.baidu.blink.entity.BlkNtfMessage;
import com.baidu.blink.entity.BlkNtfVisitorStatus;
import com.baidu.blink.msg.ipc.BlkUIEvent;
import com.baidu.blink.msg.response.MessageRequestResponse;
import com.baidu.blink.net.Tunnel;
import com.baidu.blink.net.TunnelEventHandler;
import com.baidu.blink.utils.ConnectConfig;
import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.LoginActivity;
import com.baidu.newbridge.activity.MainTabActivity;
import com.baidu.newbridge.logic.ConversationLogic;
import com.baidu.newbridge.view.CustomAlertDialog;
import com.baidu.newbridge.view.component.PtrListView;

import org.apache.mina.core.session.DummySession;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import localserver.LocalServers;

/**
 * The messaging core as the app drives it (jobs 2 and 3), against the local servers, after a
 * login from LoginActivity. What the core tells the UI is recorded as BlkUIEvent's handlers get it.
 */
@RunWith(RobolectricTestRunner.class)
public class BlinkControlerTest {
    /**
     * await iterates this list while the handler may append to it; a copy-on-write list gives each
     * loop a fixed snapshot.
     */
    private final List<Message> events = new CopyOnWriteArrayList<>();
    private final Handler recorder = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The looper recycles a message once handleMessage returns, so a copy is stored.
            events.add(Message.obtain(msg));
        }
    };
    private AppHost host;
    private LocalServers servers;
    private MainTabActivity main;

    @Before
    public void logIn() throws Exception {
        host = new AppHost();
        servers = AppHost.servers();
        main = host.login();
        // Registered after login, so events from the login itself are not recorded.
        BlkUIEvent.getInstance().register(host.app, recorder);
    }

    @After
    public void stopRecording() {
        // BlkUIEvent outlives the test, so the recorder is taken off it to keep it from collecting
        // a later test's events.
        BlkUIEvent.getInstance().remove(recorder);
    }

    /** The first event of that kind whose payload passes the check. */
    private Message await(int what, Predicate<Object> payload) throws Exception {
        // A one-slot array lets the lambda hand back the match.
        Message[] found = new Message[1];
        host.waitFor("event " + what, () -> {
            for (Message m : events) {
                if (m.what == what && payload.test(m.obj)) {
                    found[0] = m;
                    return true;
                }
            }
            return false;
        }, 10000);
        return found[0];
    }

    private boolean online() {
        // The server's view of the logged-in account, not the app's.
        return servers.state.accounts.get(AppHost.ACCOUNT).online;
    }

    @Test
    public void visitorAndAgentExchangeMessages() throws Exception {
        // The servers live once per JVM, so a time-based name keeps this visitor apart from
        // earlier tests' visitors.
        String vid = "v" + System.nanoTime();
        servers.blink.visitorEnter(11, vid, "Visitor " + vid);
        // Matches only the status event whose account is this visitor.
        await(16388, o -> vid.equals(((BlkNtfVisitorStatus) o).getAccount().getUserName()));

        servers.blink.visitorSay(vid, "hello agent");
        // Filtering on the sender skips messages from other tests' visitors that may still arrive.
        BlkNtfMessage in = (BlkNtfMessage) await(20481,
                o -> vid.equals(((BlkNtfMessage) o).getMessageList().get(0).getFrom().getUserName())).obj;
        assertTrue(in.getMessageList().get(0).getContent().contains("hello agent"));
        // One incoming message should leave exactly one unread.
        host.waitFor("the conversation with 1 unread", () -> ConversationLogic.getInstance().getConversation(vid) != null
                && ConversationLogic.getInstance().getConversation(vid).unread == 1, 5000);

        // a reply as MessageLogic2 sends it
        long msgId = BlinkControler.getInstance().sendMessage("hello visitor", 0, vid, 4, 1, in.getSessionId(), 11,
                "", "");
        // The response is tied to this send by the msgId that sendMessage returned.
        await(20737, o -> ((MessageRequestResponse) o).getMsgId() == msgId);
        assertTrue(servers.state.messagesTo(vid).stream().anyMatch(m -> m.content.contains("hello visitor")));

        // read: the conversation is tapped in the recent chats
        main.findViewById(R.id.main_tab_commun).performClick();
        // Runs what the tab switch posted so the list is filled before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        host.tapRow(((PtrListView) main.findViewById(R.id.communlistview)).getRefreshableView(), "Visitor " + vid);
        // Opening the conversation must reset its unread count from 1 to 0.
        assertEquals(0, ConversationLogic.getInstance().getConversation(vid).unread);
    }

    @Test
    public void heartbeatsFlowAndADroppedConnectionComesBack() throws Exception {
        // the keep-alive job (every 90 s) sends the heartbeat
        int beats = servers.blink.heartbeats.get();
        host.waitFor("a heartbeat", () -> {
            // Each turn moves the clock 90 s; with AppHost's auto-scheduled alarms that fires the
            // keep-alive job.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
            return servers.blink.heartbeats.get() > beats;
        }, 15000);

        // Clears earlier events so that only a login after the drop counts.
        events.clear();
        servers.blink.drop(AppHost.ACCOUNT);
        // at once on the reset, or by the tunnel's 20 s watchdog
        host.waitFor("the login again", () -> events.stream().anyMatch(m -> m.what == -16777215), 25000);
        // The server must see the account online again after the reconnect.
        assertTrue(online());
    }

    @Test
    public void aSessionThatAReopenReplacedLeavesTheNewOneOpen() throws Exception {
        // its close is handled only after the new session is up
        new TunnelEventHandler().sessionClosed(new DummySession());
        // One turn lets the closed-session handling run before the checks.
        host.step();
        assertTrue(Tunnel.getInstance().isConnected());
        assertTrue(online());
    }

    @Test
    public void anInitThatIsRefusedLeavesTheServerAsItWas() {
        int port = ConnectConfig.getInstance().getServerPort();
        BlkIpAddr other = new BlkIpAddr();
        other.ip = ConnectConfig.getInstance().getServerAddress();
        // Same address, another port, so only the port tells the refused target apart.
        other.port = port + 1;
        BlkInitInfo info = BlkInitInfo.getDefault(Collections.singletonList(other));
        // a request timeout below the 2000 ms that init takes
        info.setReqTmo(1000);
        // -2 is the result this refused init is expected to return.
        assertEquals(-2L, BlinkControler.getInstance().init(info));
        // The configured port must still be the original one after the failed init.
        assertEquals(port, ConnectConfig.getInstance().getServerPort());
    }

    @Test
    public void aLoginElsewhereKicksOutWithTheDialog() throws Exception {
        // The token before the kick, to compare against later.
        String token = servers.state.accounts.get(AppHost.ACCOUNT).token;
        servers.blink.loginElsewhere(AppHost.ACCOUNT);
        // Any payload will do; only the event's code matters.
        await(-16777208, o -> true);
        host.waitFor("the kick-out dialog", () -> main.mKickOutDialog != null && main.mKickOutDialog.isShowing(), 5000);
        // the user reads the dialog: meanwhile nothing logs in
        host.userTypes();
        // An unchanged token shows that no login reached the server while the dialog was up.
        assertEquals(token, servers.state.accounts.get(AppHost.ACCOUNT).token);
        // log in again: the server gives this login a new token
        events.clear();
        ((CustomAlertDialog) main.mKickOutDialog).positiveButton.performClick();
        // Events were cleared just before the tap, so this matches only the new login.
        await(-16777215, o -> true);
        // A changed token proves the server saw a fresh login.
        assertNotEquals(token, servers.state.accounts.get(AppHost.ACCOUNT).token);

        // close
        servers.blink.loginElsewhere(AppHost.ACCOUNT);
        // The dialog field is already set from the first kick, so only its showing is awaited.
        host.waitFor("the kick-out dialog", () -> main.mKickOutDialog.isShowing(), 5000);
        ((CustomAlertDialog) main.mKickOutDialog).negativeButton.performClick();
        // Choosing the negative button must finish the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutReturnsToTheLoginScreen() throws Exception {
        main.findViewById(R.id.main_tab_setting).performClick();
        // Runs the tab switch's posted work before the logout row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.set_logout).performClick();
        ((CustomAlertDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        // The logout must reach the core's event stream before the screen change is checked.
        await(-16777199, o -> true);
        host.waitForActivity(main, LoginActivity.class, 10000);
        // The server must no longer see the account online.
        assertFalse(online());
    }
}
