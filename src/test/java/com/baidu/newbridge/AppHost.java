package com.baidu.newbridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.blink.msg.ipc.BlkUIEvent;
import com.baidu.blink.net.Tunnel;
import com.baidu.blink.services.NetworkService;
import com.baidu.blink.services.RemoteSessionService;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.newbridge.activity.LoginActivity;
import com.baidu.newbridge.activity.MainTabActivity;
import com.baidu.newbridge.application.ClientCallbackService;
import com.baidu.newbridge.utils.LogUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import localserver.LocalServers;

/**
 * The host's part under Robolectric, as Android would do it for the app: the local servers (once a
 * JVM), bridge_conf.txt pointing the app at them, the services the app starts and binds, and the
 * main looper turning while a run waits.
 */
public final class AppHost {
    public static final String ACCOUNT = "agent1";
    public static final String PASSWORD = "secret1";
    public static final String ACCOUNT2 = "agent2";
    public static final String PASSWORD2 = "secret2";

    private static LocalServers servers;

    public final Application app = RuntimeEnvironment.getApplication();
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;

    public AppHost() throws Exception {
        if (System.getProperty("host.log") != null) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
            BlkLogUtil.enableLog();
            BlkLogUtil.setLogcatLevel(0);
            LogUtil.setLogcatLevel(0);
        }
        synchronized (AppHost.class) {
            if (servers == null) {
                servers = new LocalServers(0, 0, ACCOUNT + ":" + PASSWORD + ":1001:77:Agent One:11,12",
                        ACCOUNT2 + ":" + PASSWORD2 + ":1002:77:Agent Two:11");
            }
        }
        try (FileWriter w = new FileWriter(new File(Environment.getExternalStorageDirectory(), "bridge_conf.txt"))) {
            w.write("portal_url=" + servers.web.getPortalUrl() + "\n");
            w.write("voice_url=" + servers.speech.getUrl() + "\n");
        }
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS)
                .requestedPermissions);
        // alarms (the blink jobs) go off as the clock passes their time
        ShadowAlarmManager.setAutoSchedule(true);
        // animations that an earlier test in this JVM left running would hold back every new one
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        runServices();
    }

    /**
     * Run by HostApplication before the app's onCreate binds them: the services the app binds with
     * BIND_AUTO_CREATE are created, each answering its bind with its own binder.
     */
    static void bindServices(Application app) {
        // Android has one of each a process: those of an earlier test's app go first, and with
        // them the handler that its ClientCallbackService, which the app never stops, put on the bus
        for (ServiceController<? extends Service> c : services.values()) {
            if (c.get() instanceof ClientCallbackService) {
                BlkUIEvent.getInstance().remove(((ClientCallbackService) c.get()).messageHandler);
            }
            c.destroy();
        }
        services.clear();
        for (Class<?> cls : new Class<?>[] {RemoteSessionService.class, NetworkService.class}) {
            Intent intent = new Intent(app, cls);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                    service(cls, intent).get().onBind(intent));
        }
    }

    public static LocalServers servers() {
        return servers;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ServiceController<? extends Service> service(Class cls, Intent intent) {
        ServiceController<? extends Service> c = services.get(cls.getName());
        if (c == null) {
            c = Robolectric.buildService(cls, intent).create();
            services.put(cls.getName(), c);
        }
        return c;
    }

    /** Starts each service the app asked for since the last call, as Android would. */
    public void runServices() throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<?> cls = Class.forName(intent.getComponent().getClassName());
            service(cls, intent).withIntent(intent).startCommand(0, ++startId);
        }
    }

    /**
     * Turns the main looper and runs started services until the condition holds. The time is given
     * for an idle machine and tripled, as several test JVMs share the cores; a condition that
     * throws while the screen is still changing counts as not met yet.
     */
    public void waitFor(String what, BooleanSupplier condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + 3 * millis;
        while (!met(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            step();
        }
    }

    private static boolean met(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** One turn: started services, the main looper 100 ms on, and a little real time for the network. */
    public void step() throws Exception {
        runServices();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    /** Logs in as agent1, ready, from LoginActivity as the user does and returns the main screen. */
    public MainTabActivity login() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_username)).setText(ACCOUNT);
        ((EditText) login.findViewById(R.id.edit_password)).setText(PASSWORD);
        login.findViewById(R.id.user_status).performClick();
        login.findViewById(R.id.status_choose_ready).performClick();
        userTypes();
        login.findViewById(R.id.btn_login).performClick();
        return waitForActivity(login, MainTabActivity.class, 10000);
    }

    /** A user types for longer than the second in which the tunnel refuses to open again. */
    public void userTypes() throws Exception {
        waitFor("the user to type", () -> System.currentTimeMillis() - Tunnel.getInstance().lastOpenTime > 1000, 2000);
    }

    /** The activity that the given one started last, created and shown; null when none. */
    public Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the given activity starts another one of the given class, and shows it. */
    public <T extends Activity> T waitForActivity(Activity from, Class<T> cls, long millis) throws Exception {
        Activity[] found = new Activity[1];
        waitFor(cls.getSimpleName(), () -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            return intent != null && cls.getName().equals(intent.getComponent().getClassName());
        }, millis);
        found[0] = next(from);
        return cls.cast(found[0]);
    }

    /**
     * Taps, where a finger lands, the list's shown row that holds the given text: the row's view
     * at the position the list gives it. Waits for such a row to show.
     */
    public void tapRow(ListView list, String text) throws Exception {
        View[] row = new View[1];
        waitFor("a row showing " + text, () -> (row[0] = shownRow(list, text)) != null, 5000);
        int position = list.getPositionForView(row[0]);
        list.performItemClick(row[0], position, list.getItemIdAtPosition(position));
    }

    /** The shown row of the list with a shown text that contains the given one; null when none. */
    public static View shownRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                if (v.isShown()) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** A visitor enters site 11 and writes; the agent opens the chat from the recent chats tab. */
    public com.baidu.newbridge.activity.ChatActivity openChat(MainTabActivity main, String visitor) throws Exception {
        servers.blink.visitorEnter(11, visitor, "Visitor " + visitor);
        servers.blink.visitorSay(visitor, "hello");
        main.findViewById(R.id.main_tab_commun).performClick();
        step();
        tapRow(((com.baidu.newbridge.view.component.PtrListView) main.findViewById(R.id.communlistview))
                .getRefreshableView(), "Visitor " + visitor);
        return waitForActivity(main, com.baidu.newbridge.activity.ChatActivity.class, 5000);
    }

    /** Opens the main screen's settings tab and there the screen behind the given row. */
    public Activity openSetting(MainTabActivity main, int row) throws Exception {
        main.findViewById(R.id.main_tab_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(row).performClick();
        return next(main);
    }

    /** A finger drags the view from y = from to y = to in ten moves, then lets go; the pull's animation runs. */
    public static void drag(View v, int from, int to) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, from + (to - from) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** The child finishes, if it has not: its result goes back to the parent that started it for one. */
    public static void back(Activity child, Activity parent) {
        if (!child.isFinishing()) {
            child.finish();
        }
        Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
