/*
 * Loads one URL's image through three tiers: the in-memory ImageCache, a PNG file under the app's
 * external files directory, then a Volley request. loadImage runs the lookup on a pool thread.
 * Each tier that yields a bitmap hands it to ImageLoadingTasksManager, which delivers it to the
 * spans waiting on that URL. Network results are scaled by zoomImage, written to disk, then read
 * back through loadFromSDcard, which also fills the memory cache.
 */
package com.baidu.newbridge.view.imagespan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.baidu.newbridge.application.NewBridgeApplication;
import com.baidu.newbridge.utils.BitmapUtil;
import com.baidu.newbridge.utils.DensityUtils;
import com.baidu.newbridge.utils.ThreadPool2;
import com.baidu.volley.Response;
import com.baidu.volley.VolleyError;
import com.baidu.volley.toolbox.ImageRequest;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 加载图片的任务类
 */

public class ImageLoadingTask {
    public String url;

    public ImageLoadingTask(String url) {
        this.url = url;
    }

    /**
     * 获取缓存图片根目录
     */
    private String getCachePath() {
        return NewBridgeApplication.getInstance().getApplicationContext().getExternalFilesDir("BaiduBridgeCache").getAbsolutePath();
    }

    /**
     * 获取某一图片缓存文件的详细目录
     *
     * @return 缓存图片的路径
     */
    private String getCachePathDrawable() {
        // loadFromWeb writes to this same name built from the URL key, so a saved file is found on
        // later loads.
        String path = getCachePath() + "/" + DensityUtils.toKey(url) + ".png";
        return path;
    }

    /**
     * 加载的图片的大小至合适
     */
    public static Bitmap zoomImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Images 120 px or taller are cropped to a width of at most 2.7 times their height, then
        // scaled to 120 px high. For example, 800x200 is cropped to 540x200 and scaled by 0.6 to
        // 324x120.
        if (height >= 120) {
            Matrix matrix = new Matrix();
            float scale = (float) 120 / height;
            matrix.postScale(scale, scale);
            int w = (int) Math.min(width, height * 2.7);
            Bitmap newBm = Bitmap.createBitmap(bitmap, 0, 0, w, height, matrix, true);
            return newBm;
        } else {
            // Below 120 px, only an exact 72x72 image is resized, by 0.46 to about 33x33; any
            // other size is returned unchanged.
            if (width == 72 && height == 72) {
                Matrix matrix = new Matrix();
                float scale = (float) 0.46;
                matrix.postScale(scale, scale);
                Bitmap newBm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                return newBm;
            }
            return bitmap;
        }
    }

    public Bitmap getBitmapByPath(String path) throws FileNotFoundException {
        File file = new File(path);
        FileInputStream fis = new FileInputStream(file);
        Bitmap bitmap = BitmapFactory.decodeStream(fis);
        try {
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    void loadFromMemory(String url) {
        Bitmap bitmap;
        bitmap = ImageCache.getInstance().getFromMemoryCache(url);
        // If the entry was evicted between hasCached and this read, the bitmap is null and the
        // manager ignores it.
        ImageLoadingTasksManager.getInstance().notifyImageLoadingComplite(url, bitmap);

    }


    void loadFromSDcard(String url) {
        String path = getCachePathDrawable();
        File f = new File(path);
        // A missing file sends no notification; a read or decode exception is logged and also
        // notifies nobody.
        if (f.exists()) {
            try {
                Bitmap bitmap = getBitmapByPath(path);
                bitmap = BitmapUtil.compressBitmap(bitmap, 40);
                // Disk hits are put in the memory cache so later loads of this URL can take the
                // memory path.
                ImageCache.getInstance().addToMemmoryCache(url, bitmap);
                ImageLoadingTasksManager.getInstance().notifyImageLoadingComplite(url, bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The network copy is saved to disk first. Display goes through loadFromSDcard unless saving fails.
     */
    void loadFromWeb(final String url) {
        ImageRequest imageRequest = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                try {
                    String path = getCachePath();
                    File f1 = new File(path);
                    if (!f1.exists()) {//创建根目录
                        f1.mkdir();
                    }
                    File f = new File(path + "/" + DensityUtils.toKey(url) + ".png");
                    BufferedOutputStream fis = new BufferedOutputStream(new FileOutputStream(f));
                    Bitmap bitmap1 = zoomImage(response);
                    // PNG is lossless, so the quality value of 80 has no effect.
                    bitmap1.compress(Bitmap.CompressFormat.PNG, 80, fis);
                    fis.flush();
                    fis.close();//关闭数据流
                } catch (Exception e) {
                    e.printStackTrace();
                    Bitmap bitmap = BitmapUtil.compressBitmap(zoomImage(response), 40);
                    ImageCache.getInstance().addToMemmoryCache(url, bitmap);
                    ImageLoadingTasksManager.getInstance().notifyImageLoadingComplite(url, bitmap);
                    return;
                }


                // This runs only when saving succeeded.
                loadFromSDcard(url);//从SD卡加载
            }


        }, 0, 0, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }

        });
        // All tasks add their requests to the one Volley queue owned by the manager.
        ImageLoadingTasksManager.getInstance().mQueue.add(imageRequest);
    }


    public void loadImage() {
        ThreadPool2.getInstance().execute(new Runnable() {//交给线程池执行

            @Override
            public void run() {
                //先检测缓存里有没有，没有再从SD卡加载，都没有在网上加载
                //内存
                if (ImageCache.getInstance().hasCached(url)) {
                    // A memory hit notifies but does not return, so the disk check below still
                    // runs. Its later notification is dropped, because the manager has already
                    // removed the URL's entry, unless new spans registered in the meantime.
                    loadFromMemory(url);
                }
                //SD卡
                String path = getCachePathDrawable();
                File f = new File(path);
                if (f.exists()) {
                    loadFromSDcard(url);
                    return;
                } else {
                    loadFromWeb(url);
                }
            }
        });

    }

}
