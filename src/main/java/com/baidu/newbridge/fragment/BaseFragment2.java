/*
 * Base fragment whose subclasses build their view inside onCreateContent by calling
 * setContentLayout or setContentView. onCreateView stores the inflater and container, runs that
 * hook, and returns the stored view. If no view was set, it falls back to the framework default.
 * onDestroyView drops the stored view, inflater and container, and onDetach clears the support
 * library's child fragment manager field through reflection.
 */
package com.baidu.newbridge.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

/**
 * Fragment类的封装处理
 */
public class BaseFragment2 extends Fragment {

    private View contentView;
    private Context appContext;
    protected LayoutInflater inflater;
    private ViewGroup container;

    public void setContentLayout(int layoutId) {
        // Inflates against the container saved by onCreateView without attaching to it, so layout
        // params resolve. Usable only while onCreateView runs, since the inflater is null before
        // it and after onDestroyView.
        ViewGroup container = (ViewGroup) inflater.inflate(layoutId, this.container, false);
        setContentView(container);
    }

    public void setContentView(View view) {
        contentView = view;
    }

    public Context getAppContext() {
        return appContext;
    }

    public View findView(int viewId) {
        if (contentView != null) {
            return contentView.findViewById(viewId);
        }
        return null;
    }

    protected void onCreateContent(Bundle savedInstanceState) {

    }

    public View getContentView() {
        return contentView;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the application context rather than the activity; getActivity() must be non-null
        // at this point.
        appContext = getActivity().getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        onCreateContent(savedInstanceState);
        return contentView == null ? super.onCreateView(inflater, container, savedInstanceState) : contentView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        container = null;
        inflater = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // 通过反射清空 mChildFragmentManager
        try {
            // A missing or inaccessible field becomes a RuntimeException, so this relies on the
            // support Fragment declaring mChildFragmentManager.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


}
