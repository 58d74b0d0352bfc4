/*
 * Provides a base for popup windows that inflate their own layout and fill the whole flow from the
 * activity constructor. The activity constructor inflates the layout id supplied by the subclass,
 * records the screen size and makes the window focusable and dismissable by outside touches. It
 * then calls the subclass hooks initViews, initEvents and init in that order, before any subclass
 * constructor body runs. The show helpers only choose where the window appears.
 */
package com.baidu.newbridge.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.baidu.newbridge.view.baseview.PrepareView;

/***********************************************************
 * PopWindow的父类，实现PopWindow的一些公有的方法
 ********************************************************** 
 */
public abstract class BasePopWindow extends PopupWindow implements PrepareView {

    /** popwindow需要依附的view */
    public View tagView;
    /**
     * Root of the inflated layout, set only by the activity constructor; subclasses look up their
     * child views in it.
     */
    public View conentView;
    public Activity activity;
    /**
     * Screen height and width in pixels, read once at construction; both stay 0 when the attribute
     * constructor is used.
     */
    protected int mHight, mWidth;

    /**
     * Kinds of selection popups; nothing shown here reads these values.
     */
    public enum PopWindowStytle {

        /** 处理中会话转接客服选择客服的弹出框 */
        HANDLER_POP,
        /** 消息详情pop */
        MSG_DETAIL_POP,
        /** 消息详情中，转接客服选择客服的弹出框 */
        MSG_SELECT_POP,
        /** 统计转接客服选择客服的弹出框 */
        STATICS_SELECT_POP,;
    }

    public BasePopWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        this.setBackgroundDrawable(new BitmapDrawable());
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the root's own layout params are dropped, so size
        // comes from setWidth/setHeight instead.
        conentView = inflater.inflate(getLayoutId(), null);
        int h = activity.getWindowManager().getDefaultDisplay().getHeight();
        mHight = h;
        int w = activity.getWindowManager().getDefaultDisplay().getWidth();
        mWidth = w;
        // 设置PopupWindow的View
        this.setContentView(conentView);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // Focusable plus outside-touchable, together with a non-null background, lets a touch
        // outside the window or the back key dismiss it.
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x0);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // These hooks run inside the superclass constructor, so subclass field initializers have
        // not run yet; a value a hook stores in a field that has an initializer is overwritten
        // afterwards.
        initViews();
        initEvents();
        init();
    }

    /**
     * Inflates nothing and calls no hooks, so conentView and activity stay null.
     */
    public BasePopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Remembers the anchor before showing it; showAsDropDown is virtual, so a subclass override
     * runs here.
     */
    public void showPopupWindow(View tagView) {
        this.tagView = tagView;
        this.showAsDropDown(tagView);
    }

    public abstract void initViews();

    public abstract void initEvents();

    public abstract void init();

    /**
     * 在指定View的底部对齐
     */
    public void showViewBottomCenter(View view) {
        // The view only supplies the window token; placement is relative to the whole window, with
        // no offset.
        this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 在指定View的顶部对齐
     */
    public void showViewTopCenter(View view) {
        this.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 在指定View的中部对齐
     */
    public void showViewCenter(View view) {
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
