/*
 * Routes recognizer audio over a Bluetooth headset's SCO link. It is a process-wide singleton
 * whose start and stop delegate to one strategy object, chosen once in the constructor. The
 * constructor fetches the default Bluetooth adapter on the main thread and blocks a background
 * caller until the main looper has run that fetch. The legacy strategy drives AudioManager
 * directly and waits for a SCO broadcast. The headset strategy opens the HEADSET profile proxy,
 * starts voice recognition on a connected device and moves through a small status machine. Both
 * wait at most 3000 ms for the link, and start blocks its caller while waiting.
 */
package com.baidu.voicerecognition.android;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

public class BluetoothScoController {

	/**
	 * Created lazily by getInstance; the first caller's context fixes the application context for
	 * every later caller.
	 */
	private static BluetoothScoController instance;

	/**
	 * Null on devices without Bluetooth; isHeadsetAvailable treats null as no headset available.
	 */
	private BluetoothAdapter bluetoothAdapter;

	private Context appContext;

	private ScoController scoController;

	private BluetoothScoController(Context appContext) {
		// Keeping the application context rather than the passed one avoids tying the long-lived
		// singleton to a shorter-lived context.
		this.appContext = appContext.getApplicationContext();
		// A caller already on the main thread fetches directly; any other thread posts
		// AdapterInitializer to the main looper and parks on it.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		} else {
			// the adapter is fetched on the main thread; wait until it is set
			Handler mainHandler = new Handler(Looper.getMainLooper());
			AdapterInitializer initializer = new AdapterInitializer();
			mainHandler.post(initializer);
			// Checking done inside the monitor prevents a lost wake-up: if the runnable finished
			// before this thread locked, the loop exits without waiting. An interrupt is only
			// printed, and the loop waits again.
			synchronized (initializer) {
				while (!initializer.done) {
					try {
						initializer.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// The headset strategy is used only on API 11+ and when the config key
		// bdspeech.sco.controller reads "headset"; any other value, or an older API, selects
		// LegacyScoController.
		if (Build.VERSION.SDK_INT >= 11
				&& "headset".equals(
						ConfigReader.getValue("bdspeech.sco.controller",
								"audioManager"))) {
			scoController = new HeadsetScoController();
		} else {
			scoController = new LegacyScoController();
		}
	}

	/**
	 * Synchronized, so concurrent first calls build only one instance; later calls ignore their
	 * context argument.
	 */
	public synchronized static BluetoothScoController getInstance(
			Context appContext) {
		if (instance == null) {
			instance = new BluetoothScoController(appContext);
		}
		return instance;
	}

	public void start() {
		scoController.start();
	}

	public void stop() {
		scoController.stop();
	}

	/**
	 * Sets the outer adapter field before flagging done under its own monitor, so the waiting
	 * constructor sees the adapter once it wakes.
	 */
	class AdapterInitializer implements Runnable {
		boolean done = false;

		@Override
		public void run() {
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			synchronized (this) {
				done = true;
				this.notifyAll();
			}
		}
	}

	/**
	 * Base strategy with no-op start and stop; both subclasses override the two methods.
	 */
	class ScoController {

		void start() {

		}

		void stop() {

		}
	}

	class LegacyScoController extends ScoController {

		/**
		 * Volatile because the broadcast callback writes it while start reads it on the caller's
		 * thread; the notify on lock wakes the waiting start.
		 */
		private volatile boolean scoConnected;

		private byte[] lock = new byte[0];

		private AudioManager audioManager;

		public LegacyScoController() {
			audioManager = (AudioManager) appContext
					.getSystemService(Context.AUDIO_SERVICE);
		}

		/**
		 * Only the CONNECTED state sets the flag; other states, and the -2 default when the extra
		 * is missing, are just logged. Only stop clears the flag.
		 */
		private void onScoStateChanged(Intent intent) {
			if (AudioManager.SCO_AUDIO_STATE_CONNECTED == intent.getIntExtra(
					AudioManager.EXTRA_SCO_AUDIO_STATE,
					-2)) {
				synchronized (lock) {
					scoConnected = true;
					lock.notifyAll();
				}
			}
			if (Log.isLoggable("BTScoController", Log.DEBUG)) {
				Log.d("BTScoController", "sco update " + intent.toString()
						+ " Extras " + intent.getExtras());
			}
		}

		@TargetApi(14)
		private boolean isHeadsetAvailable() {
			if (bluetoothAdapter == null) {
				return false;
			}
			// Below API 14 the profile state cannot be queried, so the preset CONNECTING counts as
			// available and isBluetoothScoAvailableOffCall alone decides. Example: API 10 with an
			// adapter gives CONNECTING, and the result is the AudioManager answer.
			int headsetState = BluetoothProfile.STATE_CONNECTING;
			if (Build.VERSION.SDK_INT >= 14) {
				headsetState = bluetoothAdapter
						.getProfileConnectionState(BluetoothProfile.HEADSET);
			}
			if (Log.isLoggable("BTScoController", Log.DEBUG)) {
				Log.d("BTScoController", "headset connection state is "
						+ headsetState);
			}
			boolean available = headsetState == BluetoothProfile.STATE_CONNECTED
					|| headsetState == BluetoothProfile.STATE_CONNECTING;
			if (available) {
				available = audioManager.isBluetoothScoAvailableOffCall();
			}
			if (Log.isLoggable("BTScoController", Log.DEBUG)) {
				Log.d("BTScoController", "headset available is " + available);
			}
			return available;
		}

		@Override
		@TargetApi(14)
		public void start() {
			// With no headset available nothing happens, and the audio mode is left untouched.
			if (isHeadsetAvailable()) {
				BroadcastReceiver receiver = new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						onScoStateChanged(intent);
					}
				};
				String connectAction = "android.media.ACTION_SCO_AUDIO_STATE_UPDATED";
				// Below API 14 the older action name is listened for instead.
				if (Build.VERSION.SDK_INT < 14) {
					connectAction = "android.media.SCO_AUDIO_STATE_CHANGED";
				}
				IntentFilter iFilter = new IntentFilter(connectAction);
				// registerReceiver returns the last sticky SCO broadcast, so a link that is
				// already up is seen before SCO is started.
				Intent sticky = appContext.registerReceiver(receiver, iFilter);
				if (sticky != null) {
					onScoStateChanged(sticky);
				}

				// The receiver is registered before startBluetoothSco so the connected broadcast
				// cannot be missed.
				audioManager.setMode(AudioManager.MODE_IN_CALL);
				audioManager.setBluetoothScoOn(true);
				audioManager.startBluetoothSco();
				// This waits once, for up to 3000 ms, and only if no connected broadcast has
				// arrived yet. An early wake-up or an interrupt ends the wait, and scoConnected is
				// read again below.
				synchronized (lock) {
					if (!scoConnected) {
						try {
							lock.wait(3000);
						} catch (InterruptedException e) {
							Log.e("BTScoController", e.getMessage(), e);
						}
					}
				}
				appContext.unregisterReceiver(receiver);
				if (Log.isLoggable("BTScoController", Log.DEBUG)) {
					Log.d("BTScoController", "ScoAvailable connected is "
							+ scoConnected);
				}
				// On timeout the audio routing is rolled back to normal, so the device is not left
				// in call mode without a link.
				if (!scoConnected) {
					audioManager.setMode(AudioManager.MODE_NORMAL);
					audioManager.setBluetoothScoOn(false);
					audioManager.stopBluetoothSco();
				}
			}

		}

		@Override
		public void stop() {
			// Clearing the flag makes the next start wait for a fresh connected broadcast.
			scoConnected = false;
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setBluetoothScoOn(false);
			audioManager.stopBluetoothSco();
		}

	}

	/**
	 * Status flows STOPPED, WAITING_PROFILE, PROFILE_CONNECTED, WAITING_AUDIO, AUDIO_CONNECTED,
	 * with FAILED, PROFILE_FAILED and AUDIO_FAILED as exits. Every change goes through setStatus,
	 * which wakes waiters on lock.
	 */
	@TargetApi(11)
	class HeadsetScoController extends ScoController {

		private BluetoothHeadset headset;

		private BluetoothDevice device;

		private static final int WAITING_PROFILE = 1;

		private static final int PROFILE_CONNECTED = 2;

		private static final int WAITING_AUDIO = 4;

		private static final int AUDIO_CONNECTED = 5;

		private static final int STOPPED = 0;

		private static final int FAILED = 3;

		private static final int PROFILE_FAILED = 7;

		private static final int AUDIO_FAILED = 6;

		/**
		 * Guarded by lock; read by start, stop and both callbacks.
		 */
		private int status = STOPPED;

		private byte[] lock = new byte[0];

		/**
		 * One budget shared by both waits in a start: time spent waiting for the profile is
		 * subtracted before the audio wait. Example: a profile that connects after 1200 ms leaves
		 * about 1800 ms for audio.
		 */
		private long timeoutMs = 3000;

		private void setStatus(int newStatus) {
			if (Log.isLoggable("BTScoController", Log.DEBUG)) {
				Log.d("BTScoController", String.format(
						"update status current status is %1$d,status is %2$d",
						status, newStatus));
			}
			// The lock is reentrant, so callers that already hold it, like start, can call this.
			synchronized (lock) {
				status = newStatus;
				lock.notifyAll();
			}
		}

		// waits while the status stays at fromStatus, within the remaining timeout
		private boolean waitForStatus(int fromStatus, int toStatus) {

			// Returns as soon as status leaves fromStatus or the budget is used up, then reports
			// whether status reached toStatus. wait releases lock so callbacks can call setStatus.
			// If status already differs, such as FAILED, it returns at once.
			synchronized (lock) {
				while (status == fromStatus && timeoutMs > 0) {
					long t0 = System.nanoTime();
					try {
						lock.wait(timeoutMs);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					long t1 = System.nanoTime();
					// Elapsed nanoseconds are converted to ms; a wake after 500 ms from a 3000 ms
					// budget leaves 2500.
					timeoutMs -= (t1 - t0) / 1000000;
				}
				return status == toStatus;
			}
		}

		@Override
		public void start() {
			synchronized (lock) {
				// Any state but STOPPED makes start a no-op, so a second start while connecting or
				// connected does nothing.
				if (status != STOPPED) {
					return;
				}
				timeoutMs = 3000;
				setStatus(WAITING_PROFILE);
				// The proxy arrives asynchronously through serviceListener; a false return sets
				// FAILED, which makes the next wait return false immediately.
				if (!bluetoothAdapter.getProfileProxy(appContext,
						serviceListener, BluetoothProfile.HEADSET)) {
					if (Log.isLoggable("BTScoController", Log.DEBUG)) {
						Log.d("BTScoController", "get headset error");
					}
					setStatus(FAILED);
				}
				// Holding lock here still lets the listener run, because waitForStatus releases it
				// while waiting.
				if (waitForStatus(WAITING_PROFILE, PROFILE_CONNECTED)) {
					// The receiver is registered before startVoiceRecognition so the
					// audio-connected broadcast is not missed.
					appContext
							.registerReceiver(
									audioStateReceiver,
									new IntentFilter(
											BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED));
					setStatus(WAITING_AUDIO);
					// A false return sets AUDIO_FAILED, so the next wait returns false at once and
					// the cleanup runs.
					if (!headset.startVoiceRecognition(device)) {
						setStatus(AUDIO_FAILED);
					}
					// On failure or timeout the recognition request and the proxy are torn down.
					// On success the proxy stays open for stop to close.
					if (!waitForStatus(WAITING_AUDIO, AUDIO_CONNECTED)) {
						headset.stopVoiceRecognition(device);
						bluetoothAdapter
								.closeProfileProxy(BluetoothProfile.HEADSET,
										headset);
						setStatus(STOPPED);
					}
					// The receiver serves only this start; audio changes after it are not tracked.
					appContext.unregisterReceiver(audioStateReceiver);
				} else {
					// The profile never connected, so status resets to STOPPED and a later start
					// is accepted. A proxy that arrives afterward is closed by the listener's else
					// branch.
					setStatus(STOPPED);
				}
			}

		}

		@Override
		public void stop() {
			synchronized (lock) {
				// Only states that hold an open proxy tear it down. A stop during WAITING_PROFILE
				// sets PROFILE_FAILED, so the waiting start gives up and resets to STOPPED.
				if (status == AUDIO_CONNECTED || status == WAITING_AUDIO) {
					headset.stopVoiceRecognition(device);
					bluetoothAdapter.closeProfileProxy(
							BluetoothProfile.HEADSET, headset);
					setStatus(STOPPED);
				} else if (status == WAITING_PROFILE) {
					setStatus(PROFILE_FAILED);
				}
			}
		}

		private BroadcastReceiver audioStateReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// A missing EXTRA_STATE defaults to disconnected, so only an explicit connected
				// state counts. The status check ignores a connect that arrives after start gave
				// up.
				if (BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED.equals(intent
						.getAction())
						&& BluetoothHeadset.STATE_AUDIO_CONNECTED == intent
								.getIntExtra(BluetoothProfile.EXTRA_STATE,
										BluetoothHeadset.STATE_AUDIO_DISCONNECTED)) {
					synchronized (lock) {
						if (status == WAITING_AUDIO) {
							setStatus(AUDIO_CONNECTED);
						}
					}
				}
				if (Log.isLoggable("BTScoController", Log.DEBUG)) {
					Log.d("BTScoController", intent.toString());
				}
			}

		};

		private BluetoothProfile.ServiceListener serviceListener = new BluetoothProfile.ServiceListener() {

			@Override
			public void onServiceConnected(int profile, BluetoothProfile proxy) {
				if (profile == BluetoothProfile.HEADSET) {
					// Stored before the status check so start can use it after PROFILE_CONNECTED.
					headset = (BluetoothHeadset) proxy;
					synchronized (lock) {
						List<BluetoothDevice> devices = headset
								.getConnectedDevices();
						if (status == WAITING_PROFILE) {
							// The first connected device is used. With none, the proxy is closed
							// and status becomes FAILED.
							if (devices.size() > 0) {
								device = devices.get(0);
								setStatus(PROFILE_CONNECTED);
							} else {
								bluetoothAdapter.closeProfileProxy(
										BluetoothProfile.HEADSET, headset);
								setStatus(FAILED);
							}
						} else {
							// A proxy that arrives when start is no longer waiting is closed at
							// once. If PROFILE_FAILED is still set, status moves on to STOPPED.
							bluetoothAdapter
									.closeProfileProxy(
											BluetoothProfile.HEADSET,
											headset);
							if (status == PROFILE_FAILED) {
								setStatus(STOPPED);
							}
						}
					}
				}
			}

			@Override
			public void onServiceDisconnected(int profile) {
				// Drops the proxy; status is left unchanged.
				headset = null;
				if (Log.isLoggable("BTScoController", Log.DEBUG)) {
					Log.d("BTScoController", "onServiceDisconnected profile:" + profile);
				}
			}

		};

	}
}
