/*
 * Feeds a pinned-header list with account rows. setAccounts copies an account array into the
 * adapter's own list and asks the list to redraw. getView then reuses or creates an
 * AccountItemView for each row and binds it to the account at that position. The pinned-header
 * callbacks are empty and the header state is 0 for every position, so this adapter configures no
 * header.
 */
package com.baidu.newbridge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.requests.GetAllAcountRequest.GetAllAcountResponse;
import com.baidu.newbridge.view.swipemenulistview.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

public class AccountListAdapter extends BaseAdapter
    implements
      PinnedHeaderListView.PinnedHeaderAdapter {

  private static final String TAG = MarkedVisitorAdapter.class.getSimpleName();

  private Context context;
  /**
   * Owned by the adapter and replaced in full by setAccounts. It starts empty, so getCount is 0
   * until the first non-null array arrives.
   */
  private List<GetAllAcountResponse.AllInfo.Info> accounts =
      new ArrayList<GetAllAcountResponse.AllInfo.Info>();

  /**
   * 构造函数
   * 
   * @param context 上下文
   */
  public AccountListAdapter(Context context) {
    this.context = context;
  }

  /**
   * 根据 position 获取账户
   * 
   * @param position 账户所在的位置
   * @return 账户
   */
  public GetAllAcountResponse.AllInfo.Info getAccount(int position) {
    // Position must lie in 0..getCount()-1, or the list throws IndexOutOfBoundsException. getItem
    // and getView both read through this lookup.
    return accounts.get(position);
  }

  /**
   * 设置列表数据
   * 
   * @param as 列表数据
   */
  public void setAccounts(GetAllAcountResponse.AllInfo.Info[] as) {
    // A null array keeps the previous rows and sends no change notice. An empty array instead
    // clears the list and notifies.
    if (as == null) {
      return;
    }

    accounts.clear();
    for (GetAllAcountResponse.AllInfo.Info a : as) {
      accounts.add(a);
    }

    // Must come after the refill so the list view re-queries getCount and getView against the new
    // contents.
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
    if (accounts != null) {
      return accounts.size();
    } else {
      return 0;
    }
  }

  @Override
  public Object getItem(final int position) {
    return getAccount(position);
  }

  @Override
  public long getItemId(final int position) {
    // Row ids are just positions, so an id does not follow an account across setAccounts calls.
    return position;
  }

  @Override
  public int getPinnedHeaderState(final int position) {
    return 0;
  }

  @Override
  public View getView(final int position, View convertView, final ViewGroup parent) {
    if (convertView == null) {
      // Every row this adapter creates is an AccountItemView, which is what lets a recycled view
      // be cast below without a check.
      convertView = new AccountItemView(context);
    }
    AccountItemView itemView = (AccountItemView) convertView;
    itemView.bind(getAccount(position));
    return convertView;
  }

  public static class AccountItemView extends LinearLayout {

    private TextView nameView;
    private TextView nicknameView;

    /**
     * 构造函数
     * 
     * @param context 上下文
     */
    public AccountItemView(Context context) {
      super(context);

      // Inflating with this view as root puts the layout's children under this LinearLayout, so
      // the two findViewById lookups below search its own children.
      View.inflate(context, R.layout.list_item_acount, this);
      nameView = (TextView) findViewById(R.id.name);
      nicknameView = (TextView) findViewById(R.id.nickname);
    }

    /**
     * 数据绑定
     * 
     * @param account 账户
     */
    public void bind(GetAllAcountResponse.AllInfo.Info account) {
      nameView.setText(account.userName);
      // Nicknames always carry the fixed prefix. A null nickName is shown as an empty nickname
      // after the prefix.
      nicknameView.setText("昵称：" + (account.nickName == null ? "" : account.nickName));
    }
  }
}
