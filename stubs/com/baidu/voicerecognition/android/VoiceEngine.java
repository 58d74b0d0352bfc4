// Stand-in for the speech SDK's native voice engine: no speech detection and no compression. Fed
// PCM comes out unchanged as little-endian bytes; its status is 0 before any audio, 1 (speaking)
// once audio has come, and 2 (speech ended) after feed(null, 0).
package com.baidu.voicerecognition.android;

import java.io.ByteArrayOutputStream;

final class VoiceEngine {

    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private int status;

    /**
     * The stand-in has no tunable parts.
     */
    void setParam(int key, int value) {
    }

    int init() {
        pending.reset();
        status = 0;
        return 0;
    }

    void feed(short[] data, int length) {
        if (data == null) {
            status = 2;
            return;
        }
        for (int i = 0; i < length; i++) {
            pending.write(data[i] & 0xff);
            pending.write((data[i] >> 8) & 0xff);
        }
        if (length > 0) {
            status = 1;
        }
    }

    int getStatus() {
        return status;
    }

    /**
     * Moves up to max pending bytes into buffer; returns how many.
     */
    int read(byte[] buffer, int max) {
        byte[] all = pending.toByteArray();
        int n = Math.min(max, all.length);
        System.arraycopy(all, 0, buffer, 0, n);
        pending.reset();
        pending.write(all, n, all.length - n);
        return n;
    }

    void release() {
        pending.reset();
    }
}
