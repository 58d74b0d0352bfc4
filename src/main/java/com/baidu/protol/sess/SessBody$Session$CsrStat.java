package com.baidu.protol.sess;

/**
 * Int codes for a party's stat value. Party.mergeFrom and Trace.mergeFrom accept exactly this
 * range, 0 to 7, and ignore other values.
 */
public interface SessBody$Session$CsrStat {
    public static final int ACCEPT = 2;
    public static final int CONFERENCE = 4;
    public static final int INVITE = 1;
    public static final int JOINCONFERENCE = 6;
    public static final int JOINTALK = 7;
    public static final int NONE_STAT = 0;
    public static final int TRANSFERRED = 3;
    public static final int TRANSFERRING = 5;
}
