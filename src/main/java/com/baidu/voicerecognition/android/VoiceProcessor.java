/*
 * Runs one recognition session: a VoiceRecorder thread delivers PCM chunks, the part recorded
 * while the start prompt was playing is dropped, the rest is fed to a VoiceEngine, and the engine
 * status and output bytes are reported to a ProcessListener. start2 cancels any running session,
 * then creates and starts a new recorder. That recorder calls back onRecorderInit, where the
 * engine is initialized and the prompt started, then onAudioData for each chunk, then
 * onRecordFinished, where the last output is read and the engine released. Replacing or clearing
 * the recorder field happens under LOCK, while engine work synchronizes on this instance, and
 * audio reaches the engine only from the current recorder.
 */
package com.baidu.voicerecognition.android;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

final class VoiceProcessor implements VoiceRecorder.VoiceRecorderListener {
    private static final String TAG;
    /**
     * Held whenever the recorder field is replaced or cleared and whenever a recorder is stopped
     * through it.
     */
    private static final Object LOCK;
    /**
     * Volatile because the record thread and the caller of start2 or cancel both read and write
     * it.
     */
    private volatile VoiceRecorder recorder;
    private Context context;
    private VoiceEngine engine;
    private ProcessListener listener;
    private MediaPlayer mediaPlayer = null;
    final int UNSET;
    final int SILENT;
    final int SPEAKING;
    /**
     * -1 before any prompt, 0 while the prompt plays, 1 once it has finished or no player could be
     * created; onAudioData drops audio until this is 1.
     */
    volatile int status;
    /**
     * Keeps state 2 to one report per recording; onRecordFinished clears it.
     */
    private boolean endNotified;
    private boolean promptPlayed;
    private long promptEndMillis;
    private long delayMillis;
    /**
     * Samples still to drop from the start of the recording; lowered by each chunk dropped while
     * the prompt plays and raised when the prompt ends, so it can be negative in between.
     */
    private long skipSamples;
    /**
     * Cleared by cancel so chunks still in flight no longer reach the engine or the listener.
     */
    private boolean running;
    private boolean engineStarted;
    /**
     * Engine status after the previous chunk; onRecordFinished uses it to choose between reading
     * the last output and reporting code 3.
     */
    private int lastStatus;
    private int recognitionMode;
    private int volume;
    private String sessionId;
    /**
     * One output buffer reused by every engine read and handed straight to the listener, so its
     * contents change on the next read.
     */
    private byte[] audioBuffer;
    private VoiceRecognitionConfig config;
    private SettingsStore settingsStore;

    static {
        TAG = "w";
        LOCK = new byte[0];

        // Loads the native library from the directory named by this system property, or from the
        // default library path when it is unset; a failure is only logged, so the class still
        // loads.
        String path = System.getProperty("com.baidu.voicerecognition.android.VoiceProcessEngine.libpath");
        try {
            if (TextUtils.isEmpty(path)) {
                System.loadLibrary("BDVoiceRecognitionClient_MFE_V1");
            } else {
                path += "/libBDVoiceRecognitionClient_MFE_V1.so";
                System.load(path);
            }
        } catch (Exception | UnsatisfiedLinkError e) {
            Log.e(TAG, "Exception: loadLibrary error!");
            e.printStackTrace();
        }
    }

    public VoiceProcessor() {
        this.UNSET = -1;
        this.SILENT = 0;
        this.SPEAKING = 1;
        this.status = -1;
        this.endNotified = false;
        this.promptPlayed = false;
        this.promptEndMillis = 0L;
        this.delayMillis = 0L;
        this.skipSamples = 0L;
        this.running = false;
        this.engineStarted = false;
        this.lastStatus = 0;
        this.recognitionMode = -1;
        this.volume = -1;
        SimpleDateFormat format = new SimpleDateFormat("MM_dd_HH_mm_ss");
        // Session id stamped as month_day_hour_min_sec; onRecorderInit stamps it again for each
        // recorder.
        this.sessionId = format.format(new Date());
    }

