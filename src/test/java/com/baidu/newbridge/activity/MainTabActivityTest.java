/*
 * Logs in, opens the settings tab and picks the second entry of the status dialog. The test then
 * waits for the server to record status 1 and for the status text to show the matching label.
 */
package com.baidu.newbridge.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 4: the status picked on the main screen reaches the server and shows. */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    @Test
    public void thePickedStatusReachesTheServerAndShows() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        main.findViewById(R.id.main_tab_setting).performClick();
        // Idles the main looper so the settings tab's views are in place before user_status is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.user_status).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        host.waitFor("busy on the server", () -> AppHost.servers().state.accounts.get(AppHost.ACCOUNT).status == 1,
                10000);
        TextView shown = (TextView) main.findViewById(R.id.user_status_text);
        host.waitFor("busy shown", () -> "忙碌".contentEquals(shown.getText()), 5000);
    }
}
