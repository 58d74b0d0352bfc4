// Stand-in for the service's own web servers: what only the local web server keeps, in memory
// (authorities, left messages, common phrases, blocks, visitor cards, files, settings, the update
// offer). It is guarded by the ServerState lock, like the rest of the shared state.
package localserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WebState {

    /** getMobileConfig's resource ids; scope -1 denies, 2 limits to the agent's own sites, other values allow. */
    public static final String[] RESOURCES = {"reception", "account_role_manage", "initiate_direct_chat",
            "inviting_visitor_chat", "name_card_manage", "cardmgr_del", "guest_book_manage", "guestbookmgr_del",
            "statisticsmgr_look_telephone", "statistics"};

    /** dispose: 0 new, 1 contacted, 2 unreachable, 3 following, 4 solved, 5 unsolved, 6 other. */
    public static class LeftMessage {
        public int id, siteId, eid, dispose;
        public String visitorId, name, phone, email, content, ip, area, url, keyword, handledBy;
        public long time;
    }

    /** type 1 a phrase, 2 a group; parentId 0 is the top level. */
    public static class Phrase {
        public int id, eid, type, parentId;
        public String owner, title, content;
    }

    /** A blocked visitor id (bid set) or ip (ip set). */
    public static class Block {
        public int id, eid, siteId;
        public String bid, ip, by, cause;
        public long time;
    }

    public static class Card {
        public int siteId;
        public String bid, vid, name = "", tel = "", comment = "", createUser;
        public long created, updated;
    }

    public final ServerState state;
    /** uid -> resource id -> scope; a missing entry is scope 1. */
    public final Map<String, Map<String, Integer>> authorities = new HashMap<>();
    public final List<LeftMessage> leftMessages = new ArrayList<>();
    public final List<Phrase> phrases = new ArrayList<>();
    public final List<Block> blocks = new ArrayList<>();
    /** "siteId:bid" -> card. */
    public final Map<String, Card> cards = new LinkedHashMap<>();
    public final Map<Integer, String> welcomeWords = new HashMap<>();
    /** word -> {riskType, riskResult}: content containing it is judged so. */
    public final Map<String, int[]> riskWords = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    /** Feedback received: {kind, uid, content...} per entry. */
    public final List<Map<String, String>> suggestions = new ArrayList<>();
    /** uid -> clientinfo/edit switch type -> value. */
    public final Map<String, Map<Integer, Integer>> switches = new HashMap<>();
    public String antiPhish = "", phoneRegexp = "";
    /** What the speech stand-in (SpeechServer) answers a recognition with; a run sets it. */
    public String speechText = "";
    /** The update offer: tag 1 optional, 2 forced; offered to clients older than newVersion. */
    public int updateTag;
    public String newVersion, downloadUri, versionInfo;
    private int lastId;

    public WebState(ServerState state) {
        this.state = state;
    }

    int nextId() {
        return ++lastId;
    }

    public int scope(String uid, String resourceId) {
        synchronized (state) {
            Map<String, Integer> m = authorities.get(uid);
            Integer s = m == null ? null : m.get(resourceId);
            return s == null ? 1 : s;
        }
    }

    public void setAuthority(String uid, String resourceId, int scope) {
        synchronized (state) {
            authorities.computeIfAbsent(uid, k -> new HashMap<>()).put(resourceId, scope);
        }
    }

    /** A visitor leaves a message on a site; where the visitor is known, its ip, area and page go with it. */
    public LeftMessage leaveMessage(int siteId, String visitorId, String name, String phone, String email,
                                    String content) {
        synchronized (state) {
            LeftMessage m = new LeftMessage();
            m.id = nextId();
            m.siteId = siteId;
            ServerState.Site site = state.sites.get(siteId);
            m.eid = site == null ? 0 : site.eid;
            m.visitorId = visitorId;
            m.name = name;
            m.phone = phone;
            m.email = email;
            m.content = content;
            ServerState.Visitor v = visitorId == null ? null : state.visitors.get(visitorId);
            m.ip = v == null ? "" : v.ip;
            m.area = v == null ? "" : v.area;
            m.url = v == null ? "" : v.fromUrl;
            m.keyword = v == null ? "" : v.keyword;
            m.time = System.currentTimeMillis();
            leftMessages.add(m);
            return m;
        }
    }

    public void setWelcomeWords(int siteId, String text) {
        synchronized (state) {
            welcomeWords.put(siteId, text);
        }
    }

    public void addRiskWord(String word, int riskType, int riskResult) {
        synchronized (state) {
            riskWords.put(word, new int[]{riskType, riskResult});
        }
    }

    public void setSpeechText(String text) {
        synchronized (state) {
            speechText = text == null ? "" : text;
        }
    }

    public void putFile(String key, byte[] data) {
        synchronized (state) {
            files.put(key, data);
        }
    }

    public byte[] getFile(String key) {
        synchronized (state) {
            return files.get(key);
        }
    }

    public void setUpdate(int tag, String newVersion, String downloadUri, String versionInfo) {
        synchronized (state) {
            this.updateTag = tag;
            this.newVersion = newVersion;
            this.downloadUri = downloadUri;
            this.versionInfo = versionInfo;
        }
    }

    /** Whether a visitor id or ip is blocked on a site's company. */
    public boolean isBlocked(int siteId, String visitorId, String ip) {
        synchronized (state) {
            ServerState.Site site = state.sites.get(siteId);
            for (Block b : blocks) {
                if (site != null && b.eid == site.eid && (b.bid != null && b.bid.equals(visitorId)
                        || b.ip != null && b.ip.equals(ip))) {
                    return true;
                }
            }
            return false;
        }
    }
}
