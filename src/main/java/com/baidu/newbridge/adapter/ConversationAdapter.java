/*
 * Backs a pinned-header list of conversations grouped by day. The constructor copies
 * ConversationLogic's conversation list into ConversationEntity rows, and getView binds each row
 * into a CommunMsgView. The list calls configureHeader, configurePinnedHeader and
 * getPinnedHeaderState to place day headers. All three compare the updateTime of neighbouring rows
 * through isSameDay, so rows of one day must sit together for that day to get a single header.
 */
package com.baidu.newbridge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.entity.Conversation;
import com.baidu.newbridge.logic.ConversationLogic;
import com.baidu.newbridge.utils.CameraUtil;
import com.baidu.newbridge.utils.DateUtil;
import com.baidu.newbridge.view.component.CommunMsgView;
import com.baidu.newbridge.view.component.CommunMsgView.ConversationEntity;
import com.baidu.newbridge.view.swipemenulistview.PinnedHeaderListView.PinnedHeaderAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationAdapter extends BaseAdapter implements PinnedHeaderAdapter {
    /**
     * Rebuilt in place by setConversations rather than replaced, so callers that read this public
     * field keep seeing the current rows.
     */
    public List<ConversationEntity> conversations = Collections.synchronizedList(new ArrayList<ConversationEntity>());

    private Context context;

    public ConversationAdapter(Context context) {
        this.context = context;
        this.setConversations(ConversationLogic.getInstance().conversationList);
    }

    /**
     * Returns "今天" or "昨天" for past times that fall today or yesterday, and otherwise the full
     * date from DateUtil. Times in the future give a negative delta, skip both checks and also get
     * the full date.
     */
    private String formatDateLabel(long time) {
        long delta = System.currentTimeMillis() - time;
        if (delta >= 0) {
            if (delta <= 0)
                return null;

            // 今天，昨天
            if (DateUtil.isToday(time))// 今天
                return "今天";

            if (DateUtil.isYesterday(time))// 昨天
                return "昨天";
        }

        return DateUtil.formatDate(time);
    }

    /**
     * Hides the divider on a row whose next row is on another day, since that next row brings its
     * own header. The last row overall and rows followed by a same-day row keep it. Example: rows
     * dated Mon, Mon, Tue give VISIBLE, GONE, VISIBLE.
     */
    private void updateDivider(final int position, ConversationEntity conversation, CommunMsgView view) {
        boolean isLastItem = position >= getCount() - 1;
        ConversationEntity nextConversation = null;
        if (!isLastItem)
            nextConversation = getConversation(position + 1);
        // the next item starts a new day and shows its own header
        boolean isLastItemOfDay = !isLastItem && !isSameDay(conversation, nextConversation);
        if (isLastItemOfDay)
            view.setDividerVisibility(View.GONE);
        else
            view.setDividerVisibility(View.VISIBLE);
    }

    /**
     * Positions outside 0..getCount()-1 throw IndexOutOfBoundsException, as List.get does.
     */
    public ConversationEntity getConversation(int position) {
        return conversations.get(position);
    }

    /**
     * Wraps each Conversation in a fresh ConversationEntity via update, then notifies so the list
     * rebinds. An empty input leaves zero rows.
     */
    public void setConversations(List<Conversation> cs) {
        conversations.clear();
        for (Conversation c : cs) {
            ConversationEntity ce = new ConversationEntity();
            ce.update(c);
            conversations.add(ce);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns false when either side is null, so a row with no previous or no next row always
     * counts as a day boundary.
     */
    protected boolean isSameDay(ConversationEntity lastUserBehavior, ConversationEntity userBehavior) {
        if (lastUserBehavior != null && userBehavior != null) {
            return DateUtil.isSameDay(lastUserBehavior.updateTime, userBehavior.updateTime);
        }
        return false;
    }

    @Override
    public void configureHeader(View header, int position) {
        ConversationEntity lastBehavior = null;
        // The first row has no previous row, so isSameDay is false and its header is always shown.
        if (position > 0) {
            lastBehavior = getConversation(position - 1);
        }
        ConversationEntity behavior = getConversation(position);

        if (!isSameDay(behavior, lastBehavior)) {
            header.setVisibility(View.VISIBLE);
            TextView v = (TextView) header.findViewById(R.id.text);
            v.setText(formatDateLabel(behavior.updateTime));
        } else {
            header.setVisibility(View.GONE);
        }
    }

    /**
     * Always writes the label for the given row and never checks visibility; alpha is not used.
     */
    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        TextView v = (TextView) header.findViewById(R.id.text);
        ConversationEntity ce = getConversation(position);
        v.setText(formatDateLabel(ce.updateTime));
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Object getItem(int position) {
        return getConversation(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns 0 for negative positions and 1 when the next row is on the same day. It returns 2
     * when the next row starts a new day, when there is no next row, or when the lookup throws.
     */
    @Override
    public int getPinnedHeaderState(int position) {
        if (position < 0) {
            return 0;
        }
        ConversationEntity nextBehavior = null;
        if (position < getCount() - 1) {
            nextBehavior = getConversation(position + 1);
        }

        try {
            if (isSameDay(getConversation(position), nextBehavior)) {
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
            convertView = new CommunMsgView(context);
        }
        CommunMsgView messageView = (CommunMsgView) convertView;

        ConversationEntity conversation = getConversation(position);
        messageView.update(conversation);
        updateDivider(position, conversation, messageView);

        // Minimum row height is 50 on small screens and 64 otherwise.
        messageView.setMinHeight(CameraUtil.isSmallScreen(context) ? 50 : 64);

        return convertView;
    }
}
