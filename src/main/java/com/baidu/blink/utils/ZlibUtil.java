package com.baidu.blink.utils;

public class ZlibUtil {

    /**
     * @return the inflated zlib data, or null when it is not valid zlib data
     */
    public static byte[] decompress(byte[] data) {
        return Utils.decompressData(data, data.length * 4);
    }
}
