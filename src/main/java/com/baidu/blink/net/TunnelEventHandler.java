/*
 * Handles MINA session events for the tunnel connection. It sets socket options when a session is
 * created, passes each received packet to the remote bus and stamps the tunnel's receive time, and
 * sends a keep-alive when the session goes idle, arming a 20-second exact job under a
 * heartbeat-timeout tag. It also decides, on errors and closes, whether the tunnel should reopen.
 * The shared state is the Tunnel singleton and its static session field, which sessionClosed
 * compares against so that an old session cannot close a newer one.
 */
package com.baidu.blink.net;

import com.baidu.blink.job.JobManager;
import com.baidu.blink.job.JobRequest;
import com.baidu.blink.msg.ipc.RemoteBus;
import com.baidu.blink.msg.protocol.BLinkPacket;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.blink.utils.ConnectConfig;
import com.baidu.blink.utils.StringUtil;

import java.io.IOException;
import java.net.SocketException;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.core.write.WriteToClosedSessionException;
import org.apache.mina.transport.socket.SocketSessionConfig;

public class TunnelEventHandler extends BaseIoHandlerAdapter {
    private static final String TAG = "TunnelHandler";


    @Override
    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
        super.exceptionCaught(session, cause);
        BlkLogUtil.e(TAG, "exceptionCaught");
        BlkLogUtil.e(TAG, "信息： cause::" + StringUtil.getErrorInfo(cause), cause);
        // Address rotation, the bus post and the decoder reset run before the cause is classified,
        // so even a write to a closed session, which returns early below, still advances to the
        // next IP.
        ConnectConfig.getInstance().nextIp();
        RemoteBus.getInstance().post(196610, 65543);
        BridgeDecoder.clean();

        // Socket errors are matched by message prefix: the timeout is read from the wrapped cause,
        // while broken pipe and reset are read from the exception itself. Each match reopens only
        // when isNotCurrentOpen is true, then returns, so the unconditional reopen at the end does
        // not also run.
        if (cause instanceof SocketException) {
            Throwable throwable = cause.getCause();
            if (throwable != null) {
                String localMessage = throwable.getMessage();
                if (localMessage != null) {
                    if (localMessage.startsWith("recvfrom failed: ETIMEDOUT (Connection timed out)")) {
                        BlkLogUtil.e(TAG, "断网！");
                        if (Tunnel.getInstance().isNotCurrentOpen()) {
                            Tunnel.getInstance().reOpen("断网：  ETIMEDOUT");
                        }
                        return;
                    }
                }
            }
            String errMsg = cause.getMessage();
            if (errMsg != null) {
                if (errMsg.startsWith("Broken pipe")) {
                    if (Tunnel.getInstance().isNotCurrentOpen()) {
                        Tunnel.getInstance().reOpen("断网： Broken pipe");
                    }
                    return;
                }
                if (errMsg.startsWith("Connection reset by peer")) {
                    if (Tunnel.getInstance().isNotCurrentOpen()) {
                        Tunnel.getInstance().reOpen("断网： Connection reset by peer");
                    }
                    return;
                }

            }
        }

        // A write to a closed session ends here without a reopen; any other cause, including a
        // socket error whose message matched nothing above, falls through to the reopen below.
        if (cause instanceof WriteToClosedSessionException) {
            return;
        }
        Tunnel.getInstance().reOpen("客户端发生异常...");
    }

    @Override
    public void messageReceived(IoSession session, Object message) throws Exception {
        super.messageReceived(session, message);
        // The cast requires the filter chain to deliver BLinkPacket objects; any other type throws
        // ClassCastException here, outside the try.
        BLinkPacket packet = (BLinkPacket) message;
        try {
            RemoteBus.getInstance().postPackMessage(packet);
            // The receive time is stamped only if the post succeeded; a failing post is logged and
            // leaves the last receive time unchanged.
            Tunnel.getInstance().updateLastRecieveTime();
        } catch (Exception e) {
            BlkLogUtil.e(TAG, "Tunnel收到数据是发生了错误", e);
        }
    }

    @Override
    public void sessionClosed(IoSession session) throws Exception {
        BlkLogUtil.d(TAG, "session close! Session is closed from remote");
        // The tunnel is closed before the base handler runs and before the connection state is
        // read below, unless a reopen has already put a new session in place of this one.
        if (Tunnel.session == null || Tunnel.session == session) {
            Tunnel.getInstance().close("session close!", true);
        }
        super.sessionClosed(session);
        // The event is posted only when, after the close, the tunnel is neither connecting nor
        // connected; if a reopen is already under way, nothing is posted.
        if (!Tunnel.getInstance().isConnecting() && !Tunnel.getInstance().isconnected) {
            RemoteBus.getInstance().post(196610, 65538);

        }
    }

    @Override
    public void sessionCreated(IoSession session) throws Exception {
        super.sessionCreated(session);
        BlkLogUtil.d(TAG, "remote socket status : " + "sessionCreated");
        SocketSessionConfig cfg = (SocketSessionConfig) session.getConfig();
        cfg.setKeepAlive(true);
        // A linger of 0 makes a close reset the connection at once instead of waiting to flush
        // unsent data.
        cfg.setSoLinger(0);
    }

    @Override
    public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
        super.sessionIdle(session, status);
        BlkLogUtil.d(TAG, "（new）链接空闲！");
        try {
            Tunnel.getInstance().sendKeepAlive();
            // Cancelling before scheduling keeps at most one timeout job pending for the tag, and
            // each idle event moves the deadline to 20000 ms after this keep-alive.
            JobManager.instance().cancelAllForTag("hearttimeout_job_tag");
            JobRequest request = new JobRequest
                    .Builder("hearttimeout_job_tag")
                    .setExact(20000L)
                    .setPersisted(false)
                    .setUpdateCurrent(true)
                    .build();
            request.schedule();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void sessionOpened(IoSession session) throws Exception {
        super.sessionOpened(session);
        BlkLogUtil.i(TAG, "socket ok ! ready!" + session.toString());
        BlkLogUtil.d(TAG, "|===== Socket Opened ======|");
    }
}
