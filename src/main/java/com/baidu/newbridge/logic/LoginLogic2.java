/*
 * Runs one login session at a time through a single shared instance. requestUrlConfig checks the
 * network, fetches the user's server configuration, and stores it on the user. applyUrlConfig
 * parses that configuration into DebugSetConfig, and blinkLogin then starts the BlinkControler
 * login. So requestUrlConfig must run before blinkLogin, because initBlink reads the addresses
 * that applyUrlConfig stored. The on* methods take connection and login events: onLoginSuccess
 * fills the user and starts the follow-up requests, and onLogoutSuccess clears the shared state.
 * The fields user, loginStatus, authority, mutiLoginInfo, loginStartTime and loginPending are
 * shared by all of these methods.
 */
package com.baidu.newbridge.logic;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.blink.BlinkControler;
import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.entity.BlkErrorResponse;
import com.baidu.blink.entity.BlkInitInfo;
import com.baidu.blink.entity.BlkIpAddr;
import com.baidu.blink.entity.BlkLoginResult;
import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.application.NotificationBox;
import com.baidu.newbridge.application.SystemInfo;
import com.baidu.newbridge.baidupush.PushConfig;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.database.UsersDBUtil2;
import com.baidu.newbridge.entity.Authority;
import com.baidu.newbridge.entity.MutiLoginInfo;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.entity.UserWebConfig;
import com.baidu.newbridge.fragment.CommLanguageFragment;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.requests.EventRequest;
import com.baidu.newbridge.requests.GetAuthSiteRequest;
import com.baidu.newbridge.requests.GetAutoReplayRequest;
import com.baidu.newbridge.requests.GetReceptionStatusRequest;
import com.baidu.newbridge.requests.GetUrlConfigRequest;
import com.baidu.newbridge.utils.DebugSetConfig;
import com.baidu.newbridge.utils.DensityUtils;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.NetworkUtil2;
import com.baidu.newbridge.utils.PrefsUtils;
import com.baidu.newbridge.utils.StatisticsUtil;
import com.baidu.volley.DefaultRetryPolicy;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登陆相关逻辑
 */
public class LoginLogic2 {

    /**
     * Current user. blinkLogin sets it, onLoginSuccess reloads it from the database when it is
     * null, and onLogoutSuccess sets it back to null.
     */
    public User user;
    /**
     * Last multi-login info. It starts as an empty object and setMutiLoginInfo replaces it. It is
     * null after logout, and shouldNotify then falls back to true.
     */
    private MutiLoginInfo mutiLoginInfo;
    private static LoginLogic2 instance;
    /**
     * Permission flags. requestReceptionStatus fills them one field at a time, and clearAuthority
     * swaps in a fresh object.
     */
    public Authority authority;
    /**
     * Last status that setLoginStatus accepted. changeStatus compares against it but never assigns
     * it.
     */
    public int loginStatus;
    /**
     * Start time for the login-duration statistics. onOnline and onLoginError measure against it,
     * and resetLoginTime sets it.
     */
    private long loginStartTime;
    /**
     * True from requestUrlConfig until login succeeds or the connection drops. While it is true,
     * onConnecting keeps the start time that blinkLogin set instead of resetting it.
     */
    private boolean loginPending = false;
    /**
     * Only used to log how long the URL configuration request took.
     */
    private long portalRequestTime = 0;

    /**
     * Private, so getInstance is the only way to get an instance. mutiLoginInfo starts non-null,
     * so shouldNotify reads that object's default until a login replaces it.
     */
    private LoginLogic2() {
        mutiLoginInfo = new MutiLoginInfo();
        authority = new Authority();
    }

    /**
     * Loaded from preferences when the instance is created. onLoginSuccess overwrites both fields
     * from EventRequest and saves them under the same keys, so a later process start reads the
     * newest values.
     */
    public String antiPhish = PrefsUtils.getString("antiphish", "");
    public String phoneRegexp = PrefsUtils.getString("phoneRegexp", "");

