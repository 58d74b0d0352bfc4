package com.baidu.newbridge.view.component;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.newbridge.client.bean.BaseListItemBean;

/**
 * A list row that inflates getLayoutId() into itself; initUI() then finds its views, among them
 * the place, time and content texts that updateUI fills.
 */
public abstract class BaseListItemView extends LinearLayout {

    public TextView tvLocale;
    public TextView tvTime;
    public TextView tvContent;

    public BaseListItemView(Context context) {
        super(context);
        inflate(context, getLayoutId(), this);
        initUI();
    }

    public abstract int getLayoutId();

    public abstract Object getUiScreen();

    public abstract void initUI();

    public abstract void updateUI(BaseListItemBean bean);
}
