/*
 * Renders one row of the home screen's frequent-contacts list. ConversationEntity.update turns a
 * Conversation, plus what the visitor, multi-service and CSR lookups know about it, into
 * display-ready fields: name, avatar, preview text, time, unread count and mobile flag.
 * CommunMsgView.update then copies those fields into the inflated row views. It only prefers a
 * span over plain text when one is set, and shows or hides the unread badge. setMinHeight and
 * setDividerVisibility adjust layout separately from data binding.
 */
package com.baidu.newbridge.view.component;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.application.NewBridgeApplication;
import com.baidu.newbridge.entity.Conversation;
import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.logic.CsrLogic;
import com.baidu.newbridge.logic.MultiChatLogic;
import com.baidu.newbridge.logic.VisitorLogic3;
import com.baidu.newbridge.utils.DateUtil;
import com.baidu.newbridge.utils.DensityUtils;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.SmileyManager;
import com.baidu.newbridge.view.dropview.WaterDrop;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.baidu.newbridge.view.imageloader.GrayDisplayer;
import com.baidu.newbridge.view.imageloader.ImageLoader;

/**
 * 前端组件--主页-常用的联系
 */
public class CommunMsgView extends LinearLayout {

    /**
     * The contact name is shown in mAddressView; update clears this view on every bind.
     */
    private TextView mNameView;
    private TextView mAddressView;
    private ImageView mIconView;
    private View mDividerView;

    private TextView mMsgContentView;
    private TextView mDateView;

    private WaterDrop mWaterDrop;
    private ImageView mMobileHint;
    /**
     * Offline marker; update always sets it INVISIBLE, which keeps its space in the row.
     */
    private View offline;

    /**
     * Inflates the row layout into this LinearLayout and caches the child views; every later
     * method assumes these ids exist in list_item_commum_msg.
     */
    public CommunMsgView(Context context) {
        super(context);

        inflate(context, R.layout.list_item_commum_msg, this);

        mIconView = (ImageView) findViewById(R.id.head_visitor);
        mNameView = (TextView) findViewById(R.id.name);
        mAddressView = (TextView) findViewById(R.id.address);
        mDateView = (TextView) findViewById(R.id.date);
        mMsgContentView = (TextView) findViewById(R.id.msg);

        mDividerView = findViewById(R.id.divider);
        mWaterDrop = (WaterDrop) findViewById(R.id.drop);
        mMobileHint = (ImageView) findViewById(R.id.iv_mobile_hint);
        offline = findViewById(R.id.off_line);
    }

