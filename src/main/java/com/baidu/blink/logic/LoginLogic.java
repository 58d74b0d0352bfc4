/*
 * Drives the client's session over the remote tunnel. startAutoLogin stores the pending user and
 * restarts the network service. register sends a RegisterCommand carrying the saved connection
 * name, and the register reply either sends a LoginCommand through loginTs or finishes directly
 * through onLoginSuccess. A single instance takes every response in onReceivedMessage and branches
 * on its type to handle login, heartbeat, kickout, forbidden, status-change and logout replies.
 * These calls share state in needToLoginUser, isUserFirstLogin, localTaskId and lastStatus, report
 * outcomes to the UI as numeric notification codes through BlkUIEvent, and set the global
 * appStatus at each stage.
 */
package com.baidu.blink.logic;

import android.os.Handler;
import android.os.Looper;

import com.baidu.blink.BlinkControler;
import com.baidu.blink.application.BlinkInitControler;
import com.baidu.blink.application.TimeoutManger;
import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.db.UsersDBUtil;
import com.baidu.blink.entity.BlkErrorResponse;
import com.baidu.blink.entity.BlkLoginResult;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.command.ChangeStatusCommand;
import com.baidu.blink.msg.command.HeartBeatExCommand;
import com.baidu.blink.msg.command.LoginCommand;
import com.baidu.blink.msg.command.LogoutCommand;
import com.baidu.blink.msg.command.RegisterCommand;
import com.baidu.blink.msg.ipc.BlkClientBus;
import com.baidu.blink.msg.ipc.BlkUIEvent;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.blink.msg.response.BLinkBaseResponse;
import com.baidu.blink.msg.response.ChangeStatusResponse;
import com.baidu.blink.msg.response.ForbiddenResponse;
import com.baidu.blink.msg.response.HeartBeatExResponse;
import com.baidu.blink.msg.response.HeartBeatResponse;
import com.baidu.blink.msg.response.LoginResponse;
import com.baidu.blink.msg.response.LogoutResponse;
import com.baidu.blink.msg.response.NtfKickoutResponse;
import com.baidu.blink.msg.response.RegisterResponse;
import com.baidu.blink.net.NetManager;
import com.baidu.blink.net.ReceivedMessageAble;
import com.baidu.blink.net.ResponseDispatcher;
import com.baidu.blink.services.NetworkService;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.blink.utils.ErrorResponseUtil;
import com.baidu.blink.utils.JudgementUtil;
import com.baidu.blink.utils.NetworkUtil;
import com.baidu.blink.utils.PreferenceUtil;
import com.baidu.newbridge.utils.PrefsUtils;
import com.baidu.protol.login_protocol.nano.Login;

/**
 * Lazily created singleton that receives response packets through the ReceivedMessageAble callback
 * onReceivedMessage.
 */
public class LoginLogic implements ReceivedMessageAble {

    private final static String TAG = "LoginLogic";
    /**
     * volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile LoginLogic instance;
    /**
     * Id of the pending login timeout task: the millisecond clock value taken by
     * startSocketTimeOutMonitor, reset to 0 once the task is cancelled or has fired.
     */
    private long localTaskId;

    /**
     * User whose login is in progress. It is null when no login is pending, and it is cleared
     * after a successful login, a logout or a client kickout.
     */
    public User needToLoginUser;

    /**
     * Preference key read by getLocalStatus.
     */
    public static final String LOCAL_STATUS = "LOCAL_STATUS";

    /**
     * The first null check skips locking once the instance exists; the second one, inside the
     * lock, stops two racing threads from each creating an instance.
     */
    public static LoginLogic getInstance() {
        if (instance == null) {
            synchronized (LoginLogic.class) {
                if (instance == null)
                    instance = new LoginLogic();
            }
        }
        return instance;

    }

    private LoginLogic() {
    }

    /**
     * Set by startAutoLogin and cleared after loginTs runs from a register reply or when the
     * timeout fires. While true, register sends a non-reconnect command and the register reply
     * always goes on to loginTs.
     */
    private boolean isUserFirstLogin = false;

