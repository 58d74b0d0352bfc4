/*
 * Renders online visitors straight from the visitors list held by the VisitorLogic singleton,
 * without a copy. Count, items and rows all read that list at call time, so the adapter keeps no
 * visitor data of its own. Rows are drawn by a reused or new OnLineVisitorItemView.
 */
package com.baidu.newbridge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.newbridge.logic.VisitorLogic;
import com.baidu.newbridge.view.component.OnLineVisitorItemView;
import com.baidu.newbridge.view.swipemenulistview.PinnedHeaderListView;

public class OnLineVisitorLogicAdapter extends BaseBeanAdapter
    implements
      PinnedHeaderListView.PinnedHeaderAdapter {

  /**
   * 构造函数
   */
  public OnLineVisitorLogicAdapter(Context context) {
    super();
    this.context = context;
    // Notifies once at construction. Later changes to the shared list show only after someone
    // calls notifyDataSetChanged.
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // Read live on every call, so the shared list must not shrink between this count and the
    // getView calls that follow it.
    return VisitorLogic.getInstance().visitors.size();
  }

  @Override
  public Object getItem(int position) {
    return VisitorLogic.getInstance().visitors.get(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      // Only OnLineVisitorItemView rows are created, which keeps the cast below valid.
      convertView = new OnLineVisitorItemView(context);
    }
    ((OnLineVisitorItemView) convertView)
        .updateUI(VisitorLogic.getInstance().visitors.get(position).getOnLineVisitorEnty());
    return convertView;
  }

  @Override
  public void configureHeader(View header, int position) {

  }

  @Override
  public void configurePinnedHeader(View header, int position, int alpha) {

  }

  @Override
  public int getPinnedHeaderState(int position) {
    return 0;
  }

}
