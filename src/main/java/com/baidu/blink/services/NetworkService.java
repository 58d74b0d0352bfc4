/*
 * Runs the networking side of the program. Each start command's intent action becomes an operation
 * on the Tunnel singleton, and onBind hands out RemoteBus's binder. Static helpers such as
 * openTunnel, restartNetworkService and stopTunnel build intents for this service; onStartCommand
 * passes each one through onHandleCommand to SingleThreadService, which later calls
 * onHandleIntent. Before opening or reopening the tunnel, tryLoadIp copies server settings into
 * ConnectConfig, taken from the intent's KEY_URL JSON or else from the last user. onCreate arms
 * NoActionTask for one second later and any start command cancels it; destroying the service kills
 * its whole process.
 */
package com.baidu.blink.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.blink.BlinkControler;
import com.baidu.blink.application.BlinkInitControler;
import com.baidu.blink.application.BlinkJobCreator;
import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.db.DbContenxt;
import com.baidu.blink.job.JobManager;
import com.baidu.blink.logic.LoginLogic;
import com.baidu.blink.model.Server;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.ipc.BlkUIEvent;
import com.baidu.blink.msg.ipc.RemoteBus;
import com.baidu.blink.net.Tunnel;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.blink.utils.ConnectConfig;
import com.baidu.blink.utils.NetworkUtil;
import com.baidu.blink.utils.SingleThreadService;
import com.baidu.blink.utils.Utils;
import com.google.gson.Gson;

/**
 * Service to start network request, as the remote.
 */
public class NetworkService extends Service {
    private static final String TAG = "【NetworkService】";
    public static final String ACTION_START_NET_SERVICE = BlinkInitControler.getIntentFilterName()
            + ".intent.START_NET_SERVICE";
    public static final String ACTION_STOP_NET_SERVICE = BlinkInitControler.getIntentFilterName()
            + ".intent.STOP_NET_SERVICE";
    public static final String ACTION_RESTART_NET_SERVICE = BlinkInitControler.getIntentFilterName()
            + ".intent.RESTART_NET_SERVICE";
    public static final String ACTION_START_TUNNEL = BlinkInitControler.getIntentFilterName()
            + ".intent.ACTION_START_TUNNEL";
    public static final String ACTION_STOP_TUNNEL = BlinkInitControler.getIntentFilterName()
            + ".intent.ACTION_STOP_TUNNEL";
    public static final String ACTION_STOP_TUNNEL_TRY = BlinkInitControler.getIntentFilterName()
            + ".intent.ACTION_STOP_TUNNEL_TRY";
    public static final String ACTION_KILL_SERVICE = BlinkInitControler.getIntentFilterName()
            + ".intent.ACTION_KILL_SERVICE";
    /**
     * Intent extra holding the current user's config JSON, which tryLoadIp parses as a Server.
     */
    public static final String KEY_URL = "com.baidu.blink.KEY_URL";

    /**
     * Static and tied to the Looper of the thread that first loads this class; it runs
     * NoActionTask, the deferred restart task and the delayed process kill.
     */
    private static Handler handler = new Handler();

    private long lastTime;

    /**
     * One task per service instance; it is armed in onCreate and cancelled by the first
     * onStartCommand.
     */
    private NoActionTask mNoActionTask = new NoActionTask();

    public static boolean isRunning() {
        return Utils.isServiceRunning(NetworkService.class.getName());
    }

