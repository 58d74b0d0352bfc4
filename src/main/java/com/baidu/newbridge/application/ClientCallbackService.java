/*
 * Keeps an Android service running whose job is to hold the handler that receives Blink callback
 * events and route each one, by its message code, to the app's logic singletons. Each start of the
 * service, whether through launch or a sticky restart, goes through handleIntent and registers
 * messageHandler with BlkUIEvent. The handler then runs each event on the Looper of the thread
 * that constructed the service, which for a system-created service is the main thread. Login,
 * connection and network events update LoginLogic2 and are re-broadcast through MessageSender.
 * Message, visitor, session and offline events go to their own logic classes. The static
 * loginRetryCount is reset by the LOGIN_SUCCESS branch and read by retryLogin, which caps
 * automatic re-logins at three.
 */
package com.baidu.newbridge.application;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.blink.BlinkControler;
import com.baidu.blink.entity.BlkCsrStatus;
import com.baidu.blink.entity.BlkErrorResponse;
import com.baidu.blink.entity.BlkFriendResponse;
import com.baidu.blink.entity.BlkFriendStatusResponse;
import com.baidu.blink.entity.BlkLoginResult;
import com.baidu.blink.entity.BlkNtfMessage;
import com.baidu.blink.entity.BlkNtfSessionStatus;
import com.baidu.blink.entity.BlkNtfVisitorStatus;
import com.baidu.blink.entity.BlkOfflineCountResponse;
import com.baidu.blink.entity.BlkOfflineSidResponse;
import com.baidu.blink.msg.ipc.BlkUIEvent;
import com.baidu.blink.msg.response.MessageRequestResponse;
import com.baidu.blink.msg.response.OfflineMessageResponse;
import com.baidu.blink.utils.Utils;
import com.baidu.newbridge.activity.BaseFragActivity;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.database.UsersDBUtil2;
import com.baidu.newbridge.entity.AuthFailInfo;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.logic.CsrLogic;
import com.baidu.newbridge.logic.LoginLogic2;
import com.baidu.newbridge.logic.MessageLogic2;
import com.baidu.newbridge.logic.MultiChatLogic;
import com.baidu.newbridge.logic.OfflineMessageManager;
import com.baidu.newbridge.logic.VisitorLogic2;
import com.baidu.newbridge.logic.VisitorLogic3;
import com.baidu.newbridge.logic.VisitorTransferLogic;
import com.baidu.newbridge.logic.WebMessageLogic;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.utils.DownloadManager;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.NetworkUtil2;
import com.baidu.newbridge.utils.StatisticsUtil;
import com.baidu.newbridge.utils.StringUtils;
import com.baidu.newbridge.utils.ThreadPool3;
import com.baidu.newbridge.utils.UploadManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Service running in the app's process. It registers a handler for Blink callback
 * events and dispatches each event to the matching logic.
 * <p>
 * How to use: launch(context, from);
 */
public class ClientCallbackService extends Service {
    /**
     * Static reference to the most recently constructed service; this class only writes it.
     */
    private static ClientCallbackService instance;
    /**
     * Counts automatic retries made by retryLogin since the last LOGIN_SUCCESS. Being static, it
     * keeps its value across new service instances in the same process. LOGIN_SUCCESS resets it to
     * 0, and each retry is allowed only while it is below 3.
     */
    private static int loginRetryCount = 0;
    protected boolean active = true;

    /**
     * The framework calls this constructor. Field initializers, including messageHandler, run as
     * part of construction, so the handler exists before any onStartCommand can register it.
     */
    public ClientCallbackService() {
        instance = this;
    }

    /**
     * Starts the service with an explicit intent, and from only labels the debug log with the
     * caller. If the service is already running, the system delivers another onStartCommand to the
     * same instance, so registerHandler runs again.
     */
    public static void launch(Context context, String from) {
        LogUtil.d("ClientCallbackService", "start Client Service from :" + from);
        Intent intent = new Intent();
        intent.setClass(context, ClientCallbackService.class);
        context.startService(intent);
        return;
    }

    /**
     * The intent's contents are never read, so every start registers the handler the same way. A
     * null intent from a sticky restart therefore takes the same path.
     */
    private void handleIntent(Intent intent) {
        registerHandler();
    }

