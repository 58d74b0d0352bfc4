/*
 * Holds two int constants, PEERTOPEER as 0 and ALLTOPEER as 1.
 */
package com.baidu.protol.offline_protocol;

public interface Offline$GetMsgType {
    public static final int PEERTOPEER = 0;
    public static final int ALLTOPEER = 1;
}
