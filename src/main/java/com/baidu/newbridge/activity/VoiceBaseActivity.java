/*
 * Base activity for screens that play voice messages. It manages the play-mode icon (speaker or
 * earpiece) and the listeners that change it during playback. Subclasses report playback through
 * onPlayStatusChanged: status 0 registers a headset receiver and starts a ProximitySensor, and
 * status 4 removes both. onPause stops playback and removes them as well. Proximity events arrive
 * in onSensorPlayModeChanged, which switches VoicePlayManager between speaker and earpiece and
 * later restores the earlier mode. onResume binds the icon view with id play_mode, so every
 * subclass layout must contain it. A tap on the icon toggles the mode and disables the icon until
 * enablePlayModeButton is called.
 */
package com.baidu.newbridge.activity;

import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.application.ProximitySensor;
import com.baidu.newbridge.receiver.HeadsetPlugReceiver;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.VoicePlayManager;

public abstract class VoiceBaseActivity extends BaseFragActivity {

    private ImageView playModeView;
    private ProximitySensor voicePlayHelper;
    private HeadsetPlugReceiver headsetReceiver;
    /**
     * Remembers whether speaker mode was on when the sensor last reported a playmode other than 1,
     * so that a later playmode 1 can restore it.
     */
    private boolean isSpeakerMode;

    /**
     * 注册耳机接入广播
     *
     */
    private void registerHeadsetReceiver() {
        // 获取广播实例
        this.headsetReceiver = new HeadsetPlugReceiver(new HeadsetPlugReceiver.HeadsetStateListener() {
            @Override
            public void onHeadsetState(int state) {
                // State 1 hides the icon. Any other state shows it again, but only while
                // VoicePlayManager is still playing.
                if (state == 1) {
                    playModeView.setVisibility(View.GONE);
                } else {
                    if (VoicePlayManager.getInstance().isPlaying()) {
                        showPlayMode(true);
                    }
                }
            }
        });
        // 以意图的形式注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        registerReceiver(this.headsetReceiver, intentFilter);
    }

    public void onSensorPlayModeChanged(int playmode) {
        LogUtil.i("VoiceBaseActivity",  "onPlayStatusChnage onSensorPlayModeChanged > " + playmode);
        // Any playmode other than 1 turns speaker mode off if it was on, and caches true in the
        // field. A later playmode 1 sees the cached true and turns speaker mode back on. Trace:
        // with speaker on, event 0 caches true and switches to earpiece, then event 1 restores
        // speaker. If speaker was off at event 0, the field caches false and event 1 changes
        // nothing.
        if (playmode != 1) {
            isSpeakerMode = VoicePlayManager.getInstance().isSpeakerMode();
            if (!isSpeakerMode) {
                return;
            }
            // Icons come from the application's style attributes at indexes 8 and 9. Each falls
            // back to its bundled earpiece or speaker drawable when the attribute is unset.
            int phoneMode = ApplicationInitializer.styleAttributes.getResourceId(8, R.drawable.voice_phone_mode);
            playModeView.setImageResource(phoneMode);
            VoicePlayManager.getInstance().setSpeakerMode(!isSpeakerMode);
            LogUtil.i("VoiceBaseActivity",  "onPlayStatusChnage onSensorPlayModeChanged getVoicePlayHelper > ----" +
                isSpeakerMode);
        } else {

            if (!isSpeakerMode) {
                return;
            }
            int speakerMode = ApplicationInitializer.styleAttributes.getResourceId(9, R.drawable.voice_speaker_mode);
            playModeView.setImageResource(speakerMode);
            VoicePlayManager.getInstance().setSpeakerMode(isSpeakerMode);
            LogUtil.i("VoiceBaseActivity",  "onPlayStatusChnage onSensorPlayModeChanged getVoicePlayHelper > " +
                isSpeakerMode);
        }
    }

    /**
     * 展示播放模式类型图标
     *
     * @param isShow 是否显示
     */
    public void showPlayMode(boolean isShow) {

        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // With a wired headset plugged in, the method returns before touching the icon, so neither
        // showing nor hiding takes effect.
        if (audioManager.isWiredHeadsetOn()) {
            return;
        }

        if (isShow) {
            int playModeResId;
            if (VoicePlayManager.getInstance().isSpeakerMode()) {
                playModeResId = ApplicationInitializer.styleAttributes.getResourceId(9, R.drawable.voice_speaker_mode);

            } else {
                playModeResId = ApplicationInitializer.styleAttributes.getResourceId(8, R.drawable.voice_phone_mode);
            }
            playModeView.setImageResource(playModeResId);
            playModeView.setVisibility(View.VISIBLE);
        } else {
            playModeView.setVisibility(View.GONE);
        }
    }

    /**
     * 播放语音状态变化
     *
     */
    public void onPlayStatusChanged(int status) {
        if (status == 0) {
            registerHeadsetReceiver();

            // The sensor helper is created once and then reused; later status 0 calls only restart
            // its listening.
            if (voicePlayHelper == null) {
                voicePlayHelper = new ProximitySensor(this, new ProximitySensor.ProximityListener() {
                    @Override
                    public void onAway(int playmode) {
                        onSensorPlayModeChanged(playmode);
                    }
                }, new ProximitySensor.ShakeListener() {
                    @Override
                    public void onShake(boolean isShake) {
                        LogUtil.i("VoiceBaseActivity",  "onPlayStatusChnage " + isShake);
                    }
                });
            }
            voicePlayHelper.startListening();
        } else if (status == 4) {
            // Nulling the receiver after unregistering lets this branch and onPause both run
            // without unregistering it a second time.
            if (headsetReceiver != null) {
                unregisterReceiver(headsetReceiver);
                headsetReceiver = null;
            }
            if (voicePlayHelper != null) {
                voicePlayHelper.stopListening();
            }
            LogUtil.i("VoiceBaseActivity",  "onPlayStatusChnage VoicePlayHelper.STATUS_END ");
        }
    }

    /**
     * 恢复播放模式按钮可点击
     */
    public void enablePlayModeButton() {
        playModeView.setEnabled(true);
    }

    /**
     * 切换播放模式
     */
    public void togglePlayMode() {
        // The icon shows the mode being switched to: from speaker it becomes the earpiece icon,
        // and from earpiece the speaker icon. VoicePlayManager is then flipped to match.
        boolean isSpeakerMode = VoicePlayManager.getInstance().isSpeakerMode();
        int playModeResId;
        if (isSpeakerMode) {
            playModeResId = ApplicationInitializer.styleAttributes.getResourceId(8, R.drawable.voice_phone_mode);

        } else {
            playModeResId = ApplicationInitializer.styleAttributes.getResourceId(9, R.drawable.voice_speaker_mode);
        }
        playModeView.setImageResource(playModeResId);
        VoicePlayManager.getInstance().setSpeakerMode(!isSpeakerMode);
    }

    /**
     * 停止播放并注销监听
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 取消播放
        if (VoicePlayManager.getInstance().isPlaying()) {
            VoicePlayManager.getInstance().stop();
        }

        // 注销耳机接入广播
        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }

        if (voicePlayHelper != null) {
            voicePlayHelper.stopListening();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取显示播放模式View并注册监听
        playModeView = (ImageView) findViewById(R.id.play_mode);
        playModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击后设置播放模式
                if (v.getId() == R.id.play_mode) {
                    VoiceBaseActivity.this.togglePlayMode();
                    playModeView.setEnabled(false);
                }
            }
        });
    }

}
