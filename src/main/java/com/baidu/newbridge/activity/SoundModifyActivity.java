/*
 * Shows three switches (sound, vibration and PC notification) for either new messages (MODIFY_TYPE
 * 1000) or visitors, and restores their state from PrefsUtils in init. Each switch change goes
 * through onCheckedChanged to a setter. The setter writes the preference, mirrors it into
 * ApplicationInitializer.settings and SettingsLogic, and then PushConfig rebuilds the notification
 * builders. Tapping the sound row opens SelectVoiceActivity with the same type. Its returned title
 * is stored as sound_name_msg or sound_name_visitor and shown in the row.
 */
package com.baidu.newbridge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.baidupush.PushConfig;
import com.baidu.newbridge.logic.SettingsLogic;
import com.baidu.newbridge.requests.SetPushSwitchRequest;
import com.baidu.newbridge.utils.PrefsUtils;
import com.baidu.newbridge.view.component.TitleLayout;
import com.baidu.newbridge.view.component.UISwitchButton;

public class SoundModifyActivity extends BaseFragActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private UISwitchButton soundSwitch;
    private UISwitchButton shockSwitch;
    private UISwitchButton pcNotifySwitch;
    private Vibrator vibrator;
    // 震动的模式。下标为偶数的项表示等待时长，下标为奇数的项表示震动时长
    private long[] shockPattern = {100, 400, 100, 400};
    /**
     * Row that shows the selected sound name and opens the picker; it is hidden whenever sound is
     * switched off.
     */
    private ViewGroup soundDescLayout;
    private TextView soundNameText;
    // 1000：新消息，1001：访客
    private int modifyType = 1000;

    /**
     * A type other than 1000 or 1001 only toggles the row visibility and stores nothing.
     */
    private void setSoundEnabled(int type, boolean enabled) {
        soundDescLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (type == 1000) {
            PrefsUtils.putBoolean("sound_setting", enabled);
            ApplicationInitializer.settings.newMsgSound = enabled;
            SettingsLogic.getInstance().setNewMsgSound(enabled);
        } else if (type == 1001) {
            PrefsUtils.putBoolean("visitor_sound_setting", enabled);
            ApplicationInitializer.settings.newVisitorSound = enabled;
            SettingsLogic.getInstance().setNewVisitorSound(enabled);
            // Only the visitor type also reports the sound flag to the push server, using target
            // 0.
            updatePushSwitch(0, enabled);
        }
    }

    /**
     * Follows the same per-type write path as setSoundEnabled, and also plays or cancels a
     * vibration as direct feedback.
     */
    private void setShockEnabled(int type, boolean enabled) {
        if (type == 1000) {
            PrefsUtils.putBoolean("vibrator_setting", enabled);
            ApplicationInitializer.settings.newMsgShock = enabled;
            SettingsLogic.getInstance().setNewMsgShock(enabled);
            if (enabled) {
                // Repeat index -1 plays the pattern once. With the pattern above that is 100 ms
                // wait, 400 ms vibrate, twice. Turning the switch off cancels any vibration in
                // progress.
                vibrator.vibrate(shockPattern, -1);
            } else {
                vibrator.cancel();
            }
        } else if (type == 1001) {
            PrefsUtils.putBoolean("visitor_vibrator_setting", enabled);
            if (ApplicationInitializer.settings != null) {
                ApplicationInitializer.settings.newVisitorShock = enabled;
            }
            SettingsLogic.getInstance().setNewVisitorShock(enabled);
            if (enabled) {
                vibrator.vibrate(shockPattern, -1);
            } else {
                vibrator.cancel();
            }
        }
    }

    private void setPcNotifyEnabled(int type, boolean enabled) {
        if (type == 1000) {
            PrefsUtils.putBoolean("pcnotify_setting", enabled);
            ApplicationInitializer.settings.newMsgPcNotify = enabled;
            SettingsLogic.getInstance().setNewMsgPcNotify(enabled);
        } else if (type == 1001) {
            PrefsUtils.putBoolean("visitor_pcnotify_setting", enabled);
            ApplicationInitializer.settings.newVisitorPcNotify = enabled;
            SettingsLogic.getInstance().setNewVisitorPcNotify(enabled);
        }
    }

    /**
     * Does nothing while PushConfig.channelId is null or empty. Otherwise it sends the flag as 1
     * or 0 with no response callback, so the outcome is not checked here.
     */
    public void updatePushSwitch(int target, boolean enabled) {
        if (PushConfig.channelId == null || PushConfig.channelId.length() == 0)
            return;
        SetPushSwitchRequest request = new SetPushSwitchRequest(target,
                enabled ? 1 : 0, PushConfig.channelId, "");
        request.startRequest(null);
    }

    @Override
    public void prepareHeaderView() {
    }

    @Override
    public void prepareContentView() {
    }

    @Override
    public void prepareFooterView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_sound_modify;
    }

    @Override
    public Object getUiScreen() {
        return null;
    }

    @Override
    protected void init() {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Defaults to the new-message type when the caller passes no extra. The switch reads below
        // treat every value except 1000 as visitor, but the setters and the sound-name lookup act
        // only on 1000 and 1001.
        modifyType = getIntent().getIntExtra("MODIFY_TYPE", 1000);
        soundSwitch = (UISwitchButton) findViewById(R.id.swbutton4);
        shockSwitch = (UISwitchButton) findViewById(R.id.swbutton5);
        pcNotifySwitch = (UISwitchButton) findViewById(R.id.swbutton6);
        soundSwitch.setChecked(true);
        pcNotifySwitch.setChecked(true);
        soundDescLayout = (ViewGroup) findViewById(R.id.layout_sound_des);
        soundNameText = (TextView) findViewById(R.id.sound_name);
        soundDescLayout.setOnClickListener(this);
        boolean shockEnabled;
        boolean soundEnabled;
        String pcNotifyKey;
        if (modifyType == 1000) {
            // Every setting defaults to true when its key was never written.
            shockEnabled = PrefsUtils.getBoolean("vibrator_setting", true);
            soundEnabled = PrefsUtils.getBoolean("sound_setting", true);
            pcNotifyKey = "pcnotify_setting";
        } else {
            shockEnabled = PrefsUtils.getBoolean("visitor_vibrator_setting", true);
            soundEnabled = PrefsUtils.getBoolean("visitor_sound_setting", true);
            pcNotifyKey = "visitor_pcnotify_setting";
        }
        boolean pcEnabled = PrefsUtils.getBoolean(pcNotifyKey, true);
        // Stored states are applied before the listeners are attached, so restoring them does not
        // fire onCheckedChanged and rewrite the same values.
        soundSwitch.setChecked(soundEnabled);
        soundDescLayout.setVisibility(soundEnabled ? View.VISIBLE : View.GONE);
        shockSwitch.setChecked(shockEnabled);
        pcNotifySwitch.setChecked(pcEnabled);
        soundSwitch.setOnCheckedChangeListener(this);
        shockSwitch.setOnCheckedChangeListener(this);
        pcNotifySwitch.setOnCheckedChangeListener(this);

        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.sound_modify_titlelayout);
        titleLayout.init(TitleLayout.HeaderStyle.MESSAGE_DETAILS);
        titleLayout.getMsgTitleLeftImg().setVisibility(View.VISIBLE);
        titleLayout.addLeftImageTag(R.drawable.back_icon);
        titleLayout.addLeftTitle("访客通知");
        if (modifyType == 1000)
            titleLayout.addLeftTitle("新消息通知");
        titleLayout.setLeftLayoutListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String sound_name = null;
        if (modifyType == 1000) {
            sound_name = PrefsUtils.getString("sound_name_msg", "");
        } else if (modifyType == 1001) {
            sound_name = PrefsUtils.getString("sound_name_visitor", "");
        }
        // An empty stored name leaves the text that the layout already provides.
        if (!TextUtils.isEmpty(sound_name))
            soundNameText.setText(sound_name);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.swbutton4) {
            setSoundEnabled(modifyType, isChecked);
        } else if (buttonView.getId() == R.id.swbutton5) {
            setShockEnabled(modifyType, isChecked);
        } else if (buttonView.getId() == R.id.swbutton6) {
            setPcNotifyEnabled(modifyType, isChecked);
        }
        // Called after every switch change, once the setter has updated the stored flags.
        PushConfig.setupNotificationBuilders(context);
    }

    @Override
    public void onClick(View v) {
        if (v == soundDescLayout) {
            Intent intent = new Intent(this, SelectVoiceActivity.class);
            intent.putExtra("MODIFY_TYPE", modifyType);
            // Request code 0 is not checked in onActivityResult, because this is the only activity
            // this class starts for a result.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SelectVoiceActivity puts its title under "sound" in finish. The value can be null when
        // no entry was selected, and it is then stored and shown as is.
        String sound_name = data.getStringExtra("sound");
        if (modifyType == 1000) {
            PrefsUtils.putString("sound_name_msg", sound_name);
        } else if (modifyType == 1001) {
            PrefsUtils.putString("sound_name_visitor", sound_name);
        }
        soundNameText.setText(sound_name);
        // Called after the sound name is stored, the same step the switch path takes in
        // onCheckedChanged.
        PushConfig.setupNotificationBuilders(context);
    }

    @Override
    protected void initevent() {

    }
}
