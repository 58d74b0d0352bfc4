/*
 * Tests the settings tab inside the logged-in main screen. The first test clicks each settings row
 * and checks which activity it starts. It then toggles the visitor sound switch and checks both
 * the local pref and the server's stored switch. Last, it logs out through the confirm dialog and
 * waits for the login screen and for the account to be offline. The second test pushes role
 * messages over the blink server to hide and then show the account row, then removes the network
 * and checks that logging out only shows a toast.
 */
package com.baidu.newbridge.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.AboutOrFeedBackActivity;
import com.baidu.newbridge.activity.AccountActivity;
import com.baidu.newbridge.activity.BlockManagerActivity;
import com.baidu.newbridge.activity.HelpActivity;
import com.baidu.newbridge.activity.LoginActivity;
import com.baidu.newbridge.activity.MainTabActivity;
import com.baidu.newbridge.activity.MarkedVisitorActivity;
import com.baidu.newbridge.activity.SelectCommonWordsActivity;
import com.baidu.newbridge.activity.SoundModifyActivity;
import com.baidu.newbridge.utils.PrefsUtils;
import com.baidu.newbridge.view.CustomAlertDialog;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import localserver.ServerState;

/** Job 13: the settings tab's rows, the push switch and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Test
    public void rowsOpenTheirScreensThePushSwitchSavesAndLogOutReturnsToLogin() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        main.findViewById(R.id.main_tab_setting).performClick();
        // Idling lets the tab switch finish, so the rows are laid out before isShown is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Each pair holds a row's view id and the activity its click must start. The feedback and
        // about rows both start the same activity.
        Object[][] rows = {{R.id.relative_visitor_sound, SoundModifyActivity.class},
                {R.id.relative_msg_sound, SoundModifyActivity.class}, {R.id.comm_langauge, SelectCommonWordsActivity.class},
                {R.id.card_manager, MarkedVisitorActivity.class}, {R.id.block_manager, BlockManagerActivity.class},
                {R.id.account_manager, AccountActivity.class}, {R.id.relative_problem, HelpActivity.class},
                {R.id.relative_feedback, AboutOrFeedBackActivity.class}, {R.id.relative_about, AboutOrFeedBackActivity.class}};
        for (Object[] row : rows) {
            // isShown is true only when the row and all its parents are visible.
            assertTrue(main.findViewById((Integer) row[0]).isShown());
            main.findViewById((Integer) row[0]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass of the loop
            // checks only its own row's start.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
        }

        // the visitor sound switch is the push switch: saved here and on the server
        main.findViewById(R.id.relative_visitor_sound).performClick();
        // The row is clicked again so that this time the sound screen itself is driven.
        SoundModifyActivity sound = (SoundModifyActivity) host.next(main);
        ServerState.Account me = AppHost.servers().state.accounts.get(AppHost.ACCOUNT);
        for (boolean on : new boolean[] {false, true}) {
            // The first press turns the switch off and the second turns it on.
            sound.findViewById(R.id.swbutton4).performClick();
            // The pref is read with the opposite value as default, so a key that was never written
            // fails the check.
            assertEquals(on, PrefsUtils.getBoolean("visitor_sound_setting", !on));
            // The server's switches are keyed by the account uid, and entry 0 must hold 1 for on
            // or 0 for off. A missing uid gives an empty map, whose null never equals either.
            host.waitFor("the push switch on the server", () -> Integer.valueOf(on ? 1 : 0).equals(
                    AppHost.servers().web.web.switches.getOrDefault(me.uid, Map.of()).get(0)), 5000);
        }

        main.findViewById(R.id.set_logout).performClick();
        ((CustomAlertDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        // Logging out must bring back the login screen within 10 s.
        host.waitForActivity(main, LoginActivity.class, 10000);
        host.waitFor("offline on the server", () -> !me.online, 5000);
    }

    @Test
    public void aRoleChangeHidesTheAccountRowAndLogOutNeedsTheNetwork() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        main.findViewById(R.id.main_tab_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View accounts = main.findViewById(R.id.account_manager);
        for (int scope : new int[] {-1, 1}) {
            // Scope -1 takes the account-role right away and scope 1 grants it back, and the row's
            // visibility must follow each change.
            JSONObject role = new JSONObject().put("resourceId", "account_role_manage").put("scope", scope);
            // The role list is sent inside content as a JSON string, not as a nested object.
            AppHost.servers().blink.pushWebMessage(77, new JSONObject().put("type", 6).put("tag", 1)
                    .put("content", new JSONObject().put("data", new JSONArray().put(role)).toString()).toString());
            host.waitFor("the account row " + scope, () -> accounts.isShown() == (scope == 1), 5000);
        }

        // With no active network info, the app sees no network.
        shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.set_logout).performClick();
        // The toast alone shows the refusal. No confirm dialog opens, and the account stays online
        // on the server.
        assertEquals("当前网络异常，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(AppHost.servers().state.accounts.get(AppHost.ACCOUNT).online);
    }
}
