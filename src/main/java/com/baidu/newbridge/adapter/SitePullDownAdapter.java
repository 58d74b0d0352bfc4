/*
 * ArrayAdapter over SiteEntity items for a pull-down, drawing each with a
 * StaticsPopPullDownItemView built in code, hence resource id 0. Recycled views are rebound
 * through updateUISiteEntity.
 */
package com.baidu.newbridge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.baidu.newbridge.entity.SiteEntity;
import com.baidu.newbridge.view.component.StaticsPopPullDownItemView;

import java.util.List;

public class SitePullDownAdapter extends ArrayAdapter<SiteEntity> {

    public SitePullDownAdapter(Context context, List<SiteEntity> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new StaticsPopPullDownItemView(getContext());
        }
        StaticsPopPullDownItemView view = (StaticsPopPullDownItemView) convertView;
        view.updateUISiteEntity(getItem(position));
        return convertView;
    }

}