    /**
     * Creates the instance on the first call. The second null check inside the lock stops a thread
     * that waited on the lock from creating a second instance.
     */
    public static LoginLogic2 getInstance() {
        if (instance == null) {
            synchronized (LoginLogic2.class) {
                if (instance == null) {
                    instance = new LoginLogic2();
                }
            }
        }
        return instance;
    }

    /**
     * Forwards to BlinkControler only when the status differs from loginStatus. loginStatus itself
     * changes later, through setLoginStatus.
     */
    public void changeStatus(int status) {
        if (loginStatus != status) {
            BlinkControler.getInstance().changeStatus(status);
        }
    }

    /**
     * Leaves all multi chats and sends bye to every conversation before the BlinkControler logout,
     * then stops push. The local state is only cleared later, in onLogoutSuccess.
     */
    public void logout(Context context) {
        LogUtil.d("LoginLogic", "logout");
        LogUtil.d("login_retry_logic", "Logout");
        MultiChatLogic.getInstance().exitAllMultiChats();
        ConversationLogic.getInstance().sendByeToAll();
        BlinkControler.getInstance().logout();
        PushConfig.stopPush(context);
    }

    /**
     * Each entry must be a comma-separated string with exactly three fields: the first is the
     * host, the second is the port, and the third is not read. For example, "a,8000,b" gives ip
     * "a" and port DensityUtils.toInt("8000"). Entries with any other field count are skipped
     * without an error.
     */
    private void applyUrlConfig(UserWebConfig urlConfig) {
        // A null or empty array reports an error, and nothing is stored in DebugSetConfig.
        if (urlConfig.tcpServerip == null || urlConfig.tcpServerip.length <= 0) {
            reportUrlError("用户ip解析错误");
            return;
        }
        if (urlConfig.webUrl == null || urlConfig.webUrl.length <= 0) {
            reportUrlError("用户ip解析错误");
            return;
        }
        List<BlkIpAddr> addrs = new ArrayList<>();
        for (int i = 0; i < urlConfig.tcpServerip.length; ++i) {
            String[] ipinfo = urlConfig.tcpServerip[i].split(",");
            BlkIpAddr ipAddr = new BlkIpAddr();
            if (ipinfo != null && ipinfo.length == 3) {
                ipAddr.ip = ipinfo[0];
                int port = DensityUtils.toInt(ipinfo[1]);
                ipAddr.port = port;
                addrs.add(ipAddr);
            }
        }

        // Stored even when every entry was skipped, in which case the list is empty.
        DebugSetConfig.getInstance().setAddrs(addrs);


        List<BlkIpAddr> webaddrs = new ArrayList<>();
        for (int i = 0; i < urlConfig.webUrl.length; ++i) {
            String[] ipinfo = urlConfig.webUrl[i].split(",");
            BlkIpAddr ipAddr = new BlkIpAddr();
            if (ipinfo != null && ipinfo.length == 3) {
                ipAddr.ip = ipinfo[0];
                int port = DensityUtils.toInt(ipinfo[1]);
                ipAddr.port = port;
                webaddrs.add(ipAddr);
            }
        }

        DebugSetConfig.getInstance().setWebaddrs(webaddrs);

        // The main server and web endpoints come only from the first entry of each array, whatever
        // the loops above kept. If either first entry lacks three fields, an error is reported,
        // but the address lists stored above stay in place.
        String[] ipinfo = urlConfig.tcpServerip[0].split(",");
        String[] webinfo = urlConfig.webUrl[0].split(",");
        if (ipinfo != null && ipinfo.length == 3 && webinfo != null && webinfo.length == 3) {
            String serverIp = ipinfo[0];
            String serverPort = ipinfo[1];
            String webIp = webinfo[0];
            String webPort = webinfo[1];
            DebugSetConfig.getInstance().setServerIp(serverIp);
            DebugSetConfig.getInstance().setServerPort(DensityUtils.toInt(serverPort));
            DebugSetConfig.getInstance().setWebIp(webIp);
            DebugSetConfig.getInstance().setWebPort(DensityUtils.toInt(webPort));
        } else {
            reportUrlError("用户ip解析错误");
        }
    }

