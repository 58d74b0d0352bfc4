/*
 * Captures 16-bit mono PCM on a dedicated thread and hands it to a VoiceRecorderListener in
 * chunks. start launches RecordThread, which first claims a process-wide busy flag so one
 * recording thread runs at a time. It then opens an AudioRecord-based source or reads the shared
 * AudioPipe, asks the listener through onRecorderInit whether to go on, and loops reading 32 ms
 * frames that fillBuffer gathers into 128 ms chunks for onAudioData. stopRecording either cancels
 * and releases the source at once or records a stop time that availableSamples uses to let the
 * loop drain audio up to that moment. onRecordFinished is called at most once per recorder, and
 * not at all after a read error.
 */
package com.baidu.voicerecognition.android;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Looper;
import android.os.Process;

import com.baidu.android.common.logging.Log;

import java.nio.ShortBuffer;

class VoiceRecorder {
    private static final String TAG;
    /**
     * True while some RecordThread holds the recording slot; read and written under LOCK, with
     * waiters notified each time it is cleared.
     */
    private static volatile boolean threadBusy;
    private static byte[] LOCK;
    private AudioRecord audioRecord;
    /**
     * Set by markStart once the listener has accepted the recorder; the drain arithmetic in
     * availableSamples starts from it.
     */
    private long startTimeMillis;
    private boolean active = false;
    /**
     * Set by stopRecording(true); VoiceProcessor checks it to ignore callbacks and the loop checks
     * it to skip the tail flush.
     */
    public volatile boolean cancelled = false;
    /**
     * Set once the AudioRecord has been released, so the end of recordAudio does not release it a
     * second time.
     */
    public volatile boolean released = false;
    private long stopTimeMillis = 0L;
    /**
     * Samples accepted by the read loop so far; availableSamples subtracts it from what the
     * elapsed time allows.
     */
    private int consumedSamples = 0;
    /**
     * Taken just before startRecording on the default audio source; VoiceProcessor compares it
     * with the end of the prompt. It stays 0 for the AudioPipe source.
     */
    public long recordStartMillis = 0L;
    private Context context;
    private VoiceRecorderListener listener;
    private VoiceRecognitionConfig config;

    static {
        TAG = "x";
        LOCK = new byte[0];
    }

    public VoiceRecorder(Context context, 
    		VoiceRecorderListener listener, VoiceRecognitionConfig config) {
        this.context = context;
        
        // Only listener and config are checked; context may be null.
        if (listener == null || config == null) {
            throw new IllegalArgumentException("When creating a VoiceRecorder, VoiceRecorderListener SHOULD NOT be null");
        } else {
            this.listener = listener;
            this.config = config;
        }
    }

    /**
     * While active the caller's count is returned unchanged; after a cancel, or a stop not later
     * than the start, it is -1. Otherwise it is the samples owed up to the stop time: 16000 Hz
     * stopped 2000 ms after start with 30000 consumed gives 32000 - 30000 = 2000.
     */
    private synchronized int availableSamples(int count) {
        if (this.active) {
            return count;
        }
        if (this.cancelled) {
            return -1;
        }
        
        if (this.stopTimeMillis <= this.startTimeMillis) {
            return -1;
        }
        
        return this.config.sampleRate
        		* ((int) (this.stopTimeMillis - this.startTimeMillis)) / 1000
        		- this.consumedSamples;
    }

    /**
     * Appends one frame and, once at least bufferLen samples are buffered, copies them all into
     * audioData, empties the buffer and returns the count; otherwise returns -1. At 16000 Hz four
     * 512-sample frames reach 2048 and the fourth call returns 2048.
     */
    private int fillBuffer(short[] data, int length, 
    		ShortBuffer shortBuffer, int bufferLen, short[] audioData) {
        // In recordAudio the capacity is chunk plus frame and each put is at most one frame, while
        // the position stays below chunk between puts, so this does not fire there.
        if (shortBuffer.remaining() < length) {
            throw new IllegalStateException("need to set right sizes for buffers to ensure puttingg data");
        }
        
        shortBuffer.put(data, 0, length);
        
        if (shortBuffer.position() >= bufferLen) {
            int position = shortBuffer.position();
            shortBuffer.flip();
            shortBuffer.get(audioData, 0, shortBuffer.limit());
            shortBuffer.clear();
            
            return position;
        }
        return -1;
    }

