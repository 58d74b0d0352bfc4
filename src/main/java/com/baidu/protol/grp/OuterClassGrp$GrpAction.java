/*
 * Integer codes 0 to 4 naming group actions, kept as plain int constants.
 */
package com.baidu.protol.grp;

public interface OuterClassGrp$GrpAction {
    public static final int BYE = 4;
    public static final int CHANGE_RIGHT = 3;
    public static final int INSERT = 1;
    public static final int MONITOR = 0;
    public static final int UNJOIN = 2;
}
