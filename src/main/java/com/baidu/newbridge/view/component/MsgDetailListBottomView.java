/*
 * List row that shows a label and a value. updateUI casts the bean to MsgDetailListBottomBean, so
 * any other bean type throws a ClassCastException. The label gets a full-width colon appended, and
 * a null or empty value clears the right-hand text.
 */
package com.baidu.newbridge.view.component;

import android.content.Context;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.client.bean.BaseMsgDetailListItemBean;
import com.baidu.newbridge.client.bean.MsgDetailListBottomBean;

public class MsgDetailListBottomView extends BaseMsgDetailListView {

    private TextView leftView;

    public MsgDetailListBottomView(Context context) {
        super(context);
        leftView = (TextView) findViewById(R.id.textView1);
        // baseView is inherited from BaseMsgDetailListView.
        baseView = (TextView) findViewById(R.id.textView2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.msg_detai_lbottom_item;
    }

    @Override
    public Object getUiScreen() {
        return this;
    }

    @Override
    public void updateUI(BaseMsgDetailListItemBean baseMsgDetailListItemBean) {
        MsgDetailListBottomBean bean = (MsgDetailListBottomBean) baseMsgDetailListItemBean;
        leftView.setText(bean.getTextLeft() + "：");
        // Null and "" both clear the value. For example, a bean with left text "状态" and null text
        // shows "状态：" and an empty right side.
        if (bean.getText() == null || "".equals(bean.getText())) {
            baseView.setText("");
        } else {
            baseView.setText(bean.getText());
        }
    }
}
