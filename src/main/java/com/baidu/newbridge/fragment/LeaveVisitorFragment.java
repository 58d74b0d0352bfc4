/*
 * Shows the visitors held by the VisitorLogic singleton in a pull-to-refresh swipe list, along
 * with a back-to-top button, an empty label, a loading bar and a network hint bar.
 * prepareContentView finds the views and registers with EventBus and MessageSender. It then either
 * asks VisitorLogic for the list or, when VisitorLogic already holds visitors, asks it to announce
 * them again. After that the list changes only when a VisitorLogic.VisitorEvent arrives on the
 * main thread. initevent needs mListView and mPtrListView, which prepareContentView assigns.
 * Tapping a row opens VisitorDetailActivity marked as a leave-list item, and onDestroy undoes both
 * registrations and drops pending handler work.
 */
package com.baidu.newbridge.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.blink.BlinkControler;
import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.VisitorDetailActivity;
import com.baidu.newbridge.adapter.OnLineVisitorLogicAdapter;
import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.logic.VisitorLogic;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.utils.NetworkUtil2;
import com.baidu.newbridge.view.component.PtrListView;
import com.baidu.newbridge.view.component.TitleLayout;
import com.baidu.newbridge.view.pulltorefresh.PullToRefreshBase;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuListView;

public class LeaveVisitorFragment extends BaseFragment implements AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener<ListView>{

