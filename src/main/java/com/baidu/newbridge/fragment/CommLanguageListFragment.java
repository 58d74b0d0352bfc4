/*
 * Shows one team member's common phrases as an expandable tree and sends a tapped phrase into the
 * chat. onLazyInit inflates the layout, registers with the event bus and asks CommLanguageLogic to
 * load the list for the org id and page index from the arguments. onEventMainThread filters
 * results by page index, fills nodes and calls buildTree. buildTree links entries by parent id
 * under a synthetic root and hands them to CommLanguageTreeAdapter. A click toggles a row and, if
 * the entry has content, fills the chat input and sends it.
 */
package com.baidu.newbridge.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.ChatActivity;
import com.baidu.newbridge.adapter.CommLanguageTreeAdapter;
import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.client.event.CommLanguageEvent;
import com.baidu.newbridge.entity.CommLanguageEntity;
import com.baidu.newbridge.entity.CommLanguageNodeEnty;
import com.baidu.newbridge.logic.CommLanguageLogic;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.utils.KeyboardUtils;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommLanguageListFragment extends LazyLoadFragment implements AdapterView.OnItemClickListener, CommLanguageEvent.CommLanguageEventEngine {

    private SwipeMenuListView listView;
    private LinearLayout loadingView;
    private LinearLayout emptyView;
    private CommLanguageTreeAdapter adapter;
    /**
     * Flat list from the latest event; buildTree removes entries as it places them at the first
     * two levels.
     */
    private List<CommLanguageNodeEnty> nodes;
    /**
     * Position of this fragment in the team pager; events whose getFromNative differs belong to
     * another page and are ignored.
     */
    private int pageIndex;

    /**
     * Removes by position from the end, so the indices must be ascending: for [1, 3] it removes 3,
     * then 1, and position 1 is still valid. The int cast selects remove(int index) rather than
     * remove(Object).
     */
    private void removeNodes(ArrayList<Integer> indexs) {
        for (int i = indexs.size() - 1; i >= 0; i--) {
            nodes.remove((int) indexs.get(i));
        }
    }

    private void hideLoading() {
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void buildTree() {
        CommLanguageNodeEnty root = new CommLanguageNodeEnty(new CommLanguageEntity("0", "0", "0", "2", "根目录", "1", "-1", "0", ""));
        // The root and the top-level entries always show, so the rows stay listed when a group
        // toggles, before and after the root is removed.
        root.isroot = true;
        ArrayList<CommLanguageNodeEnty> rootNodes = new ArrayList<>();
        ArrayList<Integer> rootIndexs = new ArrayList<>();
        // Top-level entries (parent id "0") are copied into new nodes under the synthetic root.
        // Their positions are only collected here and removed after the loop, so indices stay
        // valid while iterating.
        for (int i = 0; i < nodes.size(); i++) {
            CommLanguageNodeEnty nodeInfo = nodes.get(i);
            CommLanguageEntity entity = nodeInfo.getCommLanguageEntity();
            if (entity.getParentId().equals("0")) {
                CommLanguageEntity rootEntity = new CommLanguageEntity(entity.getId(), entity.getUserId(), entity.getSubUserId(), entity.getType(), entity.getTitle(), entity.getApped(), entity.getSortNumber(), entity.getParentId(), entity.getPoorContent());
                CommLanguageNodeEnty root1 = new CommLanguageNodeEnty(rootEntity);
                rootIndexs.add(i);
                root1.setParent(root);
                root1.isroot = true;
                // An entry is marked first, and so expanded later, when it has type "2" and is
                // either the first entry or follows an entry of type "1" in the list. Example:
                // with top-level types 1, 2, 2, only the second entry is marked.
                if (i == 0) {
                    root1.setIsfirst((root1.getCommLanguageEntity().getType()).equals("2") ? true : false);
                } else {
                    boolean isfirst = nodes.get(i - 1).getCommLanguageEntity().getType().equals("1") && entity.getParentId().equals("0") ? true : false;
                    boolean isfirst2 = isfirst && root1.getCommLanguageEntity().getType().equals("2") ? true : false;
                    root1.setIsfirst(isfirst2);
                }
                rootNodes.add(root1);
                root.add(root1);
            }
        }
        removeNodes(rootIndexs);
        rootIndexs.clear();
        ArrayList<CommLanguageNodeEnty> nodes2 = new ArrayList<>();
        // Second level: each remaining entry whose parent id matches a top-level id is attached.
        // Positions are gathered per parent rather than in list order, so they are sorted before
        // removeNodes.
        for (int j = 0; j < rootNodes.size(); j++) {
            for (int i = 0; i < nodes.size(); i++) {
                CommLanguageNodeEnty childNode = nodes.get(i);
                CommLanguageNodeEnty rootNode = rootNodes.get(j);
                if (childNode.getCommLanguageEntity().getParentId().equals(rootNode.getCommLanguageEntity().getId())) {
                    childNode.setParent(rootNode);
                    rootNode.add(childNode);
                    rootIndexs.add(i);
                    nodes2.add(childNode);
                }
            }
        }
        Collections.sort(rootIndexs);
        removeNodes(rootIndexs);
        // Third level: entries whose parent is a second-level node are attached but not removed
        // from nodes; entries nested deeper than this are not linked.
        for (int j = 0; j < nodes2.size(); j++) {
            for (int i = 0; i < nodes.size(); i++) {
                CommLanguageNodeEnty childNode = nodes.get(i);
                CommLanguageNodeEnty rootNode = nodes2.get(j);
                if (childNode.getCommLanguageEntity().getParentId().equals(rootNode.getCommLanguageEntity().getId())) {
                    childNode.setParent(rootNode);
                    rootNode.add(childNode);
                }
            }
        }
        adapter = new CommLanguageTreeAdapter(getContext(), root);
        adapter.setExpandIcons(R.drawable.commom_langea_team_down, R.drawable.commom_langea_team_up);
        adapter.expandToLevel(1);
        listView.setAdapter(adapter);
        // The offset of one accounts for the synthetic root, which still sits at adapter position
        // 0 until it is removed below.
        // Walks from the last entry back so that expanding one entry never shifts the earlier ones.
        for (int i = root.getChildren().size() - 1; i >= 0; i--) {
            if (root.getChildren().get(i).isIsfirst()) {
                adapter.toggleExpanded(i + 1);
            }
        }
        // Drops the synthetic root from both adapter lists, so the top-level entries become the
        // first rows.
        adapter.visibleNodes.remove(0);
        adapter.allNodes.remove(0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLazyDestroyView() {
        super.onLazyDestroyView();
    }

    @Override
    protected void onLazyInit(Bundle savedInstanceState) {
        super.onLazyInit(savedInstanceState);
        setContentLayout(R.layout.fragment_cmmlanguage_team_item);
        // These argument keys are set by the team pager's getFragmentForPage; without arguments
        // this call throws.
        pageIndex = getArguments().getInt("intent_int_index");
        String orgId = getArguments().getString("intent_string_id");
        loadingView = (LinearLayout) findView(R.id.baidu_progressbar_comlanguage);
        emptyView = (LinearLayout) findView(R.id.baidu_progressbar_commlanguage);
        listView = (SwipeMenuListView) findView(R.id.data_list);
        listView.setOnItemClickListener(this);
        nodes = new ArrayList<CommLanguageNodeEnty>();
        nodes.clear();
        // 注册事件处理
        EventBus.getDefault().register(this);
        try {
            CommLanguageLogic.getInstance().loadLanguageList(orgId, pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onLazyInit, but is tied to the fragment's lifetime
        // rather than to its view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEventMainThread(CommLanguageEvent.CommListEvent event) {
        // nodes stays null until onLazyInit runs, so events that arrive earlier are dropped.
        if (nodes != null) {
            nodes.clear();
        } else {
            return;
        }
        if (event == null || event.getFromNative() != pageIndex) {
            return;
        }
        // On success, a nonzero status or missing items shows the empty view plus a toast of the
        // status info when there is any. A failed event or an empty item list falls through and
        // shows only the empty view.
        if (event.isSuccess()) {
            hideLoading();
            if (event.getStatus() != 0) {
                emptyView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(event.getStatusInfo())) {
                    return;
                }
                Toast.makeText(getContext(), event.getStatusInfo(), Toast.LENGTH_SHORT).show();
                return;
            }
            if (event.getItems() == null) {
                emptyView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(event.getStatusInfo())) {
                    return;
                }
                Toast.makeText(getContext(), event.getStatusInfo(), Toast.LENGTH_SHORT).show();
                return;
            }
            for (CommLanguageNodeEnty commLanguageEntity : event.getItems()) {
                nodes.add(commLanguageEntity);
            }
            if (nodes.size() != 0) {
                buildTree();
                return;
            }
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every tap toggles the row; only entries with non-empty content go on to fill the chat
        // input and be sent.
        adapter.toggleExpanded(position);
        adapter.notifyDataSetChanged();
        CommLanguageNodeEnty mydata = (CommLanguageNodeEnty) adapter.getItem(position);
        if (TextUtils.isEmpty(mydata.getCommLanguageEntity().getPoorContent())) {
            return;
        }
        // The cast requires the host activity to be ChatActivity.
        ChatActivity activity = ((ChatActivity) getActivity());
        String content = mydata.getCommLanguageEntity().getPoorContent();
        activity.getInputView().getmChatInputET().setText(content);
        KeyboardUtils.hideKeyboard(getActivity());
        MessageSender.getInstance().sendMessageWithString(20754, content);
    }
}
