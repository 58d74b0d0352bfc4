/*
 * Supplies a ServiceConnection for binding to a remote service. It keeps the RemoteSession proxy
 * received when the bind completes, and getRemoteSession hands that proxy out.
 */
package com.baidu.blink.msg.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class RemoteSessionAIDL extends AbstractRemoteTask {

    private RemoteSession mRemoteSeesion;
    private ServiceConnection mCurrentConnection;

    public RemoteSessionAIDL(Context context) {
        super(context);
    }

    @Override
    public ServiceConnection getConnection() {
        // Each call builds a new connection and replaces the stored one. The proxy field is shared
        // by all of them, so whichever connection connects last sets it.
        mCurrentConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                mRemoteSeesion = RemoteSession.Stub.asInterface(iBinder);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        };
        return mCurrentConnection;
    }

    /**
     * Returns null until onServiceConnected has run for a connection obtained from getConnection.
     */
    public RemoteSession getRemoteSession() {
        return mRemoteSeesion;
    }
}
