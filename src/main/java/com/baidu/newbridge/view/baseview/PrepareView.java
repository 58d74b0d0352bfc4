/*
 * Setup contract that splits preparing a screen into separate header, content and footer hooks.
 */
package com.baidu.newbridge.view.baseview;

/**
 * 界面的公共步骤：布局、根视图和头部、内容、底部的准备
 */
public interface PrepareView {

    /** 布局id，0表示不加载布局 */
    int getLayoutId();

    /** 当前界面的根视图 */
    Object getUiScreen();

    void prepareHeaderView();

    void prepareContentView();

    void prepareFooterView();
}
