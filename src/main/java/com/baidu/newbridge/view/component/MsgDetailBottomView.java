/*
 * Bottom bar implementing MessageDetailBottomScreen, with a left icon and title, a center text and
 * a right icon inflated from getLayoutId. Callers fill these through the add methods and choose an
 * arrangement with init(BottomStyle). The center click listener is attached to the whole bar
 * through getUiScreen, while the right listener goes only on the right icon. The onItemClick field
 * is held only for its getter and setter; each add method takes its own listener.
 */
package com.baidu.newbridge.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.view.baseview.MessageDetailBottomScreen;

public class MsgDetailBottomView extends LinearLayout implements MessageDetailBottomScreen {

    private ImageView msgDetailBottomLeftImgTag;
    private ImageView msgDetailBottomRightTag;
    private TextView msgDetailBottomLeftStr;
    private TextView msgDetailBottomCenterText;
    private ImageView msgDetailBottomRightLine;
    View view;

    private OnItemClickListener onItemClick;

    public MsgDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutId is called from the constructor, so a subclass override runs before that
        // subclass's own fields are initialized.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        msgDetailBottomLeftImgTag = (ImageView) findViewById(R.id.imageView1);
        msgDetailBottomLeftStr = (TextView) findViewById(R.id.textView1);
        msgDetailBottomRightTag = (ImageView) findViewById(R.id.imageView2);
        msgDetailBottomCenterText = (TextView) findViewById(R.id.textView2);

    }

    /**
     * The CENTER arrangement hides the left icon and title, leaving the center text and right
     * icon.
     */
    private void initCenterState() {
        msgDetailBottomLeftImgTag.setVisibility(GONE);
        msgDetailBottomLeftStr.setVisibility(GONE);
    }

    /**
     * The DOING arrangement hides the center text, leaving the left icon, title and right icon.
     */
    private void initDingState() {
        msgDetailBottomCenterText.setVisibility(GONE);
    }

    @Override
    public void addCenterClicklistener(final OnItemClickListener onItemClickListener) {
        // getUiScreen returns this bar, so a tap anywhere on the bar not consumed by a child, such
        // as the right icon once it has a listener, reaches the center listener.
        view = ((View) this.getUiScreen());
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the bar itself, not the clicked child, to the caller's listener.
                onItemClickListener.onClick(view);
            }
        });
    }

    @Override
    public void addCenterText(String text) {
        msgDetailBottomCenterText.setText(text);
    }

    @Override
    public void addLeftImageTag(int drableId) {
        msgDetailBottomLeftImgTag.setImageResource(drableId);
    }

    @Override
    public void addLeftTitle(String title) {
        msgDetailBottomLeftStr.setText(title);
    }

    @Override
    public void addRightClicklistener(final OnItemClickListener onItemClickListener) {
        msgDetailBottomRightTag.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(v);
            }
        });
    }

    @Override
    public void addRightImageTag(int drableId) {
        msgDetailBottomRightTag.setImageResource(drableId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.msg_detail_bottom;
    }

    public TextView getMsgDetailBottomCenterText() {
        return msgDetailBottomCenterText;
    }

    public ImageView getMsgDetailBottomRightTag() {
        return msgDetailBottomRightTag;
    }

    public OnItemClickListener getOnItemClick() {
        return onItemClick;
    }

    @Override
    public Object getUiScreen() {
        return this;
    }

    /**
     * Each style only hides views, and no method here makes them visible again. For example,
     * init(DOING) followed by init(CENTER) leaves the center text, left icon and title all hidden.
     */
    public void init(BottomStyle style) {
        switch (style) {
        case DOING:
            initDingState();
            break;
        case CENTER:
            initCenterState();
            break;
        default:
            break;
        }

    }

    /**
     * Only the reference is replaced. addCenterText then writes to the new TextView, not the one
     * in the inflated layout.
     */
    public void setMsgDetailBottomCenterText(TextView msgDetailBottomCenterText) {
        this.msgDetailBottomCenterText = msgDetailBottomCenterText;
    }

    public void setMsgDetailBottomRightTag(ImageView msgDetailBottomRightTag) {
        this.msgDetailBottomRightTag = msgDetailBottomRightTag;
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public enum BottomStyle {
        DOING, CENTER
    }

    public interface OnItemClickListener {
        public void onClick(View v);
    }

}
