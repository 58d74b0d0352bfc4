/*
 * Shows one message from a list passed in the intent, and lets the user pull down for the previous
 * message or up for the next. position is 1-based, and currentEntity is always the list element at
 * position - 1. After a pull, an exit animation runs, a loading label appears at 300 ms, and at
 * 1000 ms the two detail lists, time, dispose status, title delete action and bottom bar are
 * rebuilt for the new entity. Several layout steps run on delayed posts so they can read measured
 * view heights. Both the back key and the title's back area leave through exitDetails, which
 * reports RESULT_OK only when resultChanged is set.
 */
package com.baidu.newbridge.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.newbridge.R;
import com.baidu.newbridge.adapter.MsgDetailBottomAdapter;
import com.baidu.newbridge.adapter.VoiceMsgDetailAdapter;
import com.baidu.newbridge.application.ResourceHelper;
import com.baidu.newbridge.client.msgdetail.MsgDetailListBuilder;
import com.baidu.newbridge.dialog.DialogClickHandler;
import com.baidu.newbridge.dialog.MsgDisposeMenuHandler;
import com.baidu.newbridge.entity.ItemList;
import com.baidu.newbridge.entity.MsgListItemEntity;
import com.baidu.newbridge.logic.CommentLogic;
import com.baidu.newbridge.view.component.MsgDetailBottomView;
import com.baidu.newbridge.view.component.PullToRefreshScrollView;
import com.baidu.newbridge.view.component.TitleLayout;
import com.baidu.newbridge.view.dialog.NiftyDialogBuilder;
import com.baidu.newbridge.view.listviewanimations.BottomScrollListView;
import com.baidu.newbridge.view.listviewanimations.ScrollListView;
import com.baidu.newbridge.view.pulltorefresh.PullToRefreshBase;

