/*
 * Plays the new-message and visitor-arrival alerts as vibration and sound, using a lazily created
 * singleton. Calls to onMessageSound or onEnterSound pass a per-id 1.5-second throttle, then the
 * ApplicationInitializer checks decide on vibration and sound. Sound playback requests audio
 * focus, raises the music stream to maximum unless a wired headset is plugged in, and plays
 * through a single shared MediaPlayer. The volume is restored and focus released when playback
 * completes or fails. mSoundUriMap holds both the default and the current sound for each alert.
 */
package com.baidu.newbridge.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;

import com.baidu.newbridge.R;
import com.baidu.newbridge.application.ApplicationInitializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;

public class SoundManager {
	/**
	 * Public indices accepted by playDefaultSound; any other value is ignored.
	 */
	public static final int DEFAULT_SOUND_INDEX_NEW_MSG = 0;
	public static final int DEFAULT_SOUND_INDEX_VISITOR = 1;
	/**
	 * These four keys index mSoundUriMap only; they are not resource ids.
	 */
	private static final int KEY_DEFAULT_SOUND_MESSAGE = 201512801;
	private static final int KEY_DEFAULT_SOUND_VISITOR = 201512802;

	/**
	 * Volatile, so double-checked locking in getInstance publishes a fully constructed instance.
	 */
	private static volatile SoundManager instance;

	/**
	 * Vibrator pattern: wait 50 ms, vibrate 800, wait 100, vibrate 500, played once because
	 * vibrate is called with repeat -1.
	 */
	public static final long[] PATTERN = { 50L, 800L, 100L, 500L };

	/**
	 * 间隔时间，小于1.5秒的不设置
	 */
	private static final int INTERVAL_TIME = 1500;
	private static final String TAG = "SoundManager";
	private static final int KEY_CUR_SOUND_MESSAGE = 201512803;
	private static final int KEY_CUR_SOUND_VISITOR = 201512804;

	public static SoundManager getInstance() {
		if (instance == null) {
			synchronized (SoundManager.class) {
				if (instance == null) {
					instance = new SoundManager();
				}
			}
		}

		return instance;
	}

	private MediaPlayer mMediaPlayer;
	private Vibrator mVibrator;
	boolean mAudioFocus;
	/**
	 * -1 means no volume restore is pending; a positive value is the user's music volume to put
	 * back after playback.
	 */
	private int mRestoreVolume = -1;
	/**
	 * Last alert time per id, shared by message and visitor alerts for the same id.
	 */
	private Hashtable<String, Long> idAndSoundCache = new Hashtable<String, Long>();

	/**
	 * The id's time is stored even when the sound is suppressed, so a steady stream keeps it
	 * silent: plays at 0 ms, is suppressed at 1000, and is still suppressed at 2000, because 2000
	 * - 1000 is not above 1500.
	 */
	public void onMessageSound(String id) {
		if (!enableSoundOrVib) {
			return;
		}
		if (!(idAndSoundCache.isEmpty())) {
			if (idAndSoundCache.containsKey(id)) {
				long pre = idAndSoundCache.get(id);
				long now = System.currentTimeMillis();

				/** 大于间隔时间刷新 */
				if ((now - pre) > INTERVAL_TIME) {

					playMessage();
				}
			} else {
				playMessage();
			}

		} else {
			playMessage();
		}
		idAndSoundCache.put(id, System.currentTimeMillis());
	}

	/**
	 * Unlike onMessageSound, a suppressed call returns before storing the time, so the window
	 * counts from the last play: plays at 0 ms, suppressed at 1000, plays at 1600.
	 */
	public void onEnterSound(String id) {
		if (!enableSoundOrVib) {
			return;
		}
		if (!(idAndSoundCache.isEmpty())) {
			if (idAndSoundCache.containsKey(id)) {
				long pre = idAndSoundCache.get(id);
				long now = System.currentTimeMillis();

				/** 大于间隔时间刷新 */
				if ((now - pre) > INTERVAL_TIME) {
					playVisitorEnter();
				} else {
					return;
				}
			} else {
				playVisitorEnter();
			}

		} else {
			playVisitorEnter();
		}
		idAndSoundCache.put(id, System.currentTimeMillis());
	}

