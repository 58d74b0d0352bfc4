/*
 * Builds a tabbed pager of common-phrase lists with one tab per entry in CsrLogic's map, skipping
 * the signed-in user and entries flagged isRainBow. prepareContentView collects ids and names and
 * wires a scroll indicator to a ViewPager through IndicatorViewPager. It shows a no-data view when
 * no tab remains. TeamPagerAdapter sizes each tab from its text width and creates a
 * CommLanguageListFragment per page, passing the page position and id as arguments.
 */
package com.baidu.newbridge.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.CsrEntity;
import com.baidu.newbridge.logic.CsrLogic;
import com.baidu.newbridge.view.indicator.ColorBar;
import com.baidu.newbridge.view.indicator.IndicatorViewPager;
import com.baidu.newbridge.view.indicator.OnTransitionTextListener;
import com.baidu.newbridge.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommLanguageTeamFragment extends BaseFragment {


    @Override
    protected void init() {

    }

    @Override
    protected void initevent() {

    }

    @Override
    public void prepareHeaderView() {

    }

    @Override
    public void prepareFooterView() {

    }

    @Override
    public void prepareContentView() {
        ScrollIndicatorView indicator = (ScrollIndicatorView) mLayoutMain.findViewById(R.id.slv_indicator);
        ViewPager viewPager = (ViewPager) mLayoutMain.findViewById(R.id.viewpager);
        LinearLayout ll_nodata = (LinearLayout) mLayoutMain.findViewById(R.id.ll_nodata);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(0xff2196f3, Color.GRAY).setSize(15.599999f, 12));
        indicator.setScrollBar(new ColorBar(getContext(), 0xff2196f3, 4));
        // Keeps up to two pages on each side of the current one alive instead of destroying them.
        viewPager.setOffscreenPageLimit(2);

        IndicatorViewPager modeTransitionIVP = new IndicatorViewPager(indicator, viewPager);
        Map<String, CsrEntity> csrMap = CsrLogic.getInstance().getCsrMap();
        List<String> mIds = new ArrayList<String>();
        List<String> mTitle = new ArrayList<String>();
        // The adapter is set only when the map has entries; with a null or empty map the pager
        // gets no adapter and the no-data view shows.
        if (csrMap != null && !csrMap.isEmpty()) {
            for (CsrEntity entity : csrMap.values()) {
                // Ids are compared ignoring case; when no user is signed in, no entry is skipped
                // as self.
                if (UserManager.getInstance().getUser() != null && entity.id.equalsIgnoreCase(UserManager.getInstance().getUser().getUid())) {
                    continue;
                }
                if (entity.isRainBow == true) {
                    continue;
                }
                mIds.add(entity.id);
                mTitle.add(entity.name);
            }
            modeTransitionIVP.setAdapter(new TeamPagerAdapter(mIds, mTitle, getChildFragmentManager()));
        }
        if (mIds.size() >= 1) {
            ll_nodata.setVisibility(View.GONE);
        } else {
            ll_nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cmmlanguage_team;
    }

    @Override
    public Object getUiScreen() {
        return null;
    }

    private class TeamPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        /**
         * Elements are copied in, so later changes to the caller's lists do not change the tabs.
         */
        private List<String> ids = new ArrayList<String>();
        private List<String> titles = new ArrayList<String>();

        public TeamPagerAdapter(List<String> list, List<String> title, FragmentManager fm) {
            super(fm);
            this.ids.addAll(list);
            this.titles.addAll(title);
        }

        /**
         * Returns the text's pixel bounds width plus its left offset, measured with the view's own
         * Paint; a null view measures 0.
         */
        private int measureTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            int width = bounds.left + bounds.width();
            return width;
        }

        @Override
        public int getCount() {
            return ids.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // The tab layout's root must be a TextView; a recycled view is reused, with only
                // its text and width reset.
                TextView tvTitle = (TextView) getActivity().getLayoutInflater().inflate(R.layout.indicator_tab_top, container, false);
                convertView = tvTitle;
            }
            TextView tvt = (TextView) convertView;
            tvt.setText(titles.get(position));
            // The tab width is 1.3 times the text width plus 8dp. Example: 100px of text at
            // density 2 gives 130 + 16 = 146px.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            tvt.setWidth((int) (measureTextWidth(tvt) * 1.3f) + padding);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Creates a new fragment on each call; the argument keys match what
            // CommLanguageListFragment.onLazyInit reads.
            CommLanguageListFragment mainFragment = new CommLanguageListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("intent_int_index", position);
            bundle.putString("intent_string_id", ids.get(position));
            mainFragment.setArguments(bundle);
            return mainFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so pages are recreated rather than kept.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
