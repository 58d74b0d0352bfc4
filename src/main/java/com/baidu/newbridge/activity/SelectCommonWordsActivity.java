/*
 * Lists the user's common words and the teams that hold them as an expandable tree, and lets the
 * user expand teams and create, edit or delete entries. Loading starts in prepareContentView
 * through setLoadingState(false), which asks CommLanguageLogic for the list. The result comes back
 * as a CommListEvent over EventBus, is copied into commonWords and turned into a tree by
 * setupAdapter. A message with what 20753, delivered through MessageSender to the handler, shows
 * the progress view and requests the list again. Deletions go through ManageCommonWordsTeamRequest
 * and, on success, remove the node from the adapter directly rather than reloading.
 */
package com.baidu.newbridge.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.newbridge.R;
import com.baidu.newbridge.adapter.CommLanguageTreeAdapter;
import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.client.event.CommLanguageEvent;
import com.baidu.newbridge.entity.CommLanguageNodeEnty;
import com.baidu.newbridge.logic.CommLanguageLogic;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.requests.ManageCommonWordsTeamRequest;
import com.baidu.newbridge.requests.ManageCommonWordsTeamRequest.ManageCommonWordsTeamResponse;
import com.baidu.newbridge.utils.DensityUtil2;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.StatisticsUtil;
import com.baidu.newbridge.view.CustomAlertDialog;
import com.baidu.newbridge.view.LongClickDialog;
import com.baidu.newbridge.view.component.TitleLayout;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenu;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuItem;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuListView;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements row click and long click for the list, and CommLanguageEventEngine so that EventBus
 * can deliver list results to onEventMainThread.
 */
