/*
 * Shows the chat screen's panel of saved common phrases as a collapsible tree, with pinned phrases
 * shown as swipeable list headers and a footer row for creating a new phrase. Loading starts in
 * prepareContentView through showNetError(false). The result arrives as a CommListEvent in
 * onEventMainThread, which fills commLanguageNodes and calls refreshList to rebuild the adapter,
 * headers and footer. Pinning and unpinning go through CommLanguageLogic and then rebuild the
 * header views from its stickyList, tracked in headerViewMap, hasStickHeader and headerItemCount.
 * Tapping a phrase copies it into the ChatActivity input and closes the panel, while toolbar taps
 * are forwarded to the host through FragmentCallback. prepareHeaderView must run before events are
 * accepted, and prepareContentView before initevent, because the listeners use views found there.
 */
package com.baidu.newbridge.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.ChatActivity;
import com.baidu.newbridge.activity.EditCommonWordsActivity;
import com.baidu.newbridge.activity.SelectCommonWordsActivity;
import com.baidu.newbridge.adapter.CommLanguageTreeAdapter;
import com.baidu.newbridge.application.ResourceHelper;
import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.client.event.CommLanguageEvent;
import com.baidu.newbridge.entity.CommLanguageNodeEnty;
import com.baidu.newbridge.fragment.callback.FragmentCallback;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.logic.CommLanguageLogic;
import com.baidu.newbridge.utils.KeyboardUtils;
import com.baidu.newbridge.utils.SmileyManager;
import com.baidu.newbridge.utils.StatisticsUtil;
import com.baidu.newbridge.view.CenterRadioButton;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenu;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuGroupLayout;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuItem;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuListView;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommLanguageFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        CommLanguageEvent.CommLanguageEventEngine {

    private SwipeMenuListView commListView;
    /**
     * Flat node list copied from each successful list event; refreshList turns it into the
     * adapter's tree. It stays null until prepareHeaderView, and events that arrive before then
     * are ignored.
     */
    private List<CommLanguageNodeEnty> commLanguageNodes;

    private LinearLayout loadingLayoutComm;
    private LinearLayout emptyLayoutComm;
    private Button sendButton;

    private RadioGroup tabRadioGroup;
    private CenterRadioButton personRadioButton;
    private CenterRadioButton teamRadioButton;
    private ImageButton settingButton;
    private ImageButton switcherButton;
    private ImageButton attachButton;
    private ImageButton responseButton;
    private EditText contentEditText;

    private FrameLayout teamRootLayout;
    private CommLanguageTeamFragment teamFragment;

    private CommLanguageTreeAdapter commAdapter;
    View emptyNoteView;
    View emptyNoteCloseView;
    View stickHeaderView;  //置顶header 的container
    /**
     * Static, so closing the empty-state note keeps it hidden for later instances of this fragment
     * in the same process.
     */
    public static boolean sShowEmptyNote = true;
    private View createNewView;
    /**
     * Counts the sticky container header plus one per pinned phrase header; for example, after
     * updateEmptyState adds headers for two pinned phrases it holds 3.
     */
    int headerItemCount = 0;
    /**
     * Guards against adding stickHeaderView twice. It is cleared only when the last pinned header
     * is removed.
     */
    boolean hasStickHeader = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cmmlanguage;
    }

    /**
     * Registered with MessageSender in onViewCreated and unregistered in onDestroyView. Message
     * 20753 shows the spinner and forces a list refresh; message 20754 copies the message object's
     * text into the edit box.
     */
    private Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20753:
                    showLoading();
                    CommLanguageLogic.getInstance().refreshLanguageList(true);
                    break;
                case 20754:
                    contentEditText.setText(msg.obj.toString());
                    break;
            }

        }
    };
    /**
     * Builds the swipe menu for each tree row. Team (group) rows get no items, so only phrase rows
     * offer a menu, whose one item reads 取消置顶 or 置顶 depending on whether the phrase is already
     * pinned. The position indexes the adapter's visibleNodes directly.
     */
    private SwipeMenuListView.SwipeMenuCreator menuCreator = new SwipeMenuListView.SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu, int position) {
            menu.getMenuItems().clear();
            if (!commAdapter.visibleNodes.get(position).isTeam()) {
                String title;
                if (CommLanguageLogic.getInstance().isSticky(commAdapter.visibleNodes.get(position).
                        getCommLanguageEntity().poorContent)) {
                    title = "取消置顶";
                } else title = "置顶";
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity().getApplicationContext());
                openItem.setWidth(SWIPE_MENU_ITEM_WIDTH);
                openItem.setTitle(title);
                openItem.setBackground(R.color.bridge_commonword_left_slip);
                menu.addMenuItem(openItem);
            }
        }
    };
    /**
     * Handles the single swipe item, index 0, by toggling the row's pinned state and rebuilding
     * the headers from the logic's stickyList.
     */
    private SwipeMenuListView.OnMenuItemClickListener menuItemClickListener = new SwipeMenuListView
            .OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            switch (index) {
                case 0:
                    try {
                        CommLanguageLogic logic = CommLanguageLogic.getInstance();
                        String content = commAdapter.visibleNodes.get(position).getCommLanguageEntity().poorContent;
                        if (!logic.isSticky(content)) {
                            int headTop = listScrollTop;
                            int prePos = listScrollPosition;
                            logic.addStickyLanguage(context, content);

                            // The header views are rebuilt on both paths: removeAllHeaders
                            // detaches every pinned header, then updateEmptyState adds one fresh
                            // header per entry still in stickyList.
                            removeAllHeaders();
                            updateEmptyState();

                        } else {
                            int headTop = listScrollTop;
                            int prePos = listScrollPosition;
                            logic.removeStickyLanguage(context, content);

                            removeAllHeaders();
                            updateEmptyState();
                            // removeAllHeaders leaves the map entries in place and re-adding only
                            // overwrites keys still pinned, so the unpinned phrase's stale entry
                            // must be dropped by hand before an empty map can mean "no pinned
                            // headers left".
                            headerViewMap.remove(content);
                            if (headerViewMap.isEmpty() && stickHeaderView != null) {
                                commListView.removeHeaderView(stickHeaderView);
                                hasStickHeader = false;
                            }
                            headerItemCount--;
                        }
                        // Setting the adapter again makes the list lay out its rows against the
                        // header set just rebuilt.
                        commListView.setAdapter(commAdapter);
                    } catch (Exception e) {
                        // If the rebuild throws, the panel is recovered by hiding the common words
                        // view and showing it again 1 ms later. This assumes the host activity is
                        // a ChatActivity.
                        try {
                            e.printStackTrace();
                            final ChatActivity activity = (ChatActivity) getActivity();
                            activity.hidePanels();
                            activity.hideCommonWords(0);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.showCommonWords(0);
                                }
                            }, 1);

                        } catch (Exception inner) {
                            inner.printStackTrace();
                        }
                    }
                    break;
            }
            return false;
        }
    };
    int listScrollTop = 0;
    int listScrollPosition = 0;
    /**
     * Runs each edit of the text box through SmileyManager when a large chunk arrives at once. For
     * example, 2 characters growing to 7 is 5 > 3 and is converted, while typing one character is
     * not.
     */
    private final TextWatcher contentTextWatcher = new TextWatcher() {
        private String previousText;
        private int selectionStart;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
            selectionStart = contentEditText.getSelectionStart();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() - previousText.length() > 3) {
                CharSequence content = SmileyManager.getInstance().toSpannable(s.toString());
                // Calling setText here enters the watcher again; the nested beforeTextChanged
                // records the grown text as previousText, so the nested check measures growth from
                // that text rather than from the original.
                contentEditText.setText(content);
            }
        }
    };
    /**
     * Maps each pinned phrase text to its header view so that single headers can be removed and so
     * that an empty map shows that no pinned headers are left.
     */
    HashMap<String, View> headerViewMap = new HashMap<>();

    /**
     * Adds one pinned phrase as a list header. The header reuses the tree row layout, with the
     * expand arrow hidden, a leaf icon and a light gray background. It is wrapped with a fixed
     * one-item 取消置顶 menu in a SwipeMenuGroupLayout. The view is tagged with the phrase so
     * onItemClick can read it back. Each call adds a new header, so callers must remove the old
     * headers first to avoid duplicates.
     */
    private void addCommonWordHeader(final String text) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1 = inflater.inflate(R.layout.comm_listview_item_tree, null);
        ImageView ivIcon = ((ImageView) view1.findViewById(R.id.ivIcon));

        TextView tvText = ((TextView) view1.findViewById(R.id.tvText));
        ImageView ivExEc = ((ImageView) view1.findViewById(R.id.ivExEc));

        tvText.setText(SmileyManager.getInstance().toSpannable(text));
        ivExEc.setVisibility(View.GONE);
        ivIcon.setImageResource(R.drawable.commom_langea_leaf);
        int color = ResourceHelper.getColor(R.color.bridge_black);
        tvText.setTextColor(color);
        view1.setBackgroundColor(Color.parseColor("#F5F5F6"));
        SwipeMenu menu = new SwipeMenu();
        SwipeMenuItem openItem = new SwipeMenuItem(
                getActivity().getApplicationContext());
        openItem.setWidth(SWIPE_MENU_ITEM_WIDTH);
        openItem.setTitle("取消置顶");
        openItem.setBackground(R.color.bridge_commonword_left_slip);
        menu.addMenuItem(openItem);
        SwipeMenuView menuView = new SwipeMenuView(context, menu);

        menuView.setOnSwipeItemClickListener(new SwipeMenuView.OnSwipeItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
                // The unpin is applied before the try block, so it stays in effect even if
                // rebuilding the headers fails.
                CommLanguageLogic.getInstance().removeStickyLanguage(context, text);
                try {
                    int headTop = listScrollTop;
                    int prePos = listScrollPosition;
                    removeAllHeaders();
                    updateEmptyState();

                    headerViewMap.remove(text);
                    if (headerViewMap.isEmpty() && stickHeaderView != null) {
                        commListView.removeHeaderView(stickHeaderView);
                        hasStickHeader = false;
                    }
                    // Closes whichever row menu is still open, because the adapter is not reset on
                    // this path.
                    if (commListView.mTouchView != null) {
                        commListView.mTouchView.smoothCloseMenu();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    final ChatActivity activity = (ChatActivity) getActivity();
                    activity.hidePanels();
                    activity.hideCommonWords(0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.showCommonWords(0);
                        }
                    }, 1);
                }
            }
        });

        SwipeMenuGroupLayout swipeMenuGroupLayout = new SwipeMenuGroupLayout(view1, menuView,
                commListView);
        // Putting the same text again replaces the map entry but does not remove the older view
        // from the list; removeAllHeaders must run first.
        headerViewMap.put(text, swipeMenuGroupLayout);
        swipeMenuGroupLayout.setTag(text);
        commListView.addHeaderView(swipeMenuGroupLayout);
        headerItemCount++;


    }


    /**
     * true shows the network hint and the empty layout. false restores the cached phrases and then
     * forces a refresh, whose result arrives later through onEventMainThread. Any exception is
     * printed and swallowed.
     */
    private void showNetError(boolean show) {
        try {
            CommLanguageLogic logic = CommLanguageLogic.getInstance();
            if (show) {

                relativeCheckNet.setVisibility(View.VISIBLE);
                emptyLayoutComm.setVisibility(View.VISIBLE);
            } else {
                logic.restoreCachedLanguages();
                logic.refreshLanguageList(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void hideLoading() {
        if (loadingLayoutComm != null) {
            // Only a VISIBLE spinner is hidden, and showLoading only shows a GONE one, so an
            // INVISIBLE spinner is left as it is by both methods.
            if (loadingLayoutComm.getVisibility() == View.VISIBLE) {
                loadingLayoutComm.setVisibility(View.GONE);
            }
        }
    }

    private void showLoading() {
        if (loadingLayoutComm != null) {
            if (loadingLayoutComm.getVisibility() == View.GONE) {
                loadingLayoutComm.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the adapter from commLanguageNodes and attaches headers, footer, swipe menu
     * handlers and the scroll tracker.
     */
    private void refreshList() {
        //增加树形结构刷新
        CommLanguageLogic logic = CommLanguageLogic.getInstance();
        CommLanguageNodeEnty parent = logic.buildLanguageTree(commLanguageNodes);
        commAdapter = new CommLanguageTreeAdapter(context, parent);
        //为树形结构增加展开图标
        commAdapter.setExpandIcons(R.drawable.commom_langea_team_up, R.drawable.commom_langea_team_down);
        // Expands the tree to level 1 only; deeper nodes open when tapped through toggleExpanded
        // in onItemClick.
        commAdapter.expandToLevel(1);

        // Headers and the footer are added only when no pinned headers exist yet, so repeated
        // refreshes do not duplicate them. They are added before setAdapter is called.
        if (headerViewMap.isEmpty()) {
            updateEmptyState();
            addCreateFooter();
        }

        commListView.setAdapter(commAdapter);
        commListView.setOnMenuItemClickListener(menuItemClickListener);
        commListView.setMenuCreator(menuCreator);
        // Drops the first node from both node lists before redrawing. Click and swipe positions,
        // after the header offset, index into these trimmed lists.
        commAdapter.visibleNodes.remove(0);
        commAdapter.allNodes.remove(0);
        commAdapter.notifyDataSetChanged();
        // Emptiness is checked after the first node is removed, so a tree with nothing under that
        // node shows the empty layout.
        if (commAdapter.isEmpty()) {

            commListView.setVisibility(View.GONE);
            emptyLayoutComm.setVisibility(View.VISIBLE);
        } else {
            commListView.setVisibility(View.VISIBLE);
            emptyLayoutComm.setVisibility(View.GONE);
        }
        commListView.setOnScrollListener(new AbsListView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // The top offset of the first visible child is saved only when scrolling stops,
                // while onScroll records the first visible position on every scroll frame.
                if (i == SCROLL_STATE_IDLE) {

                    ViewGroup firstChildView = (ViewGroup) commListView.getChildAt(0);
                    listScrollTop = firstChildView.getTop();

                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                listScrollPosition = i;
            }
        });
    }

    /**
     * With no pinned phrases, shows the empty note unless the user closed it. Otherwise it hides
     * the note, adds the container header once, and adds one header per pinned phrase.
     * headerItemCount is reset to 0 and then counts the container plus each header, for example 1
     * + 3 = 4 for three pinned phrases. Callers must call removeAllHeaders first.
     */
    private void updateEmptyState() {
        if (CommLanguageLogic.getInstance().stickyList.isEmpty()) {
            if (sShowEmptyNote) {
                emptyNoteView.setVisibility(View.VISIBLE);

            } else {
                emptyNoteView.setVisibility(View.GONE);
            }


        } else {
            emptyNoteView.setVisibility(View.GONE);
            headerItemCount = 0;
            if (!hasStickHeader) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                stickHeaderView = inflater.inflate(R.layout.stick_layout, null);
                commListView.addHeaderView(stickHeaderView);
                hasStickHeader = true;
            }
            headerItemCount++;
            for (String s : CommLanguageLogic.getInstance().stickyList) {
                addCommonWordHeader(s);
            }
        }
    }

    /**
     * Adds the "create new" row as a footer only if the list has no footer yet. Its position
     * equals the adapter count plus the header count, which onItemClick uses to detect taps on it.
     */
    private void addCreateFooter() {
        if (commListView.getFooterViewsCount() == 0) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view1 = inflater.inflate(R.layout.comm_listview_item_create_new, null);
            commListView.addFooterView(view1);
        }
    }

    @Override
    protected void init() {
        hideKeyboard();
    }


    @Override
    public void prepareFooterView() {
    }

    /**
     * Registers with EventBus, unregistered in onDestroy, and sets this fragment as the list's
     * click handler. Creating commLanguageNodes here is what lets onEventMainThread start
     * accepting list events.
     */
    @Override
    public void prepareHeaderView() {
        commLanguageNodes = new ArrayList<>();
        commLanguageNodes.clear();
        EventBus.getDefault().register(this);
        commListView = (SwipeMenuListView) mLayoutMain.findViewById(R.id.code_list);
        commListView.setOnItemClickListener(this);
    }

    @Override
    protected void initevent() {
        // Most controls forward the tapped view to the host context, which therefore must
        // implement FragmentCallback.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentCallback) context).fragmentManagerCallBack(v);
            }
        });
        // Opens phrase selection with a slide-in transition and also forwards the tap to the host.
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SelectCommonWordsActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                ((FragmentCallback) context).fragmentManagerCallBack(v);
            }
        });
        switcherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentCallback) context).fragmentManagerCallBack(v);
            }
        });
        attachButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentCallback) context).fragmentManagerCallBack(v);
            }
        });
        responseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentCallback) context).fragmentManagerCallBack(v);
            }
        });
        // onTouch runs for every motion event of a gesture and returns false, so the host callback
        // can run several times per tap and the click listener below still fires.
        contentEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((FragmentCallback) context).fragmentManagerCallBack(v);
                return false;
            }
        });
        contentEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentCallback) context).fragmentManagerCallBack(v);
            }
        });

        // The person tab just hides the team container. The team tab shows it and, the first time
        // only, adds a CommLanguageTeamFragment into it with a back stack entry, so later switches
        // reuse the same instance.
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (personRadioButton.getId() == i) {
                    teamRootLayout.setVisibility(View.GONE);
                } else if (teamRadioButton.getId() == i) {
                    teamRootLayout.setVisibility(View.VISIBLE);

                    if (teamFragment == null) {
                        teamFragment = new CommLanguageTeamFragment();
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ft.addToBackStack(null);
                        ft.add(R.id.fl_team_root, teamFragment);
                        ft.commit();
                    }

                }
            }
        });
        emptyNoteCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyNoteView.setVisibility(View.GONE);
                sShowEmptyNote = false;
            }
        });
        // Opens the phrase editor for a blank new phrase in team "0" titled 未分组. These extras
        // match the footer branch of onItemClick.
        createNewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getContext(), EditCommonWordsActivity.class);
                intent.putExtra("content", "");
                intent.putExtra("title", "");
                intent.putExtra("teamId", "0");
                intent.putExtra("teamTitle", "未分组");
                intent.putExtra("id", "");
                intent.putExtra("isChat", true);

                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });

    }

    /**
     * Finds the views that initevent later uses, limits the edit box height, and starts loading
     * through showNetError(false).
     */
    @Override
    public void prepareContentView() {
        relativeCheckNet = (RelativeLayout) mLayoutMain.findViewById(R.id.layout_subtitle_hint);
        loadingLayoutComm = (LinearLayout) mLayoutMain.findViewById(R.id.baidu_progressbar_comlanguage);

        emptyLayoutComm = (LinearLayout) mLayoutMain.findViewById(R.id.baidu_progressbar_commlanguage);
        sendButton = (Button) mLayoutMain.findViewById(R.id.btn_send);
        tabRadioGroup = (RadioGroup) mLayoutMain.findViewById(R.id.radiogroup);
        personRadioButton = (CenterRadioButton) mLayoutMain.findViewById(R.id.rbtn_person);
        teamRadioButton = (CenterRadioButton) mLayoutMain.findViewById(R.id.rbtn_team);
        settingButton = (ImageButton) mLayoutMain.findViewById(R.id.btn_set);
        switcherButton = (ImageButton) mLayoutMain.findViewById(R.id.ibt_switcher);
        attachButton = (ImageButton) mLayoutMain.findViewById(R.id.ibt_attach);
        responseButton = (ImageButton) mLayoutMain.findViewById(R.id.ibt_response);
        contentEditText = (EditText) mLayoutMain.findViewById(R.id.et_content);

        teamRootLayout = (FrameLayout) mLayoutMain.findViewById(R.id.fl_team_root);

        // Caps the box at four lines: if getLineHeight returns 49 and the top padding is 9, the
        // maximum height is (49 − 9) × 4 = 160 px.
        contentEditText.setMaxHeight((getLineHeight(contentEditText.getTextSize()) - contentEditText.getPaddingTop()) * 4);
        // Not focusable, so touches do not bring up the keyboard here; they are forwarded to the
        // host by the listeners set in initevent.
        contentEditText.setFocusable(false);
        contentEditText.addTextChangedListener(contentTextWatcher);
        emptyNoteView = mLayoutMain.findViewById(R.id.empty_note);
        emptyNoteCloseView = mLayoutMain.findViewById(R.id.empty_note_close);

        createNewView = mLayoutMain.findViewById(R.id.nodata_create_new);
        showNetError(false);

    }

    /**
     * 取得行高
     */
    public int getLineHeight(float textSize) {
        // Measures the font at the given size: descent minus top, rounded up, plus 2. For example,
        // top −37.1 and descent 9.8 give 46.9, then 47, then 49.
        Paint paint = new Paint();
        paint.setTextSize(textSize);

        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    public void hideKeyboard() {
        // peekDecorView returns null when the window has no decor view yet, and in that case there
        // is nothing to hide the keyboard from.
        View v = context.getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) context.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public Object getUiScreen() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessageSender.getInstance().unregisterHandler(msgHandler);
    }

    /**
     * Only events whose getFromNative is −1 are handled. The node list is cleared first even for
     * events that are then ignored. On success with status 0 and items, the list is rebuilt, or
     * the empty layout is shown if there were no items. On any other success, rows already shown
     * are kept; otherwise the empty layout and any status message are shown. On failure, the
     * network error is shown only when nothing is displayed.
     */
    @Override
    public void onEventMainThread(CommLanguageEvent.CommListEvent event) {
        if (commLanguageNodes == null) {
            return;
        }

        commLanguageNodes.clear();
        if (event != null && event.getFromNative() == -1) {
            if (event.isSuccess()) {
                hideLoading();
                if (event.getStatus() == 0) {
                    if (event.getItems() != null) {
                        for (CommLanguageNodeEnty group : event.getItems()) {
                            commLanguageNodes.add(group);
                        }

                        if (commLanguageNodes.size() == 0) {
                            emptyLayoutComm.setVisibility(View.VISIBLE);

                            return;
                        }
                        refreshList();
                        return;
                    } else {
                        if (commAdapter != null && commAdapter.getCount() != 0) {
                            return;
                        } else {
                            emptyLayoutComm.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(event.getStatusInfo())) {
                                return;
                            }
                        }
                    }
                } else {
                    if (commAdapter != null && commAdapter.getCount() != 0) {
                        return;
                    } else {
                        emptyLayoutComm.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(event.getStatusInfo())) {
                            return;
                        }
                    }
                }
                Toast.makeText(context, event.getStatusInfo(), Toast.LENGTH_SHORT).show();
            } else {
                hideLoading();
                if (commAdapter == null || commAdapter.getCount() == 0) {
                    showNetError(true);
                }
            }
        }
    }

    /**
     * Maps list positions to headers, tree rows and the footer. With the container, one pinned
     * header and 5 rows, position 0 is the container and is ignored, 1 is the pinned phrase, 2 to
     * 6 are tree rows and 7 is the footer. Any exception is printed and swallowed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Position 0 is the sticky container header whenever any header exists, because
            // updateEmptyState adds the container before the phrase headers and removeAllHeaders
            // never removes it.
            if (position == 0 && commListView.getHeaderViewsCount() != 0) {
                return;
            }

            if (position < commListView.getHeaderViewsCount()) {
                StatisticsUtil.reportEventTwo("common_click_to_top");

                ChatActivity activity = (ChatActivity) getActivity();
                // The pinned phrase comes from the tag set in addCommonWordHeader.
                String text = view.getTag().toString();
                activity.getInputView().getmChatInputET().setText(text);
                contentEditText.setText(text);
                KeyboardUtils.hideKeyboard(getActivity());
                activity.hidePanels();
                activity.hideCommonWords(0);
                activity.showSoftInputDelayed();
                return;
            }

            if (position == commAdapter.getCount() + commListView.getHeaderViewsCount()) {
                //跳转到新建
                StatisticsUtil.reportEventTwo("common_click_build");
                Intent intent = new Intent(getContext(), EditCommonWordsActivity.class);
                intent.putExtra("content", "");
                intent.putExtra("title", "");
                intent.putExtra("teamId", "0");
                intent.putExtra("teamTitle", "未分组");
                intent.putExtra("id", "");
                intent.putExtra("isChat", true);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                return;
            }

            // Tapping a group row toggles it; the node is then read at the same index and, if it
            // holds text, that text is sent to the chat input.
            commAdapter.toggleExpanded(position - commListView.getHeaderViewsCount());
            commAdapter.notifyDataSetChanged();
            CommLanguageNodeEnty node = (CommLanguageNodeEnty) commAdapter.getItem(position - commListView.getHeaderViewsCount());
            if (!TextUtils.isEmpty(node.getCommLanguageEntity().getPoorContent())) {
                StatisticsUtil.reportEventTwo("common_click_from_list");
                ChatActivity activity = (ChatActivity) getActivity();
                String text = node.getCommLanguageEntity().getPoorContent();
                activity.getInputView().getmChatInputET().setText(text);
                contentEditText.setText(text);

                KeyboardUtils.hideKeyboard(getActivity());
                activity.hidePanels();
                activity.hideCommonWords(0);
                activity.showSoftInputDelayed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MessageSender.getInstance().registerHandler(getActivity().getApplicationContext(), msgHandler);
    }

    /**
     * Detaches only the pinned phrase headers; the sticky container header and the map entries are
     * left, and callers handle them.
     */
    public void removeAllHeaders() {
        for (Map.Entry<String, View> swipeMenuGroupLayoutEntry : headerViewMap.entrySet()) {
            commListView.removeHeaderView(swipeMenuGroupLayoutEntry.getValue());
        }
    }
}
