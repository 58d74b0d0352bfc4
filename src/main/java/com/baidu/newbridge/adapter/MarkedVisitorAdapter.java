/*
 * Lists visitor cards and filters them by name. setCards stores the full array and shows all of
 * it, while filter rebuilds displayedCards from that array. updateCard edits cards in place, and
 * because displayedCards holds the same Card objects, the edit also shows in filtered rows.
 * Tapping a row opens VisitorDetailActivity with the card's fields as extras.
 */
package com.baidu.newbridge.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.newbridge.activity.VisitorDetailActivity;
import com.baidu.newbridge.requests.GetVisitorCardListRequest.GetVisitorCardListresponse.Data.Card;
import com.baidu.newbridge.view.component.MarkedVisitorView;
import com.baidu.newbridge.view.swipemenulistview.PinnedHeaderListView.PinnedHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public class MarkedVisitorAdapter extends BaseAdapter implements PinnedHeaderAdapter {
    private static final String TAG = "l";
    private Context context;
    /**
     * The complete, unfiltered set; null until setCards is called.
     */
    private Card[] cards = null;
    /**
     * The rows actually shown: a subset of cards, kept in their original order.
     */
    private List<Card> displayedCards = new ArrayList<Card>();

    public MarkedVisitorAdapter(Context context) {
        this.context = context;
    }

    /**
     * Matches on bid and copies name, comment, phone and createTime into every card with that bid.
     * Requires setCards to have been called first, since it iterates cards directly.
     */
    public void updateCard(Card sourceCard) {
        for (Card card : cards) {
            if (card.bid.equals(sourceCard.bid)) {
                card.name = sourceCard.name;
                card.comment = sourceCard.comment;
                card.phone = sourceCard.phone;
                card.createTime = sourceCard.createTime;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Case-sensitive substring match on name. An empty string matches every card and so restores
     * the full list, while "Li" keeps "Li Lei" but not "li lei". Does nothing until cards are set.
     */
    public void filter(String name) {
        if (displayedCards == null || cards == null)
            return;
        displayedCards.clear();
        for (Card card : cards) {
            if (card.name.contains(name))
                displayedCards.add(card);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears any active filter, so all cards are shown again.
     */
    public void setCards(Card[] cards) {
        this.cards = cards;
        displayedCards.clear();
        for (Card card : cards) {
            displayedCards.add(card);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return displayedCards != null ? displayedCards.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return displayedCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MarkedVisitorView view = null;

        if (convertView == null) {
            view = new MarkedVisitorView(context);
        } else {
            view = (MarkedVisitorView) convertView;
        }
        final Card card = (Card) getItem(position);
        view.update(card);
        // Registered again on every bind, so a recycled row opens the card it now shows rather
        // than the one it was created for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VisitorDetailActivity.class);
                intent.putExtra("bid", card.bid);
                intent.putExtra("siteid", card.siteId);
                intent.putExtra("address", card.area);
                // Fixed values for opening from this list: isMobel false, status 0, and ischat and
                // isLeave both true.
                intent.putExtra("isMobel", false);
                intent.putExtra("status", 0);
                intent.putExtra("ischat", true);
                intent.putExtra("isLeave", true);
                intent.putExtra("cardName", card.name);
                intent.putExtra("cardPhone", card.phone);
                intent.putExtra("cardComment", card.comment);
                context.startActivity(intent);
            }
        });
        return view;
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
