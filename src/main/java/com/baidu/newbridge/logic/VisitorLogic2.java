/*
 * Tracks the visitors currently shown for reception and turns chat-service notifications (enter,
 * visitor status, session rights, multi-login) into updates of that list. visitorList, sorted
 * after each add, and visitorMap index the same Visitor objects by fromId; addVisitor,
 * removeVisitor and the clear methods keep them together. Status changes funnel through
 * applyStatus, which also records visitors left in status 3 in pendingVisitors. UI refreshes are
 * batched: notifyVisitorsChanged posts one type-1 VisitorEvent per 500 ms on the main looper,
 * while requestVisitorList schedules a type-2 refresh that is dropped if any change arrives first.
 * Invite and chat eligibility combine visitor status with LoginLogic2 permissions.
 */
package com.baidu.newbridge.logic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.blink.BlinkControler;
import com.baidu.blink.entity.BlkChangeSessionNode;
import com.baidu.blink.entity.BlkErrorResponse;
import com.baidu.blink.entity.BlkNtfSessionStatus;
import com.baidu.blink.entity.BlkNtfVisitorStatus;
import com.baidu.blink.utils.JudgementUtil;
import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.MutiLoginInfo;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.SoundManager;
import com.baidu.newbridge.utils.StatisticsUtil;
import com.baidu.newbridge.utils.StringUtils;
import com.baidu.blink.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访客列表的逻辑控制类
 */

public class VisitorLogic2 {

    private static VisitorLogic2 instance;
    /**
     * Re-sorted on every add. inviteVisitorAt, canInviteAt and canChatAt address visitors by their
     * position in this order.
     */
    public List<Visitor> visitorList = Collections.synchronizedList(new ArrayList<Visitor>());
    /**
     * Same visitors keyed by fromId; filled only by addVisitor and cleared with the list.
     */
    public Map<String, Visitor> visitorMap = new HashMap<String, Visitor>();
    /**
     * fromIds invited with chat=false. canChat lets such a visitor be received again after it
     * reaches status 3.
     */
    public Set<String> invitedIds = new HashSet<String>();
    /**
     * Visitors whose last applied status was 3, keyed by fromId. addVisitor reads it to carry
     * statusUpdateTime over to a re-added visitor.
     */
    public ConcurrentHashMap<String, Visitor> pendingVisitors = new ConcurrentHashMap<String, Visitor>();
    /**
     * List size snapshot taken on each notifyVisitorsChanged call.
     */
    public int visitorCount = 0;
    /**
     * requestVisitorList clears it. notifyVisitorsChanged, notifyRefresh and consumeRefreshFlag
     * set it. The delayed refresh fires only while it is still false.
     */
    boolean refreshFlag = true;
    private boolean dirty = false;
    /**
     * Time of the most recent type-1 post.
     */
    long lastNotifyTime = 0l;
    private Timer refreshTimer = new Timer(true);
    
    /**
     * The whole check-and-create runs under the class lock.
     */
    public static VisitorLogic2 getInstance() {
        synchronized (VisitorLogic2.class) {
            if (instance == null) {
                instance = new VisitorLogic2();
            }
            return instance;
        }
    }
    
    private VisitorLogic2() {
    
    }
    
