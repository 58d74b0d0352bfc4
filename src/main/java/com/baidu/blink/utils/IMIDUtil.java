package com.baidu.blink.utils;

/**
 * A 64-bit IM id: the main id (eid) in the high 32 bits and the sub id (uid) in the low 32 bits,
 * written as a decimal string.
 */
public class IMIDUtil {

    public static String makeIMID64(String mainId, String subId) {
        return String.valueOf((toLong(mainId) << 32) | (toLong(subId) & 0xFFFFFFFFL));
    }

    public static String getMainId(String imid64) {
        return String.valueOf(Long.parseLong(imid64) >>> 32);
    }

    public static String getSubId(String imid64) {
        return String.valueOf(Long.parseLong(imid64) & 0xFFFFFFFFL);
    }

    /**
     * 0 for an id that is missing or not a number.
     */
    private static long toLong(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
