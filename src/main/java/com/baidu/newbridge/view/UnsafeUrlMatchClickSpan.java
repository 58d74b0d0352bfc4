/*
 * A ClickableSpan for matched link text whose tap does nothing. It draws the text in the system
 * dark gray with no underline or shadow, overriding the default link styling applied by
 * super.updateDrawState.
 */
package com.baidu.newbridge.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/*
 * 此点击事件用于组织超链接点击事件
 */
public class UnsafeUrlMatchClickSpan extends ClickableSpan {

    private Context context;

    private String url;

    public UnsafeUrlMatchClickSpan(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {

        super.updateDrawState(ds);

        // 设置链接的字体颜色
        ds.setColor(context.getResources().getColor(android.R.color.darker_gray));

        // 设置下划线为false
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
