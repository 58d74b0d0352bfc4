/*
 * Pop-up that inflates popwindow_msg_detail_scroll and returns its root from getUiScreen, with
 * every setup hook left empty.
 */
package com.baidu.newbridge.view.bridgepopwindow;

import android.app.Activity;
import android.view.ViewGroup.LayoutParams;

import com.baidu.newbridge.R;
import com.baidu.newbridge.view.popwindow.BasePopWindow;

/**
 * 留言详情的弹出框，内容在可滚动的布局中
 */
public class MsgDetailScrollPopwindow extends BasePopWindow {

    public MsgDetailScrollPopwindow(Activity activity) {
        super(activity);
        this.setWidth(mWidth);
        // The height wraps the inflated content, unlike the fixed mHight that the handler pop-up
        // uses.
        this.setHeight(LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_msg_detail_scroll;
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