    /**
     * Logs the description and sends it as a BlkErrorResponse under the same message id that
     * blinkLogin uses for its network error. A null description is sent as an empty string.
     */
    private void reportUrlError(String errorDesc) {
        LogUtil.e("LoginLogic", "用户url错误..." + errorDesc);
        if (errorDesc == null) {
            errorDesc = "";
        }
        BlkErrorResponse blkErrorResponse = new BlkErrorResponse();
        blkErrorResponse.setErrorDesc(errorDesc);
        MessageSender.getInstance().sendMessageWithObject(-16777214, blkErrorResponse);
    }

    /**
     * Sets the reference point for both reportLoginSuccessTime and onLoginError.
     */
    private void resetLoginTime() {
        loginStartTime = System.currentTimeMillis();
        LogUtil.i("LoginLogic", "Login Connecting login reset time:" + loginStartTime);
    }

    /**
     * Builds the BlinkControler settings from the server addresses that applyUrlConfig stored, so
     * it must run after a successful URL configuration. It uses a 15000 ms request timeout and 2
     * retries.
     */
    private void initBlink() {
        List<BlkIpAddr> addrs = DebugSetConfig.getInstance().getAddrs();
        BlkInitInfo initInfo = BlkInitInfo.getDefault(addrs);

        initInfo.setReqTmo(15000);
        initInfo.setReTryCount(2);
        initInfo.setLogFileName("blink.log");
        initInfo.setSendLogout(true);
        LogUtil.i("LoginLogic", " initInfo:" + initInfo);
        BlinkControler.getInstance().init(initInfo);
    }

    /**
     * Durations over 180000 ms are only logged. For example, a start at 0 and online at 200000 is
     * dropped, while 5000 is reported as SUCC_WIFI or SUCC_OTHER depending on whether the device
     * is on wifi.
     */
    private void reportLoginSuccessTime() {
        long receiveOnline = System.currentTimeMillis();
        long delayTime = receiveOnline - loginStartTime;
        LogUtil.i("LoginLogic", "Login Connecting login success time:" + delayTime);
        long max = 3 * 60 * 1000;
        if (delayTime > max) {
            LogUtil.i("LoginLogic", "Login Connecting login success time no report to stat :" + delayTime);
            return;
        }


        String reason;
        if (NetworkUtil2.isWifi()) {
            reason = "SUCC_WIFI";
        } else {
            reason = "SUCC_OTHER";
        }
        StatisticsUtil.reportDuration("EYE_LOGIN", reason, delayTime);
    }

    /**
     * Uses the same 180000 ms cutoff as a successful login. Only error types 11, 2 and 4, or error
     * codes from 500 to 599, are counted: code 503 is reported, while 600 with some other type is
     * only logged. loginPending is left unchanged here.
     */
    public void onLoginError(BlkErrorResponse eventObj) {
        LogUtil.d("login_retry_logic", "登陆失败");
        long receiveLoginError = System.currentTimeMillis();
        long delayTime = receiveLoginError - loginStartTime;
        LogUtil.e("LoginLogic", "Login Connecting login error time:" + delayTime);
        long max = 3 * 60 * 1000;
        if (delayTime > max) {
            LogUtil.e("LoginLogic", "Login Connecting login error time no report to stat :" + delayTime);
            return;
        }

        if (11 == eventObj.getErrorType() || 2 == eventObj.getErrorType()
                || 4 == eventObj.getErrorType() || (500 <= eventObj.getErrorCode() && eventObj.getErrorCode() < 600)
                ) {
            String reason;
            if (NetworkUtil2.isWifi()) {
                reason = "FAILED_WIFI";
            } else {
                reason = "FAILED_OTHER";
            }
            StatisticsUtil.reportDuration("EYE_LOGIN", reason, delayTime);
        } else {
            LogUtil.i("LoginLogic", "Login Connecting login error time no valid type to stat :" + delayTime);
        }

    }


