/*
 * Serves as the one entry point to the Blink engine: each public method checks its input, reads or
 * writes shared state, and hands the real work to the logic singletons, NetManager or the
 * services. init checks the first server address and the retry settings, then stores the info in
 * mInitInfo, ConnectConfig, CommandRetryPolicy's static defaults and PreferenceUtil. login reads
 * that ConnectConfig, so init must run first. Most later calls first return -4 when AccountUtil
 * reports the current user as logged out. They then return -2 for bad arguments or for a visitor
 * or agent that cannot be found, and otherwise return the delegate's result.
 */
package com.baidu.blink;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.blink.application.BlinkInitControler;
import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.entity.BlKOfflineCount;
import com.baidu.blink.entity.BlKOfflineSidCount;
import com.baidu.blink.entity.BlkAccount;
import com.baidu.blink.entity.BlkConstant;
import com.baidu.blink.entity.BlkCsr;
import com.baidu.blink.entity.BlkCsrStatus;
import com.baidu.blink.entity.BlkGrpMsg;
import com.baidu.blink.entity.BlkGrpStat;
import com.baidu.blink.entity.BlkInitInfo;
import com.baidu.blink.entity.BlkIpAddr;
import com.baidu.blink.entity.BlkMessage;
import com.baidu.blink.entity.BlkVisitor;
import com.baidu.blink.entity.BlkVisitorStatus;
import com.baidu.blink.logic.ChatLogic;
import com.baidu.blink.logic.FriendLogic;
import com.baidu.blink.logic.GrpLogic;
import com.baidu.blink.logic.LoginLogic;
import com.baidu.blink.logic.MessageLogic;
import com.baidu.newbridge.entity.Message;
import com.baidu.blink.model.Server;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.command.GetQueueingVisitorsCommand;
import com.baidu.blink.msg.command.OfflineMessageSidCommand;
import com.baidu.blink.msg.ipc.BlkClientBus;
import com.baidu.blink.net.CommandRetryPolicy;
import com.baidu.blink.net.NetManager;
import com.baidu.blink.services.MessageReceiverService;
import com.baidu.blink.services.NetworkService;
import com.baidu.blink.services.RemoteSessionService;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.blink.utils.ConnectConfig;
import com.baidu.blink.utils.JudgementUtil;
import com.baidu.blink.utils.PreferenceUtil;

import java.util.List;

public class BlinkControler {

    /**
     * Holds the last info accepted by init; null before init, after unInit, or until isInit
     * restores it from preferences.
     */
    private BlkInitInfo mInitInfo;
    private static BlinkControler instance;

    /**
     * Creation is synchronized on the class, so concurrent first calls share one instance; later
     * calls take the same lock before returning it.
     */
    public static BlinkControler getInstance() {
        synchronized (BlinkControler.class) {
            if (instance == null) {
                instance = new BlinkControler();
            }
        }
        return instance;
    }

    /**
     * .参数说明: 初始化信息
     * .功能说明: 初始化Blink引擎模块
     *
     * @param info 初始化信息
     * @return 运行结果码, 成功返回0
     */
    public long init(BlkInitInfo info) {
        // Only the address at index 0 is checked and used as the primary server; the full address
        // list is still stored further down.
        if (info == null || info.getAddrSize() == 0) {
            return -2L;
        } else {
            BlkIpAddr mBlkIpAddr = info.getAddress(0);
            if (TextUtils.isEmpty(mBlkIpAddr.ip) || mBlkIpAddr.port <= 0) {
                return -2L;
            }

            if (BlkLogUtil.isMySocketLogSwitch()) {
                Log.d("Mysocket", "IP::::{" + mBlkIpAddr.ip + ":" + mBlkIpAddr.port);
            }

            // The timeout must be 2000 to 30000 inclusive, and the retry count must lie within the
            // BlkConstant bounds. mInitInfo and ConnectConfig are updated only once both pass, so
            // a -2 leaves them as they were.
            if (info.getReqTmo() >= 2000
                    && info.getReqTmo() <= 30000
                    && info.getReTryCount() >= BlkConstant.BLK_REQ_MIN_RETRY_COUNT
                    && info.getReTryCount() <= BlkConstant.BLK_REQ_MAX_RETRY_COUNT) {
                // These are static fields, so the new timeout and retry count apply to every
                // command built afterwards, not only to this controller.
                CommandRetryPolicy.DEFAULT_TIMEOUT_MS = info.getReqTmo();
                CommandRetryPolicy.DEFAULT_MAX_RETRIES = info.getReTryCount();
            } else {
                return -2L;
            }
            // Reached only after every check passes; for example, a request timeout of 1500
            // returns -2 above, and all of this state stays untouched.
            mInitInfo = info;
            ConnectConfig.getInstance().setAddrs(mInitInfo.getAddrs());
            ConnectConfig.getInstance().setServerIp(mBlkIpAddr.ip);
            ConnectConfig.getInstance().setServerPort(mBlkIpAddr.port);

            // The log file is reopened only when a name is given; otherwise the current logging
            // setup stays as it is.
            if (JudgementUtil.isNotEmpty(info.getLogFileName())) {
                BlkLogUtil.reInit(info.getLogFileName());
            }
            // Persisting the info lets isInit rebuild the engine state from preferences when
            // mInitInfo is null, for example in a new process.
            PreferenceUtil.setInitInfo(mInitInfo);

            return 0L;
        }

    }

