/*
 * A dialog built in code rather than from a layout. A white vertical panel holds a title, a
 * message, a slot for a custom view, a divider, and a row with a negative and a positive button.
 * Every part except the custom slot starts hidden and becomes visible only when its setter
 * supplies content. Both buttons share one click path: it calls the stored listener, then
 * dismisses unless the positive button is set to stay open. Builder writes each call straight into
 * a dialog it creates in its constructor.
 */
package com.baidu.newbridge.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.utils.DensityUtils;

/**
 * 通用的提示对话框：标题、内容（文本或自定义View）和最多两个按钮
 */
public class CustomAlertDialog extends Dialog {

    /**
     * Public so callers can restyle the buttons directly, beyond setPositiveButtonColor.
     */
    public Button positiveButton;
    public Button negativeButton;
    private TextView titleView;
    private TextView messageView;
    private FrameLayout contentView;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    /** false keeps the dialog open after the positive button; the listener closes it itself. */
    private boolean positiveDismiss = true;

    public CustomAlertDialog(Context context) {
        super(context, R.style.Bridge_NO_TITLE_DIALOG);
        // 16 dp converted to pixels for this screen, used as the padding around the title and
        // message.
        int pad = DensityUtils.dpToPx(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Keeps narrow content from shrinking the dialog below 280 dp.
        root.setMinimumWidth(DensityUtils.dpToPx(context, 280));

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, 0);
        // Hidden until setTitle receives non-empty text.
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setTextSize(16);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(pad, pad, pad, pad);
        messageView.setVisibility(View.GONE);
        root.addView(messageView);

        // An empty frame measures zero height, so it takes no room until setView fills it.
        contentView = new FrameLayout(context);
        root.addView(contentView);

        View divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        // A one-pixel line in raw pixels, not dp, between the content and the buttons.
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        // The negative button is added first, so it sits on the left and the positive button on
        // the right.
        negativeButton = addButton(buttons, DialogInterface.BUTTON_NEGATIVE);
        positiveButton = addButton(buttons, DialogInterface.BUTTON_POSITIVE);
        root.addView(buttons);
        setContentView(root);
    }

    private Button addButton(LinearLayout parent, final int which) {
        Button button = new Button(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(Color.rgb(0x33, 0x66, 0xcc));
        // Hidden until setPositiveButton or setNegativeButton gives it text.
        button.setVisibility(View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // which is fixed when the button is created, so one handler body serves both
                // buttons.
                boolean positive = which == DialogInterface.BUTTON_POSITIVE;
                DialogInterface.OnClickListener listener = positive ? positiveListener : negativeListener;
                if (listener != null) {
                    // The listener runs before any dismiss and receives this dialog with
                    // BUTTON_POSITIVE or BUTTON_NEGATIVE.
                    listener.onClick(CustomAlertDialog.this, which);
                }
                // The negative button always dismisses; the positive button dismisses only while
                // positiveDismiss is true.
                if (!positive || positiveDismiss) {
                    dismiss();
                }
            }
        });
        // Zero width with weight 1 splits the row evenly between the visible buttons. A hidden
        // button takes no space, so a single shown button fills the row.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // Both null and empty text hide the title.
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        // Unlike setTitle, an empty string still shows the message view; only null hides it.
        messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }

    /** Left-aligns the message instead of centring it. */
    public void setLeft(boolean left) {
        messageView.setGravity(left ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.CENTER);
    }

    public void setView(View view) {
        // Replaces any earlier custom view, so the slot holds at most one.
        contentView.removeAllViews();
        contentView.addView(view);
    }

    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setVisibility(View.VISIBLE);
        // A null listener still shows the button; clicking it then only dismisses.
        positiveListener = listener;
    }

    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setVisibility(View.VISIBLE);
        negativeListener = listener;
    }

    public void setPositiveButtonColor(int color) {
        positiveButton.setTextColor(color);
    }

    public void setOnClickPositivieButtonDismiss(boolean dismiss) {
        // Read on each click, so changing it while the dialog is shown affects the next positive
        // click.
        positiveDismiss = dismiss;
    }

    public static class Builder {
        /**
         * The dialog is created in the constructor, so every setter changes it at once.
         */
        private final CustomAlertDialog dialog;
        private final Context context;

        public Builder(Context context) {
            this.context = context;
            dialog = new CustomAlertDialog(context);
        }

        public Builder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setTitle(int titleId) {
            // Resource ids are resolved with the context given to the builder.
            return setTitle(context.getText(titleId));
        }

        public Builder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        public Builder setView(View view) {
            dialog.setView(view);
            return this;
        }

        public Builder setLeft(boolean left) {
            dialog.setLeft(left);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setPositiveButton(text, listener);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setNegativeButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        public Builder setCancelable(boolean cancelable) {
            // Passed straight to Dialog.setCancelable, which governs the back key and touches
            // outside the dialog.
            dialog.setCancelable(cancelable);
            return this;
        }

        public CustomAlertDialog create() {
            // Does not show the dialog. Every call returns the same instance, and setters used
            // after create still change it.
            return dialog;
        }
    }
}