public class SelectCommonWordsActivity extends BaseFragActivity
        implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, CommLanguageEvent.CommLanguageEventEngine {
    private TitleLayout titleLayout;
    private SwipeMenuListView listView;
    private LinearLayout progressLayout;
    /**
     * Holds the items of the latest list event; it is cleared on every event and read only by
     * setupAdapter to build the tree.
     */
    private List<CommLanguageNodeEnty> commonWords;
    /**
     * Shown whenever there is nothing to list: an empty result, a failed load with no rows on
     * screen, or the last node deleted.
     */
    private LinearLayout emptyLayout;
    private View createWordButton;
    private View createTeamButton;
    /**
     * Made visible when a load fails while no rows are shown, or when setLoadingState is called
     * with true.
     */
    private RelativeLayout subtitleHint;
    /**
     * Null until the first non-empty list arrives and rebuilt by setupAdapter on each such event;
     * row and menu handlers use it directly because rows only exist once it has been set.
     */
    private CommLanguageTreeAdapter adapter;


    /**
     * Hides the view only when it is currently VISIBLE; a null layout, before prepareContentView
     * has bound it, is skipped.
     */
    private void hideProgress() {
        if (progressLayout != null) {
            if (progressLayout.getVisibility() == View.VISIBLE) {
                progressLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks for confirmation, then sends a delete request for the team id; the dialog warns that
     * the team's words and sub-teams are deleted with it. On a successful response the node is
     * removed from the adapter locally and the list and empty views are swapped depending on
     * whether anything remains. On failure the server's status text is toasted, or a fixed failure
     * message when that text is empty.
     */
    private void deleteTeam(final String id) {
        Dialog dialog = new CustomAlertDialog.Builder(context).setMessage(
                "删除分组会将组内的常用语和子分组同时删除，确认删除该分组吗？").setPositiveButton(
                "確定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // The progress dialog stays up for the whole request and is dismissed
                        // first in the callback, whatever the outcome.
                        final ProgressDialog pdialog = ProgressDialog.show(getTopActivity(),
                                "", "正在处理...");
                        ManageCommonWordsTeamRequest request = new ManageCommonWordsTeamRequest();
                        request.deleteAction(id);
                        request.startRequest(new IResponseListener() {
                            @Override
                            public void onRequestComplete(BaseResponse response) {
                                Toast showToast;
                                if (pdialog != null) {
                                    pdialog.dismiss();
                                }
                                // Any response that is not a ManageCommonWordsTeamResponse falls
                                // through to the generic failure toast at the end.
                                if (response instanceof ManageCommonWordsTeamResponse) {
                                    ManageCommonWordsTeamResponse _response = (ManageCommonWordsTeamResponse) response;
                                    if (_response.isSuccess()) {
                                        LogUtil.i("SelectCommonWordsActivity", "删除常用语组成功");
                                        showToast = Toast.makeText(
                                                SelectCommonWordsActivity.this, "删除组成功",
                                                Toast.LENGTH_SHORT);
                                        showToast.show();
                                        // Updates the tree in place instead of reloading the whole
                                        // list through CommLanguageLogic.
                                        adapter.removeNode(id);
                                        // If the removed team was the last row, the empty view
                                        // takes the list's place.
                                        if (adapter.isEmpty()) {
                                            listView.setVisibility(View.GONE);
                                            emptyLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            listView.setVisibility(View.VISIBLE);
                                            emptyLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // A failed response with status text shows that text for
                                        // the long duration; without text a short fixed message is
                                        // shown.
                                        if (!TextUtils.isEmpty(response.getStatusInfo())) {
                                            showToast = Toast.makeText(
                                                    SelectCommonWordsActivity.this,
                                                    response.getStatusInfo(), Toast.LENGTH_LONG);
                                            showToast.show();
                                        } else {
                                            showToast = Toast.makeText(
                                                    SelectCommonWordsActivity.this, "删除组失败",
                                                    Toast.LENGTH_SHORT);
                                            showToast.show();
                                        }
                                    }
                                } else {
                                    showToast = Toast.makeText(SelectCommonWordsActivity.this,
                                            "删除组失败", Toast.LENGTH_SHORT);
                                    showToast.show();
                                }
                            }
                        });
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setCancelable(false).create();
        // If the dialog cannot be shown, the exception is only printed and no delete request is
        // ever sent.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attached to the title bar's left area in prepareHeaderView.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    // 收到更新通知后重新加载常用语
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 20753 triggers a reload; every other code is ignored. The reload
            // uses the same arguments as the initial load in setLoadingState, and its result
            // arrives later through onEventMainThread.
            if (msg.what == 20753) {
                showProgress();
                CommLanguageLogic.getInstance().loadLanguageList("-1", -1);
            }
        }
    };

    /**
     * With false, which is how prepareContentView calls it, it first restores the cached list in
     * CommLanguageLogic and then requests a fresh one with "-1" and -1; results arrive
     * asynchronously as events. Exceptions from either call are printed and swallowed, so the
     * views stay as they are. With true it only shows the subtitle hint and the empty view.
     */
    private void setLoadingState(boolean loading) {
        CommLanguageLogic logic = CommLanguageLogic.getInstance();
        if (loading) {
            subtitleHint.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            try {
                logic.restoreCachedLanguages();
                logic.loadLanguageList("-1", -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors hideProgress: the view is shown only if it is GONE, so a view set to INVISIBLE stays
     * invisible.
     */
    private void showProgress() {
        if (progressLayout != null) {
            if (progressLayout.getVisibility() == View.GONE) {
                progressLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same confirm, request and result handling as deleteTeam, for a single word and with its own
     * messages; it also calls ManageCommonWordsTeamRequest.deleteAction with the word's id.
     */
    private void deleteWord(final String id) {
        Dialog dialog = new CustomAlertDialog.Builder(context)
                .setMessage("确定要删除该常用语吗？")
                .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        final ProgressDialog pdialog = ProgressDialog.show(getTopActivity(), "",
                                "正在处理...");
                        ManageCommonWordsTeamRequest request = new ManageCommonWordsTeamRequest();
                        request.deleteAction(id);
                        request.startRequest(new IResponseListener() {
                            @Override
                            public void onRequestComplete(BaseResponse response) {
                                Toast showToast;
                                if (pdialog != null) {
                                    pdialog.dismiss();
                                }
                                if (response instanceof ManageCommonWordsTeamResponse) {
                                    ManageCommonWordsTeamResponse _response = (ManageCommonWordsTeamResponse) response;
                                    if (_response.isSuccess()) {
                                        LogUtil.i("SelectCommonWordsActivity", "删除常用语成功");
                                        showToast = Toast.makeText(
                                                SelectCommonWordsActivity.this, "删除常用语成功",
                                                Toast.LENGTH_SHORT);
                                        showToast.show();
                                        adapter.removeNode(id);
                                        if (adapter.isEmpty()) {
                                            listView.setVisibility(View.GONE);
                                            emptyLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            listView.setVisibility(View.VISIBLE);
                                            emptyLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Unlike deleteTeam, the server text here has every <br>,
                                        // <br/> or <br /> tag replaced by a newline before it is
                                        // toasted; for example "a<br/>b" is shown on two lines.
                                        // The match is case-sensitive, so <BR> is left as it is.
                                        if (!TextUtils.isEmpty(response.getStatusInfo())) {
                                            showToast = Toast.makeText(
                                                    SelectCommonWordsActivity.this,
                                                    response.getStatusInfo().replaceAll(
                                                            "<br\\s*/?>", "\n"), Toast.LENGTH_LONG);
                                            showToast.show();
                                        } else {
                                            showToast = Toast.makeText(
                                                    SelectCommonWordsActivity.this, "删除常用语失败",
                                                    Toast.LENGTH_SHORT);
                                            showToast.show();
                                        }
                                    }
                                } else {
                                    showToast = Toast.makeText(SelectCommonWordsActivity.this,
                                            "删除常用语失败", Toast.LENGTH_SHORT);
                                    showToast.show();
                                }
                            }
                        });
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setCancelable(false).create();
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置Adapter
     */
    private void setupAdapter() {
        // buildLanguageTree turns the flat commonWords list into one node that serves as the root
        // of the tree given to the adapter.
        CommLanguageNodeEnty nodeEnty = CommLanguageLogic.getInstance().buildLanguageTree(
                commonWords);
        adapter = new CommLanguageTreeAdapter(context, nodeEnty);
        adapter.setExpandIcons(R.drawable.commom_langea_team_up,
                R.drawable.commom_langea_team_down);
        // Expands the tree to level 1 before the list first shows it.
        adapter.expandToLevel(1);
        listView.setAdapter(adapter);
        // The swipe menu callbacks are attached together with the new adapter, and both read nodes
        // from this adapter's visibleNodes.
        listView.setOnMenuItemClickListener(menuItemClickListener);
        listView.setMenuCreator(menuCreator);
        // 去掉根节点
        adapter.visibleNodes.remove(0);
        adapter.allNodes.remove(0);
        adapter.showCount = false;
        // Required because visibleNodes and allNodes were changed directly after setAdapter,
        // without going through the adapter's own methods.
        adapter.notifyDataSetChanged();
        // Example: a tree whose only node was the root is empty after the removal, so the empty
        // view is shown in place of the list.
        if (adapter.isEmpty()) {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_commonwords;
    }

    @Override
    public Object getUiScreen() {
        // No screen object is provided for this activity.
        return null;
    }

    @Override
    protected void init() {
        commonWords = new ArrayList<>();
        commonWords.clear();
        // 注冊notify里面的handler为了更新数据
        MessageSender.getInstance().registerHandler(getApplicationContext(), handler);
        // Paired with the unregister call in onDestroy; without this registration no CommListEvent
        // reaches onEventMainThread and the list is never filled.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initevent() {
        listView.setOnItemClickListener(SelectCommonWordsActivity.this);
        listView.setOnItemLongClickListener(SelectCommonWordsActivity.this);
        // 新建常用语
        createWordButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reports a statistics event before opening the editor.
                StatisticsUtil.reportEventTwo("common_buid_words_from_set");
                Intent intent = new Intent();
                intent.setClass(SelectCommonWordsActivity.this, EditCommonWordsActivity.class);
                intent.putExtra("content", "");
                intent.putExtra("title", "");
                // A new word starts in team "0", labelled 未分组, with empty id, content and title;
                // request code 0 is shared by every editor launched from this screen.
                intent.putExtra("teamId", "0");
                intent.putExtra("teamTitle", "未分组");
                intent.putExtra("id", "");
                intent.putExtra("isChat", false);
                startActivityForResult(intent, 0);

            }
        });
        // 新建分组
        createTeamButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new team is created under team "0", labelled 根目录, with isSet true as in the
                // edit-team path.
                StatisticsUtil.reportEventTwo("common_buid_group_set");
                Intent intent = new Intent();
                intent.setClass(SelectCommonWordsActivity.this, EditCommonWordsTeamActivity.class);
                intent.putExtra("content", "");
                intent.putExtra("id", "");
                intent.putExtra("teamId", "0");
                intent.putExtra("teamTitle", "根目录");
                intent.putExtra("isSet", true);
                startActivityForResult(intent, 0);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations from init, so neither MessageSender nor EventBus delivers to
        // this activity after it is destroyed.
        MessageSender.getInstance().unregisterHandler(handler);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEventMainThread(CommLanguageEvent.CommListEvent event) {
        // commonWords is null only before init has run, so early events are dropped.
        if (commonWords == null) {
            return;
        }
        // Cleared on every event, including events filtered out below, so it only ever holds the
        // items of the latest accepted event.
        commonWords.clear();
        // 只处理从本地的请求的即fromNative为－1的数据
        if (event != null && event.getFromNative() == -1) {
            if (event.isSuccess()) {
                hideProgress();
                // A successful event with a non-zero status shows the empty view and any status
                // text only when no rows are showing, so a list that is already loaded stays on
                // screen.
                if (event.getStatus() != 0) {
                    if (adapter == null || adapter.getCount() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(event.getStatusInfo())) {
                            Toast.makeText(this, event.getStatusInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    // Example: an event with three items fills commonWords with three nodes and
                    // rebuilds the adapter; a null or empty item list shows the empty view and any
                    // status text.
                    if (event.getItems() != null && !event.getItems().isEmpty()) {
                        for (CommLanguageNodeEnty model : event.getItems()) {
                            commonWords.add(model);
                        }
                        if (commonWords.size() != 0) {
                            setupAdapter();
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(event.getStatusInfo())) {
                            Toast.makeText(this, event.getStatusInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else {
                // On failure the hint and the empty view appear only when nothing is listed; rows
                // loaded earlier stay visible.
                hideProgress();
                if (adapter == null || adapter.getCount() == 0) {
                    subtitleHint.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // Any row click toggles expansion at that position; the adapter decides what that means
        // for word rows.
        adapter.toggleExpanded(position);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View v, int position,
                                   long id) {
        // Only word rows react: a Message is built whose content is the word's id, not its text,
        // and is passed to LongClickDialog with the value 5. Team rows do nothing, but the press
        // is still consumed by returning true, so no item click follows it.
        CommLanguageNodeEnty nodeEnty = (CommLanguageNodeEnty) adapter.getItem(position);
        if (!nodeEnty.isTeam()) {
            com.baidu.newbridge.entity.Message message = new com.baidu.newbridge.entity.Message();
            message.setContent(nodeEnty.getCommLanguageEntity().getId());
            new LongClickDialog(context, message, 5)
                    .show();
        }
        return true;
    }

    @Override
    public void prepareContentView() {
        // All views are bound before the load starts at the end of this method, because
        // onEventMainThread uses progressLayout, emptyLayout and subtitleHint.
        listView = (SwipeMenuListView) findViewById(R.id.code_list);
        subtitleHint = (RelativeLayout) findViewById(R.id.layout_subtitle_hint);
        progressLayout = (LinearLayout) findViewById(R.id.baidu_progressbar_comlanguage);
        emptyLayout = (LinearLayout) findViewById(R.id.baidu_progressbar_commlanguage);
        createWordButton = findViewById(R.id.create_new_common);
        createTeamButton = findViewById(R.id.create_new_common_team);
        // 设置加载状态
        setLoadingState(false);
    }

    @Override
    public void prepareFooterView() {

    }

    @Override
    public void prepareHeaderView() {
        titleLayout = (TitleLayout) findViewById(R.id.title_bar);
        // Uses the message-details header style, with a back icon on the left that closes the
        // screen through backClickListener.
        titleLayout.init(TitleLayout.HeaderStyle.MESSAGE_DETAILS);
        titleLayout.getMsgTitleLeftImg().setVisibility(View.VISIBLE);
        titleLayout.addLeftImageTag(R.drawable.back_icon);
        titleLayout.setLeftLayoutListener(backClickListener);

    }

    // 创建SwipeMenuCreator
    private SwipeMenuListView.SwipeMenuCreator menuCreator = new SwipeMenuListView.SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu, int index) {
            // Starts from an empty menu on every call, so items never pile up across calls.
            menu.getMenuItems().clear();
            // Word rows get edit at index 0 and delete at index 1; menuItemClickListener depends
            // on this order.
            if (!adapter.visibleNodes.get(index).isTeam()) {
                // 创建“编辑”item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // Each item is 64 dp wide, converted to pixels.
                deleteItem.setWidth(DensityUtil2.dp2px(64));
                deleteItem.setTitle("编辑");
                deleteItem.setBackground(R.color.bridge_commonword_left_slip);
                menu.addMenuItem(deleteItem);
                // 创建“删除”item
                deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setWidth(DensityUtil2.dp2px(64));
                deleteItem.setTitle("删除");
                deleteItem.setBackground(R.color.bridge_red);
                menu.addMenuItem(deleteItem);
            } else {
                // The team with id "0" gets no items, so it cannot be edited or deleted by
                // swiping; other teams get edit-team at index 0 and delete-team at index 1.
                if (adapter.visibleNodes.get(index).getCommLanguageEntity().getId().equals("0")) {
                    return;
                }
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setWidth(DensityUtil2.dp2px(64));
                deleteItem.setTitle("编辑组");
                deleteItem.setBackground(R.color.bridge_commonword_left_slip);
                menu.addMenuItem(deleteItem);
                // 创建“删除组”item
                deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setWidth(DensityUtil2.dp2px(64));
                deleteItem.setTitle("删除组");
                deleteItem.setBackground(R.color.bridge_red);
                menu.addMenuItem(deleteItem);

            }
        }
    };
    // 侧滑菜单点击事件
    private SwipeMenuListView.OnMenuItemClickListener menuItemClickListener = new SwipeMenuListView.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(int itemPosition, SwipeMenu menu,
                                       int index) {
            // The node kind is read from visibleNodes by row position while the entry is taken
            // from adapter.getItem; both must refer to the same row.
            boolean isTeam = adapter.visibleNodes.get(itemPosition).isTeam();
            try {
                if (!isTeam) {
                    // The menu index picks the action according to the order in which menuCreator
                    // added the items.
                    switch (index) {
                        case 0:
                            CommLanguageNodeEnty entry = (CommLanguageNodeEnty) adapter.getItem(itemPosition);
                            // 编辑常用语
                            if (!TextUtils.isEmpty(entry.getCommLanguageEntity()
                                    .getPoorContent())) {
                                String content = entry.getCommLanguageEntity()
                                        .getPoorContent();
                                String title = entry.getCommLanguageEntity()
                                        .getTitle();
                                String id = entry.getCommLanguageEntity().getId();
                                String teamId = "0";
                                String teamTitle = "根目录";
                                // The team defaults to "0" and 根目录; a word in another team takes
                                // its parentId and the parent's title, but only when the parent
                                // node has an entity. Example: parentId "12" with a titled parent
                                // sends teamId "12" and that title.
                                if (!entry.getCommLanguageEntity().getParentId()
                                        .equals("0")) {
                                    if (entry.getParent().getCommLanguageEntity() != null) {
                                        teamId = entry.getCommLanguageEntity()
                                                .getParentId();
                                        teamTitle = entry.getParent()
                                                .getCommLanguageEntity().getTitle();
                                    }
                                }
                                Intent intent = new Intent(
                                        SelectCommonWordsActivity.this,
                                        EditCommonWordsActivity.class);
                                intent.putExtra("content", content);
                                intent.putExtra("title", title);
                                intent.putExtra("teamId", teamId);
                                intent.putExtra("teamTitle", teamTitle);
                                intent.putExtra("id", id);
                                intent.putExtra("isChat", false);
                                startActivityForResult(intent, 0);
                            }
                            break;
                        case 1:
                            CommLanguageNodeEnty entry2 = (CommLanguageNodeEnty) adapter.getItem(itemPosition);
                            // 删除常用语
                            if (!TextUtils.isEmpty(entry2.getCommLanguageEntity()
                                    .getId())) {
                                String id2 = entry2.getCommLanguageEntity().getId();
                                deleteWord(id2);
                            }
                            break;
                    }
                } else {

                    switch (index) {
                        case 0:
                            CommLanguageNodeEnty entry = (CommLanguageNodeEnty) adapter.getItem(itemPosition);
                            Intent intent = new Intent();
                            intent.setClass(SelectCommonWordsActivity.this,
                                    EditCommonWordsTeamActivity.class);
                            // For a team, its title is sent as the content and its parent's id and
                            // title as the target team; if the parent node has no entity, reading
                            // the title throws, the catch below prints the exception and the tap
                            // has no effect.
                            String content = entry.getCommLanguageEntity().getTitle();
                            String id = entry.getCommLanguageEntity().getId();
                            String teamId = entry.getCommLanguageEntity().parentId;
                            String teamTitle = entry.getParent().getCommLanguageEntity()
                                    .getTitle();
                            intent.putExtra("content", content);
                            intent.putExtra("id", id);
                            intent.putExtra("teamId", teamId);
                            intent.putExtra("teamTitle", teamTitle);
                            intent.putExtra("isSet", true);
                            startActivityForResult(intent, 0);

                            break;
                        case 1:
                            CommLanguageNodeEnty entry2 = (CommLanguageNodeEnty) adapter.getItem(itemPosition);
                            // A team without an id is never sent to deleteTeam.
                            if (!TextUtils.isEmpty(entry2.getCommLanguageEntity().getId())) {
                                String id2 = entry2.getCommLanguageEntity().getId();
                                deleteTeam(id2);
                            }

                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns false whatever action ran.
            return false;
        }
    };

}