    /**
     * Produces e.g. {"__CONFIDENTIAL-REASON__":"chat"}. A null reason leaves the object empty,
     * since org.json drops null values on put.
     */
    private String buildReasonJson(String reason) {
        // 将reason包装成json串
        JSONObject json = new JSONObject();
        try {
            json.put("__CONFIDENTIAL-REASON__", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Skips null entries and null ids. It does not stop at a match, so the last matching entry
     * wins.
     */
    private Visitor findVisitorByFromId(String fromId) {
        Visitor result = null;
        for (Visitor visitor : visitorList) {
            if (visitor != null) {
                if (visitor.getFromId() != null) {
                    if (visitor.getFromId().equals(fromId)) {
                        result = visitor;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Counts one page view and notifies twice: a batched list update, plus the visitor itself
     * posted immediately.
     */
    private void incrementPages(String fromId) {
        if (fromId == null) {
            return;
        }
        Visitor visitor = findVisitorByFromId(fromId);
        if (visitor != null) {
            visitor.pages++;
            notifyVisitorsChanged();
            EventBus.getDefault().post(visitor);
        }
    }

    /**
     * Sound plays only when more than 2000 ms have passed since lastLoginTime, e.g. a visitor 1500
     * ms after login is silent and one at 2500 ms is not.
     */
    private void playVisitorEnterSound(String fromId) {
        // 登录后2秒内不播放进入提示音
        long time = UserManager.getInstance().getUser().lastLoginTime;
        if ((System.currentTimeMillis() - time) > 2000) {
            SoundManager.getInstance().onEnterSound("0");
        }
    }

    /**
     * The index refers to the sorted visitorList.
     */
    public void inviteVisitorAt(int index, boolean chat) {
        Visitor visitor = visitorList.get(index);
        inviteVisitor(visitor, chat);
        notifyVisitorsChanged();
    }

    public void onSendInviteFailed(BlkErrorResponse err) { // 发送invite请求失败
        Log.i("sendInviteFail", err.toString());
        VisitorEvent event = new VisitorEvent();
        // Type 3 marks a failed invite.
        event.type = 3;
        EventBus.getDefault().post(event);
    }

    public void onSessionStatusNotify(BlkNtfSessionStatus sessionStatusInfo) {

        // Account-bearing notices: session status 0 marks that visitor left (3), 1 is ignored
        // without notifying, and any other value only triggers a notify.
        if ((sessionStatusInfo.getAccount() != null) && (sessionStatusInfo.getAccount().getUserName() != null)) {

            // 设置会话状态为离开状态
            if (sessionStatusInfo.getSessStatus() == 0) {
                updateVisitorStatusById(sessionStatusInfo.getAccount().getUserName(), 3);
            }
            else if (sessionStatusInfo.getSessStatus() == 1) {
                return;
            }
            notifyVisitorsChanged();
            return;
        }
        // Session-change notices: if the signed-in user's entry, matched by uid, now has right 0,
        // the session's visitor is marked 4.
        if (StringUtils.hasContent(sessionStatusInfo.getSessionId()) && sessionStatusInfo.getChangeNodes() != null) {
            Visitor visitor = findVisitorBySessionId(sessionStatusInfo.getSessionId());
            if (visitor != null) {
                User user = UserManager.getInstance().getUser();
                for (BlkChangeSessionNode item : sessionStatusInfo.getChangeNodes()) {
                    if (item.getBlkAccount().getUserName() != null && item.getBlkAccount().getUserName().equals(user.getUid())) {
                        if (item.getCurRight() == 0) {
                            updateVisitorStatusById(visitor.getFromId(), 4);
                            notifyVisitorsChanged();
                        }
                    }

                }
            }
        }
    }

    public void onVisitorStatusNotify(BlkNtfVisitorStatus status) {
        if (status == null) {
            return;
        }
        // Only status 0 (online) has an effect here, counting one page for that visitor.
        String key = status.getAccount().getUserName();
        int visitorStatus = status.getStatus();

        // 在线
        if (visitorStatus == 0) {
            incrementPages(key);
        }
    }

    public void updateVisitorStatus(BlkNtfVisitorStatus visitorStatusInfo, Visitor visitor) {
        if (visitorStatusInfo == null) {
            return;
        }
        if (visitor == null) {
            return;
        }

        // inviteVisitor sends bye with reason "chat" before re-inviting, and this skips the
        // status-3 notice tagged that way. getReason() is dereferenced only for status 3.
        if (visitorStatusInfo.getStatus() == 3 && visitorStatusInfo.getReason().equals("chat")) { // 重新邀请时发出的离开通知，忽略
            return;
        }

        // The else branch is reached only for a non-browsing visitor in status 4. Both branches
        // apply the visitor's own status, but the else branch also ensures the visitor is listed
        // and syncs its session id.
        if (visitor.getStatus() == 7 || visitor.isBrowse() || visitor.getStatus() != 4) {
            updateVisitorStatusById(visitor.getFromId(), visitor.getStatus());
        }
        else {
            updateVisitorStatusById(visitor.getFromId(), visitor.getStatus());
            Visitor realVisitor = findVisitorByFromId(visitor.getFromId());
            if (realVisitor == null) {
                addVisitor(visitor);
                realVisitor = visitor;
            }
            realVisitor.setSessionId(visitor.getSessionId());
        }
        // Any visitor carrying a session id is added if absent, and the id is copied onto the
        // stored instance, which may be a different object.
        if (JudgementUtil.isNotEmpty(visitor.getSessionId())) {
            Visitor realVisitor = findVisitorByFromId(visitor.getFromId());
            if (realVisitor == null) {
                addVisitor(visitor);
                realVisitor = visitor;
            }
            realVisitor.setSessionId(visitor.getSessionId());
        }
        notifyVisitorsChanged();
    }

    /**
     * Dispatch by status, each only when chat is true: queueing is picked up, an AI conversation
     * is taken over, and a left visitor (3) gets bye followed by a new invite. Every other case,
     * including all chat=false calls, sends a plain invite carrying the user's nickname.
     */
    public void inviteVisitor(Visitor visitor, boolean chat) {
        if (visitor == null) {
            return;
        }

        if (!chat) {
            invitedIds.add(visitor.getFromId());
        }
        if (visitor.getStatus() == Visitor.STATUS_QUEUEING && chat) {
            BlinkControler.getInstance().pickUpQueuingVisitor(visitor.getFromId(), "", "");
        }
        else if (visitor.getStatus() == Visitor.STATUS_TALKING_WITH_AI && chat) {
            BlinkControler.getInstance().takeOverTalkFromAI(visitor.getFromId());
        }
        else if (visitor.getStatus() == 3 && chat) {
            BlinkControler.getInstance().sendBye(visitor.getFromId(), "", buildReasonJson("chat"));
            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one. The 1500 ms delay separates the bye from the new invite.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    BlinkControler.getInstance().sendInvite(visitor.getFromId(), "", buildReasonJson("chat"));
                }
            }, 1500);
        }
        else {
            String nickName = UserManager.getInstance().getUser().getNickname();
            JSONObject json = null;
            Map<String, String> extraContent = new HashMap<String, String>();
            extraContent.put("nickname", nickName);
            json = new JSONObject(extraContent);
            // Reason "invite" for plain invites, "chat" for chat requests.
            BlinkControler.getInstance().sendInvite(visitor.getFromId(), json.toString(), buildReasonJson(chat ? "chat" : "invite"));
        }
    }

    public void markVisitorLeft(Long key) {
        // Concatenation turns the Long into its decimal string, e.g. 42L becomes "42".
        updateVisitorStatusById(key + "", 3);
        notifyVisitorsChanged();

    }

    public void updateVisitorStatusById(String fromId, int status) {
        // Every status change made through this path resets timeBeforeInviteAgain to 10.
        applyStatus(fromId, 10, status);
    }

    /**
     * Updates every entry with a matching fromId. Two transitions are refused and end the loop: 4
     * to 11, and 11 to 5 or 7. For example, a visitor in 4 receiving 11 keeps 4. Otherwise it
     * stamps the time, sets the status, posts the visitor, and adds it to pendingVisitors for
     * status 3 or removes it for any other status.
     */
    protected void applyStatus(String fromId, int timeBeforeInviteAgain, int status) {
        for (Visitor v : visitorList) {
            if (!v.getFromId().equals(fromId))
                continue;
            if (v.getStatus() == 3) {
                // Leaving status 3 always drops the pending entry, even before the transition
                // checks.
                pendingVisitors.remove(v.getFromId());
            }
            if (v.getStatus() == 4 && status == 11) {
                break;
            }
            if (v.getStatus() == 11 && (status == 5 || status == 7)) {
                break;
            }
            v.statusUpdateTime = System.currentTimeMillis();
            v.timeBeforeInviteAgain = timeBeforeInviteAgain;
            v.setStatus(status);
            EventBus.getDefault().post(v);
            if (status == 3) {
                pendingVisitors.put(v.getFromId(), v);
            }
            else {
                pendingVisitors.remove(v.getFromId());
            }
        }
    }

    /**
     * VisitorLogic3 and the conversation list are updated even when the visitor is not in this
     * list.
     */
    public void renameVisitor(String visitorId, String newName) {
        Visitor visitor = findVisitorByFromId(visitorId);
        if (visitor != null) {
            visitor.setName(newName);
            notifyVisitorsChanged();
            EventBus.getDefault().post(visitor);
        }
        //更新常用联系人里的名字
        VisitorLogic3.getInstance().updateVisitorName(visitorId, newName);
        ConversationLogic.getInstance().notifyConversationChanged(false);
    }

    /**
     * An unknown id yields null, which inviteVisitor ignores.
     */
    public void inviteVisitorById(String itemId, String nickname, boolean chat) {
        Visitor item = findVisitorByFromId(itemId);
        inviteVisitor(item, chat);
    }

    /**
     * Missing fields read as "" or 0. tip 1 sets shouldNotify, and a device of "pc" in any letter
     * case asks LoginLogic2 to kick this session off.
     */
    public void onMultiLoginNotify(JSONObject jsonObj) {
        MutiLoginInfo info = new MutiLoginInfo();
        String device = jsonObj.optString("device");
        String time = jsonObj.optString("time");
        String msg = jsonObj.optString("msg");
        int tip = jsonObj.optInt("tip");
        info.device = device;
        info.time = time;
        info.shouldNotify = tip == 1;
        info.msg = msg;
        boolean needKickOff = false;
        if (!TextUtils.isEmpty(device) && device.toLowerCase().equals("pc")) {
            needKickOff = true;
        }
        LoginLogic2.getInstance().setMutiLoginInfo(info, needKickOff);
    }

    /**
     * An index at or past the end gives false rather than an exception.
     */
    public boolean canInviteAt(int index) {
        if (visitorList != null && visitorList.size() > index) {
            Visitor visitor = visitorList.get(index);
            return canInvite(visitor);
        }
        return false;
    }

    /**
     * Rejects null and any fromId already listed, returning false. Otherwise it adds, maps,
     * re-sorts and syncs with VisitorLogic3.
     */
    public boolean addVisitor(Visitor newVisitor) {
        if (newVisitor == null) {
            return false;
        }
        for (Visitor visitor : visitorList) {
            if (visitor.getFromId().equals(newVisitor.getFromId())) {
                return false;
            }
        }
        visitorList.add(newVisitor);
        visitorMap.put(newVisitor.getFromId(), newVisitor);
        Collections.sort(visitorList);
        // A visitor re-entering in status 3 keeps the leave time recorded earlier, and the pending
        // entry now points at the new object.
        if (newVisitor.getStatus() == 3) { // 离线客人是否现在退出的人
            if (pendingVisitors.containsKey(newVisitor.getFromId())) {
                newVisitor.statusUpdateTime = pendingVisitors.get(newVisitor.getFromId()).statusUpdateTime;
                pendingVisitors.put(newVisitor.getFromId(), newVisitor);
            }
        }
        if (VisitorLogic3.getInstance().isVisitorChanged(newVisitor)) {
            //更新常用联系人缓存
            VisitorLogic3.getInstance().cacheVisitorById(newVisitor.getFromId());
        } else {
            VisitorLogic3.getInstance().addVisitorIfAbsent(newVisitor);
        }
        return true;
    }

    /**
     * Null-safe membership test on pendingVisitors.
     */
    public boolean isPending(String fromId) {
        if (fromId != null) {
            return pendingVisitors.containsKey(fromId);
        }
        return false;
    }

    /**
     * If no change notification or consumeRefreshFlag call sets refreshFlag within 5000 ms, a
     * type-2 refresh is posted. The handler runs on the calling thread's Looper.
     */
    public void requestVisitorList() {
        VisitorLogic3.getInstance().requestOnlineLists();
        refreshFlag = false;
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!refreshFlag) {
                    notifyRefresh();
                }
            }
        }, 5000);
    }

    /**
     * Times are overwritten with the local clock and pages reset before adding. Only a first-time
     * add plays the sound, sends message 16394 and reports a push when the app is in the
     * background, but a notify is always scheduled.
     */
    public void onVisitorEnter(Visitor visitor) {
        visitor.setcTime(System.currentTimeMillis()); // 本地时间
        visitor.setVisitTime(System.currentTimeMillis());
        visitor.setPages(0);
        if (addVisitor(visitor)) { // 第一次进来的
            playVisitorEnterSound(visitor.getFromId());

            MessageSender.getInstance().sendMessageWithObject(16394, visitor);

            if (Utils.isApplicationBroughtToBackground(ApplicationInitializer.appContext)) {
                StatisticsUtil.reportPush("blinkPushArrived");
            }
        }
        notifyVisitorsChanged();
    }

    public void removeVisitor(String fromId) {
        visitorList.size();
        // Removing through the iterator avoids ConcurrentModificationException. Every entry with
        // that fromId is dropped from the list, the map and pendingVisitors.
        for (Iterator<Visitor> iterator = visitorList.iterator(); iterator.hasNext(); ) {
            Visitor v = iterator.next();
            if (v.getFromId().equals(fromId)) {
                iterator.remove();
                visitorMap.remove(fromId);
                pendingVisitors.remove(v.getFromId());
            }
        }
        visitorList.size();
        // No notify is scheduled here; callers decide whether the UI refreshes.
        if (invitedIds.contains(fromId)) {
            invitedIds.remove(fromId);
        }
    }

    public void onVisitorEnterJson(JSONObject object) {
        Visitor visitor = new Visitor();
        visitor = Visitor.parserVisitorFromJson(object, visitor);
        // The parser may return null for unusable JSON, and such input is ignored.
        if (visitor == null)
            return;
        LogUtil.i("BrowseVisitorLogic", "VisitorEnter!!!" + visitor.getFromId());
        onVisitorEnter(visitor);
    }

    public boolean canChatAt(int index) {
        if ((visitorList != null) && (visitorList.size() > index)) {
            Visitor visitor = visitorList.get(index);
            return canChat(visitor);
        }
        return false;
    }

    /**
     * Finds only visitors added through addVisitor. Unknown ids give null.
     */
    public Visitor getVisitorById(String fromId) {
        return visitorMap.get(fromId);
    }

    /**
     * Returns true once after requestVisitorList cleared the flag. Setting it back also stops that
     * delayed refresh.
     */
    public boolean consumeRefreshFlag() {
        boolean ret = refreshFlag;
        refreshFlag = true;
        return !ret;
    }

    /**
     * Checked in order: not talking with AI, browsing, then both reception and inviteTalk
     * permissions. Third-party visitors then defer to their own invite rule.
     */
    public boolean canInvite(Visitor visitor) {
        if (visitor == null) {
            return false;
        }
        if (visitor.getStatus() == Visitor.STATUS_TALKING_WITH_AI) {
            return false;
        }
        if (!visitor.isBrowse()) {
            return false;
        }
        if (!LoginLogic2.getInstance().authority.reception)//没有权限 不能接待
        {
            return false;
        }
        if (!LoginLogic2.getInstance().authority.inviteTalk) {
            return false;
        }
        if (visitor.hasThirdPartySource()) {
            return visitor.canInviteThirdPartySource();
        }
        return true;
    }

    /**
     * Returns the first match. A null sessionId always gives null.
     */
    public Visitor findVisitorBySessionId(String sessionId) {
        Visitor result = null;
        for (Visitor visitor : visitorList) {
            if (sessionId != null) {
                if (sessionId.equals(visitor.getSessionId())) {
                    result = visitor;
                    break;
                }
            }
        }
        return result;
    }

    public boolean canChat(Visitor visitor) {
        if (visitor == null) {
            return false;
        }
        boolean ret = false;
        // The three branches cover every third-party case, so such visitors never reach the checks
        // below. Only a visitor that cannot start a third-party chat and is not already talking is
        // refused.
        if (visitor.hasThirdPartySource()) {
            if (!visitor.canChatThirdPartySource() && visitor.getStatus() != Visitor.STATUS_TALKING) {
                return false;
            }
            else if (!visitor.canChatThirdPartySource() && visitor.getStatus() == Visitor.STATUS_TALKING) { // 不能发起，但是可以接
                return true;
            }
            else if (visitor.canChatThirdPartySource()) { // 可接可邀
                return true;
            }
        }
        if (visitor.getStatus() == 3 && invitedIds.contains(visitor.getFromId())) { // 如果是离开状态，并且是被邀请过的，允许再次接待
            return true;
        }
        // Browsing visitors need both reception and beginTalk permissions. Queueing and talking
        // visitors are allowed regardless of them.
        if ((visitor.isBrowse() && LoginLogic2.getInstance().authority.reception && LoginLogic2.getInstance().authority.beginTalk) || visitor.getStatus() == Visitor.STATUS_QUEUEING || visitor.getStatus() == Visitor.STATUS_TALKING) {
            ret = true;
        }
        return ret;
    }

    /**
     * Unlike resetVisitors, schedules no UI notify. pendingVisitors and invitedIds are kept.
     */
    public void clearVisitors() {
        visitorList.clear();
        visitorMap.clear();
    }

    public void resetVisitors() {
        visitorList.clear();
        visitorMap.clear();
        notifyVisitorsChanged();
    }

    void endVisitorChat(String id) {
        Visitor visitor = getVisitorById(id);
        if (visitor != null) {
            // In a multi-service chat, only the leader ends it. Bye is sent only while the visitor
            // is talking.
            if (MultiChatLogic.getInstance().isMultiService(id) && !MultiChatLogic.getInstance().getMultiChat(id).leaderByMe)
                return;
            if (visitor.getStatus() == Visitor.STATUS_TALKING) { // 正在对话中
                BlinkControler.getInstance().sendBye(id, "", "");
            }
        }

    }

    /**
     * Events post 500 ms after scheduling; calls while one is on its way go with it, so calls at
     * 0 and 300 give one post at 500, and a call at 600 posts at 1100.
     */
    public void notifyVisitorsChanged() {
        refreshFlag = true;

        dirty = true;
        visitorCount = visitorList.size();

        // A queued what=1 means a batch is already on its way and will pick up this change too.
        if (notifyHandler.hasMessages(1)) {
            return;
        }
        notifyHandler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * Bound to the main looper, so the type-1 event is posted on the UI thread whichever thread
     * called notifyVisitorsChanged.
     */
    private final Handler notifyHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            VisitorEvent event = new VisitorEvent();
            event.type = 1;
            EventBus.getDefault().post(event);
            lastNotifyTime = System.currentTimeMillis();
        }
    };

    /**
     * Posts type 2 immediately, and setting the flag cancels a pending delayed refresh from
     * requestVisitorList.
     */
    public void notifyRefresh() {
        refreshFlag = true;
        VisitorEvent event = new VisitorEvent();
        event.type = 2;
        EventBus.getDefault().post(event);
    }

    /**
     * type: 1 list changed, 2 full refresh, 3 invite failed. As an inner class, each instance
     * holds the singleton.
     */
    public class VisitorEvent {

        public int type;
    }
}
