/*
 * ArrayAdapter that draws message-detail beans as SelectSysVoiceItemView rows built in code, so no
 * layout resource is passed (id 0). Recycled views are reused and rebound with updateUI for the
 * item at their new position.
 */
package com.baidu.newbridge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.baidu.newbridge.client.bean.BaseMsgDetailListItemBean;
import com.baidu.newbridge.view.component.SelectSysVoiceItemView;

import java.util.List;

public class SysVoiceAdapter extends ArrayAdapter<BaseMsgDetailListItemBean> {

    public SysVoiceAdapter(Context context, List<BaseMsgDetailListItemBean> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new SelectSysVoiceItemView(getContext());
        }
        SelectSysVoiceItemView view = (SelectSysVoiceItemView) convertView;
        view.updateUI(getItem(position));
        return convertView;
    }

}
