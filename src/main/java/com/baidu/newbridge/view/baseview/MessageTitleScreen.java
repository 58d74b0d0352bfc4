/*
 * Contract for a title bar where each side takes a string, a drawable resource id and two separate
 * listeners: one for that side's icon and one for the whole side layout.
 */
package com.baidu.newbridge.view.baseview;

import android.view.View;

/**
 * 标题栏：左、右两侧的文字和图标及其点击事件
 */
public interface MessageTitleScreen {

    int getLayoutId();

    Object getUiScreen();

    void addLeftTitle(String str);

    void addLeftImageTag(int resId);

    void addRightTitle(String str);

    void addRightImageTag(int resId);

    void setLeftImgListener(View.OnClickListener listener);

    void setLeftLayoutListener(View.OnClickListener listener);

    void setRightImgListener(View.OnClickListener listener);

    void setRightLayoutListener(View.OnClickListener listener);
}
