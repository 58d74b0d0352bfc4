/*
 * The constructor builds the whole layout in code: a top row with icon and title, a divider, the
 * message text, a custom frame and a row of two buttons. Icon, message, frame and buttons start
 * gone. Each appears only once its with* or setCustomView method is called, so an unset part takes
 * no space. The chosen Effectstype is played on the root layout each time the dialog is shown.
 */
package com.baidu.newbridge.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.utils.DensityUtils;

/**
 * 带弹出动画的对话框：图标、标题、分割线、内容、自定义区域和两个按钮，按链式 with* 方法配置
 */
public class NiftyDialogBuilder extends Dialog {

    public enum DialogStyle {
        /** 设置页退出登录 */
        SET_LOGOUT,
        /** 主界面返回键退出 */
        MAIN_BACK_ACTIVITY,
        /** 是否保存 */
        MSG_ISSAVE,
        /** 删除留言 */
        MSG_DETAIL_DELETED,
        /** 进程被销毁 */
        PROCESS_DESTROY
    }

    private final LinearLayout mainLayout;
    private final ImageView iconView;
    private final TextView titleView;
    private final View divider;
    private final TextView messageView;
    private final FrameLayout customView;
    private final Button button1;
    private final Button button2;
    private Effectstype effect;
    /**
     * -1 leaves each effect's own timing in place.
     */
    private long duration = -1;

    /** A new dialog on every call, bound to the given activity. */
    public static NiftyDialogBuilder getInstance(Activity activity) {
        // Nothing carries over between calls, so each dialog must be configured in full.
        return new NiftyDialogBuilder(activity);
    }

    public NiftyDialogBuilder(Context context) {
        super(context, R.style.Bridge_NO_TITLE_DIALOG);
        // 12 dp of padding, converted to pixels, shared by the top row and the message.
        int pad = DensityUtils.dpToPx(context, 12);
        mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundColor(Color.WHITE);
        // Keeps the dialog at least 280 dp wide, even with short text.
        mainLayout.setMinimumWidth(DensityUtils.dpToPx(context, 280));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(pad, pad, pad, pad);
        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        int iconSize = DensityUtils.dpToPx(context, 32);
        top.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setPadding(pad, 0, 0, 0);
        top.addView(titleView);
        mainLayout.addView(top);

        divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        mainLayout.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(context, 2)));

        messageView = new TextView(context);
        messageView.setTextSize(16);
        messageView.setPadding(pad, pad, pad, pad);
        messageView.setVisibility(View.GONE);
        mainLayout.addView(messageView);

        customView = new FrameLayout(context);
        customView.setVisibility(View.GONE);
        mainLayout.addView(customView);

        LinearLayout buttons = new LinearLayout(context);
        button1 = addButton(buttons);
        button2 = addButton(buttons);
        mainLayout.addView(buttons);
        setContentView(mainLayout);

        // The effect and duration are read at each show, so a change made later applies from the
        // next show on.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (effect != null) {
                    effect.start(mainLayout, duration);
                }
            }
        });
    }

    private Button addButton(LinearLayout parent) {
        Button button = new Button(getContext());
        button.setVisibility(View.GONE);
        // Width 0 with weight 1 makes the visible buttons share the row equally. A single visible
        // button fills the row, since gone views get no share.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public NiftyDialogBuilder withTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public NiftyDialogBuilder withTitleColor(String color) {
        // Color.parseColor needs a form such as #RRGGBB or a known colour name, and throws
        // IllegalArgumentException for anything else.
        titleView.setTextColor(Color.parseColor(color));
        return this;
    }

    public NiftyDialogBuilder withDividerColor(String color) {
        divider.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    public NiftyDialogBuilder withMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withMessageColor(String color) {
        messageView.setTextColor(Color.parseColor(color));
        return this;
    }

    public NiftyDialogBuilder withIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        iconView.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Milliseconds for every part of the effect; a negative value keeps the default.
     */
    public NiftyDialogBuilder withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public NiftyDialogBuilder withEffect(Effectstype effect) {
        this.effect = effect;
        return this;
    }

    public NiftyDialogBuilder withButton1Text(CharSequence text) {
        button1.setText(text);
        button1.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withButton2Text(CharSequence text) {
        button2.setText(text);
        button2.setVisibility(View.VISIBLE);
        return this;
    }

    /** Inflates layoutId into the area between the message and the buttons. */
    public NiftyDialogBuilder setCustomView(int layoutId, Context context) {
        // Each call replaces the previous custom content instead of adding to it.
        customView.removeAllViews();
        // Inflated with the given context and attached to the frame, so the layout's own params
        // apply.
        LayoutInflater.from(context).inflate(layoutId, customView, true);
        customView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * No listener is set by default, so a button does nothing, not even dismiss the dialog, until
     * a listener is given here.
     */
    public NiftyDialogBuilder setButton1Click(View.OnClickListener listener) {
        button1.setOnClickListener(listener);
        return this;
    }

    public NiftyDialogBuilder setButton2Click(View.OnClickListener listener) {
        button2.setOnClickListener(listener);
        return this;
    }
}
