/*
 * Filter pop-up whose row labels come from NAMES and whose codes come from DISPOSES at the same
 * position. initViews must run before initEvents and init, since both use the list it finds. A tap
 * stores the row's code and resets the page index. It then updates the title view the window is
 * tagged with, shows loading and asks CommentLogic for page 0 before dismissing. Callers read
 * getDispose and move the page on with addIndex and getIndex.
 */
package com.baidu.newbridge.view.bridgepopwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.logic.CommentLogic;
import com.baidu.newbridge.view.baseview.MessageTitleScreen;
import com.baidu.newbridge.view.component.PtrListView;
import com.baidu.newbridge.view.popwindow.BasePopWindow;

/**
 * 留言列表按处理状态筛选的弹出框。选中一项后，标题右侧显示该项，重新请求第一页留言
 */
public class MsgSelectPopWindow extends BasePopWindow implements AdapterView.OnItemClickListener {

    /** Dispose code of each row; -1 is every message. */
    private static final int[] DISPOSES = {-1, 0, 3, 4, 1, 6, 5, 2};
    /**
     * Parallel to DISPOSES: both hold eight entries, and one row position indexes both, so a new
     * row must be added to each array at the same place.
     */
    private static final int[] NAMES = {R.string.bridge_all, R.string.bridge_hand_msg,
            R.string.bridge_genjin, R.string.bridge_have_solove, R.string.bridge_have_contact,
            R.string.bridge_other, R.string.bridge_not_have_solove, R.string.bridge_not_have_contact};

    /** Set by the list screen: its list, loading view and no-data view. */
    public PtrListView listView;
    public LinearLayout baiduBridgePorgressBar;
    public LinearLayout mNoDataLayout;
    private ListView optionList;
    /**
     * Stays -1 until a row is picked, so the filter starts on every message.
     */
    private int dispose = -1;
    /** Page index of the list; 0 is the first page. */
    private int index;

    public MsgSelectPopWindow(Activity activity) {
        super(activity);
        this.setWidth(mWidth);
        this.setHeight(LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_msg_select;
    }

    @Override
    public Object getUiScreen() {
        return conentView;
    }

    @Override
    public void prepareHeaderView() {
    }

    @Override
    public void prepareContentView() {
    }

    @Override
    public void prepareFooterView() {
    }

    @Override
    public void initViews() {
        optionList = (ListView) conentView.findViewById(R.id.msg_select_list);
    }

    @Override
    public void initEvents() {
        optionList.setOnItemClickListener(this);
    }

    @Override
    public void init() {
        String[] names = new String[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            // Resource ids are turned into strings here because ArrayAdapter shows each item's
            // toString.
            names[i] = activity.getString(NAMES[i]);
        }
        optionList.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, the third row (position 2) gives dispose 3 and the title text of
        // bridge_genjin.
        dispose = DISPOSES[position];
        index = 0;
        // instanceof is also false for a null tag, and then no title changes.
        if (tagView instanceof MessageTitleScreen) {
            ((MessageTitleScreen) tagView).addRightTitle(activity.getString(NAMES[position]));
        }
        // Either view may be unset, so each one is checked before use.
        if (baiduBridgePorgressBar != null) {
            baiduBridgePorgressBar.setVisibility(View.VISIBLE);
        }
        if (mNoDataLayout != null) {
            mNoDataLayout.setVisibility(View.GONE);
        }
        // Always asks for page 0, which matches the index just reset.
        CommentLogic.getInstance().requestCommnetList(dispose, 0, true);
        dismiss();
    }

    public int getDispose() {
        return dispose;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void addIndex() {
        index++;
    }

    /** The view the window was last shown under. */
    public View getTag() {
        return tagView;
    }

    public void setTag(View tag) {
        tagView = tag;
    }
}
