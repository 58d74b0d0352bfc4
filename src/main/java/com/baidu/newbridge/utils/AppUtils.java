package com.baidu.newbridge.utils;

import android.os.Build;

public class AppUtils {

    /**
     * The device's hardware serial, "unknown" where the system withholds it.
     */
    @SuppressWarnings("deprecation")
    public static String getSerialNumber() {
        return Build.SERIAL;
    }
}
