package com.baidu.newbridge.logic;

import android.text.TextUtils;

import com.baidu.blink.BlinkControler;
import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.database.ConversationDBUtil;
import com.baidu.newbridge.database.MessageDBUtil;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.Conversation;
import com.baidu.newbridge.entity.Message;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.requests.GetRecentChatRequest;
import com.baidu.newbridge.requests.GetRecentChatRequest.GetRecentChatResponse;
import com.baidu.newbridge.utils.DateUtil;
import com.baidu.newbridge.utils.LogUtil;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * The conversation list (recent chats), kept newest first with unread counts and backed by
 * ConversationDBUtil. Every change is posted on the EventBus as a ConversationEvent.
 */
public class ConversationLogic {
    private static ConversationLogic instance;

    public List<Conversation> conversationList = Collections.synchronizedList(new ArrayList<Conversation>());
    /**
     * Conversations taken off the list. Their rows stay in the database, so offline messages no
     * newer than the stored systime do not bring them back.
     */
    public Set<String> removedIds = Collections.synchronizedSet(new HashSet<String>());
    /**
     * sessionId -> the nickname this agent's messages carry in that session.
     */
    public Map<String, String> sessionSenders = new HashMap<String, String>();
    /**
     * sessionId -> name of the agent offering to transfer the session. Such a session gets no
     * welcome words when it starts talking with this agent.
     */
    public Map<String, String> autoReplyMap = new HashMap<String, String>();

    private boolean loaded = false;

    private ConversationLogic() {
    }

    public static ConversationLogic getInstance() {
        if (instance == null) {
            synchronized (ConversationLogic.class) {
                if (instance == null) {
                    instance = new ConversationLogic();
                }
            }
        }
        return instance;
    }

    public class ConversationEvent {
    }

    public synchronized Conversation getConversation(String id) {
        ensureLoaded();
        if (id == null) {
            return null;
        }
        synchronized (conversationList) {
            for (Conversation conversation : conversationList) {
                if (id.equals(conversation.conversationId)) {
                    return conversation;
                }
            }
        }
        return null;
    }

    /**
     * Looks the session up on the conversations first, then through its multi-chat binding.
     */
    public synchronized Conversation getConversationBySession(String sessionId) {
        ensureLoaded();
        synchronized (conversationList) {
            for (Conversation conversation : conversationList) {
                if (!TextUtils.isEmpty(sessionId) && sessionId.equals(conversation.sessionId)) {
                    return conversation;
                }
            }
        }
        return getConversation(MultiChatLogic.getInstance().getSessionId(sessionId));
    }

    /**
     * With sort set the list is put back in newest-first order before listeners are told.
     */
    public void notifyConversationChanged(boolean sort) {
        if (sort) {
            Collections.sort(conversationList);
        }
        EventBus.getDefault().post(new ConversationEvent());
    }

    public synchronized void setUnreadById(String id, int count) {
        Conversation conversation = getConversation(id);
        if (conversation == null) {
            return;
        }
        conversation.unread = count;
        ConversationDBUtil db = ConversationDBUtil.getInstance();
        if (db != null) {
            db.updateUnreadCount(id, count);
        }
        notifyConversationChanged(false);
    }

    public void setUnreadCount(String id, int count) {
        setUnreadById(id, count);
    }

    public synchronized void setDeviceTypeById(String id, int deviceType) {
        Conversation conversation = getConversation(id);
        if (conversation != null && conversation.deviceType != deviceType) {
            conversation.deviceType = deviceType;
            save(conversation);
            notifyConversationChanged(false);
        }
    }

    public synchronized void updateVisitorStatus(String id, int status) {
        Conversation conversation = getConversation(id);
        if (conversation != null && conversation.status != status) {
            setStatus(conversation, status);
            notifyConversationChanged(false);
        }
    }

    /**
     * A message sent or received: it becomes the conversation's last content and time, and an
     * unread one adds to the count. An unknown conversation is created.
     */
    public synchronized void onNewMessage(Message message, boolean unread) {
        String id = message.getConversationId();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Conversation conversation = getConversation(id);
        boolean isNew = conversation == null;
        if (isNew) {
            conversation = createConversation(message);
        }
        setLastMessage(conversation, message);
        if (unread) {
            conversation.unread++;
        }
        if (isNew) {
            add(conversation);
        } else {
            updateContent(conversation);
        }
        notifyConversationChanged(true);
    }

