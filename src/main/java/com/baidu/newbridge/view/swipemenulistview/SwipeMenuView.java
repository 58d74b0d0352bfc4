/*
 * Builds one white, centred TextView button per SwipeMenuItem, as wide as the item and as tall as
 * the row, in the items' order. getMenuWidth gives the total width that SwipeMenuGroupLayout uses
 * both to measure the menu and as the scroll of a fully open row.
 */
package com.baidu.newbridge.view.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of buttons of a SwipeMenu. A tap on a button reports the menu and the button's index.
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

    public interface OnSwipeItemClickListener {
        void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
    }

    private final SwipeMenu mMenu;
    private OnSwipeItemClickListener mOnSwipeItemClickListener;

    public SwipeMenuView(Context context, SwipeMenu menu) {
        super(context);
        mMenu = menu;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            TextView button = new TextView(context);
            button.setText(item.getTitle());
            button.setTextColor(Color.WHITE);
            button.setTextSize(16);
            button.setGravity(Gravity.CENTER);
            button.setBackgroundDrawable(item.getBackground());
            button.setOnClickListener(this);
            // Buttons are added in item order and are the only children, so a child index equals
            // the item index in the menu.
            addView(button, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnSwipeItemClickListener(OnSwipeItemClickListener listener) {
        mOnSwipeItemClickListener = listener;
    }

    boolean hasItems() {
        return !mMenu.getMenuItems().isEmpty();
    }

    /**
     * Sums the item widths: items 180 and 220 pixels wide give 400, so the row opens fully at a
     * scroll of 400 and settles open past 200.
     */
    int getMenuWidth() {
        int width = 0;
        for (SwipeMenuItem item : mMenu.getMenuItems()) {
            width += item.getWidth();
        }
        return width;
    }

    @Override
    public void onClick(View v) {
        if (mOnSwipeItemClickListener != null) {
            // indexOfChild gives the tapped button's place, which is also its item index.
            mOnSwipeItemClickListener.onItemClick(this, mMenu, indexOfChild(v));
        }
    }
}
