/*
 * Coordinates image loads so that each URL is fetched by one ImageLoadingTask, however many spans
 * show it. The first span registered for a URL starts a task; later ones join the waiting set.
 * When a bitmap arrives, the URL's set is removed under the instance lock and its spans are
 * updated on the main thread.
 */
package com.baidu.newbridge.view.imagespan;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.newbridge.application.NewBridgeApplication;
import com.baidu.volley.RequestQueue;
import com.baidu.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class ImageLoadingTasksManager {

    private static volatile ImageLoadingTasksManager instance = null;
    RequestQueue mQueue = null;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 管理图片加载的任务， key图片地址 HashSet 所有在等待该图片的ImageWebSpan的实例化对象
     */
    private Map<String, HashSet<ImageWebSpan>> loadingTasklist = null;

    private ImageLoadingTasksManager() {
        this.mQueue = Volley.newRequestQueue(NewBridgeApplication.getInstance());
        loadingTasklist = new HashMap<>();
    }

    public static ImageLoadingTasksManager getInstance() {
        if (instance == null) {
            // Locks on ImageCache.class, the same monitor that the cache's methods hold.
            synchronized (ImageCache.class) {
                if (instance == null) {
                    instance = new ImageLoadingTasksManager();
                }
            }
        }
        return instance;

    }

    // 添加加载任务
    public synchronized void addLoadingTask(String url, ImageWebSpan span) {
        if (loadingTasklist.containsKey(url)) {// 如果已经提交了加载图片的任务
            loadingTasklist.get(url).add(span);
        } else {// 如果尚未提交加载图片的任务，则提交最新加载图片的任务
            HashSet<ImageWebSpan> set = new HashSet<>();
            set.add(span);
            loadingTasklist.put(url, set);
            // The entry stays until notifyImageLoadingComplite removes it, so a request for the
            // same URL after delivery starts a new task.
            new ImageLoadingTask(url).loadImage();
            // 提交一个新的加载图片的任务
        }
    }


    // 清空所有等待中的任务
    public synchronized void clearTasks() {
        // Spans dropped here are never updated: a later completion for their URL finds no entry
        // and returns.
        loadingTasklist.clear();
    }

    /**
     * 图片加载完成后通知所有等待该图片的Span
     *
     * @param url    任务类中的url
     * @param bitmap 加载好的图片
     */
    public synchronized void notifyImageLoadingComplite(String url, final Bitmap bitmap) {
        // An empty URL or a null bitmap leaves the waiting spans registered.
        if (TextUtils.isEmpty(url) || bitmap == null) {
            return;
        }
        if (loadingTasklist == null || loadingTasklist.isEmpty()) {
            return;
        }
        if (!loadingTasklist.containsKey(url)) {// 没有等待该图片的任务
            return;
        }
        // The set is removed under the lock, so it is delivered once, and the posted loop works on
        // a set that the map no longer references.
        final HashSet<ImageWebSpan> hashSet = loadingTasklist.remove(url);
        // Every waiting span gets the same Bitmap instance, on the main thread that owns its view.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ImageWebSpan imageWebSpan : hashSet) { // 处理该图片url的所有图片的Span
                    imageWebSpan.loadImage(bitmap);
                }
            }
        });
    }

}
