package com.baidu.newbridge.view.listviewanimations;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The lower of the two full-height lists of a left message's details.
 */
public class BottomScrollListView extends ScrollListView {

    public BottomScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
