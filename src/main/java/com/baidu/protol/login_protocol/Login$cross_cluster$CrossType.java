/*
 * Declares five distinct int constants: LOGIN 0, RECONNECT 1, CHANGESTAT 2, LOGOUT 3 and MSG 4.
 */
package com.baidu.protol.login_protocol;

public interface Login$cross_cluster$CrossType {
    public static final int CHANGESTAT = 2;
    public static final int LOGIN = 0;
    public static final int LOGOUT = 3;
    public static final int MSG = 4;
    public static final int RECONNECT = 1;
}
