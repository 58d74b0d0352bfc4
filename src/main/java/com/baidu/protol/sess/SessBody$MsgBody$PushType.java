/*
 * Three int constants, 0 to 2, naming push modes.
 */
package com.baidu.protol.sess;

public interface SessBody$MsgBody$PushType {
  public static final int NOPUSH = 0;
  public static final int PUSH_ONE_LIGHT = 2;
  public static final int PUSH_ONE_NATIVE = 1;
}
