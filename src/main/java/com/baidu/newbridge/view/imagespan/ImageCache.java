/*
 * Keeps decoded bitmaps in memory, keyed by image URL, in one lazily created shared instance. A
 * map holds the bitmaps and a FIFO queue records insertion order, so eviction removes the oldest
 * key first. Every read and write locks on the class object, which
 * ImageLoadingTasksManager.getInstance also locks on.
 */
package com.baidu.newbridge.view.imagespan;

import android.graphics.Bitmap;

import com.baidu.newbridge.utils.DensityUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 图片内存缓存，超出容量时淘汰最早加入的图片
 */
public class ImageCache {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ImageCache instance = null;

    public Map<String, Bitmap> bitmapMap = new HashMap<>();
    public Queue<String> queue = new LinkedBlockingQueue<>();
    public int cacheAreaSize;

    public static ImageCache getInstance() {
        if (instance == null) {
            synchronized (ImageCache.class) {
                if (instance == null) {
                    instance = new ImageCache();
                }
            }
        }
        return instance;

    }

    {
        // The capacity is read once, when the instance is built, and is compared with the entry
        // count, not with byte sizes.
        cacheAreaSize = DensityUtils.getImageCacheSize();
    }

    /**
     * 添加到内存缓存
     *
     * @param key    图片的URL地址
     * @param bitmap 加载的图片
     */
    void addToMemmoryCache(String key, Bitmap bitmap) {
        synchronized (ImageCache.class) {
            // A key that is already present is ignored, so the old bitmap and its queue position
            // stay as they were.
            if (!bitmapMap.containsKey(key)) {
                // Eviction runs before the put and stops once the size is at most cacheAreaSize,
                // so the map can hold cacheAreaSize + 1 entries. With a capacity of 2, adding a
                // fourth key evicts the first and leaves 3.
                while (bitmapMap.size() > cacheAreaSize) {// 先删除队列中最旧元素的信息
                    String oldKey = queue.poll();
                    bitmapMap.remove(oldKey);
                }
                bitmapMap.put(key, bitmap);
                queue.add(key);
            }
        }
    }

    /**
     * 清理缓存
     */
    public void clear() {
        synchronized (ImageCache.class) {
            bitmapMap.clear();
            queue.clear();
        }
    }


    /**
     * 从内存缓存中获取图片
     *
     * @param key 图片的URL地址
     * @return Bitmap 图片
     */
    public Bitmap getFromMemoryCache(String key) {
        synchronized (ImageCache.class) {
            return bitmapMap.get(key);
        }
    }

    /**
     * 检测是否有这条图片缓存
     *
     * @param key 图片的URL地址
     * @return 是true 否则false
     */
    public boolean hasCached(String key) {
        synchronized (ImageCache.class) {
            return bitmapMap.containsKey(key);
        }
    }

}
