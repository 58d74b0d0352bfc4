package com.baidu.newbridge.logic;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Extends ClickableSpan to change the default appearance of links.
 *
 */
public abstract class LinkSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(0xFF467FFF);
        ds.setUnderlineText(false);

    }
}
