package com.baidu.newbridge.view.component;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.newbridge.client.bean.BaseMsgDetailListItemBean;

/**
 * A detail row that inflates getLayoutId() into itself; subclasses find baseView, the text
 * updateUI fills.
 */
public abstract class BaseMsgDetailListView extends LinearLayout {

    public TextView baseView;

    public BaseMsgDetailListView(Context context) {
        super(context);
        inflate(context, getLayoutId(), this);
    }

    public abstract int getLayoutId();

    public abstract Object getUiScreen();

    public abstract void updateUI(BaseMsgDetailListItemBean bean);
}
