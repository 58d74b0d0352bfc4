/*
 * Shows a bottom-anchored popup for a voice message offering transcription, a switch between
 * earpiece and speaker playback, and cancel, while dimming the host activity's window. The popup
 * and its views are built once in the constructor. show() records the message the buttons act on,
 * so it must run before any button is tapped. The window alpha animates from 1.0 to 0.7 on show
 * and back to 1.0 on any dismissal, because the dismiss listener runs the restore animation.
 */
package com.baidu.newbridge.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.baidu.newbridge.R;
import com.baidu.newbridge.adapter.MessageListAdapter;
import com.baidu.newbridge.activity.VoiceTransferredActicity;
import com.baidu.newbridge.entity.Message;
import com.baidu.newbridge.utils.VoicePlayManager;

/**
 * 处理语音转码点击
 */

public class VoicePopwindow implements View.OnClickListener {
    private PopupWindow popupWindow;
    private RelativeLayout rootLayout;
    private TextView tansferredTV;
    private TextView playmodeTV;
    private TextView cancelTV;
    private Context context;
    private Activity activity;
    private MessageListAdapter adapter;
    /**
     * Set by show() and read by the transcription and play-mode handlers.
     */
    private Message message;

    /**
     * The context must be an Activity, since its window is dimmed; any other context fails the
     * cast. initPopuptWindow uses the parameter, so it can run before the fields are assigned.
     */
    public VoicePopwindow(Context context, MessageListAdapter adapter) {
        initPopuptWindow(context);
        this.context = context;
        this.activity = (Activity) context;
        this.adapter = adapter;
    }

    private void addListener() {
        tansferredTV.setOnClickListener(this);
        playmodeTV.setOnClickListener(this);
        cancelTV.setOnClickListener(this);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 设置背景透明度
                dismissAlphaAnimation();
            }
        });

        // Tapping the popup's root view also closes it, which triggers the brightening animation.
        rootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 动画设置背景亮度
     */
    public void dismissAlphaAnimation() {
        // The same LayoutParams object is updated each frame and passed back through
        // setAttributes, because changing the object alone does not update the window.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        ValueAnimator anim = ValueAnimator.ofFloat(0.7f, 1.0f);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator anim) {
                lp.alpha = (Float) anim.getAnimatedValue();
                activity.getWindow().setAttributes(lp);
            }
        });
        // 600 ms is twice the 300 ms dim in show(), so the window brightens more slowly than it
        // darkens.
        anim.setDuration(600);
        anim.start();
    }

    public void initPopuptWindow(Context context) {
        // 获取自定义布局文件的视图
        View popupWindow_view = LayoutInflater.from(context).inflate(R.layout.voice_popoupwindow_layout, null);

        // The popup spans the full width, and its height comes from the inflated content.
        popupWindow = new PopupWindow(popupWindow_view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        rootLayout = (RelativeLayout) popupWindow_view.findViewById(R.id.rootview);
        tansferredTV = (TextView) popupWindow_view.findViewById(R.id.tansferred_tv);
        playmodeTV = (TextView) popupWindow_view.findViewById(R.id.playmode_tv);
        cancelTV = (TextView) popupWindow_view.findViewById(R.id.cancel_tv);

        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.Bridge_popwindow_anim);
        // 点击其他地方消失
        popupWindow.setFocusable(true);
        // Being focusable with a background set lets an outside tap or the back key close the
        // popup. The fully transparent ColorDrawable supplies that background without drawing
        // anything.
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        addListener();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tansferred_tv) {
            popupWindow.dismiss();
            // Opens the transcription screen and passes the message content under the extra key
            // "content".
            Intent intent = new Intent(context, VoiceTransferredActicity.class);
            intent.putExtra("content", message.getContent());
            context.startActivity(intent);
        } else if (v.getId() == R.id.playmode_tv) {
            // Hands the message and the adapter to VoicePlayManager to toggle the play mode, then
            // closes the popup.
            VoicePlayManager.getInstance().togglePlayMode(message, adapter);
            popupWindow.dismiss();

        } else if (v.getId() == R.id.cancel_tv) {
            popupWindow.dismiss();
        }
    }

    public void show(Message message, View view) {
        this.message = message;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // With a wired headset plugged in, the play-mode entry is hidden. Otherwise its label
        // names the other mode: in speaker mode it offers the earpiece, and in earpiece mode it
        // offers hands-free.
        if (audioManager.isWiredHeadsetOn()) {
            playmodeTV.setVisibility(View.GONE);
        } else {
            playmodeTV.setText(VoicePlayManager.getInstance().isSpeakerMode() ? "听筒模式" : "免提模式");
        }
        // Anchored to the bottom of the window that holds view, with no offset.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        ValueAnimator anim = ValueAnimator.ofFloat(1.0f, 0.7f);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator anim) {
                lp.alpha = (Float) anim.getAnimatedValue();
                activity.getWindow().setAttributes(lp);
            }
        });
        anim.setDuration(300);
        anim.start();
    }
}
