/*
 * Shows blocked-IP entries in a pinned-header list. setBlockedIps swaps the adapter's list for the
 * contents of an array and notifies the view. Each row is drawn by a reused or new
 * MarkedVisitorView updated with the entry at that position. Header configuration is empty and the
 * header state is 0 throughout.
 */
package com.baidu.newbridge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.newbridge.requests.GetBlockedIpListRequest.GetBlockedIpListResponse;
import com.baidu.newbridge.view.component.MarkedVisitorView;
import com.baidu.newbridge.view.swipemenulistview.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

public class BlockedIpListAdapter extends BaseAdapter
    implements
      PinnedHeaderListView.PinnedHeaderAdapter {

  private static final String TAG = MarkedVisitorAdapter.class.getSimpleName();

  private Context context;
  /**
   * Starts empty and changes only through setBlockedIps, so getCount stays 0 until a non-null
   * array is supplied.
   */
  private List<GetBlockedIpListResponse.GetBlockedIpList.BlockedIp> blockedIps =
      new ArrayList<GetBlockedIpListResponse.GetBlockedIpList.BlockedIp>();

  /**
   * 构造函数
   * 
   * @param context 上下文
   */
  public BlockedIpListAdapter(Context context) {
    this.context = context;
  }

  /**
   * 根据位置获得屏蔽ip
   * 
   * @param position 屏蔽所在的位置
   * @return 屏蔽ip
   */
  public GetBlockedIpListResponse.GetBlockedIpList.BlockedIp getBlockedIp(int position) {
    // Expects 0 <= position < getCount(). getItem and getView both read through this lookup.
    return blockedIps.get(position);
  }

  /**
   * 设置屏蔽ip
   * 
   * @param ls 屏蔽ip 数组
   */
  public void setBlockedIps(GetBlockedIpListResponse.GetBlockedIpList.BlockedIp[] ls) {
    // A null array returns early, keeping old rows and sending no notice. An empty array clears
    // the list.
    if (ls == null) {
      return;
    }

    blockedIps.clear();
    for (GetBlockedIpListResponse.GetBlockedIpList.BlockedIp i : ls) {
      blockedIps.add(i);
    }

    // Must run after the copy so the list view re-reads the new count and rows.
    notifyDataSetChanged();
  }

  @Override
  public void configureHeader(final View header, final int position) {

  }

  @Override
  public void configurePinnedHeader(final View header, final int position, final int alpha) {

  }

  @Override
  public int getCount() {
    if (blockedIps != null) {
      return blockedIps.size();
    } else {
      return 0;
    }
  }

  @Override
  public Object getItem(final int position) {
    return getBlockedIp(position);
  }

  @Override
  public long getItemId(final int position) {
    // Ids equal positions, so an id does not stay with an entry after setBlockedIps.
    return position;
  }

  @Override
  public int getPinnedHeaderState(final int position) {
    return 0;
  }

  @Override
  public View getView(final int position, View convertView, final ViewGroup parent) {
    if (convertView == null) {
      // Only MarkedVisitorView rows are created here, so a recycled view can be cast to it safely.
      convertView = new MarkedVisitorView(context);
    }

    MarkedVisitorView mvv = (MarkedVisitorView) convertView;
    mvv.update(getBlockedIp(position));

    return convertView;
  }
}