    /**
     * Stores the application context through BlinkInitControler; unBind later reads that stored
     * context, so this must run before unBind.
     */
    public void initContext(Context context) {
        BlinkInitControler.initialize(context);
    }

    /**
     * .参数说明: 无
     * .功能说明: 反初始化Blink引擎模块
     *
     * @return 运行结果码, 成功返回0
     */
    public long unInit() {
        // The persisted info is cleared before the null check, so even a -3 call stops isInit from
        // restoring it later.
        PreferenceUtil.setInitInfo(null);
        if (mInitInfo == null) {
            return -3L;
        }
        mInitInfo = null;
        // The network layer is reset before NetworkService is stopped.
        NetManager.getInstance().reset();
        NetworkService.killItself();
        return 0L;
    }

    /**
     * Restores state lazily: when nothing is in memory, it loads the persisted info and replays
     * init, and it reports false if nothing was stored or the replay did not return 0.
     */
    public boolean isInit() {
        boolean isSuccess = true;
        if (mInitInfo == null) {
            mInitInfo = PreferenceUtil.getInitInfo();
            if (mInitInfo != null && init(mInitInfo) == 0L) {
                BlkLogUtil.i("Blink", "set blink init in isInit method");
            } else {
                isSuccess = false;
            }
        }
        return isSuccess;
    }

    /**
     * .参数说明: 登录信息
     * .功能说明: 用户登录函数
     *
     * @return 运行结果码, 成功返回0
     */
    public long login(String userName, String password, int userStatus, int eid, int serveType, String reserve) {
        // Same as the full overload, with the password remembered (isRememberPassword true).
        return login(userName, password, userStatus, eid, serveType, true, reserve);
    }

    public long login(String userName, String password, int userStatus, int eid, int serveType, boolean isRememberPassword, String reserve) {
        // An empty user name or password, or any negative status, eid or serve type, is rejected
        // with -2 before any state changes.
        if (JudgementUtil.isEmpty(userName) || JudgementUtil.isEmpty(password) || userStatus < 0 || eid < 0 || serveType
                < 0) {
            return -2L;
        }

        // 状态3不允许登录
        if (userStatus == 3) {
            return -2L;
        }

        // Records the connection name for this account before login starts; quit removes it again
        // by account.
        PreferenceUtil.setConnNameByAccount(userName);

        User user = new User();
        user.isRememberPassword = isRememberPassword;
        user.account = userName;
        user.password = password;
        user.eid = eid;
        // The uid is the eid as text, so eid 1024 gives uid "1024"; sendMessage later uses this
        // uid as the sender ID.
        user.uid = String.valueOf(eid);
        user.setReserve(reserve);
        user.setUserStatus(userStatus);
        user.setServeType(serveType);
        Server server = new Server();
        // The server settings come from ConnectConfig as init left them, so a login without a
        // prior init uses whatever ConnectConfig already holds.
        server.setAddrs(ConnectConfig.getInstance().getAddrs());
        server.setServerIp(ConnectConfig.getInstance().getServerAddress());
        server.setPort(ConnectConfig.getInstance().getServerPort());
        user.urlConfig = server;

        // Starts at 2; getLoginStatus counts a user as logged in only when this field is 1.
        user.isLogin = 2;

        // All cached users are cleared first, so afterwards the new user is the only one cached.
        AccountUtil.getInstance().clearAllUser();
        AccountUtil.getInstance().saveCachedUser(user);
        LoginLogic.getInstance().startAutoLogin(user);
        // Returns 0 once startAutoLogin has been called; the outcome of the login itself is not
        // part of this value.
        return 0L;
    }