    /**
     * Clears loginPending first. If there is no user in memory and none in the database, it
     * returns before any follow-up request starts.
     */
    public void onLoginSuccess(BlkLoginResult loginResult) {
        LogUtil.d("login_retry_logic", "登陆成功");
        loginPending = false;
        if (user == null) {
            user = UserManager.getInstance().getUserFromDb();
            if (user == null) {
                return;
            }
        }
        // The reserved field may carry JSON with csrfToken and tip. Malformed JSON is only printed
        // and does not stop the login.
        String reserved = "";
        if (loginResult != null) {
            reserved = loginResult.getReserved();
        }
        if (!TextUtils.isEmpty(reserved)) {
            try {
                JSONObject jsonObject = new JSONObject(reserved);
                if (jsonObject.has("csrfToken")) {
                    String csrfToken = jsonObject.optString("csrfToken");
                    user.setCsrfToken(csrfToken);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ApplicationInitializer.defaultFlags = 131079;
        if (loginResult != null) {
            user.token = loginResult.getToken();
            user.nickname = loginResult.getNickName();
        }
        user.isLogin = 1;
        user.lastLoginTime = System.currentTimeMillis();
        // Replaces the uid that requestUrlConfig copied from the URL configuration with
        // AccountUtil's current user id.
        user.uid = AccountUtil.getInstance().getNowUser().getUid();
        // The user is registered with UserManager before the status update and the database write,
        // so listeners see the new user.
        UserManager.getInstance().setUser(user);
        if (loginResult != null) {
            setLoginStatus(loginResult.getStatus());
        }
        // Persists the token, nickname, isLogin and time set above. retryLogin relies on isLogin
        // being 1.
        UsersDBUtil2.getInstance().updateUser(user, user.getAccount());

        // Sets both request times to -1 and marks the visitor logic ready before requesting the
        // online lists.
        VisitorLogic3.getInstance().lastVisitorRequestTime = -1;
        VisitorLogic3.getInstance().lastCsrRequestTime = -1;
        VisitorLogic3.getInstance().isReady = true;
        VisitorLogic3.getInstance().requestOnlineLists();
        BlinkControler.getInstance().requestOffLineMessageCount(0);
        CommentLogic.getInstance().requestLastedMsgCount();


        // Adds each auto-reply to the user that UserManager holds when the response arrives.
        // Entries that are null, or that lack a siteId or content, are skipped.
        new GetAutoReplayRequest().startRequest(new IResponseListener() {
            @Override
            public void onRequestComplete(BaseResponse response) {
                if (response != null && response.isSuccess()) {
                    GetAutoReplayRequest.GetAutoReplayResponse response1 = (GetAutoReplayRequest.GetAutoReplayResponse) response;
                    LogUtil.i("LoginLogic", "auto response data:" + response1);
                    if (response1.dataList != null) {
                        User user = UserManager.getInstance().getUser();
                        for (int i = 0; i < response1.dataList.length; i++) {
                            if (response1.dataList[i] == null) {
                                continue;
                            }
                            String siteId = response1.dataList[i].siteId;
                            String content = response1.dataList[i].content;
                            if (content == null || siteId == null) {
                                continue;
                            }
                            user.addAutoReply(siteId, content);
                        }
                    }
                }
            }
        });
        requestReceptionStatus();
        // Only non-empty values overwrite antiPhish and phoneRegexp, so an empty server value
        // keeps the stored one.
        new EventRequest().startRequest(new IResponseListener() {
            @Override
            public void onRequestComplete(BaseResponse response) {
                if (response != null && response.isSuccess()) {
                    if (response instanceof EventRequest.EventResponse) {
                        EventRequest.EventResponse eventResponse = (EventRequest.EventResponse) response;
                        if (eventResponse != null && eventResponse.data != null) {
                            if (!TextUtils.isEmpty(eventResponse.data.antiPhish)) {
                                antiPhish = eventResponse.data.antiPhish;
                                PrefsUtils.putString("antiphish", antiPhish);
                            }
                            if (!TextUtils.isEmpty(eventResponse.data.phoneRegexp)) {
                                phoneRegexp = eventResponse.data.phoneRegexp;
                                PrefsUtils.putString("phoneRegexp", phoneRegexp);
                            }
                        }
                    }
                }
            }
        });

        // The sound, vibration and PC notify settings are copied into preferences only when
        // current settings exist.
        ApplicationInitializer.settings = SettingsLogic.getInstance().getCurrentSettings();
        if (ApplicationInitializer.settings != null) {
            PrefsUtils.putBoolean("vibrator_setting", ApplicationInitializer.settings.newMsgShock);
            PrefsUtils.putBoolean("visitor_vibrator_setting", ApplicationInitializer.settings.newVisitorShock);
            PrefsUtils.putBoolean("sound_setting", ApplicationInitializer.settings.newMsgSound);
            PrefsUtils.putBoolean("visitor_sound_setting", ApplicationInitializer.settings.newVisitorSound);
            PrefsUtils.putBoolean("pcnotify_setting", ApplicationInitializer.settings.newMsgPcNotify);
            PrefsUtils.putBoolean("visitor_pcnotify_setting", ApplicationInitializer.settings.newVisitorPcNotify);
        }

        // When tip is 1, shouldNotify becomes true, and any other integer makes it false. If tip
        // is missing, the MutiLoginInfo default stays. If the JSON or the tip value can't be read,
        // shouldNotify is true. With an empty reserved field the previous info is kept, because
        // setMutiLoginInfo isn't called.
        MutiLoginInfo mutiLoginInfo = new MutiLoginInfo();
        mutiLoginInfo.time = String.valueOf(System.currentTimeMillis());
        if (!TextUtils.isEmpty(reserved)) {
            try {
                JSONObject jsonObject = new JSONObject(reserved);
                if (jsonObject.has("tip")) {
                    int tip = jsonObject.getInt("tip");
                    if (tip == 1) {
                        mutiLoginInfo.shouldNotify = true;
                    } else {
                        mutiLoginInfo.shouldNotify = false;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mutiLoginInfo.shouldNotify = true;
            }
            // Stored without showing the multi-login notification.
            getInstance().setMutiLoginInfo(mutiLoginInfo, false);
        }

        CsrLogic.getInstance().requestCsrs();

        // Unlike the other callbacks here, this one checks only the response type, not isSuccess.
        // Each returned siteId is added to CommentLogic.mySiteIds.
        new GetAuthSiteRequest().startRequest(new IResponseListener() {
            @Override
            public void onRequestComplete(BaseResponse response) {
                if (response != null) {
                    if (response instanceof GetAuthSiteRequest.GetAuthSiteResponse) {
                        GetAuthSiteRequest.GetAuthSiteResponse response1 = (GetAuthSiteRequest.GetAuthSiteResponse) response;
                        if (response1.data == null || response1.data.sites == null) {
                            return;
                        }
                        for (GetAuthSiteRequest.GetAuthSiteResponse.AllSiteInfo.SiteInfo siteInfo : response1.data.sites) {
                            CommentLogic.getInstance().mySiteIds.add(siteInfo.siteId);
                        }

                    }
                }

            }
        });
    }

    /**
     * Accepts null. The notification is shown only when showInfo is true and the info is not null.
     */
    public void setMutiLoginInfo(MutiLoginInfo mutiLoginInfo, boolean showInfo) {
        this.mutiLoginInfo = mutiLoginInfo;
        LogUtil.d("LoginLogic", "多端登录信息  ");
        if (this.mutiLoginInfo != null) {
            if (showInfo) {
                NotificationBox.getInstance().showMultiLogin(this.mutiLoginInfo);
            }
        }
    }

    /**
     * Without a network it sends the failure text and sets the flags, then returns without setting
     * loginPending or sending any request.
     */
    public void requestUrlConfig(final User user) {
        if (!NetworkUtil2.isNetworkAvailable()) {
            BlkErrorResponse blkErrorResponse = new BlkErrorResponse();
            blkErrorResponse.setErrorCode(1);
            blkErrorResponse.setErrorDesc("登录失败，请检测网络连接状况");
            MessageSender.getInstance().sendMessageWithString(-16777214, "登录失败，请检测网络连接状况");
            ApplicationInitializer.defaultFlags = 131078;
            return;
        }

        // Set before the request, so onConnecting events during the whole sequence keep the start
        // time from blinkLogin.
        loginPending = true;

        LogUtil.d("LoginLogic", "获取用户url配置...");
        MessageSender.getInstance().sendMessageWithString(-16777201, "正在登录.. " + "User[" + user.getAccount() + "]");
        ApplicationInitializer.defaultFlags = 131073;
        GetUrlConfigRequest request = new GetUrlConfigRequest(user);
        // DefaultRetryPolicy with a 15000 ms timeout, 2 retries and a backoff multiplier of 1.0,
        // so the timeout does not grow between attempts.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(15 * 1000, 2, 1.0f);
        request.setRetryPolicy(retryPolicy);
        portalRequestTime = System.currentTimeMillis();
        request.startRequest(new IResponseListener() {
            @Override
            public void onRequestComplete(BaseResponse response) {
                LogUtil.i("LoginLogic", "get portal waste time:" + (System.currentTimeMillis() - portalRequestTime));
                if (response != null && response.isSuccess()) {
                    GetUrlConfigRequest.UserWebConfigResponse webConfigResponse = (GetUrlConfigRequest.UserWebConfigResponse) response;
                    UserWebConfig urlConfig = webConfigResponse.data;
                    // sortIp runs before applyUrlConfig, so the first entries that applyUrlConfig
                    // picks as the main endpoints are taken after sorting. blinkLogin then runs
                    // whether or not applyUrlConfig reported an error.
                    if (urlConfig != null && urlConfig.isTcpServerConfigValid()) {

                        urlConfig.sortIp();

                        urlConfig.accessTime = System.currentTimeMillis();
                        user.urlConfig = urlConfig;
                        user.uid = String.valueOf(urlConfig.uid);
                        user.eid = urlConfig.eid;
                        applyUrlConfig(urlConfig);
                        UsersDBUtil2.getInstance().updateUserWebConfig(user.getAccount(), urlConfig);
                        // 按顺序请求
                        blinkLogin(user);
                        return;
                    }
                    // A successful response without a usable TCP configuration reports the
                    // response's status text.
                    reportUrlError(response == null ? "" : response.getStatusInfo());
                    return;
                }
                reportUrlError(response == null ? "" : response.getStatusInfo());
            }
        });
    }

    /**
     * Removes the logged-in user from UserManager and clears every chat, visitor, CSR, comment and
     * authority cache. It then sets user and mutiLoginInfo to null, so the next onLoginSuccess
     * reloads the user from the database and shouldNotify returns true.
     */
    public void onLogoutSuccess() {
        LogUtil.d("LoginLogic", "logoutSuccess!");
        final User lastUser = UsersDBUtil2.getInstance().getLoggedInUser();
        if (lastUser != null) {
            UserManager.getInstance().removeUser(lastUser);
        }
        MultiChatLogic.getInstance().clearAll();
        ConversationLogic.getInstance().clearAll();
        VisitorLogic2.getInstance().clearVisitors();
        VisitorLogic.getInstance().clear();
        CsrLogic.getInstance().clearCsrs();
        CommentLogic.getInstance().clear();
        getInstance().clearAuthority();
        VisitorLogic3.getInstance().clearVisitors();


        CommLanguageFragment.sShowEmptyNote = true;
        user = null;
        mutiLoginInfo = null;
    }

    /**
     * Status 3 is ignored completely: no field change, no saved preference and no message. Any
     * other value, for example 1, is stored, saved as LOCAL_STATUS and announced with message
     * 20743.
     */
    public void setLoginStatus(int loginStatus) {
        if (loginStatus == 3) {
            return;
        }
        this.loginStatus = loginStatus;
        saveLocalStatus(loginStatus);
        MessageSender.getInstance().sendMessage(20743);
    }

    /**
     * Without a network it reports an error and returns before initBlink, so the user and the
     * start time stay unchanged.
     */
    public void blinkLogin(User user) {
        if (!NetworkUtil2.isNetworkAvailable()) {
            BlkErrorResponse blkErrorResponse = new BlkErrorResponse();
            blkErrorResponse.setErrorDesc("请检测网络连接状况");
            MessageSender.getInstance().sendMessageWithObject(-16777214, blkErrorResponse);
            return;
        }

        // initBlink must come before login so that BlinkControler has the server addresses.
        // resetLoginTime marks the start of the timed login.
        initBlink();
        this.user = user;
        UserManager.getInstance().setUser(this.user);
        resetLoginTime();
        HashMap<String, String> extra = new HashMap<String, String>();
        // Push ids are sent only when both the push userId and the channelId are non-empty.
        if (!TextUtils.isEmpty(PushConfig.userId) && !TextUtils.isEmpty(PushConfig.channelId)) {
            extra.put("pushId", PushConfig.userId);
            extra.put("channelId", PushConfig.channelId);
        }

        ApplicationInitializer.getInstance();
        // Logs in with the status saved by saveLocalStatus, which is 0 if none was ever saved. The
        // eid is cast to int.
        BlinkControler.getInstance().login(
                user.getAccount(),
                user.getPassword(),
                getLocalStatus(),
                (int) user.getEid(),
                3, SystemInfo.buildInfoJson(extra));

    }

    /**
     * Replaces the object instead of resetting its fields, so a holder of the old reference still
     * sees the old flags.
     */
    public void clearAuthority() {
        getInstance().authority = new Authority();
    }

    /**
     * Saved under LOCAL_STATUS, which getLocalStatus reads when blinkLogin runs the next login.
     */
    public void saveLocalStatus(int localStatus) {
        PrefsUtils.putInt("LOCAL_STATUS", localStatus);
    }

    /**
     * For the first six resource ids, a scope of -1 becomes false and any other value becomes
     * true, so scope 0 gives true. The guestbook and telephone entries copy the raw scope. Flags
     * whose resource id doesn't come back keep their earlier value until clearAuthority runs.
     */
    public void requestReceptionStatus() {
        new GetReceptionStatusRequest().startRequest(new IResponseListener() {
            @Override
            public void onRequestComplete(BaseResponse response) {
                if (response != null && response.isSuccess()) {
                    if (response instanceof GetReceptionStatusRequest.GetReceptionStatusResponse) {
                        GetReceptionStatusRequest.GetReceptionStatusResponse statusResponse = (GetReceptionStatusRequest.GetReceptionStatusResponse) response;
                        if (statusResponse != null && statusResponse.data != null) {
                            for (GetReceptionStatusRequest.GetReceptionStatusResponse.ReceptionStatusData.ConfigStatus status : statusResponse.data.auth) {
                                if ("reception".equals(status.resourceId)) {
                                    LoginLogic2.getInstance().authority.reception = (-1 == status.scope ? false : true);
                                }
                                if ("account_role_manage".equals(status.resourceId)) {
                                    LoginLogic2.getInstance().authority.roleManager = (-1 == status.scope ? false : true);
                                }
                                if ("initiate_direct_chat".equals(status.resourceId)) {
                                    LoginLogic2.getInstance().authority.beginTalk = (-1 == status.scope ? false : true);
                                }
                                if ("inviting_visitor_chat".equals(status.resourceId)) {
                                    LoginLogic2.getInstance().authority.inviteTalk = (-1 == status.scope ? false : true);
                                }
                                if ("name_card_manage".equals(status.resourceId)) {
                                    LoginLogic2.getInstance().authority.nameCardManage = (-1 == status.scope ? false : true);
                                }
                                if ("cardmgr_del".equals(status.resourceId)) {
                                    LoginLogic2.getInstance().authority.nameCardDel = (-1 == status.scope ? false : true);
                                }
                                if ("guest_book_manage".equals(status.resourceId)) {
                                    LoginLogic2.getInstance().authority.guestBookManage = status.scope;
                                }
                                if ("guestbookmgr_del".equals(status.resourceId)) {
                                    LoginLogic2.getInstance().authority.guestBookDel = status.scope;
                                }
                                if ("statisticsmgr_look_telephone".equals(status.resourceId)) {
                                    LoginLogic2.getInstance().authority.checkTelephone = status.scope;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Only calls StatisticsUtil.reportOnlineStatus; no field of this class changes.
     */
    public void clearStats() {
        StatisticsUtil.reportOnlineStatus();
    }

    /**
     * Outside a pending login, each new connecting event restarts the timer, so the duration is
     * measured from the latest reconnect.
     */
    public void onConnecting() {
        LogUtil.i("LoginLogic", "Login Connecting receiveConnecting:" + loginStartTime);
        if (!loginPending) {
            resetLoginTime();
        }
    }

    /**
     * Clears loginPending, so the next onConnecting restarts the login timer.
     */
    public void onDisconnect() {
        loginPending = false;
        ApplicationInitializer.defaultFlags = 131080;
    }

    /**
     * Reports the login duration, then sets stat_online_flag in preferences.
     */
    public void onOnline() {
        reportLoginSuccessTime();
        PrefsUtils.putBoolean("stat_online_flag", true);
    }

    /**
     * Does nothing when UserManager holds no user. Otherwise it calls setUserOffline for that
     * account, sends message 16389 and sets the flags.
     */
    public void onConnectSuccess() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            UsersDBUtil2.getInstance().setUserOffline(user.getAccount());
            MessageSender.getInstance().sendMessage(16389);
            ApplicationInitializer.defaultFlags = 131081;
        }
    }

    /**
     * Returns true when there is no multi-login info, for example after logout.
     */
    public boolean shouldNotify() {
        if (mutiLoginInfo != null) {
            return mutiLoginInfo.shouldNotify;
        }
        return true;
    }

    public void onLogoutEvent() {
        MessageSender.getInstance().sendMessage(20744);
    }

    /**
     * 登陆重试
     */
    public void retryLogin() {
        // isWifiNotAllowed is true when NetworkUtil2.isNetworkConnected returns false, and then
        // nothing happens. Otherwise only the latest user with isLogin equal to 1 is retried, and
        // the retry restarts the whole flow from requestUrlConfig.
        LogUtil.d("login_retry_logic", "登陆重试");
        boolean isWifiNotAllowed = !NetworkUtil2.isNetworkConnected();
        if (!isWifiNotAllowed) {
            User user = UsersDBUtil2.getInstance().getLatestUser();
            if (user != null && user.getIsLogin() == 1) {
                getInstance().requestUrlConfig(user);
            }
        }
    }

    /**
     * Returns 0 when no status was ever saved.
     */
    public int getLocalStatus() {
        return PrefsUtils.getInt("LOCAL_STATUS", 0);
    }
}
