/*
 * Shows a full-width dropdown with details of one visitor: region, referring URL, keywords and IP.
 * The details are copied from the Visitor when the popup is built. The text views are filled each
 * time the popup is shown, and blank values get placeholder text. If the conversation is a
 * multi-agent chat, it also lists the member agents. Unless the current user leads that chat, it
 * offers a button to leave it.
 */
package com.baidu.newbridge.view.popwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.application.NewBridgeApplication;
import com.baidu.newbridge.entity.CsrEntity;
import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.logic.CsrLogic;
import com.baidu.newbridge.logic.MultiChatLogic;

public class UserInfoPopWindow extends BasePopWindow {
    private TextView regionTV, referTV, keywordTV, ipTV, member;
    private LinearLayout mutichat;
    private Button quitMutiChat;
    /**
     * Default to empty so a null visitor falls back to placeholder text; ip stays null, which the
     * blank check in showAsDropDown also handles.
     */
    private String region = "";
    private String refer = "";
    private String keyword = "";
    private String ip;

    private String conversationId;

    private String visitorId;

    private String sessionId;

    public UserInfoPopWindow(Activity activity, Visitor visitor) {
        // Must come first; by the time the visitor fields are assigned below, the base constructor
        // has already run initViews.
        super(activity);
        if (visitor != null) {
            this.region = visitor.getRegion();
            this.refer = visitor.getFromUrl();
            this.keyword = visitor.getKeyWords();
            this.ip = visitor.getIp();
            this.conversationId = visitor.getConversationId();
            this.visitorId = visitor.getFromId();
            this.sessionId = visitor.getSessionId();
        }
        // mWidth was set by the base constructor to the screen width, so the popup spans the whole
        // screen.
        this.setWidth(mWidth);
        this.setHeight(LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_userinfo;
    }

    @Override
    public void prepareHeaderView() {
    }

    @Override
    public void prepareFooterView() {
    }

    @Override
    public void prepareContentView() {
    }

    @Override
    public void init() {
    }

    @Override
    public void initEvents() {
    }

    /**
     * Called from the base constructor; these fields have no initializers, so the references kept
     * here survive subclass construction.
     */
    @Override
    public void initViews() {
        regionTV = (TextView) conentView.findViewById(R.id.region_tv);
        referTV = (TextView) conentView.findViewById(R.id.refer_tv);
        keywordTV = (TextView) conentView.findViewById(R.id.keyword_tv);
        ipTV = (TextView) conentView.findViewById(R.id.ip_tv);
        mutichat = (LinearLayout) conentView.findViewById(R.id.multichat);
        member = (TextView) conentView.findViewById(R.id.member);
        quitMutiChat = (Button) conentView.findViewById(R.id.quit_muti_chat);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The window is shown before its text is filled; a value counts as blank when it is null
        // or only whitespace.
        super.showAsDropDown(anchor);
        if (region != null && !"".equals(region.trim())) {
            regionTV.setText(region);
        } else {
            regionTV.setText(NewBridgeApplication.getInstance().getString(R.string.bridge_unknown_region));
        }
        if (refer != null && !"".equals(refer.trim())) {
            referTV.setText(refer);
        } else {
            referTV.setText("暂无");
        }
        if (keyword != null && !"".equals(keyword.trim())) {
            keywordTV.setText(keyword);
        } else {
            keywordTV.setText("暂无");
        }
        if (ip != null && !"".equals(ip.trim())) {
            ipTV.setText(ip);
        } else {
            ipTV.setText("暂无");
        }
        // The member panel is only made visible in this branch; it keeps whatever visibility the
        // layout gives it otherwise.
        if (MultiChatLogic.getInstance().isMultiService(conversationId)) {
            mutichat.setVisibility(View.VISIBLE);
            String csrNames = "";
            // Joins display names with "、" and adds no separator before the first; members with
            // ids a and b give "nameA、nameB".
            for (CsrEntity entity : MultiChatLogic.getInstance().getMemberList(conversationId)) {
                if (!csrNames.equals("")) {
                    csrNames += "、";
                }
                csrNames += CsrLogic.getInstance().getCsrDisplayName(entity.id);
            }
            member.setText(csrNames);
            // Only a participant who is not the leader can quit; the listener is set again on each
            // show.
            if (!MultiChatLogic.getInstance().getMultiChat(conversationId).leaderByMe) {
                quitMutiChat.setVisibility(View.VISIBLE);
                quitMutiChat.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Any exception from exitMultiTalk is swallowed and skips dismiss, so the
                        // popup stays open when leaving fails.
                        try {
                            MultiChatLogic.getInstance().exitMultiTalk(visitorId, sessionId);
                            UserInfoPopWindow.this.dismiss();
                        } catch (Exception e) {
                        }
                    }
                });
            } else {
                quitMutiChat.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Object getUiScreen() {
        return conentView;
    }
}
