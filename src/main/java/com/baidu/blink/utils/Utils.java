package com.baidu.blink.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.baidu.blink.application.BlinkInitControler;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Byte order helpers of the BLink protocol (big-endian unless named otherwise) and app state checks.
 */
public class Utils {

    public static int byteArray2Int(byte[] b) {
        return (int) toNumber(b, 4);
    }

    public static long byteArray2Long(byte[] b) {
        return toNumber(b, 8);
    }

    /**
     * The unsigned value of the first two bytes.
     */
    public static int byteArray2Short(byte[] b) {
        return (int) toNumber(b, 2);
    }

    /**
     * Little-endian, as the batch header's fields come from the Windows server.
     */
    public static long byteArray2LongLittleEndian(byte[] b) {
        long value = 0;
        for (int i = 7; i >= 0; i--) {
            value = (value << 8) | (b[i] & 0xFF);
        }
        return value;
    }

    private static long toNumber(byte[] b, int length) {
        long value = 0;
        for (int i = 0; i < length; i++) {
            value = (value << 8) | (b[i] & 0xFF);
        }
        return value;
    }

    public static byte[] int2ByteArray(int value) {
        return toBytes(value, 4);
    }

    public static byte[] long2ByteArray(long value) {
        return toBytes(value, 8);
    }

    private static byte[] toBytes(long value, int length) {
        byte[] b = new byte[length];
        for (int i = length - 1; i >= 0; i--) {
            b[i] = (byte) value;
            value >>= 8;
        }
        return b;
    }

    public static int getInt(DataInputStream input) throws IOException {
        return input.readInt();
    }

    public static long getLong(DataInputStream input) throws IOException {
        return input.readLong();
    }

    /**
     * @return a followed by b
     */
    public static byte[] sumArray(byte[] a, byte[] b) {
        byte[] sum = new byte[a.length + b.length];
        System.arraycopy(a, 0, sum, 0, a.length);
        System.arraycopy(b, 0, sum, a.length, b.length);
        return sum;
    }

    /**
     * Inflates zlib data whose inflated size is expected to be size.
     *
     * @return the inflated bytes, or null when the data is not valid zlib data
     */
    public static byte[] decompressData(byte[] data, int size) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(size, 64));
        byte[] buffer = new byte[1024];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return null;
                }
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } catch (DataFormatException e) {
            BlkLogUtil.e("Utils", "decompress error", e);
            return null;
        } finally {
            inflater.end();
        }
    }

    /**
     * Whether a service of this class name runs in the app.
     */
    public static boolean isServiceRunning(String className) {
        ActivityManager manager = (ActivityManager) BlinkInitControler.context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (className.equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the top task's activity belongs to another app.
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            return topActivity != null && !topActivity.getPackageName().equals(context.getPackageName());
        }
        return false;
    }

    /**
     * True when the app's process is the one the user sees.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }
}