    /**
     * .参数说明: 无
     * .功能说明: 用户登出函数
     *
     * @return 运行结果码, 成功返回0
     */
    public long logout() {
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            User user = AccountUtil.getInstance().getNowUser();
            if (user != null) {
                // A bye is sent first only when the init info asks for it; without init info,
                // neither bye nor the logout flag is used.
                if (mInitInfo != null && mInitInfo.isByeBeforeLogout()) {
                    sendBye();
                }
                boolean sendLogout = false;
                if (mInitInfo != null) {
                    sendLogout = mInitInfo.isSendLogout();
                }
                // The result comes straight from LoginLogic, and sendLogout is false when
                // mInitInfo is null.
                return LoginLogic.getInstance().logout(user, sendLogout);
            }
            return -4L;
        }
    }

    /**
     * .参数说明: 无
     * .功能说明: 用户退出函数
     *
     * @return 运行结果码, 成功返回0
     */
    public long quit() {
        // Unlike logout, quit always asks LoginLogic to send the logout and never sends a bye.
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            long reason = -4L;
            User user = AccountUtil.getInstance().getNowUser();
            if (user != null) {
                // The connection name is removed only when a current user exists, so it happens
                // only after a logout attempt.
                reason = LoginLogic.getInstance().logout(user, true);
                // 按照账号清空连接标识
                PreferenceUtil.removeConnNameByAccount(user.getAccount());
            }
            // The network is reset even when there is no current user; in that case -4 is returned
            // after the reset.
            NetManager.getInstance().reset();
            return reason;
        }
    }

    /**
     * .参数说明: account 账号
     * .功能说明: 获取登录状态函数
     *
     * @return 登录状态 1、2 或 3
     */
    public int getLoginStatus(String account) {
        // Returns 1 when the named account is current, marked logged in, initialized and logged in
        // remotely. It returns 2 when such a user has a remembered password but no remote login.
        // Every other case returns 3.
        User user = AccountUtil.getInstance().getNowUser();
        // The stored account is compared with equals, so a null account argument simply falls
        // through to 3.
        if (user != null && user.getAccount().equals(account) && user.isLogin == 1) {
            // isInit may replay init from preferences as a side effect. Example: matching user,
            // isLogin 1, isInit false, password remembered, remote login true gives neither 1 nor
            // 2, so 3.
            if (isInit() && BlkClientBus.getInstance().isUserRemoteLogin()) {
                return 1;
            } else if (user.isRememberPassword() && !BlkClientBus.getInstance().isUserRemoteLogin()) {
                return 2;
            } else {
                return 3;
            }
        } else {
            return 3;
        }
    }

    /**
     * .参数说明: status：改变后的坐席状态
     * .功能说明: 改变坐席状态函数
     *
     * @return 运行结果码, 成功返回0
     */
    public long changeStatus(int status) {
        // Any status value is passed on unchecked; only the logged-out case is handled here.
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            return LoginLogic.getInstance().changeStatus(status);
        }
    }

    /**
     * .参数说明: 无
     * .功能说明: 获取在线访客列表函数
     *
     * @return 运行结果码, 成功返回0
     */
    public long requestFriendList() {
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            return FriendLogic.getInstance().requestOnLineVistorList();
        }
    }

    /**
     * withStat is passed through unchanged to the visitor-list request.
     */
    public long requestFriendListAndStat(int withStat) {
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            return FriendLogic.getInstance().requestOnLineVistorListAndStat(withStat);
        }
    }

    /**
     * .参数说明: content: 消息内容
     * .功能说明: 发起WEB访客会话函数
     *
     * @return 运行结果码, 成功返回0
     */
    public long sendWebMessage(String content) {
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            // Only the JudgementUtil.isNull check is applied here; any other checks on the content
            // are left to MessageLogic.
            if (JudgementUtil.isNull(content)) {
                return -2L;
            } else {
                return MessageLogic.getInstance().sendWebMessage(content);
            }
        }
    }

    /**
     * .功能说明: 发送消息函数
     *
     * @return 消息ID或运行结果码
     */
    public long sendMessage(String content, int msgContentType, String msgTo, int msgType, int toType, String
            sessionId, long siteId, String flag, String adata) {
        // Returns the ID that MessageLogic gives the message, or -4 or -2 from the guards below.
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            if (TextUtils.isEmpty(content) || msgContentType < 0 || TextUtils.isEmpty(msgTo) ||
                    toType < 0 || TextUtils.isEmpty(msgTo) ||
                    msgType < 0) {
                return -2L;
            }
            // Builds the outgoing record locally; fromType, inOrOut, status and unread are always
            // set to the fixed values 0, 1, 0 and 1.
            Message message = new Message();
            User user = AccountUtil.getInstance().getNowUser();
            if (user == null) {
                return -4L;
            }
            // The sender is the current user's uid, which login set from the eid.
            message.setFromId(user.getUid());
            message.setFromType(0);
            message.setToAuthType(msgType);
            message.setToId(msgTo);
            String.valueOf(1);
            message.setToType(toType);
            message.setSessionId(sessionId);
            message.setSiteId(siteId);

            message.setMessageType(msgContentType);
            message.setInOrOut(1);
            message.setEid(user.getEid());
            message.setContent(content);
            // The timestamp comes from the local device clock at the time of sending.
            message.setTimestamp(System.currentTimeMillis());
            message.setStatus(0);
            message.setUnread(1);
            long msgId = MessageLogic.getInstance().sendMessage(message, flag, adata);
            // The returned ID is also written back into the message object that was passed to
            // MessageLogic.
            message.setMsgId(msgId);
            return msgId;
        }
    }

    /**
     * .功能说明: 发送未知类型消息函数
     *
     * @return 运行结果码
     */
    public long sendUnknownMessage(BlkMessage message, String extra1, String extra2, String extra3) {
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        }
        // Checked in order: logged out gives -4, then a null message gives -2, then no current
        // user gives -4.
        if (message == null) {
            return -2L;
        }
        if (AccountUtil.getInstance().getNowUser() == null) {
            return -4L;
        }
        return MessageLogic.getInstance().sendUnknownMessage(message, extra1, extra2, extra3);
    }

    /**
     * .参数说明: 无
     * .功能说明: 获取未读消息条数函数
     *
     * @return 运行结果码
     */
    @Deprecated
    public long requestOffLineMessageCount() {
        // Kept for old callers; the overload with a session type asks for counts of one type only.
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            return MessageLogic.getInstance().getOffLineMessageCount();
        }
    }

    /**
     * .功能说明: 按类型获取未读消息条数函数
     *
     * @param type 会话类型
     * @return 运行结果码
     */
    public long requestOffLineMessageCount(int type) {
        // The type is passed to MessageLogic unchecked.
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            return MessageLogic.getInstance().getOffLineMessageCount(type);
        }
    }

    /**
     * .功能说明: 获取离线未读消息请求函数
     *
     * @return 运行结果码
     */
    public long requestOffLineMessage(BlKOfflineCount offlineCount) {
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            if (offlineCount == null) {
                return -2L;
            } else {
                return MessageLogic.getInstance().getOffLineMessage(offlineCount);
            }
        }
    }

    /**
     * .参数说明: sessionID 会话ID
     * .功能说明: 根据会话ID获取离线未读消息请求函数
     *
     * @return 消息ID或运行结果码
     */
    public long requestOffLineMessageBySid(String sessionID) {
        // Missing message bounds default to 0 for both start and end.
        return requestOffLineMessageBySid(sessionID, 0, 0);
    }

    /**
     * Only the start ID is given; the end ID defaults to 0.
     */
    public long requestOffLineMessageBySid(String sessionID, long msgID) {
        return requestOffLineMessageBySid(sessionID, msgID, 0);
    }

    public long requestOffLineMessageBySid(String sessionID, long startMsgID, long endMsgID) {
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            if (TextUtils.isEmpty(sessionID)) {
                return -2L;
            } else {
                // This request skips MessageLogic: the command is built and sent straight through
                // NetManager.
                OfflineMessageSidCommand command = new OfflineMessageSidCommand(sessionID, startMsgID, endMsgID);
                NetManager.getInstance().sendMessage(command);
                // Returns the command's own message ID, so the caller can match the later response
                // to this request.
                return command.getMsgId();
            }
        }
    }

    /**
     * .功能说明: 获取离线未读消息请求函数
     *
     * @return 运行结果码
     */
    public long requestOffLineMessageBySid(List<BlKOfflineCount> offlineCountList, List<BlKOfflineSidCount>
            offlineSidCounts) {

        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            // -2 only when both lists are null; a single null list is passed on to MessageLogic.
            if (offlineCountList == null && offlineSidCounts == null) {
                return -2L;
            } else {
                return MessageLogic.getInstance().getOffLineMessage(offlineCountList, offlineSidCounts);
            }
        }
    }

    /**
     * .功能说明: 消息已读反馈函数
     */
    public void sendMessagesReadAck(Message sessionMsg, String session, String extra) {
        // Has no logged-out guard, unlike most methods here; the call always goes to MessageLogic.
        MessageLogic.getInstance().sendMessagesReadAck(sessionMsg, session, extra);
    }

    /**
     * .参数说明: 设置的在线好友列表、坐席列表
     * .功能说明: 设置需要同步的在线好友列表和坐席队列统计函数
     *
     * @return 运行结果码
     */
    public long requestFriendStatList(List<BlkVisitor> visitors, List<BlkCsr> csrs) {
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            // As with offline messages, one of the two lists may be null.
            if (visitors == null && csrs == null) {
                return -2L;
            } else {
                return FriendLogic.getInstance().requestStatList(visitors, csrs);
            }
        }
    }

    /**
     * .参数说明: 无
     * .功能说明: 发送BYE消息
     *
     * @return 运行结果码, 成功返回0
     */
    public long sendBye() {
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            // Always returns 0 once the call is made, whatever FriendLogic does with it.
            FriendLogic.getInstance().sendBye();
            return 0L;
        }
    }

    public long sendBye(String visitorId, String extra1, String extra2) {
        // The visitor lookup runs before the logged-out check, so it happens even when -4 is
        // returned.
        BlkVisitorStatus visitor = FriendLogic.getInstance().getVisitorById(visitorId);
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            if (visitor == null) {
                return -2L;
            }
            return FriendLogic.getInstance().sendBye(visitor, extra1, extra2);
        }
    }

    public long sendBye(List<String> visitorIds, String extra1, String extra2) {
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            // A null or empty list returns -2; otherwise each ID goes through the single-visitor
            // sendBye.
            if (visitorIds != null && visitorIds.size() > 0) {
                for (String visitorId : visitorIds) {
                    sendBye(visitorId, extra1, extra2);
                }
                // Results for single IDs are dropped, so 0 is returned even if every lookup
                // failed.
                return 0L;
            }
            return -2L;
        }
    }

    /**
     * .功能说明: 访客转坐席函数
     *
     * @return 运行结果码
     */
    public long transferTalk(String visitorId, String csrId, String extra1, String extra2) {
        // Both lookups run before the logged-out check; the agent found here is passed on to
        // transferVisitor as found.
        BlkVisitorStatus visitor = FriendLogic.getInstance().getVisitorById(visitorId);
        BlkCsrStatus csr = FriendLogic.getInstance().getCsrById(csrId);
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            if (visitor == null) {
                return -2L;
            }
            // Transfer requires visitor status 4 and a non-empty session ID.
            if (visitor.getStatus() != 4) {
                return -2L;
            }
            if (JudgementUtil.isEmpty(visitor.getSessionId())) {
                return -2L;
            }
            // Ownership is checked against the current user's uid, which is the eid as text.
            if (!BlkVisitorStatus.isBelongToCurrentCsr(visitor, AccountUtil.getInstance().getNowUser().getUid())) {
                return -2L;
            }
            return FriendLogic.getInstance().transferVisitor(visitor, csr, extra1, extra2);
        }
    }

    /**
     * .参数说明: csr,按照用户的填充; visitor,按照用户的填充
     * .功能说明: 接受转接访客函数
     *
     * @return 运行结果码
     */
    public long acceptTransferTalk(String csrId, String visitorId, String extra1, String extra2) {
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            // Both the agent and the visitor must resolve, or -2 is returned.
            BlkCsrStatus csr = FriendLogic.getInstance().getCsrById(csrId);
            BlkVisitorStatus visitor = FriendLogic.getInstance().getVisitorById(visitorId);
            if (csr == null || visitor == null) {
                return -2L;
            }
            return ChatLogic.getInstance().sendAgreeTransferTalk(csr, visitor, extra1, extra2);
        }
    }

    /**
     * .参数说明: csr,按照用户的填充; visitor,按照用户的填充
     * .功能说明: 拒绝转接访客函数
     *
     * @return 运行结果码
     */
    public long refuseTransferTalk(String csrId, String visitorId, String extra1, String extra2) {
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            BlkCsrStatus csr = FriendLogic.getInstance().getCsrById(csrId);
            BlkVisitorStatus visitor = FriendLogic.getInstance().getVisitorById(visitorId);
            if (csr == null || visitor == null) {
                return -2L;
            }
            // Uses the same lookups as acceptTransferTalk and only calls a different ChatLogic
            // method.
            return ChatLogic.getInstance().sendRefuseTransferTalk(csr, visitor, extra1, extra2);
        }
    }

    /**
     * .参数说明: visitor,按照用户的填充
     * .功能说明: 邀请客户函数
     *
     * @return 运行结果码
     */
    public long sendInvite(String visitorId, String extra1, String extra2) {
        // The lookup runs before the logged-out check; no visitor status is required for an
        // invite.
        BlkVisitorStatus visitor = FriendLogic.getInstance().getVisitorById(visitorId);
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            if (visitor == null) {
                return -2L;
            }
            return FriendLogic.getInstance().inviteVisitor(visitor, extra1, extra2);
        }
    }

    /**
     * .参数说明: csr,按照用户的填充; visitor,按照用户的填充;type
     * .功能说明: 邀请客户加入多人会话函数
     *
     * @return 运行结果码
     */
    public long consultTransferTalk(String csrId, String visitorId, int type, String extra1, String extra2) {
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            BlkCsrStatus csrStatus = FriendLogic.getInstance().getCsrById(csrId);
            BlkVisitorStatus visitor = FriendLogic.getInstance().getVisitorById(visitorId);
            // Besides both lookups, the visitor must already have a non-empty session ID.
            if (csrStatus == null || visitor == null || !JudgementUtil.isNotEmpty(visitor.getSessionId())) {
                return -2L;
            }
            return ChatLogic.getInstance().sendJoin(csrStatus, type, visitor, extra1, extra2);
        }
    }

    /**
     * .功能说明: 多人会话插入默认信息
     *
     * @return 运行结果码
     */
    public long insertMultTalk(String csrId, String sessionId, String extra1, String extra2) {
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            // The csrId argument is used as the key for the visitor lookup.
            BlkVisitorStatus visitor = FriendLogic.getInstance().getVisitorById(csrId);
            // The given session ID must equal the visitor's own; for example, visitor session "s1"
            // and argument "s2" give -2.
            if (visitor == null || !JudgementUtil.isNotEmpty(visitor.getSessionId()) || !JudgementUtil.isNotEmpty(sessionId) ||
                    !sessionId.equals
                            (visitor.getSessionId())) {
                return -2L;
            }
            return ChatLogic.getInstance().sendInsert(visitor, sessionId, extra1, extra2);
        }
    }

    /**
     * .功能说明: 多人会话退出函数
     *
     * @return 运行结果码
     */
    public long exitMultTalk(String csrId, String sessionId, String extra1, String extra2) {
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            // Same lookup and session-match rules as insertMultTalk before the unjoin is sent.
            BlkVisitorStatus visitor = FriendLogic.getInstance().getVisitorById(csrId);
            if (visitor == null || !JudgementUtil.isNotEmpty(visitor.getSessionId()) || !JudgementUtil.isNotEmpty(sessionId) ||
                    !sessionId.equals
                            (visitor.getSessionId())) {
                return -2L;
            }
            return ChatLogic.getInstance().sendUnjoin(visitor, sessionId, extra1, extra2);
        }
    }

    /**
     * .功能说明: 会话发言权
     *
     * @return 运行结果码
     */
    public long speakInMultTalk(String csrId, String sessionId, String extra1, String extra2) {
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            // Same lookup and session-match rules as insertMultTalk before the change of speaking
            // right.
            BlkVisitorStatus visitor = FriendLogic.getInstance().getVisitorById(csrId);
            if (visitor == null || !JudgementUtil.isNotEmpty(visitor.getSessionId()) || !JudgementUtil.isNotEmpty(sessionId) ||
                    !sessionId.equals
                            (visitor.getSessionId())) {
                return -2L;
            }
            return ChatLogic.getInstance().sendChangeSessionRight(visitor, sessionId, extra1, extra2);
        }
    }

    /**
     * .功能说明: 监控会话函数
     *
     * @return 运行结果码
     */
    public long monitorMultTalk(String csrId, String sessionId, String extra1, String extra2) {
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            // Same lookup and session-match rules as insertMultTalk before the monitor request.
            BlkVisitorStatus visitor = FriendLogic.getInstance().getVisitorById(csrId);
            if (visitor == null || !JudgementUtil.isNotEmpty(visitor.getSessionId()) || !JudgementUtil.isNotEmpty(sessionId) ||
                    !sessionId.equals
                            (visitor.getSessionId())) {
                return -2L;
            }
            return ChatLogic.getInstance().sendMonitor(visitor, sessionId, extra1, extra2);
        }
    }

    /**
     * .功能说明: 会话接管函数
     *
     * @return 运行结果码
     */
    public long takeOverTalk(String visitorId, String csrId, String extra1, String extra2) {
        // Both lookups run before the logged-out check.
        BlkVisitorStatus visitor = FriendLogic.getInstance().getVisitorById(visitorId);
        BlkCsrStatus csr = FriendLogic.getInstance().getCsrById(csrId);
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            if (csr == null) {
                return -2L;
            }
            if (visitor == null) {
                return -2L;
            }
            if (visitor.getStatus() != 4) {
                return -2L;
            }
            if (JudgementUtil.isEmpty(visitor.getSessionId())) {
                return -2L;
            }
            // Unlike transferTalk, ownership is checked against the target agent's account user
            // name, not the current user's uid.
            if (!BlkVisitorStatus.isBelongToCurrentCsr(visitor, csr.getAccount().getUserName())) {
                return -2L;
            }
            return FriendLogic.getInstance().takeOverVisitor(visitor, csr, extra1, extra2);
        }
    }

    /**
     * Takes a visitor over on behalf of the current user with a locally built agent record, not
     * one found by lookup.
     */
    public long takeOverTalkFromAI(String sid) {
        BlkVisitorStatus visitor = FriendLogic.getInstance().getVisitorById(sid);
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            if (visitor == null) {
                return -2L;
            }
            if (visitor.getStatus() != 4) {
                return -2L;
            }
            if (JudgementUtil.isEmpty(visitor.getSessionId())) {
                return -2L;
            }
            // The agent record is built locally rather than found through FriendLogic.
            BlkCsrStatus csr = new BlkCsrStatus();
            csr.setAccount(new BlkAccount());
            User user = AccountUtil.getInstance().getNowUser();
            if (user != null) {
                // The user name is the eid followed by ":-999", so eid 1024 gives "1024:-999",
                // with auth type 4.
                csr.getAccount().setUserName(user.eid + ":-999");
                csr.getAccount().setAuthType(4);
            } else {
                // -1 here means no current user, which is different from the -4 logged-out result.
                return -1L;
            }
            // Empty strings are passed as both extra values.
            return FriendLogic.getInstance().takeOverVisitor(visitor, csr, "", "");
        }
    }

    /**
     * .参数说明: gid 组ID
     * .功能说明: 获取分组聊天信息函数
     *
     * @return 运行结果码
     */
    public long grpGetGrpInfo(String gid) {
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            return GrpLogic.getInstance().getGrpInfo(gid);
        }
    }

    /**
     * .功能说明: 变更分组状态函数
     *
     * @return 运行结果码
     */
    public long grpChanegeStatCmd(int changeStatType, String gid, String
            changeNodelistReserve, List<BlkGrpStat.BlkGrpChangeNode> changeNodelist) {

        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            // An empty string is always passed for the third argument.
            return GrpLogic.getInstance().grpSendStateChange(changeStatType, gid, "", changeNodelistReserve,
                    changeNodelist);
        }
    }

    /**
     * .参数说明: 分组消息结构体 gid :目的gid adata：附加消息
     * .功能说明: 发送分组聊天消息函数
     *
     * @return 运行结果码
     */
    public long grpSendMsg(BlkGrpMsg refMsg, String gid, String adata) {
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            // The caller's message object is changed in place: adata and gid are set on it before
            // it is sent.
            refMsg.setAdata(adata);
            refMsg.setGid(gid);
            return GrpLogic.getInstance().grpSendMsg(refMsg);
        }


    }

    /**
     * .功能说明: 获取分组聊天内容函数
     *
     * @return 运行结果码
     */
    public long getGrpMsgByGid(String gid, int bTvLive, long bid, long eid) {
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            // All four arguments are passed to GrpLogic unchecked.
            return GrpLogic.getInstance().getGrpMsgByGid(gid, bTvLive, bid, eid);
        }
    }

    /**
     * 获取等待队列中的访客
     */
    public long autoPickUpQueue(String _queueKey, String _extra){
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            // Sent through the remote tunnel of NetManager, and that call's result is returned.
            GetQueueingVisitorsCommand getQueueingVisitorsCommand = new GetQueueingVisitorsCommand(_queueKey,_extra);
            return NetManager.getInstance().doSendToRemoteTunnel(getQueueingVisitorsCommand);
        }
    }

    /**
     * 从等待队列分配访客
     */
    public long pickUpQueuingVisitor(String sid, String qKey, String extra) {
        // The lookup runs before the logged-out check.
        BlkVisitorStatus visitor = FriendLogic.getInstance().getVisitorById(sid);
        if (AccountUtil.getInstance().isNowUserLogout()) {
            return -4L;
        } else {
            if (visitor == null) {
                return -2L;
            }
            // Only a visitor with status 2 can be picked from the queue, while transfer and
            // takeover require status 4.
            if (visitor.getStatus() != 2) {
                return -2L;
            }
            if (JudgementUtil.isEmpty(visitor.getSessionId())) {
                return -2L;
            }
            return FriendLogic.getInstance().pickQueuingVisitor(visitor, qKey,extra);

        }
    }

    /**
     * 设置是否已登出
     */
    public void setIsLogout(boolean isLogout){
        // Stores the flag in preferences only; no login or network state is changed here.
        PreferenceUtil.setisLogoout(isLogout);
    }

    /**
     * 解绑服务并停止相关服务
     */
    public void unBind() {

        // Jobs are stopped before the service is unbound and both services are stopped, all using
        // the context saved by initContext.
        BlkClientBus.getInstance().stopAllJob();
        BlkClientBus.getInstance().doUnbindService(BlinkInitControler.context);
        MessageReceiverService.stopService(BlinkInitControler.context);
        RemoteSessionService.stopService(BlinkInitControler.context);
    }

    /**
     * 打印日志
     * @param logLevel
     */
    public void setLogcatLevel(int logLevel){
        // Sets the level used for console logging through BlkLogUtil.
        BlkLogUtil.setLogcatLevel(logLevel);
    }

    /**
     * 打印sd卡日志
     * @param logLevel
     */
    public void setFileLogLevel(int logLevel){
        // Sets the level used for file logging through BlkLogUtil.
        BlkLogUtil.setFileLogLevel(logLevel);
    }

    /**
     * 开启日志
     */
    public void enableLog(){
        // Turns logging on through BlkLogUtil; disableLog below turns it off.
        BlkLogUtil.enableLog();
    }
    /**
     * 关闭日志
     */
    public void disableLog(){
        BlkLogUtil.disableLog();
    }

}
