package com.baidu.newbridge.sitedate;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.baidu.newbridge.entity.SiteEntity;
import com.baidu.newbridge.fragment.StatisticsFragment;
import com.baidu.newbridge.utils.LayoutState;

/**
 * The statistics pages of one site, one per period; a page's position is the reportType it asks
 * for. A new adapter is made for each site, and the state adapter drops the old site's pages.
 */
public class DatePagerAdapter extends FragmentStatePagerAdapter {
    private static final String[] TITLES = {"今天", "昨天", "最近7天", "最近30天"};

    private SiteEntity site;
    private Activity context;
    private Fragment currentFragment;

    public DatePagerAdapter(FragmentManager fm, SiteEntity site) {
        super(fm);
        this.site = site;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    /** The page shown, or null before the pager has laid one out. */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return new StatisticsFragment(context, position, site);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    /** Remembers the page so that the next site opens on the same period. */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (Fragment) object;
        LayoutState.currentPage = position;
    }
}
