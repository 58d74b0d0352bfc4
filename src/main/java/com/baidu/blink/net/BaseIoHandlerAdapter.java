/*
 * Reacts to MINA socket session events by logging banner lines and posting fixed numeric event
 * pairs to the process-wide RemoteBus. The exception, received and closed events each post one
 * pair, and the opened, closed and exception events log a three-line banner. The sent, created and
 * idle events only defer to the MINA defaults. Every override also calls the parent handler, so a
 * subclass that overrides these again must call super to keep the bus posts and the logging.
 */
package com.baidu.blink.net;

import com.baidu.blink.msg.ipc.RemoteBus;
import com.baidu.blink.utils.BlkLogUtil;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

public class BaseIoHandlerAdapter extends IoHandlerAdapter
{
    public static final String TAG = "RemoteMsgHandler";

    /* (non-Javadoc)
     * @see org.apache.mina.core.service.IoHandlerAdapter#exceptionCaught(org.apache.mina.core.session.IoSession, java.lang.Throwable)
     */
    @Override
    public void exceptionCaught(IoSession session, Throwable cause)
            throws Exception
    {
        // Runs the default MINA handling first and then posts. Every exception posts the same
        // pair, so listeners learn nothing about the cause or the session.
        super.exceptionCaught(session, cause);

        // session event type, internal error
        RemoteBus.getInstance().post(196610, 65540);

        BlkLogUtil.i(TAG, "+===================================================+");
        BlkLogUtil.i(TAG, "|================= session  Caught ====================|");
        BlkLogUtil.i(TAG, "+===================================================+");

    }

    /* (non-Javadoc)
     * @see org.apache.mina.core.service.IoHandlerAdapter#messageReceived(org.apache.mina.core.session.IoSession, java.lang.Object)
     */
    @Override
    public void messageReceived(IoSession session, Object message)
            throws Exception
    {
        // The post carries neither the session nor the message, only the fact that something
        // arrived, so it fires once for each message delivered to this handler.
        super.messageReceived(session, message);

        // session event type, message received
        RemoteBus.getInstance().post(196610, 65539);
    }

    /* (non-Javadoc)
     * @see org.apache.mina.core.service.IoHandlerAdapter#messageSent(org.apache.mina.core.session.IoSession, java.lang.Object)
     */
    @Override
    public void messageSent(IoSession session, Object message) throws Exception
    {
        super.messageSent(session, message);
    }

    /* (non-Javadoc)
     * @see org.apache.mina.core.service.IoHandlerAdapter#sessionClosed(org.apache.mina.core.session.IoSession)
     */
    @Override
    public void sessionClosed(IoSession session) throws Exception
    {
        // Logs the closed banner and then posts the closed code; no reconnect is attempted in this
        // handler.
        super.sessionClosed(session);
        BlkLogUtil.i(TAG, "+===================================================+");
        BlkLogUtil.i(TAG, "|================= session  Closed ====================|");
        BlkLogUtil.i(TAG, "+===================================================+");

        // session event type, session closed
        RemoteBus.getInstance().post(196610, 65538);

    }

    /* (non-Javadoc)
     * @see org.apache.mina.core.service.IoHandlerAdapter#sessionCreated(org.apache.mina.core.session.IoSession)
     */
    @Override
    public void sessionCreated(IoSession session) throws Exception
    {
        super.sessionCreated(session);
    }

    /* (non-Javadoc)
     * @see org.apache.mina.core.service.IoHandlerAdapter#sessionIdle(org.apache.mina.core.session.IoSession, org.apache.mina.core.session.IdleStatus)
     */
    @Override
    public void sessionIdle(IoSession session, IdleStatus status)
            throws Exception
    {
        super.sessionIdle(session, status);
    }

    /* (non-Javadoc)
     * @see org.apache.mina.core.service.IoHandlerAdapter#sessionOpened(org.apache.mina.core.session.IoSession)
     */
    @Override
    public void sessionOpened(IoSession session) throws Exception
    {
        // Unlike the other overrides, this one logs before calling the parent, and it posts no bus
        // event for an opened session.
        BlkLogUtil.i(TAG, "+===================================================+");
        BlkLogUtil.i(TAG, "|================= session  Opened ====================|");
        BlkLogUtil.i(TAG, "+===================================================+");
        super.sessionOpened(session);
    }
}
