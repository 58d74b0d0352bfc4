/*
 * Drives the update check from the settings tab against the local web server in two rounds. With
 * no offer configured, tapping the check shows the latest-version toast and no dialog. The test
 * then gives the web server a package file and an offer whose URL points at that file, and taps
 * again. The result must be a CustomAlertDialog carrying the change log, and accepting it must
 * open a progress dialog whose button turns to 完成 once the download ends.
 */
package com.baidu.newbridge.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.MainTabActivity;
import com.baidu.newbridge.view.CustomAlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import localserver.WebState;

/** Job 25: a newer version on the server is offered and downloads; with none, the check says so. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    /**
     * Runs after the test, pass or fail, so that a later test checking for updates does not meet
     * the offer set here.
     */
    @After
    public void noOffer() {
        AppHost.servers().web.web.setUpdate(0, null, null, null);
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloads() throws Exception {
        AppHost host = new AppHost();
        WebState web = AppHost.servers().web.web;
        MainTabActivity main = host.login();
        main.findViewById(R.id.main_tab_setting).performClick();
        // Lets more than a second pass after opening settings, with up to 2 s allowed, so the tap
        // does not fall inside the second in which checks are not repeated.
        long shown = System.currentTimeMillis();
        host.waitFor("the user to look", () -> System.currentTimeMillis() - shown > 1000, 2000);
        main.findViewById(R.id.relative_check_update).performClick();
        host.waitFor("the latest-version toast", () -> ShadowToast.showedToast("当前版本为最新版本"), 5000);
        // neither the check at the start nor this one showed anything else
        assertNull(ShadowDialog.getLatestDialog());

        // The package is served under the name app-9.9.9, and the offer's URL below downloads it
        // through the same web server's /download/ path.
        web.putFile("app-9.9.9", "the new package".getBytes(StandardCharsets.UTF_8));
        web.setUpdate(1, "9.9.9", "https://127.0.0.1:" + AppHost.servers().web.getPort() + "/download/app-9.9.9/0/0/4",
                "faster chats");
        // the user reads the toast for longer than the second in which checks are not repeated
        long read = System.currentTimeMillis();
        host.waitFor("the user to read", () -> System.currentTimeMillis() - read > 1000, 2000);
        main.findViewById(R.id.relative_check_update).performClick();
        // The offer counts only once the newest dialog is a CustomAlertDialog and is showing; an
        // older dialog would fail the instanceof test.
        host.waitFor("the offer", () -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("faster chats", ((TextView) offer.findViewById(R.id.changelog)).getText().toString());
        ((CustomAlertDialog) offer).positiveButton.performClick();
        // The progress dialog is told apart from the offer only by being a different, newer
        // dialog.
        host.waitFor("the progress", () -> ShadowDialog.getLatestDialog() != offer, 5000);
        Dialog progress = ShadowDialog.getLatestDialog();
        TextView done = progress.findViewById(R.id.clientupdate_button);
        host.waitFor("downloaded", () -> "完成".contentEquals(done.getText()), 5000);
    }
}
