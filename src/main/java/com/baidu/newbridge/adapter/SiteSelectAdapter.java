/*
 * Site picker whose row 0 is an added "全部站点" entry and whose row n shows sites[n-1]. The
 * constructor joins every site value into selectedValues. getItem returns that joined string for
 * row 0, and the single site's value as a string for every other row.
 */
package com.baidu.newbridge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.requests.GetAllSiteRequest.GetAllSiteResponse.AllSiteInfo.SiteInfo;

public class SiteSelectAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    public int selectedPosition = 0;
    /**
     * Each value is followed by a comma, so values 3 and 7 give "3,7,"; the string stays empty
     * when there are no sites.
     */
    public String selectedValues = "";
    public SiteInfo[] sites;

    public SiteSelectAdapter(Context context, SiteInfo[] sites) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.sites = sites;
        for (SiteInfo site : sites) {
            selectedValues += (site.value + "");
            selectedValues += ",";
            selectedValues = selectedValues.substring(0, selectedValues.length());
        }
    }

    /**
     * Uses the same offset as the rows: pos 0 is the all-sites label, pos 1 is sites[0].
     */
    public String getSiteText(int pos) {
        if (pos == 0) {
            return "全部站点";
        } else
            return sites[pos - 1].text + "";
    }

    @Override
    public int getCount() {
        // One extra row for the all-sites entry; zero rows when sites is null.
        if (sites == null)
            return 0;
        else
            return sites.length + 1;

    }

    @Override
    public Object getItem(int position) {

        if (position == 0)
            return selectedValues;
        else
            return sites[position - 1].value + "";

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        String text = "全部站点";
        if (position != 0)
            text = sites[position - 1].text;
        // A site whose entrustStatus is 5 gets the "已解除_" prefix, and a non-empty fromUserName is
        // appended in parentheses. For example, text "A" with status 5 and fromUserName "B" gives
        // "已解除_A (B)".
        if (position != 0 && sites[position - 1].entrustStatus == 5)
            text = "已解除_" + text;
        if (position != 0 && !TextUtils.isEmpty(sites[position - 1].fromUserName)) {
            text = text + " (" + sites[position - 1].fromUserName + ")";
        }
        // The text is set on both paths so that recycled views show the current row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_site_select, null);
            TextView site_txt = (TextView) convertView.findViewById(R.id.site_txt);
            site_txt.setText(text);
        } else {
            TextView site_txt = (TextView) convertView.findViewById(R.id.site_txt);
            site_txt.setText(text);
        }
        return convertView;
    }

}
