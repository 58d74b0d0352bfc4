// Stand-in for the service's own servers: the state the local BLink and web servers share, held in
// memory. Callers lock the instance (synchronized (state)) around reads and changes.
package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServerState {

    public static class Account {
        public String account, password, uid, nickname;
        public int eid;
        public List<Integer> sites = new ArrayList<>();
        /** CgTypes.Csr.Status: 0 ready, 1 busy, 2 leave, 3 not logged in. */
        public int status = 3;
        public boolean online;
        /** Set by each BLink login: the login_ack token and the csrfToken of its reserved JSON. */
        public String token, csrfToken;
    }

    public static class Site {
        public int id, eid;
        public String name, url;
    }

    public static class Visitor {
        public String id, name = "", ip = "", area = "", fromUrl = "", keyword = "";
        /** clientType: 0 a computer, 1 a mobile device. */
        public int siteId, eid, visits, clientType;
        /** CgTypes.Visitor.Status: 0 enter, 2 queueing, 3 alerting (invited), 4 talking, 5 leave. */
        public int status;
        public boolean online;
        public long enterTime, leaveTime;
        /** The open session, or null. */
        public String sessionId;
        /** uid of the agent whose invitation waits for an answer, or null. */
        public String invitedBy;
        /** The voice messages the visitor received, oldest first. */
        public final List<Voice> voices = new ArrayList<>();
    }

    /** A voice message as the visitor side reads it: type 7 (a voice), the bcs name of its audio, seconds, text. */
    public static class Voice {
        public int type, duration;
        public String bcsName, text;
    }

    /** An agent in a session. right: Session.Right (0 send/receive, 1 receive, 3 none); stat: Session.CsrStat. */
    public static class Party {
        public String uid;
        public int right, stat;
    }

    public static class Session {
        public String id, visitorId;
        public int siteId, eid;
        public long start, end;
        public List<Party> parties = new ArrayList<>();

        public Party party(String uid) {
            for (Party p : parties) {
                if (p.uid.equals(uid)) {
                    return p;
                }
            }
            return null;
        }
    }

    /** fromType/toType: 0 agent, 1 visitor. pending: not yet delivered to the agent "to" (offline). */
    public static class ChatMessage {
        public long id, time;
        public String from, to, sessionId, content;
        public int fromType, toType, siteId, eid, type;
        public boolean pending;
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<Integer, Site> sites = new LinkedHashMap<>();
    public final Map<String, Visitor> visitors = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final List<ChatMessage> messages = new ArrayList<>();
    private long lastId;

    /** Adds an account; sites it names that are not known yet are created with this eid. */
    public synchronized Account addAccount(String account, String password, String uid, int eid, String nickname,
                                           int... siteIds) {
        Account a = new Account();
        a.account = account;
        a.password = password;
        a.uid = uid;
        a.eid = eid;
        a.nickname = nickname;
        for (int id : siteIds) {
            a.sites.add(id);
            if (!sites.containsKey(id)) {
                Site s = new Site();
                s.id = id;
                s.eid = eid;
                s.name = "site" + id;
                s.url = "site" + id + ".local";
                sites.put(id, s);
            }
        }
        accounts.put(account, a);
        return a;
    }

    /** "account:password:uid:eid:nickname:site1,site2" */
    public Account addAccount(String spec) {
        String[] f = spec.split(":", 6);
        String[] s = f.length > 5 && !f[5].isEmpty() ? f[5].split(",") : new String[0];
        int[] ids = new int[s.length];
        for (int i = 0; i < s.length; i++) {
            ids[i] = Integer.parseInt(s[i].trim());
        }
        return addAccount(f[0], f[1], f[2], Integer.parseInt(f[3]), f[4], ids);
    }

    public synchronized Account accountByUid(String uid) {
        for (Account a : accounts.values()) {
            if (a.uid.equals(uid)) {
                return a;
            }
        }
        return null;
    }

    public synchronized long nextId() {
        return lastId = Math.max(lastId + 1, System.currentTimeMillis());
    }

    public synchronized ChatMessage addMessage(String from, int fromType, String to, int toType, String sessionId,
                                               int siteId, int eid, int type, String content, long time) {
        ChatMessage m = new ChatMessage();
        m.id = nextId();
        m.from = from;
        m.fromType = fromType;
        m.to = to;
        m.toType = toType;
        m.sessionId = sessionId;
        m.siteId = siteId;
        m.eid = eid;
        m.type = type;
        m.content = content;
        m.time = time;
        messages.add(m);
        return m;
    }

    /** What agents sent to a visitor, oldest first. */
    public synchronized List<ChatMessage> messagesTo(String visitorId) {
        List<ChatMessage> r = new ArrayList<>();
        for (ChatMessage m : messages) {
            if (m.toType == 1 && m.to.equals(visitorId)) {
                r.add(m);
            }
        }
        return r;
    }

    public synchronized List<ChatMessage> messagesOfSession(String sessionId) {
        List<ChatMessage> r = new ArrayList<>();
        for (ChatMessage m : messages) {
            if (sessionId.equals(m.sessionId)) {
                r.add(m);
            }
        }
        return r;
    }
}
