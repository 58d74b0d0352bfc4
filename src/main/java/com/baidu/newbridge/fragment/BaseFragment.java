/*
 * Gives every main-screen tab a shared skeleton. Subclasses supply the layout id, the two abstract
 * hooks and the PrepareView steps, and reuse the protected list, adapter and status-bar fields
 * declared here.
 */
package com.baidu.newbridge.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.baidu.newbridge.adapter.BaseBeanAdapter;
import com.baidu.newbridge.utils.DensityUtil2;
import com.baidu.newbridge.view.baseview.PrepareView;
import com.baidu.newbridge.view.component.PtrListView;
import com.baidu.newbridge.view.swipemenulistview.HeaderViewFactory;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuListView;

/**
 * Base of the main screen's tabs. onCreateView inflates getLayoutId() into mLayoutMain; once the
 * view is attached (getView() works), onViewCreated runs init, the prepare steps and initevent in
 * that order, as BaseFragActivity does for activities.
 */
public abstract class BaseFragment extends Fragment implements PrepareView {

    public enum FragmentType {
        BROWSE_VISITOR, COMMUN_FRAGMENT, MSG_FRAGMENT, STATIS_FRAGMENT, SET_FRAGMENT, SET_SELECT_VOICE,
        BROWSE_LEAVE_VISITOR
    }

    /**
     * Width for swipe menu items, computed once per fragment instance from DensityUtil2.dp2px(64)
     * when the fragment is constructed.
     */
    protected final int SWIPE_MENU_ITEM_WIDTH = DensityUtil2.dp2px(64);

    /**
     * Set in onCreateView from getActivity(); it is null before that, so field initializers cannot
     * use it, but init and the prepare steps can.
     */
    protected FragmentActivity context;
    /**
     * The inflated root view; subclasses look up their own views on it in the prepare steps.
     */
    protected View mLayoutMain;
    protected SwipeMenuListView mListView;
    protected PtrListView mPtrListView;
    protected BaseBeanAdapter mAdapter;
    /**
     * Created together with the fragment, so it already exists when a subclass hands it to its
     * list in prepareContentView.
     */
    protected HeaderViewFactory mHeaderViewFactory = new HeaderViewFactory();
    /** 网络或登录状态提示条 */
    protected RelativeLayout relativeCheckNet;
    protected Animation animationRotate, animationRotateBack;

    protected abstract void init();

    protected abstract void initevent();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // With attachToRoot false, the fragment manager attaches the returned view itself;
        // container only supplies the layout params.
        mLayoutMain = inflater.inflate(getLayoutId(), container, false);
        return mLayoutMain;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs before the prepare steps, so anything those steps read must be set up in init.
        init();
        prepareHeaderView();
        prepareContentView();
        prepareFooterView();
        initevent();
    }
}
