/*
 * Five int constants, 0 to 4, naming media kinds from HTML to OTHER.
 */
package com.baidu.protol.sess;

public interface SessBody$MsgBody$MediaType {
  public static final int FILE = 1;
  public static final int HTML = 0;
  public static final int OTHER = 4;
  public static final int VIDEO = 3;
  public static final int VOICE = 2;
}
