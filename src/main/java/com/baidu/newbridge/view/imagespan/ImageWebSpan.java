/*
 * Shows a placeholder image inside text and swaps in the network image once it arrives. The first
 * getDrawable call registers the span with ImageLoadingTasksManager. The manager later calls
 * loadImage on the main thread, which replaces the drawable ImageSpan holds and re-sets the
 * TextView's text so layout picks it up. The static clear empties the shared memory cache and the
 * map of waiting spans.
 */
package com.baidu.newbridge.view.imagespan;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.baidu.newbridge.R;

import java.lang.reflect.Field;

/**
 * 定义一个Span专门用来加载网络图片
 *
 */
public class ImageWebSpan extends ImageSpan {

    /**
     * Loaded images are drawn at twice their intrinsic size; for example, 100x40 becomes 200x80.
     */
    public static final float IMAGE_SCALE = 2;

    private String url;

    private TextView tv;

    private Context context;

    public ImageWebSpan(Context context, String url, TextView tv) {
        super(context, R.drawable.img_loading);
        this.url = url;
        this.tv = tv;
        this.context = context;
    }

    private boolean picShowed;

    /**
     * Drops the cached bitmaps and the spans still waiting for images, so a closed chat screen's
     * TextViews are released and a later screen loads its images again.
     */
    public static void clear() {
        ImageCache.getInstance().clear();
        ImageLoadingTasksManager.getInstance().clearTasks();
    }

    @Override
    public Drawable getDrawable() {
        // The flag limits registration to the first draw; later draws return whatever drawable is
        // current.
        if (!picShowed) {
            picShowed = true;
            ImageLoadingTasksManager.getInstance().addLoadingTask(url, this);
        }
        return super.getDrawable();
    }

    // 图片加载好之后替换Span显示的图片
    public void loadImage(Bitmap bitmap) {
        // 将图片转化为BitmapDrawable并设定边界
        Resources resources = tv.getContext().getResources();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
        bitmapDrawable.setBounds(0, 0,
                (int) (bitmapDrawable.getIntrinsicWidth() * IMAGE_SCALE),
                (int) (bitmapDrawable.getIntrinsicHeight() * IMAGE_SCALE));

        // 利用反射替换父类ImageSpan的mDrawable，并清空DynamicDrawableSpan的mDrawableRef
        try {
            Field mDrawable = ImageSpan.class
                    .getDeclaredField("mDrawable");
            Field mDrawableRef = DynamicDrawableSpan.class
                    .getDeclaredField("mDrawableRef");
            mDrawable.setAccessible(true);
            mDrawable.set(this, bitmapDrawable);

            mDrawableRef.setAccessible(true);
            // Clearing the cached reference makes the next layout fetch the new drawable instead
            // of reusing the placeholder. If either field is missing, the exception is logged, the
            // placeholder stays, and the text is still re-set.
            mDrawableRef.set(this, null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        picShowed = true;
        // 重新设置文本以刷新显示
        tv.setText(tv.getText());

    }
}
