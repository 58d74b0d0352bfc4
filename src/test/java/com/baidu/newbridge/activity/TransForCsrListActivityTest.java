/*
 * Exercises handing visitor chats between colleagues, through the real app and the local BLink and
 * web servers. OtherAgent simulates a second agent on its own raw socket. Each test logs the app
 * in and creates a visitor with the server helpers. It then drives the transfer list or the
 * incoming request dialog while the simulated agent sends protobuf commands or answers. Results
 * are checked in ServerState, through which party holds the session right, and in the chat's
 * message list. The agent2 field is shared with the @After hook, which closes its socket so the
 * next test starts without that connection.
 */
package com.baidu.newbridge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.blink.model.User;
import com.baidu.blink.msg.command.LoginCommand;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkCompressStatus;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.blink.msg.protocol.BLinkPacket;
import com.baidu.blink.msg.protocol.BLinkPacketHeader;
import com.baidu.blink.msg.protocol.Message;
import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.entity.CsrEntity;
import com.baidu.newbridge.view.CustomAlertDialog;
import com.baidu.newbridge.view.component.PtrListView;
import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.login_protocol.nano.Login;
import com.baidu.protol.sess.nano.SessBody;
import com.google.protobuf.nano.MessageNano;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.DataInputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.ServerState;

/** Job 9: a chat transferred to a colleague, one taken over from a colleague, a colleague joining. */
@RunWith(RobolectricTestRunner.class)
public class TransForCsrListActivityTest {
    /**
     * Received types are computed as msgType << 12 | cmd, so this is the msgType part for 4;
     * adding a command gives, for example, 4 << 12 | 0x2a = 16384 + 42 = 16426.
     */
    private static final int FORWARD = 4 << 12;

    /** agent2 on a BLink connection of its own, logged in with the app's login command. */
    static class OtherAgent {
        final Socket socket;
        /** {packet type (msgType << 12 | cmd), body} as received. */
        final List<Object[]> received = new CopyOnWriteArrayList<>();

        /**
         * Defaults to ACCOUNT2; body() signs commands as uid 1002, which the tests then expect as
         * the receiver after this colleague takes a chat.
         */
        OtherAgent(AppHost host, int status) throws Exception {
            this(host, status, AppHost.servers().state.accounts.get(AppHost.ACCOUNT2));
        }

        /** Another colleague of the server's, the same way. */
        OtherAgent(AppHost host, int status, ServerState.Account a) throws Exception {
            socket = new Socket("127.0.0.1", AppHost.servers().blink.getPort());
            // The server account's credentials are copied into the app's own User model, so
            // LoginCommand builds the same login packet the app itself would send.
            User u = new User();
            u.account = a.account;
            u.password = a.password;
            u.uid = a.uid;
            u.eid = a.eid;
            // The constructor later waits for this exact status; the tests pass 0 for a ready
            // colleague and 1 for a busy one.
            u.userStatus = status;
            socket.getOutputStream().write(new LoginCommand(u).getPacket().getBytes());
            // Each packet is a 40-byte header followed by a body whose length is the int at header
            // offset 12. The short at offset 10 is the type, masked with 0xFFFF so it compares as
            // an unsigned value. The loop runs until the socket closes, and the resulting
            // exception ends the thread without a report.
            Thread t = new Thread(() -> {
                try {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    byte[] h = new byte[40];
                    while (true) {
                        in.readFully(h);
                        byte[] body = new byte[ByteBuffer.wrap(h).getInt(12)];
                        in.readFully(body);
                        received.add(new Object[] {ByteBuffer.wrap(h).getShort(10) & 0xFFFF, body});
                    }
                } catch (Exception ignored) {
                }
            });
            // A daemon thread, so a reader still blocked on the socket cannot keep the JVM
            // running.
            t.setDaemon(true);
            t.start();
            // Waits until the server records the account as online with the requested status, then
            // lets the app advance one step before the test goes on.
            host.waitFor(a.account + " online", () -> a.online && a.status == status, 5000);
            host.step();
        }

        void send(BLinkCmdType cmd, MessageNano body) throws Exception {
            // Every command goes out as MSG_REQUEST with 77 in the header and compress status 0;
            // body() uses the same 77 as eid.
            BLinkPacketHeader head = new BLinkPacketHeader(77, BLinkMsgType.MSG_REQUEST, cmd, BLinkCompressStatus.getInstance(0));
            socket.getOutputStream().write(new BLinkPacket(head, new Message(MessageNano.toByteArray(body))).getBytes());
        }

