/*
 * Builds JSON-formatted strings describing the device. systemInfoJson is fixed at class load from
 * the system version and ability flags. buildInfoJson adds the device name, the Android release
 * and caller-supplied pairs. All values are concatenated as-is, without escaping.
 */
package com.baidu.newbridge.application;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.blink.utils.MobileUtil;
import com.baidu.newbridge.utils.AbilityFlags;

import java.util.Map;

public class SystemInfo {
    public static String systemVersion = MobileUtil.getSystemVersion();

    /**
     * Bitwise OR of the listed ability flags; FIFTH is not included.
     */
    public static int abilityFlags = AbilityFlags.FIRST | AbilityFlags.SECOND |
            AbilityFlags.THIRD | AbilityFlags.FOURTH | AbilityFlags.SIXTH | AbilityFlags.SEVENTH |
            AbilityFlags.EIGHTH | AbilityFlags.NINTH | AbilityFlags.TENTH;

    public static String systemInfoJson = "{\"system\":\"android\", \"sysVer\":\"" +
            systemVersion + "\", \"ability\":" + abilityFlags + " }";

    /**
     * Example: MANUFACTURER "Samsung" and MODEL "SM-G900" give "samsung SM-G900". MODEL "samsung
     * X" is returned unchanged. The prefix check only tries the all-lowercase and all-uppercase
     * manufacturer.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        String model = Build.MODEL;
        if (model.startsWith(manufacturer.toLowerCase()) ||
                model.startsWith(manufacturer.toUpperCase())) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    public static String buildInfoJson(Map<String,String> map){
        StringBuilder sb = new StringBuilder();
        sb.append("{\"system\":\"android");
        sb.append("\", ");
        sb.append("\"sysVer\":\"");
        sb.append(systemVersion);
        sb.append("\", ");
        sb.append("\"ability\":");
        sb.append(abilityFlags);
        sb.append(", ");
        try {
            sb.append("\"deviceName\":\"");
            sb.append(getDeviceName());
            sb.append("\", ");
            sb.append("\"systemVersion\":\"");
            sb.append("Android " + Build.VERSION.RELEASE);
            sb.append("\"");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each pair is appended as "key":"value", with null or empty values written as "". Order
        // follows the map's key iteration.
        if(null != map && !map.isEmpty()){
            for(String key : map.keySet()){
                String val = map.get(key);
                if(TextUtils.isEmpty(val)){
                    val = "";
                }
                sb.append(", \"");
                sb.append(key);
                sb.append("\":\"");
                sb.append(val);
                sb.append("\"");
            }
        }

        sb.append("}");
        return sb.toString();
    }
}
