/*
 * Exposes a RemoteSession binder through which bound clients query and control this process's
 * connection state. Each binder method forwards to a singleton: RemoteBus for login state, Tunnel
 * for socket state, KeepAliveManager for keep-alive and alarm work, and JobRequest or JobManager
 * for scheduled jobs. The static helpers start or stop the service through
 * BlinkInitControler.context, and onStartCommand keeps the framework defaults.
 */
package com.baidu.blink.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.baidu.blink.application.BlinkInitControler;
import com.baidu.blink.job.JobManager;
import com.baidu.blink.job.JobRequest;
import com.baidu.blink.msg.aidl.RemoteSession;
import com.baidu.blink.msg.ipc.RemoteBus;
import com.baidu.blink.net.KeepAliveManager;
import com.baidu.blink.net.Tunnel;
import com.baidu.blink.utils.BlkLogUtil;

public class RemoteSessionService extends Service {
    public static final String TAG = "【RemoteSessionService】";
    private static final long INTERVAL_WAIT = 30 * 1000;

    /**
     * Calls from another process arrive on binder threads rather than the main thread, so the
     * singletons they reach must tolerate calls from those threads.
     */
    RemoteSession.Stub mBinder = new RemoteSession.Stub() {

        @Override
        public boolean isUserLogin() throws RemoteException {
            BlkLogUtil.i("RemoteSessionService", "RemoteSessionService======isLogin=====");
            return RemoteBus.getInstance().isLogin();
        }

        @Override
        public int getLoginStatus() throws RemoteException {
            return 0;
        }

        @Override
        public void startKeepAlive() throws RemoteException {
            BlkLogUtil.i("RemoteSessionService", "RemoteSessionService======startKeepAlive=====");

            KeepAliveManager.getInstance().startKeepAlive();
        }

        @Override
        public boolean isSocketOn() throws RemoteException {
            BlkLogUtil.i("RemoteSessionService", "RemoteSessionService======isSocketOn=====");
            // Returns true while the tunnel is still connecting, not only once it is connected.
            return Tunnel.getInstance().isConnected() || Tunnel.getInstance().isConnecting();
        }

        @Override
        public void startMonitorProcess() throws RemoteException {
            BlkLogUtil.i("RemoteSessionService",
                    "RemoteSessionService======startMonitorProcess=====");
            int timeout = 200;

            // Schedules a persisted exact job under the tag "alivemonitor_job_tag" with 200 passed
            // to setExact, with update-current set.
            new JobRequest.Builder("alivemonitor_job_tag").setExact(timeout)
                    .setPersisted(true).setUpdateCurrent(true).build().schedule();
        }

        @Override
        public void stopAllJob() throws RemoteException {
            BlkLogUtil.i("RemoteSessionService", "RemoteSessionService======stopAllJob=====");
            // Cancels every job the JobManager holds, not only the alive monitor job.
            JobManager.instance().cancelAll();
        }

        @Override
        public void cancelTimeoutAlarm() throws RemoteException {
            BlkLogUtil.i("RemoteSessionService",
                    "RemoteSessionService======cancelTimeoutAlarm=====");
            KeepAliveManager.getInstance().cancelTimeoutAlarm();
        }

        @Override
        public void checkAliveTask() throws RemoteException {
            KeepAliveManager.getInstance().checkAliveTaskRemote();
        }

        @Override
        public void stopWakeupProcess() throws RemoteException {
            BlkLogUtil.i("RemoteSessionService",
                    "RemoteSessionService======stopWakeupProcess=====");
            KeepAliveManager.getInstance().stopWakeupProcess();
        }
    };

    /**
     * Starts RemoteSessionService with no action; any failure is logged and not thrown.
     */
    public static void startNetworkService(String reason) {
        try {
            Intent intent = new Intent();
            intent.setClass(BlinkInitControler.context, RemoteSessionService.class);
            BlinkInitControler.context.startService(intent);
        } catch (Exception e) {
            BlkLogUtil.e("RemoteSessionService.startNetworkService", "start network service error",
                    e);
        }
    }

    /**
     * Stops the service through BlinkInitControler.context and prints any exception instead of
     * throwing it.
     */
    public static void stopService(Context context) {
        BlkLogUtil.d(TAG, "stopService");
        try {
            Intent intent = new Intent();
            intent.setClass(BlinkInitControler.context, RemoteSessionService.class);
            BlinkInitControler.context.stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        BlkLogUtil.d(TAG, "onBind");
        // The same stub instance is returned to every client that binds.
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps the framework default, which includes forwarding the start to onStart.
        return super.onStartCommand(intent, flags, startId);
    }
}
