package com.baidu.newbridge.view.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One button of a SwipeMenu: its title, width in pixels and background.
 */
public class SwipeMenuItem {

    private final Context mContext;
    private String title;
    private int width;
    private Drawable background;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Drawable getBackground() {
        return background;
    }

    /** resId names a color or drawable resource. */
    public void setBackground(int resId) {
        this.background = ContextCompat.getDrawable(mContext, resId);
    }
}
