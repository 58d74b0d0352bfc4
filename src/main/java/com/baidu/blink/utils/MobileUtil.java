/*
 * Static helpers that read device, display and package facts from the Android platform, and that
 * format or hash values. Package name, version code and version name are fetched together by
 * setVersionInfo and cached in static fields. Screen width and height are cached the same way by
 * setScreenSize. Each getter refills its cache only while the field still holds its initial null
 * or zero, so a value stays until setVersionInfo or setScreenSize runs again. The other methods
 * read Build, a system service or preferences directly on each call.
 */
package com.baidu.blink.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class MobileUtil {
	/**
	 * 20 MiB, which is 20,971,520 bytes. The field is public and not final, so any caller can
	 * change it.
	 */
	public static int dataSize = 1024 * 1024 * 20;
	private static String imei;
	private static String packageName;
	private static int screenHeightIntPx;
	private static int screenWidthIntPx;
	private static String sdCardPath;
	private static List<String> smsList;
	private static String systemVersion;
	private static final String TAG = "MobileUtil";
	private static int versionCode;
	private static String versionName;

	/**
	 * Fills a new DisplayMetrics from the default display on every call. Nothing is cached here,
	 * unlike the screen size getters.
	 */
	public static DisplayMetrics getDeviceDisplayMetrics(Context context) {
		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		return metrics;
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getMobileInfo() {
		StringBuffer info = new StringBuffer();
		try {
			// Walks every field Build declares and reads it with get(null), which reads a static
			// value. An exception on any field ends the loop, so the text keeps only the lines
			// appended before it.
			Field[] fields = Build.class.getDeclaredFields();
			for (Field field : fields) {
				field.setAccessible(true);
				info.append(field.getName() + "="
						+ field.get(null).toString());
				info.append("\n");
			}
		} catch (Exception e) {
			BlkLogUtil.i("MobileUtil", e.toString());
		}
		return info.toString();
	}

	public static String getPackageName(Context context) {
		// Null means setVersionInfo has not run yet. That method sets packageName before the
		// package lookup, so this value is filled even if the lookup fails.
		if (packageName == null) {
			setVersionInfo(context);
		}
		return packageName;
	}

	public static String getProductType() {
		return Build.MODEL;
	}

	public static int getScreenHeightIntPx(Context context) {
		// Zero marks an empty cache, and one fill sets both width and height.
		if (screenHeightIntPx == 0) {
			setScreenSize(context);
		}
		return screenHeightIntPx;
	}

	public static int getScreenWidthIntPx(Context context) {
		if (screenWidthIntPx == 0) {
			setScreenSize(context);
		}
		return screenWidthIntPx;
	}

	public static String getStringVersionCode(Context context) {
		int i = getVersionCode(context);
		StringBuffer strBuf = new StringBuffer(String.valueOf(i));
		// Left-pads with zeros to at least three digits, then puts a dot before the last digit and
		// another two places before that. 1234 becomes "123.4", then "12.3.4". 5 becomes "005",
		// then "00.5", then "0.0.5".
		while (strBuf.length() < 3) {
			strBuf.insert(0, "0");
		}
		strBuf.insert(strBuf.length() - 1, ".");
		strBuf.insert(strBuf.length() - 3, ".");
		return strBuf.toString();
	}
	public static int getSystemSdk() {
		return Build.VERSION.SDK_INT;
	}
	public static String getSystemVersion() {
		if (systemVersion == null) {
			systemVersion = Build.VERSION.RELEASE;
		}
		return systemVersion;
	}

	public static int getVersionCode(Context context) {
		// A version code of zero reads as not loaded. A package whose code really is 0, or a
		// lookup that failed, repeats the lookup on each call.
		if (versionCode == 0) {
			setVersionInfo(context);
		}
		return versionCode;
	}

	public static String getVersionInfo(Context context) {
		// Queries the package manager on every call instead of using the cached versionName. On
		// any failure it logs and returns a fixed fallback text.
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			BlkLogUtil.i("MobileUtil", e.toString());
		}
		return "版本号未知";
	}

	public static String getVersionName(Context context) {
		if (versionName == null) {
			setVersionInfo(context);
		}
		return versionName;
	}

	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The window token comes from the focused view, so when no view has focus nothing is
		// hidden.
		if (activity.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		}
	}

	public static boolean isSDCardExists() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	public static boolean isUserOrientationMode(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				"setting", Context.MODE_PRIVATE);

		// Defaults to true when the setting has never been stored.
		return prefs.getBoolean("is_user_orientation_mode",
				true);
	}

	/**
	 * 测量view的高度
	 */
	public static void measureView(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();

		// A view without a parent may have no layout params. In that case full width and wrapped
		// height are assumed.
		if (lp == null) {
			lp =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// A parent spec of 0 is UNSPECIFIED with size 0, and padding is 0. So a positive lp.width
		// becomes an exact width, while MATCH_PARENT or WRAP_CONTENT leaves the width
		// unconstrained.
		int width = ViewGroup.getChildMeasureSpec(0, 0, lp.width);

		int height;

		int tempHeight = lp.height;

		// Only a positive height is exact. MATCH_PARENT (-1) and WRAP_CONTENT (-2) let the view
		// report its natural height.
		if (tempHeight > 0) {
			height = View.MeasureSpec.makeMeasureSpec(tempHeight,
					View.MeasureSpec.EXACTLY);
		} else {
			height = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
		}

		view.measure(width, height);
	}

	public static void setScreenSize(Context context) {
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// Overwrites both cached sizes, so calling this again refreshes what the getters return.
		screenWidthIntPx = display.getWidth();
		screenHeightIntPx = display.getHeight();
	}

	public static void setVersionInfo(Context context) {
		packageName = context.getPackageName();
		try {
			PackageInfo pkInfo = context.getPackageManager().getPackageInfo(
					packageName, PackageManager.GET_CONFIGURATIONS);
			// When the package is not found, both values are left unchanged and the getters keep
			// retrying.
			versionCode = pkInfo.versionCode;
			versionName = pkInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private static String toHexString(byte[] bytes, String strSplit,
			boolean isUpperCase) {
		StringBuilder strBuf = new StringBuilder();
		String hexStr;
		for (byte b : bytes) {
			// Masking with 0xFF turns the signed byte into 0..255, so byte -1 gives "ff". Values
			// below 16 get a leading "0", so 10 gives "0a".
			hexStr = java.lang.Integer.toHexString(0xFF & b);
			if (isUpperCase)
				hexStr = hexStr.toUpperCase();
			if (hexStr.length() == 1) {
				strBuf.append("0");
			}
			strBuf.append(hexStr);
			// The separator is also appended after the last byte.
			strBuf.append(strSplit);
		}
		return strBuf.toString();
	}

	public static String toMd5(byte[] bytes, boolean isUpperCase) {
		try {
			MessageDigest algorithn = MessageDigest.getInstance("MD5");
			algorithn.reset();
			algorithn.update(bytes);
			byte[] messageDigest = algorithn.digest();
			// An MD5 digest is 16 bytes, which gives 32 hex characters with no separator.
			return toHexString(messageDigest, "", isUpperCase);
		} catch (NoSuchAlgorithmException ex) {
			// The checked exception is rethrown unchecked, so callers need no handler.
			throw new RuntimeException(ex);
		}
	}

}
