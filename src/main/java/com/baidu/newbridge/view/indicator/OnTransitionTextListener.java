package com.baidu.newbridge.view.indicator;

import android.view.View;
import android.widget.TextView;

/**
 * Styles an indicator's text tabs: colour and text size (sp) for the selected tab and the others.
 */
public class OnTransitionTextListener {

    private int mSelectColor;
    private int mUnSelectColor;
    private float mSelectSize;
    private float mUnSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        mSelectColor = selectColor;
        mUnSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        mSelectSize = selectSize;
        mUnSelectSize = unSelectSize;
        return this;
    }

    void onTransition(View tab, boolean selected) {
        if (!(tab instanceof TextView)) {
            return;
        }
        TextView text = (TextView) tab;
        text.setTextColor(selected ? mSelectColor : mUnSelectColor);
        float size = selected ? mSelectSize : mUnSelectSize;
        if (size > 0) {
            text.setTextSize(size);
        }
    }
}
