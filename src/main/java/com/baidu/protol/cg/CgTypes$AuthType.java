/*
 * Integer codes for the kind of authentication; these are the values 0–5 that User parsing keeps
 * for authtype.
 */
package com.baidu.protol.cg;

public interface CgTypes$AuthType
{
  public static final int LOCAL = 0;
  public static final int UC = 1;
  public static final int PAST = 2;
  public static final int UUAP = 3;
  public static final int BRG = 4;
  public static final int DUZHAN = 5;
}