        /** The session body of the last packet of the given type, or null. */
        SessBody.MsgBody last(int type) {
            // Scans from the newest entry, so a type that arrived several times yields its latest
            // body. The copy-on-write list can be read safely while the reader thread appends.
            for (int i = received.size() - 1; i >= 0; i--) {
                if ((int) received.get(i)[0] == type) {
                    try {
                        return SessBody.MsgBody.parseFrom((byte[]) received.get(i)[1]);
                    } catch (Exception e) {
                        // A body that does not parse fails the test loudly instead of looking like
                        // a packet that never arrived.
                        throw new IllegalStateException(e);
                    }
                }
            }
            return null;
        }
    }

    /**
     * Set by each test that needs the colleague; the third colleague in the last test is a local
     * and is closed in that test's own finally block.
     */
    private OtherAgent agent2;

    @After
    public void logOutAgent2() throws Exception {
        if (agent2 != null) {
            agent2.socket.close();
        }
    }

    private static CgTypes.User user(String id) {
        // The id is sent as the string's bytes, for example "1002" becomes four bytes.
        CgTypes.User u = new CgTypes.User();
        u.id = id.getBytes();
        return u;
    }

    /** A session command of agent2 to an agent (0) or a visitor (1). */
    private static SessBody.MsgBody body(String to, int toType, String sid) {
        // The sender is always uid 1002 on site 11 with eid 77. A null sid leaves the session id
        // unset, as for an invitation sent before a session exists.
        SessBody.MsgBody b = new SessBody.MsgBody();
        b.from = user("1002");
        b.to = user(to);
        b.setTotype(toType);
        b.siteid = 11;
        b.eid = 77;
        if (sid != null) {
            b.setSessionid(sid.getBytes());
        }
        return b;
    }

    private static String sessionOf(String visitor) {
        // Reads under the state's monitor, the same lock the tests take when they edit the state.
        synchronized (AppHost.servers().state) {
            return AppHost.servers().state.visitors.get(visitor).sessionId;
        }
    }

    /** The uid holding the session's send/receive right. */
    private static String receiver(String sid) {
        // A right value of 0 marks the holder. If no party holds it, null is returned, which the
        // waitFor conditions treat as not yet.
        synchronized (AppHost.servers().state) {
            for (ServerState.Party p : AppHost.servers().state.sessions.get(sid).parties) {
                if (p.right == 0) {
                    return p.uid;
                }
            }
            return null;
        }
    }