    /**
     * Refuses a message for a removed conversation when it is no newer than what the database
     * holds; a newer one brings the conversation back.
     */
    public synchronized boolean onMessageReceived(Message message) {
        String id = message.getConversationId();
        if (!removedIds.contains(id)) {
            return true;
        }
        ConversationDBUtil db = ConversationDBUtil.getInstance();
        Conversation stored = db == null ? null : db.findByFromId(id);
        if (stored != null && message.getSystime() <= stored.getSystime()) {
            return false;
        }
        removedIds.remove(id);
        return true;
    }

    /**
     * The newest message of an offline or history batch. It replaces the last content only when
     * it is newer; unread is added to the count. Callers notify.
     */
    public synchronized void handleHistoryMessage(Message message, int unread) {
        String id = message.getConversationId();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Conversation conversation = getConversation(id);
        boolean isNew = conversation == null;
        if (isNew) {
            conversation = createConversation(message);
            removedIds.remove(id);
        }
        if (isNew || message.getTimestamp() > conversation.updateTime) {
            setLastMessage(conversation, message);
        }
        conversation.unread += unread;
        if (isNew) {
            add(conversation);
        } else {
            updateContent(conversation);
        }
        Collections.sort(conversationList);
    }

    /**
     * A visitor of the online status list. A visitor talking with this agent gets a conversation,
     * with the last stored message as its content; a known conversation takes the status.
     */
    public synchronized void onVisitorChatting(Visitor visitor) {
        Conversation conversation = getConversation(visitor.getFromId());
        if (conversation == null) {
            if (visitor.getStatus() != Visitor.STATUS_TALKING) {
                return;
            }
            conversation = new Conversation(visitor);
            List<Message> messages = MessageDBUtil.getInstance().listRecentMessages(visitor.getFromId(), 0);
            if (!messages.isEmpty()) {
                setLastMessage(conversation, messages.get(messages.size() - 1));
            }
            removedIds.remove(visitor.getFromId());
            add(conversation);
        } else {
            copyVisitor(conversation, visitor);
            setStatus(conversation, visitor.getStatus());
        }
        String sender = Conversation.parseSender(visitor);
        if (!TextUtils.isEmpty(sender) && !TextUtils.isEmpty(visitor.getSessionId())) {
            sessionSenders.put(visitor.getSessionId(), sender);
        }
        notifyConversationChanged(true);
    }

    /**
     * A visitor status notification. A chat that starts with this agent gets its conversation and
     * the welcome words, unless the session comes by transfer. Open chats are told with 16388.
     */
    public synchronized void onVisitorStatusChanged(Visitor visitor) {
        Conversation conversation = getConversation(visitor.getFromId());
        if (visitor.getStatus() == Visitor.STATUS_TALKING
                && (conversation == null || conversation.status != Visitor.STATUS_TALKING)) {
            onVisitorStartTalking(visitor, !autoReplyMap.containsKey(visitor.getSessionId()));
        } else if (conversation != null) {
            copyVisitor(conversation, visitor);
            setStatus(conversation, visitor.getStatus());
            notifyConversationChanged(false);
        }
        MessageSender.getInstance().sendMessageWithObject(16388, visitor);
    }

    /**
     * Marks the conversation as left (7). Returns false when there is none or it had left already.
     */
    public synchronized boolean onVisitorLeave(String id) {
        Conversation conversation = getConversation(id);
        if (conversation == null || conversation.status == Visitor.STATUS_LEAVE) {
            return false;
        }
        setStatus(conversation, Visitor.STATUS_LEAVE);
        sessionSenders.remove(conversation.sessionId);
        autoReplyMap.remove(conversation.sessionId);
        notifyConversationChanged(false);
        MessageSender.getInstance().sendMessageWithObject(16388, conversation.toVisitor());
        return true;
    }

