/*
 * Converts density-independent pixels to pixels, using either the system display density cached
 * once at class load or a given context's density.
 */
package com.baidu.newbridge.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DensityUtil2 {

    private static final float density;
    public static int sPendingCount = 0;
    public static int sMaxCount = 0;

    static {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        density = metrics.density;
    }

    public static int dp2px(int dp) {
        // Adding 0.5 before truncating rounds to nearest for positive values: 10dp at density 2.75
        // gives 27.5 + 0.5 = 28px.
        return (int) (dp * density + 0.5f);
    }

    public static int dp2pxWithContext(Context context, int dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.density;
        return (int) (dp * density + 0.5f);

    }
}
