/*
 * Runs one speech-recognition round at a time through a process-wide singleton. startInternal
 * checks its preconditions, binds the engine callback and a DataPoster session, then either sends
 * config.text straight to the session or starts the recording engine. Engine callbacks and session
 * events post message codes to mainHandler, so listener calls happen on the context's main looper.
 * MessageHandler sorts codes into families and routes them to dispatchStatus, handleNetworkStatus,
 * handleEngineError or sendAudioData. The static workStatus tracks the phase and blocks new starts
 * until releaseResources sets it back to 0 on finish, error or cancel.
 */
package com.baidu.voicerecognition.android;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.android.common.logging.Log;
import com.baidu.android.common.net.ConnectManager;
import com.baidu.location.BDLocation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/**
 * onAudioFocusChange ignores every change, so the instance is given to AudioManager only as the
 * owner key for requesting and abandoning focus.
 */
public final class VoiceRecognitionClient implements NoProGuard,
        AudioManager.OnAudioFocusChangeListener {
    /**
     * 65537 and 65538 are 0x10001 and 0x10002, the family MessageHandler routes to
     * handleNetworkStatus; that method also handles 65539 (0x10003).
     */
    public static final int NETWORK_STATUS_START = 65537;
    public static final int NETWORK_STATUS_FINISH = 65538;

    private static final String TAG = "VoiceRecognitionClient";
    /**
     * CLIENT_STATUS_NONE has a second use: in EngineCallback.onResult it means "post nothing",
     * while dispatchStatus treats it like START_RECORDING.
     */
    public static final int CLIENT_STATUS_NONE = 1;
    public static final int CLIENT_STATUS_START_RECORDING = 0;
    public static final int CLIENT_STATUS_SPEECH_START = 2;
    public static final int CLIENT_STATUS_SPEECH_END = 4;
    public static final int CLIENT_STATUS_FINISH = 5;
    public static final int CLIENT_STATUS_PLAY_BEGINE_TONE_START = 6;
    public static final int CLIENT_STATUS_PLAY_BEGINE_TONE_END = 7;
    public static final int CLIENT_STATUS_PLAY_END_TONE_START = 8;
    public static final int CLIENT_STATUS_PLAY_END_TONE_END = 9;
    public static final int CLIENT_STATUS_UPDATE_RESULTS = 10;
    public static final int CLIENT_STATUS_USER_CANCELED = 0xF000;
    public static final int CLIENT_STATUS_AUDIO_DATA = 11;
    public static final int CLIENT_STATUS_ERROR = 0xFFFF;

    /**
     * Each error code ORs a family base with a detail number, e.g. ERROR_RECORDER_UNAVAILABLE =
     * 0x30000 | 1 = 0x30001; handleEngineError receives both the family and the full code.
     */
    public static final int ERROR_RECORDER = 0x30000;
    public static final int ERROR_RECORDER_UNAVAILABLE = ERROR_RECORDER | 1;
    public static final int ERROR_RECORDER_INTERCEPTED = ERROR_RECORDER | 2;

    public static final int ERROR_BLUETOOTH_UNAVAILABLE = ERROR_RECORDER | 3;

    public static final int ERROR_SERVER = 0x50000;
    public static final int ERROR_SERVER_PARAMETER_ERROR = ERROR_SERVER | 0x3001;
    public static final int ERROR_SERVER_BACKEND_ERROR = ERROR_SERVER | 0x3002;
    public static final int ERROR_SERVER_RECOGNITION_ERROR = ERROR_SERVER | 0x3003;
    public static final int ERROR_SERVER_INVALID_APP_NAME = ERROR_SERVER | 0x3004;
    public static final int ERROR_SERVER_SPEECH_QUALITY_ERROR = ERROR_SERVER | 0x3005;
    public static final int ERROR_SERVER_SPEECH_TOO_LONG = ERROR_SERVER | 0x3006;

    public static final int ERROR_CLIENT = 0x20000;
    public static final int ERROR_CLIENT_UNKNOWN = ERROR_CLIENT | 1;
    public static final int ERROR_CLIENT_NO_SPEECH = ERROR_CLIENT | 2;
    public static final int ERROR_CLIENT_TOO_SHORT = ERROR_CLIENT | 3;
    public static final int ERROR_CLIENT_JNI_EXCEPTION = ERROR_CLIENT | 4;
    public static final int ERROR_CLIENT_WHOLE_PROCESS_TIMEOUT = ERROR_CLIENT | 6;

    public static final int ERROR_NETWORK = 0x40000;
    public static final int ERROR_NETWORK_UNUSABLE = ERROR_NETWORK | 1;
    public static final int ERROR_NETWORK_CONNECT_ERROR = ERROR_NETWORK | 2;

    public static final int ERROR_NETWORK_PARSE_ERROR = ERROR_NETWORK | 4;
    /**
     * Same value as ERROR_NETWORK_PARSE_ERROR (0x40004), so callers may compare against either
     * name.
     */
    public static final int ERROR_NETWORK_PARSE_EERROR = ERROR_NETWORK_PARSE_ERROR;
    public static final int ERROR_NETWORK_TIMEOUT = ERROR_NETWORK | 5;

    /**
     * Results of startVoiceRecognition; only START_WORK_RESULT_WORKING means a round actually
     * began.
     */
    public static final int START_WORK_RESULT_WORKING = 0;
    public static final int START_WORK_RESULT_NET_UNUSABLE = 1;
    public static final int START_WORK_RESULT_NULL_LISTENER = 2;
    public static final int START_WORK_RESULT_RECORDER_UNUSABLE = 3;
    public static final int START_WORK_RESULT_RECOGNITING = 4;
    public static final int START_WORK_RESULT_RELEASED = 5;

    /** 整体超时计时消息 */
    private static final int MSG_WHOLE_PROCESS_TIMEOUT = 0x60000;

    /**
     * 单例模式实例
     */
    private static VoiceRecognitionClient instance = null;

    /**
     * 录音与识别引擎
     */
    private static VoiceProcessor engine = null;

    /**
     * Player for the end tone; the completion listener compares against it to tell whether the
     * finishing player is still the current one.
     */
    private MediaPlayer mediaPlayer = null;

    /**
     * 应用上下文
     */
    private Context context;

    /**
     * 音量
     */
    long dbLevel;

    private LocationProvider locationProvider;

    /**
     * 客户端配置
     */
    private VoiceRecognitionConfig config;

    /**
     * 运行主线程消息队列
     */
    private Handler mainHandler;

    /**
     * Used only for the whole-process timer, so releaseResources can cancel that one message with
     * removeMessages.
     */
    private Handler timeoutHandler;
    /**
     * A single callback reused across rounds; its recognizing flag is cleared by reset() in
     * releaseResources.
     */
    private EngineCallback audioCallback = new EngineCallback();

    /**
     * 网络状态：0 未开始，1 进行中，2 结束，3 出错
     */
    private int networkStatus = 0;

    /**
     * 结果回调接口
     */
    private VoiceClientStatusChangeListener statusListener;

    private RequestParams userAgentManager;

    /**
     * 会话
     */
    private DataPoster session;

    /**
     * 识别结果
     */
    private List<String> recognitionResults = null;

    /**
     * 语音识别一句话 uuid
     */
    private String serverUniqueId = "";

    /**
     * releaseResources stores this value only when it is in 0..255, so the initial -1 stores
     * nothing.
     */
    private int sessionId = -1;

    /**
     * True from the first type-1/ret-0 engine result until a recognition end, so the session gets
     * the speech-begin flag once per utterance.
     */
    private boolean speechStarted = false;

    /**
     * Set when SPEECH_END is dispatched and cleared at each start; it stops onResult and
     * handleNetworkStatus from reporting a second speech end.
     */
    private boolean speechEnded = false;

    /**
     * 工作状态：0 空闲，1 播放开始提示音，2 录音中，3 检测到语音，4 语音结束，5 播放结束提示音
     */
    private static int workStatus;

    /**
     * Checks run in a fixed order: released (context nulled by releaseInstance), missing listener
     * or config, a round already running (workStatus != 0), then no network. Only after all pass
     * is any field changed, so a rejected start leaves the running round untouched.
     */
    private int startInternal(VoiceClientStatusChangeListener listener,
            VoiceRecognitionConfig config, DataPoster providedSession) {
        if (this.context == null) {
            return START_WORK_RESULT_RELEASED;
        }
        if (listener == null || config == null) {
            return START_WORK_RESULT_NULL_LISTENER;
        }
        if (workStatus != 0) {
            return START_WORK_RESULT_RECOGNITING;
        }

        if (!ConnectManager.isNetworkConnected(context)) {
            return START_WORK_RESULT_NET_UNUSABLE;
        }
        // These fields are reset only once the start is accepted.
        speechEnded = false;
        recognitionResults = null;

        this.config = config;

        statusListener = listener;
        if (engine == null) {
            Log.e("NullPointer", "mVREngine is null");
        }
        // The listener is set on every start, so engine events always reach audioCallback, even
        // after the static engine was replaced by a new construction.
        engine.setListener(audioCallback);
        engine.setSettingsStore(SettingsStore.getInstance(context));

        // startVoiceRecognition always passes null, so each public start builds a fresh DataPoster
        // from this config.
        if (providedSession == null) {
            session = new DataPoster(context, config);
        } else {
            session = providedSession;
        }
        // The session posts network codes to mainHandler with itself as obj; MessageHandler drops
        // any whose obj is not the current session.
        session.setCallbackHandler(mainHandler);

        // A non-empty config.text means a text-only request: the session gets only the
        // recognition-end flag with no audio, the engine is not started and workStatus stays 0.
        if (!config.text.equals("")) {
            feedSession(null, false, false, true);
        } else {
            if (engine != null) {
                engine.start2(context, config);
                // workStatus becomes 2 right away, before the engine reports START_RECORDING, so a
                // second start is rejected as RECOGNITING.
                workStatus = 2;
            }
            if (this.config == null) {
                Log.e("NullPointer", "mConfig is null");
            }
            // With a non-default source, audio arrives through AudioPipe via feedAudioBuffer, so
            // the pipe is reset at each start.
            if (!this.config.useDefaultAudioSource) {
                AudioPipe.getInstance().reset();
            }
        }

        return START_WORK_RESULT_WORKING;
    }

    /**
     * 主线程消息处理分发
     */
    class MessageHandler extends Handler {

        /**
         * Tied to the context's main looper, so handleMessage runs on the main thread whichever
         * thread posts the message.
         */
        public MessageHandler(Context c) {
            super(c.getMainLooper());
        }

        @Override
        public void handleMessage(Message message) {
            // releaseResources nulls statusListener, so late messages from the engine or an old
            // session are dropped once a round ends.
            if (statusListener == null) {
                return;
            }
            // The case labels show the families expected: 0 for client status codes, 0x10000 for
            // network codes, and the four error bases.
            int msgFamily = DeviceUtils.categoryOf(message.what);
            switch (msgFamily) {
                case 0: // 引擎状态
                    switch (message.what) {
                        case CLIENT_STATUS_AUDIO_DATA:
                            sendAudioData(message.obj, message.arg1);
                            break;
                        default:
                            dispatchStatus(message.what);
                            break;
                    }
                    break;
                case 0x10000: // 网络状态
                    // Identity comparison; messages from a session replaced by a newer start are
                    // ignored.
                    if (session == message.obj) {
                        handleNetworkStatus(message.what, message.getData());
                    }
                    break;
                case ERROR_CLIENT:
                case ERROR_RECORDER:
                case ERROR_NETWORK:
                case ERROR_SERVER:
                    // The family is passed as engineResultId and the full code as what, e.g.
                    // (0x20000, 0x20002) for ERROR_CLIENT_NO_SPEECH.
                    handleEngineError(msgFamily, message.what);
                    break;
                default:
            }
        }
    }

    /**
     * 分发结果
     * 
     * @param status
     */
    private void dispatchStatus(int status) {
        List<?> results = null;
        VoiceClientStatusChangeListener listener = statusListener;
        switch (status) {
            case CLIENT_STATUS_UPDATE_RESULTS:
                if (session != null) {
                    serverUniqueId = session.getCorpusNo();
                    recognitionResults = session.getResult().items;
                    results = recognitionResults;
                }
                break;
            case CLIENT_STATUS_NONE:
            case CLIENT_STATUS_START_RECORDING:
                // 实时模式下启动整体超时计时
                if (config.speechMode == 0) {
                    // In speechMode 0 the round gets 45000 ms (45 s); when the timer fires,
                    // timeoutHandler posts ERROR_CLIENT_WHOLE_PROCESS_TIMEOUT, unless
                    // releaseResources has removed it first.
                    Message message = timeoutHandler
                            .obtainMessage(MSG_WHOLE_PROCESS_TIMEOUT);
                    timeoutHandler.sendMessageDelayed(message, 45000L);
                }
                workStatus = 2;
                break;
            case CLIENT_STATUS_SPEECH_START:
            case 3:
                workStatus = 3;
                break;
            case CLIENT_STATUS_SPEECH_END:
                speechEnded = true;
                workStatus = 4;
                break;
            case CLIENT_STATUS_PLAY_BEGINE_TONE_START:

                workStatus = 1;
                break;
            case CLIENT_STATUS_PLAY_BEGINE_TONE_END:
                // The begin tone's end moves the state to recording only from 1, so a late tone
                // event cannot pull a later phase back.
                if (workStatus != 1) {
                    break;
                }
                workStatus = 2;
                break;
            case CLIENT_STATUS_PLAY_END_TONE_START:

                workStatus = 5;
                break;
            case CLIENT_STATUS_PLAY_END_TONE_END:

                // Likewise, the end tone's end returns to 4 only while state 5 is still current.
                if (workStatus == 5) {
                    workStatus = 4;
                }
                break;
            case CLIENT_STATUS_USER_CANCELED:
                if (session != null) {
                    // Pending session data is flushed before falling through to the same release
                    // as an error.
                    session.flushPending();
                }
                // fall through
            case CLIENT_STATUS_ERROR:
                releaseResources();
                break;
            case CLIENT_STATUS_FINISH:
                if (session != null) {
                    // Only an online session with NLU off and resource code 101 reports candidate
                    // lists; every other case reports the plain result items and corpus number.
                    if (!(session.isOffline()) && !config.nluEnabled
                            && config.computeResourceTypeCode() == 101) {
                        List<List<Candidate>> candidates = session
                                .getCandidates();
                        if (candidates != null && candidates.size() > 0) {
                            if (candidates.size() > 0) {
                                // Only the last candidate list is edited: a trailing full-width
                                // comma becomes an ideographic full stop, e.g. "你好，" becomes
                                // "你好。".
                                List<Candidate> cs = candidates.get(candidates
                                        .size() - 1);
                                for (int i = 0; i < cs.size(); i++) {
                                    String word = cs.get(i).getWord();
                                    // 末尾的中文逗号替换为句号
                                    if (word.endsWith("\uff0c")) {
                                        // endsWith has already matched, so lastIndexOf finds the
                                        // final character and the substring drops just that comma.
                                        word = word.substring(0,
                                                word.lastIndexOf("\uff0c"))
                                                + "\u3002";
                                    }
                                    candidates.get(candidates.size() - 1)
                                            .get(i).setWord(word);
                                }
                            }

                        }
                        results = candidates;
                    } else {
                        serverUniqueId = session.getCorpusNo();
                        recognitionResults = session.getResult().items;
                        results = recognitionResults;
                    }
                }
                // Resources are released after results are taken into the local variable, so the
                // listener still receives them.
                releaseResources();
                break;
            default:
                break;
        }

        if (listener != null) {
            listener.onClientStatusChange(status, results);
        }

        // The end tone plays after SPEECH_END, which does not release, so the listener is still
        // set. The recursive PLAY_END_TONE_START then sets workStatus 5.
        if (status == CLIENT_STATUS_SPEECH_END && config != null
                && config.endSoundEffectEnabled) {
            mediaPlayer = MediaPlayer.create(context,
                    config.endSoundEffectId);
            if (mediaPlayer != null) {
                mediaPlayer
                        .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // If a newer player replaced mediaPlayer, the old one's completion
                                // posts nothing and does not clear the field.
                                if (mp == mediaPlayer) {
                                    if (mainHandler != null
                                            && workStatus == 5) {
                                        mainHandler
                                                .obtainMessage(
                                                        CLIENT_STATUS_PLAY_END_TONE_END)
                                                .sendToTarget();
                                    }
                                    mediaPlayer = null;
                                }

                                // Every finished player is stopped and released, whether or not it
                                // is still current.
                                mp.stop();
                                mp.release();
                            }
                        });

                mediaPlayer.start();
                dispatchStatus(CLIENT_STATUS_PLAY_END_TONE_START);
            }
        }
    }

    /**
     * 发送音频数据
     * 
     * @param obj
     * @param arg1
     */
    private void sendAudioData(Object obj, int arg1) {
        // Converts min(buf.length, arg1) shorts into native-order bytes, two per sample, e.g. arg1
        // 160 with a 320-sample buffer gives 320 bytes; absolute putShort(i * 2) writes without
        // moving the position.
        if (statusListener != null && obj != null && obj instanceof short[]) {
            short[] buf = (short[]) obj;
            int len = Math.min(buf.length, arg1);
            ByteBuffer byteBuf = ByteBuffer.allocate(len * 2);
            byteBuf.order(ByteOrder.nativeOrder());
            for (int i = 0; i < len; i++) {
                byteBuf.putShort(i * 2, buf[i]);
            }
            statusListener.onClientStatusChange(CLIENT_STATUS_AUDIO_DATA,
                    byteBuf.array());
        }
    }

    /**
     * 错误回调
     * 
     * @param engineResultId
     * @param what
     */
    private void handleEngineError(int engineResultId, int what) {
        // The corpus number is kept even on error so getServerUniqueID can report the failed
        // round.
        if (session != null) {
            serverUniqueId = session.getCorpusNo();
        }
        if (engineResultId == 3) {
            networkStatus = 3;
        }
        // In speechMode 1 an error that comes after some candidates is handled as FINISH so the
        // partial results are delivered. Otherwise onError fires, then ERROR releases the round.
        if (config.speechMode == 1 && session != null && session.getCandidates().size() != 0) {
            dispatchStatus(CLIENT_STATUS_FINISH);
        } else {
            // statusListener is non-null here because MessageHandler returns early when it is
            // null.
            statusListener.onError(engineResultId, what);
            dispatchStatus(CLIENT_STATUS_ERROR);
        }
       
    }

    /**
     * 网络状态消息回调
     * 
     * @param what
     * @param data
     */
    private void handleNetworkStatus(int what, Bundle data) {
        switch (what) {
            case NETWORK_STATUS_START:
                networkStatus = 1;
                statusListener.onNetworkStatusChange(what, null);
                break;
            case NETWORK_STATUS_FINISH:
                networkStatus = 2;
                statusListener.onNetworkStatusChange(what, null);
                // If the server stopped before the engine reported speech end, SPEECH_END is sent
                // first, so the listener always sees it before FINISH and the end tone can still
                // play.
                if (session.serverStopped && !speechEnded) {
                    dispatchStatus(CLIENT_STATUS_SPEECH_END);
                }
                dispatchStatus(CLIENT_STATUS_FINISH);
                break;
            // 65539 reports updated upload results without ending the round.
            case 65539: // 上传完成，结果已更新
                dispatchStatus(CLIENT_STATUS_UPDATE_RESULTS);
                break;
            default:
                break;
        }
    }

    /**
     * Synchronized on the same monitor as stopSession, so audio is never enqueued while the
     * session is being stopped and nulled.
     */
    private synchronized void feedSession(byte[] audio, boolean speechBegin, boolean speechEnd, boolean recognizeEnd) {
        if (session != null) {
            session.enqueueAudio(audio, speechBegin, speechEnd, recognizeEnd);
            
        }
    }

    /**
     * Turns engine events into main-thread messages and forwards every audio result to the session
     * with begin, end and recognition-end flags.
     */
    private class EngineCallback implements VoiceProcessor.ProcessListener {
        /**
         * Set by a type-1 result; it decides whether a later type 3 ends recognition or is
         * reported as ERROR_CLIENT_NO_SPEECH.
         */
        private boolean recognizing = false;

        public void reset() {
            recognizing = false;
        }

        @Override
        public void onStateChanged(int newState) {
            switch (newState) {
            // Engine states 0 to 3 map to begin-tone start, begin-tone end, recording start and
            // recorder unavailable; other states post nothing.
            case 0:
                mainHandler.obtainMessage(CLIENT_STATUS_PLAY_BEGINE_TONE_START).sendToTarget();
                break;
            case 1:
                mainHandler.obtainMessage(CLIENT_STATUS_PLAY_BEGINE_TONE_END).sendToTarget();
                break;
            case 2:
                mainHandler.obtainMessage(CLIENT_STATUS_START_RECORDING).sendToTarget();
                break;
            case 3:
                mainHandler.obtainMessage(ERROR_RECORDER_UNAVAILABLE).sendToTarget();
                break;
            default:
                break;

            }
        }

        @Override
        public void onResult(int type, int ret, byte[] buffer, int size) {
            if (statusListener == null) {
                return;
            }
            byte[] data = null;
            // Exactly size bytes are copied into a new array for the message and the session; size
            // 0 leaves data null.
            if (size > 0) {
                data = new byte[size];
                System.arraycopy(buffer, 0, data, 0, size);
            }

            boolean speechBegin = false;
            boolean speechEnd = false;
            boolean recognizeEnd = false;
            if (!speechStarted && type == 1 && ret == 0) {
                    speechBegin = true;
            }
            // Types 2 and 5 always end recognition, but type 3 does so only after speech was
            // detected.
            if (type == 2
                    || type == 5
                    || (recognizing && type == 3)) {
                recognizeEnd = true;
            }
            if (type == 0 
                    && ret == 1) {
                speechEnd = true;
            }

            if (speechBegin) {
                speechStarted = true;
            }
            if (recognizeEnd) {
                speechStarted  = false;
            }
            // When type equals ret no status is posted, e.g. type 1 with ret 1, but the data is
            // still fed below.
            if (type != ret) {
                // 根据结果类型确定要发送给主线程的状态，CLIENT_STATUS_NONE 表示不发送
                int clientStatus = CLIENT_STATUS_SPEECH_END;
                switch (type) {
                case 1:
                    recognizing = true;
                    clientStatus = CLIENT_STATUS_SPEECH_START;
                    break;
                case 2:
                    if (speechEnded) {
                        clientStatus = CLIENT_STATUS_NONE;
                    }
                    break;
                case 3:
                    if (recognizing) {
                        if (speechEnded) {
                            clientStatus = CLIENT_STATUS_NONE;
                        }
                    } else {
                        // Type 3 with no speech detected becomes an error code in the ERROR_CLIENT
                        // family, which MessageHandler sends to handleEngineError.
                        clientStatus = ERROR_CLIENT_NO_SPEECH;
                    }
                    break;
                case 4:
                    clientStatus = ERROR_CLIENT_TOO_SHORT;
                    break;
                case 5:
                    if (speechEnded) {
                        clientStatus = CLIENT_STATUS_NONE;
                    }
                    break;
                default:
                    clientStatus = CLIENT_STATUS_NONE;
                    break;
                }
                if (clientStatus != CLIENT_STATUS_NONE) {
                    mainHandler.obtainMessage(clientStatus, data).sendToTarget();
                }
            }
            // Feeding happens for every result, including those that posted no status.
            feedSession(data, speechBegin, speechEnd, recognizeEnd);
        }

        @Override
        public void onElapsed(long elapse) {
            // The elapse value is stored as dbLevel and scaled by getCurrentDBLevelMeter.
            VoiceRecognitionClient.this.dbLevel = elapse;
        }

        @Override
        public void onRawAudio(short[] buf, int size) {
            if (statusListener != null && buf != null && size > 0) {
                // The sample count travels in arg1 and the array in obj; sendAudioData converts
                // them to bytes on the main thread.
                mainHandler.obtainMessage(CLIENT_STATUS_AUDIO_DATA, size, 0,
                        buf).sendToTarget();
            }
        }

        @Override
        public void onError2(int result) {
            // The engine's result code is posted as the message what, so MessageHandler routes it
            // by its family.
            mainHandler.obtainMessage(result).sendToTarget();
            
        }
    }

    
    
    /**
     * 包装外部回调，并管理音频焦点
     * 
     */
    private class VoiceClientStatusChangeListenerWrapper implements
            VoiceClientStatusChangeListener {
        private VoiceClientStatusChangeListener listener;

        public VoiceClientStatusChangeListenerWrapper(
                VoiceClientStatusChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClientStatusChange(int serviceStatusExCode,
                Object innerData) {
            listener.onClientStatusChange(serviceStatusExCode, innerData);
            // Transient focus is requested after the caller hears START_RECORDING and abandoned
            // after FINISH.
            if (serviceStatusExCode == CLIENT_STATUS_START_RECORDING) {
                audioManager.requestAudioFocus(VoiceRecognitionClient.this,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            if (serviceStatusExCode == CLIENT_STATUS_FINISH) {
                audioManager.abandonAudioFocus(VoiceRecognitionClient.this);
            }
        }

        @Override
        public void onNetworkStatusChange(int status, Object data) {
            listener.onNetworkStatusChange(status, data);
        }

        @Override
        public void onError(int errorType, int errorCode) {
            // Focus is abandoned before the caller hears the error.
            audioManager.abandonAudioFocus(VoiceRecognitionClient.this);
            listener.onError(errorType, errorCode);

        }

    }

    /**
     * 获取实例
     * 
     * @param context
     * @return
     */
    public synchronized static VoiceRecognitionClient getInstance(Context context) {
        // Only the first context is used; later calls return the same instance whatever context
        // they pass.
        if (instance == null) {
            instance = new VoiceRecognitionClient(context);
        }
        return instance;
    }

    /**
     * 释放实例
     */
    public synchronized static void releaseInstance() {
        if (instance != null) {
            VoiceRecognitionClient client = instance;
            client.stopVoiceRecognition();
            // A nulled context makes startInternal return START_WORK_RESULT_RELEASED for anyone
            // still holding this instance.
            client.context = null;
            instance = null;
        }
    }

    /**
     * 初始化服务
     * 
     * @param context
     */
    private VoiceRecognitionClient(Context context) {
        DeviceUtils.init(context);
        
        userAgentManager = RequestParams.getInstance();
        userAgentManager.attach(context.getApplicationContext());

        locationProvider = LocationProvider.getInstance(context
                .getApplicationContext());
        // audioManager is final and is assigned only here.
        audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);

        this.context = context;

        mainHandler = new MessageHandler(context);

        
        timeoutHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case MSG_WHOLE_PROCESS_TIMEOUT:
                    mainHandler.obtainMessage(ERROR_CLIENT_WHOLE_PROCESS_TIMEOUT)
                            .sendToTarget();
                    break;
                default:
                    break;
                }
            }
        };

        // engine and workStatus are static, so each construction replaces the shared engine and
        // marks the client idle.
        engine = new VoiceProcessor();
        workStatus = 0;
        
    }

    // -- 被调用资源的生命周期管理
    /** 释放被占用的资源，停止所有会话，使实例归零 */
    private void releaseResources() {
        // stopSession runs before statusListener is nulled, because it may still report
        // NETWORK_STATUS_FINISH to the listener.
        stopSession();
        engine.cancel();
        if (this.config != null && this.config.isUseBlueTooth()) {
            BluetoothScoController.getInstance(this.context).stop();
        }
        audioCallback.reset();
        statusListener = null;
        timeoutHandler.removeMessages(MSG_WHOLE_PROCESS_TIMEOUT);
        this.config = null;
        this.dbLevel = 0;
        networkStatus = 0;
        workStatus = 0;

        // 释放记录
        if (sessionId >= 0 && sessionId < 256) {
            // sessionId is written back only when it is in 0..255.
            SettingsStore.store(this.context, sessionId);
        }
    }

    /** 停止在线会话 */
    private synchronized void stopSession() {
        if (session != null) {
            session.stop();
            // A network exchange still in progress (1) is reported as finished, so the listener
            // sees START and FINISH in pairs.
            if (networkStatus == 1) {
                networkStatus = 2;
                statusListener.onNetworkStatusChange(NETWORK_STATUS_FINISH, null);
            }
            session = null;
        }
    }

    public interface VoiceClientStatusChangeListener extends NoProGuard {
        void onClientStatusChange(int serviceStatusExCode, Object innerData);
        
        void onNetworkStatusChange(int status, Object data);

        void onError(int errorType, int errorCode);
    }

    // -- 对外提供的接口
    /** 开始一次识别 */
    public int startVoiceRecognition(VoiceClientStatusChangeListener listener,
            VoiceRecognitionConfig config) {
        // The caller's listener is always wrapped so audio focus follows the round, and no session
        // is supplied.
        return startInternal(new VoiceClientStatusChangeListenerWrapper(
                listener), config, null);
    }

    /**
     * 向识别引擎传入外部音频片段, 仅在音频通道打开时写入
     * 
     * @param realtime_data 输入音频
     * @param offset 实时音频片段在输入缓冲中的起始点
     * @param length 实时音频片段的长度(byte[])
     */
    public void feedAudioBuffer(byte[] realtime_data, int offset, int length) {
        // Data written while the pipe is closed is dropped without notice.
        if (AudioPipe.getInstance().isOpen()) {
            AudioPipe.getInstance().writeBytes(realtime_data, offset, length);
        }
    }

    /** 终止一次识别 */
    public void stopVoiceRecognition() {
        // Cancelling goes through dispatchStatus: pending data is flushed, resources are released
        // and the round's listener, if any, gets USER_CANCELED.
        dispatchStatus(CLIENT_STATUS_USER_CANCELED);
        audioManager.abandonAudioFocus(this);
    }

    public void setBrowserUa(String userAgent) {
        userAgentManager.setUserAgent(userAgent);
    }

    public void updateLocaiton(BDLocation location) {
        locationProvider.update(location);
    }

    public void setTokenApis(String apiKey, String secretKey) {
        TokenManager.getInstance(context).setCredentials(apiKey, secretKey);
    }

    /** AudioManager */
    private final AudioManager audioManager;

    public String getServerUniqueID() {
        return this.serverUniqueId;
    }

    /**
     * get current DB level
     * 
     * @return
     */
    public long getCurrentDBLevelMeter() {
        // Returns 0 only when a config with voice power off is set; otherwise dbLevel is capped at
        // 5000 and divided by 50, e.g. 3200 gives 64 and 9000 gives 100.
        if (config != null && !config.voicePowerEnabled) {
            return 0;
        }
        long db = dbLevel;
        if (db > 5000) {
            db = 5000;
        }
        return db / 50;
    }

    /**
     * 获取lib版本
     * 
     * @return
     */
    public String getLibVer() {
        return "1.6.2.0-14389+";
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }

    public void speakFinish() {
        // Recording stops only in states 0 to 3; after speech end (4) or during the end tone (5)
        // the call does nothing.
        if (workStatus <= 3 && engine != null) {
            engine.stopRecord();
        }
    }

   
}
