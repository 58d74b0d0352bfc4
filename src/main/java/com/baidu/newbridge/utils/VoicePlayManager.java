/*
 * Plays voice messages through a single shared MediaPlayer, with playingMessage and listener as
 * the shared state. play picks the VoiceBase that receives status. start builds a player on the
 * voice-call stream from the cached file, and its completion callback chains through
 * findNextUnplayed until nothing is left. endSession then puts the audio mode back to normal. The
 * speaker or earpiece route is applied at each start, and again whenever it is switched during
 * playback.
 */
package com.baidu.newbridge.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.entity.Message;
import com.baidu.newbridge.view.baseview.VoiceBase;
import com.baidu.newbridge.view.imageloader.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * Plays one voice message at a time from the disk cache. Status codes given to the VoiceBase:
 * 0 playback session starts, 1 a message plays, 2 it was stopped, 3 it played to the end,
 * 4 the session is over. After a message ends, the next unheard received voice in the list plays.
 */
public class VoicePlayManager {

    /**
     * Created eagerly, so every caller shares one player, one playing message and one listener.
     */
    private static final VoicePlayManager INSTANCE = new VoicePlayManager();

    private MediaPlayer player;
    private Message playingMessage;
    private VoiceBase listener;
    /**
     * Starts true, so playback goes to the speaker until the mode is switched.
     */
    private boolean speakerMode = true;

    public static VoicePlayManager getInstance() {
        return INSTANCE;
    }

    /**
     * Tapping the message that is playing stops it.
     */
    public void play(Message message, VoiceBase voiceBase) {
        // Matches by bcsName, so a different Message object for the same voice also counts as the
        // one playing.
        if (isPlaying() && playingMessage.getBcsName() != null
                && playingMessage.getBcsName().equals(message.getBcsName())) {
            stop();
            return;
        }
        if (isPlaying()) {
            // When switching messages, the old listener gets status 2 for the old message but no
            // 4. The session goes on with the new message, so 0 is sent only when nothing was
            // playing.
            releasePlayer();
            listener.onVoiceStatusChange(playingMessage, 2);
        } else {
            voiceBase.onVoiceStatusChange(message, 0);
        }
        // From here on, status for the whole chain of messages goes to this VoiceBase.
        listener = voiceBase;
        listener.notifyPrePlay();
        start(message);
    }

    private void start(final Message message) {
        // When the voice is not cached, file is null. setDataSource then throws inside the try,
        // and the catch turns that into stop.
        File file = ImageLoader.getInstance().getDiskCache().get(message.getBcsName());
        // Set before the player is built, so the stop in the catch can report this message as
        // stopped.
        playingMessage = message;
        player = new MediaPlayer();
        // The voice-call stream, together with the communication mode set in applyRoute, lets
        // setSpeakerphoneOn choose between speaker and earpiece.
        player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        applyRoute();
        try {
            player.setDataSource(file.getAbsolutePath());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    onPlayCompleted(message);
                }
            });
            // Synchronous prepare; a failure here or in setDataSource lands in the catch.
            player.prepare();
            player.start();
            listener.onVoiceStatusChange(message, 1);
        } catch (Exception e) {
            LogUtil.e("VoicePlayManager", "play failed " + message.getBcsName(), e);
            // stop sends status 2 and then 4, which closes the session.
            stop();
        }
    }

    /**
     * Runs from the MediaPlayer completion callback, with the listener that the last play call
     * set.
     */
    private void onPlayCompleted(Message message) {
        releasePlayer();
        listener.onVoiceStatusChange(message, 3);
        // The chain keeps the same listener, and the next start sends it status 1 for the new
        // message.
        Message next = findNextUnplayed(message);
        if (next != null) {
            start(next);
        } else {
            // The player is already released here, so clearing the message makes isPlaying false
            // before status 4 goes out.
            playingMessage = null;
            endSession(message);
        }
    }

    /**
     * Scans the listener's list after message for the first entry of type 6 whose getVoiceUnplayed
     * is 0. If that entry's file is not cached, it returns null rather than scanning further, so
     * the chain stops there. For example, in the list [A, B(type 6, 1), C(type 6, 0)], finishing A
     * picks C.
     */
    private Message findNextUnplayed(Message message) {
        List<Message> messages = listener.getMessageList();
        int index = messages.indexOf(message);
        // When the message is no longer in the list, nothing follows it.
        if (index < 0) {
            return null;
        }
        for (int i = index + 1; i < messages.size(); i++) {
            Message m = messages.get(i);
            if (m.getMessageType() == 6 && m.getVoiceUnplayed() == 0) {
                File file = ImageLoader.getInstance().getDiskCache().get(m.getBcsName());
                return file != null && file.exists() ? m : null;
            }
        }
        return null;
    }

    public void stop() {
        // Does nothing when no player exists, so no status is sent; at that point listener may
        // still be unset.
        if (player == null) {
            return;
        }
        // Saved before it is cleared, so the status calls still name the message that was stopped.
        Message message = playingMessage;
        releasePlayer();
        playingMessage = null;
        listener.onVoiceStatusChange(message, 2);
        endSession(message);
    }

    private void endSession(Message message) {
        // Undoes the communication mode and speaker setting made by applyRoute.
        getAudioManager().setMode(AudioManager.MODE_NORMAL);
        getAudioManager().setSpeakerphoneOn(false);
        listener.onVoiceStatusChange(message, 4);
    }

    private void releasePlayer() {
        if (player != null) {
            try {
                // stop throws IllegalStateException on a player that never prepared, for example
                // after a failed setDataSource. Catching it lets release still run.
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.release();
            player = null;
        }
    }

    public boolean isPlaying() {
        return player != null && playingMessage != null;
    }

    public Message getPlayingMessage() {
        return playingMessage;
    }

    public boolean isSpeakerMode() {
        return speakerMode;
    }

    /**
     * Speaker or earpiece; takes effect at once when a message is playing.
     */
    public void setSpeakerMode(boolean speakerMode) {
        this.speakerMode = speakerMode;
        // When nothing is playing, the mode is only stored and takes effect at the next start.
        if (isPlaying()) {
            applyRoute();
        }
    }

    /**
     * Switches between speaker and earpiece, and plays the message unless it is already playing.
     */
    public void togglePlayMode(Message message, VoiceBase voiceBase) {
        setSpeakerMode(!speakerMode);
        // Compared by reference, unlike the bcsName check in play. When this exact message is
        // already playing, only the route changes.
        if (!isPlaying() || playingMessage != message) {
            play(message, voiceBase);
        }
    }

    private void applyRoute() {
        AudioManager audioManager = getAudioManager();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(speakerMode);
    }

    private AudioManager getAudioManager() {
        return (AudioManager) ApplicationInitializer.appContext.getSystemService(Context.AUDIO_SERVICE);
    }
}