    /**
     * The callback acts only if the current user is still logged out when the task fires. It then
     * clears the task id and the first-login flag and reports error type 11 under code -16777214,
     * the same code used for other login failures.
     */
    private void addTimeoutTask(long taskId) {
        TimeoutManger.getInstance().addTimeoutTask(taskId, new TimeoutManger.TimeoutCallback() {
            @Override
            public void timeout(long taskId) {
                if (AccountUtil.getInstance().isNowUserLogout()) {
                    BlkLogUtil.i(TAG, "超时，" + taskId);
                    localTaskId = 0;
                    isUserFirstLogin = false;
                    BlkErrorResponse errorResonse = new BlkErrorResponse();
                    errorResonse.setErrorType(11);
                    errorResonse.setErrorDesc("登录超时");
                    BlkUIEvent.getInstance().notifications(-16777214, errorResonse);
                }
            }
        });
    }

    /**
     * 调用socket打开接口
     */
    private void openNetSocket() {
        BlkLogUtil.i(TAG, "用户登陆，先通知service打开、重启socket");
        BlinkInitControler.appStatus = 131073;
        NetworkService.restartNetworkService("用户点击登录/自动登录  restartNetwork");
    }

    /**
     * Returns the id from sending the LogoutCommand, or -1 when user is null or sendCommand is
     * false. Local state is not touched here; it is cleared when the LogoutResponse arrives.
     */
    public long logout(User user, boolean sendCommand) {
        long aLong = -1;
        if (user != null && sendCommand) {
            LogoutCommand command = new LogoutCommand(user);
            aLong = NetManager.getInstance().doSendToRemoteTunnel(command);
        }
        return aLong;
    }

