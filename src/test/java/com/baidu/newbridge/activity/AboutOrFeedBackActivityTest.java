/*
 * Logs in through AppHost, opens the settings entries for about, help, the settings guide and
 * feedback, and checks each one. For the web pages it checks the last URL loaded, for the guide
 * its text and the settings intent it starts, and for feedback the content the local web server
 * records. The second test checks that blank feedback is refused without sending, and that with no
 * active network the help and agreement pages show the hint and load nothing.
 */
package com.baidu.newbridge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Job 19: about, the agreement, help and the settings guide open; feedback is sent. */
@RunWith(RobolectricTestRunner.class)
public class AboutOrFeedBackActivityTest {

    static String page(Activity activity) {
        // Reads the last URL the shadow WebView was given. This is null when nothing was loaded,
        // which the offline check relies on.
        return shadowOf((WebView) activity.findViewById(R.id.help_webview)).getLastLoadedUrl();
    }

    @Test
    public void eachOpensAndFeedbackIsSent() throws Exception {
        // a phone whose maker stops apps in the background: the settings guide is offered
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setBrand("xiaomi");
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        Activity about = host.openSetting(main, R.id.relative_about);
        // Only the prefix of the version label is checked, so any version number passes.
        assertTrue(((TextView) about.findViewById(R.id.about_version)).getText().toString().startsWith("版本 "));
        about.findViewById(R.id.about_agreement).performClick();
        assertEquals("https://agreement.example/softwareAgreement/", page(host.next(about)));

        main.findViewById(R.id.relative_problem).performClick();
        assertEquals("https://support.example/template/qa/index.html", page(host.next(main)));

        main.findViewById(R.id.setting_suguest).performClick();
        Activity guide = host.next(main);
        assertTrue(((TextView) guide.findViewById(R.id.ttt)).getText().toString().startsWith("小米手机"));
        guide.findViewById(R.id.setting).performClick();
        // getNextStartedActivity reads the intent the guide started, here the system settings
        // screen.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(guide).getNextStartedActivity().getAction());

        main.findViewById(R.id.relative_feedback).performClick();
        Activity feedback = host.next(main);
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望支持夜间模式");
        feedback.findViewById(R.id.msgtitrightlayout).performClick();
        // The screen finishing is taken as the sign that sending is done; the wait gives up after
        // 5000 ms.
        host.waitFor("the feedback sent", feedback::isFinishing, 5000);
        List<Map<String, String>> sent = AppHost.servers().web.web.suggestions;
        // Only the newest suggestion is checked, because the shared server may already hold
        // earlier ones.
        assertEquals("希望支持夜间模式", sent.get(sent.size() - 1).get("content"));
    }

    @Test
    public void emptyFeedbackIsRefusedAndPagesWaitForTheNetwork() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        // The count taken before lets the check after the refusal show that nothing new reached
        // the server.
        int sent = AppHost.servers().web.web.suggestions.size();
        Activity feedback = host.openSetting(main, R.id.relative_feedback);
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("  ");
        feedback.findViewById(R.id.msgtitrightlayout).performClick();
        // Content of only spaces is refused too, so the check applies after blanks are ignored.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals(sent, AppHost.servers().web.web.suggestions.size());

        // offline, help and the agreement show the network hint and load nothing
        shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network info, the pages opened from here on see no connection.
        main.findViewById(R.id.relative_problem).performClick();
        Activity help = host.next(main);
        main.findViewById(R.id.relative_about).performClick();
        Activity about = host.next(main);
        about.findViewById(R.id.about_agreement).performClick();
        Activity agreement = host.next(about);
        for (Activity page : new Activity[] {help, agreement}) {
            assertTrue(page.findViewById(R.id.layout_subtitle_hint).isShown());
            assertNull(page(page));
        }
    }
}
