/*
 * String emptiness checks: isEmpty treats only null and zero length as empty, while isNull also
 * counts whitespace-only strings, so "  " is not empty but is null.
 */
package com.baidu.blink.utils;

public class JudgementUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Null, empty or blank.
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotNull(String str) {
        return !isNull(str);
    }
}