public class MsgDetailsActivity extends VoiceBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.msgdetails;
    }

    private TitleLayout titleLayout;
    private MsgDetailBottomView bottomView;
    private TextView disposeText;
    private ImageView disposeIcon;
    private ItemList itemList;
    /**
     * Measured inside addBottomSpacer's delayed task, not at construction.
     */
    private int frameHeight = 0;
    private int contentHeight = 0;
    private FrameLayout topFrame;
    private LinearLayout contentLayout;
    private ScrollView scrollView;
    /**
     * When true, exitDetails returns RESULT_OK so the caller can refresh its conversation list.
     */
    public boolean resultChanged; // 聊天回话列表更新标识

    private MsgListItemEntity currentEntity;
    /** 页面是否存在 */
    private static boolean isAlive = true;
    
    /**
     * Runs the 1000 ms content swap for both pull directions.
     */
    Handler handler = new Handler();

    private PullToRefreshScrollView refreshScrollView;
    private ScrollListView topListView;
    private BottomScrollListView bottomListView;
    /**
     * 1-based index of the shown message in itemList; stays within 1..list size.
     */
    private int position;
    private TextView timeText;
    private TextView loadingUpText;
    private TextView loadingDownText;

    DialogClickHandler deleteDialog;
    MsgDisposeMenuHandler centerClickListener = null;

    public MsgListItemEntity getCurrentEntity() {
        return currentEntity;
    }

    @Override
    protected void init() {
        // Expects a serializable ItemList under "msglistitem" whose position is 1-based, so
        // position 1 selects element 0.
        itemList = (ItemList) getIntent().getSerializableExtra("msglistitem");
        isAlive = true;
        position = itemList.getPosition();
        currentEntity = (MsgListItemEntity) itemList.getList().get(position - 1);

        deleteDialog = new DialogClickHandler(context, NiftyDialogBuilder.DialogStyle.MSG_DETAIL_DELETED);
    }

    @Override
    protected void initevent() {
        // Uses titleLayout and bottomView, so prepareHeaderView and prepareFooterView must already
        // have run.
        centerClickListener = new MsgDisposeMenuHandler(context, titleLayout);
        bottomView.addCenterClicklistener(centerClickListener);
        updateBottomVisibility();
    }

    /**
     * Steps back one message. From position 1 the value drops to 0, so a toast is shown and it is
     * clamped back to 1 without reloading. Otherwise the refresh is closed, the old content
     * animates out, and the new entity is bound 1 second later.
     */
    private void loadPreviousItem(final Handler handler) {
        position -= 1;
        if (position <= 0) {
            Toast.makeText(context, "已经是第一条了", Toast.LENGTH_SHORT).show();
            position = 1;
            refreshScrollView.onRefreshComplete();
        } else {
            refreshScrollView.onRefreshComplete();
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_bottom_out);
            refreshScrollView.startAnimation(animation);
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    loadingUpText.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_bottom_out_iner);
                    loadingUpText.startAnimation(animation);
                }
            }, 300);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    loadingUpText.setVisibility(View.GONE);
                    scrollView.scrollTo(0, 0);
                    // The list is 0-based, so position - 1 selects the entry; itemList is updated
                    // too so it tracks the shown item.
                    currentEntity = (MsgListItemEntity) itemList.getList().get(position - 1);
                    itemList.setPosition(position);
                    bindDetailLists(topListView, bottomListView);
                    timeText.setText(currentEntity.getTimeSave());
                    // dispose holds a number as a string; a non-numeric value makes parseInt
                    // throw.
                    applyDisposeStatus(disposeText, disposeIcon, Integer.parseInt(currentEntity.dispose));
                    updateTitleActions();
                    updateBottomVisibility();
                }
            }, 1000);
        }
    }

    /**
     * Steps forward one message. For example, with 5 items at position 5 the value becomes 6,
     * which is greater than 5, so a toast is shown and it is clamped back to 5. Otherwise it
     * follows the same delayed swap as loadPreviousItem, using the top-out animations.
     */
    private void loadNextItem(final Handler handler) {
        position += 1;
        if (position > itemList.getList().size()) {
            Toast.makeText(context, "已经是最后一条", Toast.LENGTH_SHORT).show();
            position = itemList.getList().size();
            refreshScrollView.onRefreshComplete();
        } else {
            refreshScrollView.onRefreshComplete();
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_top_out);
            refreshScrollView.startAnimation(animation);
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    loadingDownText.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_top_out_inner);
                    loadingDownText.startAnimation(animation);
                }
            }, 300);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    loadingDownText.setVisibility(View.GONE);
                    scrollView.scrollTo(0, 0);
                    currentEntity = (MsgListItemEntity) itemList.getList().get(position - 1);
                    itemList.setPosition(position);
                    bindDetailLists(topListView, bottomListView);
                    timeText.setText(currentEntity.getTimeSave());
                    applyDisposeStatus(disposeText, disposeIcon, Integer.parseInt(currentEntity.dispose));
                    updateTitleActions();
                    updateBottomVisibility();
                }
            }, 1000);
        }
    }

    /**
     * Builds both adapters from the same entity: kind 0 for the top list, which also receives the
     * voice data, and kind 1 for the bottom list. Then it schedules the filler spacer.
     */
    private void bindDetailLists(ListView top, ListView bottom) {
        /** 语音播放Adapter */
        VoiceMsgDetailAdapter voiceMsgDetailAdapter = new VoiceMsgDetailAdapter(this,
                MsgDetailListBuilder.buildDetailList(0, currentEntity),
                currentEntity.voice);
        /** 底部Adapter */
        MsgDetailBottomAdapter msgDetailBottomAdapter = new MsgDetailBottomAdapter(this,
                MsgDetailListBuilder.buildDetailList(1, currentEntity));
        top.setAdapter(voiceMsgDetailAdapter);
        bottom.setAdapter(msgDetailBottomAdapter);
        addBottomSpacer();
    }

    /**
     * 填充底部控件的空白部分
     */
    private void addBottomSpacer() {
        // A new spacer view is created on every bind.
        final TextView textSpacer = new TextView(context);
        topFrame = (FrameLayout) findViewById(R.id.fralll);
        contentLayout = (LinearLayout) findViewById(R.id.linearall);

        // Runs 500 ms later so both containers report measured heights.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                frameHeight = topFrame.getHeight();
                contentHeight = contentLayout.getHeight();
                // When more than six children exist, the child at index 6 is removed and its
                // height is subtracted before the gap is measured. With six other children, that
                // is the spacer appended by an earlier bind, so spacers do not pile up.
                if (contentLayout.getChildCount() > 6) {
                    TextView textView = (TextView) contentLayout.getChildAt(6);
                    contentLayout.setLayoutParams(new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    contentLayout.removeView(textView);
                    contentHeight = contentHeight - textView.getHeight();
                }
                // Example: frame 1000 and content 700 give rest 300; if the title is 100, the
                // spacer is 300. If rest is 60, it is less than 100, so the spacer is 160. A rest
                // of 0 or less gives a spacer equal to the title height, which is the height given
                // to the bottom bar in prepareFooterView.
                int rest = frameHeight - contentHeight;
                if (rest > 0) {
                    if (rest < titleLayout.getHeight()) {
                        textSpacer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                rest + titleLayout.getHeight()));
                    } else {
                        textSpacer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                rest));
                    }
                } else {
                    textSpacer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            titleLayout.getHeight()));
                }
                contentLayout.addView(textSpacer);

            }
        }, 500);

    }

    @Override
    public Object getUiScreen() {
        return this;
    }

    /**
     * 返回之前经过的页面
     */
    private void exitDetails() {
        // Without a change, no result is set and the default result is returned.
        if (resultChanged) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isAlive = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so it always passes through exitDetails and can set the result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitDetails();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Maps dispose codes 0 to 6 to a text color, a tag icon and a label. Code 0 hides the icon.
     * Codes 1, 3 and 4 are green, 2 and 5 are red, and 6 is blue.
     */
    public void applyDisposeStatus(TextView disposeText, ImageView imageView, int dipose) {
        int tagImg = 0, text = 0;
        int color = 0;
        int visible = View.VISIBLE;
        switch (dipose) {
            case 0:
                color = ResourceHelper.getColor(R.color.bridge_hand_msg);
                text = R.string.bridge_hand_msg;
                visible = View.GONE;
                break;
            case 1:
                color = ResourceHelper.getColor(R.color.bridge_handgreen);
                tagImg = R.drawable.chuliyilianxi;
                text = R.string.bridge_have_contact;
                break;
            case 2:
                color = ResourceHelper.getColor(R.color.bridge_handred);
                tagImg = R.drawable.chuliwufalianxi;
                text = R.string.bridge_not_have_contact;
                break;
            case 3:
                color = ResourceHelper.getColor(R.color.bridge_handgreen);
                tagImg = R.drawable.chuligenjinzhong;
                text = R.string.bridge_genjin;
                break;
            case 4:
                color = ResourceHelper.getColor(R.color.bridge_handgreen);
                tagImg = R.drawable.chuliyijiejue;
                text = R.string.bridge_have_solove;
                break;
            case 5:
                color = ResourceHelper.getColor(R.color.bridge_handred);
                tagImg = R.drawable.chuliweijiejue;
                text = R.string.bridge_not_have_solove;
                break;
            case 6:
                color = ResourceHelper.getColor(R.color.bridge_handblue);
                tagImg = R.drawable.chuliqita;
                text = R.string.bridge_other;
                break;
        }
        imageView.setVisibility(visible);
        disposeText.setTextColor(color);
        imageView.setImageResource(tagImg);
        disposeText.setText(ResourceHelper.getString(text));
    }

    @Override
    public void prepareHeaderView() {
        titleLayout = (TitleLayout) findViewById(R.id.msg_detail_title);
        titleLayout.init(TitleLayout.HeaderStyle.MESSAGE_DETAILS);
        titleLayout.addLeftTitle(ResourceHelper.getString(R.string.bridge_messagedetail));
        titleLayout.getMsgTitleLeftImg().setVisibility(View.VISIBLE);
        titleLayout.addLeftImageTag(R.drawable.back_icon);
        titleLayout.setLeftLayoutListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitDetails();
            }
        });
        // Needs currentEntity and deleteDialog, both set in init, to decide the right-hand action.
        updateTitleActions();
    }

    public MsgDetailBottomView getBottomView() {
        return bottomView;
    }

    public ItemList getItemList() {
        return itemList;
    }

    /**
     * 更新TitleLayout右侧操作按钮
     *
     */
    public void updateTitleActions() {
        // The delete icon uses deleteDialog as its listener, and taps on the wider right area are
        // forwarded to the icon. The else branch clears both listeners so a previous message's
        // delete action does not carry over after navigation.
        if (CommentLogic.getInstance().hasAuthDel(currentEntity)) {
            titleLayout.addRightImageTag(R.drawable.icon_delete_nor);
            titleLayout.setRightImgListener(deleteDialog);
            titleLayout.setRightLayoutListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    titleLayout.getMsgTitleRightImg().performClick();
                }
            });
        } else {
            titleLayout.hideRightImageTag();
            titleLayout.setRightImgListener(null);
            titleLayout.setRightLayoutListener(null);
        }
    }

    /**
     * 更新底部控件显示
     *
     */
    public void updateBottomVisibility() {
        // Users without manage rights for this entity do not see the dispose bar; the check is
        // re-run on every navigation.
        if (!CommentLogic.getInstance().hasAuthManage(currentEntity)) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void prepareContentView() {
        timeText = (TextView) findViewById(R.id.textView1);
        timeText.setText(currentEntity.getTimeSave());
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        refreshScrollView.showPageTip();
        // Pulling from both ends is allowed: pulling from the start loads the previous message and
        // pulling from the end loads the next.
        refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView = (ScrollView) findViewById(R.id.scroall);
        scrollView.smoothScrollTo(0, 0);
        loadingUpText = (TextView) findViewById(R.id.textjiazai_up);
        loadingDownText = (TextView) findViewById(R.id.textjiazai_bottom);
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<FrameLayout>() {

            @Override
            public void onPullEndToRefresh(PullToRefreshBase<FrameLayout> refreshView) {
                loadNextItem(handler);
            }

            @Override
            public void onPullStartToRefresh(PullToRefreshBase<FrameLayout> refreshView) {
                loadPreviousItem(handler);
            }
        });
        refreshScrollView.getRefreshableView();
        topListView = (ScrollListView) findViewById(R.id.listView1);
        bottomListView = (BottomScrollListView) findViewById(R.id.listView2);
        // First bind for the entity chosen in init; later binds come from the pull handlers.
        bindDetailLists(topListView, bottomListView);
    }

    @Override
    public void prepareFooterView() {
        bottomView = (MsgDetailBottomView) findViewById(R.id.msg_detail_bottom);
        disposeText = bottomView.getMsgDetailBottomCenterText();
        disposeIcon = bottomView.getMsgDetailBottomRightTag();
        bottomView.init(MsgDetailBottomView.BottomStyle.CENTER);
        // Posted 10 ms later so titleLayout has a height. The bar is then sized to that height and
        // pinned bottom-center, after applying the initial dispose status.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                int disposeStaue = Integer.parseInt(currentEntity.dispose);
                applyDisposeStatus(disposeText, disposeIcon, disposeStaue);
                FrameLayout.LayoutParams paramsFooter = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, titleLayout.getHeight());
                paramsFooter.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                bottomView.setLayoutParams(paramsFooter);
            }
        }, 10);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When the dispose menu popup is open during rotation, the title is told the new
        // orientation and the popup is dismissed. popWindow is cleared before the handler's click
        // is re-run with a null view.
        if (centerClickListener != null && centerClickListener.popWindow != null) {
            if (centerClickListener.popWindow.isShowing()) {
                titleLayout.onScreenOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
                centerClickListener.popWindow.dismiss();
                centerClickListener.popWindow = null;
                centerClickListener.onClick(null);
            }
        }
    }

}
