/*
 * Shows a list of Message objects, each bound into a DownloadedFileView, with no day headers:
 * getPinnedHeaderState returns 0 and both configure methods do nothing. The showArea flag from
 * setShowArea is pushed into each row every time it is bound, so a change shows up as rows are
 * rebound.
 */
package com.baidu.newbridge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.newbridge.entity.Message;
import com.baidu.newbridge.view.component.DownloadedFileView;
import com.baidu.newbridge.view.swipemenulistview.PinnedHeaderListView.PinnedHeaderAdapter;

import java.util.List;

public class DownloadedFileAdapter extends BaseAdapter implements PinnedHeaderAdapter {

    private static final String TAG = "j";
    private Context context;
    private List<Message> messages = null;
    private boolean showArea = false;

    public DownloadedFileAdapter(Context context, List<Message> messages) {
        this.context = context;
        // Keeps the caller's list reference, which getCount and getItem read directly, so it must
        // not be null.
        this.messages = messages;
    }

    public void setShowArea(boolean showArea) {
        this.showArea = showArea;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DownloadedFileView messageView = null;

        if (convertView == null) {
            messageView = new DownloadedFileView(context);
        } else {
            messageView = (DownloadedFileView) convertView;
        }
        // Set on every bind, because a recycled view may have been bound while the flag had its
        // previous value.
        messageView.setShowArea(showArea);
        Message msg = (Message) getItem(position);
        messageView.update(msg);

        updateDivider(position, msg, messageView);
        return messageView;
    }

    /**
     * Always shows the divider; position and msg are not consulted.
     */
    private void updateDivider(final int position, Message msg, DownloadedFileView view) {
        view.setDividerVisibility(View.VISIBLE);
    }

    @Override
    public int getPinnedHeaderState(int position) {
        return 0;
    }

    @Override
    public void configureHeader(View header, int position) {

    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {

    }
}
