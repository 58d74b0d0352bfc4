package com.common.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.newbridge.constants.PathConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files kept by name in the app's image directory, or read by full path.
 */
public class LocalImageManager {

    private static File getFile(String name) {
        return new File(PathConstants.imageDirPath, name);
    }

    /**
     * Size in bytes, or -1 when there is no such file.
     */
    public static long getFileSize(String name) {
        return getFileSizeByPath(getFile(name).getAbsolutePath());
    }

    public static long getFileSizeByPath(String path) {
        File file = new File(path);
        return file.isFile() ? file.length() : -1;
    }

    public static Bitmap loadImage(String name, BitmapFactory.Options options) {
        return loadImageByPath(getFile(name).getAbsolutePath(), options);
    }

    public static Bitmap loadImageByPath(String path, BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the bitmap as PNG; returns false when it cannot be written.
     */
    public static boolean saveBmp(Bitmap bmp, String name) {
        File file = getFile(name);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
