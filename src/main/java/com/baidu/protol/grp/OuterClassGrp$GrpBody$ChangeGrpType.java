/*
 * Integer codes for the kind of group change, the same 0 to 2 range that ChangeGrpNode accepts for
 * its type when parsing.
 */
package com.baidu.protol.grp;

public interface OuterClassGrp$GrpBody$ChangeGrpType {
    public static final int GRP_ADD = 0;
    public static final int GRP_CHANGE_RIGHT = 2;
    public static final int GRP_DEL = 1;
}
