/*
 * Null-safe string tests: empty means null or zero length, while blank also covers whitespace-only
 * text, so "  " is blank but not empty.
 */
package com.baidu.newbridge.utils;

public class StringUtils {
	public static boolean isBlank(String str) {
		return !isNotBlank(str);
	}

	public static boolean isEmpty(String str) {
		return !isNotEmpty(str);
	}

	public static boolean isNotBlank(String str) {
		return str == null || str.trim().length() == 0 ? false : true;
	}

	public static boolean isNotEmpty(String str) {
		return str == null || str.length() == 0 ? false : true;
	}

	/**
	 * Same test as isNotBlank.
	 */
	public static boolean hasContent(String str) {
		return str == null || str.trim().length() == 0 ? false : true;
	}
}
