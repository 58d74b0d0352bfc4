// Stand-in for the speech SDK's DeviceUtils: device facts and small conversions.
package com.baidu.voicerecognition.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class DeviceUtils {

    /**
     * Nothing to prepare: every fact is read when asked.
     */
    static void init(Context context) {
    }

    /**
     * A message code's family: the code without its low 16 bits (0 for client statuses).
     */
    static int categoryOf(int what) {
        return what & ~0xFFFF;
    }

    static short[] toShorts(byte[] data) {
        short[] shorts = new short[data.length / 2];
        ByteBuffer.wrap(data).order(ByteOrder.nativeOrder()).asShortBuffer().get(shorts);
        return shorts;
    }

    /**
     * Bytes for samplesAt8k samples counted at 8 kHz, at sampleRate with bytesPerSample each.
     */
    static int computeBufferSize(int samplesAt8k, int sampleRate, int bytesPerSample) {
        return samplesAt8k * (sampleRate / 8000) * bytesPerSample;
    }

    static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    static String getPlatform() {
        return "Android&" + Build.MODEL + "&" + Build.VERSION.RELEASE;
    }

    /**
     * The first CPU's top frequency in kHz, or 0 when the system does not say.
     */
    static int getCpuFrequency() {
        try {
            BufferedReader reader = new BufferedReader(
                    new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            try {
                return Integer.parseInt(reader.readLine().trim());
            } finally {
                reader.close();
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * Faster than 800 MHz, or unknown.
     */
    static boolean isHighPerformance() {
        int frequency = getCpuFrequency();
        return frequency > 800000 || frequency == 0;
    }
}