    /**
     * Badge rule: zero or negative hides the badge and drops any drag-complete listener; 1 to 99
     * shows the number at size 11; above 99 shows "99+" at 8 dip. For example, unread=150 shows
     * "99+" and unread=7 shows "7".
     */
    private void updateWaterDropView(int unread) {
        boolean show = unread > 0;
        if (show) {
            mWaterDrop.setVisibility(View.VISIBLE);
            if (unread > 99) {
                mWaterDrop.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f);
                mWaterDrop.setText("99+");
            } else {
                mWaterDrop.setText(unread + "");
                mWaterDrop.setTextSize(11f);
            }
        } else {
            mWaterDrop.setVisibility(View.GONE);
            mWaterDrop.setOnDragCompeteListener(null);
        }
    }

    public void setDividerVisibility(int visibility) {
        mDividerView.setVisibility(visibility);
    }

    /**
     * Sets the msg_height frame to dp and spreads the height above a 38 dp base over the text
     * margins, using integer division. For example, dp=70 leaves 32 extra, so name, address and
     * date get a 16 dp top margin, and the message gets 8 dp above and 16 dp below. Values under
     * 38 give negative margins. The right margins of 12 dp (address, date) and 7 dp (message) are
     * fixed.
     */
    public void setMinHeight(int dp) {
        Context context = getContext();
        FrameLayout flLayout = (FrameLayout) findViewById(R.id.msg_height);
        android.view.ViewGroup.LayoutParams lp = flLayout.getLayoutParams();
        lp.height = DensityUtils.dpToPx(context, dp);
        flLayout.setLayoutParams(lp);
        ViewGroup.MarginLayoutParams address_params = (ViewGroup.MarginLayoutParams) mAddressView.getLayoutParams();
        address_params.setMargins(0, DensityUtils.dpToPx(context, (dp - 38) / 2), DensityUtils.dpToPx(context, 12), 0);
        mAddressView.setLayoutParams(address_params);
        ViewGroup.MarginLayoutParams name_params = (ViewGroup.MarginLayoutParams) mNameView.getLayoutParams();
        name_params.setMargins(0, DensityUtils.dpToPx(context, (dp - 38) / 2), 0, 0);
        mNameView.setLayoutParams(name_params);
        ViewGroup.MarginLayoutParams msg_params = (ViewGroup.MarginLayoutParams) mMsgContentView.getLayoutParams();
        msg_params.setMargins(0, DensityUtils.dpToPx(context, (dp - 38) / 4), DensityUtils.dpToPx(context, 7), DensityUtils.dpToPx(context, (dp - 38) / 2));
        mMsgContentView.setLayoutParams(msg_params);
        ViewGroup.MarginLayoutParams date_params = (ViewGroup.MarginLayoutParams) mDateView.getLayoutParams();
        date_params.setMargins(0, DensityUtils.dpToPx(context, (dp - 38) / 2), DensityUtils.dpToPx(context, 12), 0);
        mDateView.setLayoutParams(date_params);
    }

    /**
     * Plain text is set first and then replaced by the span when one is present, so spans win. The
     * avatar resource is set before the URL load starts; it shows until the image arrives and
     * stays when headUrl is empty. entity.option may be the grey displayer chosen in
     * ConversationEntity.update.
     */
    public void update(ConversationEntity entity) {
        mAddressView.setText(entity.name);
        if (entity.nameSpan != null) {
            mAddressView.setText(entity.nameSpan);
        }
        mNameView.setText("");
        mIconView.setImageResource(entity.headRes);
        if (!TextUtils.isEmpty(entity.headUrl)) {
            ImageLoader.getInstance().displayImage(entity.headUrl, mIconView, entity.option);
        }
        offline.setVisibility(View.INVISIBLE);
        mMsgContentView.setText(entity.content);

        if (entity.contentSpan != null) {
            mMsgContentView.setText(entity.contentSpan);
        }
        mDateView.setText(entity.time);
        updateWaterDropView(entity.unread);

        // INVISIBLE rather than GONE keeps the icon's space reserved, so the row layout does not
        // shift between mobile and non-mobile rows.
        mMobileHint.setVisibility(entity.ismobel ? View.VISIBLE : View.INVISIBLE);
        mMobileHint.setImageResource(entity.mobelIsGray ? R.drawable.rigel_icon_mobile_g
                : R.drawable.rigel_icon_mobile);
    }

    /**
     * Display model for one row, filled by update(Conversation). The defaults describe an empty
     * row with a grey avatar. content starts null, which leaves the message text empty when no
     * branch sets it.
     */
    public static class ConversationEntity {
        public String name = "";
        public Spanned nameSpan = null;

        public String headUrl = "";
        public int headRes = R.drawable.rigel_commu_head_icon_gray;
        public boolean ismobel = false;
        public boolean mobelIsGray = false;

        public String content;
        public Spanned contentSpan = null;
        public int unread = 0;
        public String time = "";
        /**
         * Stays -1 until update copies conversation.updateTime.
         */
        public long updateTime = -1;
        /**
         * Image options used when headUrl is loaded; replaced by a grey-displayer set for a
         * visitor photo when the conversation is not status 4.
         */
        public DisplayImageOptions option = Visitor.options;

        /**
         * Fills fields in a fixed order: name first, then the multi-service span and CSR prefix
         * built on that name, then avatar, preview, time, unread count and device. Looks up the
         * visitor once and reuses v for name, avatar and device. May write the visitor's region
         * back into the conversation.
         */
        public void update(Conversation conversation) {
            updateTime = conversation.updateTime;
            Visitor v = VisitorLogic3.getInstance().getVisitor(conversation.conversationId);
            // name
            String region = conversation.region;
            if (v != null && !TextUtils.isEmpty(v.getName())) {
                region = v.getName();
            }

            // Name priority: visitor name, else conversation.region, else visitor region (also
            // copied into the conversation through setRegion), else the unknown-region string. For
            // example, an empty region with visitor region "X" gives name "X".
            if (region != null && region.length() > 0) {
                name = region;
            } else {
                if (v != null && !TextUtils.isEmpty(v.getRegion())) {
                    name = v.getRegion();
                    conversation.setRegion(v.getRegion());
                } else {
                    name = NewBridgeApplication.getInstance()
                            .getString(R.string.bridge_unknown_region);
                }
            }

            // Multi-service rows get nameSpan "多客服_" plus name, with the first 4 characters (the
            // three-character label and the underscore) colored. The span is built from name as it
            // stands here; the CSR prefixing below changes only name.
            if (MultiChatLogic.getInstance().isMultiService(conversation.conversationId)) {// 标注多客服
                SpannableStringBuilder builder;
                builder = new SpannableStringBuilder("多客服_" + name);
                ForegroundColorSpan span = new ForegroundColorSpan(0xff37b5f7);
                builder.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                nameSpan = builder;
            }

            // 标注客服
            if (CsrLogic.getInstance().containsCsr(conversation.conversationId)) {

                // A CSR whose resolved name is empty or the "其他地区" placeholder is labelled with
                // its CSR display name instead. Rainbow CSRs get the "百度顾问_" prefix and all others
                // get "团队沟通_".
                String csrname = name;
                if (TextUtils.isEmpty(csrname) || csrname.equals("其他地区")) {
                    csrname = CsrLogic.getInstance().getCsrDisplayName(conversation.conversationId);
                }

                if (CsrLogic.getInstance().isRainbow(conversation.conversationId)) {
                    name = "百度顾问_" + csrname;
                } else {
                    name = "团队沟通_" + csrname;
                }
            }

            // head 图标
            if (conversation.status == 4) {// 显示彩色头像
                // Status 4 selects colored avatars; any other status selects grey ones. In colour,
                // CSR (rainbow or team) takes precedence over multi-service, and only a plain
                // visitor uses the visitor's headUrl. In grey, multi-service has no icon of its
                // own.
                if (CsrLogic.getInstance().containsCsr(conversation.conversationId)) {// 显示客服头像
                    if (CsrLogic.getInstance().isRainbow(conversation.conversationId)) {// 彩虹客服
                        headRes = R.drawable.highlight_rainbow_csr_avatar;
                    } else {// 普通客服
                        headRes = R.drawable.team_avatar;
                    }
                } else {
                    if (MultiChatLogic.getInstance().isMultiService(conversation.conversationId)) {// 多客服
                        headRes = R.drawable.muti_avatar;
                    } else {
                        headRes = R.drawable.rigel_commu_head_icon;
                        if (v != null && !TextUtils.isEmpty(v.headUrl)) {
                            headUrl = v.headUrl;
                        }
                    }
                }
            } else {// 显示灰色头像
                if (CsrLogic.getInstance().containsCsr(conversation.conversationId)) {
                    if (CsrLogic.getInstance().isRainbow(conversation.conversationId)) {
                        headRes = R.drawable.default_rainbow_csr_avatar;
                    } else {
                        headRes = R.drawable.team_avatar_gray;
                    }
                } else {
                    headRes = R.drawable.rigel_commu_head_icon_gray;
                    if (v != null && !TextUtils.isEmpty(v.headUrl)) {
                        // The visitor photo is loaded through GrayDisplayer, using a fresh options
                        // object that replaces the default Visitor.options.
                        option = new DisplayImageOptions.Builder().displayer(new GrayDisplayer()).build();
                        headUrl = v.headUrl;
                    }
                }

            }

            // 最后一条消息的类型: 2/3 图片, 6/7 语音, 9 窗口抖动, 4/5 文件
            if (conversation.lastContentType == 3
                    || conversation.lastContentType == 2) {
                content = "[图片]";
            } else if (conversation.lastContentType == 7
                    || conversation.lastContentType == 6) {
                // Voice previews arrive as HTML in lastContent. Only contentSpan is set here;
                // content keeps its earlier value.
                Spanned replaced = Html.fromHtml(conversation.lastContent);
                contentSpan = replaced;
                LogUtil.i("voice", "voice status " + conversation.lastContent);
            } else if (conversation.lastContentType == 9) {
                content = "访客向您发送了一个窗口抖动";
            } else if (conversation.lastContentType == 4
                    || conversation.lastContentType == 5) {
                content = "[文件]";
            } else {
                // Default text path: null content becomes "", web tags are replaced, and then
                // smileys are turned into spans. content holds the plain string, and contentSpan
                // holds the spanned copy that the view displays.
                SmileyManager smileyManager = SmileyManager.getInstance();
                CharSequence status = smileyManager.replaceWebTags(conversation.lastContent == null ? "" : conversation.lastContent);
                CharSequence span = smileyManager.toSpannable(status == null ? "" : status);
                content = span.toString();
                contentSpan = new SpannableString(span);
            }

            // The time label comes from the same updateTime stored at the top.
            time = DateUtil.formatTime(conversation.updateTime);

            unread = conversation.unread;

            // Reset before the check so a reused entity does not keep a stale true. The row counts
            // as mobile if either the conversation or its visitor reports deviceType 1.
            ismobel = false;
            if (conversation.deviceType == 1 || (v != null && v.getDeviceType() == 1)) {
                ismobel = true;
            }
            // The mobile icon is grey exactly when the avatar is grey, that is, when status is not
            // 4.
            if (conversation.status != 4) {
                mobelIsGray = true;
            } else {

                mobelIsGray = false;
            }
        }
    }
}