    @Override
    public void onReceivedMessage(BLinkBaseResponse pack) {
        if (pack != null && pack instanceof LoginResponse) {
            // The timeout task is removed before success is checked, so a refused login is not
            // reported a second time as a timeout.
            TimeoutManger.getInstance().removeTimeoutTask(localTaskId);
            LoginResponse loginResponse = (LoginResponse) pack;
            if (loginResponse.isSuccess()) {
                onLoginSuccess(loginResponse);
            } else {
                BlkLogUtil.e(TAG, "登陆失败");
                BlkClientBus.getInstance().stopWakeupProcess();
                BlkErrorResponse errorResonse = ErrorResponseUtil.getErrorResonse(loginResponse);
                BlkUIEvent.getInstance().notifications(-16777214, errorResonse);
            }
        } else if (pack != null && pack instanceof HeartBeatResponse) {
            BlkLogUtil.i(TAG, "agt_heartbeat Received Keep Alive!");
            HeartBeatResponse heartBeatResponse = (HeartBeatResponse) pack;
            // Any failed heartbeat reply falls to the else branch, which may restart the network
            // service.
            if (heartBeatResponse.isSuccess()) {
                //心跳收到成功应答 就取消超时定时器
                BlkClientBus.getInstance().cancelTimeoutAlarm();
            } else {
                BlkLogUtil.i(TAG, " agt_heartbeat receive error");
                // Only a user whose isLogin is 1 is reconnected and kept to log in, so a refusal
                // that crosses a logout logs nobody in again. The connection name is saved first
                // so that register can read it back for this account.
                User lastUser = AccountUtil.getInstance().getLastUser();
                if (lastUser == null) {
                    return;
                }
                if (lastUser.isLogin == 1) {
                    needToLoginUser = lastUser;
                    PreferenceUtil.setConnNameByAccount(needToLoginUser.getAccount());
                    NetworkService.restartNetworkService("agt_heartbeat receive error");
                }
            }
        } else if (pack instanceof NtfKickoutResponse) {
            BlkClientBus.getInstance().stopWakeupProcess();
            //拿自己的User对象
            User u2 = AccountUtil.getInstance().getNowUser();
            if (u2 == null) {
                //当前账号为空，再拿上一个账号
                u2 = AccountUtil.getInstance().getLastUser();
            }

            //用户被踢下线，保存用户名连接名
            if (null != u2) {
                PreferenceUtil.setConnNameByAccount(u2.getAccount());
            }

            NtfKickoutResponse resp = (NtfKickoutResponse) pack;
            //被客户端踢下线时通知界面，超时踢下线则重连
            if (resp.kickOutReason == 1) {
                BlkLogUtil.e(TAG, "客服被踢下线");
                if (u2 != null) {
                    // Clearing needToLoginUser, marking the account kicked out and resetting the
                    // current user keeps later register and heartbeat paths from logging this user
                    // back in. If no user is found, the tunnel is left open.
                    needToLoginUser = null;
                    UsersDBUtil.getInstance().setUserKickout(u2.getAccount());
                    AccountUtil.getInstance().resetNowUser();

                    BlkClientBus.getInstance().stopWakeupProcess();
                    BlkUIEvent.getInstance().notifications(-16777208, resp.reserved);

                    BlinkInitControler.appStatus = 131081;
                    NetManager.getInstance().reset();
                    NetworkService.stopTunnel("用户退出 Blink");
                }
                return;
            } else if (resp.kickOutReason == 2) {
                BlkLogUtil.e(TAG, "agt_heartbeat KICK_TIME_OUT 超时！尝试重连");
                NetworkService.restartNetworkService("KICK_TIME_OUT 超时！");
                return;
            }

        } else if (pack != null && pack instanceof HeartBeatExResponse) {
            // Answers the server's extended heartbeat by echoing a response-type command, then
            // looks for request packets still waiting for a reply.
            HeartBeatExCommand command = new HeartBeatExCommand(BLinkMsgType.MSG_RESPONSE);
            NetManager.getInstance().doSendToRemoteTunnel(command);
            //检查是否有应答包没有收到
            BlkClientBus.getInstance().checkAliveTask();
        } else if (pack != null && pack instanceof ChangeStatusResponse) {

            ChangeStatusResponse statusResponse = (ChangeStatusResponse) pack;
            if (statusResponse.isSuccess()) {
                BlkUIEvent.getInstance().notifications(20742,
                        statusResponse.getMsgId(), statusResponse.status);
            } else {

                // Rolls back the optimistic update made in changeStatus. For example, if status 1
                // was changed to 2, lastStatus is 1, and the refused reply restores and caches 1
                // before sending error code 20743.
                User nowUser = AccountUtil.getInstance().getNowUser();
                nowUser.setUserStatus(lastStatus);
                AccountUtil.getInstance().saveCachedUser(nowUser);
                BlkErrorResponse errorResonse = ErrorResponseUtil.getErrorResonse(statusResponse);
                BlkUIEvent.getInstance().notifications(20743, errorResonse);
            }
        } else if (pack != null && pack instanceof RegisterResponse) {
            RegisterResponse registerResponse = (RegisterResponse) pack;
            BlkLogUtil.i(TAG, " isNeedLogin:" + registerResponse.isNeedLogin());
            BlkLogUtil.d(TAG, "取消socket timeout任务，" + localTaskId);
            // A register reply means the socket came up, so the timeout task started for it is
            // cancelled.
            TimeoutManger.getInstance().removeTimeoutTask(localTaskId);
            localTaskId = 0;

            boolean isLogout = PreferenceUtil.getisLogout();
            // Logs in when the server asks for it and the user has not logged out, or on a first
            // login. For example, isNeedLogin false with isUserFirstLogin true still calls
            // loginTs. Otherwise the last user is reused and onLoginSuccess(null) keeps the stored
            // token.
            if ((registerResponse.isNeedLogin() && !isLogout) || isUserFirstLogin) {
                BlkLogUtil.i(TAG, "go to login");
                loginTs();
                //调用过一次就置为false，下次调用就是要走这里
                isUserFirstLogin = false;
            } else {
                BlkLogUtil.i(TAG, " no need login");
                //不用重新登录，则直接登录成功
                needToLoginUser = AccountUtil.getInstance().getLastUser();
                onLoginSuccess(null);
            }
        } else if (pack != null && pack instanceof ForbiddenResponse) {
            BlkLogUtil.i(TAG, " forbidden relogin");
            //被禁止操作，延迟600ms后重新登录
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isLogout = PreferenceUtil.getisLogout();
                    if (!isLogout) {
                        loginTs();
                    }
                }
            }, 600);

        } else if (pack != null && pack instanceof LogoutResponse) {
            BlkLogUtil.i(TAG, " LogoutResponse relogin");
            LogoutResponse response = (LogoutResponse) pack;
            // Removes any timeout task keyed by this reply's message id.
            TimeoutManger.getInstance().removeTimeoutTask(response.getMsgId());
            User u = AccountUtil.getInstance().getNowUser();
            // Dropping the saved connection name stops a later register from resuming this
            // account's connection.
            if (u != null && JudgementUtil.isNotEmpty(u.getAccount())) {
                PreferenceUtil.removeConnNameByAccount(u.getAccount());
            }

            NetManager.getInstance().reset();
            NetworkService.stopTunnel("用户退出 Blink");
            AccountUtil.getInstance().resetNowUser();

            BlkClientBus.getInstance().stopWakeupProcess();

            if (u != null) {
                UsersDBUtil.getInstance().setUserLogout(u.getAccount());
            }
            needToLoginUser = null;
            BlkUIEvent.getInstance().notifications(-16777199);
        }
    }

    /**
     * Returns 0 when the preference is missing or the read throws.
     */
    public int getLocalStatus() {
        int status = 0;
        try {
            status = PrefsUtils.getInt(LOCAL_STATUS, 0);
        } catch (Exception e) {
        }
        return status;
    }

    /**
     * Updates and caches the new status before the server confirms it, saving the previous value
     * in lastStatus for the rollback. It requires a current user and returns the id from
     * sendMessage. Only one previous value is kept, so two overlapping changes both roll back to
     * the status before the second one.
     */
    public long changeStatus(int status) {
        User nowUser = AccountUtil.getInstance().getNowUser();
        lastStatus = nowUser.getUserStatus();
        nowUser.setUserStatus(status);
        AccountUtil.getInstance().saveCachedUser(nowUser);
        ChangeStatusCommand command = new ChangeStatusCommand(status);
        return NetManager.getInstance().sendMessage(command);
    }


    /**
     * Stays -1 until changeStatus has run once.
     */
    private int lastStatus = -1;


    public boolean hasLoginUser() {
        return needToLoginUser != null;
    }

    /**
     * 登录成功处理
     *
     * @param pack
     */
    public void onLoginSuccess(LoginResponse pack) {
        // With no pending user there is nothing to mark as logged in, so the tunnel is stopped and
        // appStatus set to 131078.
        if (needToLoginUser == null) {
            NetworkService.stopTunnel(" login su but needToLoginUser == null !");
            BlinkInitControler.appStatus = 131078;
            return;
        }
        BlinkInitControler.appStatus = 131079;
        BlkLogUtil.v(TAG, "登录成功:" + needToLoginUser.toString());
        Login.login_ack loginAck = null;
        // pack is null when the register reply said no login was needed. In that case the
        // dispatcher is not reset, the stored token and uid are kept, and the 21793 notification
        // is skipped.
        if (pack != null) {
            ResponseDispatcher.getInstance().reset();
            // Sets the dispatcher's expected-next counter to 2 right after the reset.
            ResponseDispatcher.getInstance().getExpectNext().set(2);
            loginAck = pack.getLoginAck();
        }
        BlkLoginResult loginResult = new BlkLoginResult();

        if (loginAck != null) {
            needToLoginUser.token = new String(loginAck.getToken());
            needToLoginUser.nickname = new String(loginAck.nickname);
            needToLoginUser.setUid(pack.getUserId());
            needToLoginUser.setAuthType(loginAck.user.authtype);
            loginResult.setStatus(loginAck.getStatus());

            loginResult.setReserved(new String(loginAck.getReserved()));
        }

        // isLogin 1 is the value that register and the heartbeat error branch check before
        // reconnecting this user.
        needToLoginUser.isLogin = 1;
        needToLoginUser.lastLoginTime = System.currentTimeMillis();
        AccountUtil.getInstance().setNowUser(needToLoginUser);

        UsersDBUtil.getInstance().update(needToLoginUser, needToLoginUser.getAccount());

        loginResult.setNickName(needToLoginUser.getNickname());
        loginResult.setToken(needToLoginUser.token);
        loginResult.setUid(needToLoginUser.getUid());
        if (pack != null) {
            loginResult.setMsgid(pack.getMsgId());
        }
        BlkUIEvent.getInstance().notifications(-16777215, loginResult);
        if (pack != null) {
            BlkUIEvent.getInstance().notifications(21793, loginResult);
        }

        // Keep-alive starts and queued messages are retried only after the user is stored as
        // logged in.
        BlkClientBus.getInstance().startKeepAlive();
        NetManager.getInstance().getMessageQueue().checkAndDoRetry();

        // Cleared so that a later register or loginTs falls back to the last stored user.
        needToLoginUser = null;
    }

    /**
     * 向服务器发送登录请求，没有待登录用户时取最近一次登录的用户
     */
    public void loginTs() {
        // With no pending user, the last user is auto-logged in only if isLogin is neither 2 nor 3
        // and the password was remembered. Otherwise the tunnel stops, appStatus becomes 131078
        // and the timeout task is cancelled.
        ResponseDispatcher.getInstance().reset();
        if (needToLoginUser == null) {
            User u = AccountUtil.getInstance().getLastUser();
            if (u == null || u.isLogin == 2 || u.isLogin == 3 || !u.isRememberPassword) {
                BlkLogUtil.d(TAG, "NO Need to Login User in [loginTs] user NULL[" + (u == null)
                        + "] islogin[" + (u != null ? u.isLogin : null) + "]");
                NetworkService.stopTunnel(" NO Need to Login User !");
                BlinkInitControler.appStatus = 131078;
                TimeoutManger.getInstance().removeTimeoutTask(localTaskId);
                return;
            }
            BlkLogUtil.i(TAG, "自动登录逻辑分支，取最近一次登陆的用户" + u.toString());
            needToLoginUser = u;
        }

        BlkLogUtil.v(TAG, "当前需要登录用户 【" + needToLoginUser.account + "】");
        // The user is made current before the command is sent, so kickout and logout replies can
        // find it.
        AccountUtil.getInstance().setNowUser(needToLoginUser);
        LoginCommand command = new LoginCommand(needToLoginUser);
        // The command's message id is sent to the UI under code -16777211 before the command goes
        // out.
        BlkUIEvent.getInstance().notifications(-16777211, command.getMsgId());
        NetManager.getInstance().doSendToRemoteTunnel(command);
    }

    /**
     * 向服务器注册连接
     */
    public void register() {
        // hasConn starts from the controller's init state and is forced false when there is no
        // logged-in user to register for.
        boolean hasConn = BlinkControler.getInstance().isInit();
        BlkLogUtil.i(TAG, "register to server");
        byte[] connName = null;
        if (needToLoginUser != null) {
            String account = needToLoginUser.account;
            connName = PreferenceUtil.getConnNameByAccount(account);
        } else {//首次启动时，取最近一次登录的用户
            // needToLoginUser takes the last user even when its isLogin is not 1; only the
            // connection name lookup depends on that check.
            needToLoginUser = AccountUtil.getInstance().getLastUser();
            if (needToLoginUser != null && needToLoginUser.getIsLogin() == 1) {
                String account = AccountUtil.getInstance().getLastUser().account;
                connName = PreferenceUtil.getConnNameByAccount(account);
            } else {
                BlkLogUtil.i(TAG, "没有登录的用户");
                hasConn = false;
            }
        }
        if (hasConn) {
            RegisterCommand command = new RegisterCommand(connName);
            //首次登录时不按重连处理
            if (isUserFirstLogin) {
                command.setReconnect(false);
            } else {
                command.setReconnect(true);
            }
            command.setRetry(true);
            BlkLogUtil.i(TAG, "regitser conn_name:" + connName);
            NetManager.getInstance().doSendToRemoteTunnel(command);
        } else {
            // Nothing is registered, so the timeout task is cancelled here instead of waiting for
            // a register reply.
            BlinkInitControler.appStatus = 131078;
            TimeoutManger.getInstance().removeTimeoutTask(localTaskId);
            localTaskId = 0;
        }
    }


    /**
     * 自动登录
     *
     * @param user
     */
    public void startAutoLogin(User user) {
        // The flag is set before the network check, so it stays true even when the offline branch
        // returns.
        isUserFirstLogin = true;
        if (!NetworkUtil.isConnected(BlinkInitControler.context)) {
            BlkErrorResponse errorResonse = new BlkErrorResponse();
            errorResonse.setErrorType(1);
            errorResonse.setErrorDesc("请检测网络连接状况");
            BlkUIEvent.getInstance().notifications(-16777214, errorResonse);
            BlinkInitControler.appStatus = 131078;
        } else {
            needToLoginUser = user;
            AccountUtil.getInstance().setNowUser(needToLoginUser);
            openNetSocket();
        }
    }

    /**
     * Replaces any earlier task. The current millisecond time is used as the new id, which is
     * always above 0, so the check above sees it on the next call.
     */
    public void startSocketTimeOutMonitor() {
        if (localTaskId > 0) {
            TimeoutManger.getInstance().removeTimeoutTask(localTaskId);
        }
        localTaskId = System.currentTimeMillis();
        addTimeoutTask(localTaskId);
    }
}
