/*
 * Keeps a sticky service that rebinds through BlinkInitControler on every start, and holds two
 * static handlers that react to status messages. Each start, whether from startService or a system
 * restart, goes through onHandleCommand to bindSelf, which throttles binds to at most one per 200
 * ms. mTunnelStatusHandler reads message 196610 and mAppStatusChangeHandler reads message 196608;
 * both write the shared static status fields on BlinkInitControler. The app status handler can
 * also ask NetworkService to restart, and it checks appStatus, a field it overwrites itself for
 * any arg1 it does not handle directly.
 */
package com.baidu.blink.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.baidu.blink.application.BlinkInitControler;
import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.msg.ipc.BlkBusData;
import com.baidu.blink.net.NetManager;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.blink.utils.NetworkUtil;
import com.baidu.blink.utils.Utils;

/**
 * A service to check login status and try restart services.
 */
public class MessageReceiverService extends Service {
    private static final String TAG = "【MessageReceiverService】";
    /**
     * Built from BlinkInitControler.getIntentFilterName() when the class is initialized, so that
     * value must already be available the first time this class is loaded.
     */
    public static final String ACTION_START_CLIENT_SERVICE = BlinkInitControler.getIntentFilterName()
            + ".intent.START_CLIENT_SERVICE";

    /**
     * Looks the service up by its fully qualified class name through Utils.
     */
    public static boolean isRunning() {
        return Utils.isServiceRunning(MessageReceiverService.class.getName());
    }

    private void startRemote() {
        NetworkService.startNetworkService("Try to start remote service");
    }

    /**
     * Time of the last bind that went through, in epoch milliseconds; 0 means no bind has happened
     * yet.
     */
    public long lasttime = 0;

    /**
     * Only a call that gets through updates lasttime. Worked: a bind at 1000 sets lasttime to
     * 1000, a call at 1150 is dropped (150 < 200), and a call at 1250 goes through (250 ≥ 200).
     */
    public void bindSelf() {
        long now = System.currentTimeMillis();
        if (now - lasttime < 200)
            return;
        lasttime = now;
        BlinkInitControler.bind();
    }

    /**
     * Not Implemented
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Binding clients get no interface, so this service is only reached through start
        // commands.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        BlkLogUtil.i(TAG, "onCreate");
        super.onCreate();
    }

    /**
     * The intent's contents are ignored, so every start, including a sticky restart with a null
     * intent, only leads to a throttled rebind.
     */
    public void onHandleCommand(final Intent intent) {
        bindSelf();
    }

    @Override
    public void onStart(final Intent intent, final int startId) {
        // onStartCommand below is overridden without calling super, so the framework's default
        // forwarding to this method does not happen; each start therefore runs onHandleCommand
        // once.
        BlkLogUtil.i(TAG, "onStart");
        onHandleCommand(intent);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        onHandleCommand(intent);
        // START_STICKY asks the system to recreate the service after its process is killed; the
        // recreated start may carry a null intent, which onHandleCommand tolerates.
        return START_STICKY;
    }

    public static void startService(Context context, String reason) {
        try {
            // Any failure while starting the service is logged and not thrown to the caller.
            BlkLogUtil.i(TAG, "startService :" + reason);
            Intent intent = new Intent();
            intent.setAction(ACTION_START_CLIENT_SERVICE);
            intent.setClass(context, MessageReceiverService.class);
            context.startService(intent);
        } catch (Exception e) {
            BlkLogUtil.e("MessageReceiverService.startService", "message receiver error", e);
        }
    }

    public static void stopService(Context context) {
        try {
            BlkLogUtil.i(TAG, "stopService");
            Intent intent = new Intent();
            intent.setClass(context, MessageReceiverService.class);
            context.stopService(intent);
        } catch (Exception e) {
            BlkLogUtil.e("MessageReceiverService.startService", "message receiver error", e);
        }
    }

    /**
     * The no-argument Handler constructor ties this handler to the Looper of the thread that first
     * initializes this class, and that thread must have a Looper.
     */
    public static Handler mTunnelStatusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 196610: tunnel status message
            if (msg.what == 196610) {
                // Every tunnel status except 65539 is logged by its name.
                if (msg.arg1 != 65539) {
                    BlkLogUtil.i(
                            TAG,
                            "Tunnel status == "
                                    + BlkBusData.BlkTunnelStatus.getName(msg.arg1));
                }

                switch (msg.arg1) {
                    case 65537:
                        // 65537 hands control to NetManager; 65538 writes 131080 to
                        // netReceiverStatus only, and 65540 writes it to both appStatus and
                        // netReceiverStatus.
                        NetManager.getInstance().onTunnelOK();
                        break;
                    case 65538:
                        BlinkInitControler.netReceiverStatus = 131080;
                        break;
                    case 65540:
                        BlinkInitControler.appStatus = 131080;
                        BlinkInitControler.netReceiverStatus = 131080;
                        break;
                    default:
                        break;
                }
            }
        };
    };

    public static Handler mAppStatusChangeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 196608: app status message
            if (msg.what == 196608) {
                // 131083 first rebinds and then follows the same restart checks as 131082, with a
                // different reason string.
                if (msg.arg1 == 131083) {
                    BlinkInitControler.bind();
                    // No restart is attempted while appStatus holds 131073. NetworkService posts
                    // message 196608 with 131073 when it handles a restart intent.
                    if (BlinkInitControler.appStatus == 131073) {
                        return;
                    }
                    if (NetworkUtil.isConnected(BlinkInitControler.context)) {
                        // A restart is requested only when the network is connected and the
                        // current user has not logged out.
                        if (AccountUtil.getInstance().isNowUserLogout())
                            return;
                        NetworkService.restartNetworkService("NTF_SERVICE_DISCONNECTED");
                    }
                } else if (msg.arg1 == 131082) {
                    // Same checks as the 131083 branch, but without the rebind.
                    if (BlinkInitControler.appStatus == 131073) {
                        return;
                    }
                    if (NetworkUtil.isConnected(BlinkInitControler.context)) {
                        if (AccountUtil.getInstance().isNowUserLogout())
                            return;
                        NetworkService.restartNetworkService("NTF_TUNEL_DISCONNECTED");
                    }
                } else {
                    // Any other arg1 becomes the new appStatus. Worked: arg1 131073 stores 131073,
                    // so later 131082 or 131083 messages return before restarting.
                    BlinkInitControler.appStatus = msg.arg1;
                }
            }
        };
    };
}