    /** Whether the chat shows a message containing the text. */
    private static boolean shows(ChatActivity chat, String text) {
        ListView list = chat.findViewById(R.id.message_list);
        // Each row's view is built through the adapter instead of read from the visible list, so
        // rows that are off screen are checked too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (contains(list.getAdapter().getView(i, null, list), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(View v, String text) {
        // Depth-first search: a TextView matches on a substring, a ViewGroup is searched child by
        // child, and any other view never matches.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (contains(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The agent's chat with a visitor who accepted the agent's invitation, opened from the recent chats. */
    private static ChatActivity chat(AppHost host, String visitor) throws Exception {
        MainTabActivity main = host.login();
        // Records the agent's uid 1001 as the inviter on the server's visitor before the chat is
        // opened from the recent chats.
        AppHost.servers().blink.visitorEnter(11, visitor, "Visitor " + visitor).invitedBy = "1001";
        return host.openChat(main, visitor);
    }

    /** The chat's title menu, "transfer": the list of colleagues who can take the visitor. */
    private static TransForCsrListActivity transferList(AppHost host, ChatActivity chat) throws Exception {
        chat.findViewById(R.id.title_bar).findViewById(R.id.msgtitrightlayout).performClick();
        // Runs pending main-looper work so that the title menu's popup exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.trans).performClick();
        // Waits up to 3000 ms for the chat to start the transfer list, then for its loading bar to
        // disappear once the colleagues are loaded.
        TransForCsrListActivity list = host.waitForActivity(chat, TransForCsrListActivity.class, 3000);
        host.waitFor("the list loaded", () -> list.findViewById(R.id.baidu_progressbar_comlanguage).getVisibility() == View.GONE, 5000);
        return list;
    }

    /** Picks the only colleague listed and confirms; agent2 receives the request. */
    private SessBody.MsgBody transfer(AppHost host, TransForCsrListActivity list) throws Exception {
        ListView csrs = list.findViewById(R.id.code_list);
        // With agent2 ready, the list must hold exactly one row, and its name must be ACCOUNT2.
        assertEquals(1, csrs.getAdapter().getCount());
        assertEquals(AppHost.ACCOUNT2, ((CsrEntity) csrs.getAdapter().getItem(0)).name);
        shadowOf(csrs).performItemClick(0);
        list.findViewById(R.id.title_bar).findViewById(R.id.msgtitrightlayout).performClick();
        // Returns only once agent2 has received the request packet of type FORWARD | 0x2a.
        host.waitFor("the request at agent2", () -> agent2.last(FORWARD | 0x2a) != null, 5000);
        return agent2.last(FORWARD | 0x2a);
    }

    /** agent2 answers the request: 0 takes the visitor, 2 refuses. */
    private void answer(SessBody.MsgBody ask, int action) throws Exception {
        // The reply goes to the app's agent 1001 and carries the session id taken from the
        // request.
        SessBody.MsgBody reply = body("1001", 0, new String(ask.getSessionid()));
        reply.setJoinAction(action);
        agent2.send(BLinkCmdType.CMD_JOIN_REPLY, reply);
    }

    @Test
    public void aChatIsTransferredToAReadyColleague() throws Exception {
        AppHost host = new AppHost();
        ChatActivity chat = chat(host, "t1");
        agent2 = new OtherAgent(host, 0);
        SessBody.MsgBody ask = transfer(host, transferList(host, chat));
        String sid = sessionOf("t1");
        // The request must name the visitor's current session on the server.
        assertEquals(sid, new String(ask.getSessionid()));
        answer(ask, 0);
        // First the server must move the session right to 1002, then the chat must show the
        // acceptance.
        host.waitFor("agent2 receives the visitor", () -> "1002".equals(receiver(sid)), 5000);
        host.waitFor("the agent is told", () -> shows(chat, "访客转移被Agent Two接受"), 5000);
    }

    @Test
    public void aBusyColleagueIsNotOfferedAndARefusalIsTold() throws Exception {
        AppHost host = new AppHost();
        ChatActivity chat = chat(host, "t2");
        agent2 = new OtherAgent(host, 1);
        TransForCsrListActivity list = transferList(host, chat);
        // While agent2 is busy, the list does not offer it: a progress view stays visible and the
        // confirm button is disabled.
        assertEquals(View.VISIBLE, list.findViewById(R.id.baidu_progressbar_commlanguage).getVisibility());
        assertFalse(list.findViewById(R.id.title_bar).findViewById(R.id.msgtitrightlayout).isEnabled());

        // agent2 switches itself to status 0 with a status-change command. The test waits for the
        // server to record that before it opens the list again.
        Login.agt_changestat ready = new Login.agt_changestat();
        ready.user = user("1002");
        ready.status = 0;
        agent2.send(BLinkCmdType.CMD_AGT_CHANG_STAT, ready);
        host.waitFor("agent2 ready", () -> AppHost.servers().state.accounts.get(AppHost.ACCOUNT2).status == 0, 5000);
        host.step();
        // The list now offers agent2. Action 2 refuses the request, so the right must stay with
        // 1001.
        answer(transfer(host, transferList(host, chat)), 2);
        host.waitFor("the agent is told", () -> shows(chat, "访客转移被Agent Two拒绝"), 5000);
        assertEquals("1001", receiver(sessionOf("t2")));
    }

    @Test
    public void aColleaguesVisitorIsTakenOverAndTheColleagueJoins() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        agent2 = new OtherAgent(host, 0);
        AppHost.servers().blink.visitorEnter(11, "t3", "Visitor t3", "1.2.3.4", "上海", "");
        host.step();
        // agent2 invites the visitor (to type 1, with no session yet); the server's status 3 is
        // what the test waits for.
        agent2.send(BLinkCmdType.CMD_INVITE, body("t3", 1, null));
        host.waitFor("invited", () -> AppHost.servers().state.visitors.get("t3").status == 3, 5000);
        // The visitor accepts, which creates a session held by 1002. Its id is then used for the
        // join request to the app.
        String sid = AppHost.servers().blink.visitorAcceptInvite("t3");
        host.step();
        SessBody.MsgBody ask = body("1001", 0, sid);
        // The reason travels as JSON in sinfo, and the dialog later shows its reason value after a
        // label.
        ask.setSinfo("{\"reason\":\"请帮忙接待\"}".getBytes());

        // unanswered for 30 s, the request is refused
        agent2.send(BLinkCmdType.CMD_JOIN, ask);
        // The latest dialog must be a CustomAlertDialog and showing before time is moved on.
        host.waitFor("the request shown", () -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000);
        // Advancing the main looper by 31 s, just past the 30 s limit, lets the dialog's timeout
        // fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        host.waitFor("the refusal at agent2", () -> agent2.last(FORWARD | 0x2b) != null, 5000);
        // The timed-out request is answered with join action 2, the same value agent2 uses to
        // refuse, and the session stays with 1002.
        assertEquals(2, agent2.last(FORWARD | 0x2b).getJoinAction());
        assertEquals("1002", receiver(sid));

        // The same request is sent again, this time to test the accept path.
        agent2.send(BLinkCmdType.CMD_JOIN, ask);
        host.waitFor("the request shown again", () -> ShadowDialog.getLatestDialog().isShowing(), 5000);
        CustomAlertDialog dialog = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("客服Agent Two将以下访客转移给您,是否接受该访客？", ((TextView) dialog.findViewById(R.id.tvCsrTip)).getText().toString());
        assertEquals("转接理由:请帮忙接待", ((TextView) dialog.findViewById(R.id.tvReason)).getText().toString());
        dialog.positiveButton.performClick();
        host.waitFor("the visitor taken over", () -> "1001".equals(receiver(sid)), 5000);

        // agent2 listens in, then speaks: a chat of several agents, and it hears the agent
        main.findViewById(R.id.main_tab_commun).performClick();
        host.step();
        // The chat is opened from the conversation tab's list, found by the visitor's name.
        ListView chats = ((PtrListView) main.findViewById(R.id.communlistview)).getRefreshableView();
        host.tapRow(chats, "Visitor t3");
        ChatActivity chat = host.waitForActivity(main, ChatActivity.class, 5000);
        // Monitor is sent before change-right, the same order used for every joining agent in
        // these tests.
        agent2.send(BLinkCmdType.CMD_MONITOR, body("t3", 1, sid));
        agent2.send(BLinkCmdType.CMD_SESS_CHANGE_RIGHT, body("t3", 1, sid));
        host.waitFor("agent2 joined", () -> shows(chat, "Agent Two加入，该对话升级为对话-多客服"), 5000);
        ((EditText) chat.findViewById(R.id.chatting_content_et)).setText("welcome both");
        chat.findViewById(R.id.chatting_send_btn).performClick();
        // Packets of type FORWARD | 0x13 are checked for the agent's message; the first content
        // item must contain the sent words.
        host.waitFor("agent2 hears it", () -> agent2.last(FORWARD | 0x13) != null
                && new String(agent2.last(FORWARD | 0x13).content[0].content).contains("welcome both"), 5000);
    }

