// Stand-in for the speech SDK's BaseRecorder: an AudioRecord whose reads go through readSamples
// (the microphone unless a subclass reads elsewhere) and which tells subclasses when recording
// starts and stops.
package com.baidu.voicerecognition.android;

import android.media.AudioRecord;

public class BaseRecorder extends AudioRecord {

    public BaseRecorder(VoiceRecorder.VoiceRecorderListener listener, int audioSource, int sampleRate,
                        int channelConfig, int audioFormat, int bufferSize, int minCacheSize,
                        VoiceRecorder recorder) {
        super(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
    }

    protected int readSamples(short[] target, int offset, int size) {
        return super.read(target, offset, size);
    }

    protected void onRecordingStart() {
    }

    protected void onRecordingStop() {
    }

    @Override
    public int read(short[] audioData, int offsetInShorts, int sizeInShorts) {
        return readSamples(audioData, offsetInShorts, sizeInShorts);
    }

    @Override
    public void startRecording() {
        super.startRecording();
        onRecordingStart();
    }

    @Override
    public void stop() {
        super.stop();
        onRecordingStop();
    }
}
