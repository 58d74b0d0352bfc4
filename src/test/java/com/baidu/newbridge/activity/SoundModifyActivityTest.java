/*
 * Checks the new-visitor sound setting against a visitor entering on the local BLink server, and
 * reads what SoundManager plays through Robolectric's ShadowMediaPlayer. The first test points the
 * system notification sound at a media URI, picks the 跟随系统 entry, and checks both the saved
 * preference and the source that is played. The second test turns the visitor sound off with
 * swbutton4 and expects the player to stay idle when a visitor enters, while a message from that
 * visitor still plays the new-message sound. Both tests set a notification volume and wait until
 * more than two seconds have passed since the login before a visitor enters.
 */
package com.baidu.newbridge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.utils.PrefsUtils;
import com.baidu.newbridge.utils.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Job 14: the sound chosen for new visitors is saved and played when one enters. */
@RunWith(RobolectricTestRunner.class)
public class SoundModifyActivityTest {

    /** The app plays no visitor sound in the first two seconds after a login. */
    static boolean twoSecondsAfterLogin() {
        // Compares wall-clock time with the user's lastLoginTime; the 2100 ms threshold is 100 ms
        // past the two seconds.
        return System.currentTimeMillis() - UserManager.getInstance().getUser().lastLoginTime > 2100;
    }

    @Test
    public void theChosenVisitorSoundIsSavedAndPlayed() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        String systemSound = "content://media/internal/audio/media/7";
        // Sets the system notification sound so that the 跟随系统 choice has a known URI to save and
        // play.
        Settings.System.putString(host.app.getContentResolver(), Settings.System.NOTIFICATION_SOUND, systemSound);
        SoundModifyActivity sound = (SoundModifyActivity) host.openSetting(main, R.id.relative_visitor_sound);
        sound.findViewById(R.id.layout_sound_des).performClick();
        SelectVoiceActivity select = (SelectVoiceActivity) host.next(sound);
        host.tapRow(select.findViewById(R.id.ring_lv), "跟随系统");
        AppHost.back(select, sound);
        assertEquals("跟随系统", ((TextView) sound.findViewById(R.id.sound_name)).getText().toString());
        // The preference holds the system URI itself, not the label.
        assertEquals(systemSound, PrefsUtils.getString("key_sound_new_visitor", ""));
        // opened again, the picker shows the choice and gives it back
        sound.findViewById(R.id.layout_sound_des).performClick();
        // Reopens the picker and goes back without tapping; the label must be unchanged.
        AppHost.back(host.next(sound), sound);
        assertEquals("跟随系统", ((TextView) sound.findViewById(R.id.sound_name)).getText().toString());

        // the phone is not muted
        ((AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
        host.waitFor("two seconds after the login", SoundModifyActivityTest::twoSecondsAfterLogin, 3000);
        // The player is read from SoundManager's private mMediaPlayer field by reflection and
        // reset to the idle state, so only a start caused by the entry can pass the wait.
        MediaPlayer mediaPlayer = ReflectionHelpers.getField(SoundManager.getInstance(), "mMediaPlayer");
        ShadowMediaPlayer player = shadowOf(mediaPlayer);
        mediaPlayer.reset();
        AppHost.servers().blink.visitorEnter(11, "v1401", "Visitor1401");
        // The state and the source URI must both match, so a start from another source does not
        // pass.
        host.waitFor("the chosen sound played", () -> player.getState() == ShadowMediaPlayer.State.STARTED
                && systemSound.equals(String.valueOf(player.getSourceUri())), 5000);
    }

    @Test
    public void aSilencedVisitorSoundPlaysNothingAndMessagesHaveTheirOwn() throws Exception {
        AppHost host = new AppHost();
        MainTabActivity main = host.login();
        ((AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
        SoundModifyActivity sound = (SoundModifyActivity) host.openSetting(main, R.id.relative_visitor_sound);
        sound.findViewById(R.id.swbutton4).performClick();
        // Turning the switch off hides the sound chooser, which is checked at once.
        assertFalse(sound.findViewById(R.id.layout_sound_des).isShown());
        host.waitFor("two seconds after the login", SoundModifyActivityTest::twoSecondsAfterLogin, 3000);
        MediaPlayer mediaPlayer = ReflectionHelpers.getField(SoundManager.getInstance(), "mMediaPlayer");
        ShadowMediaPlayer player = shadowOf(mediaPlayer);
        mediaPlayer.reset();
        try {
            AppHost.servers().blink.visitorEnter(11, "v1402", "Visitor1402");
            long entered = System.currentTimeMillis();
            // Waits a full second after the entry, then expects the player to still be idle.
            host.waitFor("a second", () -> System.currentTimeMillis() - entered > 1000, 2000);
            assertEquals(ShadowMediaPlayer.State.IDLE, player.getState());
        } finally {
            // Clicked again in finally to turn the visitor sound back on, even when the idle check
            // fails.
            sound.findViewById(R.id.swbutton4).performClick();
        }
        // With the switch back on, a message from the visitor must start the player with
        // SoundManager's new-message URI.
        AppHost.servers().blink.visitorSay("v1402", "在吗");
        host.waitFor("the message sound played", () -> player.getState() == ShadowMediaPlayer.State.STARTED
                && SoundManager.getInstance().getNewMsgSoundUri().equals(player.getSourceUri()), 5000);
    }
}