    /**
     * Passes the application context rather than the service itself, together with the shared
     * messageHandler. This runs on every start command, so BlkUIEvent receives the same handler
     * object each time.
     */
    private void registerHandler() {
        BlkUIEvent.getInstance().register(getApplicationContext(), messageHandler);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Legacy entry point used by old platform versions. onStartCommand is overridden without
     * calling super, so on newer platforms this method is not reached through it, and registration
     * happens once per start rather than twice.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        handleIntent(intent);
        return;
    }

    /**
     * START_STICKY asks the system to recreate the service after its process is killed and call
     * this again, possibly with a null intent. That re-registers the handler so callbacks keep
     * arriving.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);

        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent unbindIntent) {
        return super.onUnbind(unbindIntent);
    }

    /**
     * Returning null means clients cannot bind; the service is only ever started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Central dispatcher for Blink events keyed by msg.what. Most cases cast msg.obj to the
     * payload type of that event. A mismatched payload throws inside the try and is logged by the
     * outer catch, so later events are still handled. Cases that test the payload with instanceof
     * and return simply end this event's handling with nothing done.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 20481:
                        LogUtil.i("ClientCallbackService", "RECIVE_NEW_MESSAGE");
                        BlkNtfMessage sessionMessage = (BlkNtfMessage) msg.obj;
                        MessageLogic2.getInstance().onNewMessage(sessionMessage);
                        break;
                    case 21783:
                        LogUtil.i("ClientCallbackService", "SEND_TRANSFER_SUCCESS");
                        break;
                    case 21780:
                        LogUtil.i("ClientCallbackService", "SEND_PICK_FAIL");
                        break;
                    case 21784:
                        LogUtil.i("ClientCallbackService", "SEND_TRANSFER_FAIL");
                        break;
                    case 21782:
                        LogUtil.i("ClientCallbackService", "SEND_TAKEOVER_FAIL");
                        break;

                    case 21781:
                        LogUtil.i("ClientCallbackService", "SEND_TAKEOVER_SUCCESS");
                        break;
                    case 21796:
                        LogUtil.i("ClientCallbackService", "CHANGE_SESS_RIGHT_FAIL");
                        break;
                    case 21767:
                        LogUtil.i("ClientCallbackService", "SEND_WEBMSG_SUCCESS");
                        break;
                    case 21768:
                        LogUtil.i("ClientCallbackService", "SEND_WEBMSG_FAIL");
                        break;
                    case 16391:
                        LogUtil.i("ClientCallbackService", "CSR_STATUS_CHANGE");
                        // instanceof also rejects a null payload, so a missing status is skipped
                        // rather than dispatched.
                        if (msg.obj instanceof BlkCsrStatus) {
                            BlkCsrStatus blkCsrStatus = (BlkCsrStatus) msg.obj;
                            CsrLogic.getInstance().onCsrStatusUpdate(blkCsrStatus);
                            // Every agent's status change goes to CsrLogic. Only a change whose
                            // account user name equals the current user's uid is mirrored into
                            // LoginLogic2 as this user's own login status.
                            User user = UserManager.getInstance().getUser();
                            if (blkCsrStatus.getAccount().getUserName().equals(user.uid)) {
                                LoginLogic2.getInstance().setLoginStatus(blkCsrStatus.getStatus());
                            }
                        }
                        break;
                    // 上下线 协议
                    case 20743:
                        LogUtil.i("ClientCallbackService", "CHANGE_STATUS_FAIL");
                        // A failed status change is handled as a logout rather than left at the
                        // old status.
                        LoginLogic2.getInstance().onLogoutEvent();
                        break;
                    case 20742:
                        LogUtil.i("ClientCallbackService", "CHANGE_STATUS_SUCCESS");
                        // The new status value arrives in arg1, not in obj.
                        LoginLogic2.getInstance().setLoginStatus(msg.arg1);

                        break;
                    case 20738:
                        LogUtil.i("ClientCallbackService", "SEND_MESSAGE_FAIL");
                        BlkErrorResponse blkErrorResponse = (BlkErrorResponse) msg.obj;
                        MessageLogic2.getInstance().onSendMessageError(blkErrorResponse);
                        break;
                    case 20737:
                        LogUtil.i("ClientCallbackService", "SEND_MESSAGE_SUCCESS");
                        MessageRequestResponse messageRequestResponse = (MessageRequestResponse) msg.obj;
                        Long mid = messageRequestResponse.getMsgId();
                        MessageLogic2.getInstance().onSendMessageSuccess(messageRequestResponse);
                        break;
                    case -16777215:
                        LogUtil.i("ClientCallbackService", "LOGIN_SUCCESS");
                        // Clears the retry counter so that a later login failure gets a fresh set
                        // of three automatic retries.
                        loginRetryCount = 0;
                        if (msg.obj instanceof BlkLoginResult) {
                            BlkLoginResult loginResult = (BlkLoginResult) msg.obj;
                            LoginLogic2.getInstance().onLoginSuccess(loginResult);
                        }
                        // Forwarded to MessageSender listeners even when the payload is not a
                        // BlkLoginResult, so the UI learns of the success in either case.
                        MessageSender.getInstance().sendMessageWithObject(-16777215, msg.obj);
                        break;
                    case -16777214:
                        LogUtil.i("ClientCallbackService", "LOGIN_FAIL");

                        // Set before the payload check, so it changes even when the failure
                        // carries no error body.
                        ApplicationInitializer.defaultFlags = 131078;
                        // Without a BlkErrorResponse the method returns at once: no disconnect, no
                        // listener notification and no retry happen.
                        if (msg.obj == null || !(msg.obj instanceof BlkErrorResponse)) {
                            return;
                        }

                        BlkErrorResponse loginFailResult = (BlkErrorResponse) msg.obj;
                        AuthFailInfo info = null;
                        try {
                            // The error description may hold JSON for AuthFailInfo. When it
                            // parses, its message, code and type overwrite the response's fields;
                            // for example, a JSON description is replaced by the errorMsg text
                            // inside it. Text that is not JSON throws JsonSyntaxException, which
                            // is logged, and the fields stay as received.
                            if (StringUtils.hasContent(loginFailResult.getErrorDesc())) {
                                info = new Gson().fromJson(loginFailResult.getErrorDesc(), AuthFailInfo.class);
                                loginFailResult.setErrorDesc(info.getErrorMsg());
                                loginFailResult.setErrorCode(info.getErrorCode());
                                loginFailResult.setErrorType(info.getErrorType());
                            }
                        } catch (JsonSyntaxException e) {
                            LogUtil.i("ClientCallbackService", " parser login error desc error");
                        }
                        // Ensures listeners never receive an empty description, including when the
                        // parsed errorMsg was empty.
                        if (TextUtils.isEmpty(loginFailResult.getErrorDesc())) {
                            loginFailResult.setErrorDesc("登录失败");
                        }

                        // The disconnect is recorded before the error so that LoginLogic2 already
                        // sees the connection as down when it handles the failure.
                        LoginLogic2.getInstance().onDisconnect();

                        LoginLogic2.getInstance().onLoginError(loginFailResult);
                        LogUtil.e("ClientCallbackService", " login error:" + loginFailResult);
                        // When the parsed info carries errorExt, the whole AuthFailInfo goes out
                        // under a separate code. Otherwise the normalized error response goes out
                        // under the LOGIN_FAIL code. A listener registered for only one of these
                        // codes does not see the other case.
                        if (info != null && info.errorExt != null) {
                            MessageSender.getInstance().sendMessageWithObject(-16777212, info);
                        } else {
                            MessageSender.getInstance().sendMessageWithObject(-16777214, loginFailResult);
                        }
                        // Runs after listeners have been notified; it may start a new attempt
                        // depending on network, stored user and retry count.
                        retryLogin();

                        break;
                    case -16777201:
                        LogUtil.i("ClientCallbackService", "LOGIN_CONNECTTING");
                        // Updates the login state first, then tells UI listeners a connection is
                        // in progress.
                        LoginLogic2.getInstance().onConnecting();

                        MessageSender.getInstance().sendMessage(-16777201);
                        break;
                    case -16777208:
                        LogUtil.i("ClientCallbackService", "LOGIN_KICKOUT");

                        // Marks the controller as logged out, updates LoginLogic2, resumes all
                        // paused downloads and uploads, and then forwards the kick-out payload
                        // unchanged to listeners.
                        BlinkControler.getInstance().setIsLogout(true);
                        LoginLogic2.getInstance().onConnectSuccess();
                        DownloadManager.resumeAll();
                        UploadManager.resumeAll();
                        MessageSender.getInstance().sendMessageWithObject(-16777208, msg.obj);
                        break;
                    case 21792:
                        LogUtil.i("ClientCallbackService", "BLINK_OFFLINE");
                        // Going offline clears the statistics kept by LoginLogic2.
                        LoginLogic2.getInstance().clearStats();
                        break;
                    case -16777200:
                        LogUtil.i("ClientCallbackService", "NETWORK_AVAILABLE");
                        // Network events only relay their code to MessageSender listeners; no
                        // login state changes here.
                        MessageSender.getInstance().sendMessage(-16777200);
                        break;
                    case -16777205:
                        LogUtil.i("ClientCallbackService", "NETWORK_EXCEPTION");
                        MessageSender.getInstance().sendMessage(-16777205);
                        break;
                    case -16777203:
                        LogUtil.i("ClientCallbackService", "RETRY_TIME_OVER");
                        MessageSender.getInstance().sendMessage(-16777203);
                        break;
                    case -16777199:
                        LogUtil.i("ClientCallbackService", "LOGOUT_SUCCESS");
                        LoginLogic2.getInstance().onLogoutSuccess();
                        // Listeners are notified under a different code from the one received
                        // here.
                        MessageSender.getInstance().sendMessage(-16777198);
                        break;
                    case 21793:
                        LogUtil.i("ClientCallbackService", "LOGIN_TO_SERVER_SUCCESS");
                        LoginLogic2.getInstance().onOnline();
                        break;
                    // These codes are accepted and dropped without logging.
                    case 21794:
                    case 21795:
                    case 21797:
                        break;
                    case 21769:
                        LogUtil.i("ClientCallbackService", "SEND_BYE_SUCCESS");
                        break;
                    case 21776:
                        LogUtil.i("ClientCallbackService", "SEND_BYE_FAIL");
                        break;
                    case 21813:
                        LogUtil.i("ClientCallbackService", "FRW_JOIN");
                        BlkNtfSessionStatus sessionstatus = (BlkNtfSessionStatus) msg.obj;
                        LogUtil.i("ClientCallbackService", "sessionstatus:" + sessionstatus);

                        // When the app is in the background, the incoming transfer request is
                        // queued for later notification. Only in the foreground is it shown at
                        // once and counted in statistics.
                        if (Utils.isApplicationBroughtToBackground(NewBridgeApplication.getInstance())) {
                            VisitorTransferLogic.getInstance().queueTransferNotify(sessionstatus);
                        } else {
                            VisitorTransferLogic.getInstance().showTransferRequest(sessionstatus);
                            StatisticsUtil.reportEventThree("visitor_transfer_from_appView");
                        }
                        break;
                    case 20747:
                        LogUtil.i("ClientCallbackService", "GET_FRIEND_LIST_SUCCESS");
                        // The same friend list is fanned out, in this order, to visitor handling,
                        // multi-chat and agent-list handling.
                        if (msg.obj != null && msg.obj instanceof BlkFriendResponse) {
                            BlkFriendResponse friendResponse = (BlkFriendResponse) msg.obj;
                            VisitorLogic3.getInstance().handleFriendList(friendResponse);
                            MultiChatLogic.getInstance().onFriendResponse(friendResponse);
                            CsrLogic.getInstance().onCsrListResponse(friendResponse);
                        }
                        break;
                    case 20748:
                        LogUtil.i("ClientCallbackService", "GET_FRIEND_LIST_FAIL");
                        break;
                    case 1309:
                        LogUtil.i("ClientCallbackService", "GET_FRIEND_STAT_LIST_SUCCESS");
                        if (msg.obj != null && msg.obj instanceof BlkFriendStatusResponse) {
                            BlkFriendStatusResponse friendResponse = (BlkFriendStatusResponse) msg.obj;
                            // Routes by the response type field: 1, 6 and -1 go to visitor
                            // handling, 2, 4 and 3 go to agent handling, and any other type is
                            // ignored.
                            if (friendResponse.type == 1
                                    || friendResponse.type == 6
                                    || friendResponse.type == -1) {
                                VisitorLogic3.getInstance().handleFriendStatusResponse(friendResponse);
                            } else if (friendResponse.type == 2
                                    || friendResponse.type == 4
                                    || friendResponse.type == 3) {
                                CsrLogic.getInstance().onCsrStatusResponse(friendResponse);
                            }
                        }
                        break;
                    case 1310:
                        LogUtil.i("ClientCallbackService", "GET_FRIEND_STAT_LIST_FAIL");
                        break;
                    case 16388:
                        LogUtil.i("ClientCallbackService", "VISITOR_STATUS_CHANGE");
                        if (msg.obj instanceof BlkNtfVisitorStatus) {
                            BlkNtfVisitorStatus visitorStatus = (BlkNtfVisitorStatus) msg.obj;
                            VisitorLogic3.getInstance().handleVisitorStatusChange(visitorStatus);
                        }
                        break;
                    case 1312:
                        LogUtil.i("ClientCallbackService", "NTF_WEBMESSAGE");
                        // The web message arrives as a raw string and is passed through without
                        // parsing here.
                        if (msg.obj != null && msg.obj instanceof String) {
                            String message = (String) msg.obj;
                            WebMessageLogic.getInstance().onWebMessage(message);
                        }
                        break;
                    case 21761:
                        LogUtil.i("ClientCallbackService", "GET_OFFLINE_MSG_CNT_SUCESS");
                        // 得到离线消息总数
                        BlkOfflineCountResponse offlineCntResponse = (BlkOfflineCountResponse) msg.obj;
                        // Hands the total offline-message count to OfflineMessageManager, which
                        // owns what happens next.
                        OfflineMessageManager.getInstance().handleOfflineCountResponse(offlineCntResponse);
                        break;
                    case 21762:
                        LogUtil.i("ClientCallbackService", "GET_OFFLINE_MSG_CNT_FAIL");
                        // 离线消息响应失败
                        break;
                    case 21763:
                        LogUtil.i("ClientCallbackService", "GET_OFFLINE_MSG_SUCESS");
                        // 离线消息响应成功
                        final OfflineMessageResponse offlineMessageResponse = (OfflineMessageResponse) msg.obj;
                        // Offline messages are processed on ThreadPool3 instead of the handler
                        // thread. The outer catch does not cover that other thread, so the
                        // Runnable catches and logs its own exceptions.
                        ThreadPool3.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    OfflineMessageManager.getInstance().handleOfflineMessageResponse(offlineMessageResponse);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtil.e("ClientCallbackService", e.toString());
                                }
                            }
                        });

                        break;
                    case 21764:
                        LogUtil.i("ClientCallbackService", "GET_OFFLINE_MSG_FAIL");
                        // 离线消息响应失败
                        break;
                    case 21809:
                        LogUtil.i("ClientCallbackService", "GET_OFFLINE_MSG_BY_SID_SUCESS");
                        // 离线消息响应成功
                        final BlkOfflineSidResponse offlineSidResponse = (BlkOfflineSidResponse) msg.obj;
                        // Same background pattern as the bulk offline response, here for messages
                        // fetched by session id, with its own catch on the worker thread.
                        ThreadPool3.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    OfflineMessageManager.getInstance().dispatchOfflineResponse(offlineSidResponse);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtil.e("ClientCallbackService", e.toString());
                                }

                            }
                        });
                        break;
                    case 21810:
                        LogUtil.i("ClientCallbackService", "GET_OFFLINE_MSG_BY_SID_FAIL");
                        break;
                    case 21811:
                        LogUtil.i("ClientCallbackService", "SEND_JOIN_SUCCESS");
                        // A successful join is recorded only as a statistics event here.
                        StatisticsUtil.reportEventThree("visitor_transfer_scuess");
                        BlkNtfSessionStatus scuessSessionStatus = (BlkNtfSessionStatus) msg.obj;
                        break;
                    case 21798:
                        LogUtil.i("ClientCallbackService", "SEND_JOIN_FAIL");
                        // The toast needs an activity context. When no activity is on top, neither
                        // the toast is shown nor the pending consults are cleared.
                        if (BaseFragActivity.getTopActivity() != null) {
                            Toast.makeText(BaseFragActivity.getTopActivity(), "转移访客失败", Toast.LENGTH_LONG).show();
                            VisitorTransferLogic.getInstance().clearConsults();
                        }
                        break;
                    case 21812:
                        LogUtil.i("ClientCallbackService", "SEND_REPLY_JOIN_SUCCESS");
                        break;
                    case 21799:
                        LogUtil.i("ClientCallbackService", "SEND_REPLY_JOIN_FAIL");
                        break;
                    case 21800:
                        LogUtil.i("ClientCallbackService", "FRW_REPLY_JOIN");
                        BlkNtfSessionStatus replySessionStatus = (BlkNtfSessionStatus) msg.obj;
                        // A reply to a transfer request updates the transfer state in
                        // VisitorTransferLogic.
                        VisitorTransferLogic.getInstance().onTransferStatusChanged(replySessionStatus);
                        break;
                    case 21801:
                        LogUtil.i("ClientCallbackService", "NTF_VISITOR_INVITE");
                        if (!(msg.obj instanceof BlkNtfVisitorStatus)) {
                            return;
                        }
                        BlkNtfVisitorStatus inviteStatus = (BlkNtfVisitorStatus) msg.obj;
                        break;
                    case 21766:
                        LogUtil.i("ClientCallbackService", "SEND_INVITE_FAIL");
                        BlkErrorResponse errorResponse = (BlkErrorResponse) msg.obj;

                        // The invite failure, with its error response, is handed to VisitorLogic2.
                        VisitorLogic2.getInstance().onSendInviteFailed(errorResponse);
                        break;
                    case 21765:
                        LogUtil.i("ClientCallbackService", "SEND_INVITE_SUCESS");
                        // The payload of a successful invite is the visitor id as a Long, and it
                        // is passed to markVisitorLeft.
                        Long inviteVisitorId = (Long) msg.obj;
                        VisitorLogic2.getInstance().markVisitorLeft(inviteVisitorId);
                        break;
                    // 这些事件都按会话状态变化处理
                    case 20746:
                    case 21815:
                    case 21816:
                    case 21817:
                    case 21825:
                    case 21826:
                    case 21827:
                    case 21828:
                    case 348992:
                        LogUtil.i("ClientCallbackService", "NTF_SESS_STATE_CHANGE");
                        if (!(msg.obj instanceof BlkNtfSessionStatus)) {
                            return;
                        }
                        BlkNtfSessionStatus statusStatus = (BlkNtfSessionStatus) msg.obj;

                        // Each of the codes above delivers the same session status object to three
                        // consumers, in this order: visitor state, transfer state and multi-chat.
                        VisitorLogic2.getInstance().onSessionStatusNotify(statusStatus);
                        VisitorTransferLogic.getInstance().onSessionChanged(statusStatus);
                        MultiChatLogic.getInstance().onSessionStatusChanged(statusStatus);
                        break;
                    case 21829:
                        LogUtil.i("ClientCallbackService", "FRW_VISITOR_STATUS_CHANGE");
                        if (!(msg.obj instanceof BlkNtfVisitorStatus)) {
                            return;
                        }
                        BlkNtfVisitorStatus forwardVisitorStatus = (BlkNtfVisitorStatus) msg.obj;
                        LogUtil.i("ClientCallbackService", "forward visitor state change");
                        // A forwarded visitor status goes to VisitorLogic2, not to the
                        // VisitorLogic3 path used by VISITOR_STATUS_CHANGE.
                        VisitorLogic2.getInstance().onVisitorStatusNotify(forwardVisitorStatus);
                        break;
                    case 24577:
                        LogUtil.i("ClientCallbackService", "SEND_MESSAGE_READ_FAIL");
                        break;
                    // Both codes carry a BlkNtfMessage and are handled identically as read
                    // acknowledgements.
                    case 24576:
                    case 24578:
                        LogUtil.i("ClientCallbackService", "SEND_MESSAGE_READ_SYNC");
                        BlkNtfMessage readMsg = (BlkNtfMessage) msg.obj;
                        MessageLogic2.getInstance().onReadAck(readMsg);
                        break;
                    case 21808:
                        LogUtil.i("ClientCallbackService", "NTF_CSR_INVITE");
                        break;
                    // Unknown codes fall through silently.
                    default:
                        break;
                }
            } catch (Exception e) {
                // Catches any exception thrown by a case on the handler thread, such as a bad
                // cast, so one malformed event is logged instead of propagating out of
                // handleMessage.
                LogUtil.e("ClientCallbackService", " parser blink response error", e);
            }

        }
    };


    /**
     * Retries only when the network is available, the most recent stored user exists and is
     * flagged as logged in (getIsLogin() == 1), and fewer than 3 retries have been made. A retry
     * bumps the counter and asks LoginLogic2 to request URL configuration for that user. Example:
     * three failures in a row move the counter 0→1→2→3, and a fourth failure finds 3 not below 3
     * and does nothing until LOGIN_SUCCESS resets it. When the network is down, the counter does
     * not change.
     */
    private void retryLogin() {
        if (NetworkUtil2.isNetworkAvailable()) {
            User loginedUser = UsersDBUtil2.getInstance().getLatestUser();
            if (loginedUser != null && loginedUser.getIsLogin() == 1 && loginRetryCount < 3) {
                loginRetryCount++;
                LoginLogic2.getInstance().requestUrlConfig(loginedUser);
            }
        }
    }
}