    /**
     * stopService does not deliver the action to onHandleIntent; stopping the service leads to
     * onDestroy, which kills the process.
     */
    public static void killItself() {
        Intent intent = new Intent();
        intent.setAction(ACTION_KILL_SERVICE);
        intent.setClass(BlinkInitControler.context, NetworkService.class);
        try {
            BlinkInitControler.context.stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onHandleIntent(final Intent intent) {
        // 初始化context
        RemoteBus.getInstance().setContext(getApplicationContext());
        String message = "";
        if (null == intent) {
            return;
        }

        BlkLogUtil.d(TAG, "onHandleIntent" + intent.getAction());

        if (intent != null && ACTION_START_NET_SERVICE.equals(intent.getAction())) {
            // This action only logs and falls through to the end; its real effect is that the
            // start brings the service up.
            message = "ACTION_START_NET_SERVICE";
            BlkLogUtil.w(TAG, message);
        } else if (ACTION_START_TUNNEL.equals(intent.getAction())) {
            BlkLogUtil.d(TAG, "ACTION_START_TUNNEL 连接网络");
            // Server settings are loaded before the connectivity check, so ConnectConfig is
            // updated even when offline.
            tryLoadIp(intent);
            if (NetworkUtil.isConnected(BlinkInitControler.context)) {
                /**
                 * 距最后打开的时间戳大于10s才再次打开一次socket 防止连续多次open
                 */
                if ((Tunnel.getInstance().isConnected() || Tunnel.getInstance().isConnecting())
                        && (System.currentTimeMillis() - Tunnel.getInstance().lastOpenTime) <= 10000) {
                    // Worked: if the tunnel is connecting and lastOpenTime was 4000 ms ago, the
                    // open is ignored; at 12000 ms ago, or when it is neither connected nor
                    // connecting, the else branch opens it.
                    BlkLogUtil.i(TAG,
                            "ACTION_START_TUNNEL was called , but socket is already open.[IGNORE]");
                } else {
                    // The retry state is reset before open so that a fresh open starts its retries
                    // from the beginning.
                    Tunnel.getInstance().resetRetry();
                    Tunnel.getInstance().open(false);
                    BlkLogUtil.i(TAG, "ACTION_START_TUNNEL was called ");
                    BlkLogUtil.w(TAG, "***** Tunnel open ****!");
                    BlkLogUtil.d("TunnelTest", "    ***** Tunnel open ****!");
                }
            } else {
                BlkLogUtil.w(TAG, "no data network, ignore start service command");
            }
            return;
        } else if (ACTION_RESTART_NET_SERVICE.equals(intent.getAction())) {
            BlkLogUtil.i(TAG, "Login Connecting ACTION_RESTART_NET_SERVICE handling intent:"
                    + System.currentTimeMillis());
            tryLoadIp(intent);

            // Both status posts go out before the connectivity check, so listeners get them even
            // when the reopen is skipped for lack of network.
            RemoteBus.getInstance().post(196610, 65543);

            RemoteBus.getInstance().post(196608, 131073);

            // Connectivity here is checked against this service's context, not
            // BlinkInitControler.context.
            if (!NetworkUtil.isConnected(this)) {
                BlkLogUtil.w(TAG, "no data network, ignore start service command");
                return;
            }

            Tunnel.getInstance().resetRetry();

            // The retry state is reset first so the reopen starts with fresh retries.
            Tunnel.getInstance().reOpen("Get ACTION_RESTART_NET_SERVICE");

            message = "Socket reopen !";
            BlkLogUtil.w(TAG, message);
            return;
        } else if (ACTION_STOP_TUNNEL.equals(intent.getAction())) {
            // The tunnel is closed before 65538 is posted on message 196610, which is the tunnel
            // status value MessageReceiverService maps to setting netReceiverStatus.
            Tunnel.getInstance().close("Get ACTION_STOP_TUNNEL", true);
            RemoteBus.getInstance().post(196610, 65538);
            return;
        } else if (ACTION_STOP_TUNNEL_TRY.equals(intent.getAction())) {
            Tunnel.getInstance().reOpen("external");
            return;
        } else if (ACTION_KILL_SERVICE.equals(intent.getAction())) {
            // A service that still has bound clients is not destroyed by stopSelf, so onDestroy's
            // kill may not run; the delayed kill ends the process after 1000 ms in either case.
            stopSelf();
            BlkLogUtil.d(TAG, "kill Networkservice ");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }, 1000);

            return;
        }
    }

    /**
     * Unlike the other helpers, this one has no catch, so exceptions from startService reach the
     * caller.
     */
    public static void openTunnel(String reason) {
        BlkLogUtil.i(TAG, "openTunnel :" + reason);
        Intent intent = new Intent();
        intent.setAction(ACTION_START_TUNNEL);
        intent.setClass(BlinkInitControler.context, NetworkService.class);
        BlinkInitControler.context.startService(intent);
    }

