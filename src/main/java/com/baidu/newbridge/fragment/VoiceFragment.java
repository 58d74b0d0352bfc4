/*
 * Drives a hold-to-talk voice recording overlay. startRecognition configures and starts the speech
 * recognition client. Its status listener then buffers raw audio, tracks the time left and moves
 * the on-screen hint through record states via applyState, which filters each request through
 * resolveState so that error and recognizing states are not overwritten by later touch or
 * countdown events. When recognition finishes, the buffered audio is saved as WAV under a
 * generated name and the text, name and duration go to the RecognizeCallback; a cancel or error
 * ends in onStopped instead. onCreateView must run before startRecognition, since it obtains the
 * client and the views that every state change updates.
 */
package com.baidu.newbridge.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.utils.DebugSetConfig;
import com.baidu.newbridge.utils.DensityUtils;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.VoiceUtil;
import com.baidu.newbridge.view.imageloader.ImageLoader;
import com.baidu.voicerecognition.android.Candidate;
import com.baidu.voicerecognition.android.VoiceRecognitionClient;
import com.baidu.voicerecognition.android.VoiceRecognitionConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class VoiceFragment extends Fragment {
    private View rootView = null;

    public interface RecognizeCallback {
        void onResult(String voiceText, String voiceName, int duration);

        void onStopped();
    }

    /**
     * Last hint state applied; it stays null until startRecognition sets it to NONE.
     */
    private RecordState state;
    private boolean isRecording = false;// 是否开始录音
    private VoiceStatusListener statusListener = new VoiceStatusListener();
    private int duration = 0;
    private static String TAG = "VoiceFragment";
    private ByteArrayOutputStream bos = null;
    private int format = 1;//音频格式
    private String voiceName = null;
    /**
     * Decides what happens when the recording ends: true sends the result, false drops it.
     * RELEASE_SEND and TIME_COUNT set it to true; RELEASE_DROP and cancelRecognition set it to
     * false.
     */
    private boolean isReleaseSending = true;
    private String recognizedText = "";
    /**
     * Limits are in seconds; remainingTime is recomputed from the buffered byte count on every
     * audio chunk and switches to the countdown at 10 or less.
     */
    private int maxDuration = 60;
    private int countdownThreshold = 10;
    private int remainingTime = maxDuration;
    private RecognizeCallback callback;
    private Handler handler = new Handler();
    public enum RecordState {
        RELEASE_SEND,
        RELEASE_DROP,
        RECONGNIZING,
        UNRECONGNIZING,
        ERROR_INIT,
        ERROR_RECONGNIZE,
        NONE,
        TIME_COUNT
    }

    public enum ClientState {
        INIT, RECORDING, RECONGNIZING, DONE
    }


    private LinearLayout levelBar = null;
    /**
     * Lifecycle of the recognition client, tracked separately from the hint state in state;
     * applyState consults it before showing RELEASE_SEND.
     */
    private ClientState status = ClientState.DONE;
    /**
     * Starts at -1 so that the first meter reading always repaints the bars.
     */
    private int level = -1;

    private VoiceRecognitionClient client;
    private VoiceRecognitionConfig config;

    private TextView tipText;
    private ImageView tipImage;
    private TextView timerText;


    private static VoiceFragment instance;
    /**
     * Set when the hint enters RECONGNIZING. delayedStopTask, posted 8000 ms later, cancels
     * recognition only if the flag is still set, and onRecognitionFinished clears it.
     */
    private AtomicBoolean stopPending = new AtomicBoolean(false);
    private Runnable delayedStopTask = new Runnable() {
        @Override
        public void run() {
            if (stopPending.get()) {
                cancelRecognition();
                stopPending.set(false);
            }
        }
    };

    /**
     * Lazily creates one shared fragment; only the null check and creation are synchronized on the
     * class.
     */
    public static VoiceFragment getInstance() {
        synchronized (VoiceFragment.class) {
            if (instance == null) {
                instance = new VoiceFragment();
            }
        }
        return instance;
    }

    /**
     * Wraps the raw PCM buffer as a WAV stream and stores it in the image loader's disk cache
     * under voiceName; an IOException is only printed, so the caller still goes on to report the
     * result.
     */
    private void saveAudioToCache(long recordSize, int sampleRate, int channel) {
        ByteArrayInputStream is;
        try {
            is = VoiceUtil.toWavStream(bos, recordSize, sampleRate, channel);
            ImageLoader.getInstance().getDiskCache().save(voiceName,is, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Keeps sticky states from being replaced. For example, state RECONGNIZING with incoming
     * RELEASE_SEND stays RECONGNIZING, and state RELEASE_DROP with incoming RELEASE_SEND and
     * remainingTime 8 becomes TIME_COUNT, so sliding back during the countdown shows the timer
     * instead of the microphone.
     */
    private RecordState resolveState(RecordState incoming) {
        // Once an error or unrecognized state is reached, nothing replaces it until
        // startRecognition resets state to NONE.
        if (state == RecordState.ERROR_INIT || state == RecordState.ERROR_RECONGNIZE ||
                state == RecordState.UNRECONGNIZING) {
            return state;
        }
        if (state == RecordState.RECONGNIZING && (incoming == RecordState.RELEASE_SEND ||
                incoming == RecordState.RELEASE_DROP || incoming == RecordState.TIME_COUNT)) {
            return state;
        }
        if (state == RecordState.RELEASE_DROP && incoming == RecordState.TIME_COUNT) {
            return state;
        }
        if (state == RecordState.RELEASE_DROP && incoming == RecordState.RELEASE_SEND) {
            if (remainingTime <= countdownThreshold) {
                return RecordState.TIME_COUNT;
            }
        }
        if (state == RecordState.TIME_COUNT && incoming == RecordState.RELEASE_SEND) {
            return RecordState.TIME_COUNT;
        }
        return incoming;
    }

    /**
     * Accepts either a list of candidate lists, joining the first candidate word of each non-empty
     * inner list, or a flat list, returning its first element as a string; null, non-list or empty
     * input gives "".
     */
    private String extractText(Object obj) {
        if (obj == null || !(obj instanceof List)) {
            return "";
        }
        List<Object> raw = (List<Object>) obj;
        if (raw.size() <= 0) {
            return "";
        }
        if (raw.get(0) instanceof List) {
            StringBuffer buf = new StringBuffer();
            for (List<Candidate> items : (List<List<Candidate>>) obj) {
                if (items != null && items.size() > 0) {
                    buf.append(items.get(0).getWord());
                }
            }
            return buf.toString();
        }
        return raw.get(0).toString();
    }

    class VoiceStatusListener implements VoiceRecognitionClient.VoiceClientStatusChangeListener {

        @Override
        public void onClientStatusChange(int status, Object obj) {
            LogUtil.i(TAG, "status:" + status + " obj:" + obj);
            switch (status) {
                // A new recording resets the buffer and counters, restarts level polling every 50
                // ms and shows the send hint.
                case VoiceRecognitionClient.CLIENT_STATUS_START_RECORDING:// recording started
                    LogUtil.i(TAG, "CLIENT_STATUS_START_RECORDING");
                    isRecording = true;
                    VoiceFragment.this.status = ClientState.RECORDING;
                    bos.reset();
                    duration = 0;
                    remainingTime = maxDuration;
                    // Removing pending callbacks before posting keeps a single level poller and
                    // drops any watchdog left from a previous round.
                    handler.removeCallbacks(delayedStopTask);
                    handler.removeCallbacks(levelUpdater);
                    handler.postDelayed(levelUpdater, 50);
                    applyState(RecordState.RELEASE_SEND);
                    break;
                case VoiceRecognitionClient.CLIENT_STATUS_SPEECH_END:// recording ended, recognition running
                    handler.removeCallbacks(levelUpdater);
                    VoiceFragment.this.status = ClientState.RECONGNIZING;
                    applyState(RecordState.RECONGNIZING);
                    break;
                case VoiceRecognitionClient.CLIENT_STATUS_FINISH:// recognition finished
                    VoiceFragment.this.status = ClientState.DONE;
                    isRecording = false;
                    LogUtil.i(TAG, "isReleaseSending:" + isReleaseSending);
                    LogUtil.i(TAG, "recongText:" + recognizedText + " voiceName:" + voiceName + " duration:" + duration);
                    // A result is delivered only in send mode; in drop mode the recording is
                    // discarded.
                    if (isReleaseSending) {
                        onRecognitionFinished(obj);
                    }
                    break;
                // An error routes through cancelRecognition, which shows the error hint, stops the
                // client and later reports onStopped.
                case VoiceRecognitionClient.CLIENT_STATUS_ERROR:
                    handler.removeCallbacks(levelUpdater);
                    cancelRecognition();
                    break;
                case VoiceRecognitionClient.CLIENT_STATUS_USER_CANCELED:
                    VoiceFragment.this.status = ClientState.DONE;
                    isRecording = false;
                    break;
                case VoiceRecognitionClient.CLIENT_STATUS_AUDIO_DATA:// audio data received
                    LogUtil.i(TAG, "step into receive data");
                    byte[] bytes = (byte[]) obj;
                    if (bytes != null) {
                        try {
                            bos.write(bytes);
                        } catch (IOException e) {
                            LogUtil.e(TAG, "recong voice text error", e);
                        }
                    }
                    // Example at a 16000 Hz sample rate: 1,600,000 bytes is 50 s, so remainingTime
                    // is 10 and the countdown shows; at 1,920,000 bytes it reaches 0 and recording
                    // ends automatically.
                    remainingTime = maxDuration - calcDurationSeconds(bos.size());
                    if (remainingTime > 0 && remainingTime <= countdownThreshold) {
                        applyState(RecordState.TIME_COUNT);
                    } else if (remainingTime <= 0) {
                        endRecording();
                    }
                    break;
                case VoiceRecognitionClient.CLIENT_STATUS_UPDATE_RESULTS:// intermediate recognition result
                    if (obj != null) {
                        recognizedText = extractText(obj);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(int type, int errorCode) {
            LogUtil.e(TAG, "type:" + type + " errorCode:" + errorCode);
        }

        @Override
        public void onNetworkStatusChange(int status, Object obj) {

        }
    }

    /**
     * Rounds up, so any partial second counts as a whole one: 1.2 s gives 2.
     */
    public int calcDurationSeconds(int bufferSize) {
        return (int) Math.ceil(bytesToSeconds(bufferSize));
    }

    /**
     * Returns early when the resolved state is unchanged, except for TIME_COUNT, which must redraw
     * each time so the countdown number updates.
     */
    public void applyState(RecordState incoming) {
        RecordState resolved = resolveState(incoming);
        if (resolved == state && resolved != RecordState.TIME_COUNT) {
            return;
        }
        if (resolved == RecordState.RELEASE_DROP) {
            isReleaseSending = false;
            tipImage.setVisibility(View.VISIBLE);
            tipImage.setImageResource(R.drawable.chat_voice_garbage);
            levelBar.setVisibility(View.INVISIBLE);
            timerText.setVisibility(View.GONE);
            tipText.setText(R.string.bridge_release_cancle);
        } else if (resolved == RecordState.RELEASE_SEND && (status == ClientState.RECORDING || status == ClientState.INIT
                || status == ClientState.DONE)) {
            isReleaseSending = true;
            tipImage.setVisibility(View.VISIBLE);
            tipImage.setImageResource(R.drawable.chat_voice_mike);
            levelBar.setVisibility(View.VISIBLE);
            timerText.setVisibility(View.GONE);
            tipText.setText(R.string.bridge_slide_up_cancle);
        } else if (resolved == RecordState.ERROR_INIT) {
            tipImage.setVisibility(View.VISIBLE);
            tipImage.setImageResource(R.drawable.chat_voice_broken);
            levelBar.setVisibility(View.INVISIBLE);
            timerText.setVisibility(View.GONE);
            tipText.setText(R.string.bridge_voice_init_error);
        } else if (resolved == RecordState.ERROR_RECONGNIZE || resolved == RecordState.UNRECONGNIZING) {
            tipImage.setVisibility(View.VISIBLE);
            tipImage.setImageResource(R.drawable.chat_voice_broken);
            levelBar.setVisibility(View.INVISIBLE);
            timerText.setVisibility(View.GONE);
            tipText.setText(R.string.bridge_voice_recong_error);
        } else if (resolved == RecordState.RECONGNIZING) {
            tipImage.setVisibility(View.VISIBLE);
            levelBar.setVisibility(View.INVISIBLE);
            timerText.setVisibility(View.GONE);
            tipImage.setImageResource(R.drawable.chat_voice_mike);
            tipText.setText(R.string.bridge_voice_recongnizing);
            // Arms the watchdog that cancels recognition if no final result arrives within 8000
            // ms.
            handler.postDelayed(delayedStopTask, 8000);
            stopPending.set(true);
        } else if (resolved == RecordState.TIME_COUNT) {
            isReleaseSending = true;
            tipImage.setVisibility(View.GONE);
            levelBar.setVisibility(View.INVISIBLE);
            timerText.setVisibility(View.VISIBLE);
            tipText.setText(R.string.bridge_slide_up_cancle);
            timerText.setText(remainingTime + "");
        }
        // Stored even when no branch above matched, for example NONE, so later resolveState calls
        // compare against it.
        state = resolved;
        rootView.postInvalidate();
    }

    public void setStatus(ClientState state) {
        status = state;
    }

    public void setCallback(RecognizeCallback callback) {
        this.callback = callback;
    }

    /**
     * Clears the watchdog, then measures the buffer. Duration is capped at maxDuration, and a zero
     * duration shows the recognition error and cancels. Otherwise the audio is saved and the
     * callback gets the text, with null replaced by "". With an empty buffer nothing is saved or
     * reported.
     */
    public void onRecognitionFinished(Object obj) {
        handler.removeCallbacks(delayedStopTask);
        stopPending.set(false);
        if (obj != null) {
            recognizedText = extractText(obj);
        }
        if (bos.size() > 0) {
            duration = calcDurationSeconds(bos.size());
            if (duration > maxDuration) {
                duration = maxDuration;
            }
            if (duration <= 0) {
                applyState(RecordState.ERROR_RECONGNIZE);
                cancelRecognition();
            } else {
                // format is passed as the channel count, here 1.
                saveAudioToCache(bos.size(), config.getSampleRate(), format);
                if (callback != null) {
                    callback.onResult(recognizedText != null ? recognizedText : "", voiceName, duration);
                }
            }
            // Reset after saving so that a repeated finish call sees an empty buffer and reports
            // nothing twice.
            bos.reset();
        }
    }

    public void setReleaseSending(boolean releaseSending) {
        this.isReleaseSending = releaseSending;
    }

    /**
     * Bytes per second for 16-bit samples in one channel: at 16000 Hz that is 32000, so 48000
     * bytes give 1.5 s. Needs config, which startRecognition sets.
     */
    public double bytesToSeconds(int bufferSize) {

        return bufferSize * 1.0 / (config.getSampleRate() * 16 / 8);
    }

    public ClientState getStatus() {
        return status;
    }

    public VoiceRecognitionClient getClient() {
        return client;
    }

    /**
     * Polls the client's level meter every 50 ms and stops rescheduling itself once recording ends
     * or the status leaves RECORDING.
     */
    private Runnable levelUpdater = new Runnable() {
        @Override
        public void run() {
            if (isRecording && status == ClientState.RECORDING) {
                long volume = client.getCurrentDBLevelMeter();
                updateLevelBars((int) volume);
                handler.removeCallbacks(levelUpdater);
                handler.postDelayed(levelUpdater, 50);
            }
        }
    };

    /**
     * Maps a dB reading to 0–4 lit bars and repaints only when the level changes. For example, 15
     * dB gives level 2, so children 0 and 1 get the highlight colour and the rest turn white.
     */
    private void updateLevelBars(int db) {
        if (levelBar.getVisibility() != View.VISIBLE) {
            return;
        }
        int level;
        if (db <= 3) {
            level = 0;
        } else if (db <= 10) {
            level = 1;
        } else if (db <= 20) {
            level = 2;
        } else if (db <= 30) {
            level = 3;
        } else {
            level = 4;
        }

        if (this.level == level) {
            return;
        }
        this.level = level;

        int childCount = levelBar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i < level) {
                levelBar.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.bridge_voice_normal_title));
            } else {
                levelBar.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.bridge_white));
            }
        }
    }

    /**
     * Shows the error hint before setting send mode to false, so a later finish status delivers
     * nothing. onStopped is posted 700 ms later so the error hint stays visible, and the callback
     * is checked again in case it was cleared in the meantime.
     */
    public void cancelRecognition() {
        isRecording = false;
        this.status = ClientState.DONE;
        applyState(RecordState.ERROR_RECONGNIZE);
        isReleaseSending = false;
        client.stopVoiceRecognition();
        if (callback != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onStopped();
                    }
                }
            }, 700);
        }
    }

    /**
     * In send mode, asks the client to finish so recognition runs on what was recorded; in drop
     * mode, stops the client and reports onStopped at once. Does nothing before onCreateView has
     * obtained the client.
     */
    public void endRecording() {
        if (client != null) {
            if(isReleaseSending){
                client.speakFinish();
                this.status = ClientState.RECONGNIZING;
            }else{
                client.stopVoiceRecognition();
                if (callback != null) {
                    callback.onStopped();
                }
            }
        }
    }

    /**
     * Each call builds a new config and audio name, clears the buffer and all per-recording state,
     * then starts the client. It returns the client's code, and status becomes INIT only when that
     * code is 0.
     */
    public int startRecognition() {
        config = new VoiceRecognitionConfig(880);
        voiceName = DensityUtils.generateName();
        LogUtil.i(TAG, "add new bcsname:" + voiceName);
        config.setLightAppParam(voiceName);

        if (bos == null) {
            bos = new ByteArrayOutputStream();
        } else {
            bos.reset();
        }

        isRecording = false;
        isReleaseSending = true;
        this.state = RecordState.NONE;
        duration = 0;
        remainingTime = maxDuration;
        // Stays null until a result arrives; onRecognitionFinished substitutes "" when calling
        // back.
        recognizedText = null;
        stopPending.set(false);

        config.setInputUrl(DebugSetConfig.getInstance().getVoiceUrl("http://vop.baidu.com/echo.fcgi"));// 输入串地址
        config.setSearchUrl(DebugSetConfig.getInstance().getVoiceUrl("http://vop.baidu.com/echo.fcgi"));// 搜索串地址
        config.setProp(20000);
        config.setLanguage("cmn-Hans-CN");
        config.enableVoicePower(true);// 录音波形曲线
        config.enableBeginSoundEffect(R.raw.bdspeech_recognition_start);
        config.setmEnableVAD(false);
        config.setmEnableCompress(true);
        int code = client.startVoiceRecognition(statusListener, config);
        if(code == 0){
            status = ClientState.INIT;
        }
        return code;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the hint layout and gets the shared recognition client; every view field used
        // by applyState and updateLevelBars is bound here.
        rootView = inflater.inflate(R.layout.chat_voice_hint_window, container, false);
        client = VoiceRecognitionClient.getInstance(getActivity());
        levelBar = (LinearLayout) rootView.findViewById(R.id.chat_voice_block);
        tipText = (TextView) rootView.findViewById(R.id.tv_voice_tip);
        tipImage = (ImageView) rootView.findViewById(R.id.iv_tip_image);
        timerText = (TextView) rootView.findViewById(R.id.tv_timer);
        return rootView;
    }
}
