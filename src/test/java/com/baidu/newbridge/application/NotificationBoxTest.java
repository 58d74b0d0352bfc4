/*
 * Tests notifications while the app is not in front, using Robolectric shadows of the activity and
 * notification managers. The first test reports a foreground task from another package and has a
 * visitor write. It then follows the notification's content intent from the splash screen through
 * the main tabs to that visitor's chat. The second test stops the BLink tunnel, wakes the app with
 * the offline message broadcast, and checks that pushed notifications are summed into one from the
 * fourth on and cleared by a tap.
 */
package com.baidu.newbridge.application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushManager;
import com.baidu.blink.receiver.OffLineMessageReceiver;
import com.baidu.blink.services.NetworkService;
import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.activity.ChatActivity;
import com.baidu.newbridge.activity.MainTabActivity;
import com.baidu.newbridge.activity.SplashActivity;
import com.baidu.newbridge.logic.ConversationLogic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import localserver.ServerState;

/** Job 23: a visitor's message while the app is in the background gives a notification that opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class NotificationBoxTest {

    /** Another app comes to the front. */
    static void background(AppHost host) {
        // Reporting another package's activity as the only running task is how the test puts the
        // app in the background.
        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        other.topActivity = new ComponentName("com.example.other", "com.example.other.Main");
        shadowOf((ActivityManager) host.app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(other));
    }

    static String text(Notification n) {
        // Reads the text the notification was built with from its extras.
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void aMessageInTheBackgroundNotifiesAndOpensTheChat() throws Exception {
        AppHost host = new AppHost();
        host.login();
        AppHost.servers().blink.visitorEnter(11, "v23", "Visitor 23");
        background(host);

        AppHost.servers().blink.visitorSay("v23", "are you there?");
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Allows up to 10000 ms, since the message has to pass through the server and the
        // connection first.
        host.waitFor("a notification", () -> shadowOf(nm).size() > 0, 10000);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("are you there?", text(n));
        // screens that earlier runs in this JVM left open may have started others since: not this run's
        while (shadowOf(host.app).getNextStartedActivity() != null) {
        }
        // Starts the splash screen from the intent saved in the notification's PendingIntent, the
        // way a tap would.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        ChatActivity chat = host.waitForActivity(host.waitForActivity(splash, MainTabActivity.class, 5000),
                ChatActivity.class, 5000);
        assertEquals("v23", chat.fromId);
    }

    @Test
    public void pushWakesTheAppAndSumsUpArrivals() throws Exception {
        AppHost host = new AppHost();
        host.login();
        ServerState.Account me = AppHost.servers().state.accounts.get(AppHost.ACCOUNT);
        AppHost.servers().blink.visitorEnter(11, "v23b", "Visitor 23b");
        AppHost.servers().blink.visitorSay("v23b", "hi");
        // Twenty steps give the app time to receive the first message before the tunnel is
        // stopped.
        for (int i = 0; i < 20; i++) {
            host.step();
        }
        // the connection is gone while the visitor writes; the push service wakes the app
        NetworkService.stopTunnel("test");
        host.waitFor("offline", () -> !me.online, 5000);
        AppHost.servers().blink.visitorSay("v23b", "hello?");
        // The broadcast is limited to the app's own package. The test then waits until the message
        // sent while offline is the conversation's last content.
        host.app.sendBroadcast(new Intent(OffLineMessageReceiver.ACTION_MESSAGE).setPackage(host.app.getPackageName()));
        host.waitFor("the waiting message", () -> ConversationLogic.getInstance().getConversation("v23b") != null
                && "hello?".equals(ConversationLogic.getInstance().getConversation("v23b").lastContent), 10000);

        // the push service shows visitors' messages itself; from the fourth on, one sum stands for them
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Four deliveries, none of them clicked, must leave a single summary notification that
        // counts four messages.
        for (int i = 1; i <= 4; i++) {
            PushManager.deliverNotification(host.app, false, "商桥", "新消息 " + i, null);
            host.step();
        }
        host.waitFor("the sum", () -> shadowOf(nm).size() == 1, 3000);
        Notification sum = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("您有4条访客消息", text(sum));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(sum.contentIntent).getSavedIntent().getComponent().getClassName());
        // a tap clears them, and counting starts again
        PushManager.deliverNotification(host.app, true, "商桥", "新消息 4", null);
        host.step();
        assertEquals(0, shadowOf(nm).size());
        PushManager.deliverNotification(host.app, false, "商桥", "新消息 5", null);
        // Even after eight steps, the first message of the new count must not produce a
        // notification of the app's own.
        for (int i = 0; i < 8; i++) {
            host.step();
        }
        assertEquals(0, shadowOf(nm).size());
    }
}
