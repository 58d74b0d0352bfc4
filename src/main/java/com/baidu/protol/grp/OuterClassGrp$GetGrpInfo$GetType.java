/*
 * Names the two codes, 0 and 1, that GetGrpInfo's mergeFrom accepts for getType.
 */
package com.baidu.protol.grp;

public interface OuterClassGrp$GetGrpInfo$GetType {
    public static final int GET_COUNT = 0;
    public static final int GET_LIST = 1;
}
