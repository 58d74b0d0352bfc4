/*
 * Read-only detail list. An ArrayAdapter over the caller's list of detail beans draws each entry
 * in a reused or new OnVisitorDetailItemView, and every row is disabled so none can be clicked or
 * selected.
 */
package com.baidu.newbridge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.baidu.newbridge.client.bean.BaseMsgDetailListItemBean;
import com.baidu.newbridge.view.component.OnVisitorDetailItemView;

import java.util.List;

public class VisitorDetailListAdapter extends ArrayAdapter<BaseMsgDetailListItemBean> {

  /**
   * 构造函数
   */
  public VisitorDetailListAdapter(Context context, List<BaseMsgDetailListItemBean> items) {
    // Resource id 0 is passed because getView builds its own row views instead of inflating a
    // layout.
    super(context, 0, items);
  }

  @Override
  public boolean areAllItemsEnabled() {
    // Returning false makes the list view ask isEnabled for each row, and that returns false for
    // every row.
    return false;
  }

  @Override
  public View getView(int position, View v, ViewGroup parent) {
    if (v == null) {
      v = new OnVisitorDetailItemView(this.getContext());
    }
    ((OnVisitorDetailItemView) v).updateUI(getItem(position));
    return v;
  }

  @Override
  public boolean isEnabled(int position) {
    return false;
  }

}
