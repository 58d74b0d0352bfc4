/*
 * Shows the user's common-phrase groups as an expandable tree and lets them pick one group or the
 * root entry, then returns the pick to the caller. The list is filled asynchronously: init
 * registers this screen with EventBus, and onEventMainThread turns each list event into tree rows
 * through bindAdapter. Creating, editing or deleting a group leads back here. Returning from the
 * edit screen reloads the list, and a successful delete broadcasts message code 20753, which
 * refreshHandler answers with a reload. isTeamChoose, read from the launching intent, decides
 * which header view is hidden and which select mode the adapter uses.
 */
package com.baidu.newbridge.activity;

import android.content.Intent;
import android.os.Handler;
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
import com.baidu.newbridge.utils.DensityUtil2;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.StatisticsUtil;
import com.baidu.newbridge.view.LongClickDialog;
import com.baidu.newbridge.view.component.TitleLayout;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenu;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuItem;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuListView;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

import java.util.ArrayList;
import java.util.List;

public class SelectCommonWordsTeamActivity extends BaseFragActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, CommLanguageEvent.CommLanguageEventEngine {

    private SwipeMenuListView codeListView;
    /**
     * Working buffer of flat nodes from the latest list event. Each event clears it first, and
     * bindAdapter builds the tree from it.
     */
    private List<CommLanguageNodeEnty> commLanguageNodes;
    private RelativeLayout subtitleHintLayout;
    private LinearLayout commLangProgressLayout;
    private LinearLayout commLangProgressBar;
    private CommLanguageTreeAdapter adapter;
    private TitleLayout titleBar;
    private View createNewView;
    private View rootTeamView;
    private View rootCheckView;
    /**
     * Read in init and used later in prepareContentView and bindAdapter. If init has not set it,
     * both fall back to the default false.
     */
    private boolean isTeamChoose = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_commonwords_team;
    }

    @Override
    public Object getUiScreen() {
        return null;
    }

    private View.OnClickListener finishClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void init() {
        commLanguageNodes = new ArrayList<>();
        // Has no effect on a list that was just created.
        commLanguageNodes.clear();
        // Handler and EventBus registration are both undone in onDestroy. Leaving either
        // registered would keep callbacks reaching a destroyed screen.
        MessageSender.getInstance().registerHandler(getApplicationContext(), refreshHandler);
        EventBus.getDefault().register(this);
        isTeamChoose = getIntent().getBooleanExtra("isTeamChoose", false);
    }

    @Override
    protected void initevent() {
        codeListView.setOnItemClickListener(this);
        codeListView.setOnItemLongClickListener(this);
        codeListView.setMenuCreator(menuCreator);
        codeListView.setOnMenuItemClickListener(menuItemClickListener);
    }

    private Handler refreshHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Message code 20753 is the one deleteTeam broadcasts after a successful delete, so
            // the list is reloaded with the progress layout showing.
            if (msg.what == 20753) {
                showProgressBar();
                CommLanguageLogic.getInstance().loadLanguageList("-1", -2);
            }
        }

        ;
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is used both by the create-new button and by the edit swipe action. The
        // list is reloaded whatever resultCode the child screen returned.
        if (requestCode == 0) {
            CommLanguageLogic.getInstance().loadLanguageList("-1", -1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageSender.getInstance().unregisterHandler(refreshHandler);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEventMainThread(CommLanguageEvent.CommListEvent event) {
        // The buffer is cleared before the null check, so a null event still empties it. A null
        // buffer would only happen if init had not run, and then the event is ignored.
        if (commLanguageNodes != null) {
            commLanguageNodes.clear();
        } else {
            return;
        }
        if (null == event) {
            return;
        }

        // Events whose fromNative value is not -1 leave the screen untouched apart from the
        // cleared buffer.
        if (event.getFromNative() == -1) {
            if (event.isSuccess()) {
                this.hideProgressBar();
                // A non-zero status counts as a server-side failure. The existing rows stay if the
                // adapter already has some; otherwise commLangProgressBar is shown and statusInfo
                // is toasted when present.
                if (event.getStatus() != 0) {

                    if (adapter != null && adapter.getCount() != 0) {
                        return;
                    }
                    commLangProgressBar.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(event.getStatusInfo())) {
                        return;
                    }
                    Toast.makeText(this, event.getStatusInfo(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Null items are handled the same way as a non-zero status.
                if (event.getItems() == null) {
                    if (adapter != null && adapter.getCount() != 0) {
                        return;
                    }
                    commLangProgressBar.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(event.getStatusInfo())) {
                        return;
                    }
                    Toast.makeText(this, event.getStatusInfo(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The flat nodes are copied into the buffer. A non-empty result rebuilds the whole
                // adapter, while an empty one only makes commLangProgressBar visible.
                for (CommLanguageNodeEnty tem : event.getItems()) {
                    commLanguageNodes.add(tem);
                }
                if (commLanguageNodes.size() != 0) {
                    bindAdapter();
                    return;
                }
                commLangProgressBar.setVisibility(View.VISIBLE);
                return;
            }
            // The request itself failed. Current rows are kept if there are any; otherwise both
            // subtitleHintLayout and commLangProgressBar are shown.
            this.hideProgressBar();
            if (adapter != null && adapter.getCount() != 0) {
                return;
            }
            subtitleHintLayout.setVisibility(View.VISIBLE);
            commLangProgressBar.setVisibility(View.VISIBLE);
            return;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking a row in the list clears the root check mark. The root view's click does the
        // reverse, so only one of the two is marked at a time.
        adapter.setSelectedNode(position);
        rootCheckView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        CommLanguageNodeEnty node = (CommLanguageNodeEnty) adapter.getItem(position);
        // A long press opens LongClickDialog only for phrase rows, with the phrase id as message
        // content and mode 5. Team rows get nothing.
        if (!node.isTeam()) {
            com.baidu.newbridge.entity.Message msg = new com.baidu.newbridge.entity.Message();
            msg.setContent(node.getCommLanguageEntity().getId());
            new LongClickDialog(context, msg, 5).show();
        }
        // The long press is always reported as handled, so Android does not also send an item
        // click for it.
        return true;
    }

    @Override
    public void prepareContentView() {
        codeListView = (SwipeMenuListView) findViewById(R.id.code_list);
        subtitleHintLayout = (RelativeLayout) findViewById(R.id.layout_subtitle_hint);
        commLangProgressLayout = (LinearLayout) findViewById(R.id.baidu_progressbar_comlanguage);
        commLangProgressBar = (LinearLayout) findViewById(R.id.baidu_progressbar_commlanguage);
        createNewView = findViewById(R.id.create_new);
        rootTeamView = findViewById(R.id.root_team);
        rootCheckView = findViewById(R.id.root_check);

        // In team-choose mode the create-new view is hidden; otherwise the root-team view is
        // hidden. The two headers never show together.
        View hideView = isTeamChoose ? createNewView : rootTeamView;
        hideView.setVisibility(View.GONE);

        createNewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.reportEventTwo("common_click_build_group");
                Intent intent = new Intent();
                intent.setClass(SelectCommonWordsTeamActivity.this, EditCommonWordsTeamActivity.class);
                // Empty content and id with teamId "0" ask the edit screen for a new group under
                // the root. Request code 0 makes onActivityResult reload the list afterwards.
                intent.putExtra("content", "");
                intent.putExtra("id", "");
                intent.putExtra("teamId", "0");
                intent.putExtra("teamTitle", "根目录");
                intent.putExtra("isSet", false);
                startActivityForResult(intent, 0);
            }
        });
        rootTeamView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rootCheckView.setVisibility(View.VISIBLE);
                if(null != adapter){
                    // Selection -1 deselects every list row, so the root entry becomes the only
                    // choice.
                    adapter.setSelectedNode(-1);
                }
            }
        });
        // Passing false asks CommLanguageLogic to restore its cached phrases. Any exception is
        // only printed, and the screen then waits for a list event.
        setEmptyState(false);

    }

    @Override
    public void prepareFooterView() {

    }

    @Override
    public void prepareHeaderView() {
        titleBar = (TitleLayout) findViewById(R.id.title_bar);
        titleBar.init(TitleLayout.HeaderStyle.MESSAGE_DETAILS);
        titleBar.getMsgTitleLeftImg().setVisibility(View.GONE);
        titleBar.addLeftTitle("取消");
        titleBar.setLeftTitleSize(14.0F);
        titleBar.setLeftLayoutListener(finishClickListener);
        titleBar.addRightTitle("保存");
        // The listener is attached to the whole title bar, not only to the right-hand save title.
        titleBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (adapter == null) {
                    // Nothing listed, nothing picked: close, and the caller keeps its group.
                    finish();
                    return;
                }
                Intent intent = new Intent();
                // selectedId and selectedTitle come from the adapter's current selection. After a
                // root click they reflect setSelectedNode(-1).
                intent.putExtra("teamId", adapter.selectedId);
                intent.putExtra("teamTitle", adapter.selectedTitle);
                setResult(RESULT_CANCELED, intent);
                StatisticsUtil.reportEventTwo("common_choose_group");
                finish();
            }
        });
    }

    /**
     * 删除组
     */
    private void deleteTeam(String id) {
        ManageCommonWordsTeamRequest request = new ManageCommonWordsTeamRequest();
        request.deleteAction(id);
        // The callback only checks for success. A failed or differently typed response does
        // nothing, and the row stays until the next reload.
        request.startRequest(new IResponseListener() {
            @Override
            public void onRequestComplete(BaseResponse baseResponse) {
                if (baseResponse instanceof ManageCommonWordsTeamRequest.ManageCommonWordsTeamResponse) {
                    if (((ManageCommonWordsTeamRequest.ManageCommonWordsTeamResponse) baseResponse).isSuccess()) {
                        LogUtil.i("SelectCommonWordsTeamActivity", "删除常用语成功");
                        // Broadcasting 20753 reaches refreshHandler through MessageSender, which
                        // triggers the reload. Deleting does not touch the adapter directly.
                        MessageSender.getInstance().sendMessage(20753);
                    }
                }
            }
        });
    }

    /**
     * 常用短语组列表状态
     */
    private void setEmptyState(boolean selected) {
        CommLanguageLogic logic = CommLanguageLogic.getInstance();
        // true shows the hint and commLangProgressBar together. false restores cached phrases
        // instead.
        if (selected) {
            subtitleHintLayout.setVisibility(View.VISIBLE);
            commLangProgressBar.setVisibility(View.VISIBLE);
        } else {
            try {
                logic.restoreCachedLanguages();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 绑定适配器
     */
    private void bindAdapter() {
        CommLanguageNodeEnty root = CommLanguageLogic.getInstance()
                .buildLanguageTree(commLanguageNodes);
        // In team-choose mode the root node's first child is removed before the adapter is built.
        if(isTeamChoose){
            root.remove(0);
        }
        adapter = new CommLanguageTreeAdapter(
                context, root);
        // Select mode 2 is used for team choosing and 1 otherwise.
        adapter.setSelectMode(isTeamChoose ? 2 : 1);
        adapter.setExpandIcons(R.drawable.commom_langea_team_up_with_text,
                R.drawable.commom_langea_team_down_with_text);
        // The tree is expanded to level 1 before the adapter is attached, so the first rows shown
        // already include the root's children.
        adapter.expandToLevel(1);
        codeListView.setAdapter(adapter);

        // 列表中去掉第一个节点
        adapter.visibleNodes.remove(0);
        // visibleNodes and allNodes are both trimmed so they stay aligned. Only
        // notifyDataSetChanged then redraws the list without that row.
        adapter.allNodes.remove(0);
        adapter.showCount = false;
        adapter.notifyDataSetChanged();
    }

    private void showProgressBar() {
        // Both helpers change visibility only from the opposite state and are null-guarded. That
        // makes them safe to call before prepareContentView or several times in a row.
        if (commLangProgressLayout != null
                && commLangProgressLayout.getVisibility() == View.GONE) {
            commLangProgressLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (commLangProgressLayout != null
                && commLangProgressLayout.getVisibility() == View.VISIBLE) {
            commLangProgressLayout.setVisibility(View.GONE);
        }
    }

    private SwipeMenuListView.SwipeMenuCreator menuCreator = new SwipeMenuListView.SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu, int position) {
            // Menu items are cleared first because the menu object can be reused for another row.
            menu.getMenuItems().clear();

            // Only team rows get a swipe menu: edit at index 0 and delete at index 1. Phrase rows
            // get an empty menu. These indexes must match the switch in menuItemClickListener.
            if (adapter.visibleNodes.get(position).isTeam()) {
                SwipeMenuItem modifyTeamItem = new SwipeMenuItem(
                        getApplicationContext());
                modifyTeamItem.setWidth(DensityUtil2.dp2px(64));
                modifyTeamItem.setTitle("编辑组");
                modifyTeamItem.setBackground(R.color.bridge_commonword_left_slip);
                menu.addMenuItem(modifyTeamItem);

                SwipeMenuItem deleteTeamItem = new SwipeMenuItem(
                        getApplicationContext());

                deleteTeamItem.setWidth(DensityUtil2.dp2px(64));
                deleteTeamItem.setTitle("删除组");
                deleteTeamItem.setBackground(R.color.bridge_red);
                menu.addMenuItem(deleteTeamItem);
            }
        }
    };

    private SwipeMenuListView.OnMenuItemClickListener menuItemClickListener = new SwipeMenuListView.OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            // index is the item's position inside the row's swipe menu, as set up in menuCreator.
            switch (index) {
                case 0:
                    try {
                        CommLanguageNodeEnty node = (CommLanguageNodeEnty) adapter
                                .getItem(position);
                        Intent intent = new Intent();
                        intent.setClass(SelectCommonWordsTeamActivity.this,
                                EditCommonWordsTeamActivity.class);
                        String content = node.getCommLanguageEntity()
                                .getTitle();
                        String id = node.getCommLanguageEntity().getId();
                        String teamId = node.getCommLanguageEntity().parentId;
                        // The parent's title becomes teamTitle, so this needs node.getParent() to
                        // be non-null. Any exception here, including a missing parent, is caught
                        // and printed, and nothing opens.
                        String teamTitle = node.getParent()
                                .getCommLanguageEntity().getTitle();
                        intent.putExtra("content", content);
                        intent.putExtra("id", id);
                        intent.putExtra("teamId", teamId);
                        intent.putExtra("teamTitle", teamTitle);
                        intent.putExtra("isSet", false);
                        startActivityForResult(intent, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 1:
                    try {
                        CommLanguageNodeEnty node = (CommLanguageNodeEnty) adapter
                                .getItem(position);
                        // Rows with an empty id are skipped, so no delete request goes out for
                        // them.
                        if (!TextUtils.isEmpty(node.getCommLanguageEntity()
                                .getId())) {
                            deleteTeam(node.getCommLanguageEntity().getId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Returning false tells the list the click was not consumed by this listener.
            return false;
        }
    };
}
