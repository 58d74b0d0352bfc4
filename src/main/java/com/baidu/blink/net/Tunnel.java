/*
 * Keeps one client TCP connection to the configured server through an Apache MINA
 * NioSocketConnector and rebuilds it when it drops. open checks the network, marks the tunnel as
 * connecting and calls tsOpen, which starts an asynchronous connect. ConnectListener then either
 * stores the session and reports success, or schedules a RetryTask with growing delays and gives
 * up with a reset after repeated failures. reOpen closes and then opens again, throttled to one
 * attempt per second. A Timer started by the constructor checks every 20 s whether to reconnect or
 * send a heartbeat, based on lastOpenTime, lastSendTime and lastRecieveTime.
 */
package com.baidu.blink.net;

import android.os.AsyncTask;
import android.os.Looper;

import com.baidu.blink.application.BlinkInitControler;
import com.baidu.blink.job.JobManager;
import com.baidu.blink.job.JobRequest;
import com.baidu.blink.msg.command.HeartBeatCommand;
import com.baidu.blink.msg.ipc.BlkUIEvent;
import com.baidu.blink.msg.ipc.RemoteBus;
import com.baidu.blink.msg.protocol.BLinkPacket;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.blink.utils.ConnectConfig;
import com.baidu.blink.utils.NetworkUtil;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.future.IoFutureListener;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class Tunnel {

    private static final String TAG = "Tunnel";
    /**
     * Static so that clear() can drop it together with the instance; ConnectListener sets it only
     * when it is empty, and close nulls it.
     */
    static IoSession session;
    private ConnectFuture future;
    /**
     * 连接服务器的socket
     */
    private IoConnector tsConnector;
    /**
     * Set when a connect completes and cleared by close; isConnected() asks the future instead.
     */
    public boolean isconnected = false;
    private int retryTimes = 0;
    /**
     * In seconds; the retry code multiplies it by 1000 to get milliseconds.
     */
    private long retryIntervalSeconds = 2;// 默认值 2s
    /**
     * Becomes true once a connect has been started. Only a close whose log text is exactly "Get
     * ACTION_STOP_TUNNEL" clears it, and the timer does nothing while it is false.
     */
    boolean open = false;
    // 执行异步重试任务标志
    private boolean inRetry = false;
    private boolean isConnecting = false;

    /**
     * Stamped at the start of every tsOpen; it drives the 4 s grace in isNotCurrentOpen and the 1
     * s throttle in reOpen.
     */
    public long lastOpenTime = 0;
    /**
     * Only sendKeepAlive updates this, so the timer's 30 s test measures time since the last
     * heartbeat attempt, not since the last packet sent.
     */
    private long lastSendTime = 0;

    /**
     * Starts at 0, so until updateLastRecieveTime is called the timer's 60 s check counts as
     * overdue.
     */
    private long lastRecieveTime = 0;
    private static volatile Tunnel instance;

    private Timer mTimer;

    /**
     * Cancels the timer and forgets the instance and session; a later getInstance builds a new
     * instance with its own timer.
     */
    public static  void clear(){
        if (instance != null) {
            instance.mTimer.cancel();
        }
        instance = null;
        session = null;
    }
    public static Tunnel getInstance() {
        if (instance == null) {
            synchronized (Tunnel.class) {
                if (instance == null) {
                    instance = new Tunnel();
                }
            }
        }
        return instance;
    }

    private Tunnel() {
        mTimer = new Timer();
        // First check 20 s after construction, then every 20 s.
        mTimer.schedule(  new  MyTask() , 20000,20000);
    }

    boolean close =true;
    /**
     * The three branches are tried in order and only one runs: reconnect when the link is down,
     * else send a heartbeat when nothing was sent for 30 s, else reconnect when nothing was
     * received for 60 s. Each needs open and more than 4 s since the last tsOpen, so a connect
     * still in progress is left alone. Because a due heartbeat wins, the receive check runs only
     * on ticks where the last heartbeat is under 30 s old.
     */
    class MyTask extends TimerTask {
        @Override
        public void run() {
            //计划任务代码
            if (open && isNotCurrentOpen() && (future == null || !future.isConnected() ||session == null || !session.isConnected())) {
                BlkLogUtil.d(TAG, "mTimer check! need To reopen!" );
                reOpen("mTimer check! need to reconnect!!");
            } else if (open && System.currentTimeMillis() - lastSendTime > 30000 && isNotCurrentOpen()) {
                BlkLogUtil.d(TAG, "mTimer check! need To send heartbeat!" );
                sendKeepAlive();
            }else if (open && System.currentTimeMillis() - lastRecieveTime > 60000&& isNotCurrentOpen()) {
                BlkLogUtil.d(TAG, "mTimer check! on response from web for very long time!" );
                reOpen("mTimer check! need to reconnect!!");
            }
        }
    }
    boolean isNotCurrentOpen() {
        return ((System.currentTimeMillis() - lastOpenTime) > 4000);
    }
    /**
     * Schedules a persisted periodic job with arguments 270000 and 30000 ms, under the tag that
     * stopMonitorProcess cancels.
     */
    private void startMonitorProcess() {
        new JobRequest.Builder("alivemonitor_job_tag")
                .setPeriodic(270000L, 30000L)
                .setRequiresCharging(false)
                .setRequiresDeviceIdle(false)
                .setPersisted(true)
                .setUpdateCurrent(true)
                .build()
                .schedule();
    }
    private void stopMonitorProcess() {
        JobManager.instance().cancelAllForTag("alivemonitor_job_tag");
    }

    private void tsOpen() {
        // Stamped before the address check, so even an attempt that fails here restarts the
        // throttle and grace windows.
        lastOpenTime = System.currentTimeMillis();
        String url = ConnectConfig.getInstance().getServerAddress();

        BlkLogUtil.i(TAG, "tsOpen : serverAddress" + url + ":" + ConnectConfig.getInstance().getServerPort());
        if (url == null) {
            BlkLogUtil.e(TAG, "no url in this service");
            return;
        }

        // Reuses an active connector. Otherwise it disposes the old one and builds a new one with
        // one I/O processor, the protocol codec, a 12 s connect timeout and a reader idle time of
        // 100000, which MINA reads as seconds.
        if (tsConnector == null || !tsConnector.isActive()) {
            if (tsConnector != null) {
                tsConnector.dispose();
            }
            tsConnector = new NioSocketConnector(1);
            tsConnector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new BridgeCodecFactory()));
            tsConnector.getSessionConfig().setIdleTime(IdleStatus.READER_IDLE, 100000);
            tsConnector.setConnectTimeoutMillis(12000);
            tsConnector.setHandler(new TunnelEventHandler());
        }

        InetAddress address;
        try {
            // getByName resolves the host and can block; connect returns at once, and
            // ConnectListener handles the outcome.
            address = InetAddress.getByName(url);
            future = tsConnector.connect(new InetSocketAddress(address,
                    ConnectConfig.getInstance().getServerPort()));
            future.addListener(new ConnectListener());
            // Set when the connect is started, not when it succeeds.
            open = true;
        } catch (UnknownHostException e) {
            BlkLogUtil.e(TAG, "Tunnel connect error", e);
            try {
                // A failed lookup retries after 1 s through RetryTask, which moves to the next
                // address and reconnects through reOpen.
                inRetry = true;
                new RetryTask().execute(1000L);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Reports the login as invalid on every call and tears down the session if there is one.
     * Clearing isConnecting lets a following open() proceed, and isRst also posts a reset event.
     */
    public void close(String log, boolean isRst) {
        if ("Get ACTION_STOP_TUNNEL".equals(log))
            open = false;
        BlkLogUtil.i(TAG, "Tunnel close![" + log + "]");
        RemoteBus.getInstance().notifyLoginInvalid(log);
        if (session != null) {
            close = true;

            session.close(true);
            session = null;
            future = null;
        }
        isconnected = false;
        setConnecting(false);
        if (isRst)
            RemoteBus.getInstance().post(196608, 131080);

        KeepAliveManager.getInstance().stopWakeupProcess();

    }

    /**
     * Judged from the future alone, whereas send and sendKeepAlive also require a connected
     * session.
     */
    public boolean isConnected() {
        return future != null && future.isConnected();
    }

    public synchronized boolean isConnecting() {
        return isConnecting;
    }

    /**
     * Synchronized with setConnecting so two callers cannot both start a connect. isConnecting
     * stays true after a successful connect as well, because ConnectListener sets it. So open()
     * does nothing until close clears it, and reOpen relies on that order.
     */
    public synchronized void open(boolean isRst) {
        if (isConnecting()) {
            BlkLogUtil.d(TAG, "open stop!!! is connecting");
            return;
        }
        if (!NetworkUtil.isConnected(BlinkInitControler.context)) {
            BlkLogUtil.e(TAG, "无网络！忽略建立链接！");
            return;
        }
        setConnecting(true);
        RemoteBus.getInstance().post(196608, 131073);
        tsOpen();
    }

    public synchronized void reOpen(String log) {
        reOpen(log, false);
    }

    public synchronized void reOpen(String msg, boolean isRst) {
        BlkLogUtil.i(TAG, "--------tunnel reOpen![" + msg + "]");
        // Calls within 1000 ms of the last tsOpen start are ignored.
        if ((System.currentTimeMillis() - Tunnel.getInstance().lastOpenTime) < 1000) {
            BlkLogUtil.d(TAG, "reopen stop!!! too many times in 1s!!");
            return;
        }
        // close has to run first: it clears isConnecting, and without that open would return
        // early.
        close("reOpen:" + msg, false);
        System.gc();
        open(isRst);
        RemoteBus.getInstance().post(196608, 131073);
    }

    /**
     * Clearing inRetry makes any RetryTask still sleeping skip its reconnect when it wakes.
     */
    public void resetRetry() {
        retryTimes = 0;
        inRetry = false;
    }

    /**
     * Packets are not queued: when the link is down the packet is dropped and an event is posted
     * instead.
     */
    public void send(BLinkPacket data) {
        if (future != null && future.isConnected() && session != null && session.isConnected()) {
            session.write(data);
        } else {
            RemoteBus.getInstance().post(196608, 131082);
            BlkLogUtil.e(TAG, "Socket网络不通,future=[" + future + "], + session=[" + session + "]");
        }
    }

    /**
     * 发送心跳
     */
    public void sendKeepAlive() {
        // Sends at most one heartbeat per 5 s. The timestamp advances even when the link is down,
        // which also holds off the timer's heartbeat branch for the next 30 s.
        if (System.currentTimeMillis() - lastSendTime > 5000) {
            lastSendTime = System.currentTimeMillis();
            BlkLogUtil.i(TAG, "======发送心跳=====");
            if (future != null && future.isConnected() && session != null && session.isConnected()) {
                HeartBeatCommand heartBeatCommand = new HeartBeatCommand();
                session.write(heartBeatCommand.getPacket());
            } else {
                BlkLogUtil.d(TAG, "发送心跳时 链接已经断掉！");
                // A dead link is rebuilt only when the network is usable; otherwise nothing
                // happens until the next call.
                if (NetworkUtil.isNetWorkOk(BlinkInitControler.context)) {
                    BlkLogUtil.d(TAG, "有网络，重连！");
                    // 有网络
                    reOpen("发送心跳时 链接已经断掉=有网络，重连");
                } else {
                    BlkLogUtil.d(TAG, "Tunnel 无网络，忽略发送心跳，休眠！");
                }

            }
        }
    }

    public synchronized void setConnecting(boolean isConnecting) {
        this.isConnecting = isConnecting;
    }

    public void updateLastRecieveTime() {

        lastRecieveTime = System.currentTimeMillis();

    }

    /**
     * 异步重试
     */
    class RetryTask extends AsyncTask<Long, Integer, String> {
        /**
         * Runs on an AsyncTask worker. It sleeps for the given milliseconds, then reconnects to
         * the next configured address only if inRetry is still set; an interrupt just ends the
         * wait early.
         */
        @Override
        protected String doInBackground(Long... delays) {
            try {
                Thread.sleep(delays[0]);
            } catch (InterruptedException e) {
                BlkLogUtil.e(TAG, "", e);
            }
            BlkLogUtil.d(TAG, "RetryTask" + inRetry);
            if (inRetry) {
                ConnectConfig.getInstance().nextIp();
                reOpen("重试");
            }
            return null;
        }

    }

    /**
     * On success the session is adopted only when none is stored yet, and the retry counter is
     * reset.
     */
    private final class ConnectListener implements
            IoFutureListener<ConnectFuture> {

        @Override
        public void operationComplete(ConnectFuture future) {
            if (future.isConnected()) {
                BlkLogUtil.e(TAG, " operationComplete success");
                inRetry = false;

                if (Tunnel.session == null) {
                    Tunnel.session = future.getSession();
                    isconnected = true;
                    setConnecting(true);

                    RemoteBus.getInstance().notifyLoginValid();
                }
                retryTimes = 0;
                // The tunnel is reported open only now: MINA completes the connect after the
                // handler's sessionOpened, and a register sent before that finds no session.
                RemoteBus.getInstance().post(196610, 65537);

            } else {
                BlkLogUtil.e(TAG, " operationComplete error");
                RemoteBus.getInstance().notifyLoginInvalid("turn open failed at time " + retryTimes);
                // Gives the listener's thread a Looper, if it has none, before the RetryTask is
                // created.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                RetryTask retryTask = new RetryTask();
                long delayTime = retryIntervalSeconds;
                // 无网络时 不重连
                if (!NetworkUtil.isConnected(BlinkInitControler.context)) {
                    return;
                }
                inRetry = true;
                BlkUIEvent.getInstance().notifications(-16777201);
                RemoteBus.getInstance().post(196608, 131074);

                // With retryIntervalSeconds = 2 the first retry waits 2 s. Retry n (1 to 11) waits 2 + 4n s, so 6 s
                // up to 46 s. When retryTimes has reached 12, the next failure closes with the
                // reset flag instead of retrying.
                if (retryTimes == 0) {
                    delayTime = retryIntervalSeconds * 1000;
                    retryTimes++;
                } else if (retryTimes > 11) {
                    if (retryTimes > 11) {
                        BlkLogUtil.e(TAG, " 重试open socket： 第11次失败，关闭socket");
                        RemoteBus.getInstance().post(21792);
                        Tunnel.getInstance().close("retryTimes >= 11", true);
                        RemoteBus.getInstance().post(196610, 65538);
                        RemoteBus.getInstance().post(-16777203);
                        RemoteBus.getInstance().post(196608, 131075);
                        // Reset so that a later series of failures starts again from the 2 s
                        // delay.
                        retryTimes = 0;
                        return;
                    }
                } else {
                    // Example: with retryTimes 3 the delay is 2000 + 3 * 2 * 2 * 1000 = 14000 ms.
                    // retryTimes then becomes 4, and the log shows attempt 3 with a 14 s interval.
                    delayTime = retryIntervalSeconds * 1000 + retryTimes * 2 * retryIntervalSeconds * 1000;
                    retryTimes++;
                }

                BlkLogUtil.e(TAG, " 重试：" + " 第[" + (retryTimes - 1) + "次]" + "间隔[" + delayTime / 1000 + "]秒");
                retryTask.execute(delayTime);
            }

        }
    }
}
