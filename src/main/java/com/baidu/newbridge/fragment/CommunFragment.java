/*
 * Shows ConversationLogic's conversation list. prepareContentView registers on the EventBus and
 * fills the rows, each ConversationEvent rebuilds them from a fresh copy, a tap opens
 * ChatActivity, and onDestroyView unregisters. Taps index into the same copy the adapter got, so a
 * tap maps to the row that was shown.
 */
package com.baidu.newbridge.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.ChatActivity;
import com.baidu.newbridge.adapter.ConversationAdapter;
import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.entity.Conversation;
import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.logic.ConversationLogic;
import com.baidu.newbridge.logic.VisitorLogic3;
import com.baidu.newbridge.view.component.PtrListView;
import com.baidu.newbridge.view.component.TitleLayout;
import com.baidu.newbridge.view.pulltorefresh.PullToRefreshBase;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话：最近沟通的访客和同事，最新的在前，带未读数。The rows are rebuilt from ConversationLogic on
 * every ConversationEvent; pulling down asks the server for the recent chats.
 */
public class CommunFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * The row adapter; this class sets up this field, not the inherited mAdapter.
     */
    private ConversationAdapter adapter;
    /**
     * Made visible only when the list has no conversations.
     */
    private TextView emptyView;
    /** The conversations behind the rows, in row order. */
    private List<Conversation> conversations = new ArrayList<Conversation>();

    @Override
    public int getLayoutId() {
        return R.layout.maintabcommun;
    }

    @Override
    public Object getUiScreen() {
        return this;
    }

    /**
     * Nothing to prepare here: context and mLayoutMain are already set by BaseFragment.
     */
    @Override
    protected void init() {
    }

    @Override
    public void prepareHeaderView() {
        TitleLayout titleLayout = (TitleLayout) mLayoutMain.findViewById(R.id.communtitlelayout);
        titleLayout.init(TitleLayout.HeaderStyle.MESSAGE_LIST);
        titleLayout.addLeftTitle("对话");
    }

    @Override
    public void prepareContentView() {
        mPtrListView = (PtrListView) mLayoutMain.findViewById(R.id.communlistview);
        // The pull wrapper's inner list; the cast relies on the layout's PtrListView holding a
        // SwipeMenuListView.
        mListView = (SwipeMenuListView) mPtrListView.getRefreshableView();
        emptyView = (TextView) mLayoutMain.findViewById(R.id.communempty);
        adapter = new ConversationAdapter(context);
        mListView.setHeaderViewFactory(mHeaderViewFactory);
        mPtrListView.setAdapter(adapter);
        // Undone in onDestroyView.
        EventBus.getDefault().register(this);
        // Reads the database on first use; that load posts a ConversationEvent, which reaches this
        // fragment because it registered just above.
        ConversationLogic.getInstance().ensureLoaded();
        // Fills the rows directly, because ensureLoaded posts nothing when the data was loaded
        // earlier; the event argument is never read, so null is fine.
        onEventMainThread(null);
    }

    @Override
    public void prepareFooterView() {
    }

    @Override
    protected void initevent() {
        mListView.setOnItemClickListener(this);
        mPtrListView.setOnRefreshListener(this);
    }

    public void onEventMainThread(ConversationLogic.ConversationEvent event) {
        // Copies the shared synchronized list, giving the adapter and onItemClick a snapshot that
        // stays fixed while ConversationLogic keeps changing its own list.
        conversations = new ArrayList<Conversation>(ConversationLogic.getInstance().conversationList);
        adapter.setConversations(conversations);
        emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        // A successful pull-down refresh ends here, when its event arrives.
        if (mPtrListView.isRefreshing()) {
            mPtrListView.onRefreshComplete();
        }
    }

    /**
     * Opens the chat as the visitor lists do and clears the unread count.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header views first; with one header, a tap at position 3 maps to
        // conversations.get(2).
        position -= mListView.getHeaderViewsCount();
        // Taps on header views or on rows past the end of the snapshot are ignored.
        if (position < 0 || position >= conversations.size()) {
            return;
        }
        Conversation conversation = conversations.get(position);
        // The visitor may not be found, so keywords and refer are added only when it is.
        Visitor visitor = VisitorLogic3.getInstance().getVisitor(conversation.conversationId);
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("siteId", conversation.getSiteId());
        intent.putExtra("fromId", conversation.conversationId);
        intent.putExtra("region", conversation.getRegion());
        if (visitor != null) {
            intent.putExtra("keywords", visitor.getKeyWords());
            intent.putExtra("refer", visitor.getFromUrl());
        }
        intent.putExtra("sessionId", conversation.getSessionId());
        // Sent before the count is reset below, so the chat screen still receives the number of
        // unread messages.
        intent.putExtra("unread_msg_count", conversation.getUnread());
        startActivity(intent);
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        // Clears the count in memory and in the database; this posts a ConversationEvent that
        // rebuilds the rows.
        ConversationLogic.getInstance().setUnreadById(conversation.conversationId, 0);
    }

    /**
     * Only a successful answer posts a ConversationEvent, so the spinner also stops after 5 s.
     */
    @Override
    public void onPullStartToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Asynchronous; on success the added chats arrive as a ConversationEvent, and
        // onEventMainThread ends the refresh.
        ConversationLogic.getInstance().refreshRecentChats();
        mPtrListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked so a refresh that an event has already ended is not completed a second
                // time.
                if (mPtrListView.isRefreshing()) {
                    mPtrListView.onRefreshComplete();
                }
            }
        }, 5000);
    }

    /**
     * Pulling up from the end does nothing.
     */
    @Override
    public void onPullEndToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the view is gone, so onEventMainThread never touches the views
        // of a destroyed layout; prepareContentView registers again when the view is recreated.
        EventBus.getDefault().unregister(this);
    }
}