    /**
     * An agent asks to transfer the session to this agent.
     */
    public void onVisitorStartTalking(String sessionId, String csrName) {
        autoReplyMap.put(sessionId, csrName);
    }

    /**
     * The visitor now talks with this agent: the conversation is created or set to talking (4),
     * moves to the top, and with sendWelcome the site's welcome words are sent.
     */
    public synchronized void onVisitorStartTalking(Visitor visitor, boolean sendWelcome) {
        Conversation conversation = getConversation(visitor.getFromId());
        if (conversation == null) {
            conversation = new Conversation(visitor);
            conversation.status = Visitor.STATUS_TALKING;
            removedIds.remove(visitor.getFromId());
            add(conversation);
        } else {
            copyVisitor(conversation, visitor);
            if (conversation.status != Visitor.STATUS_TALKING) {
                conversation.updateTime = System.currentTimeMillis();
                setStatus(conversation, Visitor.STATUS_TALKING);
                updateContent(conversation);
            }
        }
        notifyConversationChanged(true);
        MessageSender.getInstance().sendMessageWithObject(16385, visitor);
        if (sendWelcome) {
            sendWelcome(conversation);
        }
    }

    public void removeAutoReply(String sessionId) {
        autoReplyMap.remove(sessionId);
    }

    /**
     * Logout: ends every chat in progress with a visitor. Multi-service chats led by another
     * agent are left to MultiChatLogic.
     */
    public void sendByeToAll() {
        List<String> ids = new ArrayList<String>();
        synchronized (conversationList) {
            for (Conversation conversation : conversationList) {
                String id = conversation.conversationId;
                if (conversation.status == Visitor.STATUS_TALKING && !CsrLogic.getInstance().containsCsr(id)
                        && !(MultiChatLogic.getInstance().isMultiService(id)
                        && !MultiChatLogic.getInstance().getMultiChat(id).leaderByMe)) {
                    ids.add(id);
                }
            }
        }
        if (!ids.isEmpty()) {
            BlinkControler.getInstance().sendBye(ids, "", "");
        }
    }

    public synchronized void clearAll() {
        conversationList.clear();
        removedIds.clear();
        sessionSenders.clear();
        autoReplyMap.clear();
        loaded = false;
        notifyConversationChanged(false);
    }

    /**
     * Reads the account's conversations, newest first. Visitor ones start as left (7) and colleague
     * ones take CsrLogic's status until the status lists say otherwise; removed ones stay off.
     */
    public synchronized void loadFromDatabase() {
        ConversationDBUtil db = ConversationDBUtil.getInstance();
        if (db == null) {
            return;
        }
        List<Conversation> stored = db.getAllConversations();
        synchronized (conversationList) {
            conversationList.clear();
            for (Conversation conversation : stored) {
                if (!removedIds.contains(conversation.conversationId)) {
                    conversation.status = CsrLogic.getInstance().containsCsr(conversation.conversationId)
                            ? CsrLogic.getInstance().getCsrStatusCode(conversation.conversationId) : Visitor.STATUS_LEAVE;
                    conversationList.add(conversation);
                }
            }
        }
        loaded = true;
        notifyConversationChanged(false);
    }

    public synchronized void ensureLoaded() {
        if (!loaded) {
            loadFromDatabase();
        }
    }

