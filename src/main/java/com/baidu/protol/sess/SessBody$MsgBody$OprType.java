/*
 * Six int constants, 0 to 5, naming operator kinds from CSR to SYS.
 */
package com.baidu.protol.sess;

public interface SessBody$MsgBody$OprType {
  public static final int CONSULT = 2;
  public static final int CSR = 0;
  public static final int CSRS = 3;
  public static final int IR = 4;
  public static final int SYS = 5;

  public static final int VISITOR = 1;
}
