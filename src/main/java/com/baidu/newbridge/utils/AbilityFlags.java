package com.baidu.newbridge.utils;

/**
 * Client ability bits sent with the login's system info (SystemInfo.abilityFlags).
 */
public class AbilityFlags {
    public static final int FIRST = 1;
    public static final int SECOND = 1 << 1;
    public static final int THIRD = 1 << 2;
    public static final int FOURTH = 1 << 3;
    public static final int SIXTH = 1 << 5;
    public static final int SEVENTH = 1 << 6;
    public static final int EIGHTH = 1 << 7;
    public static final int NINTH = 1 << 8;
    public static final int TENTH = 1 << 9;
}
