/*
 * Converts between density-independent pixels and pixels, rounding to the nearest integer, using
 * either the system display density read once at class load or the density of a given Context.
 */
package com.baidu.blink.utils;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {
	private final static float DENSITY = Resources.getSystem()
			.getDisplayMetrics().density;

	public static int SCREEN_HEIGHT = 0;
	public static int SCREEN_WIDTH = 0;

	/** dip to px **/
	public static int dip2px(int dipValue) {
		// Adding 0.5 before the int cast rounds positive values: at density 1.5, 15 dip gives 22.5
		// + 0.5 = 23 px.
		return (int) (dipValue * DENSITY + 0.5f);
	}

	/** dip to px **/
	public static int dip2px(Context context, int dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/** px to dip **/
	public static int px2dip(int pxValue) {
		// At density 1.5, 25 px gives 16.67 + 0.5 = 17.17, cast to 17 dip.
		return (int) (pxValue / DENSITY + 0.5f);
	}
	
	/** px to dip **/
	public static int px2dip(Context context, int pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
}