    private synchronized void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Chooses the mock record when one is configured, a PcmRecorder when the default audio source
     * is off, a plain AudioRecord on API levels below ECLAIR_MR1, and a BaseRecorder otherwise.
     * The buffer is the platform minimum raised to at least the DeviceUtils size.
     */
    private void createAudioRecord() {
        try {
            int sampleRate = this.config.sampleRate;
            int bufferSize;
            
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR_MR1) {
                bufferSize = AudioRecord.getMinBufferSize(sampleRate, 
                		AudioFormat.CHANNEL_CONFIGURATION_MONO, 
                		AudioFormat.ENCODING_PCM_16BIT);
                
            } else {
                bufferSize = AudioRecord.getMinBufferSize(sampleRate, 
                		AudioFormat.CHANNEL_IN_MONO, 
                		AudioFormat.ENCODING_PCM_16BIT);
            }
            
            int limit = DeviceUtils.computeBufferSize(8000, sampleRate, 2) * 2;
            if (limit > bufferSize) {
                bufferSize = limit;
            }
            
            int audioSource;
            // The microphone is used unless the config names another source.
            if (this.config.mAudioSource == null) {
                audioSource = MediaRecorder.AudioSource.MIC;
            } else {
                audioSource = this.config.mAudioSource;
            }
            
            if (this.config.mockRecord != null) {
                this.audioRecord = this.config.mockRecord;
                
            } else {
                if (!this.config.useDefaultAudioSource) {
                    this.audioRecord = new PcmRecorder(this.listener,
                            audioSource, sampleRate,
                            AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, bufferSize,
                            32, this);

                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR_MR1) {
                        this.audioRecord = new AudioRecord(audioSource, 
                        		sampleRate,
                                AudioFormat.CHANNEL_CONFIGURATION_MONO, // 2
                                AudioFormat.ENCODING_PCM_16BIT, // 2
                                bufferSize);

                    } else {
                        this.audioRecord = new BaseRecorder(this.listener, 
                        		audioSource, sampleRate, 2, 
                        		AudioFormat.ENCODING_PCM_16BIT, 
                        		bufferSize, 32, 
                        		this);
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            
        } catch (IllegalStateException e) {
            SpeechLogger.logE("AudioRecord() is denied by permission");
        }
    }

    private void markStart() {
        this.startTimeMillis = System.currentTimeMillis();
    }

    AudioRecord getAudioRecord() {
        return this.audioRecord;
    }

    /**
     * Does nothing unless active. With cancel the source is stopped and released at once and
     * cancelled is set, so availableSamples returns -1 and the loop ends; without it only the stop
     * time is taken, and the loop keeps reading until the samples owed by that time are delivered.
     */
    public synchronized void stopRecording(boolean cancel) {
        if (this.active) {
            this.active = false;
            if (cancel) {
                if (!this.cancelled) {
                    if (this.audioRecord != null) {
                        try {
                            this.audioRecord.stop();
                        } catch (IllegalStateException e) {
                        }

                        this.audioRecord.release();
                        this.audioRecord = null;
                        this.released = true;
                    }

                    this.cancelled = true;
                }
            } else {
                this.stopTimeMillis = System.currentTimeMillis();
                // With external recording, the finish is reported here and the listener dropped,
                // so the record thread skips its own onAudioData and onRecordFinished calls.
                if (this.listener != null && this.config.externalRecordEnabled) {
                    this.listener.onRecordFinished(this);
                    this.listener = null;
                }
            }

            // Marks the end of input on AudioPipe only when the source is a PcmRecorder.
            if (!this.config.useDefaultAudioSource && this.audioRecord != null 
            		&& this.audioRecord instanceof PcmRecorder) {
                AudioPipe.getInstance().markEndOfInput();
            }

        }
    }

    public void start() {
        // active is set before the thread starts, so isActive is true at once and a second start
        // call does nothing.
        if (!this.isActive()) {
            this.setActive(true);
            (new VoiceRecorder.RecordThread()).start();
        }
    }

    public synchronized boolean isActive() {
        return this.active;
    }

    /**
     * Order per recorder: onRecorderInit, then onAudioData for each chunk, then one
     * onRecordFinished; onRecordError reports errors.
     */
    interface VoiceRecorderListener {
        void onRecordFinished(VoiceRecorder recorder);

        void onRecordProgress(VoiceRecorder recorder, long elapsed);

        void onAudioData(VoiceRecorder recorder, short[] data, int length);

        boolean onRecorderInit(VoiceRecorder recorder, boolean initialized);

        void onRecordError(int error);
    }

    private class RecordThread extends Thread {
        public RecordThread() {
            this.setName("VoiceRecordThread");
        }

        @Override
        public void run() {
            synchronized (VoiceRecorder.LOCK) {
            	
                // Waits once, up to one second, for the previous recording thread to clear the
                // busy flag; wait gives LOCK up meanwhile.
                if (VoiceRecorder.threadBusy) {
                	
                    try {
                        if (android.util.Log.isLoggable(TAG, android.util.Log.DEBUG)) {
                            android.util.Log.d(TAG, this + "wait idle start:" + System.nanoTime());
                        }

                        VoiceRecorder.LOCK.wait(1000L);
                        
                    } catch (InterruptedException e) {
                        // An interrupted wait counts as a failed init, so the listener can report
                        // it.
                        VoiceRecorder.this.setActive(false);
                        VoiceRecorder.this.listener.onRecorderInit(VoiceRecorder.this, false);
                        Log.w(TAG, "AudioRecord init fail", e);
                        return;
                    }
                }
                
                // Still busy after the wait, whether it timed out or woke early: this recorder
                // gives up and reports a failed init.
                if (VoiceRecorder.threadBusy) {
                    if (android.util.Log.isLoggable(TAG, android.util.Log.DEBUG)) {
                        android.util.Log.d(TAG, this + "wait idle timeout:" + System.nanoTime());
                    }
                    
                    VoiceRecorder.this.setActive(false);
                    VoiceRecorder.this.listener.onRecorderInit(VoiceRecorder.this, false);
                    Log.w(TAG, "VoiceRecordThread start timeout");
                    return;
                }
                
                VoiceRecorder.threadBusy = true;
            }
            
            if (VoiceRecorder.this.config.isUseBlueTooth()) {
            	
                // Without the Bluetooth permission the busy flag is cleared and waiters woken
                // here, since the finally below is not yet in effect.
                if (!(DeviceUtils.hasPermission(VoiceRecorder.this.context, "android.permission.BLUETOOTH"))) {
                    Log.e(TAG, "BlueTooth is not available or permission deny");
                    VoiceRecorder.this.setActive(false);
                    synchronized (VoiceRecorder.LOCK) {
                        VoiceRecorder.threadBusy = false;
                        VoiceRecorder.LOCK.notifyAll();
                    }
                    VoiceRecorder.this.listener.onRecordError(VoiceRecognitionClient.ERROR_BLUETOOTH_UNAVAILABLE);
                    
                    return;
                }
                
                BluetoothScoController.getInstance(VoiceRecorder.this.context).start();
            }
            
            try {
                this.recordAudio();
            } finally {
            	
                // Runs on every exit from recordAudio, returns and exceptions alike, so the next
                // recorder can take the slot.
                synchronized (VoiceRecorder.LOCK) {
                    VoiceRecorder.threadBusy = false;
                    if (android.util.Log.isLoggable(TAG, android.util.Log.DEBUG)) {
                        android.util.Log.d(TAG, this + "end:" + System.nanoTime());
                    }
                    VoiceRecorder.LOCK.notifyAll();
                }
                
            }
        }

        public void recordAudio() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            
            // 32 ms and 128 ms of samples: 16000 Hz gives frames of 512 and chunks of 2048, so the
            // buffer holds 2560.
            int frameSize = 32 * VoiceRecorder.this.config.sampleRate / 1000;
            int chunkSize = 128 * VoiceRecorder.this.config.sampleRate / 1000;
            short[] data = new short[frameSize];
            
            ShortBuffer shortBuffer = ShortBuffer.allocate(chunkSize + frameSize);
            short[] shortArray = new short[shortBuffer.capacity()];
            AudioRecord audioRecord = null;

            if (!VoiceRecorder.this.config.useDefaultAudioSource) {
            	
                // The AudioPipe path opens no device; it needs the pipe open and the listener's
                // consent.
                if (!AudioPipe.getInstance().isOpen()) {
                    VoiceRecorder.this.setActive(false);
                    VoiceRecorder.this.listener.onRecorderInit(VoiceRecorder.this, false);
                    return;
                    
                } else {
                	
                    if (!(VoiceRecorder.this.listener.onRecorderInit(VoiceRecorder.this, true))) {
                        VoiceRecorder.this.audioRecord = null;
                        return;
                    }
                    VoiceRecorder.this.markStart();
                }
                
            } else {
            	
                VoiceRecorder.this.createAudioRecord();
                audioRecord = VoiceRecorder.this.audioRecord;
                
                if (audioRecord == null 
                		|| audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                	
                    Log.e(TAG, "AudioRecord init fail");
                    VoiceRecorder.this.setActive(false);
                    VoiceRecorder.this.listener.onRecorderInit(VoiceRecorder.this, false);
                    return;
                    
                } else {
                	
                    // A refusal from the listener releases the just-created AudioRecord before
                    // returning.
                    if (!(VoiceRecorder.this.listener.onRecorderInit(VoiceRecorder.this, true))) {
                        audioRecord.release();
                        VoiceRecorder.this.audioRecord = null;
                        return;
                    }
                    
                    VoiceRecorder.this.markStart();
                    
                    try {
                        Looper.prepare();
                        // Taken before startRecording so the prompt delay in VoiceProcessor counts
                        // from the moment capture was requested.
                        VoiceRecorder.this.recordStartMillis = System.currentTimeMillis();
                        audioRecord.startRecording();
                        
                    } catch (IllegalStateException e) {
                        VoiceRecorder.this.listener.onRecordError(VoiceRecognitionClient.ERROR_RECORDER_INTERCEPTED);
                        audioRecord.release();
                        return;
                    }
                }
            }

            while (true) {
            	
                int maxLen = VoiceRecorder.this.availableSamples(frameSize);
                int numBytes;

                // Ends when nothing more is owed, or at once for external recording once stopped.
                if (maxLen > 0 && (!VoiceRecorder.this.config.externalRecordEnabled || VoiceRecorder.this.active)) {
                    maxLen = Math.min(maxLen, frameSize);
                    
                    if (VoiceRecorder.this.config.useDefaultAudioSource) {
                        numBytes = audioRecord.read(data, 0, maxLen);
                        
                    } else {
                        numBytes = AudioPipe.getInstance().readShorts(data, 0, maxLen);
                    }

                    // The one return value checked here ends the loop like a normal stop, with the
                    // tail flush and onRecordFinished.
                    if (numBytes == -2147483548) {
                        break;
                    }

                    // Any other non-positive read reports an error and returns without the tail
                    // flush or onRecordFinished.
                    if (numBytes <= 0) {
                    	
                        VoiceRecorder.this.listener.onRecordError(VoiceRecognitionClient.ERROR_RECORDER_UNAVAILABLE);
                        
                        try {
                            if (VoiceRecorder.this.config.useDefaultAudioSource) {
                                audioRecord.stop();
                            }
                        } catch (IllegalStateException e) {
                        }

                        if (VoiceRecorder.this.config.useDefaultAudioSource) {
                            audioRecord.release();
                        }

                        return;
                    } else {
                    	
                        // After a non-cancelling stop the read is trimmed to what is still owed:
                        // 300 owed and 512 read delivers 300.
                        maxLen = Math.min(numBytes, VoiceRecorder.this.availableSamples(frameSize));
                        
                        if (maxLen > 0) {
                        	
                            if (VoiceRecorder.this.listener != null) {
                                numBytes = VoiceRecorder.this.fillBuffer(data, maxLen, shortBuffer, chunkSize, shortArray);
                                
                                if (numBytes > 0) {
                                    short[] audioData = new short[numBytes];
                                    
                                    System.arraycopy(shortArray, 0, audioData, 0, numBytes);
                                    
                                    if (VoiceRecorder.this.listener != null) {
                                        VoiceRecorder.this.listener.onAudioData(VoiceRecorder.this, audioData, numBytes);
                                    }
                                }
                            }

                            // Counted whether or not a listener is still attached, so the drain
                            // arithmetic stays right.
                            VoiceRecorder.this.consumedSamples += maxLen;
                        }
                    }
                } else {
                    break;
                }
            }

            // Hands over the remainder of less than one chunk, unless the recording was cancelled.
            if (!VoiceRecorder.this.cancelled && shortBuffer.position() > 0 
            		&& VoiceRecorder.this.listener != null) {
            	
                int numBytes = shortBuffer.position();
                // 将此缓冲区的限制设置为当前位置，然后将当前位置设置为零。
                shortBuffer.flip();
                shortBuffer.get(shortArray, 0, numBytes);
                shortBuffer.clear();

                if (numBytes > 0) {
                    Log.v(TAG, numBytes * 2 + " bytes notified to listener");
                    // Passes the full-size shared array; only the first numBytes samples are
                    // valid.
                    VoiceRecorder.this.listener.onAudioData(VoiceRecorder.this, shortArray, numBytes);
                }
            }

            if (VoiceRecorder.this.listener != null) {
                // The listener is dropped after this call, so onRecordFinished is called only
                // once.
                VoiceRecorder.this.listener.onRecordFinished(VoiceRecorder.this);
                VoiceRecorder.this.listener = null;
            }

            // Synchronized with stopRecording(true) so the AudioRecord is stopped and released
            // once; the AudioPipe path only sets the flag.
            synchronized (VoiceRecorder.this) {
                if (!VoiceRecorder.this.released) {
                    try {
                        if (VoiceRecorder.this.config.useDefaultAudioSource) {
                            VoiceRecorder.this.audioRecord.stop();
                        }
                    } catch (IllegalStateException e1) {
                    }

                    if (VoiceRecorder.this.config.useDefaultAudioSource) {
                        VoiceRecorder.this.audioRecord.release();
                    }

                    VoiceRecorder.this.released = true;
                }
            }
            
        }
    }
}