    /**
     * Asks the web API for this agent's recent chats and adds those the list lacks, as left
     * conversations.
     */
    public void refreshRecentChats() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        new GetRecentChatRequest(user.getUserId(), user.getSubUserId()).startRequest(new IResponseListener() {
            @Override
            public void onRequestComplete(BaseResponse response) {
                if (!(response instanceof GetRecentChatResponse) || !response.isSuccess()
                        || ((GetRecentChatResponse) response).data == null
                        || ((GetRecentChatResponse) response).data.recentChatList == null) {
                    return;
                }
                for (GetRecentChatResponse.RecentChatList chat : ((GetRecentChatResponse) response).data.recentChatList) {
                    addRecentChat(chat);
                }
                notifyConversationChanged(true);
            }
        });
    }

    private synchronized void addRecentChat(GetRecentChatResponse.RecentChatList chat) {
        if (TextUtils.isEmpty(chat.bid) || removedIds.contains(chat.bid) || getConversation(chat.bid) != null) {
            return;
        }
        Visitor visitor = new Visitor();
        try {
            Visitor.parserVisitorFromJson(new JSONObject(chat.visitorInfo), visitor);
        } catch (Exception e) {
            LogUtil.e("ConversationLogic", e.toString());
        }
        visitor.setFromId(chat.bid);
        visitor.setSiteId(chat.siteId);
        visitor.setStatus(Visitor.STATUS_LEAVE);
        try {
            String time = TextUtils.isEmpty(chat.stopChatTime) ? chat.startChatTime : chat.stopChatTime;
            visitor.setcTime(DateUtil.parseTime("yyyy-MM-dd HH:mm:ss", time));
        } catch (Exception e) {
            visitor.setcTime(0);
        }
        add(new Conversation(visitor));
    }

    private Conversation createConversation(Message message) {
        String id = message.getConversationId();
        Visitor visitor = VisitorLogic2.getInstance().getVisitorById(id);
        Conversation conversation = visitor != null ? new Conversation(visitor) : new Conversation();
        conversation.conversationId = id;
        conversation.fromType = CsrLogic.getInstance().containsCsr(id) ? 0 : 1;
        if (visitor == null) {
            conversation.siteId = message.getSiteId();
            if (!TextUtils.isEmpty(message.getSessionId())) {
                conversation.sessionId = message.getSessionId();
            }
            if (!TextUtils.isEmpty(message.getFromArea())) {
                conversation.region = message.getFromArea();
            }
        }
        return conversation;
    }

    private void setLastMessage(Conversation conversation, Message message) {
        conversation.lastContent = message.getContent();
        conversation.lastContentType = message.getMessageType();
        conversation.updateTime = message.getTimestamp() > 0 ? message.getTimestamp() : System.currentTimeMillis();
        if (message.getSystime() > conversation.systime) {
            conversation.systime = message.getSystime();
        }
        if (!TextUtils.isEmpty(message.getSessionId())) {
            conversation.sessionId = message.getSessionId();
        }
    }

    private void copyVisitor(Conversation conversation, Visitor visitor) {
        if (!TextUtils.isEmpty(visitor.getSessionId())) {
            conversation.sessionId = visitor.getSessionId();
        }
        if (!TextUtils.isEmpty(visitor.getRegion())) {
            conversation.region = visitor.getRegion();
        }
        if (visitor.getDeviceType() >= 0) {
            conversation.deviceType = visitor.getDeviceType();
        }
    }

    private void setStatus(Conversation conversation, int status) {
        conversation.status = status;
        ConversationDBUtil db = ConversationDBUtil.getInstance();
        if (db != null) {
            db.updateStatus(conversation, conversation.unread, status);
        }
    }

    private void updateContent(Conversation conversation) {
        ConversationDBUtil db = ConversationDBUtil.getInstance();
        if (db != null) {
            db.updateConversation(conversation);
        }
    }

    /**
     * Writes the whole row; a conversation that was never stored is inserted.
     */
    private void save(Conversation conversation) {
        ConversationDBUtil db = ConversationDBUtil.getInstance();
        if (db != null && !db.update(conversation, conversation.conversationId)) {
            db.insertConversation(conversation);
        }
    }

    private void add(Conversation conversation) {
        conversationList.add(conversation);
        save(conversation);
    }

    private void sendWelcome(Conversation conversation) {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        Message message = new Message();
        message.setFromId(user.getUid());
        message.setFromType(0);
        message.setToId(conversation.conversationId);
        message.setToType(1);
        message.setMessageType(1);
        message.setInOrOut(1);
        message.setEid(user.eid);
        message.setSiteId(conversation.siteId);
        message.setContent(user.getAutoReplyWord(String.valueOf(conversation.siteId)));
        message.setSessionId(conversation.sessionId);
        message.setTimestamp(System.currentTimeMillis());
        message.setStatus(0);
        message.setUnread(1);
        MessageLogic2.getInstance().sendMessage(message);
        MessageSender.getInstance().sendMessageWithObject(20741, message);
    }
}
