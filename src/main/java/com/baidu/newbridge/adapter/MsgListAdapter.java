/*
 * Message list with date headers, built on the items and context fields of BaseBeanAdapter. The
 * constructor copies the given beans into items, and every row is later cast to MsgListItemEntity,
 * so each item must be one. The header methods compare neighbouring rows with isSameSaveTime and
 * label headers with getHeaderDisplayDate.
 */
package com.baidu.newbridge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.client.bean.BaseListItemBean;
import com.baidu.newbridge.entity.MsgListItemEntity;
import com.baidu.newbridge.view.component.MsgListItemView;
import com.baidu.newbridge.view.swipemenulistview.PinnedHeaderListView.PinnedHeaderAdapter;

import java.text.ParseException;
import java.util.List;

public class MsgListAdapter extends BaseBeanAdapter implements PinnedHeaderAdapter {

    /**
     * A null list leaves the adapter empty. Otherwise the elements are copied into items, so later
     * changes to data do not reach the adapter.
     */
    public MsgListAdapter(Context context, List<BaseListItemBean> data) {
        this.context = context;
        this.items.clear();
        if (data != null) {
            this.items.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void configureHeader(View header, int position) {
        MsgListItemEntity lastBehavior = null;
        if (position > 0) {
            lastBehavior = (MsgListItemEntity) getItem(position - 1);
        }
        MsgListItemEntity behavior = (MsgListItemEntity) getItem(position);

        // The first row is compared against null as its previous row. A ParseException hides the
        // header rather than showing a wrong date.
        try {
            if (!isSameSaveTime(behavior, lastBehavior)) {
                header.setVisibility(View.VISIBLE);
                TextView text = (TextView) header.findViewById(R.id.text);
                text.setText(behavior.getHeaderDisplayDate());
            } else {
                header.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            header.setVisibility(View.GONE);
        }
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        TextView text = (TextView) header.findViewById(R.id.text);
        MsgListItemEntity behavior = (MsgListItemEntity) getItem(position);
        // On ParseException the text keeps whatever it showed before.
        try {
            text.setText(behavior.getHeaderDisplayDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPinnedHeaderState(int position) {
        // Returns 0 for negative positions and 1 when the next row is in the same group. It
        // returns 2 otherwise; the last row and any exception also give 2.
        if (position < 0) {
            return 0;
        }
        MsgListItemEntity nextBehavior = null;
        if (position < getCount() - 1) {
            nextBehavior = (MsgListItemEntity) getItem(position + 1);
        }

        try {
            if (isSameSaveTime((MsgListItemEntity) getItem(position),
                    nextBehavior)) {
                return 1;
            } else {
                return 2;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return 2;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new MsgListItemView(context);
        }
        ((MsgListItemView) convertView).updateUI((MsgListItemEntity) items.get(position));
        return convertView;
    }

}
