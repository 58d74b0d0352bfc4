/*
 * Shows blocked-id entries in a pinned-header list. setBlockedIds replaces the adapter's list from
 * an array and notifies the view. getView renders each entry through a reused or new
 * MarkedVisitorView. The header callbacks are empty and the header state is 0 for every position.
 */
package com.baidu.newbridge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.newbridge.requests.GetBlockedIdListRequest.GetBlockedIdListResponse;
import com.baidu.newbridge.view.component.MarkedVisitorView;
import com.baidu.newbridge.view.swipemenulistview.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

public class BlockedIdListAdapter extends BaseAdapter
    implements
      PinnedHeaderListView.PinnedHeaderAdapter {

  private static final String TAG = MarkedVisitorAdapter.class.getSimpleName();

  private Context context;
  /**
   * Starts empty and is refilled only by setBlockedIds, so nothing shows before the first non-null
   * array.
   */
  private List<GetBlockedIdListResponse.GetBlockedIdList.BlockedId> blockedIds =
      new ArrayList<GetBlockedIdListResponse.GetBlockedIdList.BlockedId>();

  /**
   * 构造函数
   * 
   * @param context 上下文
   */
  public BlockedIdListAdapter(Context context) {
    this.context = context;
  }

  /**
   * 根据位置获取屏蔽id
   * 
   * @param position 位置
   * @return 屏蔽id
   */
  public GetBlockedIdListResponse.GetBlockedIdList.BlockedId getBlockedId(int position) {
    // Position must lie in 0..getCount()-1. getItem and getView both depend on this lookup.
    return blockedIds.get(position);
  }

  /**
   * 设置屏蔽id
   * 
   * @param ls 屏蔽id数组
   */
  public void setBlockedIds(GetBlockedIdListResponse.GetBlockedIdList.BlockedId[] ls) {
    // A null array leaves the current rows and skips notification. An empty array clears them and
    // notifies.
    if (ls != null) {
      blockedIds.clear();
      for (GetBlockedIdListResponse.GetBlockedIdList.BlockedId blockedId : ls) {
        blockedIds.add(blockedId);
      }
      // Notifying after the loop makes the list view redraw once from the complete new contents.
      notifyDataSetChanged();
    }
  }

  @Override
  public void configureHeader(final View header, final int position) {
  }

  @Override
  public void configurePinnedHeader(final View header, final int position, final int alpha) {
  }

  @Override
  public int getCount() {
    if (blockedIds != null) {
      return blockedIds.size();
    } else {
      return 0;
    }
  }

  @Override
  public Object getItem(int position) {
    return getBlockedId(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so ids shift whenever the data is replaced.
    return position;
  }

  @Override
  public int getPinnedHeaderState(final int position) {
    return 0;
  }

  @Override
  public View getView(final int position, View convertView, final ViewGroup parent) {
    if (convertView == null) {
      // Every row view this adapter creates is a MarkedVisitorView, which is what makes the cast
      // of a recycled view below hold.
      convertView = new MarkedVisitorView(context);
    }

    MarkedVisitorView mvv = (MarkedVisitorView) convertView;
    mvv.update(getBlockedId(position));

    return convertView;
  }
}
