/*
 * Single-choice list of Baidu map search results (PoiInfo). Each row shows a name and an address,
 * and the row at selectedIndex shows a check icon. Callers change the choice with setSelectedIndex
 * and read it with getSelectedName and getSelectedAddress.
 */
package com.baidu.newbridge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.newbridge.R;

import java.util.List;

public class PoiAdapter extends BaseAdapter {

    List<PoiInfo> pois;
    LayoutInflater inflater;
    /**
     * Starts at 0, so the first result counts as selected by default.
     */
    int selectedIndex;

    public PoiAdapter(LayoutInflater inflater, List<PoiInfo> pois) {
        this.pois = pois;
        this.inflater = inflater;
        selectedIndex = 0;
    }

    /**
     * When the selected name is exactly "[位置]", the address is returned in its place; any other
     * name is returned as is. Returns "" for a null list or an index past the end.
     */
    public String getSelectedName() {
        if (pois != null && selectedIndex < pois.size()) {
            if (pois.get(selectedIndex).name.equals("[位置]")) {
                return pois.get(selectedIndex).address;
            } else {
                return pois.get(selectedIndex).name;
            }
        }
        return "";
    }

    /**
     * No notify here, so the icon moves only when the rows are next rebound.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    /**
     * Uses the same bounds rule as getSelectedName and returns "" when nothing valid is selected.
     */
    public String getSelectedAddress() {
        if (pois != null && selectedIndex < pois.size()) {
            return pois.get(selectedIndex).address;
        }
        return "";
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public Object getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlaceViewHolder holder;
        // 如果convertView为空，则新建convertView
        if (convertView == null) {
            // New rows cache their three child views in a holder stored as the tag.
            convertView = inflater.inflate(R.layout.listitem_place, parent, false);
            holder = new PlaceViewHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.place_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.place_adress);
            holder.selectView = (ImageView) convertView.findViewById(R.id.place_select);

            holder.nameView.setText(pois.get(position).name);
            holder.addressView.setText(pois.get(position).address);
            holder.selectView.setVisibility(View.INVISIBLE);

            // 设置convertView的tag为holder
            convertView.setTag(holder);
        } else {
            holder = (PlaceViewHolder) convertView.getTag();
        }
        holder.nameView.setText(pois.get(position).name);
        holder.addressView.setText(pois.get(position).address);
        // Both branches are needed because a recycled row may still show the icon from its
        // previous position.
        if (selectedIndex == position) {
            holder.selectView.setVisibility(View.VISIBLE);
        } else {
            holder.selectView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private class PlaceViewHolder {
        TextView nameView;
        TextView addressView;
        ImageView selectView;
    }
}
