/*
 * Holds two int constants, SESSIONID as 0 and USER as 1.
 */
package com.baidu.protol.offline_protocol;

public interface Offline$GetCountType {
    public static final int SESSIONID = 0;
    public static final int USER = 1;
}
