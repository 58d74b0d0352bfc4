/*
 * Pop-up that inflates popwindow_statics_select and exposes its list through the public listView
 * field, so the caller can fill it and listen to it.
 */
package com.baidu.newbridge.view.bridgepopwindow;

import android.app.Activity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.view.popwindow.BasePopWindow;

/**
 * 统计页选择站点的下拉框；列表的适配器和点击事件由调用方设置
 */
public class StaicsSlectPopWindow extends BasePopWindow {

    /**
     * Null until initViews runs, so callers must wait for that before setting the adapter or
     * listener.
     */
    public ListView listView;

    public StaicsSlectPopWindow(Activity activity) {
        super(activity);
        this.setWidth(mWidth);
        // The height wraps the list, so the window's size follows the number of rows.
        this.setHeight(LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_statics_select;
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
        listView = (ListView) conentView.findViewById(R.id.statics_select_list);
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void init() {
    }
}
