/*
 * Device codes 0–2, the only device values a Csr login node keeps when parsed.
 */
package com.baidu.protol.cg;

public interface CgTypes$Csr$Device
{
  public static final int DEV_PC = 0;
  public static final int DEV_MOBILE = 1;
  public static final int DEV_WEB = 2;
}
