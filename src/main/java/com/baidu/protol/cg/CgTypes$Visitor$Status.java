/*
 * Visitor login status codes 0–6; parsing accepts exactly this range, and a cleared node starts at
 * 5.
 */
package com.baidu.protol.cg;

public interface CgTypes$Visitor$Status
{
  public static final int ENTER = 0;
  public static final int ROUTING = 1;
  public static final int QUEUEING = 2;
  public static final int ALERTING = 3;
  public static final int TALKING = 4;
  public static final int LEAVE = 5;
  public static final int TRANSFERING = 6;
}
