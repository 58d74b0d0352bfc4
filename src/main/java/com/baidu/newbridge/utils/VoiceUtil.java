package com.baidu.newbridge.utils;

import com.baidu.newbridge.view.imageloader.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Voice message helpers: recorded PCM as WAV, and the token sent with a voice message.
 */
public class VoiceUtil {

    /**
     * The MD5 of the recorded voice file kept in the disk cache under bcsName; "" when it is not
     * there.
     */
    public static String getToken(String bcsName) {
        File file = ImageLoader.getInstance().getDiskCache().get(bcsName);
        if (file == null || !file.exists()) {
            return "";
        }
        return FileUtil.getFileMd5(file.getAbsolutePath());
    }

    /**
     * Prefixes the first pcmLength bytes of 16-bit PCM with a 44-byte WAV header.
     */
    public static ByteArrayInputStream toWavStream(ByteArrayOutputStream pcm, long pcmLength, int sampleRate,
                                                   int channels) throws IOException {
        int byteRate = sampleRate * channels * 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream((int) pcmLength + 44);
        out.write(new byte[]{'R', 'I', 'F', 'F'});
        writeInt(out, (int) (pcmLength + 36));
        out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, channels);
        writeInt(out, sampleRate);
        writeInt(out, byteRate);
        writeShort(out, channels * 2);
        writeShort(out, 16);
        out.write(new byte[]{'d', 'a', 't', 'a'});
        writeInt(out, (int) pcmLength);
        out.write(pcm.toByteArray(), 0, (int) pcmLength);
        return new ByteArrayInputStream(out.toByteArray());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
    }
}
