// Stand-in for the service's BLink TCP server: the app's framing (40-byte BlkP header, Breg register
// header, nano bodies) on 127.0.0.1, doing the work on a shared ServerState. Its public visitor
// methods let a run or a test act as the web visitors of the agents' sites.
package localserver;

import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.login_protocol.nano.Login;
import com.baidu.protol.offline_protocol.nano.Offline;
import com.baidu.protol.sess.nano.SessBody;
import com.baidu.protol.webmsg.nano.Webmsg;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.nano.MessageNano;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class BlinkServer {
    private static final int REQ = 1, RESP = 2, NOTIFY = 3, FORWARD = 4, ERROR = 6;
    private static final int EX_HEARTBEAT = 1000, EX_POLL = 1001;
    /** Silence after which a logged-in connection is dropped, as the client's reader idle. */
    private static final long IDLE_MS = 100000;
    private static final int HISTORY = 500;

    private final ServerState state;
    private final ServerSocket server;
    /** uid of each logged-in agent to its connection; guarded by state. */
    private final Map<String, Conn> online = new HashMap<>();
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    /** agt_heartbeat requests received. */
    public final AtomicInteger heartbeats = new AtomicInteger();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() << 4);

    public BlinkServer(ServerState state, int port) throws IOException {
        this.state = state;
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::accept, "blink-accept");
        t.setDaemon(true);
        t.start();
        timer.scheduleAtFixedRate(this::ping, 30, 30, TimeUnit.SECONDS);
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() {
        timer.shutdownNow();
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) {
            c.close();
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Conn c = new Conn(server.accept());
                conns.add(c);
                Thread t = new Thread(c, "blink-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Server heartbeat (REQ EX_HEARTBEAT, answered by the client) and the idle check. */
    private void ping() {
        synchronized (state) {
            for (Conn c : conns) {
                if (c.acc == null) {
                    continue;
                }
                if (System.currentTimeMillis() - c.lastSeen > IDLE_MS) {
                    Login.notify_kickout k = new Login.notify_kickout();
                    k.user = user(c.acc.uid, c.authtype);
                    k.reason = 2;
                    c.send(NOTIFY, 0x11, newId(), k);
                    offline(c);
                    c.close();
                } else {
                    c.send(REQ << 12 | EX_HEARTBEAT, newId(), new byte[0], false);
                }
            }
        }
    }

    private class Conn implements Runnable {
        final Socket sock;
        final OutputStream out;
        ServerState.Account acc;
        int authtype, seq;
        volatile long lastSeen = System.currentTimeMillis();
        /** Sent packets by seqId, in the inner-packet form PollMsg replies carry. */
        final Map<Integer, byte[]> history = new HashMap<>();

        Conn(Socket sock) throws IOException {
            this.sock = sock;
            out = sock.getOutputStream();
        }

        public void run() {
            try {
                DataInputStream in = new DataInputStream(sock.getInputStream());
                byte[] h = new byte[40];
                while (true) {
                    in.readFully(h);
                    lastSeen = System.currentTimeMillis();
                    String magic = new String(h, 0, 4, StandardCharsets.US_ASCII);
                    if (magic.equals("Breg")) {
                        // Result 0: no connection is resumed, so the client logs in.
                        byte[] r = h.clone();
                        r[4] = 0;
                        write(r);
                        continue;
                    }
                    if (!magic.equals("BlkP")) {
                        break;
                    }
                    ByteBuffer b = ByteBuffer.wrap(h);
                    int type = b.getShort(10) & 0xFFFF;
                    byte[] body = new byte[b.getInt(12)];
                    in.readFully(body);
                    synchronized (state) {
                        try {
                            handle(this, type >> 12, type & 0xFFF, Arrays.copyOfRange(h, 16, 24), body);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            send(ERROR << 12 | type & 0xFFF, Arrays.copyOfRange(h, 16, 24), new byte[0], false);
                        }
                    }
                }
            } catch (IOException ignored) {
            } finally {
                synchronized (state) {
                    offline(this);
                }
                close();
            }
        }

        void send(int msgType, int cmd, byte[] msgId, MessageNano body) {
            send(msgType << 12 | cmd, msgId, MessageNano.toByteArray(body), acc != null);
        }

        /** Packets after a login carry the next seqId and are kept for PollMsg; others carry 0. */
        synchronized void send(int type, byte[] msgId, byte[] body, boolean ordered) {
            long userId = acc == null ? 0 : acc.eid;
            int s = ordered ? ++seq : 0;
            if (s > 0) {
                history.put(s, ByteBuffer.allocate(26 + body.length).putShort((short) type).putInt(body.length)
                        .put(msgId).putLong(userId).putInt(s).put(body).array());
                history.remove(s - HISTORY);
            }
            write(ByteBuffer.allocate(40 + body.length).put(new byte[]{'B', 'l', 'k', 'P', 1, 0, 0, 5, 4, 4})
                    .putShort((short) type).putInt(body.length).put(msgId).putLong(userId).putInt(s).putInt(0)
                    .put(body).array());
        }

        synchronized void write(byte[] data) {
            try {
                out.write(data);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            conns.remove(this);
            try {
                sock.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void handle(Conn c, int msgType, int cmd, byte[] id, byte[] body) {
        if (msgType != REQ) {
            return; // the client's acks (EX_ACK) and its answers to our heartbeats
        }
        if (cmd == 0x07) {
            login(c, id, Login.login.parseFrom(body));
            return;
        }
        if (cmd == EX_HEARTBEAT) {
            c.send(RESP << 12 | cmd, id, new byte[0], false);
            return;
        }
        if (cmd == 0x0d) {
            heartbeats.incrementAndGet();
            Login.agt_heartbeat hb = Login.agt_heartbeat.parseFrom(body);
            Login.agt_heartbeat_ack ack = new Login.agt_heartbeat_ack();
            ack.user = hb.user;
            ack.result = c.acc == null ? 1 : 0;
            c.send(RESP, cmd, id, ack);
            return;
        }
        if (c.acc == null) {
            c.send(ERROR << 12 | cmd, id, new byte[0], false);
            return;
        }
        ServerState.Account a = c.acc;
        switch (cmd) {
            case 0x08: {
                Login.logout_ack ack = new Login.logout_ack();
                ack.user = user(a.uid, c.authtype);
                c.send(RESP, cmd, id, ack);
                offline(c);
                break;
            }
            case 0x09: {
                Login.agt_changestat req = Login.agt_changestat.parseFrom(body);
                a.status = req.status;
                Login.agt_changestat_ack ack = new Login.agt_changestat_ack();
                ack.user = user(a.uid, c.authtype);
                ack.status = a.status;
                c.send(RESP, cmd, id, ack);
                agentStat(a);
                break;
            }
            case 0x13:
            case 0x1f:
                content(c, cmd, id, SessBody.MsgBody.parseFrom(body));
                break;
            case 0x34: {
                SessBody.MsgBody b = SessBody.MsgBody.parseFrom(body);
                c.send(RESP, cmd, id, b);
                break;
            }
            case 0x24:
                try {
                    c.send(RESP, cmd, id, Webmsg.MsgBody.parseFrom(body));
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
                break;
            case 0x1e:
                offlineCount(c, id, Offline.get_offline_count.parseFrom(body));
                break;
            case 0x1d:
                offlineList(c, id, Offline.get_offline_list.parseFrom(body));
                break;
            case 0x30:
            case 0x32:
                offlineBySid(c, cmd, id, Offline.get_offline_list_by_sid.parseFrom(body));
                break;
            case 0x20:
                comList(c, id);
                break;
            case 0x21:
                comStat(c, id, Login.agt_getcomstat.parseFrom(body));
                break;
            case 0x33:
                comListStat(c, id, Login.agt_getcomliststat.parseFrom(body));
                break;
            case EX_POLL: {
                ByteBuffer seqs = ByteBuffer.wrap(body);
                ByteBuffer r = ByteBuffer.allocate(1 << 20);
                while (seqs.remaining() >= 4) {
                    byte[] p = c.history.get(seqs.getInt());
                    if (p != null && r.remaining() >= p.length) {
                        r.put(p);
                    }
                }
                c.send(RESP << 12 | cmd, id, Arrays.copyOf(r.array(), r.position()), false);
                break;
            }
            default:
                session(c, cmd, id, SessBody.MsgBody.parseFrom(body));
        }
    }

    private void login(Conn c, byte[] id, Login.login req) {
        ServerState.Account a = state.accounts.get(str(req.getUsername()));
        Login.login_ack ack = new Login.login_ack();
        ack.user = req.user != null ? req.user : user("", 0);
        ack.eid = req.eid;
        if (a == null || !a.password.equals(str(req.getPasswd()))) {
            ack.result = 1;
            ack.setAuthfailinfo(utf8("{\"errorMsg\":\"用户名或密码错误\",\"errorCode\":1,\"errorType\":10}"));
            c.send(RESP << 12 | 0x07, id, MessageNano.toByteArray(ack), false);
            return;
        }
        if (c.acc != null && c.acc != a) {
            offline(c);
        }
        Conn old = online.get(a.uid);
        boolean kicked = old != null && old != c;
        if (kicked) {
            kick(old, a);
        }
        c.acc = a;
        c.authtype = req.user != null ? req.user.authtype : 0;
        c.seq = 0;
        c.history.clear();
        online.put(a.uid, c);
        a.online = true;
        a.status = req.getStatus();
        a.token = UUID.randomUUID().toString().replace("-", "");
        a.csrfToken = UUID.randomUUID().toString().replace("-", "");
        ack.user = user(a.uid, c.authtype);
        ack.eid = a.eid;
        ack.nickname = utf8(a.nickname);
        ack.setToken(utf8(a.token));
        ack.setStatus(a.status);
        // tip 1: this connection, the account's only one, is the one that notifies the agent
        ack.setReserved(utf8("{\"csrfToken\":\"" + a.csrfToken + "\",\"tip\":1}"));
        c.send(RESP, 0x07, id, ack);
        agentStat(a);
    }

    /** A login of the same account elsewhere: the old connection is told (notify_kickout, reason 1). */
    private void kick(Conn old, ServerState.Account a) {
        Login.notify_kickout k = new Login.notify_kickout();
        k.user = user(a.uid, old.authtype);
        k.reason = 1;
        old.send(NOTIFY, 0x11, newId(), k);
        old.acc = null;
    }

    /** The connection's agent goes offline; its sessions stay, so what visitors write waits for it. */
    private void offline(Conn c) {
        ServerState.Account a = c.acc;
        c.acc = null;
        if (a != null && online.get(a.uid) == c) {
            online.remove(a.uid);
            a.online = false;
            a.status = 3;
            agentStat(a);
        }
    }

    /** notify_agt_stat to the other online agents of the same eid. */
    private void agentStat(ServerState.Account a) {
        Login.notify_agt_stat n = new Login.notify_agt_stat();
        n.user = user(a.uid, 0);
        n.eid = a.eid;
        n.nickname = utf8(a.nickname);
        n.status = a.status;
        n.device = 1;
        for (Conn o : online.values()) {
            if (o.acc != a && o.acc.eid == a.eid) {
                o.send(NOTIFY, 0x10, newId(), n);
            }
        }
    }

    private void content(Conn c, int cmd, byte[] id, SessBody.MsgBody b) {
        long now = System.currentTimeMillis();
        String to = str(b.to.id);
        ServerState.Session s = state.sessions.get(str(b.getSessionid()));
        List<ServerState.ChatMessage> stored = new ArrayList<>();
        for (SessBody.MsgBody.Content ct : b.content) {
            long t = ct.getTimestamp() > 0 ? ct.getTimestamp() : now;
            stored.add(state.addMessage(c.acc.uid, 0, to, b.getTotype(), s == null ? null : s.id, (int) b.siteid,
                    c.acc.eid, ct.type, str(ct.content), t));
            if (b.getTotype() == 1 && ct.type == 2) {
                receiveVoice(to, str(ct.content));
            }
        }
        // the server's time of the message, unique, as its later deliveries carry it (body)
        b.setSystime(stored.isEmpty() ? now : stored.get(stored.size() - 1).id);
        if (b.getTotype() == 0) {
            Conn t = online.get(to);
            if (t != null) {
                t.send(FORWARD, 0x13, newId(), b);
            } else {
                for (ServerState.ChatMessage m : stored) {
                    m.pending = true;
                }
            }
        } else if (s != null) {
            for (ServerState.Party p : s.parties) {
                Conn t = online.get(p.uid);
                if (t != null && t != c && p.right != 3) {
                    t.send(FORWARD, 0x13, newId(), b);
                }
            }
        }
        c.send(RESP, cmd, id, b);
    }

    /** The visitor side reads a voice sent to a visitor (content type 2: {bcsName, duration, text, type "voice"}). */
    private void receiveVoice(String visitorId, String content) {
        ServerState.Visitor v = state.visitors.get(visitorId);
        JsonObject o;
        try {
            o = JsonParser.parseString(content).getAsJsonObject();
        } catch (RuntimeException e) {
            return; // not JSON: no voice the visitor side can read
        }
        if (v != null && o.has("bcsName") && "voice".equals(o.has("type") ? o.get("type").getAsString() : "")) {
            ServerState.Voice voice = new ServerState.Voice();
            voice.type = 7;
            voice.bcsName = o.get("bcsName").getAsString();
            voice.duration = o.has("duration") ? o.get("duration").getAsInt() : 0;
            voice.text = o.has("text") ? o.get("text").getAsString() : "";
            v.voices.add(voice);
        }
    }

    private void offlineCount(Conn c, byte[] id, Offline.get_offline_count req) {
        Map<String, int[]> bySender = new LinkedHashMap<>();
        Map<String, int[]> bySid = new LinkedHashMap<>();
        for (ServerState.ChatMessage m : state.messages) {
            if (m.pending && m.toType == 0 && m.to.equals(c.acc.uid)) {
                if (req.getType() == 0 && m.sessionId != null) {
                    bySid.computeIfAbsent(m.sessionId, k -> new int[1])[0]++;
                } else {
                    bySender.computeIfAbsent(m.from + "\n" + m.fromType, k -> new int[1])[0]++;
                }
            }
        }
        Offline.get_offline_count_ack ack = new Offline.get_offline_count_ack();
        ack.setType(req.getType());
        List<Offline.get_offline_count_ack.CountBody> items = new ArrayList<>();
        for (Map.Entry<String, int[]> e : bySender.entrySet()) {
            String[] k = e.getKey().split("\n");
            Offline.get_offline_count_ack.CountBody cb = new Offline.get_offline_count_ack.CountBody();
            cb.sender = user(k[0], 0);
            cb.count = e.getValue()[0];
            cb.setRole(Integer.parseInt(k[1]));
            items.add(cb);
        }
        ack.item = items.toArray(new Offline.get_offline_count_ack.CountBody[0]);
        List<Offline.get_offline_count_ack.SidCountBody> sids = new ArrayList<>();
        for (Map.Entry<String, int[]> e : bySid.entrySet()) {
            Offline.get_offline_count_ack.SidCountBody sb = new Offline.get_offline_count_ack.SidCountBody();
            sb.sid = utf8(e.getKey());
            sb.count = e.getValue()[0];
            sids.add(sb);
        }
        ack.sidItem = sids.toArray(new Offline.get_offline_count_ack.SidCountBody[0]);
        c.send(RESP, 0x1e, id, ack);
    }

    /**
     * Messages between uid and sender (if not null) or in session sid (if not null), within [start, end]
     * (0 = open), newest first. pendingOnly picks the offline ones and marks all it matched delivered.
     */
    private List<ServerState.ChatMessage> pick(String uid, String sender, String sid, long start, long end,
                                               boolean pendingOnly) {
        List<ServerState.ChatMessage> r = new ArrayList<>();
        for (ServerState.ChatMessage m : state.messages) {
            boolean mine = sid != null ? sid.equals(m.sessionId)
                    : m.toType == 0 && m.to.equals(uid) && m.from.equals(sender)
                    || m.fromType == 0 && m.from.equals(uid) && m.to.equals(sender);
            if (mine && (!pendingOnly || m.pending && m.to.equals(uid)) && (start <= 0 || m.time >= start)
                    && (end <= 0 || m.time <= end)) {
                r.add(0, m);
                if (pendingOnly) {
                    m.pending = false;
                }
            }
        }
        return r;
    }

    private SessBody.MsgBody[] bodies(List<ServerState.ChatMessage> l, int size) {
        int n = size > 0 ? Math.min(size, l.size()) : l.size();
        SessBody.MsgBody[] r = new SessBody.MsgBody[n];
        for (int i = 0; i < n; i++) {
            r[i] = body(l.get(i));
        }
        return r;
    }

    /** The agent's chat with the sender, as the chat screen pages its history (offline ones included). */
    private void offlineList(Conn c, byte[] id, Offline.get_offline_list req) {
        List<ServerState.ChatMessage> l = pick(c.acc.uid, str(req.sender.id), null, req.getStarttime(),
                req.getEndtime(), false);
        Offline.get_offline_list_ack ack = new Offline.get_offline_list_ack();
        ack.sender = req.sender;
        ack.msgs = bodies(l, req.size);
        ack.more = l.size() > ack.msgs.length ? 1 : 0;
        c.send(RESP, 0x1d, id, ack);
    }

    /** By session or sender (0x30, the offline ones) or a session's history (0x32, pull). */
    private void offlineBySid(Conn c, int cmd, byte[] id, Offline.get_offline_list_by_sid req) {
        boolean offline = cmd == 0x30;
        Offline.get_offline_list_by_sid_ack ack = new Offline.get_offline_list_by_sid_ack();
        ack.sidMsgs = new Offline.get_offline_list_by_sid_ack.sid_msg[req.sids.length];
        for (int i = 0; i < req.sids.length; i++) {
            Offline.get_offline_list_by_sid.sid q = req.sids[i];
            List<ServerState.ChatMessage> l = pick(c.acc.uid, null, str(q.sid), q.getStarttime(), q.getEndtime(),
                    offline);
            Offline.get_offline_list_by_sid_ack.sid_msg r = new Offline.get_offline_list_by_sid_ack.sid_msg();
            r.sid = q.sid;
            r.msgs = bodies(l, q.size);
            r.more = l.size() > r.msgs.length ? 1 : 0;
            ack.sidMsgs[i] = r;
        }
        ack.senderMsgs = new Offline.get_offline_list_by_sid_ack.sender_msg[req.senders.length];
        for (int i = 0; i < req.senders.length; i++) {
            Offline.get_offline_list_by_sid.sender q = req.senders[i];
            List<ServerState.ChatMessage> l = pick(c.acc.uid, str(q.sender.id), null, q.getStarttime(),
                    q.getEndtime(), offline);
            Offline.get_offline_list_by_sid_ack.sender_msg r = new Offline.get_offline_list_by_sid_ack.sender_msg();
            r.sender = q.sender;
            r.senderRole = q.senderRole;
            r.msgs = bodies(l, q.size);
            r.more = l.size() > r.msgs.length ? 1 : 0;
            ack.senderMsgs[i] = r;
        }
        c.send(RESP, cmd, id, ack);
    }

    /** Online visitors of the agent's sites. */
    private List<ServerState.Visitor> visitorsOf(ServerState.Account a) {
        List<ServerState.Visitor> r = new ArrayList<>();
        for (ServerState.Visitor v : state.visitors.values()) {
            if (v.online && a.sites.contains(v.siteId)) {
                r.add(v);
            }
        }
        return r;
    }

    private byte[][] sessionsOf(String uid) {
        List<byte[]> r = new ArrayList<>();
        for (ServerState.Session s : state.sessions.values()) {
            if (s.end == 0 && s.party(uid) != null) {
                r.add(utf8(s.id));
            }
        }
        return r.toArray(new byte[0][]);
    }

    private void comList(Conn c, byte[] id) {
        Login.agt_getcomlist_ack ack = new Login.agt_getcomlist_ack();
        ack.user = user(c.acc.uid, c.authtype);
        List<ServerState.Visitor> vs = visitorsOf(c.acc);
        ack.visitors = new Login.agt_getcomlist_ack.vst_node[vs.size()];
        for (int i = 0; i < vs.size(); i++) {
            ServerState.Visitor v = vs.get(i);
            Login.agt_getcomlist_ack.vst_node n = new Login.agt_getcomlist_ack.vst_node();
            n.user = user(v.id, 0);
            n.nickname = utf8(v.name);
            n.eid = v.eid;
            n.setSiteid(v.siteId);
            n.setInfo(utf8(info(v, "")));
            ack.visitors[i] = n;
        }
        List<Login.agt_getcomlist_ack.csr_node> cs = new ArrayList<>();
        for (Conn o : online.values()) {
            if (o != c && o.acc.eid == c.acc.eid) {
                Login.agt_getcomlist_ack.csr_node n = new Login.agt_getcomlist_ack.csr_node();
                n.user = user(o.acc.uid, 0);
                n.nickname = utf8(o.acc.nickname);
                n.eid = o.acc.eid;
                n.device = 1;
                cs.add(n);
            }
        }
        ack.csrs = cs.toArray(new Login.agt_getcomlist_ack.csr_node[0]);
        c.send(RESP, 0x20, id, ack);
    }

    /** datatype 1: the online visitors; otherwise the colleagues, with their status. */
    private void comListStat(Conn c, byte[] id, Login.agt_getcomliststat req) {
        Login.agt_getcomliststat_ack ack = new Login.agt_getcomliststat_ack();
        ack.user = user(c.acc.uid, c.authtype);
        List<Login.agt_getcomliststat_ack.vst_node> vn = new ArrayList<>();
        List<Login.agt_getcomliststat_ack.csr_node> cn = new ArrayList<>();
        if (req.datatype == 1) {
            for (ServerState.Visitor v : visitorsOf(c.acc)) {
                Login.agt_getcomliststat_ack.vst_node n = new Login.agt_getcomliststat_ack.vst_node();
                n.user = user(v.id, 0);
                n.eid = v.eid;
                n.nickname = utf8(v.name);
                n.stat = v.status;
                n.setSiteid(v.siteId);
                n.setTimestamp(v.enterTime);
                n.setInfo(utf8(info(v, "")));
                if (v.sessionId != null) {
                    n.setSessionid(utf8(v.sessionId));
                }
                vn.add(n);
            }
        } else {
            for (ServerState.Account o : state.accounts.values()) {
                if (o != c.acc && o.eid == c.acc.eid) {
                    Login.agt_getcomliststat_ack.csr_node n = new Login.agt_getcomliststat_ack.csr_node();
                    n.user = user(o.uid, 0);
                    n.eid = o.eid;
                    n.nickname = utf8(o.nickname);
                    n.device = 1;
                    n.stat = o.online ? o.status : 3;
                    n.sessionid = sessionsOf(o.uid);
                    cn.add(n);
                }
            }
        }
        ack.visitors = vn.toArray(new Login.agt_getcomliststat_ack.vst_node[0]);
        ack.csrs = cn.toArray(new Login.agt_getcomliststat_ack.csr_node[0]);
        c.send(RESP, 0x33, id, ack);
    }

    private void comStat(Conn c, byte[] id, Login.agt_getcomstat req) {
        Login.agt_getcomstat_ack ack = new Login.agt_getcomstat_ack();
        ack.user = user(c.acc.uid, c.authtype);
        ack.visitors = new Login.agt_getcomstat_ack.vst_node[req.visitors.length];
        for (int i = 0; i < req.visitors.length; i++) {
            ServerState.Visitor v = state.visitors.get(str(req.visitors[i].user.id));
            Login.agt_getcomstat_ack.vst_node n = new Login.agt_getcomstat_ack.vst_node();
            n.user = req.visitors[i].user;
            n.stat = v == null ? 5 : v.status;
            if (v != null) {
                n.setSiteid(v.siteId);
                n.setTimestamp(v.enterTime);
                n.setInfo(utf8(info(v, "")));
                if (v.sessionId != null) {
                    n.setSessionid(utf8(v.sessionId));
                }
            }
            ack.visitors[i] = n;
        }
        ack.csrs = new Login.agt_getcomstat_ack.csr_node[req.csrs.length];
        for (int i = 0; i < req.csrs.length; i++) {
            ServerState.Account o = state.accountByUid(str(req.csrs[i].user.id));
            Login.agt_getcomstat_ack.csr_node n = new Login.agt_getcomstat_ack.csr_node();
            n.user = req.csrs[i].user;
            n.device = 1;
            n.stat = o != null && o.online ? o.status : 3;
            n.sessionid = o == null ? new byte[0][] : sessionsOf(o.uid);
            ack.csrs[i] = n;
        }
        c.send(RESP, 0x21, id, ack);
    }

    /** Session commands: invite, pick, bye, take-over, transfer, join and its reply, monitor/insert/unjoin/right. */
    private void session(Conn c, int cmd, byte[] id, SessBody.MsgBody b) {
        String uid = c.acc.uid;
        ServerState.Session s = state.sessions.get(str(b.getSessionid()));
        String to = b.to == null ? "" : str(b.to.id);
        String other = b.toOther.length > 0 ? str(b.toOther[0].id) : "";
        ServerState.Visitor v = state.visitors.get(to);
        switch (cmd) {
            case 0x12: // invite a visitor
                if (v == null || !v.online || v.sessionId != null) {
                    fail(c, cmd, id, b, "visitor unavailable");
                    return;
                }
                int last = v.status;
                v.invitedBy = uid;
                v.status = 3;
                visitorStat(v, last, "invite");
                break;
            case 0x14: // pick a queueing visitor (to "sys": the longest waiting one)
                if (b.getTotype() != 1) {
                    v = null;
                    for (ServerState.Visitor q : visitorsOf(c.acc)) {
                        if (q.status == 2 && (v == null || q.enterTime < v.enterTime)) {
                            v = q;
                        }
                    }
                }
                if (v == null || !v.online || v.sessionId != null) {
                    fail(c, cmd, id, b, "no visitor to pick");
                    return;
                }
                s = startSession(v, uid);
                b = sessBody(v, uid, s.id, "");
                break;
            case 0x1c: // bye
                if (s != null && s.party(uid) != null) {
                    ServerState.Party p = s.party(uid);
                    s.parties.remove(p);
                    sessStat(s, "bye", uid, node(uid, p.right, p.stat, 3, 0, 1));
                    if (receptionist(s) == null) {
                        endSession(s, false);
                    }
                }
                break;
            case 0x1a: // take over from other
            case 0x28: // transfer to other
                String from = cmd == 0x1a ? other : uid, next = cmd == 0x1a ? uid : other;
                if (s == null || s.end != 0 || s.party(from) == null || !online.containsKey(next)) {
                    fail(c, cmd, id, b, "session or agent unavailable");
                    return;
                }
                if (cmd == 0x28) {
                    online.get(next).send(FORWARD, cmd, newId(), b);
                }
                move(s, from, next, cmd == 0x1a ? "takeover" : "transfer");
                break;
            case 0x2a: // ask agent "to" to join (0 consult, 1 forced)
                if (s == null || s.end != 0 || s.party(uid) == null || !online.containsKey(to)) {
                    fail(c, cmd, id, b, "session or agent unavailable");
                    return;
                }
                online.get(to).send(FORWARD, cmd, newId(), b);
                if (b.getJoinType() == 1) {
                    move(s, uid, to, "join");
                } else {
                    s.party(uid).stat = 5;
                }
                break;
            case 0x2b: // answer of the asked agent to agent "to": 0 take the visitor, 1 conference, 2 refuse
                ServerState.Party asker = s == null ? null : s.party(to);
                if (asker == null || s.end != 0) {
                    fail(c, cmd, id, b, "session unavailable");
                    return;
                }
                int action = b.getJoinAction();
                SessBody.MsgBody f = SessBody.MsgBody.parseFrom(MessageNano.toByteArray(b));
                f.changeNode = new SessBody.MsgBody.ChangeSessionNode[]{action == 2 ? node(uid, 3, 0, 3, 0, 0)
                        : node(uid, 3, 0, 0, action == 0 ? 3 : 4, 0)};
                if (online.containsKey(to)) {
                    online.get(to).send(FORWARD, cmd, newId(), f);
                }
                if (action == 0) {
                    move(s, to, uid, "join");
                } else if (action == 1) {
                    join(s, uid, 0, 4);
                } else {
                    asker.stat = 2;
                }
                break;
            case 0x18: // monitor
            case 0x19: // insert
            case 0x1b: // unjoin
            case 0x2c: // change right
                if (s == null || s.end != 0) {
                    fail(c, cmd, id, b, "session unavailable");
                    return;
                }
                ServerState.Party p = s.party(uid);
                SessBody.MsgBody.ChangeSessionNode n;
                if (cmd == 0x1b) {
                    if (p == null) {
                        fail(c, cmd, id, b, "not in session");
                        return;
                    }
                    s.parties.remove(p);
                    n = node(uid, p.right, p.stat, 3, 0, 1);
                } else if (cmd == 0x2c && p != null) {
                    n = node(uid, p.right, p.stat, 0, p.stat, 2);
                    p.right = 0;
                } else {
                    n = join(s, uid, cmd == 0x18 ? 1 : 0, cmd == 0x18 ? 7 : 6);
                }
                b.changeNode = new SessBody.MsgBody.ChangeSessionNode[]{n};
                for (ServerState.Party q : s.parties) {
                    Conn t = online.get(q.uid);
                    if (t != null && t != c) {
                        t.send(FORWARD, cmd, newId(), b);
                    }
                }
                visitorStat(state.visitors.get(s.visitorId), 4, "join");
                break;
            default:
                c.send(ERROR << 12 | cmd, id, new byte[0], false);
                return;
        }
        c.send(RESP, cmd, id, b);
    }

    private void fail(Conn c, int cmd, byte[] id, SessBody.MsgBody b, String reason) {
        b.setReason(utf8(reason));
        c.send(ERROR, cmd, id, b);
    }

    private static SessBody.MsgBody.ChangeSessionNode node(String uid, int preRight, int preStat, int curRight,
                                                            int curStat, int type) {
        SessBody.MsgBody.ChangeSessionNode n = new SessBody.MsgBody.ChangeSessionNode();
        n.user = user(uid, 0);
        n.setPreRight(preRight);
        n.setPreStat(preStat);
        n.setCurRight(curRight);
        n.setCurStat(curStat);
        n.type = type;
        return n;
    }

    private ServerState.Party receptionist(ServerState.Session s) {
        for (ServerState.Party p : s.parties) {
            if (p.right == 0) {
                return p;
            }
        }
        return null;
    }

    private SessBody.MsgBody.ChangeSessionNode join(ServerState.Session s, String uid, int right, int stat) {
        ServerState.Party p = s.party(uid);
        if (p == null) {
            p = new ServerState.Party();
            p.uid = uid;
            p.right = 3;
            s.parties.add(p);
        }
        SessBody.MsgBody.ChangeSessionNode n = node(uid, p.right, p.stat, right, stat, 0);
        p.right = right;
        p.stat = stat;
        sessStat(s, "join", null, n);
        return n;
    }

    /** The session passes from agent "from" to agent "to". */
    private void move(ServerState.Session s, String from, String to, String reason) {
        ServerState.Party old = s.party(from);
        s.parties.remove(old);
        ServerState.Party p = s.party(to);
        if (p == null) {
            p = new ServerState.Party();
            p.uid = to;
            p.right = 3;
            s.parties.add(0, p);
        }
        SessBody.MsgBody.ChangeSessionNode added = node(to, p.right, p.stat, 0, 3, 0);
        p.right = 0;
        p.stat = 3;
        sessStat(s, reason, from, added, node(from, old.right, old.stat, 3, 3, 1));
        ServerState.Visitor v = state.visitors.get(s.visitorId);
        for (ServerState.ChatMessage m : state.messages) {
            if (m.pending && s.id.equals(m.sessionId) && m.to.equals(from)) {
                m.to = to;
            }
        }
        visitorStat(v, v.status, reason);
    }

    /** notify_sess_stat to the session's agents (and to agent "also", who just left it). */
    private void sessStat(ServerState.Session s, String reason, String also, SessBody.MsgBody.ChangeSessionNode... nodes) {
        Login.notify_sess_stat n = new Login.notify_sess_stat();
        n.sessionid = utf8(s.id);
        n.eid = s.eid;
        n.vst = user(s.visitorId, 0);
        n.setSiteid(s.siteId);
        n.csrs = nodes;
        n.setReason(utf8(reason));
        List<String> uids = new ArrayList<>();
        for (ServerState.Party p : s.parties) {
            uids.add(p.uid);
        }
        if (also != null && !uids.contains(also)) {
            uids.add(also);
        }
        for (String u : uids) {
            Conn t = online.get(u);
            if (t != null) {
                t.send(NOTIFY, 0x2d, newId(), n);
            }
        }
    }

    private ServerState.Session startSession(ServerState.Visitor v, String uid) {
        ServerState.Session s = new ServerState.Session();
        s.id = "s" + state.nextId();
        s.visitorId = v.id;
        s.siteId = v.siteId;
        s.eid = v.eid;
        s.start = System.currentTimeMillis();
        ServerState.Party p = new ServerState.Party();
        p.uid = uid;
        p.stat = 2;
        s.parties.add(p);
        state.sessions.put(s.id, s);
        int last = v.status;
        v.sessionId = s.id;
        v.invitedBy = null;
        v.status = 4;
        Conn t = online.get(uid);
        if (t != null) {
            t.send(NOTIFY, 0x14, newId(), sessBody(v, uid, s.id, "accept"));
        }
        visitorStat(v, last, "accept");
        for (ServerState.ChatMessage m : state.messages) {
            if (m.pending && m.fromType == 1 && m.from.equals(v.id) && m.sessionId == null) {
                m.to = uid;
                m.sessionId = s.id;
                deliver(m, s);
            }
        }
        return s;
    }

    private void endSession(ServerState.Session s, boolean byVisitor) {
        s.end = System.currentTimeMillis();
        ServerState.Visitor v = state.visitors.get(s.visitorId);
        if (byVisitor) {
            for (ServerState.Party p : s.parties) {
                Conn t = online.get(p.uid);
                if (t != null) {
                    t.send(NOTIFY, 0x1c, newId(), sessBody(v, p.uid, s.id, "leave"));
                }
            }
        }
        if (s.id.equals(v.sessionId)) {
            v.sessionId = null;
            int last = v.status;
            v.status = v.online ? 0 : 5;
            visitorStat(v, last, "bye");
        }
    }

    /** A visitor's message to the session's agents; kept offline while its receiver is away. */
    private void deliver(ServerState.ChatMessage m, ServerState.Session s) {
        SessBody.MsgBody b = body(m);
        m.pending = !online.containsKey(m.to);
        for (ServerState.Party p : s.parties) {
            Conn t = online.get(p.uid);
            if (t != null && p.right != 3) {
                t.send(FORWARD, 0x13, newId(), b);
            }
        }
    }

    /** notify_vst_stat to the online agents of the visitor's site. */
    private void visitorStat(ServerState.Visitor v, int last, String reason) {
        Login.notify_vst_stat n = new Login.notify_vst_stat();
        n.user = user(v.id, 0);
        n.eid = v.eid;
        n.siteid = v.siteId;
        n.status = v.status;
        n.setLststatus(last);
        n.setTimestamp(System.currentTimeMillis());
        n.setReason(utf8(reason));
        n.setVisitorInfo(utf8(info(v, reason)));
        if (v.sessionId != null) {
            n.setSessionid(utf8(v.sessionId));
        }
        for (Conn t : online.values()) {
            if (t.acc.sites.contains(v.siteId)) {
                t.send(NOTIFY, 0x0f, newId(), n);
            }
        }
    }

    /** The visitor info JSON the app reads (basicInfo, currentVisitInfo, peers, from, to). */
    private String info(ServerState.Visitor v, String reason) {
        JsonObject basic = new JsonObject();
        basic.addProperty("eid", String.valueOf(v.eid));
        basic.addProperty("bid", v.id);
        basic.addProperty("siteId", String.valueOf(v.siteId));
        basic.addProperty("name", v.name);
        basic.addProperty("fstVisit", v.visits <= 1);
        JsonObject visit = new JsonObject();
        visit.addProperty("ipArea", v.area);
        visit.addProperty("ip", v.ip);
        visit.addProperty("fromUrl", v.fromUrl);
        visit.addProperty("keyWord", v.keyword);
        visit.addProperty("queryWord", v.keyword);
        visit.addProperty("clientType", v.clientType);
        visit.addProperty("visitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(v.enterTime)));
        JsonObject o = new JsonObject();
        o.add("basicInfo", basic);
        o.add("currentVisitInfo", visit);
        o.addProperty("reason", reason);
        ServerState.Session s = v.sessionId == null ? null : state.sessions.get(v.sessionId);
        if (s != null) {
            JsonArray peers = new JsonArray();
            for (ServerState.Party p : s.parties) {
                ServerState.Account a = state.accountByUid(p.uid);
                JsonObject peer = new JsonObject();
                peer.addProperty("id", p.uid);
                peer.addProperty("uid", p.uid);
                peer.addProperty("right", p.right);
                peer.addProperty("stat", p.stat);
                peer.addProperty("sinfo", "{\"nickname\":\"" + (a == null ? "" : a.nickname) + "\"}");
                peers.add(peer);
            }
            o.add("peers", peers);
            ServerState.Party r = receptionist(s);
            JsonObject from = new JsonObject();
            from.addProperty("id", v.id);
            from.addProperty("type", 1);
            JsonObject to = new JsonObject();
            to.addProperty("id", r == null ? "" : r.uid);
            to.addProperty("type", 0);
            o.add("from", from);
            o.add("to", to);
        }
        return o.toString();
    }

    private SessBody.MsgBody sessBody(ServerState.Visitor v, String uid, String sid, String reason) {
        SessBody.MsgBody b = new SessBody.MsgBody();
        b.from = user(v.id, 0);
        b.fromtype = 1;
        b.to = user(uid, 0);
        b.setTotype(0);
        b.siteid = v.siteId;
        b.eid = v.eid;
        b.setSessionid(utf8(sid));
        b.setReason(utf8(reason));
        b.setSystime(System.currentTimeMillis());
        return b;
    }

    private static SessBody.MsgBody body(ServerState.ChatMessage m) {
        SessBody.MsgBody b = new SessBody.MsgBody();
        b.from = user(m.from, 0);
        b.fromtype = m.fromType;
        b.to = user(m.to, 0);
        b.setTotype(m.toType);
        b.siteid = m.siteId;
        b.eid = m.eid;
        if (m.sessionId != null) {
            b.setSessionid(utf8(m.sessionId));
        }
        SessBody.MsgBody.Content ct = new SessBody.MsgBody.Content();
        ct.type = m.type;
        ct.content = utf8(m.content);
        ct.setTimestamp(m.time);
        b.content = new SessBody.MsgBody.Content[]{ct};
        b.setSystime(m.id);
        return b;
    }

    // ---- the visitor side, driven by a run or a test ----

    public ServerState.Visitor visitorEnter(int siteId, String visitorId, String name) {
        return visitorEnter(siteId, visitorId, name, "", "", "");
    }

    /** A visitor opens a page of the site; the site's online agents are told. */
    public ServerState.Visitor visitorEnter(int siteId, String visitorId, String name, String ip, String area,
                                            String keyword) {
        synchronized (state) {
            ServerState.Visitor v = state.visitors.get(visitorId);
            if (v == null) {
                v = new ServerState.Visitor();
                v.id = visitorId;
                state.visitors.put(visitorId, v);
            }
            ServerState.Site site = state.sites.get(siteId);
            v.siteId = siteId;
            v.eid = site == null ? 0 : site.eid;
            v.name = name == null ? "" : name;
            v.ip = ip == null ? "" : ip;
            v.area = area == null ? "" : area;
            v.keyword = keyword == null ? "" : keyword;
            v.fromUrl = site == null ? "" : site.url;
            v.visits++;
            v.online = true;
            v.enterTime = System.currentTimeMillis();
            v.leaveTime = 0;
            int last = v.status;
            v.status = 0;
            visitorStat(v, last, "enter");
            siteEvent(v, 2, info(v, "enter"));
            return v;
        }
    }

    /**
     * The visitor writes. Without a session, a ready agent of the site takes it; with none, the
     * visitor queues until an agent picks it. Returns the session id, or null while queueing.
     */
    public String visitorSay(String visitorId, String text) {
        return visitorSay(visitorId, 0, text);
    }

    /** As visitorSay, with a content type (1 image or file, 2 voice, 4 location: a JSON content). */
    public String visitorSay(String visitorId, int type, String text) {
        synchronized (state) {
            ServerState.Visitor v = visitor(visitorId);
            ServerState.Session s = v.sessionId == null ? null : state.sessions.get(v.sessionId);
            if (s == null && v.invitedBy != null) {
                s = startSession(v, v.invitedBy);
            }
            if (s == null) {
                for (Conn t : online.values()) {
                    if (t.acc.status == 0 && t.acc.sites.contains(v.siteId)) {
                        s = startSession(v, t.acc.uid);
                        break;
                    }
                }
            }
            ServerState.Party r = s == null ? null : receptionist(s);
            ServerState.ChatMessage m = state.addMessage(v.id, 1, r == null ? "" : r.uid, 0, s == null ? null : s.id,
                    v.siteId, v.eid, type, text, System.currentTimeMillis());
            if (s == null) {
                m.pending = true;
                if (v.status != 2) {
                    int last = v.status;
                    v.status = 2;
                    visitorStat(v, last, "queue");
                }
                return null;
            }
            deliver(m, s);
            return s.id;
        }
    }

    public String visitorAcceptInvite(String visitorId) {
        synchronized (state) {
            ServerState.Visitor v = visitor(visitorId);
            if (v.invitedBy == null) {
                throw new IllegalStateException("no invitation for " + visitorId);
            }
            return startSession(v, v.invitedBy).id;
        }
    }

    public void visitorRejectInvite(String visitorId) {
        synchronized (state) {
            ServerState.Visitor v = visitor(visitorId);
            Conn t = v.invitedBy == null ? null : online.get(v.invitedBy);
            if (t != null) {
                t.send(NOTIFY, 0x15, newId(), sessBody(v, v.invitedBy, "", "reject"));
            }
            v.invitedBy = null;
            int last = v.status;
            v.status = 0;
            visitorStat(v, last, "reject");
        }
    }

    /** The visitor closes the page: its session ends (bye to its agents) and it is gone. */
    public void visitorLeave(String visitorId) {
        synchronized (state) {
            ServerState.Visitor v = visitor(visitorId);
            v.online = false;
            v.invitedBy = null;
            v.leaveTime = System.currentTimeMillis();
            ServerState.Session s = v.sessionId == null ? null : state.sessions.get(v.sessionId);
            if (s != null) {
                endSession(s, true);
            } else {
                int last = v.status;
                v.status = 5;
                visitorStat(v, last, "leave");
            }
            JsonObject left = new JsonObject();
            left.addProperty("bid", v.id);
            left.addProperty("leavedTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(v.leaveTime)));
            siteEvent(v, 1, left.toString());
        }
    }

    /** A web event of type 1 (tag 2: the visitor's info, as on entering; tag 1: it left) to the site's agents. */
    private void siteEvent(ServerState.Visitor v, int tag, String content) {
        JsonObject e = new JsonObject();
        e.addProperty("type", 1);
        e.addProperty("tag", tag);
        e.addProperty("content", content);
        for (Conn t : online.values()) {
            if (t.acc.sites.contains(v.siteId)) {
                Webmsg.MsgBody b = new Webmsg.MsgBody();
                b.user = user(t.acc.uid, t.authtype);
                b.msg = utf8(e.toString());
                b.setEid(v.eid);
                t.send(NOTIFY, 0x24, newId(), b);
            }
        }
    }

    /** The agent logs in on another device: the connection here is kicked out, and the agent stays online there. */
    public void loginElsewhere(String account) {
        synchronized (state) {
            ServerState.Account a = state.accounts.get(account);
            Conn old = online.remove(a.uid);
            if (old != null) {
                kick(old, a);
            }
        }
    }

    /** The server resets the agent's connection (an abortive close: the client sees a reset). */
    public void drop(String account) throws IOException {
        synchronized (state) {
            Conn c = online.get(state.accounts.get(account).uid);
            if (c != null) {
                c.sock.setSoLinger(true, 0);
                c.close();
            }
        }
    }

    /** A web event (Webmsg, NOTIFY 0x24) to the online agents of an eid, e.g. from the web server. */
    public void pushWebMessage(int eid, String msg) {
        synchronized (state) {
            for (Conn t : online.values()) {
                if (t.acc.eid == eid) {
                    Webmsg.MsgBody b = new Webmsg.MsgBody();
                    b.user = user(t.acc.uid, t.authtype);
                    b.msg = utf8(msg);
                    b.setEid(eid);
                    t.send(NOTIFY, 0x24, newId(), b);
                }
            }
        }
    }

    private ServerState.Visitor visitor(String id) {
        ServerState.Visitor v = state.visitors.get(id);
        if (v == null || !v.online) {
            throw new IllegalStateException("visitor not on a site: " + id);
        }
        return v;
    }

    private byte[] newId() {
        return ByteBuffer.allocate(8).putLong(ids.incrementAndGet() & 0xFFFFFFFFFFFFL).array();
    }

    private static CgTypes.User user(String id, int authtype) {
        CgTypes.User u = new CgTypes.User();
        u.id = utf8(id);
        u.authtype = authtype;
        return u;
    }

    private static byte[] utf8(String s) {
        return (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
    }

    private static String str(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }
}
