/*
 * Records from the shared AudioPipe instead of a device, turning native-order byte pairs into
 * shorts. Starting a recording resets the pipe, and stop marks the pipe's end of input after the
 * base stop returns.
 */
package com.baidu.voicerecognition.android;

import java.nio.ByteOrder;

public class PcmRecorder extends BaseRecorder {

	public PcmRecorder(VoiceRecorder.VoiceRecorderListener listener, int sampleRateInHz,
			int bufferSize, int numChannels, int encodingBitrate, int minCacheSize, int audioSource,VoiceRecorder voiceRecorder) {
		super(listener, sampleRateInHz, bufferSize, numChannels, encodingBitrate, minCacheSize, audioSource,voiceRecorder);
	}

	@Override
	protected int readSamples(short[] target, int offset, int size) {
		ByteOrder nativeByteOrder = ByteOrder.nativeOrder();
		byte[] byteData = new byte[size * 2];
		int bytes = -1;
		// Reads only while the pipe is open; otherwise bytes stays -1 and silence is returned.
		if(AudioPipe.getInstance().isOpen()) {
			bytes = AudioPipe.getInstance().readBytes(byteData, 0,byteData.length);
		}
		if (bytes > 0) {
			// Returns the number of whole shorts read, which can be fewer than size.
			bytes /= 2;
			for (int i = 0; i < bytes; i++) {
				if (nativeByteOrder.equals(ByteOrder.BIG_ENDIAN)) {
					target[offset + i] = Short.valueOf((short) ((((byteData[i * 2] & 0xff) << 8) | (byteData[i * 2 + 1] & 0xff))));
				} else {
					target[offset + i] = Short.valueOf((short) ((((byteData[i * 2 + 1] & 0xff) << 8) | (byteData[i * 2] & 0xff))));
				}
			}
			return bytes;
		}else {
			// no data available: fill with silence
			for (int i = 0; i < size; i++) {
				target[offset + i] = 0;
			}
		}
		// Silence is reported as a full block of size samples rather than an error count.
		return size;
	}

	@Override
	protected void onRecordingStart() {
		AudioPipe.getInstance().reset();
	}

	@Override
	protected void onRecordingStop() {

	}

	@Override
	public void startRecording() {
		super.startRecording();
	}

	@Override
	public void stop() {
		super.stop();
		AudioPipe.getInstance().markEndOfInput();
	}
}
