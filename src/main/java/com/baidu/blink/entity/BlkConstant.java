/*
 * Holds only compile-time constants, so users inline the values and need no instance.
 */
package com.baidu.blink.entity;

public class BlkConstant {
    /** 请求重试次数的取值范围 */
    public static final int BLK_REQ_MIN_RETRY_COUNT = 0;
    public static final int BLK_REQ_MAX_RETRY_COUNT = 5;
}
