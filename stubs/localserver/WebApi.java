// Stand-in for the service's own web servers: the answers of the portal and of each *.action path
// the app's requests call ({status, statusInfo, data}), worked out from ServerState and WebState.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.IntSupplier;

/**
 * Each request is answered while holding the lock on the shared ServerState. The portal path and
 * the update path are answered without a login. Every other path first needs the cookie's USERID
 * and __cookies_token__ to match an account's BLink login token, and any csrfToken parameter must
 * match that login's token too. When reqParam starts with "{", it is parsed as JSON, and the path
 * is passed to one handler per group. These handlers read and change ServerState and WebState in
 * place. A refusal is thrown as Fail and turned into {status, statusInfo}; an unknown path gets
 * status 404 that way. Rights go through allow, which reads WebState.scope: -1 denies, and 2
 * limits the agent to its own sites.
 */
class WebApi {

    /** A request that fails: answered with a non-zero status and statusInfo. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String info) {
            super(info);
            this.status = status;
        }
    }

    private static final Gson GSON = new Gson();
    private static final String[] DISPOSE_NAMES = {"未处理", "已联系", "无法联系", "跟进中", "已解决", "未解决", "其他"};

    private final ServerState state;
    private final WebState web;
    private final int blinkPort;
    private final IntSupplier webPort;

    WebApi(ServerState state, WebState web, int blinkPort, IntSupplier webPort) {
        this.state = state;
        this.web = web;
        this.blinkPort = blinkPort;
        this.webPort = webPort;
    }

    static Map<String, Object> status(int status, String info) {
        return map("status", status, "statusInfo", info);
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> m = status(0, "成功");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    Object answer(String path, Map<String, String> p, Map<String, String> cookies) {
        synchronized (state) {
            try {
                if (path.endsWith("/web/getConfig")) {
                    return portal(p.get("userName"));
                }
                if (path.equals("/autoupdate/clientAndroid.action")) {
                    return update(p.get("verResource"));
                }
                ServerState.Account me = me(cookies);
                if (p.containsKey("csrfToken") && !p.get("csrfToken").equals(me.csrfToken)) {
                    throw new Fail(1, "csrfToken 无效");
                }
                JsonObject q = new JsonObject();
                if (p.get("reqParam") != null && p.get("reqParam").trim().startsWith("{")) {
                    q = JsonParser.parseString(p.get("reqParam")).getAsJsonObject();
                }
                switch (path) {
                    case "/client/events.action":
                    case "/client/getMobileConfig.action":
                    case "/clientinfo/edit.action":
                    case "/authority/myAuth.action":
                    case "/autoReply/commonAutoReplyInfoList.action":
                        return config(path, me, q);
                    case "/siteReceiveManage/sites.action":
                    case "/bookmanage/getSiteList.action":
                    case "/mobile/allSites.action":
                        return sites(path, me);
                    case "/mobileBook/list.action":
                    case "/mobileBook/count.action":
                    case "/mobileBook/mark.action":
                    case "/mobileBook/delete.action":
                        return guestbook(path, me, q);
                    case "/visitor/leavedList.action":
                    case "/visitor/info.action":
                    case "/recentChat/chatlist.action":
                    case "/visitorTrans/listWaitor.action":
                    case "/thirdParty/reply.action":
                        return visitors(path, me, q, p);
                    case "/mobile/getReport.action":
                    case "/mobileCount/getReport.action":
                    case "/mobileRank/getReport.action":
                        return report(me, q);
                    case "/visitorBlock/block.action":
                    case "/visitorBlock/visitorList.action":
                    case "/visitorBlock/unBlocks.action":
                    case "/ipBlock/queryList.action":
                    case "/ipBlock/delIps.action":
                        return blocks(path, me, p);
                    case "/mobile/commonWordsList.action":
                    case "/mobile/manageCommonWords.action":
                    case "/commonWords/save.action":
                    case "/commonWords/delete.action":
                        return phrases(path, me, q);
                    case "/card/queryList.action":
                    case "/card/query.action":
                    case "/card/edit.action":
                        return cards(path, me, q);
                    case "/user/query.action":
                    case "/user/modify.action":
                        return accounts(path, me, q);
                    case "/content/check.action":
                    case "/suggest/addContentSuggest.action":
                    case "/mobile/addSuggest.action":
                        return content(path, me, q, p);
                    case "/file/getDownloadUrl.action":
                        return downloadUrl(me, q);
                    default:
                        throw new Fail(404, "没有这个接口: " + path);
                }
            } catch (Fail f) {
                return status(f.status, f.getMessage());
            }
        }
    }

    /** The account the cookie names, logged in over BLink with the token the cookie carries. */
    ServerState.Account me(Map<String, String> cookies) {
        ServerState.Account a = state.accountByUid(String.valueOf(cookies.get("USERID")));
        if (a == null || a.token == null) {
            throw new Fail(1, "未登录");
        }
        if (!a.token.equals(cookies.get("__cookies_token__"))) {
            throw new Fail(1, "登录已失效，请重新登录");
        }
        return a;
    }

