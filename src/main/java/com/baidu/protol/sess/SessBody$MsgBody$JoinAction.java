/*
 * Three int constants, 0 to 2, naming join actions.
 */
package com.baidu.protol.sess;

public interface SessBody$MsgBody$JoinAction {
  public static final int JOIN_CANCEL = 2;
  public static final int JOIN_CONFERENCE = 1;
  public static final int JOIN_TRANS = 0;
}
