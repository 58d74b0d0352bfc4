/*
 * Serves 16-bit PCM from a file stream through the AudioRecord interface, in place of a
 * microphone, and reports itself initialized only while the stream is open. startRecording sets
 * the pacing clock, and read turns native-order byte pairs into shorts. When paced, read sleeps so
 * data comes no faster than real time. stop closes the stream under the same monitor that read
 * uses.
 */
package com.baidu.voicerecognition.android;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteOrder;

public class FileAudioRecord extends AudioRecord {

	private FileInputStream inputStream;

	private long lastReadMillis;

	/**
	 * When true, read sleeps so requests track real-time playback.
	 */
	private boolean paced;

	private int sampleRateHz;

	private String filePath;

	public String getFilePath() {
		return filePath;
	}

	@Override
	public int getSampleRate() {
		return sampleRateHz;
	}

	@Override
	public int getState() {
		return inputStream != null ? STATE_INITIALIZED : STATE_UNINITIALIZED;
	}

	@Override
	public int read(short[] audioData, int offsetInShorts, int sizeInShorts) {
		ByteOrder nativeByteOrder = ByteOrder.nativeOrder();
		byte[] byteData = new byte[sizeInShorts * 2];

		int bytes = -1;
		if (inputStream != null) {
			try {
				// when paced, reads are throttled to real-time playback speed
				int sleepMillis = sizeInShorts / (sampleRateHz / 1000);
				long current = System.currentTimeMillis();
				if (paced && current - lastReadMillis < sleepMillis) {
					Thread.sleep(lastReadMillis + sleepMillis - current);
				}
				// The clock advances by the nominal duration, not wall time, so a late read is not
				// followed by an extra sleep and pacing stays on schedule.
				lastReadMillis += sleepMillis;
				// Synchronized with stop so the stream cannot close mid-read; the null re-check
				// covers a stop that ran after the outer check.
				synchronized (this) {
					if (inputStream != null)
						bytes = inputStream.read(byteData, 0, byteData.length);
				}
			} catch (IOException e) {
			} catch (InterruptedException e) {
			}
		}else {
			return AudioRecord.ERROR;
		}

		if (bytes > 0) {
			// Converts the byte count to whole shorts; an odd trailing byte is dropped.
			bytes /= 2;
			for (int i = 0; i < bytes; i++) {
				if (nativeByteOrder.equals(ByteOrder.BIG_ENDIAN)) {
					audioData[offsetInShorts + i] = Short
							.valueOf((short) ((((byteData[i * 2] & 0xff) << 8)
									| (byteData[i * 2 + 1] & 0xff))));
				} else {
					audioData[offsetInShorts + i] = Short
							.valueOf((short) ((((byteData[i * 2 + 1] & 0xff) << 8) | (byteData[i * 2] & 0xff))));
				}
			}
			return bytes;
		}else {
			return -2147483548;
		}
	}

	@Override
	public void release() {
		super.release();
	}

	@Override
	public void startRecording() {
		lastReadMillis = System.currentTimeMillis();
	}

	@Override
	public void stop() {
		synchronized (this) {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
			inputStream = null;
		}
	}

	/**
	 * Configures the base recorder with source 0, 16 kHz mono 16-bit and a 4096-byte buffer.
	 */
	protected FileAudioRecord() {
		super(0, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 4096);
	}

}
