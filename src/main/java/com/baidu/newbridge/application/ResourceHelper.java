/*
 * Gives static access to the app Context and Resources stored by init, plus system resources and
 * display metrics loaded when the class loads. Methods that read app resources or the context need
 * init to have run first. Name-based drawable lookups search the framework's "android" package in
 * system resources, not the app.
 */
package com.baidu.newbridge.application;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

public class ResourceHelper
{
	private static Context appContext;
	private static Resources resources;
	private static String packageName;
	private static AssetManager assets;
	private static final Resources systemResources = Resources.getSystem();
	private static final DisplayMetrics displayMetrics = 
		                            systemResources.getDisplayMetrics();

	public static int getColor(int resId)
	{
		return resources.getColor(resId);
	}

	/**
	 * getIdentifier returns 0 for an unknown name; getDimensionPixelSize then throws
	 * Resources.NotFoundException.
	 */
	public static int getDimenId(String name)
	{
		return resources.getIdentifier(name, "dimen", packageName);
	}

	private static int getResourceId(String name, String type)
	{
		return systemResources.getIdentifier(name, type, "android");
	}
	
	public static Context getContext()
	{
		return appContext;
	}
	
	public static void init(Context context)
	{
		appContext = context;
		resources = context.getResources();
		packageName = context.getPackageName();
		assets = context.getAssets();
	}
	
	/**
	 * Framework dimen "status_bar_height", returned in pixels.
	 */
	public static int getStatusBarHeight() 
	{
		int resId = systemResources.getIdentifier("status_bar_height", 
				                                         "dimen", "android");
	    return systemResources.getDimensionPixelSize(resId);
	}


	public static int getDimensionPixelSize(String name)
	{
		int resId = getDimenId(name);
		return resources.getDimensionPixelSize(resId);
	}

	public static String getString(int resId)
	{
		return resources.getString(resId);
	}

	/**
	 * Uses system display metrics. Example: at density 2.0, dpToPx(16) returns 32.0.
	 */
	public static float dpToPx(int dp)
	{
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
				                                 dp, displayMetrics);
		return px;
	}

	public static int getDrawableId(String name)
	{
		return getResourceId(name, "drawable");
	}

	@SuppressLint("NewApi")
	public static Point getScreenSize()
	{
		Point screenSize = new Point();
		WindowManager wm = (WindowManager)getContext().
				getSystemService(Context.WINDOW_SERVICE);
		Display d = wm.getDefaultDisplay();
		// Below API 14 it uses Display.getWidth/getHeight; newer versions fill the Point through
		// getSize.
		if ( Build.VERSION.SDK_INT < 14 ) 
		{
			screenSize.x = d.getWidth();
			screenSize.y = d.getHeight();
		} 
		else 
		{
			d.getSize(screenSize);
		}
		return screenSize;
	}

	/**
	 * Resolves the name in the android package; an unknown name gives id 0, and getDrawable then
	 * throws.
	 */
	public static Drawable getDrawable(String drawableName)
	{
		int resId = getDrawableId(drawableName);
		return systemResources.getDrawable(resId);
	}
}
