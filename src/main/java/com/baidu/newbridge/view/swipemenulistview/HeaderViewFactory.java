package com.baidu.newbridge.view.swipemenulistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.baidu.newbridge.R;

/**
 * Makes the section headers of a PinnedHeaderListView: a date label with the id text, which the
 * adapters fill in configureHeader and configurePinnedHeader.
 */
public class HeaderViewFactory {

    public View createHeaderView(Context context) {
        TextView header = new TextView(context);
        header.setId(R.id.text);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        header.setPadding(padding, padding / 3, padding, padding / 3);
        header.setTextSize(12);
        header.setTextColor(0xff999999);
        header.setBackgroundColor(0xfff0f0f0);
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return header;
    }
}
