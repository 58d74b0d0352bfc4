package com.baidu.protol.sess;

/**
 * Int codes for the right field; mergeFrom in Party and Trace keeps only 0 to 3.
 */
public interface SessBody$Session$Right {
    public static final int NONE_RIGHT = 3;
    public static final int RECV = 1;
    public static final int SEND = 2;
    public static final int SEND_RECV = 0;
}