    public static void restartNetworkService(String reason) {
        BlkLogUtil.d(TAG, "restartNetworkService :" + reason);
        // Nothing happens until BlinkControler reports it is initialized, not even the timeout
        // monitor or the UI notification.
        if (!BlinkControler.getInstance().isInit()) {
            BlkLogUtil.d(TAG, "restartNetworkService : give up");
            return;
        }
        LoginLogic.getInstance().startSocketTimeOutMonitor();
        BlkUIEvent.getInstance().notifications(-16777201);

        BlkLogUtil.i(TAG, "Login Connecting restartNetworkService:" + System.currentTimeMillis());

        // The user's config is read when the task runs, not when restartNetworkService is called.
        Runnable restartTask = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(ACTION_RESTART_NET_SERVICE);

                User user = AccountUtil.getInstance().getNowUser();
                if (user != null) {
                    String json = user.getConfigString();
                    if (!TextUtils.isEmpty(json)) {
                        intent.putExtra(KEY_URL, json);
                    }
                }

                try {
                    intent.setClass(BlinkInitControler.context, NetworkService.class);
                    // The address is read only for the log line.
                    String address = ConnectConfig.getInstance().getServerAddress();
                    BlinkInitControler.context.startService(intent);
                    BlkLogUtil.i(TAG, "send start service intent " + address);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The 1 ms delay moves intent sending onto the static handler's Looper instead of doing it
        // inline.
        handler.postDelayed(restartTask, 1);
    }

    /**
     * ACTION_START_NET_SERVICE only logs in onHandleIntent, so this call mainly creates the
     * service if it is not running. The start command that follows then cancels NoActionTask.
     */
    public static void startNetworkService(String reason) {
        BlkLogUtil.d(TAG, "startNetworkService :" + reason);
        Intent intent = new Intent();
        intent.setAction(ACTION_START_NET_SERVICE);

        User user = AccountUtil.getInstance().getNowUser();
        if (user != null) {
            String json = user.getConfigString();
            if (!TextUtils.isEmpty(json)) {
                intent.putExtra(KEY_URL, json);
            }
        }

        intent.setClass(BlinkInitControler.context, NetworkService.class);

        try {
            BlinkInitControler.context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopNetworkService(String reason) {
        BlkLogUtil.d(TAG, "stopNetworkService :" + reason);
        Intent intent = new Intent();
        intent.setAction(ACTION_STOP_NET_SERVICE);
        // stopService does not deliver this action to onHandleIntent; once the service is
        // destroyed, onDestroy kills the process.
        intent.setClass(BlinkInitControler.context, NetworkService.class);
        try {
            BlinkInitControler.context.stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopTunnel(String reason) {
        BlkLogUtil.d(TAG, "stopTunnel :" + reason);
        BlkLogUtil.d("TunnelTest", "    ***** Tunnel open ****!");
        Intent intent = new Intent();
        intent.setAction(ACTION_STOP_TUNNEL);
        // Sent with startService, not stopService, so that the action reaches onHandleIntent and
        // the service keeps running.
        intent.setClass(BlinkInitControler.context, NetworkService.class);
        try {
            BlinkInitControler.context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes settings from the intent's KEY_URL JSON first, then from the last user's config, and
     * otherwise only logs. If the JSON is malformed, Gson throws, and onHandleCommand catches and
     * logs that.
     */
    private void tryLoadIp(Intent intent) {
        Server server = null;
        if (intent != null) {
            String json = intent.getStringExtra(KEY_URL);
            if (json != null) {
                server = new Gson().fromJson(json, Server.class);
            }
            BlkLogUtil.i(TAG, "remote recieve json: " + json);
        }

        if (server != null) {
            server.write(ConnectConfig.getInstance());
        } else {
            User user = AccountUtil.getInstance().getLastUser();
            if (user != null) {
                user.getConfig().write(ConnectConfig.getInstance());
            } else {
                BlkLogUtil.e(TAG, "load ip erro: no user local");
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client that binds gets RemoteBus's binder, which makes this service the far end of
        // the RemoteBus IPC.
        return RemoteBus.getInstance().getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The database layer takes this service as its context, so database access in this process
        // goes through it.
        DbContenxt.dbContext = NetworkService.this;
        // onCreate runs on the process's main thread, so the main thread of this process gets the
        // name "remote".
        Thread.currentThread().setName("remote");

        // Worked: if the service is created, for example by binding, and gets no start command
        // within 1000 ms, NoActionTask sends itself a restart intent.
        handler.postDelayed(mNoActionTask, 1000);

        // init job manager
        if (JobManager.getInstance() == null) {
            // The JobManager is created and given the job creator only once per process.
            JobManager.create(this).addJobCreator(new BlinkJobCreator());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BlkLogUtil.i(TAG, "onDestroy");
        // Ending the service ends the whole process, along with any state held in its singletons.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void onHandleCommand(final Intent intent) {
        final long now = System.currentTimeMillis();

        long distance = now - lastTime;
        // A null intent or null action is dropped before scheduling, and lastTime and distance
        // play no part in that decision.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        // onHandleIntent is handed to SingleThreadService with a delay of 100. Catching Throwable
        // keeps one failing intent from propagating out of the scheduled task.
        SingleThreadService.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    onHandleIntent(intent);
                } catch (Throwable e) {
                    BlkLogUtil.e(TAG, "onHandleCommand error", e);
                }
            }
        }, 100);
    }

    @Override
    public void onStart(final Intent intent, final int startId) {
        BlkLogUtil.d(TAG, "onStart");
        onHandleCommand(intent);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        onHandleCommand(intent);
        // Once a start command arrives, the fallback restart from onCreate is no longer needed.
        handler.removeCallbacks(mNoActionTask);
        // START_NOT_STICKY stops the system from recreating the service after its process dies,
        // unless start intents are still pending.
        return START_NOT_STICKY;
    }

    /**
     * Fallback for a service that was created but never started: it sends the same restart intent
     * as restartNetworkService, carrying the current user's config when that config is non-empty.
     */
    private class NoActionTask implements Runnable {

        @Override
        public void run() {
            BlkLogUtil.i(TAG, "NoActionTask run");
            Intent intent = new Intent();
            intent.setAction(ACTION_RESTART_NET_SERVICE);

            User user = AccountUtil.getInstance().getNowUser();
            if (user != null) {
                String json = user.getConfigString();
                if (!TextUtils.isEmpty(json)) {
                    intent.putExtra(KEY_URL, json);
                }
            }

            intent.setClass(BlinkInitControler.context, NetworkService.class);

            try {
                BlinkInitControler.context.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
