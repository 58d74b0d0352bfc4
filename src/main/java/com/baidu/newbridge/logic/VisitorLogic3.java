/*
 * Keeps a cache of visitors keyed by fromId, backed by the visitor database, and drives the
 * refresh of the online visitor and agent lists. requestOnlineLists asks BlinkControler for the
 * lists, throttled by the timestamp fields. handleFriendList turns a list reply into a status
 * request, and handleFriendStatusResponse rebuilds the live visitor set in VisitorLogic2 and wires
 * each visitor into ConversationLogic and MultiChatLogic. The local map is separate from
 * VisitorLogic2's set: cacheVisitor and addVisitorIfAbsent write through to the database,
 * getVisitor reads from the map, and clearVisitors empties it and resets the throttles.
 */
package com.baidu.newbridge.logic;

import com.baidu.blink.BlinkControler;
import com.baidu.blink.entity.BlkFriendResponse;
import com.baidu.blink.entity.BlkFriendStatusResponse;
import com.baidu.blink.entity.BlkNtfVisitorStatus;
import com.baidu.blink.entity.BlkVisitor;
import com.baidu.blink.entity.BlkVisitorStatus;
import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.application.DelayedTaskManager;
import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.database.VisitorDBUtil;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.StatisticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitorLogic3 {
    private static VisitorLogic3 instance;
    /**
     * key: fromId
     */
    Map<String, Visitor> visitorMap = new HashMap<>();
    //最近一次请求访客列表的时间(限制请求频率)
    public long lastVisitorRequestTime = -1;
    /**
     * Time of the last agent-list request, recorded only while the network is ready. clearVisitors
     * resets it to -1.
     */
    public long lastCsrRequestTime = -1;
    /**
     * Time of the last refreshRecentChats call made by requestOnlineLists. A value of -1 makes the
     * next call refresh.
     */
    public long lastStatRefreshTime = -1;



    /**
     * requestOnlineLists returns at once while this is false.
     */
    public boolean isReady = false;

    /**
     * The private constructor leaves getInstance as the only way to obtain the object.
     */
    private VisitorLogic3() {}

    /**
     * Double-checked lazy creation: the second null test inside the lock stops two racing threads
     * from each creating an instance.
     */
    public static VisitorLogic3 getInstance() {
        if (instance == null) {
            synchronized (VisitorLogic3.class) {
                if (instance == null) {
                    instance = new VisitorLogic3();
                }
            }
        }
        return instance;
    }

    /**
     * Stores nothing from the list. It passes the visitors and agents it names straight into a
     * status request, so cached visitors change only when status data arrives.
     */
    public void handleFriendList(BlkFriendResponse friendResponse) {
        LogUtil.i("VisitorLogic", " receive getComlist list:");
        BlinkControler.getInstance().requestFriendStatList(friendResponse.getVisitors(), friendResponse
                .getCsrs());
    }

    /**
     * 处理getComStatlist的返回，更新访客列表
     * @param friendResponse
     */
    public void handleFriendStatusResponse(BlkFriendStatusResponse friendResponse){
        // Consumes VisitorLogic2's refresh flag on every status response, whatever its type.
        VisitorLogic2.getInstance().consumeRefreshFlag();
        LogUtil.i("VisitorLogic", " receive getComStatlist list: " + " csrsCount: " + friendResponse.getCsrsStatList().size() + "  " +
                " VisitorCount: " + friendResponse.getVsStatList().size() +
                "    type:  " + friendResponse.type);
        // Any type other than 6 is treated as a full list. It cancels the -9 timeout task posted
        // by requestOnlineLists so no failure is reported, empties VisitorLogic2's visitors before
        // the loop below refills them, reloads conversations and posts a VisitorsRefreshEvent. A
        // type 6 response skips all of this and only merges its visitors into the current set.
        if(friendResponse.type!=6) {
            DelayedTaskManager.getInstance().cancelTask(-9L);
            StatisticsUtil.reportVisitorList("get_visitor_success");
            VisitorLogic2.getInstance().resetVisitors();    //先清空访客列表
            ConversationLogic.getInstance().loadFromDatabase();
            //部分数据变化,通知会话列表刷新
            VisitorsRefreshEvent refreshEvent = new VisitorsRefreshEvent();
            EventBus.getDefault().post(refreshEvent);
        }

        // Each status becomes a Visitor, whose session id is bound to its conversation id. That
        // visitor is then given a multi-chat that is created but not opened, added to
        // VisitorLogic2, and used to update its conversation's last message.
        if(friendResponse.getVsStatList()!=null&&friendResponse.getVsStatList().size()>0) {
            for (int rangeIndex = 0; rangeIndex < friendResponse.getVsStatList().size(); rangeIndex++) {
                BlkVisitorStatus status = friendResponse.getVsStatList().get(rangeIndex);
                Visitor temp = Visitor.transObject(status, false);
                MultiChatLogic.getInstance().bindConversation(temp.getSessionId(),
                        temp.getConversationId());
                //创建multichat但不一定需要打开
                MultiChatLogic.getInstance().createMultiChat(temp);
                VisitorLogic2.getInstance().addVisitor(temp);
                //同步activeChat的会话最后一条消息，方便更新接访列表界面
                ConversationLogic.getInstance().onVisitorChatting(temp);
            }
            //通知接访列表刷新
            LogUtil.d("VisitorLogic", "get_comStatlist try to update UI");
            // lastNotifyTime is zeroed just before notifyVisitorsChanged. This happens once per
            // response, after the whole list is applied, not once per visitor.
            VisitorLogic2.getInstance().lastNotifyTime = 0;
            VisitorLogic2.getInstance().notifyVisitorsChanged();
        }

    }

    /**
     * Posted with no payload, so subscribers learn only that lists changed and must reread the
     * data themselves. Being a non-static inner class, it can only be created through a
     * VisitorLogic3 instance.
     */
    public class VisitorsRefreshEvent{

    }

    /**
     * 访客状态变化通知
     *
     * @param visitorStatus
     */
    public void handleVisitorStatusChange(BlkNtfVisitorStatus visitorStatus) {
        // transObjectStatus may return null, and the notification is then ignored. Here the
        // session is bound to the visitor's fromId, whereas handleFriendStatusResponse binds it to
        // the conversation id.
        Visitor changedVisitor = Visitor.transObjectStatus(visitorStatus);
        if (changedVisitor != null) {
            LogUtil.i("VisitorLogic", " receiveFriendStatusChange receive visitor status changed: " +
                    " id:  " + changedVisitor.getFromId() + "  status:  " + changedVisitor.getStatus());
            VisitorLogic2.getInstance().updateVisitorStatus(visitorStatus,changedVisitor);
            ConversationLogic.getInstance().onVisitorStatusChanged(changedVisitor);
            MultiChatLogic.getInstance().bindConversation(changedVisitor.getSessionId
                    (), changedVisitor.getFromId());
        }
    }

    /**
     * 缓存访客并写入数据库
     *
     * @param visitor
     */
    public void cacheVisitor(Visitor visitor) {
        // Writes to the database first, then puts the visitor in the map, replacing any cached
        // entry with the same fromId. A null visitor does nothing.
        if (visitor != null) {
            VisitorDBUtil.getInstance().updateVisitor(visitor);
            if (visitorMap != null) {
                visitorMap.put(visitor.getFromId(), visitor);
            }
        }
    }

    public void requestVisitorStatus(String visitorId) {
        // Looks the visitor up in VisitorLogic2, not in the local map, and sends a one-element
        // status request with no agent list. An unknown id sends nothing.
        Visitor visitor = VisitorLogic2.getInstance().getVisitorById(visitorId);
        if (visitor != null) {
            BlkVisitor blkVisitor = Visitor.transBlkVisitor(visitor);
            List<BlkVisitor> blkVisitors = new ArrayList<BlkVisitor>();
            blkVisitors.add(blkVisitor);
            BlinkControler.getInstance().requestFriendStatList(blkVisitors, null);
        }
    }

    /**
     * 显示层修改用户名
     *
     * @param visitorId
     * @param ptName
     */
    public void updateVisitorName(String visitorId, String ptName) {
        // Only visitors already in the local map are renamed. The changed object is saved, then
        // posted itself on the EventBus.
        Visitor visitor = visitorMap.get(visitorId);
        if (visitor != null) {
            visitor.setName(ptName);
            cacheVisitor(visitor);
            EventBus.getDefault().post(visitor);
        }
    }

    /**
     * 请求在线访客与客服列表
     */
    public void requestOnlineLists() {
        // Nothing is requested until isReady is set and the network is up.
        if (!isReady || !ApplicationInitializer.isNetworkReady()) {
            return;
        }
        ConversationLogic.getInstance().ensureLoaded();
        //开始请求comList
        if (System.currentTimeMillis() - lastVisitorRequestTime > 2000) {//限制访客列表请求频率
            LogUtil.i("VisitorLogic", " requestOnLineVistorList:");
            BlinkControler.getInstance().requestFriendListAndStat(1);
            if (ApplicationInitializer.isNetworkReady()) {
                lastVisitorRequestTime = System.currentTimeMillis();
            }
            // Cancelling and reposting under the same id -9 leaves one pending timeout. If no full
            // status response cancels it within 10000 ms, a failure is logged and reported.
            DelayedTaskManager.getInstance().cancelTask(-9L);
            DelayedTaskManager.getInstance().postTask(-9L,
                    10000L, new DelayedTaskManager.TimeoutCallback
                            () {
                        @Override
                        public void onTimeout(long taskId) {
                            LogUtil.e("VisitorLogic", "requestOnLineVistorList TIME_OUT【error_symbol】");
                            StatisticsUtil.reportVisitorList("get_visitor_fail");
                        }
                    });
        }


        LogUtil.i("VisitorLogic", " requestOnLineCSrList:");
        // Types 2 and 3 are sent on every call that gets this far, with no throttle. Type 4 is
        // sent only for users whose config has isRainbow set.
        BlinkControler.getInstance().requestFriendListAndStat(2);
        BlinkControler.getInstance().requestFriendListAndStat(3);
        if (ApplicationInitializer.isNetworkReady()) {
            lastCsrRequestTime = System.currentTimeMillis();
        }
        User user = UserManager.getInstance().getUser();
        if (user != null && user.getConfig() != null && user.getConfig().isRainbow) {
            BlinkControler.getInstance().requestFriendListAndStat(4);
        }

        // Refreshes when more than 3,600,000 ms (one hour) have passed since the previous refresh.
        // The -1 left after a reset makes the first call refresh.
        if(System.currentTimeMillis() - lastStatRefreshTime > 3600 * 1000){//1小时更新一次
            ConversationLogic.getInstance().refreshRecentChats();
            lastStatRefreshTime = System.currentTimeMillis();
        }
    }


    /**
     * 将访客加入map中
     *
     * @param visitor
     */
    public void addVisitorIfAbsent(Visitor visitor) {
        // Unlike cacheVisitor, this keeps an existing entry: a fromId already in the map is
        // neither overwritten nor written to the database.
        if (visitor != null) {
            if (visitorMap != null && !visitorMap.containsKey(visitor.getFromId())) {
                VisitorDBUtil.getInstance().updateVisitor(visitor);
                visitorMap.put(visitor.getFromId(), visitor);
            }
        }
    }


    public void cacheVisitorById(String visitorId) {
        // A visitor missing from VisitorLogic2 gives null, which cacheVisitor ignores.
        Visitor visitor = VisitorLogic2.getInstance().getVisitorById(visitorId);
        cacheVisitor(visitor);
    }

    /**
     * 读取某个访客，同时判断初始化是否加载完毕
     *
     * @param fromId
     * @return
     */
    public Visitor getVisitor(String fromId) {
        // The map is loaded from the database only if it is null. An unknown fromId returns a
        // fresh Visitor rather than null, and that object is not added to the map.
        if (visitorMap == null) {
            loadVisitors();
        }
        Visitor visitor = visitorMap.get(fromId);
        if (visitor == null) {
            //INFO: 生成一个不存在的访客对象，简化使用
            visitor = new Visitor();
        }
        return visitor;
    }

    public void clearVisitors() {
        // Also resets all three timestamps to -1, so the next requestOnlineLists sends the visitor
        // list at once and refreshes recent chats.
        visitorMap.clear();
        lastVisitorRequestTime = -1;
        lastCsrRequestTime = -1;
        lastStatRefreshTime = -1;
    }

    /**
     * Returns false for null or for a fromId not in the map. Otherwise it returns true if the
     * cached name, region or source URL differs. equals is called on the cached values, so these
     * are expected to be non-null; other fields are not compared.
     */
    public boolean isVisitorChanged(Visitor visitor) {
        if (visitor == null) {
            return false;
        }
        if (!visitorMap.containsKey(visitor.getFromId())) {
            return false;
        }
        Visitor visitor1 = visitorMap.get(visitor.getFromId());
        if (!visitor1.getName().equals(visitor.getName())) {
            return true;
        }
        if (!visitor1.getRegion().equals(visitor.getRegion())) {
            return true;
        }
        if (!visitor1.getFromUrl().equals(visitor.getFromUrl())) {
            return true;
        }
        return false;
    }

    //从数据库加载访客
    public void loadVisitors() {
        // Replaces the map with a fresh one even when the database returns null, which leaves it
        // empty. If two rows share a fromId, the later one wins.
        List<Visitor> visitors = VisitorDBUtil.getInstance().getAllVisitors();
        visitorMap = new HashMap<>();
        if (visitors == null) {
            return;
        }
        for (Visitor visitor : visitors) {
            visitorMap.put(visitor.getFromId(), visitor);
        }
    }

}
