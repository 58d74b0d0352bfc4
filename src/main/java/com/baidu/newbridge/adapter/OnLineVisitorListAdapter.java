/*
 * Shows online visitors from the adapter's own synchronized list of copies. The constructor seeds
 * it from VisitorLogic2's visitorList, and later setVisitors calls replace it. Count and items
 * come from visitors rather than the inherited items list, while getItemId still returns the
 * position. Each row renders the visitor's online-visitor entity in a reused
 * OnLineVisitorItemView.
 */
package com.baidu.newbridge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.logic.VisitorLogic2;
import com.baidu.newbridge.view.component.OnLineVisitorItemView;
import com.baidu.newbridge.view.swipemenulistview.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OnLineVisitorListAdapter extends BaseBeanAdapter
    implements
      PinnedHeaderListView.PinnedHeaderAdapter {

  /**
   * A synchronized list makes each single call such as add or clear atomic. The clear-then-fill
   * sequence in setVisitors is still separate steps.
   */
  public List<Visitor> visitors = Collections.synchronizedList(new ArrayList<Visitor>());

  /**
   * 构造函数. Starts from the visitors VisitorLogic2 already holds.
   */
  public OnLineVisitorListAdapter(Context context) {
    super();
    this.context = context;
    setVisitors(VisitorLogic2.getInstance().visitorList);
  }

  /**
   * 设置访客，保存的是每个访客的副本
   */
  public void setVisitors(List<Visitor> list) {
    // The list passed in must not be null. Null entries are skipped, so later visitors move up to
    // fill the gap in positions.
    visitors.clear();
    for (Visitor e : list) {
      if (null != e) {
        visitors.add(Visitor.getCopy(e));
      }
    }

    // Sent once after the whole refill so the list view reads the new count and rows together.
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return visitors.size();
  }

  @Override
  public Object getItem(int position) {
    return visitors.get(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      // Only OnLineVisitorItemView rows are created here, which lets a recycled view be cast
      // below.
      convertView = new OnLineVisitorItemView(context);
    }
    ((OnLineVisitorItemView) convertView).updateUI(visitors.get(position).getOnLineVisitorEnty());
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
