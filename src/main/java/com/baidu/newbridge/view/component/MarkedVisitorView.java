/*
 * List row that inflates list_item_marked_visitor and fills it from one of three record types
 * through overloaded update methods. Blocked-ID and blocked-IP rows make the date INVISIBLE, which
 * keeps its space, prefix the name with a label, and show the cause line only when a cause exists.
 * IP rows also hide an extra view. Card rows show name, comment and creation time.
 */
package com.baidu.newbridge.view.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.requests.GetBlockedIdListRequest;
import com.baidu.newbridge.requests.GetBlockedIpListRequest;
import com.baidu.newbridge.requests.GetVisitorCardListRequest;

public class MarkedVisitorView extends LinearLayout {

    private TextView mContent;
    private TextView mName;
    private ImageView mIcon;
    private TextView mDate;

    public MarkedVisitorView(Context context) {

        super(context);

        View.inflate(context, R.layout.list_item_marked_visitor, this);

        mIcon = (ImageView) this.findViewById(R.id.visitortype);
        mName = (TextView) this.findViewById(R.id.visitoraddress);
        mDate = (TextView) this.findViewById(R.id.visitortime);
        mContent = (TextView) this.findViewById(R.id.visitorpage);
    }

    public void update(GetBlockedIdListRequest.GetBlockedIdListResponse.GetBlockedIdList.BlockedId blockedId) {
        mDate.setVisibility(View.INVISIBLE);
        mName.setText("访客ID：" + blockedId.bid);
        mContent.setText("屏蔽原因：" + blockedId.blockCause);
        // The label text is set first. A null or empty cause then hides the whole line instead of
        // showing a bare "屏蔽原因：" prefix.
        if (TextUtils.isEmpty(blockedId.blockCause)) {
            mContent.setVisibility(View.GONE);
        } else {
            mContent.setVisibility(View.VISIBLE);
        }
    }

    public void update(GetBlockedIpListRequest.GetBlockedIpListResponse.GetBlockedIpList.BlockedIp blockedIp) {
        // This view is looked up on each call rather than cached in a field.
        this.findViewById(R.id.visitortypeee).setVisibility(View.GONE);
        mDate.setVisibility(View.INVISIBLE);
        mName.setText("访客IP：" + blockedIp.ip);
        mContent.setText("屏蔽原因：" + blockedIp.cause);
        if (TextUtils.isEmpty(blockedIp.cause)) {
            mContent.setVisibility(View.GONE);
        } else {
            mContent.setVisibility(View.VISIBLE);
        }
    }

    public void update(GetVisitorCardListRequest.GetVisitorCardListresponse.Data.Card card) {
        mName.setText(card.name);
        // A null or empty comment is shown as an empty string.
        mContent.setText(TextUtils.isEmpty(card.comment) ? "" : card.comment);
        mDate.setText(card.createTime);
    }

}
