// Stand-in for the speech SDK's ConfigReader: a setting is read from the system properties.
package com.baidu.voicerecognition.android;

final class ConfigReader {

    static String getValue(String key, String defaultValue) {
        return System.getProperty(key, defaultValue);
    }
}
