/*
 * Pop-up that inflates popwindow_handler and returns its root from getUiScreen. Every setup hook
 * here is empty, so whoever shows the window must find and wire the ArcMenu inside. Its size comes
 * from the inherited mWidth and mHight fields.
 */
package com.baidu.newbridge.view.bridgepopwindow;

import android.app.Activity;

import com.baidu.newbridge.R;
import com.baidu.newbridge.view.popwindow.BasePopWindow;

/**
 * 留言详情中选择处理状态的全屏弹出层，其中的 ArcMenu（id_arcmenu2）由调用方展开和监听
 */
public class HandlerPopWindow extends BasePopWindow {

    public HandlerPopWindow(Activity activity) {
        super(activity);
        this.setWidth(mWidth);
        this.setHeight(mHight);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_handler;
    }

    @Override
    public Object getUiScreen() {
        return conentView;
    }

    @Override
    public void prepareHeaderView() {
    }

    @Override
    public void prepareContentView() {
    }

    @Override
    public void prepareFooterView() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void init() {
    }
}
