/*
 * Shows the online visitors from VisitorLogic2 in a pull-to-refresh swipe list. Each row opens a
 * two-item menu, invite and chat, and VisitorLogic2 decides for each position whether either item
 * is enabled. init builds the menu creator and click listener, initevent installs them on
 * mListView, and prepareContentView finds the views, registers with EventBus and MessageSender,
 * and may start a fetch through VisitorLogic3. Results come back as events on the main thread:
 * VisitorLogic2.VisitorEvent fills the adapter and the tab count,
 * VisitorLogic3.VisitorsRefreshEvent hides the loading bar, and WebMessageLogic.UserNameEvent
 * shows or hides the authorization note. onDestroy undoes both registrations and drops pending
 * handler work.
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
import android.widget.Toast;

import com.baidu.blink.BlinkControler;
import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.ChatActivity;
import com.baidu.newbridge.activity.MainTabActivity;
import com.baidu.newbridge.activity.VisitorDetailActivity;
import com.baidu.newbridge.adapter.OnLineVisitorListAdapter;
import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.Conversation;
import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.logic.ConversationLogic;
import com.baidu.newbridge.logic.LoginLogic2;
import com.baidu.newbridge.logic.VisitorLogic2;
import com.baidu.newbridge.logic.VisitorLogic3;
import com.baidu.newbridge.logic.WebMessageLogic;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.utils.NetworkUtil2;
import com.baidu.newbridge.view.component.PtrListView;
import com.baidu.newbridge.view.component.TitleLayout;
import com.baidu.newbridge.view.pulltorefresh.PullToRefreshBase;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenu;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuItem;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuListView;

public class OnlineVisitorFragment extends BaseFragment implements AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener<ListView>{

    private TitleLayout titleLayout ;
    private TextView onlineCountView;       // 在线访客数量；
    private TextView emptyView;
    private OnLineVisitorListAdapter adapter=null;
    private LinearLayout backButton;        //回到顶部
    private LinearLayout progressBar;       // 加载
    private TextView alertNote;             // 授权通知
    private RelativeLayout subtitleHintLayout; //提示
    private TextView hintText;    // 提示
    /**
     * Set by showNetworkHint and cleared by hideNetworkHint; updateNetworkHint hides the bar when
     * it is true but leaves it true.
     */
    private boolean networkUnavailable = false;
    /**
     * Bound to the looper of the thread that builds the fragment. It is registered with
     * MessageSender, runs the delayed loading-bar task, and reacts only to a message whose what is
     * -16777215.
     */
    private Handler handler=new Handler(){
        public void handleMessage(Message msg){
            int num = msg.what;
            switch (num) {
                case -16777215:
                    hideNetworkHint(); //隐藏网络错误提示
                    break;
            }
        };
    };

    /**
     * Clears the flag even before subtitleHintLayout is found, so an early call still records the
     * state.
     */
    public void hideNetworkHint() {
        networkUnavailable = false;
        if (null != subtitleHintLayout) {
            subtitleHintLayout.setVisibility(View.GONE);
        }
    }
    /**
     * The bar and its text are set only after prepareContentView has found the layout; before
     * that, only the flag changes.
     */
    public void showNetworkHint() {
        networkUnavailable = true;
        if (null != subtitleHintLayout) {
            subtitleHintLayout.setVisibility(View.VISIBLE);
            hintText.setText("当前网络不可用，请检查您的网络设置");
        }
    }
    /**
     * Never shows the bar; it hides it only when the network is available and the bar was shown by
     * showNetworkHint.
     */
    public void updateNetworkHint(){
        if (null != subtitleHintLayout) {
            if (NetworkUtil2.isNetworkAvailable()) {
                if (networkUnavailable) {
                    subtitleHintLayout.setVisibility(View.GONE);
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
        // Called with a row position each time a menu is built. It clears items left from an
        // earlier build, then adds invite at index 0 and chat at index 1, the same indexes
        // onMenuItemClick switches on. Disabled items are still added and are only drawn in gray.
        menuCreator = new SwipeMenuListView.SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu,int position) {
                // create "邀请" item
                boolean canInvite = VisitorLogic2.getInstance().canInviteAt(position);
                boolean canChat = VisitorLogic2.getInstance().canChatAt(position);

                menu.getMenuItems().clear();

                SwipeMenuItem inviteItem = new SwipeMenuItem(getActivity().getApplicationContext());

                // set item width
                inviteItem.setWidth( SWIPE_MENU_ITEM_WIDTH );


                inviteItem.setTitle("邀请");

                inviteItem.setBackground( canInvite ? R.color.bridge_visitor_inviter : R.color.bridge_light_gray2);
                // add to menu
                menu.addMenuItem(inviteItem);

                SwipeMenuItem commItem = new SwipeMenuItem( getActivity().getApplicationContext());
                // set item width
                commItem.setWidth(  SWIPE_MENU_ITEM_WIDTH  );
                // set item title
                commItem.setTitle("沟通");
                commItem.setBackground( canChat ? R.color.bridge_visitor_comm : R.color.bridge_gray);

                // add to menu
                menu.addMenuItem(commItem);
            }
        };

        // Every path returns false. Any exception, such as one from an out-of-range position, is
        // printed and swallowed.
        menuItemClickListener = new SwipeMenuListView.OnMenuItemClickListener() {
            //菜单点击事件
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                //如果点击的是邀请
                try {
                    boolean canInvite = VisitorLogic2.getInstance().canInviteAt(position);
                    boolean canChat = VisitorLogic2.getInstance().canChatAt(position);

                    switch (index) {
                        case 0:{
                            // A disabled invite item does nothing.
                            if( !canInvite ) return false;
                            // With the network ready, the invite is sent with false as its second
                            // argument; otherwise a toast reports the failure.
                            if( ApplicationInitializer.isNetworkReady() ) {
                                VisitorLogic2.getInstance().inviteVisitorAt(position, false);
                                break;
                            }
                            Toast toast = Toast.makeText(context,"网络错误，邀请失败", Toast.LENGTH_SHORT);
                            toast.show();
                            break;
                        }
                        case 1:{
                            // A disabled chat item does nothing. A visitor who is not yet talking
                            // is first invited with true; if the network is not ready, the toast
                            // is shown and the break skips opening the chat.
                            if( !canChat ) return false;

                            Visitor visitor = VisitorLogic2.getInstance().visitorList.get(position);
                            // a visitor already in conversation (status 4) needs no new invitation
                            if(visitor.getStatus() != Visitor.STATUS_TALKING)
                            {
                                if( ApplicationInitializer.isNetworkReady() ) {
                                    VisitorLogic2.getInstance().inviteVisitorAt(position,true);
                                } else {
                                    Toast toast = Toast.makeText(context,"网络错误，沟通失败", Toast.LENGTH_SHORT);
                                    toast.show();
                                    break;
                                }
                            }

                            // The visitor is looked up again by fromId, and the chat opens only if
                            // that lookup finds one, so everything below uses v rather than the
                            // row object.
                            Visitor v = VisitorLogic2.getInstance().getVisitorById(visitor.getFromId());
                            if (v != null) {

                                long siteId = v.getSiteId();
                                String bid = v.getFromId();
                                String session = v.getSessionId();
                                Conversation conv = ConversationLogic.getInstance().getConversation(bid);
                                // The count defaults to 0 when no conversation exists yet for this
                                // bid. It is put into the intent before the unread mark is cleared
                                // below, so ChatActivity still receives the old count.
                                int unreadCount = 0;
                                if (null != conv) {
                                    unreadCount = conv.unread;
                                }

                                Intent intent = new Intent(context, ChatActivity.class);
                                intent.putExtra("siteId", siteId);
                                intent.putExtra("fromId", bid);
                                intent.putExtra("region", v.getRegion());
                                intent.putExtra("keywords", v.getKeyWords());
                                intent.putExtra("refer", v.getFromUrl());
                                intent.putExtra("sessionId",session);
                                intent.putExtra("unread_msg_count", unreadCount);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                                // 清除未读标记
                                ConversationLogic.getInstance().setUnreadById(bid, 0);
                                MessageSender.getInstance().sendMessageWithObject(16387,v);
                            }



                            break;
                        }

                        default:
                            break;
                    }

                } catch ( Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        };
    }
    /**
     * Assigned in init and installed by initevent, so init has to run before initevent or null is
     * installed.
     */
    private SwipeMenuListView.SwipeMenuCreator menuCreator;
    private SwipeMenuListView.OnMenuItemClickListener menuItemClickListener;
    @Override
    protected void initevent() {

        mListView.setOnMenuItemClickListener(menuItemClickListener);
        mListView.setOnItemClickListener(this);
        mListView.setMenuCreator( menuCreator );

        mPtrListView.setOnRefreshListener(this);
    }
    @Override
    public void prepareContentView() {

        try
        {
            // The cast fails when the host is not a MainTabActivity. The exception is printed and
            // mainTabActivity stays null, so the later tab-count update throws and is caught.
            mainTabActivity = (MainTabActivity)context;
        }catch(Exception ex){
            ex.printStackTrace();
        }

        // Subscribed before any list request is made below, so the reply events reach this
        // fragment.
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
        alertNote = (TextView)mLayoutMain.findViewById(R.id.alert_note);

        adapter = new OnLineVisitorListAdapter(context);

        // When the new adapter already has rows, the empty label and the loading bar are hidden at
        // once.
        if( adapter.getCount() == 0 ){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.GONE);
        }
        // If the loading bar is still showing after 8000 ms, it is hidden and
        // BlinkControler.initContext is called; exceptions are only printed, and onDestroy cancels
        // the task.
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
            // yJelly is the first visible row. With 6 rows on screen, a first row of 13 gives 19
            // and keeps the button hidden, while 14 gives 20 and shows it.
            public void onScroll(AbsListView podcastList, int yJelly, int visibleCount,int totalCount) {

                // the back-to-top button shows only once the list has scrolled past the first 20 rows
                if (yJelly + visibleCount < 20)
                {

                    if (backButton.getVisibility() == View.GONE)
                        return;
                    backButton.setVisibility(View.GONE);
                }
                else
                {
                    if (backButton.getVisibility() == View.VISIBLE)
                        return ;
                    backButton.setVisibility(View.VISIBLE);
                }
            }
        });
        subtitleHintLayout = (RelativeLayout)mLayoutMain.findViewById(R.id.layout_subtitle_hint);
        hintText = (TextView)mLayoutMain.findViewById(R.id.hint_txt);

        // Done after the hint views are found, so the bar can appear.
        if( !NetworkUtil2.isNetworkAvailable() )
            showNetworkHint();

        try
        {
            // A fetch through VisitorLogic3 starts only when a user is stored,
            // ApplicationInitializer.defaultFlags equals 131079 and VisitorLogic2 holds no
            // visitors. Otherwise the loading bar waits for a VisitorsRefreshEvent or the 8-second
            // timeout.
            if( UserManager.getInstance().getUser() != null && ApplicationInitializer.defaultFlags == 131079 ){
                if (  VisitorLogic2.getInstance().visitorList.isEmpty() ) {
                    VisitorLogic3.getInstance().requestOnlineLists();
                }
            }
        }catch (Exception ex) {
            ex.printStackTrace();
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
        // Undoes both registrations and cancels the pending timeout task and any queued messages.
        EventBus.getDefault().unregister(this);
        MessageSender.getInstance().unregisterHandler(handler);
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions are one ahead of the visitorList index. Position 0 is rejected, position 3
        // opens visitorList.get(2), and indexes past the end are ignored.
        --i;
        if( i < 0 || i >= VisitorLogic2.getInstance().visitorList.size() ) return;

        Intent intent = new Intent(context, VisitorDetailActivity.class);
        Visitor visitor = VisitorLogic2.getInstance().visitorList.get(i);
        String address = visitor.getName();
        // The region stands in for the name when the name is null or empty.
        if (TextUtils.isEmpty(address)) {
            address = visitor.getRegion();
        }
        intent.putExtra("bid", visitor.getFromId());
        intent.putExtra("siteid", visitor.getSiteId());
        intent.putExtra("address", address);
        // isMobel is true only for device type 1.
        intent.putExtra("isMobel", visitor.getDeviceType() == 1);
        // Unlike the leave-visitor list, no isLeave or LeaveItem extras are added here.
        intent.putExtra("status", visitor.getStatus());
        startActivity(intent);
        getActivity().overridePendingTransition( R.anim.in_from_right, R.anim.out_to_left );
    }
    /**
     * Set in prepareContentView by casting context; it stays null if that cast failed.
     */
    MainTabActivity mainTabActivity  ;
    /**
     * This handler never touches the loading bar. Type 1 ends any refresh, gives the adapter
     * VisitorLogic2's current list, sets the empty label, and writes visitorCount into the main
     * tab label, for example 访问中 (7) for a count of 7. Type 2 only ends the refresh. Type 3 shows
     * a toast and then runs into the empty default case.
     */
    public void onEventMainThread(VisitorLogic2.VisitorEvent event){
        try
        {
            switch (event.type) {
                case 1://在线访客列表获取成功
                {
                    if( mPtrListView.isRefreshing() )
                        mPtrListView.onRefreshComplete();
                    if (adapter != null) {
                        adapter.setVisitors(VisitorLogic2.getInstance().visitorList);
                        if( adapter.getCount() == 0 ){
                            emptyView.setVisibility(View.VISIBLE);
                        }else {
                            emptyView.setVisibility(View.INVISIBLE);
                        }
                    }
                    try
                    {
                        // Caught separately so that a missing tab activity or label is only
                        // printed, after the list has already been updated.
                        mainTabActivity.visitorChoose.onlinetv.setText("访问中 ("+ VisitorLogic2.getInstance().visitorCount+")");
                    }catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                    break;
                }
                case 2://在线访客列表获取失败
                {
                    if( mPtrListView.isRefreshing() )
                        mPtrListView.onRefreshComplete();
                    break;
                }
                case 3: {
                    final Toast toast = Toast.makeText(getActivity(), "邀请失败，请重试", Toast.LENGTH_SHORT);
                    toast.show();
                }
                default:
                    break;
            }
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }
    /**
     * Any refresh event from VisitorLogic3 hides the loading bar; the try covers an event that
     * arrives before progressBar is found.
     */
    public void onEventMainThread(VisitorLogic3.VisitorsRefreshEvent event){
        try {
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A non-null name shows a two-line note naming the account this one is authorized to. A null
     * name hides the note and asks LoginLogic2 for the reception status.
     */
    public void onEventMainThread(WebMessageLogic.UserNameEvent event) {
        if (event.userName != null) {
            alertNote.setText(""+"您的账号已授权给"+event.userName+ "账号，"+ "\n" + "并且由该账号客服进行接待。");
            alertNote.setVisibility(View.VISIBLE);
        } else {
            alertNote.setVisibility(View.GONE);
            LoginLogic2.getInstance().requestReceptionStatus();
        }
    }
    @Override
    public void onPullStartToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // A pull refresh goes through VisitorLogic2, and the spinner stops when a VisitorEvent of
        // type 1 or 2 arrives.
        VisitorLogic2.getInstance().requestVisitorList();
    }
    @Override
    public void onPullEndToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

    }
    @Override
    public void onResume()
    {
        super.onResume();
        // Registers again on resume only when the fragment is not registered, so it is never
        // subscribed twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

}
