package com.baidu.newbridge.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ties a ScrollIndicatorView to a ViewPager: a tap on a tab turns to its page, and turning the
 * pages moves the indicator's selection and bar.
 */
public class IndicatorViewPager {

    /** Gives both the pages (fragments) and the tab view of each page. */
    public abstract static class IndicatorFragmentPagerAdapter extends FragmentPagerAdapter {

        public IndicatorFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        @Override
        public Fragment getItem(int position) {
            return getFragmentForPage(position);
        }
    }

    private final ScrollIndicatorView mIndicator;
    private final ViewPager mViewPager;

    public IndicatorViewPager(final ScrollIndicatorView indicator, final ViewPager viewPager) {
        mIndicator = indicator;
        mViewPager = viewPager;
        indicator.setOnItemSelectListener(new ScrollIndicatorView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        mIndicator.setAdapter(adapter);
        mIndicator.setCurrentItem(mViewPager.getCurrentItem());
    }
}
