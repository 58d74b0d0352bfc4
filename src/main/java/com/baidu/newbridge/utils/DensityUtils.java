/*
 * Static helpers for screen measures, MD5 keys, hex encoding and lenient number parsing. Each
 * method stands alone; failures are caught and turned into fallback values such as 0 or the
 * unchanged input.
 */
package com.baidu.newbridge.utils;

import android.content.Context;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.UUID;

public class DensityUtils {

    private static double EARTH_RADIUS_KM = 6378.137;

    /**
     * Reads the status bar dimension id by reflection from the platform's internal R$dimen class
     * and resolves it to pixels; any failure along the chain returns 0.
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;

        Object obj = null;

        Field field = null;

        int x = 0, statusBarHeight = 0;

        try {

            c = Class.forName("com.android.internal.R$dimen");

            obj = c.newInstance();

            field = c.getField("status_bar_height");

            x = Integer.parseInt(field.get(obj).toString());

            statusBarHeight = context.getResources().getDimensionPixelSize(x);

        } catch (Exception e1) {

            e1.printStackTrace();
        }

        return statusBarHeight;
    }

    public static int dpToPx(Context context, int dp) {
        // Without resources, assumes a density of 3, so 10 dp gives 30.
        if (context == null || context.getResources() == null) {
            return dp * 3;
        }
        float densityScale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5,
        // giving 28.
        return (int) (dp * densityScale + 0.5f);
    }

    public static String generateName() {
        return UUID.randomUUID().toString();
    }

    static SimpleDateFormat CN_DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * Returns the lowercase 32-character hex MD5 of the UTF-8 bytes; if hashing fails, the input
     * comes back unchanged, and a null input returns null.
     */
    public static String toKey(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(text.getBytes("UTF-8"));
            text = bytesToHex(md.digest());
            text = text.toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Writes two uppercase hex digits per byte, high nibble first; masking before the shift stops
     * sign extension, so byte -1 becomes "FF".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);

        for (int i = 0; i < bytes.length; i++) {
            sb.append(HEX_DIGITS[(bytes[i] & 0x000000f0) >>> 4]);
            sb.append(HEX_DIGITS[bytes[i] & 0x0000000f]);
        }

        return sb.toString();
    }

    public static int getImageCacheSize() {
        return 10;
    }

    public static boolean isEmpty(String text){
        return text == null || "".equals(text);
    }

    /**
     * Returns 0 for null or unparsable input, so "0" and "abc" give the same result.
     */
    public static int toInt(String str) {
        int v = 0;
        try {
            v = Integer.parseInt(str);
        } catch (Exception e) {
        }

        return v;
    }

    public static long toLong(String str) {
        long v = 0;
        try {
            v = Long.parseLong(str);
        } catch (Exception e) {
        }

        return v;
    }

}
