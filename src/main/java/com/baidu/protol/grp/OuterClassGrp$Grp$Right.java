/*
 * Integer codes for a party's right, matching the 0 to 3 range that the right fields accept when
 * parsed.
 */
package com.baidu.protol.grp;

public interface OuterClassGrp$Grp$Right {
    public static final int NONE_RIGHT = 3;
    public static final int RECV = 1;
    public static final int SEND = 2;
    public static final int SEND_RECV = 0;
}
