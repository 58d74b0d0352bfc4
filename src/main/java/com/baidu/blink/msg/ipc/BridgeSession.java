package com.baidu.blink.msg.ipc;

/**
 * Login state of the remote process, read and written under RemoteBus's lock.
 */
public class BridgeSession {
    public boolean isUserLogin;
}
