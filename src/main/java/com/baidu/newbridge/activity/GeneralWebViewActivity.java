/*
 * Fills the activity_add_fragment layout with a GeneralWebPageFragment added through FragmentUtil.
 * It sets up no views or events of its own.
 */
package com.baidu.newbridge.activity;

import android.support.v4.app.Fragment;

import com.baidu.newbridge.R;
import com.baidu.newbridge.fragment.GeneralWebPageFragment;
import com.baidu.newbridge.utils.FragmentUtil;

@SuppressWarnings("DefaultFileTemplate")
public class GeneralWebViewActivity extends BaseFragActivity {
    private Fragment contentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_fragment;
    }

    @Override
    public Object getUiScreen() {
        return null;
    }

    /**
     * Replaces whatever is in the container with a newly created fragment each time init runs.
     */
    @Override
    protected void init() {
        contentFragment = new GeneralWebPageFragment();
        FragmentUtil.replaceFragment(getSupportFragmentManager(),
                contentFragment, R.id.ll_activity_add_fragment);
    }

    @Override
    protected void initevent() {

    }

    @Override
    public void prepareContentView() {

    }

    @Override
    public void prepareFooterView() {

    }

    @Override
    public void prepareHeaderView() {

    }
}
