/*
 * Visitor device codes; parsing keeps only 0 and 1.
 */
package com.baidu.protol.cg;

public interface CgTypes$Visitor$Device
{
  public static final int DEV_PC = 0;
  public static final int DEV_MOBILE = 1;
}
