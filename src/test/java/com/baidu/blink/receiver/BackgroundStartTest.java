package com.baidu.blink.receiver;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.blink.logic.LoginLogic;
import com.baidu.blink.msg.response.HeartBeatResponse;
import com.baidu.blink.services.NetworkService;
import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.LoginActivity;
import com.baidu.newbridge.activity.MainTabActivity;
import com.baidu.newbridge.view.CustomAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

import localserver.ServerState;

/** Job 24: screen-on, network return and boot bring a logged-in user's connection back. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundStartTest {

    private AppHost host;
    private ServerState.Account me;

    /** The screen comes on, the mobile network comes back, the device has started. */
    private static Intent[] events() throws Exception {
        // the app has run for longer than the 30 s in which a screen-on is not acted on
        Field last = ScreenEventReceiver.class.getDeclaredField("lastReceiveTime");
        last.setAccessible(true);
        last.setLong(null, System.currentTimeMillis() - 31000);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        return new Intent[] {new Intent(Intent.ACTION_SCREEN_ON), new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, mobile), new Intent(Intent.ACTION_BOOT_COMPLETED)};
    }

    /** About two seconds of the app running. */
    private void idle() throws Exception {
        for (int i = 0; i < 20; i++) {
            host.step();
        }
    }

    private MainTabActivity start() throws Exception {
        host = new AppHost();
        MainTabActivity main = host.login();
        me = AppHost.servers().state.accounts.get(AppHost.ACCOUNT);
        idle();
        return main;
    }

    @Test
    public void eachEventBringsTheConnectionBack() throws Exception {
        start();
        for (Intent event : events()) {
            // the connection is gone (as when the system stopped the app's socket) and stays gone
            NetworkService.stopTunnel("test");
            host.waitFor("offline", () -> !me.online, 5000);
            idle();
            assertFalse(me.online);
            host.app.sendBroadcast(event);
            host.waitFor("online after " + event.getAction(), () -> me.online, 10000);
            idle();
        }
    }

    @Test
    public void aLoggedOutUserStaysOut() throws Exception {
        MainTabActivity main = start();
        main.findViewById(R.id.main_tab_setting).performClick();
        host.step();
        main.findViewById(R.id.set_logout).performClick();
        ((CustomAlertDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        host.waitFor("logged out", () -> !me.online, 5000);
        host.waitForActivity(main, LoginActivity.class, 5000);
        // a heartbeat sent while the logout was on its way comes back refused
        HeartBeatResponse refused = new HeartBeatResponse();
        refused.setSuccess(false);
        LoginLogic.getInstance().onReceivedMessage(refused);
        assertFalse(LoginLogic.getInstance().hasLoginUser());
        for (Intent event : events()) {
            host.app.sendBroadcast(event);
            idle();
            assertFalse(event.getAction(), me.online);
        }
    }
}
