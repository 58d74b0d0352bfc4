/*
 * Flattens a tree of common-language nodes into list rows. The constructor walks the tree
 * depth-first, so allNodes holds every node with each parent before its children, and visibleNodes
 * holds the rows currently shown. Toggling, expandToLevel and removeNode rebuild visibleNodes from
 * allNodes. childCounts keeps each node's direct-child count in step for the empty-folder arrow
 * and the count label. setSelectMode 1 or 2 strips non-team nodes, and setSelectedNode records a
 * chosen team node's id and title, defaulting to the root.
 */
package com.baidu.newbridge.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.application.ResourceHelper;
import com.baidu.newbridge.entity.CommLanguageNodeEnty;
import com.baidu.newbridge.utils.DensityUtils;
import com.baidu.newbridge.utils.SmileyManager;
import com.baidu.newbridge.view.swipemenulistview.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("ResourceAsColor")
public class CommLanguageTreeAdapter extends BaseAdapter
    implements
      PinnedHeaderListView.PinnedHeaderAdapter {

  /**
   * Pre-order list of every node. rebuildVisibleNodes depends on this order, because a node can
   * only be shown once its parent has already been met and marked.
   */
  public List<CommLanguageNodeEnty> allNodes = new ArrayList<CommLanguageNodeEnty>();
  /**
   * Rows in display order. The positions given to getView, toggleExpanded and setSelectedNode
   * index this list, not allNodes.
   */
  public List<CommLanguageNodeEnty> visibleNodes = new ArrayList<CommLanguageNodeEnty>();
  private LayoutInflater inflater;
  /**
   * -1 means no icon was set, in which case getView leaves the expand view's current image alone.
   */
  private int expandIconRes = -1;
  private int collapseIconRes = -1;
  /**
   * Direct-child count keyed by node id. It is filled in addNode and lowered when a child is
   * removed, and getView reads it to hide an empty folder's arrow and to show the count.
   */
  Map<String, Integer> childCounts = new HashMap<String, Integer>();
  public boolean showCount = false;

  /** 选择模式 */
  int selectMode = 0;
  /**
   * "0" and its title are the root defaults that setSelectedNode(-1) restores. In mode 1 the
   * matching team row shows the padding marker, and in mode 2 it shows the check.
   */
  public String selectedId = "0";
  public String selectedTitle = "根目录";

  public CommLanguageTreeAdapter(Context ctx, CommLanguageNodeEnty node) {
    inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Every node in the tree starts out visible, because addNode adds each one to visibleNodes
    // whatever its expanded flag.
    addNode(node);
  }

  private void rebuildVisibleNodes() {
    visibleNodes.clear();
    // 记录每个已显示节点是否展开
    Map<String, Boolean> visible = new HashMap<String, Boolean>();

    for (int i = 0; i < allNodes.size(); i++) {
      CommLanguageNodeEnty n = allNodes.get(i);
      String parentId = n.getCommLanguageEntity().getParentId();
      // A node is shown if it is a root, or if its parent was shown and is expanded. Example: root
      // R is expanded, its child A is collapsed, and A has a child B. R is shown, A is shown
      // because R maps to true, and B is skipped because A maps to false. A node whose parent was
      // never shown has no map entry, so whole hidden subtrees stay out.
      if ((visible.containsKey(parentId) && visible.get(parentId)) || n.isroot) {
        visibleNodes.add(n);
        visible.put(n.getCommLanguageEntity().id, n.isExpanded());
      }
    }
  }

  /**
   * 递归添加Node节点
   * 
   * @param node
   */
  private void addNode(CommLanguageNodeEnty node) {
    // Both lists get the node before its children, which produces the pre-order that
    // rebuildVisibleNodes needs.
    visibleNodes.add(node);
    allNodes.add(node);
    // Counts direct children only. For example, a node with three children, one of which has two
    // of its own, maps to 3.
    childCounts.put(node.getCommLanguageEntity().getId(), node.getChildren().size());

    // Recursion stops on isLeaf rather than on an empty child list.
    if (node.isLeaf()) {
      return;
    }

    for (int i = 0; i < node.getChildren().size(); i++) {
      addNode(node.getChildren().get(i));
    }

  }

  /**
   * 移除非小组的节点
   */
  private void removeNonTeamNodes() {
    {// 可见的里面处理第一次
      // First pass drops non-team rows from what is shown.
      Iterator<CommLanguageNodeEnty> vn = visibleNodes.iterator();
      while (vn.hasNext()) {
        if (!vn.next().isTeam()) {
          vn.remove();
        }
      }
    }

    {// 全部里面，处理父层的个数

      // Second pass removes them from allNodes and lowers their parent's count, so a folder whose
      // children were all non-team falls to 0 and getView hides its arrow. Parents with no entry
      // in childCounts are skipped.
      Iterator<CommLanguageNodeEnty> vn = allNodes.iterator();
      while (vn.hasNext()) {
        CommLanguageNodeEnty n = vn.next();
        if (!n.isTeam()) {
          String parentId = n.getCommLanguageEntity().getParentId();
          if (childCounts.get(parentId) != null) {
            childCounts.put(parentId, childCounts.get(parentId) - 1);
          }
          vn.remove();
        }
      }
    }
  }

  /**
   * 展开到指定层
   * 
   * @param level
   */
  public void expandToLevel(int level) {
    // Rebuilds the visible rows by level alone, ignoring earlier expansion. Example with level 2:
    // nodes of level 1 are marked expanded and shown, nodes of level 2 are shown collapsed, and
    // deeper ones are left out. Setting the flags keeps a later rebuildVisibleNodes consistent
    // with this view.
    visibleNodes.clear();

    for (int i = 0; i < allNodes.size(); i++) {
      CommLanguageNodeEnty n = allNodes.get(i);
      if (n.getLevel() <= level) {
        if (n.getLevel() < level) {
          n.setExpanded(true);
        } else {
          n.setExpanded(false);
        }
        visibleNodes.add(n);
      }
    }
    notifyDataSetChanged();
  }

  /**
   * 设置AdapterListview项的展开收起
   * 
   * @param expand
   * @param collapse
   */
  public void setExpandIcons(int expand, int collapse) {
    // Only stores the resource ids. They take effect on the next getView, so set them before
    // drawing or notify afterwards.
    expandIconRes = expand;
    collapseIconRes = collapse;
  }

  public void removeNode(String id) {
    for (CommLanguageNodeEnty n : allNodes) {
      // Only the first node whose id matches is removed. Its descendants stay in allNodes, but
      // their parent id never enters the visible map, so the rebuild hides them too.
      if (n.getCommLanguageEntity().getId().equals(id)) {
        String parentId = n.getCommLanguageEntity().getParentId();
        // A team node directly under "0" leaves the counts untouched. Every other removed node
        // lowers its parent's count.
        if (n.isTeam() && parentId.equals("0")) {

        } else {

          if (childCounts.get(parentId) != null) {
            childCounts.put(parentId, childCounts.get(parentId) - 1);
          }

        }
        // Removing inside the for-each is followed at once by break, so the iterator is never
        // advanced after the list changes.
        allNodes.remove(n);
        break;
      }
    }
    // The rebuild is what drops the node and its whole subtree from the shown rows.
    rebuildVisibleNodes();
    notifyDataSetChanged();
  }

  /**
   * 切换ListView项的展开或收起
   * 
   * @param position
   */
  public void toggleExpanded(int position) {
    // Position indexes visibleNodes, and only team nodes toggle. Any other row is ignored without
    // a redraw.
    CommLanguageNodeEnty n = visibleNodes.get(position);
    if (n != null && n.isTeam()) {
      n.setExpanded(!n.isExpanded());
      rebuildVisibleNodes();
      notifyDataSetChanged();
    }
  }

  /**
   * 设置选择模式，模式为1或2时移除非小组的节点
   * 
   * @param mode
   */
  public void setSelectMode(int mode) {
    this.selectMode = mode;
    // Modes 1 and 2 remove non-team nodes from both lists for good, and setting mode 0 later does
    // not bring them back. No change notice is sent here.
    if (selectMode == 1 || selectMode == 2) {
      removeNonTeamNodes();
    }

  }

  @Override
  public void configureHeader(View header, int position) {

  }

  @Override
  public void configurePinnedHeader(View header, int position, int alpha) {

  }

  public void setSelectedNode(int position) {
    // -1 resets the selection to the root defaults.
    if (position == -1) {
      selectedId = "0";
      selectedTitle = "根目录";
      notifyDataSetChanged();
      return;
    }
    // A non-team row leaves the selection as it was and sends no notification.
    CommLanguageNodeEnty n = visibleNodes.get(position);
    if (n != null && n.isTeam()) {
      selectedId = n.getCommLanguageEntity().getId();
      selectedTitle = n.getCommLanguageEntity().getTitle();
      notifyDataSetChanged();
    }
  }

  @Override
  public int getCount() {

    return visibleNodes.size();
  }

  @Override
  public Object getItem(int position) {
    return visibleNodes.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getPinnedHeaderState(final int position) {
    return 0;
  }

  /**
   * 判断数据是否为空
   */
  @Override
  public boolean isEmpty() {
    // The tree counts as non-empty as soon as any node sits directly under parent "0" other than
    // the node whose own id is "0". Expansion is ignored, so a fully collapsed tree with children
    // is not empty.
    for (CommLanguageNodeEnty n : allNodes) {
      if (n.getCommLanguageEntity().getParentId().equals("0")
          && !n.getCommLanguageEntity().getId().equals("0")) {
        return false;
      }
    }
    return true;
  }

  @SuppressLint("InflateParams")
  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    TreeItemViewHolder holder;
    // A recycled row is reused only when its tag is a TreeItemViewHolder. Otherwise a fresh row is
    // inflated without a parent and its five views are cached in a new holder.
    if (convertView == null || (convertView.getTag() == null)
        || !(convertView.getTag() instanceof TreeItemViewHolder)) {
      convertView = inflater.inflate(R.layout.comm_listview_item_tree, null);
      holder = new TreeItemViewHolder();
      holder.paddingView = (ImageView) convertView.findViewById(R.id.tvPadding);
      holder.iconView = (ImageView) convertView.findViewById(R.id.ivIcon);
      holder.textView = (TextView) convertView.findViewById(R.id.tvText);
      holder.expandView = (ImageView) convertView.findViewById(R.id.ivExEc);
      holder.countView = (TextView) convertView.findViewById(R.id.count);
      convertView.setTag(holder);
    } else {
      holder = (TreeItemViewHolder) convertView.getTag();
    }

    CommLanguageNodeEnty n = visibleNodes.get(position);
    if (n != null) {
      // A non-empty poorContent takes priority over the title and is turned into spannable text by
      // SmileyManager.
      if (TextUtils.isEmpty(n.getCommLanguageEntity().poorContent)) {
        holder.textView.setText(n.getCommLanguageEntity().title);
      } else {
        CharSequence smiledText =
            SmileyManager.getInstance().toSpannable(n.getCommLanguageEntity().poorContent);
        holder.textView.setText(smiledText);
      }
      // Non-team rows hide the arrow, marker and count, and use the leaf icon.
      if (!n.isTeam()) {// ListViewItem 是一个独立项
        holder.expandView.setVisibility(View.GONE);
        holder.paddingView.setVisibility(View.GONE);
        holder.iconView
            .setImageResource(R.drawable.commom_langea_leaf);
        holder.textView.setTextColor(ResourceHelper
            .getColor(R.color.bridge_black));
        holder.countView.setVisibility(View.GONE);

      } else {
        holder.textView.setTextColor(ResourceHelper
            .getColor(R.color.bridge_black));
        holder.expandView.setVisibility(View.VISIBLE);
        // The icons are applied only when configured. Otherwise the expand view keeps whatever
        // image it already shows.
        if (n.isExpanded()) {
          if (expandIconRes != -1) {
            holder.expandView.setImageResource(expandIconRes);

          }

        } else {
          if (collapseIconRes != -1) {
            holder.expandView.setImageResource(collapseIconRes);
          }
        }
        // 表明为空的文件夹
        if (childCounts.get(n.getCommLanguageEntity().getId()) == 0) {
          // A count of 0 marks an empty folder, whose arrow is hidden even after the icon was set
          // above.
          holder.expandView.setVisibility(View.GONE);

        }
        holder.iconView.setImageResource(R.drawable.commom_langea_team);
        if (selectMode == 1) {
          // In mode 1 the arrow itself toggles the folder. The listener captures this row's
          // position and is replaced on each bind in that mode.
          holder.expandView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
              toggleExpanded(position);
              notifyDataSetChanged();

            }
          });
        }
        // 显示子项个数
        if (showCount) {
          // The count view is made visible only when showCount is true, and is otherwise left as
          // the earlier branch set it.
          holder.countView.setVisibility(View.VISIBLE);

          holder.countView.setText("("
              + String.valueOf(childCounts.get(n.getCommLanguageEntity().getId())) + "条)");

        }
        // Mode 1 shows the padding marker only on the selected folder. Mode 2 turns the arrow into
        // a check shown only on the selected folder. Any other mode hides the marker.
        if (selectMode == 1) {

          if (!n.getCommLanguageEntity().getId().equals(selectedId)) {
            holder.paddingView.setVisibility(View.GONE);
          } else {
            holder.paddingView.setVisibility(View.VISIBLE);
          }

        } else if (selectMode == 2) {
          holder.paddingView.setVisibility(View.GONE);
          holder.expandView.setImageResource(R.drawable.common_check);
          if (!n.getCommLanguageEntity().getId().equals(selectedId)) {
            holder.expandView.setVisibility(View.GONE);

          } else {
            holder.expandView.setVisibility(View.VISIBLE);
          }
        } else {
          holder.paddingView.setVisibility(View.GONE);
        }

      }
      // 按层级设置左侧缩进
      int paddingLeft =
          DensityUtils.dpToPx(inflater.getContext(), 21) * (n.getLevel() - (selectMode == 1 ? 0 : 1));

      convertView.setPadding(paddingLeft, 3, 0, 0);

    }
    return convertView;
  }

  /**
   * Caches the five row views so a recycled row skips the findViewById lookups.
   */
  public class TreeItemViewHolder {
    ImageView paddingView;
    ImageView iconView;
    ImageView expandView;
    TextView textView;
    TextView countView;
  }

}