    /** Denies with "no privilege" (statistics: status 101) where the agent's scope does not reach the site (-1: any site). */
    private void allow(ServerState.Account me, String resourceId, int siteId) {
        int scope = web.scope(me.uid, resourceId);
        if (scope == -1 || scope == 2 && siteId != -1 && !me.sites.contains(siteId)) {
            throw new Fail("statistics".equals(resourceId) ? 101 : 1, "no privilege");
        }
    }

    private Map<String, Object> portal(String userName) {
        ServerState.Account a = userName == null ? null : state.accounts.get(userName);
        if (a == null) {
            throw new Fail(1, "用户不存在");
        }
        String[] blink = {"127.0.0.1," + blinkPort + ",1"};
        String[] webUrl = {"127.0.0.1," + webPort.getAsInt() + ",1"};
        return ok(map("uid", Long.parseLong(mainId(a.uid)), "eid", a.eid, "serverip", blink, "tcpServerip", blink,
                "webip", webUrl, "portalip", webUrl, "webUrl", webUrl, "isRainbow", false));
    }

    private Map<String, Object> update(String version) {
        boolean newer = web.newVersion != null && web.updateTag != 0 && compareVersions(web.newVersion, version) > 0;
        return ok(map("tag", newer ? web.updateTag : 0, "newVersion", newer ? web.newVersion : version,
                "downloadUri", newer ? web.downloadUri : "", "versionInfo", newer ? web.versionInfo : ""));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = (b == null ? "" : b).split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long u = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long v = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (u != v) {
                return Long.compare(u, v);
            }
        }
        return 0;
    }

    private Object config(String path, ServerState.Account me, JsonObject q) {
        Map<Integer, Integer> switches = web.switches.computeIfAbsent(me.uid, k -> new TreeMap<>());
        switch (path) {
            case "/client/events.action":
                return ok(map("loginStatus", me.online ? 1 : 0, "antiPhish", web.antiPhish, "isOpenBcp", 0,
                        "phoneRegexp", web.phoneRegexp, "isOpenOffice", 0, "userId", Long.parseLong(mainId(me.uid)),
                        "subUserId", Integer.parseInt(subId(me.uid))));
            case "/client/getMobileConfig.action": {
                List<Object> auth = new ArrayList<>();
                for (String r : WebState.RESOURCES) {
                    auth.add(map("resourceId", r, "scope", web.scope(me.uid, r), "resourceType", 1,
                            "forbidReception", web.scope(me.uid, "reception") == -1 ? 1 : 0));
                }
                return ok(map("canNotify", String.valueOf(switches.getOrDefault(0, 1)),
                        "contentSound", String.valueOf(switches.getOrDefault(1, 1)),
                        "notifySound", String.valueOf(switches.getOrDefault(2, 1)),
                        "antiPhish", web.antiPhish, "phoneRegexp", web.phoneRegexp, "auth", auth));
            }
            case "/clientinfo/edit.action":
                if (num(q, "type", -1) < 0 || num(q, "data", -1) < 0) {
                    throw new Fail(1, "参数错误");
                }
                switches.put(num(q, "type", -1), num(q, "data", -1));
                return status(0, "成功");
            case "/authority/myAuth.action": {
                List<Object> auth = new ArrayList<>();
                for (String r : WebState.RESOURCES) {
                    auth.add(map("resourceId", r, "roleId", isMain(me) ? 1 : 2, "scope", web.scope(me.uid, r),
                            "subUserId", Integer.parseInt(subId(me.uid))));
                }
                return ok(auth);
            }
            default: {
                List<Object> list = new ArrayList<>();
                for (int siteId : me.sites) {
                    String words = web.welcomeWords.get(siteId);
                    if (words != null) {
                        JsonObject content = new JsonObject();
                        content.addProperty("content", words);
                        list.add(map("siteId", String.valueOf(siteId), "welcomeWords", "<p>" + content + "</p>"));
                    }
                }
                return ok(map("dataList", list));
            }
        }
    }

    private Object sites(String path, ServerState.Account me) {
        if (path.startsWith("/mobile/")) {
            allow(me, "statistics", -1);
        }
        List<Object> list = new ArrayList<>();
        for (int id : me.sites) {
            ServerState.Site s = state.sites.get(id);
            String url = s == null ? "" : s.url;
            if (path.startsWith("/bookmanage/")) {
                list.add(map("value", String.valueOf(id), "text", url, "fromUserName", mainAccount(me.eid), "entrustStatus", 0));
            } else {
                list.add(map("siteId", String.valueOf(id), "url", url, "fromUserName", mainAccount(me.eid), "entrustStatus", 0));
            }
        }
        return ok(path.startsWith("/bookmanage/") ? map("siteInfoList", list) : map("sites", list));
    }

    private Object guestbook(String path, ServerState.Account me, JsonObject q) {
        if (path.equals("/mobileBook/mark.action") || path.equals("/mobileBook/delete.action")) {
            int id = num(q, "msgId", -1);
            for (Iterator<WebState.LeftMessage> it = web.leftMessages.iterator(); it.hasNext(); ) {
                WebState.LeftMessage m = it.next();
                if (m.id == id && m.eid == me.eid) {
                    if (path.equals("/mobileBook/delete.action")) {
                        allow(me, "guestbookmgr_del", m.siteId);
                        it.remove();
                        return status(0, "成功");
                    }
                    int dispose = num(q, "dispose", -1);
                    if (dispose < 0 || dispose >= DISPOSE_NAMES.length) {
                        throw new Fail(1, "处理状态错误");
                    }
                    allow(me, "guest_book_manage", m.siteId);
                    m.dispose = dispose;
                    m.handledBy = me.uid;
                    return status(0, "成功");
                }
            }
            throw new Fail(1, "留言不存在");
        }
        int dispose = num(q, "dispose", -1);
        List<Integer> sites = new ArrayList<>();
        if (q.has("siteIds")) {
            for (JsonElement e : q.getAsJsonArray("siteIds")) {
                sites.add(e.getAsInt());
            }
        }
        JsonObject range = q.has("timeSave") ? q.getAsJsonObject("timeSave") : new JsonObject();
        long begin = parseTime(str(range, "begin"), "yyyy-MM-dd HH:mm:ss", 0);
        long end = parseTime(str(range, "end"), "yyyy-MM-dd HH:mm:ss", Long.MAX_VALUE - 999) + 999;
        List<WebState.LeftMessage> found = new ArrayList<>();
        for (WebState.LeftMessage m : web.leftMessages) {
            if (m.eid == me.eid && (dispose == -1 || m.dispose == dispose) && m.time >= begin && m.time <= end
                    && (sites.isEmpty() || sites.contains(-1) || sites.contains(m.siteId))) {
                found.add(0, m);
            }
        }
        if (path.equals("/mobileBook/count.action")) {
            return ok(map("msgCount", found.size()));
        }
        JsonObject page = q.has("pageInfo") ? q.getAsJsonObject("pageInfo") : new JsonObject();
        int size = Math.max(1, num(page, "size", 20));
        int from = Math.min(found.size(), num(page, "page", 0) * size);
        int to = Math.min(found.size(), from + size);
        List<Object> list = new ArrayList<>();
        for (WebState.LeftMessage m : found.subList(from, to)) {
            ServerState.Account handler = m.handledBy == null ? null : state.accountByUid(m.handledBy);
            list.add(map("msgId", String.valueOf(m.id), "visitorName", m.name, "visitorPhone", m.phone,
                    "visitorEmail", m.email, "visitorAddress", m.area, "content", m.content, "timeSave", time(m.time),
                    "visitorInfo", GSON.toJson(map("ipArea", m.area, "searchEnginne", m.url, "keyWord", m.keyword)),
                    "dispose", String.valueOf(m.dispose), "disposeName", DISPOSE_NAMES[m.dispose],
                    "userId", mainId(me.uid), "subUserId", handler == null ? "" : subId(handler.uid),
                    "siteId", String.valueOf(m.siteId), "url", m.url));
        }
        return ok(map("msgList", list, "isMore", to < found.size() ? 1 : 0));
    }

    private Object visitors(String path, ServerState.Account me, JsonObject q, Map<String, String> p) {
        switch (path) {
            case "/visitor/leavedList.action": {
                List<ServerState.Visitor> left = new ArrayList<>();
                for (ServerState.Visitor v : state.visitors.values()) {
                    if (!v.online && v.leaveTime > 0 && me.sites.contains(v.siteId)) {
                        left.add(v);
                    }
                }
                left.sort(Comparator.comparingLong((ServerState.Visitor v) -> v.leaveTime).reversed());
                List<Object> list = new ArrayList<>();
                for (ServerState.Visitor v : left.subList(0, Math.min(200, left.size()))) {
                    List<ServerState.Session> sessions = sessionsOf(v.id);
                    Map<String, Object> json = visitorJson(v);
                    json.put("leavedInfo", map("leavedTime", time(v.leaveTime)));
                    json.put("hisChatInfo", map("totalChatTimes", sessions.size()));
                    if (!sessions.isEmpty()) {
                        json.put("currentChatInfo", map("receiveUser", receiver(sessions.get(sessions.size() - 1))));
                    }
                    list.add(json);
                }
                return ok(map("limit", 200, "visitor", list));
            }
            case "/visitor/info.action": {
                ServerState.Visitor v = state.visitors.get(str(q, "bid"));
                if (v == null || !me.sites.contains(v.siteId) || q.has("siteId") && !str(q, "siteId").equals(String.valueOf(v.siteId))) {
                    throw new Fail(1, "访客不存在");
                }
                return ok(visitorJson(v));
            }
            case "/recentChat/chatlist.action": {
                String sub = str(q, "subUserId");
                String uid = q.has("userId") ? str(q, "userId") + (sub.isEmpty() || "0".equals(sub) || "-1".equals(sub) ? "" : ":" + sub) : me.uid;
                List<Object> list = new ArrayList<>();
                List<ServerState.Session> sessions = new ArrayList<>(state.sessions.values());
                Collections.reverse(sessions);
                for (ServerState.Session s : sessions) {
                    ServerState.Visitor v = state.visitors.get(s.visitorId);
                    if (s.party(uid) != null && s.eid == me.eid && v != null) {
                        list.add(map("bid", v.id, "chatId", s.start, "chatKey", s.id, "serverChatId", s.id,
                                "id", s.start, "siteId", s.siteId, "gmtCreate", time(s.start), "gmtUpdate", time(Math.max(s.start, s.end)),
                                "startChatTime", time(s.start), "stopChatTime", s.end > 0 ? time(s.end) : "",
                                "userId", Long.parseLong(mainId(uid)), "subUserId", Long.parseLong(subId(uid)), "visitId", 0,
                                "visitorInfo", GSON.toJson(visitorJson(v))));
                    }
                }
                return ok(map("recentChatList", list));
            }
            case "/visitorTrans/listWaitor.action": {
                int siteId = num(q, "siteId", -1);
                List<Object> list = new ArrayList<>();
                for (ServerState.Account a : state.accounts.values()) {
                    if (a != me && a.eid == me.eid && a.sites.contains(siteId)) {
                        boolean receives = web.scope(a.uid, "reception") != -1;
                        list.add(map("userId", mainId(a.uid), "subUserId", subId(a.uid), "userName", a.account,
                                "canTrans", a.online && a.status == 0 && receives ? "1" : "0", "recePriv", receives ? "1" : "0"));
                    }
                }
                return ok(map("transWaitorList", list));
            }
            default: {
                ServerState.Visitor v = state.visitors.get(p.get("bid"));
                if (v == null || !me.sites.contains(v.siteId)) {
                    throw new Fail(1, "访客不存在");
                }
                JsonArray items = JsonParser.parseString(String.valueOf(p.get("msg"))).getAsJsonArray();
                for (JsonElement e : items) {
                    JsonObject m = e.getAsJsonObject();
                    state.addMessage(me.uid, 0, v.id, 1, v.sessionId, v.siteId, v.eid,
                            num(m, "type", 0), str(m, "content"),
                            m.has("timestamp") ? m.get("timestamp").getAsLong() : System.currentTimeMillis());
                }
                return ok(map("canReply", true));
            }
        }
    }

    /** Counts over the site's visitors, chats and left messages in the window of reportType (0 today, 1 yesterday, 2 seven days, 3 thirty days). */
    private Object report(ServerState.Account me, JsonObject q) {
        String siteId = str(q, "siteId");
        if (!siteId.matches("\\d+") || !siteOf(me, Integer.parseInt(siteId))) {
            throw new Fail(1, "站点不存在");
        }
        allow(me, "statistics", Integer.parseInt(siteId));
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long midnight = c.getTimeInMillis(), day = 24L * 3600 * 1000, begin = 0, end = Long.MAX_VALUE;
        switch (num(q, "reportType", -1)) {
            case 0: begin = midnight; break;
            case 1: begin = midnight - day; end = midnight; break;
            case 2: begin = midnight - 6 * day; break;
            case 3: begin = midnight - 29 * day; break;
            default: break;
        }
        long pv = 0, uv = 0, chats = 0, books = 0;
        Map<String, Integer> keywords = new TreeMap<>(), areas = new TreeMap<>();
        for (ServerState.Visitor v : state.visitors.values()) {
            if (v.eid == me.eid && String.valueOf(v.siteId).equals(siteId) && v.enterTime >= begin && v.enterTime < end) {
                uv++;
                pv += Math.max(1, v.visits);
                if (!v.keyword.isEmpty()) {
                    keywords.merge(v.keyword, 1, Integer::sum);
                }
                if (!v.area.isEmpty()) {
                    areas.merge(v.area, 1, Integer::sum);
                }
            }
        }
        for (ServerState.Session s : state.sessions.values()) {
            if (s.eid == me.eid && String.valueOf(s.siteId).equals(siteId) && s.start >= begin && s.start < end) {
                chats++;
            }
        }
        for (WebState.LeftMessage m : web.leftMessages) {
            if (m.eid == me.eid && String.valueOf(m.siteId).equals(siteId) && m.time >= begin && m.time < end) {
                books++;
            }
        }
        return ok(map("pvCount", String.valueOf(pv), "uvCount", String.valueOf(uv), "chatCount", String.valueOf(chats),
                "bookCount", String.valueOf(books), "keyWordDetail", shares(keywords), "areaDetail", shares(areas)));
    }

    /** The top five shares; the app counts the rest as other. */
    private static List<Object> shares(Map<String, Integer> counts) {
        int total = 0;
        for (int n : counts.values()) {
            total += n;
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : entries.subList(0, Math.min(5, entries.size()))) {
            list.add(map("name", e.getKey(), "percent", String.format("%.1f", e.getValue() * 100.0 / total)));
        }
        return list;
    }

    private Object blocks(String path, ServerState.Account me, Map<String, String> p) {
        switch (path) {
            case "/visitorBlock/block.action": {
                String bid = p.get("bid"), ip = p.get("ip");
                int siteId = String.valueOf(p.get("siteId")).matches("\\d+") ? Integer.parseInt(p.get("siteId")) : 0;
                if (bid == null && ip == null) {
                    throw new Fail(1, "参数错误");
                }
                for (String[] target : new String[][]{{bid, null}, {null, ip}}) {
                    if (target[0] == null && target[1] == null || web.isBlocked(siteId, target[0], target[1])) {
                        continue;
                    }
                    WebState.Block b = new WebState.Block();
                    b.id = web.nextId();
                    b.eid = me.eid;
                    b.siteId = siteId;
                    b.bid = target[0];
                    b.ip = target[1];
                    b.by = me.account;
                    b.cause = "客服屏蔽";
                    b.time = System.currentTimeMillis();
                    web.blocks.add(b);
                }
                return status(0, "成功");
            }
            case "/visitorBlock/visitorList.action":
            case "/ipBlock/queryList.action": {
                boolean ids = path.startsWith("/visitorBlock/");
                int page = Integer.parseInt(p.getOrDefault(ids ? "curPage" : "reqParam.page.curPage", "1"));
                int count = Integer.parseInt(p.getOrDefault(ids ? "count" : "reqParam.page.count", "500"));
                List<Object> list = new ArrayList<>();
                for (WebState.Block b : web.blocks) {
                    if (b.eid != me.eid || (ids ? b.bid : b.ip) == null) {
                        continue;
                    }
                    ServerState.Site site = state.sites.get(b.siteId);
                    ServerState.Account by = state.accounts.get(b.by);
                    list.add(ids ? map("id", b.id, "bid", b.bid, "siteId", b.siteId, "waiter", b.by, "blockTime", time(b.time),
                            "blockCause", b.cause, "subUserId", by == null ? 0 : Integer.parseInt(subId(by.uid)),
                            "userId", Integer.parseInt(mainId(me.uid)), "gmtCreate", time(b.time), "gmtUpdate", time(b.time),
                            "dataType", 0, "siteUrl", site == null ? "" : site.url)
                            : map("id", String.valueOf(b.id), "username", b.by, "ip", b.ip, "date", String.valueOf(b.time), "cause", b.cause));
                }
                int from = Math.min(list.size(), Math.max(0, page - 1) * count);
                return ok(map("curPage", page, "count", list.size(), "dataList", list.subList(from, Math.min(list.size(), from + count))));
            }
            default: {
                List<String> ids = Arrays.asList(String.valueOf(p.get(path.startsWith("/ipBlock/") ? "reqParam.ids" : "blockIds")).split(","));
                if (!web.blocks.removeIf(b -> b.eid == me.eid && ids.contains(String.valueOf(b.id)))) {
                    throw new Fail(1, "屏蔽记录不存在");
                }
                return status(0, "成功");
            }
        }
    }

    private Object phrases(String path, ServerState.Account me, JsonObject q) {
        switch (path) {
            case "/mobile/commonWordsList.action": {
                String sub = q.has("subUserId") ? str(q, "subUserId") : "-1";
                boolean emptyGroups = num(q, "emptyGroup", 1) == 1;
                List<Object> list = new ArrayList<>();
                for (WebState.Phrase ph : web.phrases) {
                    if (ph.eid != me.eid || !"-1".equals(sub) && !sub.equals(subId(ph.owner))
                            || ph.type == 2 && !emptyGroups && web.phrases.stream().noneMatch(x -> x.parentId == ph.id)) {
                        continue;
                    }
                    list.add(map("id", String.valueOf(ph.id), "userId", mainId(ph.owner), "subUserId", subId(ph.owner),
                            "type", String.valueOf(ph.type), "title", ph.title, "apped", "1", "sortNumber", String.valueOf(ph.id),
                            "parentId", String.valueOf(ph.parentId), "poorContent", ph.content));
                }
                return ok(map("dataList", list));
            }
            case "/mobile/manageCommonWords.action": {
                int op = num(q, "op", -1);
                if (op == 0) {
                    return savePhrase(me, null, 1, str(q, "content"), str(q, "content"), 0);
                }
                WebState.Phrase ph = phrase(me, str(q, "id"));
                if (op == 1) {
                    return savePhrase(me, ph, 1, str(q, "content"), str(q, "content"), ph.parentId);
                }
                if (op == 2) {
                    web.phrases.remove(ph);
                    return status(0, "成功");
                }
                throw new Fail(1, "参数错误");
            }
            case "/commonWords/save.action": {
                int type = num(q, "type", 0);
                if (type != 1 && type != 2) {
                    throw new Fail(1, "参数错误");
                }
                int parent = num(q, "parentId", 0);
                if (parent != 0) {
                    phrase(me, String.valueOf(parent));
                }
                return savePhrase(me, q.has("id") ? phrase(me, str(q, "id")) : null, type, str(q, "title"),
                        type == 1 ? str(q, "poorContent") : "", parent);
            }
            default: {
                List<String> ids = Arrays.asList(str(q, "ids").split(","));
                if (!web.phrases.removeIf(ph -> ph.eid == me.eid && (ids.contains(String.valueOf(ph.id))
                        || ids.contains(String.valueOf(ph.parentId))))) {
                    throw new Fail(1, "常用语不存在");
                }
                return status(0, "成功");
            }
        }
    }

    /** A phrase of the agent's company by id; the one-phrase delete also names it by its text. */
    private WebState.Phrase phrase(ServerState.Account me, String id) {
        for (WebState.Phrase ph : web.phrases) {
            if (ph.eid == me.eid && (String.valueOf(ph.id).equals(id) || ph.type == 1 && ph.content.equals(id))) {
                return ph;
            }
        }
        throw new Fail(1, "常用语不存在");
    }

    private Object savePhrase(ServerState.Account me, WebState.Phrase ph, int type, String title, String content, int parent) {
        if (title.isEmpty() && content.isEmpty()) {
            throw new Fail(1, "内容不能为空");
        }
        if (ph == null) {
            ph = new WebState.Phrase();
            ph.id = web.nextId();
            ph.eid = me.eid;
            ph.owner = me.uid;
            web.phrases.add(ph);
        }
        ph.type = type;
        ph.title = title;
        ph.content = content;
        ph.parentId = parent;
        return ok(map("id", String.valueOf(ph.id)));
    }

    private Object cards(String path, ServerState.Account me, JsonObject q) {
        switch (path) {
            case "/card/queryList.action": {
                List<String> sites = Arrays.asList(str(q, "siteId").split(","));
                long begin = parseTime(str(q, "startDate"), "yyyy-M-d HH:mm:ss", 0);
                long end = parseTime(str(q, "endDate"), "yyyy-M-d HH:mm:ss", Long.MAX_VALUE - 999) + 999;
                JsonObject page = q.has("page") ? q.getAsJsonObject("page") : new JsonObject();
                int size = Math.max(1, num(page, "size", 200));
                int from = Math.max(0, num(page, "page", 1) - 1) * size;
                List<Object> list = new ArrayList<>();
                for (WebState.Card card : web.cards.values()) {
                    if (sites.contains(String.valueOf(card.siteId)) && siteOf(me, card.siteId) && card.updated >= begin
                            && card.updated <= end) {
                        list.add(0, cardJson(card));
                    }
                }
                return ok(map("count", list.size(), "dataList", list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()))));
            }
            case "/card/query.action": {
                String siteId = q.has("siteid") ? str(q, "siteid") : str(q, "siteId");
                WebState.Card card = web.cards.get(siteId + ":" + str(q, "bid"));
                if (card == null || !siteOf(me, card.siteId)) {
                    throw new Fail(1, "名片不存在");
                }
                return ok(cardJson(card));
            }
            default: {
                int siteId = num(q, "siteId", 0);
                String bid = str(q, "bid");
                if (bid.isEmpty() || !siteOf(me, siteId) || !q.has("card")) {
                    throw new Fail(1, "参数错误");
                }
                allow(me, "name_card_manage", siteId);
                JsonObject edit = q.getAsJsonObject("card");
                WebState.Card card = web.cards.get(siteId + ":" + bid);
                long now = System.currentTimeMillis();
                if (card == null) {
                    card = new WebState.Card();
                    card.siteId = siteId;
                    card.bid = bid;
                    card.createUser = me.account;
                    card.created = now;
                    web.cards.put(siteId + ":" + bid, card);
                }
                card.vid = str(q, "vid");
                card.name = edit.has("name") ? str(edit, "name") : card.name;
                card.tel = edit.has("tel") ? str(edit, "tel") : card.tel;
                card.comment = edit.has("comment") ? str(edit, "comment") : card.comment;
                card.updated = now;
                return status(0, "成功");
            }
        }
    }

    private Map<String, Object> cardJson(WebState.Card card) {
        ServerState.Visitor v = state.visitors.get(card.bid);
        return map("bid", card.bid, "siteId", card.siteId, "name", card.name, "phone", card.tel, "tel", card.tel,
                "comment", card.comment, "createUser", card.createUser, "createTime", time(card.created),
                "lstUpdateTime", time(card.updated), "ip", v == null ? "" : v.ip, "area", v == null ? "" : v.area);
    }

    private Object accounts(String path, ServerState.Account me, JsonObject q) {
        allow(me, "account_role_manage", -1);
        if (path.equals("/user/query.action")) {
            List<Object> list = new ArrayList<>();
            for (ServerState.Account a : state.accounts.values()) {
                if (a.eid == me.eid) {
                    List<String> urls = new ArrayList<>();
                    for (int id : a.sites) {
                        ServerState.Site s = state.sites.get(id);
                        urls.add(s == null ? String.valueOf(id) : s.url);
                    }
                    list.add(map("userId", a.uid, "groupName", "", "userName", a.account, "isMain", isMain(a),
                            "nickName", a.nickname, "roleName", isMain(a) ? "管理员" : "客服", "urlNameList", String.join(",", urls)));
                }
            }
            return ok(map("dataList", list));
        }
        ServerState.Account a = state.accountByUid(str(q, "userId"));
        if (a == null || a.eid != me.eid) {
            throw new Fail(1, "帐号不存在");
        }
        String name = str(q, "userName");
        if (q.has("password")) {
            if (str(q, "password").isEmpty()) {
                throw new Fail(1, "密码不能为空");
            }
            a.password = str(q, "password");
        } else if (q.has("nickName") || q.has("userName")) {
            if (!name.isEmpty() && !name.equals(a.account)) {
                if (state.accounts.containsKey(name)) {
                    throw new Fail(1, "帐号已存在");
                }
                state.accounts.remove(a.account);
                a.account = name;
                state.accounts.put(name, a);
            }
            if (q.has("nickName")) {
                a.nickname = str(q, "nickName");
            }
        } else {
            throw new Fail(1, "参数错误");
        }
        return status(0, "成功");
    }

    private Object content(String path, ServerState.Account me, JsonObject q, Map<String, String> p) {
        if (path.equals("/content/check.action")) {
            String text = p.getOrDefault("content", "");
            int riskType = 0, riskResult = 0;
            for (Map.Entry<String, int[]> w : web.riskWords.entrySet()) {
                if (text.contains(w.getKey()) && w.getValue()[1] != 0 && (riskResult == 0 || w.getValue()[1] == 1)) {
                    riskType = w.getValue()[0];
                    riskResult = w.getValue()[1];
                }
            }
            return ok(map("riskType", riskType, "riskResult", riskResult));
        }
        Map<String, String> entry = new LinkedHashMap<>(p);
        entry.remove("csrfToken");
        if (path.equals("/mobile/addSuggest.action")) {
            entry.remove("reqParam");
            entry.put("content", str(q, "content"));
        }
        if (entry.getOrDefault("content", "").trim().isEmpty()) {
            throw new Fail(1, "反馈内容不能为空");
        }
        entry.put("kind", path.equals("/mobile/addSuggest.action") ? "suggest" : "content");
        entry.put("uid", me.uid);
        entry.put("time", time(System.currentTimeMillis()));
        web.suggestions.add(entry);
        return status(0, "成功");
    }

    private Object downloadUrl(ServerState.Account me, JsonObject q) {
        String key = str(q, "bcsName");
        if (!web.files.containsKey(key)) {
            throw new Fail(1, "文件不存在");
        }
        String k = URLEncoder.encode(key, StandardCharsets.UTF_8);
        String url = "https://127.0.0.1:" + webPort.getAsInt() + "/download/" + k + "/" + str(q, "fileType") + "/"
                + me.uid + "/4/" + k;
        return ok(map("url", URLEncoder.encode(url, StandardCharsets.UTF_8)));
    }

    /** The keys Visitor.parserVisitorFromJson reads; the visitor card's name, phone and comment show over the visitor's own. */
    Map<String, Object> visitorJson(ServerState.Visitor v) {
        WebState.Card card = web.cards.get(v.siteId + ":" + v.id);
        return map("basicInfo", map("eid", String.valueOf(v.eid), "bid", v.id, "fstVisit", v.visits <= 1,
                "siteId", String.valueOf(v.siteId), "name", card != null && !card.name.isEmpty() ? card.name : v.name,
                "headUrl", "", "visitorPhone", card == null ? "" : card.tel, "visitorComment", card == null ? "" : card.comment),
                "currentVisitInfo", map("ipArea", v.area, "fromUrl", v.fromUrl, "keyWord", v.keyword, "queryWord", v.keyword,
                        "clientType", v.clientType, "ip", v.ip, "visitTime", time(v.enterTime)));
    }

    private List<ServerState.Session> sessionsOf(String visitorId) {
        List<ServerState.Session> r = new ArrayList<>();
        for (ServerState.Session s : state.sessions.values()) {
            if (visitorId.equals(s.visitorId)) {
                r.add(s);
            }
        }
        return r;
    }

    private static String receiver(ServerState.Session s) {
        for (ServerState.Party p : s.parties) {
            if (p.right == 0) {
                return p.uid;
            }
        }
        return s.parties.isEmpty() ? "" : s.parties.get(0).uid;
    }

    private boolean siteOf(ServerState.Account me, int siteId) {
        ServerState.Site s = state.sites.get(siteId);
        return s != null && s.eid == me.eid;
    }

    private String mainAccount(int eid) {
        for (ServerState.Account a : state.accounts.values()) {
            if (a.eid == eid && isMain(a)) {
                return a.account;
            }
        }
        return "";
    }

    private static boolean isMain(ServerState.Account a) {
        return !a.uid.contains(":");
    }

    static String mainId(String uid) {
        return uid.contains(":") ? uid.substring(0, uid.indexOf(':')) : uid;
    }

    static String subId(String uid) {
        return uid.contains(":") ? uid.substring(uid.indexOf(':') + 1) : "0";
    }

    private static int num(JsonObject o, String key, int fallback) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ms);
    }

    private static long parseTime(String s, String pattern, long fallback) {
        try {
            return new SimpleDateFormat(pattern).parse(s).getTime();
        } catch (Exception e) {
            return fallback;
        }
    }
}
