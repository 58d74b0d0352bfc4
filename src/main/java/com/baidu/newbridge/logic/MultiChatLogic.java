/*
 * Tracks chats that more than one colleague takes part in. multiChatEntities holds a
 * MultiChatEntity per conversation id, and conversationIds maps session ids to conversation ids.
 * bindConversation must have run for a session before addMember, removeMember or
 * onSessionStatusChanged can act on it, since each resolves the conversation through
 * conversationIds and returns early when it is missing. onSessionStatusChanged takes session
 * pushes and either ends the conversation (session status 4) or walks the change nodes, adding and
 * removing members. Every membership change and ending is recorded as a local message through
 * MessageLogic2, with names from CsrLogic.
 */
package com.baidu.newbridge.logic;

import android.text.TextUtils;

import com.baidu.blink.BlinkControler;
import com.baidu.blink.entity.BlkChangeSessionNode;
import com.baidu.blink.entity.BlkFriendResponse;
import com.baidu.blink.entity.BlkNtfSessionStatus;
import com.baidu.newbridge.R;
import com.baidu.newbridge.application.NewBridgeApplication;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.Conversation;
import com.baidu.newbridge.entity.CsrEntity;
import com.baidu.newbridge.entity.Message;
import com.baidu.newbridge.entity.MultiChatEntity;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.utils.LogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiChatLogic {
    private static MultiChatLogic instance;

    // key is conversationId
    private Map<String, MultiChatEntity> multiChatEntities = new HashMap<String, MultiChatEntity>();
    // key is sessionId, value is conversationId
    private Map<String, String>          conversationIds   = new HashMap<String, String>();

    private MultiChatLogic(){
    }

    public static MultiChatLogic getInstance(){
        if (instance == null) {
            synchronized (LoginLogic2.class) {
                if (instance == null) {
                    instance = new MultiChatLogic();
                }
            }
        }
        return instance;
    }

    /**
     * Reverse lookup by linear scan; with several sessions bound to one conversation the first in
     * HashMap order wins, and null means none.
     */
    private String findSessionId(String conversationId) {
        for (Map.Entry<String, String> entry : conversationIds.entrySet()) {
            if (entry.getValue().equals(conversationId))
                return entry.getKey();
        }
        return null;
    }
    
    private String getUserDisplayName(String id){
        return CsrLogic.getInstance().getCsrDisplayName(id);
    }

    public Message createMemberChangeMessage(String conversationId, String account, boolean joined,
            boolean upgraded) {
        //用户加入或退出
        String content = getUserDisplayName(account) + (joined ? "加入" : "退出");
        // The suffix says the conversation became multi-colleague when joining, or ordinary when
        // leaving.
        if(upgraded){
            content += "，该对话" + (joined ? "升级为对话-多客服" : "变为普通会话");
        }
        Date date = new Date(System.currentTimeMillis());
        String time = (date.getHours() > 9 ? "" : "0") + date.getHours() + ":"
                + (date.getMinutes() > 9 ? "" : "0") + date.getMinutes() + " ";
        return MessageLogic2.createLocalMessage(time + content, account, conversationId);
    }

    public void onFriendResponse(BlkFriendResponse response) {
        // Any friend-list response wipes all multi-chat state, including session bindings, so
        // sessions must be bound again afterwards.
        MultiChatLogic.getInstance().clearAll();
    }

    public void onSessionStatusChanged(BlkNtfSessionStatus sessionStatus) { //处理多客服推送netrule
        LogUtil.i("MultiChatLogic", "session state change:" + sessionStatus);
        String sessionId = sessionStatus.getSessionId();
        // Despite the name, this returns the conversation id bound to the session; unbound
        // sessions are ignored.
        String conversationId = getSessionId(sessionId);
        if (conversationId == null) {
            return;
        }
        String account;
        // Status 4 always ends handling here, whatever branch below is taken.
        if (sessionStatus.getAccount() != null && conversationId != null
                && sessionStatus.getSessStatus() == 4) {
            account = sessionStatus.getAccount().getUserName();
            // For a colleague account, a blocked reason only acts when the account is the
            // logged-in user. Any other reason ends the conversation by hand unless it already has
            // status 7.
            if (CsrLogic.getInstance().containsCsr(account)) {
                User user = UserManager.getInstance().getUser();
                if ("blocked".equals(sessionStatus.getReason())) { //访客被屏蔽
                    if (sessionStatus.getAccount().getUserName() != null
                            && sessionStatus.getAccount().getUserName().equals(user.getUid())) {
                        Message message = MessageLogic2.createLocalMessage("访客被屏蔽，会话结束", user.getUid(), conversationId);
                        MessageLogic2.getInstance().saveAndNotify(message,false,true);
                        ConversationLogic.getInstance().onVisitorLeave(conversationId);
                    }
                } else {
                    Conversation conversation = ConversationLogic.getInstance().getConversation(conversationId);
                    if(conversation != null  && conversation.getStatus() != 7) {
                        endByManual(account, conversationId);
                    }
                }
            } else if (ConversationLogic.getInstance().getConversation(account) != null) {
                onVisitorLeave(account, conversationId);
            }
            return;
        }
        if(sessionStatus.getAccount() == null){
        	return;
        }
        if(sessionStatus.getChangeNodes() == null){
        	return;
        }
        // Each node describes one account's change; nodes are handled in order.
        for (BlkChangeSessionNode changeSession : sessionStatus.getChangeNodes()) {
            int curRight = changeSession.getCurRight();
            int preRight = changeSession.getPreRight();
            int curStat = changeSession.getCurStat();
            int preStat = changeSession.getPreStat();

            // Nodes moving from stat 5 to 3 or to 0 are skipped entirely.
            if ((curStat == 3 && preStat == 5) || (curStat == 0 && preStat == 5))
                continue;
            int type = changeSession.getChangeSessionType();
            account = changeSession.getBlkAccount().getUserName();
            User loginUser = UserManager.getInstance().getUser();
            if (type == 2) { //2多客服
                // A node with both curRight and preRight equal to 0 first adds and then removes
                // the account.
                if (curRight == 0) {
                    addMember(account, sessionId);
                }
                if (preRight == 0) { // 转为无权限
                    removeMember(account, sessionId);
                    // 会话结束时需要请求访客状态
                    if (loginUser != null && account.equals(loginUser.uid)) {
                        if(CsrLogic.getInstance().csrById.size() > 1){
                            VisitorLogic2.getInstance().updateVisitorStatusById(conversationId, 10);
                        }else{
                            VisitorLogic2.getInstance().updateVisitorStatusById(conversationId, 5);
                        }
                        VisitorLogic2.getInstance().notifyVisitorsChanged();
                        ConversationLogic.getInstance().onVisitorLeave(conversationId);
                        VisitorLogic3.getInstance().requestVisitorStatus(conversationId);
                    }
                }
            } else if (type == 1) { //1单聊
                if("blocked".equals(sessionStatus.getReason())) { // 对方被屏蔽
                    Message message = MessageLogic2.createLocalMessage("访客被屏蔽，会话结束", account, conversationId);
                    MessageLogic2.getInstance().saveAndNotify(message,false,true);
                    discardMultiChat(conversationId);
                    // Returning here skips any nodes after the blocked one.
                    return;
                }

                if(preRight == 0) { // 转为无权限
                    removeMember(account,sessionId);
                    // 会话结束时需要请求访客状态
                    if(loginUser != null && account.equals(loginUser.uid)){
                        if(CsrLogic.getInstance().csrById.size() > 1){
                            VisitorLogic2.getInstance().updateVisitorStatusById(conversationId, 10);
                        }else{
                            VisitorLogic2.getInstance().updateVisitorStatusById(conversationId, 5);
                        }
                        VisitorLogic2.getInstance().notifyVisitorsChanged();
                        ConversationLogic.getInstance().onVisitorLeave(conversationId);
                        VisitorLogic3.getInstance().requestVisitorStatus(conversationId);
                    }
                }
            }
        }
    }

    public void endByManual(String account, String conversationId) {
        // No space after the timestamp here, because the content starts with a comma.
        String content = "，本次会话已被" + getUserDisplayName(account) + "手动结束";
        Date date = new Date(System.currentTimeMillis());
        String time = (date.getHours() > 9 ? "" : "0") + date.getHours() + ":"
                + (date.getMinutes() > 9 ? "" : "0") + date.getMinutes();
        content = time + content;
        Message message = MessageLogic2.createLocalMessage(content, account, conversationId);
        MessageLogic2.getInstance().saveAndNotify(message, false, true);
        // The message is saved before the multi-chat entry is dropped.
        discardMultiChat(conversationId);
    }

    public void createMultiChat(Visitor conversation) {
        // Needs at least two peers; an entity that ends up with exactly one member is not stored.
        if (conversation.getPeers() == null || conversation.getPeers().length <= 1) {
            return;
        }
        MultiChatEntity entity = new MultiChatEntity(conversation);
        if (entity.memberList.size() != 1) {
            multiChatEntities.put(conversation.getConversationId(), entity);
        }
    }

    public void discardMultiChat(String id) {
        // Removing an absent id does nothing.
        multiChatEntities.remove(id);
    }

    public void addMember(String account, String sessionId) {

        if (isMultiService(sessionId) && getMultiChat(getSessionId(sessionId)).memberList.containsKey(account)) {
            return;
        }
        // Unbound sessions are ignored.
        String conversationId = conversationIds.get(sessionId);
        if (conversationId == null) {
            return;
        }
        if (multiChatEntities.containsKey(conversationId)) {
            if(multiChatEntities.get(conversationId).memberList.containsKey(account))
                return;
        }
        boolean upgrade = false;
        // With no entry of type 0, a new entity replaces whatever is stored, including a type 1
        // one, and the join message reports an upgrade.
        if (!isMultiService(conversationId)) {
            // 单聊升多聊
            multiChatEntities.put(conversationId, new MultiChatEntity(account,sessionId));
            upgrade = true;
        }

        CsrEntity member = CsrLogic.getInstance().getCsr(account);
        if (member == null) {
            // Accounts unknown to CsrLogic get a new entry named by getUserDisplayName.
            member = new CsrEntity(account, getUserDisplayName(account));
        }
        // Non-null here, since the entry either already was type 0 or was just put.
        getMultiChat(conversationId).memberList.put(account, member);
        // Requires a logged-in user.
        if (account.equals(UserManager.getInstance().getUser().uid)) {
            OfflineMessageManager.getInstance().requestSidOfflineMessages(sessionId); // 自己被拉到多客服中时获取离线消息
            // For the own account, offline messages are fetched and the tip is deferred in
            // pendingTips instead of saved. substring(5) drops the "HH:MM" prefix, leaving the
            // text from the following space on.
            VisitorTransferLogic.getInstance().pendingTips.put(sessionId,//延后提示
                    createMemberChangeMessage(conversationId,account, true, upgrade).getContent().substring(5));
        } else {
            Message message = createMemberChangeMessage(conversationId,account, true, upgrade);
            MessageLogic2.getInstance().saveAndNotify(message, true, true);
        }
    }

    public void removeMember(String account, String sessionId) {
        // Does nothing unless the session is bound and the account is a member.
        if (getMultiChat(getSessionId(sessionId)) == null
                || !getMultiChat(getSessionId(sessionId)).memberList.containsKey(account)) {
            return;
        }
        String conversationId = conversationIds.get(sessionId);
        if (conversationId == null) {
            return;
        }
        MultiChatEntity entity = getMultiChat(conversationId);
        if (entity.memberList.containsKey(account)) {
            entity.memberList.remove(account);
        }
        boolean downgrade = false;
        // Once only one member is left, the whole entry is removed and the message reports a
        // downgrade; e.g. 3 members minus one stay multi, 2 minus one are dropped.
        if(entity.memberList.size() == 1){
            // 多聊降单聊
            multiChatEntities.remove(conversationId);
            downgrade = true;
        }
        Message message = createMemberChangeMessage(conversationId, account, false, downgrade);
        MessageLogic2.getInstance().saveAndNotify(message, true, true);
    }

    /**
     * The argument is a conversation id, as used as key in multiChatEntities.
     */
    public MultiChatEntity getMultiChat(String consultEid) {
        return multiChatEntities.get(consultEid);
    }

    public boolean isGroupChat(String consultEid) {
        // True only for an existing entry with type 1.
        if (multiChatEntities.containsKey(consultEid)) {
            return multiChatEntities.get(consultEid).type == 1;
        } else {
            return false;
        }
    }

    public boolean isMultiService(String consultEid) {
        // True only for an existing entry with type 0.
        if (multiChatEntities.containsKey(consultEid)) {
            return multiChatEntities.get(consultEid).type == 0;
        } else {
            return false;
        }
    }

    public void exitAllMultiChats() {
        // Sends an exit for each type 0 entry not led by this user that still has a bound session;
        // local entries are left in place.
        for (Map.Entry<String, MultiChatEntity> entry : multiChatEntities.entrySet()) {
            MultiChatEntity entity = entry.getValue();
            if (entity.type == 0 && !entity.leaderByMe) {
                String consultId = entity.conversationId;
                String sessionId = findSessionId(entity.conversationId);
                if (consultId != null && sessionId != null) {
                    BlinkControler.getInstance().exitMultTalk(consultId, sessionId, "", "");
                }
            }
        }
    }

    public void bindConversation(String sessionId, String conversationId) {
        // Empty ids are ignored; binding a session again overwrites its conversation.
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(conversationId)) {
            return;
        }
        conversationIds.put(sessionId, conversationId);
    }

    public void clearAll() {
        multiChatEntities.clear();
        conversationIds.clear();
    }

    public void removeMultiChatEntry(String conversationId) {
        multiChatEntities.remove(conversationId);
    }

    public List<CsrEntity> getMemberList(String consultEid) {
        List<CsrEntity> list = new ArrayList<CsrEntity>();
        // Throws NullPointerException when no entry exists; the result is a new list, so changing
        // it does not touch memberList.
        for(Map.Entry<String,CsrEntity> entry:multiChatEntities.get(consultEid).memberList.entrySet()){
            list.add(entry.getValue());
        }
        return list;
    }

    public void exitMultiTalk(String consultEid, String sessionId) {
        // Only sends the request; local state is not changed.
        BlinkControler.getInstance().exitMultTalk(consultEid, sessionId, "", "");
    }

    public void removeMultiChat(Visitor conversation) {
        // Binding first keeps the session resolvable after the entry is removed.
        bindConversation(conversation.getSessionId(), conversation.getConversationId());
        multiChatEntities.remove(conversation.getConversationId());
    }

    public void onVisitorLeave(String account,String conversation) {
        // Text comes from a string resource; the message is saved before the entry is dropped.
        String content = NewBridgeApplication.getInstance().getString(R.string.bridge_visitor_leave);
        Message message = MessageLogic2.createLocalMessage(content, account, conversation);
        MessageLogic2.getInstance().saveAndNotify(message, false, false);
        discardMultiChat(conversation);
    }

    public String getSessionId(String sessionId) {
        return conversationIds.get(sessionId);
    }
}
