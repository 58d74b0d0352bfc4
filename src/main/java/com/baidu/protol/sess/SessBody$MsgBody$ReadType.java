/*
 * Two int constants: 0 for UNREAD and 1 for READ.
 */
package com.baidu.protol.sess;

public interface SessBody$MsgBody$ReadType {
  public static final int READ = 1;
  public static final int UNREAD = 0;
}
