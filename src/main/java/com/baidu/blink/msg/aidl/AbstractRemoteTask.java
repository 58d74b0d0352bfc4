package com.baidu.blink.msg.aidl;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.baidu.blink.services.RemoteSessionService;

/**
 * Binds RemoteSessionService (in the remote process) through the connection a subclass makes.
 */
public abstract class AbstractRemoteTask {

    protected Context mContext;
    /**
     * The connection bound last; null while not bound.
     */
    private ServiceConnection mBoundConnection;

    public AbstractRemoteTask(Context context) {
        mContext = context;
    }

    public abstract ServiceConnection getConnection();

    /**
     * Drops the previous binding, then binds with a fresh connection.
     */
    public void bindToRemote() {
        unBind();
        ServiceConnection connection = getConnection();
        if (mContext.bindService(new Intent(mContext, RemoteSessionService.class), connection,
                Context.BIND_AUTO_CREATE)) {
            mBoundConnection = connection;
        }
    }

    public void unBind() {
        if (mBoundConnection != null) {
            mContext.unbindService(mBoundConnection);
            mBoundConnection = null;
        }
    }
}