    /**
     * Creates a fresh engine for config.vadVersion, sizes audioBuffer and sets parameters,
     * returning true only when init returns 0. With version 1, only nOffline 0 or 1 reaches init;
     * versions other than 1 to 3 return false after the engine is already created.
     */
    private boolean initEngine(VoiceRecorder recorder, int nOffline) {
        int sampleRate;
        int channel;

        synchronized (this) {
            this.engine = EngineFactory.create(this.config.vadVersion);

            // 8192 bytes only when both VAD version 1 and compression are on; every other case
            // gets 65536.
            if (this.config.vadVersion == 1 && this.config.compressEnabled == 1) {
                this.audioBuffer = new byte[4096 * 2];
            } else {
            	this.audioBuffer = new byte[65536];
            }

            sampleRate = this.config.sampleRate;

            this.engine.setParam(13, sampleRate);

            if (this.config.vadVersion == 1) {
                channel = 0;

                // Only a 16000 Hz rate selects channel 4; every other rate keeps 0.
                if (sampleRate != 8000 && sampleRate == 16000) {
                    channel = 4;
                }

                this.engine.setParam(8, 0);
                this.engine.setParam(11, this.config.vadEnabled);
                this.engine.setParam(12, this.config.compressEnabled);
                this.engine.setParam(14, channel);

                boolean r = false;

                if (nOffline == 0) {
                    this.engine.setParam(10, 0);
                    this.engine.setParam(2, '\u0384');

                    r = (this.engine.init() == 0);

                } else {
                    if (nOffline == 1) {
                        // Key 16 is set only for 8000 or 16000 Hz; other rates leave it at the
                        // engine's default.
                        if (sampleRate == 16000) {
                            this.engine.setParam(16, 5);

                        } else if (sampleRate == 8000) {
                            this.engine.setParam(16, 5);
                        }

                        this.engine.setParam(10, 1);
                        this.engine.setParam(1, 250);
                        this.engine.setParam(2, 1875);
                        this.engine.setParam(3, 10);
                        this.engine.setParam(4, 5);
                        this.engine.setParam(8, 0);

                        if (this.config.resultEnabled) {
                            this.engine.setParam(21, 1);
                        }

                        r = (this.engine.init() == 0);
                    }
                }

                return r;

            } else if (this.config.vadVersion == 2) {
                this.engine.setParam(2, 60);
                this.engine.setParam(3, 2);
                return this.engine.init() == 0;

            } else if (this.config.vadVersion == 3) {
                return this.engine.init() == 0;
            }

            return false;
        }
    }

    /**
     * Returns false without touching an engine that is already started, so onRecorderInit fails
     * until stopEngine runs. lastStatus goes back to 0, so the first onResult reports 0 as the
     * prior status.
     */
    private boolean startEngine(VoiceRecorder recorder, int nOffline) {
        if (!this.engineStarted) {
            this.engineStarted = this.initEngine(recorder, nOffline);
            this.lastStatus = 0;

            return this.engineStarted;

        } else {
            return false;
        }
    }

    /**
     * engineStarted makes the release happen once even when onRecordFinished and onRecordError
     * both call this.
     */
    private synchronized void stopEngine() {
        if (this.engineStarted) {
            this.engine.release();
            this.engineStarted = false;
        }
    }

