/*
 * Two int constants, 0 and 1, naming consult and force joins.
 */
package com.baidu.protol.sess;

public interface SessBody$MsgBody$JoinType {
  public static final int JOIN_CONSULT = 0;
  public static final int JOIN_FORCE = 1;
}
