/*
 * Lists CsrEntity names as a single choice: the row at selectedIndex shows its select icon and
 * every other row hides it. Callers change the choice with setSelectedIndex and read it back with
 * getSelectedId. The pinned-header methods do nothing and report state 0.
 */
package com.baidu.newbridge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.entity.CsrEntity;
import com.baidu.newbridge.view.swipemenulistview.PinnedHeaderListView.PinnedHeaderAdapter;

import java.util.List;

public class CsrAdapter extends BaseAdapter implements PinnedHeaderAdapter {

	List<CsrEntity> csrs;
	LayoutInflater inflater;
	/**
	 * Starts at 0, so the first entry counts as selected until setSelectedIndex is called.
	 */
	int selectedIndex;

	public CsrAdapter(LayoutInflater inflater, List<CsrEntity> csrs) {
		this.csrs = csrs;
		this.inflater = inflater;
		selectedIndex = 0;
	}

	/**
	 * Returns "" when the list is null or the index is past its end, for example an empty list
	 * with index 0.
	 */
	public String getSelectedId() {
		if (csrs != null && selectedIndex < csrs.size()) {
			return csrs.get(selectedIndex).getId();
		}
		return "";
	}

	/**
	 * Does not notify the list, so the icons change only when the rows are next rebound, for
	 * example after notifyDataSetChanged.
	 */
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	@Override
	public int getCount() {
		return csrs.size();
	}

	@Override
	public Object getItem(int position) {
		return csrs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CsrViewHolder holder;
		// 如果convertView为空，则新建convertView
		if (convertView == null) {
			// Inflates a new row and caches its two child views in a holder stored as the tag, so
			// recycled rows skip findViewById.
			convertView = inflater.inflate(R.layout.listitem_csr, parent, false);
			holder = new CsrViewHolder();

			holder.nameView = (TextView) convertView.findViewById(R.id.csr_name);
			holder.selectView = (ImageView) convertView.findViewById(R.id.csr_select);

			holder.nameView.setText(csrs.get(position).name);
			holder.selectView.setVisibility(View.INVISIBLE);

			// 设置convertView的tag为holder
			convertView.setTag(holder);
		} else {
			holder = (CsrViewHolder) convertView.getTag();
		}
		holder.nameView.setText(csrs.get(position).name);
		// Both branches set visibility because a recycled row may still carry the icon state of
		// the row it showed before.
		if (selectedIndex == position) {
			holder.selectView.setVisibility(View.VISIBLE);
		} else {
			holder.selectView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	private class CsrViewHolder {
		TextView nameView;
		ImageView selectView;
	}

	@Override
	public int getPinnedHeaderState(int position) {
		return 0;
	}

	@Override
	public void configureHeader(View header, int position) {

	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {

	}

}
