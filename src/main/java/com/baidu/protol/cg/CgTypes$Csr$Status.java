/*
 * Csr login-node status codes; parsing accepts 0–3 and a cleared node starts at 3.
 */
package com.baidu.protol.cg;

public interface CgTypes$Csr$Status
{
  public static final int READY = 0;
  public static final int BUSY = 1;
  public static final int LEAVE = 2;
  public static final int UNLOGIN = 3;
}
