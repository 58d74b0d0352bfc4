/*
 * Defers a subclass's real setup until the fragment is visible. onCreateContent runs onLazyInit at
 * once when lazy loading is off or the fragment is visible and not yet initialized. Otherwise it
 * installs a FrameLayout holding an optional placeholder, and setUserVisibleHint later runs
 * onLazyInit and onLazyResume once a view exists. The initialized flag gates the lazy resume,
 * pause, visible and invisible callbacks. After the placeholder is attached, the overridden
 * setContentLayout and setContentView swap content into it.
 */
package com.baidu.newbridge.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 懒加载Fragment
 * 说明：如果不需要懒加载，设置 arguments boolean "intent_boolean_lazyLoad" 为 false，使用原有生命周期
 * 如果需要懒加载，使用以下方法：
 * createLazyView(inflater, container)：懒加载前的占位布局，return null时不添加
 * onLazyInit(savedInstanceState)：初始化视图
 * onLazyDestroyView()：对应 onDestroyView
 * onLazyResume()：对应 onResume
 * onLazyPause()：对应 onPause
 * onVisible()：当可见时触发。
 * onInvisible()：不可见时触发
 */
public class LazyLoadFragment extends BaseFragment2 {
    private boolean initialized = false;
    /**
     * Defaults to true; the intent_boolean_lazyLoad argument can turn it off for a single
     * instance.
     */
    private boolean lazyLoad = true;
    /**
     * Records whether onVisible was the last report, so onStart and onStop report each change only
     * once.
     */
    private boolean visibleNotified = false;
    private Bundle savedState;
    private FrameLayout lazyContainer;

    protected View createLazyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected void onLazyDestroyView() {

    }

    public void setContentLayout(int layoutId) {
        // Once the placeholder container has a parent, new content replaces its children. It
        // cannot become the root view, because onCreateView has already returned the container to
        // the framework.
        if (lazyLoad && getContentView() != null && getContentView().getParent() != null) {
            lazyContainer.removeAllViews();
            View view = inflater.inflate(layoutId, lazyContainer, false);
            lazyContainer.addView(view);
        } else {
            super.setContentLayout(layoutId);
        }
    }

    protected void onLazyInit(Bundle savedInstanceState) {

    }

    public void setContentView(View view) {
        if (lazyLoad && getContentView() != null && getContentView().getParent() != null) {
            lazyContainer.removeAllViews();
            lazyContainer.addView(view);
        } else {
            super.setContentView(view);
        }
    }

    @Deprecated
    protected final void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        // Kept so a later setUserVisibleHint can pass the same state to onLazyInit.
        this.savedState = savedInstanceState;
        Bundle arg = getArguments();
        if (arg != null) {
            lazyLoad = arg.getBoolean("intent_boolean_lazyLoad", lazyLoad);
        }
        if (lazyLoad && (!getUserVisibleHint() || initialized)) {
            // Falls back to an inflater built from the application context when none is stored.
            LayoutInflater inflater = this.inflater != null ? this.inflater : LayoutInflater.from(getAppContext());
            lazyContainer = new FrameLayout(inflater.getContext());
            View view = createLazyView(inflater, lazyContainer);
            if (view != null) {
                lazyContainer.addView(view);
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lazyContainer.setLayoutParams(lp);
            super.setContentView(lazyContainer);
        } else {
            initialized = true;
            onLazyInit(savedInstanceState);
        }
    }

    protected void onVisible() {

    }

    protected void onInvisible() {

    }

    protected void onLazyResume() {

    }

    protected void onLazyPause() {

    }

    @Deprecated
    public final void onDestroyView() {
        super.onDestroyView();
        if (initialized) {
            onLazyDestroyView();
        }
        // Reset so that the next view creation goes through lazy initialization again.
        initialized = false;
    }

    @Deprecated
    public final void onPause() {
        super.onPause();
        if (initialized) {
            onLazyPause();
        }
    }

    @Deprecated
    public final void onResume() {
        super.onResume();
        if (initialized) {
            onLazyResume();
        }
    }

    @Deprecated
    public final void onStart() {
        super.onStart();
        // Start and stop report visibility only for an initialized fragment whose hint is visible,
        // which covers the host moving to and from the background.
        if (initialized && !this.visibleNotified && this.getUserVisibleHint()) {
            this.visibleNotified = true;
            onVisible();
        }
    }

    @Deprecated
    public final void onStop() {
        super.onStop();
        if (initialized && this.visibleNotified && this.getUserVisibleHint()) {
            this.visibleNotified = false;
            onInvisible();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The deferred init runs only after onCreateView has produced a view; a hint set earlier
        // only records visibility for onCreateContent to check.
        if (isVisibleToUser && !initialized && getContentView() != null) {
            initialized = true;
            onLazyInit(savedState);
            onLazyResume();
        }
        // After init, every hint change reports onVisible or onInvisible, even when the state is
        // unchanged; the call that runs init also reports onVisible.
        if (initialized && getContentView() != null) {
            if (isVisibleToUser) {
                this.visibleNotified = true;
                onVisible();
            } else {
                this.visibleNotified = false;
                onInvisible();
            }
        }
    }
}