    public void playPrompt() {
        // The prompt plays at most once per start2 session. If the resource is missing or create
        // yields no player, status becomes 1 and the listener state stays untouched.
        if (this.config.beginSoundEffectEnabled && !this.promptPlayed) {

        	try {
        		this.mediaPlayer = MediaPlayer.create(this.context,
        				this.config.beginSoundEffectId);
            } catch (Resources.NotFoundException e) {
            }

            if (this.mediaPlayer != null) {
                this.mediaPlayer.setOnCompletionListener(
                		new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // A player that has since been replaced is only released.
                        if (VoiceProcessor.this.mediaPlayer == mp) {
                            // Status 1 ends the dropping of audio in onAudioData.
                            VoiceProcessor.this.status = 1;
                            VoiceProcessor.this.listener.onStateChanged(1);

                            // State 2 goes out at most once per recording, from here or from
                            // onAudioData, whichever comes first.
                            if (!VoiceProcessor.this.config.useDefaultAudioSource && !VoiceProcessor.this.endNotified) {
                                VoiceProcessor.this.endNotified = true;
                                VoiceProcessor.this.listener.onStateChanged(2);
                            }

                            VoiceProcessor.this.promptEndMillis = System.currentTimeMillis();

                            synchronized (VoiceProcessor.this) {
                            synchronized (VoiceProcessor.LOCK) {
                                if (VoiceProcessor.this.recorder != null) {
                                    // The delay is the time from the start of recording to the end
                                    // of the prompt, floored at 0.
                                    if (VoiceProcessor.this.promptEndMillis - VoiceProcessor.this.recorder.recordStartMillis > 0L) {
                                        VoiceProcessor.this.delayMillis = VoiceProcessor.this.promptEndMillis - VoiceProcessor.this.recorder.recordStartMillis;
                                    } else {
                                        VoiceProcessor.this.delayMillis = 0L;
                                    }

                                    int rate = 0;
                                    AudioRecord record = VoiceProcessor.this.recorder.getAudioRecord();

                                    if (record != null) {
                                        rate = record.getSampleRate();
                                    }

                                    // Integer division: 16000 Hz gives 16 samples per ms, and a
                                    // prompt ending 600 ms after recording began adds 9600; if
                                    // 6144 samples were already dropped, 3456 remain to skip. A
                                    // 44100 Hz rate truncates to 44 per ms, and no AudioRecord
                                    // gives a rate of 0, so nothing is added.
                                    VoiceProcessor.this.skipSamples += rate / 1000 * VoiceProcessor.this.delayMillis;
                                }
                            }
                            }

                            VoiceProcessor.this.mediaPlayer.stop();
                            VoiceProcessor.this.mediaPlayer.release();
                        } else {
                            mp.release();
                        }
                    }
                });
                this.mediaPlayer.start();
                this.status = 0;
                this.listener.onStateChanged(0);
                // Marks the prompt as played so no second prompt starts in this session.
                this.promptPlayed = true;
            } else {
                this.status = 1;
            }
        }
    }

    public void setVolume(int volume) {
        // Values outside 0 to 255 are ignored and the previous volume is kept.
        if (volume >= 0 && volume <= 255) {
            this.volume = volume;
        }
    }

    /**
     * Cancels and releases everything from the previous session before resetting flags, then
     * starts a new recorder under LOCK. The engine is not started here; that waits for
     * onRecorderInit on the record thread.
     */
    void start2(Context context, VoiceRecognitionConfig config) {
        this.cancel();
        if (this.engineStarted) {
            stopEngine();
        }

        int mode = config.speechMode;
        this.running = true;
        this.recognitionMode = mode;
        this.promptPlayed = false;
        this.context = context;
        this.config = config;
        synchronized (LOCK) {
            if (this.recorder != null) {
                this.recorder.stopRecording(true);
            }
            this.recorder = new VoiceRecorder(context, this, config);
            this.recorder.start();
        }
    }

    public void setListener(ProcessListener listener) {
        this.listener = listener;
    }

    void setSettingsStore(SettingsStore settingsStore) {
        this.settingsStore = settingsStore;
    }

    @Override
    public synchronized void onRecordFinished(VoiceRecorder recorder) {
        int res;
        int ret;

        if (this.recorder == recorder) {
            if (this.running) {
                if (this.lastStatus == 1) { // SPEAKING
                    // Feeds null with length 0, then reads whatever output the engine still
                    // returns.
                    this.engine.feed(null, 0);
                    res = this.engine.getStatus();
                    ret = this.engine.read(this.audioBuffer, this.audioBuffer.length);

                    if (this.listener != null) {
                        this.listener.onResult(res, this.lastStatus, this.audioBuffer, ret);
                    }

                } else if (this.lastStatus == 0 && this.listener != null) {
                    // A recording whose last chunk left status 0 is reported as code 3 with no
                    // bytes.
                    this.listener.onResult(3, this.lastStatus, this.audioBuffer, 0);
                }
            }

            synchronized (LOCK) {
                // Cleared before the engine is released, so later cancel or stopRecord calls no
                // longer reach this recorder.
                this.recorder = null;
            }

            stopEngine();
        }

        this.endNotified = false;
    }

    @Override
    public void onRecordProgress(VoiceRecorder voiceRecorder, long elapsed) {
        // Progress is forwarded only for the current recorder of a running session.
        if (this.recorder == voiceRecorder && this.running && this.listener != null) {
            this.listener.onElapsed(elapsed);
        }
    }

    @Override
    public void onAudioData(VoiceRecorder recorder, short[] data, int length) {
        synchronized (this) {
            if (!recorder.cancelled) {
                int res;
                // Drop the samples recorded while the prompt sound was still playing
                if (this.config.beginSoundEffectEnabled && this.config.useDefaultAudioSource && (this.skipSamples > 0L || 1 != this.status)) {
                    // The prompt is still playing: the whole chunk is dropped and its length taken
                    // off skipSamples, making it negative.
                    if (1 != this.status) {
                        this.skipSamples -= (long) length;
                        return;
                    }

                    // The prompt is over but more samples remain to skip than this chunk holds, so
                    // the whole chunk is dropped.
                    if (this.skipSamples > (long) length) {
                        this.skipSamples -= (long) length;
                        return;
                    }

                    // A negative count is floored to 0 so the chunk is kept whole. Example: skip
                    // 300 of 2048 samples; the last 1748 move to the front of data and length
                    // becomes 1748.
                    this.skipSamples = this.skipSamples > 0L ? this.skipSamples : 0L;
                    length = (int) ((long) length - this.skipSamples);
                    short[] temp = new short[length];
                    System.arraycopy(data, (int) this.skipSamples, temp, 0, length);
                    System.arraycopy(temp, 0, data, 0, length);
                    this.skipSamples = 0L;

                } else if (this.listener != null && !this.endNotified) {
                    this.endNotified = true;
                    this.listener.onStateChanged(2);
                }

                // Chunks from a replaced recorder or a cancelled session stop here, after any
                // dropping above.
                if (recorder == this.recorder && this.running) {
                    if (this.listener != null && data != null && length > 0) {
                        this.listener.onRawAudio(data, length);
                    }

                    int outLength = -1;
                    this.engine.feed(data, length);
                    res = this.engine.getStatus();
                    // Statuses 0, 1 and 2 read output; any other status leaves outLength at -1,
                    // and the listener receives that.
                    if (res == 0) {
                        outLength = this.engine.read(this.audioBuffer,
                                this.audioBuffer.length);

                    } else if (res == 1) {
                        outLength = this.engine.read(this.audioBuffer,
                                this.audioBuffer.length);

                    } else if (res == 2) {
                        outLength = this.engine.read(this.audioBuffer,
                                this.audioBuffer.length);
                    }

                    if (this.listener != null) {
                        // The second argument is the status from the previous chunk; lastStatus is
                        // updated only after this call.
                        this.listener.onResult(res, this.lastStatus,
                                this.audioBuffer, outLength);
                    }

                    // A status above 1 ends the session: cancel clears running and stops the
                    // recorder with cancel=true, so onRecordFinished later releases the engine
                    // without reading more output.
                    if (res > 1) {
                        this.cancel();
                    }

                    this.lastStatus = res;
                }

            } else {
                SpeechLogger.logE("recorder " + recorder + "has been canceled");
            }
        }
    }

    @Override
    public boolean onRecorderInit(VoiceRecorder recorder, boolean initialized) {
        boolean ret = false;

        if (recorder.cancelled) {
            SpeechLogger.logE("recorder " + recorder + "has been canceled");

        } else {
            SimpleDateFormat format = new SimpleDateFormat("MM_dd_HH_mm_ss");
            this.sessionId = format.format(new Date());
            SpeechLogger.logD("created recorder: " + recorder);

            if (initialized) {
                ret = this.startEngine(recorder, this.recognitionMode);

                if (ret) {
                    synchronized (LOCK) {
                        this.recorder = recorder;
                    }

                    this.playPrompt();
                }
            }

            if (initialized && !ret) {
                Log.e(TAG, "init engine failure");
            }

            // State 3 reports failure whether the recorder failed to initialize or the engine did
            // not start.
            if (this.listener != null && !ret) {
                this.listener.onStateChanged(3);
            }
        }

        return ret;
    }

    void cancel() {
        // running is cleared first so chunks already on the record thread stop feeding the engine;
        // stopping with cancel=true releases the audio source at once.
        this.running = false;
        SpeechLogger.logD("cancel, mRecorder " + this.recorder);
        synchronized (LOCK) {
            if (this.recorder != null) {
                this.recorder.stopRecording(true);
            }
        }
    }

    @Override
    public void onRecordError(int nError) {
        // The engine is released before the error is forwarded, and the recorder is cleared after.
        this.stopEngine();
        this.listener.onError2(nError);
        synchronized (LOCK) {
            this.recorder = null;
        }
    }

    /**
     * Stops without cancelling: the recorder still delivers samples up to the stop time, and
     * onRecordFinished then reads the final engine output.
     */
    void stopRecord() {
        synchronized (LOCK) {
            if (this.recorder != null) {
                this.recorder.stopRecording(false);
            }
        }
    }

    interface ProcessListener {
        void onStateChanged(int state);

        /**
         * status is the engine status for this chunk, lastStatus the one before it; data is the
         * shared audioBuffer and length the bytes read, or -1 when no read took place.
         */
        void onResult(int status, int lastStatus, byte[] data, int length);

        void onElapsed(long elapsed);

        void onRawAudio(short[] data, int length);

        void onError2(int error);
    }
}