    private TitleLayout titleLayout ;
    private TextView onlineCountView;
    private TextView emptyView;
    /**
     * Built in prepareContentView from the context alone; this fragment never hands it a visitor
     * list, and on a type 1 event it is only told to redraw.
     */
    private OnLineVisitorLogicAdapter adapter=null;
    private LinearLayout backButton;//回到顶部
    private LinearLayout progressBar;
    private RelativeLayout hintLayout;
    private TextView hintText;
    /**
     * Set by showNetworkHint and cleared by hideNetworkHint; updateNetworkHint reads it but never
     * clears it.
     */
    private boolean networkUnavailable = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. It is
     * registered with MessageSender, runs the delayed loading-bar task, and hides the hint only
     * for a message whose what is -16777215; any other code is ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            int num = msg.what;
            switch (num) {
                case -16777215:
                    hideNetworkHint(); //隐藏网络错误提示
                    break;
            }
        };
    };

    /**
     * Clears the flag even before the views are looked up, so a call made before
     * prepareContentView still changes the state.
     */
    public void hideNetworkHint() {
        networkUnavailable = false;
        if (null != hintLayout) {
            hintLayout.setVisibility(View.GONE);
        }
    }
    /**
     * The flag is set first; the bar itself appears only once hintLayout has been found late in
     * prepareContentView.
     */
    public void showNetworkHint() {
        networkUnavailable = true;
        if (null != hintLayout) {
            hintLayout.setVisibility(View.VISIBLE);
            hintText.setText("当前网络不可用，请检查您的网络设置");
        }
    }
    /**
     * Hides the bar only when the layout exists, the network is reported available and the flag is
     * set. It never shows the bar, and it leaves networkUnavailable true.
     */
    public void updateNetworkHint(){
        if (null != hintLayout) {
            if (NetworkUtil2.isNetworkAvailable()) {
                if (networkUnavailable) {
                    hintLayout.setVisibility(View.GONE);
                }
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.onlinevisitor;
    }
    @Override
    public Object getUiScreen() {
        return this;
    }
    @Override
    protected void init() {

    }
    /**
     * Both stay null in this class because init is empty, so initevent installs no swipe menu and
     * no menu click handler.
     */
    private SwipeMenuListView.SwipeMenuCreator menuCreator =null;
    private SwipeMenuListView.OnMenuItemClickListener menuItemClickListener =null;
    @Override
    protected void initevent() {

        mListView.setOnMenuItemClickListener(menuItemClickListener);
        mListView.setOnItemClickListener(this);
        mListView.setMenuCreator(menuCreator);

        // Pull gestures call back into onPullStartToRefresh below.
        mPtrListView.setOnRefreshListener(this);
    }

    @Override
    public void prepareContentView() {
        // Registration comes before the list request at the end of this method, so the fragment is
        // already subscribed when the reply event is posted.
        EventBus.getDefault().register(this);
        MessageSender.getInstance().registerHandler(getActivity().getApplicationContext(), handler);

        backButton = (LinearLayout)mLayoutMain.findViewById(R.id.buttonback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListView.setSelection(0);
            }
        });
        onlineCountView = (TextView)mLayoutMain.findViewById(R.id.onlinevisitorcount);
        mPtrListView = (PtrListView)mLayoutMain.findViewById(R.id.listViewonlinevisitor);
        mListView = (SwipeMenuListView)mPtrListView.getRefreshableView();
        emptyView = (TextView)mLayoutMain.findViewById(R.id.empty);
        progressBar = (LinearLayout)mLayoutMain.findViewById(R.id.baidu_progressbar_statics);

        adapter = new OnLineVisitorLogicAdapter(context);

        // A fresh adapter may already report rows. In that case the empty label is hidden and the
        // loading bar is removed at once; otherwise the bar stays until a VisitorEvent or the
        // 8-second timeout.
        if( adapter.getCount() == 0 ){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        // If no VisitorEvent has hidden the loading bar within 8000 ms, the bar is hidden here and
        // BlinkControler.initContext is called; any exception it throws is only printed. onDestroy
        // cancels this task if the fragment goes first.
        handler.postDelayed(new Runnable(){
            @Override
            public void run()
            {
                if(progressBar != null && progressBar.getVisibility() == View.VISIBLE)
                {
                    progressBar.setVisibility(View.GONE);
                    try{
                        BlinkControler.getInstance().initContext(context);
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        },8000);

        mPtrListView.setAdapter(adapter);
        mPtrListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView podcastList, int scrollStateChanged) {

            }

            // yJelly is the index of the first visible row. With 5 rows on screen, starting at row
            // 14 gives 14+5=19 and hides the button, while starting at row 15 gives 20 and shows
            // it. The early returns skip setVisibility when the state is already right.
            public void onScroll(AbsListView podcastList, int yJelly, int visibleCount,
                                 int totalCount) {

                // the back-to-top button shows only once the list has scrolled past the first 20 rows
                if (yJelly + visibleCount < 20)
                {

                    if (backButton.getVisibility() == View.GONE)
                        return;
                    backButton.setVisibility(View.GONE);
                } else {
                    if (backButton.getVisibility() == View.VISIBLE)
                        return ;
                    backButton.setVisibility(View.VISIBLE);
                }
            }
        });
        hintLayout = (RelativeLayout)mLayoutMain.findViewById(R.id.layout_subtitle_hint);
        hintText = (TextView)mLayoutMain.findViewById(R.id.hint_txt);

        // Checked only after hintLayout is found, so that showNetworkHint can actually show the
        // bar.
        if( !NetworkUtil2.isNetworkAvailable() )
            showNetworkHint();

        // 更新访客列表
        if (VisitorLogic.getInstance().visitors.isEmpty()) {
            try {
                // An empty cached list triggers a fetch. If it throws, the exception is printed
                // and the loading bar waits for the timeout.
                VisitorLogic.getInstance().requestVisitorList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Otherwise the cached list is announced again rather than fetched.
            VisitorLogic.getInstance().notifyVisitorListChanged();
        }

    }


    @Override
    public void prepareHeaderView() {
        titleLayout = (TitleLayout)mLayoutMain.findViewById(R.id.onlinevisitortitle);
        titleLayout.init(TitleLayout.HeaderStyle.CHAT);
    }
    @Override
    public void prepareFooterView() {

    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Both registrations are undone so a destroyed fragment stops receiving events and
        // messages; removeCallbacksAndMessages(null) also cancels the pending 8-second task.
        EventBus.getDefault().unregister(this);
        MessageSender.getInstance().unregisterHandler(handler);
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The list position is one ahead of the visitors index. Position 0 becomes -1 and is
        // rejected, position 1 opens visitors.get(0), and positions past the end are ignored.
        --i;
        if( i < 0 || i >= VisitorLogic.getInstance().visitors.size() )
            return;

        Intent intent = new Intent(context, VisitorDetailActivity.class);
        Visitor visitor = VisitorLogic.getInstance().visitors.get(i);
        // The name is used as the address; when it is null or empty, the region is used instead.
        String address = visitor.getName();
        if (TextUtils.isEmpty(address)) {
            address = visitor.getRegion();
        }
        intent.putExtra("bid", visitor.getFromId());
        intent.putExtra("siteid", visitor.getSiteId());
        intent.putExtra("address", address);
        // isMobel is true only for device type 1.
        intent.putExtra("isMobel", visitor.getDeviceType() == 1);
        intent.putExtra("status", visitor.getStatus());
        // These two extras tell the detail screen it was opened from this list, at index i.
        intent.putExtra("isLeave", true);
        intent.putExtra("LeaveItem", i);
        startActivity(intent);
        getActivity().overridePendingTransition( R.anim.in_from_right, R.anim.out_to_left );
    }
    /**
     * Every event hides the loading bar, even one with an unknown type. Type 1 ends a running
     * refresh, redraws the adapter and sets the empty label from its count. Type 2 only ends the
     * refresh and keeps the old rows. Exceptions, such as those from views not yet found, are
     * printed and swallowed.
     */
    public void onEventMainThread(VisitorLogic.VisitorEvent event){
            try {
                progressBar.setVisibility(View.GONE);
                switch (event.type) {
                    case 1://离线访客列表获取成功
                    {
                        if (mPtrListView.isRefreshing())
                            mPtrListView.onRefreshComplete();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            if (adapter.getCount() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.INVISIBLE);
                            }
                        }
                        break;
                    }
                    case 2://离线访客列表获取失败
                    {
                        if( mPtrListView.isRefreshing() ){
                           mPtrListView.onRefreshComplete();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
    }


    @Override
    public void onPullStartToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // The refresh spinner keeps running until a VisitorEvent of type 1 or 2 calls
        // onRefreshComplete.
        VisitorLogic.getInstance().requestVisitorList();
    }

    @Override
    public void onPullEndToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Registers again on resume only if the fragment has been unregistered; the check avoids a
        // second registration after prepareContentView already made one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

}