	public void playSystemSound() {
	}

	/**
	 * Starts false, so both alert entry points do nothing until enableSoundOrVib is called.
	 */
	private boolean enableSoundOrVib = false;

	public void disableSoundOrVib() {
		enableSoundOrVib = false;
	}

	public void enableSoundOrVib() {
		enableSoundOrVib = true;
	}

	/**
	 * Keeps mAudioFocus in step with the system: gains set it, losses clear it, so
	 * abandonAudioFocus only abandons focus while it is held.
	 */
	private AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {

		@Override
		public void onAudioFocusChange(int focus) {
			switch (focus) {
			case AudioManager.AUDIOFOCUS_GAIN:
				LogUtil.i(TAG, "AudioFocusChange AUDIOFOCUS_GAIN");
				mAudioFocus = true;
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				LogUtil.i(TAG, "AudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT");
				mAudioFocus = false;
				stopSound();
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				LogUtil.i(TAG,
						"AudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
				mAudioFocus = false;
				stopSound();
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
				LogUtil.i(TAG, "AudioFocusChange AUDIOFOCUS_LOSS");
				mAudioFocus = false;
				stopSound();
				break;
			case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
				LogUtil.i(TAG,
						"AudioFocusChange AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
				mAudioFocus = true;
				break;
			case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
				LogUtil.i(TAG, "AudioFocusChange AUDIOFOCUS_GAIN_TRANSIENT");
				mAudioFocus = true;
				break;
			default:
				LogUtil.i(TAG, "AudioFocusChange focus = " + focus);
			}
		}
	};
	/**
	 * 默认及当前声音
	 */
	private HashMap<Integer, Uri> mSoundUriMap = new HashMap<Integer, Uri>();

	/**
	 * Needs ApplicationInitializer.appContext to be set before the first getInstance. A saved
	 * preference string replaces a default sound only when it is non-empty.
	 */
	private SoundManager() {
		String packageName = ApplicationInitializer.appContext
				.getPackageName();
		Uri def_uri1 = Uri.parse("android.resource://" + packageName + "/"
				+ R.raw.new_msg_default);
		Uri def_uri2 = Uri.parse("android.resource://" + packageName + "/"
				+ R.raw.new_visitor_default);
		mSoundUriMap.put(KEY_DEFAULT_SOUND_MESSAGE, def_uri1);
		mSoundUriMap.put(KEY_DEFAULT_SOUND_VISITOR, def_uri2);
		String uri1 = PrefsUtils.getString("key_sound_new_msg", "");
		String uri2 = PrefsUtils.getString("key_sound_new_visitor",
				"");
		Uri uriObj1 = !TextUtils.isEmpty(uri1) ? Uri.parse(uri1) : def_uri1;
		Uri uriObj2 = !TextUtils.isEmpty(uri2) ? Uri.parse(uri2) : def_uri2;
		mSoundUriMap.put(KEY_CUR_SOUND_MESSAGE, uriObj1);
		mSoundUriMap.put(KEY_CUR_SOUND_VISITOR, uriObj2);

		// The player is created once and later reset and reloaded for every alert.
		mMediaPlayer = MediaPlayer.create(ApplicationInitializer.appContext,
				R.raw.alert_message);
		mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mMediaPlayer.setLooping(false);
		mVibrator = (Vibrator) ApplicationInitializer.appContext
				.getSystemService(Context.VIBRATOR_SERVICE);
	}

	private void abandonAudioFocus() {
		AudioManager am = (AudioManager) ApplicationInitializer.appContext
				.getSystemService(Context.AUDIO_SERVICE);
		LogUtil.v(TAG, "abandonAudioFocus mAudioFocus = " + mAudioFocus);
		if (mAudioFocus) {

			am.abandonAudioFocus(afChangeListener);
			mAudioFocus = false;
		}
	}

	/**
	 * Posts a change of the music stream to its maximum 500 ms later and returns that maximum
	 * right away for the caller to record.
	 */
	private int addJustMaxVolume(long durMillSec) {
		final AudioManager am = (AudioManager) ApplicationInitializer.appContext
				.getSystemService(Context.AUDIO_SERVICE);
		final int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				am.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume,
						AudioManager.FLAG_ALLOW_RINGER_MODES);
			}
		}, 500);
		return maxVolume;
	}

	/**
	 * Created during construction, so it is bound to the looper of the thread that first calls
	 * getInstance; the volume change and PlaySoundTask run there.
	 */
	private Handler handler = new Handler();

	private boolean isHeadPlugable() {
		boolean isPlug = false;
		AudioManager am = (AudioManager) ApplicationInitializer.appContext
				.getSystemService(Context.AUDIO_SERVICE);
		isPlug = am.isWiredHeadsetOn();
		return isPlug;
	}

	private boolean isMute() {
		int curVolumeRing = 0;
		int curVolumeNotify = 0;
		AudioManager am = (AudioManager) ApplicationInitializer.appContext
				.getSystemService(Context.AUDIO_SERVICE);
		curVolumeRing = am.getStreamVolume(AudioManager.STREAM_RING);
		curVolumeNotify = am.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
		// Counts as mute only when both ring and notification volumes are 0; ring 0 with
		// notification 3 still plays.
		return Math.max(curVolumeRing, curVolumeNotify) <= 0;
	}

	private void playMessage() {
		// The check with 1 gates vibration and the check with 0 gates sound; each acts only when
		// its check returns false.
		if (!(ApplicationInitializer
				.shouldNotifyNewMsg(1))) {
			mVibrator.vibrate(PATTERN, -1);
		}
		if (!(ApplicationInitializer
				.shouldNotifyNewMsg(0))) {
			playSound(KEY_CUR_SOUND_MESSAGE);
		}
	}

	public void playDefaultSound(int soundIndex) {
		int tag = 0;
		switch (soundIndex) {
		case DEFAULT_SOUND_INDEX_NEW_MSG:
			tag = KEY_DEFAULT_SOUND_MESSAGE;
			break;
		case DEFAULT_SOUND_INDEX_VISITOR:
			tag = KEY_DEFAULT_SOUND_VISITOR;
			break;
		default:
			return;
		}
		playSound(tag);
	}

	/**
	 * The class lock serializes callers that read and write mRestoreVolume and the shared player.
	 */
	private void playSound(int tag) {
		synchronized (SoundManager.class) {
			if (isMute()) {
				return;
			}

			// A pending restore value is reused, so overlapping alerts restore the user's level
			// and not the raised one: with the user at 5 and a maximum of 15, a second alert
			// before completion still restores 5.
			int curVolume = mRestoreVolume > 0 ? mRestoreVolume : requestUserVolume();
			Uri o = mSoundUriMap.get(tag);
			if (o == null) {
				return;
			}

			PlaySoundTask mMediaTask = new PlaySoundTask();

			// Without a headset, playback is delayed 500 ms to match the posted volume raise; with
			// a headset it plays at once at the user's volume, and mRestoreVolume is not set.
			if (!isHeadPlugable()) {
				requestAudioFocus();
				int tmpVolume = addJustMaxVolume(3000);
				mMediaTask.uri = o;
				mMediaTask.volume = tmpVolume;
				mMediaTask.restoreVolume = curVolume;
				mRestoreVolume = curVolume;
				handler.postDelayed(mMediaTask, 500);
			} else {
				mMediaTask.uri = o;
				mMediaTask.volume = curVolume;
				mMediaTask.restoreVolume = curVolume;
				handler.post(mMediaTask);
			}
		}
	}

	private void playVisitorEnter() {

		if (!(ApplicationInitializer
				.shouldNotifyVisitor(1))) {
			mVibrator.vibrate(PATTERN, -1);
		}
		if (!(ApplicationInitializer
				.shouldNotifyVisitor(0))) {
			playSound(KEY_CUR_SOUND_VISITOR);
		}

	}

	private void requestAudioFocus() {
		AudioManager am = (AudioManager) ApplicationInitializer.appContext
				.getSystemService(Context.AUDIO_SERVICE);
		LogUtil.v(TAG, "requestAudioFocus mAudioFocus = " + mAudioFocus);
		if (!mAudioFocus) {
			int result = am.requestAudioFocus(afChangeListener,
					AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				mAudioFocus = true;
			} else {
				LogUtil.e(TAG, "AudioManager request Audio Focus result = "
						+ result);
			}
		} 
	}

	/**
	 * Never below 1, so a restore after playback does not leave the music stream at 0.
	 */
	private int requestUserVolume() {
		AudioManager am = (AudioManager) ApplicationInitializer.appContext
				.getSystemService(Context.AUDIO_SERVICE);
		int curVolumeMedia = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		return Math.max(1, curVolumeMedia);
	}

	private void stopSound() {
	}

	/**
	 * Holds the sound, the playback volume and the level to restore; playSound fills all three
	 * before posting.
	 */
	private class PlaySoundTask implements Runnable {
		public Uri uri;
		public int volume;
		public int restoreVolume;

		/**
		 * Mirrors the completion listener: puts the music volume back, clears the pending restore,
		 * and drops focus unless a headset is plugged in.
		 */
		private void restoreAfterFailure() {
			AudioManager am = (AudioManager) ApplicationInitializer.appContext
					.getSystemService(Context.AUDIO_SERVICE);
			am.setStreamVolume(AudioManager.STREAM_MUSIC, restoreVolume,
					AudioManager.FLAG_ALLOW_RINGER_MODES);
			mRestoreVolume = -1;
			if (!isHeadPlugable()) {
				abandonAudioFocus();
			}
		}

		@Override
		public void run() {
			// Serializes tasks that share the single MediaPlayer; reset is needed first because
			// the player may still be started or completed from the previous alert.
			synchronized (PlaySoundTask.class) {
				if (uri == null) {
					return;
				}
				mMediaPlayer.reset();
				try {
					mMediaPlayer.setDataSource(
							ApplicationInitializer.appContext, uri);
					/* 修改为媒体播放所用音轨， */
					mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mMediaPlayer.setVolume(volume, volume);
					mMediaPlayer.prepare();
					// Set for each play; restores the volume and releases focus in the same way
					// restoreAfterFailure does.
					mMediaPlayer
							.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

								@Override
								public void onCompletion(MediaPlayer mp) {
									AudioManager am = (AudioManager) ApplicationInitializer.appContext
											.getSystemService(Context.AUDIO_SERVICE);
									am.setStreamVolume(
											AudioManager.STREAM_MUSIC,
											restoreVolume,
											AudioManager.FLAG_ALLOW_RINGER_MODES);
									mRestoreVolume = -1;
									if (!isHeadPlugable()) {
										abandonAudioFocus();// TODO 有线耳机情况下是否需要释放?
									}
								}
							});
					mMediaPlayer.start();
				} catch (IllegalStateException e) {
					e.printStackTrace();
					restoreAfterFailure();
				} catch (IOException e) {
					e.printStackTrace();
					restoreAfterFailure();
				}
			}
		}
	}

	/**
	 * 设置新消息声音
	 */
	public void setNewMsgSoundUri(Uri uri) {
		// A null uri falls back to the default message sound; only the in-memory map changes.
		if (uri == null) {
			uri = mSoundUriMap.get(KEY_DEFAULT_SOUND_MESSAGE);
		}
		mSoundUriMap.put(KEY_CUR_SOUND_MESSAGE, uri);
	}

	/**
	 * 设置新访客声音
	 */
	public void setNewVisitorSoundUri(Uri uri) {
		if (uri == null) {
			uri = mSoundUriMap.get(KEY_DEFAULT_SOUND_VISITOR);
		}
		mSoundUriMap.put(KEY_CUR_SOUND_VISITOR, uri);
	}

	public Uri getNewMsgSoundUri() {
		// If the current entry is missing, a fresh default resource uri is built without storing
		// it.
		Uri uri = mSoundUriMap.get(KEY_CUR_SOUND_MESSAGE);
		if (uri == null) {
			String packageName = ApplicationInitializer.appContext
					.getPackageName();
			uri = Uri.parse("android.resource://" + packageName + "/"
					+ R.raw.new_msg_default);
		}
		return uri;
	}

	public Uri getNewVisitorSoundUri() {
		Uri uri = mSoundUriMap.get(KEY_CUR_SOUND_VISITOR);
		if (uri == null) {
			String packageName = ApplicationInitializer.appContext
					.getPackageName();
			uri = Uri.parse("android.resource://" + packageName + "/"
					+ R.raw.new_visitor_default);
		}
		return uri;
	}
}
