package com.baidu.newbridge.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可设置省略位置的TextView（文件名在中间省略，保留扩展名）
 */
public class EllipsizingTextView extends TextView {

    public static final int ELLIPSIZE_TYPE_MIDDLE = 1;

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ELLIPSIZE_TYPE_MIDDLE keeps the text on one line and replaces its middle with an ellipsis, so
     * "a_very_long_name.pdf" shows as "a_very…me.pdf".
     */
    public void setEllipsizeType(int type) {
        if (type == ELLIPSIZE_TYPE_MIDDLE) {
            setSingleLine(true);
            setEllipsize(TextUtils.TruncateAt.MIDDLE);
        }
    }
}