    @Test
    public void aThirdColleagueJoinsTheChatOfSeveralAgents() throws Exception {
        AppHost host = new AppHost();
        ServerState state = AppHost.servers().state;
        // Added to the shared server state for this test only and removed in finally under the
        // state lock, so later tests see the usual accounts.
        ServerState.Account three = state.addAccount("agent3", "secret3", "1003", 77, "Agent Three", 11);
        OtherAgent agent3 = null;
        try {
            ChatActivity chat = chat(host, "t4");
            String sid = sessionOf("t4");
            agent2 = new OtherAgent(host, 0);
            agent2.send(BLinkCmdType.CMD_MONITOR, body("t4", 1, sid));
            agent2.send(BLinkCmdType.CMD_SESS_CHANGE_RIGHT, body("t4", 1, sid));
            host.waitFor("agent2 joined", () -> shows(chat, "Agent Two加入，该对话升级为对话-多客服"), 5000);
            // the chat is one of several agents already: a further one only joins it
            agent3 = new OtherAgent(host, 0, three);
            agent3.send(BLinkCmdType.CMD_MONITOR, body("t4", 1, sid));
            agent3.send(BLinkCmdType.CMD_SESS_CHANGE_RIGHT, body("t4", 1, sid));
            host.waitFor("agent3 joined", () -> shows(chat, "Agent Three加入"), 5000);
            // The upgrade notice is expected only for the first extra agent; the third is shown
            // joining without it.
            assertFalse("upgraded again", shows(chat, "Agent Three加入，该对话升级为对话-多客服"));
        } finally {
            if (agent3 != null) {
                agent3.socket.close();
            }
            synchronized (state) {
                state.accounts.values().remove(three);
            }
        }
    }
}
