/*
 * Asks PackageManager whether the calling app's own package, found by its package name, has been
 * granted the WAKE_LOCK permission.
 */
package com.baidu.blink.job.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class JobUtil {

    private JobUtil() {
    }

    public static boolean hasWakeLockPermission(Context context) {
        return PackageManager.PERMISSION_GRANTED == context.getPackageManager()
                .checkPermission(Manifest.permission.WAKE_LOCK, context.getPackageName());
    }
}
