/*
 * Holds process-wide mutable dimensions, counters and selections as public static fields, read and
 * written directly by any caller.
 */
package com.baidu.newbridge.utils;

public class LayoutState {
    public static int width = 0;
    public static int height = 0;
    public static int mPendingCount = 0;
    public static int mAblePendingCount = 0;
    public static int currentPage = 0;
    public static int selectedSite = 0;
}
