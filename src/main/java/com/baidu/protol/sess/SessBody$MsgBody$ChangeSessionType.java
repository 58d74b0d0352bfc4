/*
 * Five int constants from 0 to 4 that label session changes, declared in an order that differs
 * from their numeric order.
 */
package com.baidu.protol.sess;

public interface SessBody$MsgBody$ChangeSessionType {
  public static final int SESSION_ADD = 0;
  public static final int SESSION_CHANGE_ALL = 4;
  public static final int SESSION_CHANGE_RIGHT = 2;
  public static final int SESSION_CHANGE_STAT = 3;
  public static final int SESSION_DEL = 1;
}
