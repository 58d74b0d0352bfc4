/*
 * ArrayAdapter over message-detail beans that draws each item as a MsgDetailListBottomView built
 * in code instead of from a layout resource, which is why the constructor passes 0 as the resource
 * id. Recycled views are rebound through updateUI.
 */
package com.baidu.newbridge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.baidu.newbridge.client.bean.BaseMsgDetailListItemBean;
import com.baidu.newbridge.view.component.MsgDetailListBottomView;

import java.util.List;

public class MsgDetailBottomAdapter extends ArrayAdapter<BaseMsgDetailListItemBean> {

    public MsgDetailBottomAdapter(Context context, List<BaseMsgDetailListItemBean> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new MsgDetailListBottomView(getContext());
        }
        MsgDetailListBottomView view = (MsgDetailListBottomView) convertView;
        view.updateUI(getItem(position));
        return convertView;
    }

}
