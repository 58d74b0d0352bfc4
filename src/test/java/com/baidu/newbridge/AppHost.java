package com.baidu.newbridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.baidu.blink.services.RemoteSessionService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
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
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;

    public AppHost() throws Exception {
        if (System.getProperty("host.log") != null) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        synchronized (AppHost.class) {
            if (servers == null) {
                servers = new LocalServers(0, 0, ACCOUNT + ":" + PASSWORD + ":1001:77:Agent One:11,12",
                        ACCOUNT2 + ":" + PASSWORD2 + ":1002:77:Agent Two:11");
            }
        }
        try (FileWriter w = new FileWriter(new File(Environment.getExternalStorageDirectory(), "bridge_conf.txt"))) {
            w.write("portal_url=" + servers.web.getPortalUrl() + "\n");
        }
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS)
                .requestedPermissions);
        service(RemoteSessionService.class, new Intent(app, RemoteSessionService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemoteSessionService.class),
                services.get(RemoteSessionService.class.getName()).get()
                        .onBind(new Intent(app, RemoteSessionService.class)));
    }

    public static LocalServers servers() {
        return servers;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private ServiceController<? extends Service> service(Class cls, Intent intent) {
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

    /** Turns the main looper and runs started services until the condition holds. */
    public void waitFor(String what, BooleanSupplier condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            step();
        }
    }

    /** One turn: started services, the main looper 100 ms on, and a little real time for the network. */
    public void step() throws Exception {
        runServices();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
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
}
