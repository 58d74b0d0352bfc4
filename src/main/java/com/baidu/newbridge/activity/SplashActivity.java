/*
 * Full-screen launch screen that decides whether to open the main tabs or the login page. onCreate
 * logs the device, resets the push unread count and checks whether a launching URI names another
 * account, which sets needLogout. It then asks for external storage permission, and
 * checkLoginAndGo follows whether the permission is granted or denied. That step clears
 * notifications, binds the remote session and reads the latest stored user and its channel login
 * status from BlinkControler. gotoNextPage then posts the navigation, with an optional delay, and
 * finishes the splash.
 */
package com.baidu.newbridge.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.blink.BlinkControler;
import com.baidu.blink.msg.ipc.BlkClientBus;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.newbridge.R;
import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.baidupush.BaiduPushMessageReceiver;
import com.baidu.newbridge.baidupush.PushConfig;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.database.UsersDBUtil2;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.logic.LoginLogic2;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.StatisticsUtil;
import com.baidu.newbridge.utils.permission.PermissionCallback;
import com.baidu.newbridge.utils.permission.PermissionRequestBuilder;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;

public class SplashActivity extends BaseFragActivity {
    private Handler handler = new Handler();
    /**
     * Static, so the flag lasts across splash instances in the same process, and only the first
     * trip to the main page waits.
     */
    private static boolean isFirstLaunch = true;

    @Override
    public void prepareHeaderView() {

    }

    @Override
    public void prepareContentView() {

    }

    @Override
    public void prepareFooterView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 记录设备型号和操作系统版本
        String deviceString = "";
        try {
            // Any exception while building the string leaves it empty; the string is used only in
            // the log line below.
            deviceString = Build.MANUFACTURER.toLowerCase() + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        BlkLogUtil.d("userAction", "openApp!!!!" + deviceString);
        BaiduPushMessageReceiver.unreadCount = 0;
        checkLaunchUri();
        checkPermission();
    }

    private void gotoNextPage(final boolean toMain) {
        int delayTime;
        // Example: the first launch to main waits 2000 ms, and a later launch to main in the same
        // process waits 0. Going to login always waits 2000 ms and also clears the flag.
        if (!toMain || isFirstLaunch) {
            delayTime = 2000;
            isFirstLaunch = false;
        } else {
            delayTime = 0;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toMain) {
                    // Reuses the launching intent so its extras, such as jump_target and fromId,
                    // reach MainTabActivity; only the target class and the flags change.
                    Intent to_main_page = getIntent();
                    to_main_page.setClass(SplashActivity.this, MainTabActivity.class);
                    final int targetId = to_main_page.getIntExtra("jump_target", 0);
                    String fromId = to_main_page.getStringExtra("fromId");
                    to_main_page.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    // needLogout is set by checkLaunchUri in onCreate, before this delayed task
                    // runs.
                    if (needLogout) {
                        to_main_page.putExtra("needToLogout", true);
                    }
                    LogUtil.i(
                            "target",
                            "target gotoMainPage " + targetId + " fromId " + fromId + " intent "
                                    + to_main_page);
                    startActivity(to_main_page);
                } else {
                    Intent to_login_page = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(to_login_page);
                }
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                finish();
            }
        }, delayTime);
    }

    private void checkPermission() {
        if (PermissionRequestBuilder.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            checkLoginAndGo();
        } else {
            // Both outcomes continue to the login check, so a denied permission never blocks
            // startup.
            PermissionCallback callback = new PermissionCallback() {
                @Override
                public void onGranted() {
                    checkLoginAndGo();
                }

                @Override
                public void onDenied(ArrayList<String> arrayList) {
                    checkLoginAndGo();
                }
            };
            PermissionRequestBuilder requestBuilder = new PermissionRequestBuilder(
                    this);
            requestBuilder.setCallback(callback).setRationaleMessage(R.string.bridge_permission_rationale_message)
                    .setDeniedMessage(R.string.bridge_permission_rationale_message)
                    .setSettingsButtonText(R.string.bridge_permission_gosetting)
                    .setPositiveButtonText(R.string.bridge_permission_ok)
                    .setPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).request();

        }
    }

    private void checkLoginAndGo() {
        PushConfig.handleClickIntent(getIntent());
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears both the system notifications and the MiPush notifications on every launch that
        // reaches this step.
        nm.cancelAll();
        MiPushClient.clearNotification(context);
        StatisticsUtil.reportEvent("BEE_APP_ON");
        BlkClientBus.getInstance().doBindRemoteSession(getApplicationContext());
        User user = UsersDBUtil2.getInstance().getLatestUser();
        // Only a user whose isLogin flag is 1 gets the channel status check. No stored user, or a
        // logged-out one, goes to login.
        if (user != null && user.getIsLogin() == 1) {
            int remoteStatus = BlinkControler.getInstance().getLoginStatus(user.getAccount());
            //根据通道状态判断用户要到的页面
            switch (remoteStatus) {
                case 1:
                    // 直接进入MainTabActivity页面
                    ApplicationInitializer.defaultFlags = 131079;
                    UserManager.getInstance().setUser(user);
                    gotoNextPage(true);
                    break;
                case 2:
                    LoginLogic2.getInstance().requestUrlConfig(user);
                    gotoNextPage(true);
                    break;
                case 3:
                    ApplicationInitializer.defaultFlags = 131080;
                    // Falls through into default, which only breaks.
                    gotoNextPage(false);
                default:
                    break;
            }
        } else {
            ApplicationInitializer.defaultFlags = 131080;
            gotoNextPage(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.logo;
    }

    @Override
    public Object getUiScreen() {
        return null;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initevent() {

    }

    /**
     * Read by the delayed task in gotoNextPage and reset at the start of every checkLaunchUri
     * call.
     */
    boolean needLogout = false;


    /**
     * Only a launch that carries a data URI can set the flag. It is set when there is no local
     * user, or when the local account differs from the username query parameter, which also covers
     * a missing parameter.
     */
    public void checkLaunchUri() {
        needLogout = false;
        Uri uri = getIntent().getData();
        if (uri == null) {
            return;
        } else {
            String url = uri.toString();
            LogUtil.e("SplashActivity", "url: " + uri);
            LogUtil.e("SplashActivity", "query: " + uri.getQuery());
            String username = uri.getQueryParameter("username");
            LogUtil.e("SplashActivity", "username: " + username);
            User localUser = UserManager.getInstance().getUser();
            if (localUser != null && localUser.account.equals(username)) {
                LogUtil.e("SplashActivity", "success!");
            } else {
                needLogout = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
