/*
 * The Java that aidl generates for RemoteSession.aidl (the interface RemoteSessionService serves to
 * the main process).
 */
package com.baidu.blink.msg.aidl;

/**
 * Binder interface between processes: a caller gets a RemoteSession from asInterface, and each
 * method becomes one transaction that Stub.onTransact turns back into the same call in the serving
 * process.
 */
public interface RemoteSession extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements RemoteSession {
        /**
         * Written as the interface token by every Proxy call and checked by enforceInterface in
         * onTransact, so both sides must carry the same string.
         */
        private static final java.lang.String DESCRIPTOR = "com.baidu.blink.msg.aidl.RemoteSession";

        public Stub() {
            // Registering the stub under DESCRIPTOR lets queryLocalInterface find it when caller
            // and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a RemoteSession interface, generating a proxy if needed.
         */
        public static RemoteSession asInterface(android.os.IBinder obj) {
            // A null binder gives null, so callers must check the result before use.
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process the stub itself comes back and calls skip parceling; otherwise a
            // Proxy wraps the remote binder.
            if (iin != null && iin instanceof RemoteSession) {
                return (RemoteSession) iin;
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            // INTERFACE_TRANSACTION asks for the descriptor, so it is answered before the range
            // check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Only codes FIRST_CALL_TRANSACTION+0 to +8 reach the switch; any other code goes to
            // Binder's own handling, which is why the default branch can only mean
            // stopWakeupProcess.
            if (code < TRANSACTION_isUserLogin || code > TRANSACTION_stopWakeupProcess) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the caller's token differs from DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            // Stays 0 for the void calls, which write no value back.
            int result = 0;
            switch (code) {
                case TRANSACTION_isUserLogin:
                    // Booleans cross as ints, 1 for true and 0 for false; the proxy reads any
                    // non-zero value as true.
                    result = this.isUserLogin() ? 1 : 0;
                    break;
                case TRANSACTION_getLoginStatus:
                    result = this.getLoginStatus();
                    break;
                case TRANSACTION_isSocketOn:
                    result = this.isSocketOn() ? 1 : 0;
                    break;
                case TRANSACTION_startKeepAlive:
                    this.startKeepAlive();
                    break;
                case TRANSACTION_startMonitorProcess:
                    this.startMonitorProcess();
                    break;
                case TRANSACTION_stopAllJob:
                    this.stopAllJob();
                    break;
                case TRANSACTION_cancelTimeoutAlarm:
                    this.cancelTimeoutAlarm();
                    break;
                case TRANSACTION_checkAliveTask:
                    this.checkAliveTask();
                    break;
                default:
                    this.stopWakeupProcess();
                    break;
            }
            // The reply order is fixed: exception status first, then the int for the three
            // value-returning calls, the same order Proxy.call reads them in.
            reply.writeNoException();
            // The value-returning codes are numbered lowest, so one comparison picks them:
            // getLoginStatus at FIRST+1 writes its int, while startKeepAlive at FIRST+3 writes
            // nothing.
            if (code <= TRANSACTION_isSocketOn) {
                reply.writeInt(result);
            }
            return true;
        }

        private static class Proxy implements RemoteSession {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /** Sends one call and returns the int the stub wrote back, or 0 for void calls. */
            private int call(int code) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes a blocking two-way call, so the caller waits until the service
                    // has answered.
                    mRemote.transact(code, _data, _reply, 0);
                    // Throws here when the reply holds an exception instead of the no-exception
                    // marker; the int is read only after this passes.
                    _reply.readException();
                    return code <= TRANSACTION_isSocketOn ? _reply.readInt() : 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isUserLogin() throws android.os.RemoteException {
                return call(Stub.TRANSACTION_isUserLogin) != 0;
            }

            @Override
            public int getLoginStatus() throws android.os.RemoteException {
                return call(Stub.TRANSACTION_getLoginStatus);
            }

            @Override
            public boolean isSocketOn() throws android.os.RemoteException {
                return call(Stub.TRANSACTION_isSocketOn) != 0;
            }

            @Override
            public void startKeepAlive() throws android.os.RemoteException {
                call(Stub.TRANSACTION_startKeepAlive);
            }

            @Override
            public void startMonitorProcess() throws android.os.RemoteException {
                call(Stub.TRANSACTION_startMonitorProcess);
            }

            @Override
            public void stopAllJob() throws android.os.RemoteException {
                call(Stub.TRANSACTION_stopAllJob);
            }

            @Override
            public void cancelTimeoutAlarm() throws android.os.RemoteException {
                call(Stub.TRANSACTION_cancelTimeoutAlarm);
            }

            @Override
            public void checkAliveTask() throws android.os.RemoteException {
                call(Stub.TRANSACTION_checkAliveTask);
            }

            @Override
            public void stopWakeupProcess() throws android.os.RemoteException {
                call(Stub.TRANSACTION_stopWakeupProcess);
            }
        }

        /**
         * Codes follow method order from FIRST_CALL_TRANSACTION, and both sides depend on these
         * numbers; the three calls that return values must stay below the void ones for the code
         * <= TRANSACTION_isSocketOn tests to hold.
         */
        static final int TRANSACTION_isUserLogin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getLoginStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_isSocketOn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_startKeepAlive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_startMonitorProcess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_stopAllJob = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_cancelTimeoutAlarm = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_checkAliveTask = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_stopWakeupProcess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    }

    public boolean isUserLogin() throws android.os.RemoteException;

    public int getLoginStatus() throws android.os.RemoteException;

    public boolean isSocketOn() throws android.os.RemoteException;

    public void startKeepAlive() throws android.os.RemoteException;

    public void startMonitorProcess() throws android.os.RemoteException;

    public void stopAllJob() throws android.os.RemoteException;

    public void cancelTimeoutAlarm() throws android.os.RemoteException;

    public void checkAliveTask() throws android.os.RemoteException;

    public void stopWakeupProcess() throws android.os.RemoteException;
}
