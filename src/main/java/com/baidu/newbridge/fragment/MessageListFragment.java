/*
 * Shows the visitor-message list in a pull-to-refresh list. Pages are requested through
 * CommentLogic, and results come back as MsgEvent.ItemListEvent on the EventBus main-thread
 * handlers. MessageSender delivers login-status codes to statusHandler, which toggles a hint bar
 * and calls loadData on one of those codes. The filter popup selectPopWindow holds the dispose
 * filter and page index that every request reads; it is created in init, and the pull, click and
 * event handlers use it without a null check. When offline or a request fails, cached comments are
 * loaded and passed to CommentLogic.postNotify.
 */
package com.baidu.newbridge.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.blink.entity.BlkErrorResponse;
import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.MainTabActivity;
import com.baidu.newbridge.activity.MsgDetailsActivity;
import com.baidu.newbridge.adapter.BaseBeanAdapter.AdapterType;
import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.application.ResourceHelper;
import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.client.event.MsgEvent;
import com.baidu.newbridge.entity.Authority;
import com.baidu.newbridge.entity.ItemList;
import com.baidu.newbridge.entity.MsgListItemEntity;
import com.baidu.newbridge.factory.AdapterFactory;
import com.baidu.newbridge.factory.PopWindowFactory;
import com.baidu.newbridge.logic.CommentLogic;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.utils.NetworkUtil2;
import com.baidu.newbridge.utils.PrefsUtils;
import com.baidu.newbridge.view.bridgepopwindow.MsgSelectPopWindow;
import com.baidu.newbridge.view.component.PtrListView;
import com.baidu.newbridge.view.component.TitleLayout;
import com.baidu.newbridge.view.popwindow.BasePopWindow;
import com.baidu.newbridge.view.pulltorefresh.PullToRefreshBase;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuListView;

import java.util.List;

/**
 * 消息列表Fragment
 */
@SuppressLint("HandlerLeak")
public class MessageListFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        MsgEvent.MsgEventEngine, PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * 选择popwindow
     */
    private MsgSelectPopWindow selectPopWindow;

    /**
     * 头布局
     */
    private TitleLayout titleLayout;

    /**
     * 进度条
     */
    private LinearLayout msgProgressBar;

    /**
     * 显示没有访客留言文本
     */
    private LinearLayout noDataLayout;

    /**
     * 没有访客留言背景
     */
    private ImageView layoutnodatabackgroup;

    /**
     * 登陆状态
     */
    private TextView text;

    /**
     * 标记是否显示网络不可用的状态
     */
    private boolean showingNetError;

    /**
     * 登陆状态状态布局
     */
    public RelativeLayout landingHintLayout;

    /**
     * 显示登陆状态的文本控件标记
     */
    public TextView landingHintText;

    /**
     * Handler，根据消息改变网络状态提示
     */
    private Handler statusHandler = new Handler() {

        // Switches on msg.what from messages MessageSender delivers once onViewCreated registers
        // this handler; codes other than the three cases are ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -16777201:
                    relativeCheckNet.setVisibility(View.VISIBLE);
                    text.setText("\u6b63\u5728\u5c1d\u8bd5\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e");
                    break;
                // Sets the hint text, starts the fetch, then hides the bar 700 ms later with a
                // runnable posted on this same handler, so the text stays visible for that long.
                case -16777215:
                    text.setText("\u767b\u9646\u6210\u529f...");
                    loadData();
                    postDelayed(new Runnable() {
                        public void run() {
                            relativeCheckNet.setVisibility(View.GONE);
                        }
                    }, 700);
                    break;
                case -16777214:
                    relativeCheckNet.setVisibility(View.VISIBLE);
                    // The text changes only for a BlkErrorResponse payload, which has its error
                    // description appended; with any other payload the bar is shown with whatever
                    // text it already had.
                    if (msg.obj instanceof BlkErrorResponse) {
                        BlkErrorResponse bre = (BlkErrorResponse) msg.obj;
                        text.setText("\u767b\u9646\u5931\u8d25..." + bre.getErrorDesc());
                    }
                    break;

                default:
                    break;

            }
        }
    };

    /**
     * 加载本地网络数据
     * 
     * @param type 类型
     */
    private void loadLocalComments(int type) {
        // Loads cached items synchronously on the calling thread for the given dispose filter (-1
        // from loadData), then sends the stored COMMENT_COUNT, or 0 if it was never stored, as
        // message 73.
        List<MsgListItemEntity> items = CommentLogic.getInstance().syncLoadLocalData(type);
        CommentLogic.getInstance().postNotify(items);
        int count = PrefsUtils.getInt("COMMENT_COUNT", 0);
        MessageSender.getInstance().sendMessageWithArg(73, count);
    }

    /**
     * 处理请求得到的list
     * 
     * @param event MsgEvent.ItemListEvent
     */
    private void showItemList(final MsgEvent.ItemListEvent event) {

        // Index 0 is the first page, so a new adapter replaces the old one. Any other index
        // replaces, rather than appends to, the existing adapter's items, so that branch needs
        // mAdapter from an earlier first-page event.
        if (selectPopWindow.getIndex() == 0) {
            mAdapter = AdapterFactory.createAdapter(context, event.getItems(), AdapterType.MSG_LIST_ADAPTER);
            mListView.setAdapter(mAdapter);
            mPtrListView.setEnabled(false);
        }
        else {
            mAdapter.items.clear();
            mAdapter.items.addAll(event.getItems());
            mAdapter.notifyDataSetChanged();
        }
        // Pull-up loading stays on while the event reports more pages or came from local cache;
        // otherwise only pull-down is allowed.
        if (event.isMore() || event.isLocal()) {
            mPtrListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        else {
            mPtrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // For example, a first page with zero items leaves getCount() at 0 and shows the
        // empty-state layout.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        }
        else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 根据网络状态重新加载数据
     */
    private void refreshNetStatus() {
        // 检查网络状态
        if (!NetworkUtil2.isNetworkAvailable()) {
            // After 1000 ms it posts a failed ItemListEvent with null items and netError set;
            // onEventMainThread(ItemListEvent) then toasts the network text and loads cached
            // comments.
            showNetUnavailable();
            statusHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    MsgEvent.ItemListEvent event = new MsgEvent.ItemListEvent(null);
                    event.setSuccess(false);
                    event.setNetError(true);
                    EventBus.getDefault().post(event);
                }
            }, 1000);

        }
        else {
            // When online, the action follows ApplicationInitializer.defaultFlags. 131073 shows
            // the same text as handler code -16777201, and 131078 shows the -16777214 text without
            // an error description. Only 131079 hides the bar and loads data, and any other value
            // changes nothing.
            if (ApplicationInitializer.defaultFlags == 131073) {
                relativeCheckNet.setVisibility(View.VISIBLE);
                text.setText("\u6b63\u5728\u5c1d\u8bd5\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e");
            }
            else if (ApplicationInitializer.defaultFlags == 131079) {
                relativeCheckNet.setVisibility(View.GONE);
                loadData();
            }
            else if (ApplicationInitializer.defaultFlags == 131078) {
                relativeCheckNet.setVisibility(View.VISIBLE);
                text.setText("\u767b\u9646\u5931\u8d25...");
            }

        }
    }

    /**
     * 线上线下状态
     */
    private void loadData() {

        // Offline, cached comments for filter -1 are loaded after 100 ms on statusHandler. Online,
        // page 0 for filter -1 is requested together with the latest message count.
        if (!NetworkUtil2.isNetworkAvailable()) {
            statusHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    loadLocalComments(-1);
                }
            }, 100);

        }
        else {
            CommentLogic.getInstance().requestCommnetList(-1, 0, true);

            // 最新消息数量
            CommentLogic.getInstance().requestLastedMsgCount();
        }
    }

    /**
     * 恢复显示
     */
    public void hideNetHintIfOnline() {
        // Hides the bar only if showNetUnavailable set the flag and the network is back; the flag
        // itself stays set until hideNetHint clears it.
        if (relativeCheckNet != null && NetworkUtil2.isNetworkAvailable() && showingNetError) {
            relativeCheckNet.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        // Resetting the index to 0 first makes showItemList build a new adapter for the result.
        // The request uses the popup's current filter.
        selectPopWindow.setIndex(0);
        if (mPtrListView != null) {
            mPtrListView.setRefreshing();
        }
        CommentLogic.getInstance().requestCommnetList(selectPopWindow.getDispose(), 0, true);
    }

    public void hideNetHint() {
        showingNetError = false;

        if (relativeCheckNet != null) {
            relativeCheckNet.setVisibility(View.GONE);
        }
    }

    /**
     * 显示网络不可用
     */
    public void showNetUnavailable() {
        // The flag tells hideNetHintIfOnline that the bar holds a network error rather than a
        // login status.
        showingNetError = true;

        if (relativeCheckNet != null) {
            relativeCheckNet.setVisibility(View.VISIBLE);
            text.setText("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
        }
    }

    // -----------------------覆写方法-----------------------------------

    @Override
    public int getLayoutId() {
        return R.layout.maintabmessage;
    }

    /**
     * 返回当前界面
     * 
     * @return Object
     */
    @Override
    public Object getUiScreen() {
        return getView();
    }

    @Override
    protected void init() {
        // The popup is built only once and given the list, progress bar and empty-state views it
        // works on; a later init call keeps the existing popup.
        if (selectPopWindow == null) {
            selectPopWindow = (MsgSelectPopWindow) PopWindowFactory.createPopWindow(context,
                    BasePopWindow.PopWindowStytle.MSG_SELECT_POP);
            selectPopWindow.listView = mPtrListView;
            selectPopWindow.baiduBridgePorgressBar = msgProgressBar;
            selectPopWindow.mNoDataLayout = noDataLayout;
        }
    }

    @Override
    protected void initevent() {
        mListView.setHeaderViewFactory(mHeaderViewFactory);
        mListView.setOnItemClickListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in prepareContentView. CommentLogic is a shared singleton,
        // so its state is cleared when this fragment is destroyed.
        EventBus.getDefault().unregister(this);
        CommentLogic.getInstance().clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerHandler in onViewCreated, so login messages stop reaching a fragment
        // whose views are gone.
        MessageSender.getInstance().unregisterHandler(statusHandler);

    }

    /**
     * 处理切换屏幕
     * 
     * @param newConfig Configuration
     */
    public void onEventMainThread(final Configuration newConfig) {
        // Rebuilds the popup after a configuration change and keeps its anchor tag. An open popup
        // first loses its dismiss listener, so closing it does not play the rotate-back animation.
        // The new popup is then reopened under the title with the same dismiss animation.
        if (selectPopWindow != null) {
            boolean isShow = selectPopWindow.isShowing();
            View anchor = null;
            if (selectPopWindow != null) {
                anchor = selectPopWindow.getTag();
            }
            if (isShow) {
                selectPopWindow.setOnDismissListener(null);
                selectPopWindow.dismiss();
            }
            selectPopWindow = new MsgSelectPopWindow(context);
            selectPopWindow.listView = mPtrListView;
            selectPopWindow.baiduBridgePorgressBar = msgProgressBar;
            selectPopWindow.mNoDataLayout = noDataLayout;
            selectPopWindow.setTag(anchor);
            if (isShow) {
                selectPopWindow.showPopupWindow(titleLayout);
                selectPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        animationRotateBack = AnimationUtils.loadAnimation(getActivity(),
                                R.anim.my_rotate_action_back);
                        animationRotateBack.setFillAfter(true);
                        titleLayout.getMsgTitleRightImg().startAnimation(animationRotateBack);
                    }
                });
            }
        }
    }

    /**
     * 用于处理下拉刷新数据
     * 
     * @param event MsgEvent.ItemListEvent
     */
    @Override
    public void onEventMainThread(MsgEvent.ItemListEvent event) {
        if (msgProgressBar != null && msgProgressBar.getVisibility() == View.VISIBLE) {
            msgProgressBar.setVisibility(View.GONE);
        }
        // Local-cache events do not end the pull refresh; only network results do.
        if (mPtrListView != null && event != null && !event.isLocal()) {
            mPtrListView.onRefreshComplete();
        }
        // On failure, the toast uses one of two texts depending on whether rows are shown, and a
        // network error overrides both. Cached comments for the current filter are then loaded.
        // For example, the offline event from refreshNetStatus on an empty list shows the empty
        // layout and the network text.
        if (event == null || !event.isSuccess()) {

            String text;
            if (mAdapter == null || mAdapter.getCount() == 0) {
                text = "\u83b7\u53d6\u8bbf\u5ba2\u7559\u8a00\u5931\u8d25";
                noDataLayout.setVisibility(View.VISIBLE);
            }
            else {
                text = "\u66f4\u65b0\u8bbf\u5ba2\u7559\u8a00\u5931\u8d25";
            }
            if (event != null && event.isNetError()) {
                text = "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e";
            }
            loadLocalComments(selectPopWindow.getDispose());

            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
            return;
        }

        // For status 0 with null items the current rows stay, and the empty layout appears only if
        // nothing is shown. Statuses other than 0 and 101 change nothing.
        if (event.getStatus() == 0) {
            if (event.getItems() != null) {
                showItemList(event);
            }
            else {
                if (mAdapter == null || mAdapter.getCount() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        else if (event.getStatus() == 101) {
            mPtrListView.setMode(PullToRefreshBase.Mode.DISABLED);
            noDataLayout.setVisibility(View.VISIBLE);
            layoutnodatabackgroup.setImageResource(R.drawable.noauthorization);
            titleLayout.getLinearRight().setEnabled(false);
            titleLayout.getLinearRight().setFocusableInTouchMode(false);
            titleLayout.addRightTitle("");
            titleLayout.addRightImageTag(0);
            if (mAdapter != null) {
                mAdapter.items.clear();
                mAdapter.notifyDataSetChanged();
            }
            ((MainTabActivity) context).fragmentManagerCallBack(null);
        }
    }

    /**
     * 收到权限事件时刷新列表
     * 
     * @param authority Authority
     */
    public void onEventMainThread(Authority authority) {
        // Reloads from page 0 with the current filter through refreshList.
        refreshList();
    }

    /**
     * 用于处理消息列表项被删除或状态改变后的操作
     * 
     * @param itemList ItemList
     */
    public void onEventMainThread(ItemList itemList) {
        // The row at position - 1 is removed when the item was deleted or its dispose is not -1.
        // With dispose -1, only that row's dispose is copied from the returned list at the same
        // offset; for example, position 3 touches items index 2. The adapter is not notified here;
        // onResume calls notifyDataSetChanged.
        if (itemList.isIsdeleted()) {
            // The position is the one the detail screen showed last and is treated as one ahead of
            // the index in mAdapter.items.
            mAdapter.items.remove(itemList.getPosition() - 1);
        }
        else {
            if (itemList.getDispose() != -1) {
                mAdapter.items.remove(itemList.getPosition() - 1);
            }
            else {
                ((MsgListItemEntity) mAdapter.items.get(itemList.getPosition() - 1))
                        .setDispose(((MsgListItemEntity) itemList.getList().get(itemList.getPosition() - 1))
                                .getDispose());
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Sends the clicked ListView position, which counts header rows, plus the current filter
        // and the adapter's items to MsgDetailsActivity in a Serializable ItemList.
        Intent intent = new Intent(context, MsgDetailsActivity.class);
        ItemList itemList = new ItemList(position, selectPopWindow.getDispose(), mAdapter.items);
        Bundle bundle = new Bundle();
        bundle.putSerializable("msglistitem", itemList);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onPullEndToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page advances only when online; offline, the same page index is requested again.
        if (NetworkUtil2.isNetworkAvailable()) {
            selectPopWindow.addIndex();
        }

        CommentLogic.getInstance().requestCommnetList(selectPopWindow.getDispose(), selectPopWindow.getIndex(),
                false);
    }

    @Override
    public void onPullStartToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always asks for page 0 with the current filter. Online, it also resets the
        // popup index, so showItemList builds a fresh adapter.
        if (NetworkUtil2.isNetworkAvailable()) {
            selectPopWindow.setIndex(0);
        }

        CommentLogic.getInstance().requestCommnetList(selectPopWindow.getDispose(), 0, true);

        // 最新消息数量
        CommentLogic.getInstance().requestLastedMsgCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows that the ItemList handler may have changed while another screen was shown,
        // and shows the empty layout if none are left.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getCount() == 0)
                noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 注册handler，接收登陆状态消息
        MessageSender.getInstance().registerHandler(getActivity().getApplicationContext(), statusHandler);
    }

    @Override
    public void prepareContentView() {
        // Event handlers receive nothing before this registration. The inner list comes from the
        // pull-to-refresh wrapper, and this fragment becomes its refresh listener.
        EventBus.getDefault().register(this);
        msgProgressBar = (LinearLayout) mLayoutMain.findViewById(R.id.baidu_progressbar_msg);
        mPtrListView = (PtrListView) getView().findViewById(R.id.msglistview);
        mPtrListView.setOnRefreshListener(this);
        mListView = (SwipeMenuListView) mPtrListView.getRefreshableView();
        mListView.setHeaderViewFactory(mHeaderViewFactory);
        noDataLayout = (LinearLayout) mLayoutMain.findViewById(R.id.baidu_progressbar_comm);

        layoutnodatabackgroup = (ImageView) mLayoutMain.findViewById(R.id.imagemsg_nodata);
    }

    @Override
    public void prepareFooterView() {
        // The first network and login check runs here and either loads data or shows a hint.
        refreshNetStatus();
    }

    @Override
    public void prepareHeaderView() {
        // 头部视图
        titleLayout = (TitleLayout) mLayoutMain.findViewById(R.id.msgtitlelayout);
        titleLayout.init(TitleLayout.HeaderStyle.MESSAGE_LIST);
        titleLayout.addLeftTitle(ResourceHelper.getString(R.string.bridge_message));
        titleLayout.addRightTitle(ResourceHelper.getString(R.string.bridge_all));
        titleLayout.addRightImageTag(R.drawable.drop_down);

        // statusHandler, refreshNetStatus and the net-hint methods all use this hint bar and its
        // text view. The net-hint methods null-check relativeCheckNet but use text directly.
        relativeCheckNet = (RelativeLayout) mLayoutMain.findViewById(R.id.layout_subtitle_hint);
        text = (TextView) mLayoutMain.findViewById(R.id.hint_txt);
        landingHintLayout = (RelativeLayout) mLayoutMain.findViewById(R.id.layout_subtitle_landing_hint);
        landingHintText = (TextView) mLayoutMain.findViewById(R.id.hint_txt_landing);

        titleLayout.setRightLayoutListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The filter popup opens only when online; offline, a toast is shown instead.
                // Opening rotates the title arrow and dismissing rotates it back, both keeping
                // their end state through setFillAfter.
                if (NetworkUtil2.isNetworkAvailable()) {
                    selectPopWindow.showPopupWindow(titleLayout);
                    animationRotate = AnimationUtils.loadAnimation(context, R.anim.my_rotate_action);
                    animationRotate.setFillAfter(true);
                    titleLayout.getMsgTitleRightImg().startAnimation(animationRotate);
                    selectPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            animationRotateBack = AnimationUtils.loadAnimation(getActivity(),
                                    R.anim.my_rotate_action_back);
                            animationRotateBack.setFillAfter(true);
                            titleLayout.getMsgTitleRightImg().startAnimation(animationRotateBack);
                        }
                    });
                }
                else {
                    Toast.makeText(context,
                            "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
