/*
 * Moves audio bytes from a producer thread to a consumer thread through one shared piped stream
 * pair, with the consumer reading them as 16-bit samples. reset() must run first to create the
 * pipe, then writeBytes() feeds it while readBytes() or readShorts() drain it. The reader records
 * how many bytes it wants and waits on the object's monitor, and the writer wakes it once that
 * many are buffered. markEndOfInput() lets a waiting reader stop waiting and drain what is left,
 * and close() ends the session until the next reset().
 */
package com.baidu.voicerecognition.android;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.ByteOrder;

public class AudioPipe {
    /**
     * Volatile so that the double-checked locking in getInstance() never hands another thread a
     * reference to a partly built object.
     */
    private static volatile AudioPipe instance;

    private PipedInputStream inputStream;

    private PipedOutputStream outputStream;

    /**
     * Written under the monitor by markEndOfInput() and read under it by readBytes(), where it
     * ends the wait for a full buffer.
     */
    private boolean endOfInput;

    private volatile boolean closed;
    /**
     * Reader-to-writer handshake: readBytes() stores the byte count it is waiting for and sets
     * fillRequested, and writeBytes() notifies once that many bytes are available, then clears the
     * flag so later writes skip the notify until the reader asks again.
     */
    private int readThreshold;
    private boolean fillRequested = true;

    private AudioPipe() {

    }

    public static AudioPipe getInstance() {
        if (instance == null) {
            synchronized (AudioPipe.class) {
                if (instance == null) {
                    instance = new AudioPipe();
                  }
              }
          }
        return instance;
      }

    /**
     * Reads len * 2 bytes through readBytes() and converts them with DeviceUtils.toShorts(),
     * returning the number of samples placed in b starting at offset.
     */
    public int readShorts(short[] b, int offset, int len) {
        ByteOrder.nativeOrder();
        byte[] data = new byte[len * 2];
        int readBytes = -1;
        if (AudioPipe.getInstance().isOpen()) {
            readBytes = AudioPipe.getInstance().readBytes(data, 0, data.length);
          }

        if (readBytes > 0) {
            short[] shorts = DeviceUtils.toShorts(data);
            // Two bytes make one sample: with len 160 the byte buffer is 320 long, and a read of
            // 320 bytes gives 160 samples.
            int size = readBytes / 2;
            System.arraycopy(shorts, 0, b, offset, size);
            readBytes = size;
          } else {
            // no data available: fill with silence
            for (int i = 0; i < len; i++) {
                b[offset + i] = 0;
              }
            // When the pipe is closed, has ended or fails, the caller still gets len zero samples
            // and a count of len.
            readBytes = len;
          }
        return readBytes;
      }

    public void writeBytes(byte[] data, int offset, int length) {
        if (outputStream == null || data == null) {
            return;
          }
        try {
            outputStream.write(data, offset, length);
            // Notifies only when a reader is waiting (fillRequested) and its requested amount is
            // now buffered.
            if (inputStream != null && inputStream.available() >= readThreshold
                    && this.fillRequested) {
                synchronized (this) {
                    this.fillRequested = false;
                    notifyAll();
                   }
              }
           } catch (IOException e) {
            e.printStackTrace();
          }
      }


    /**
     * Blocks until length bytes are buffered or end of input is marked, then reads; it returns 0
     * once input has ended and nothing is left, and -1 when there is no pipe or an IOException
     * occurs.
     */
    public int readBytes(byte[] data, int offset, int length) {
        int readLength = -1;
        if (inputStream != null) {
            try {
                // wait until enough bytes are buffered or the input has ended
                while (inputStream.available() < length) {
                    synchronized (this) {
                        if (endOfInput) {
                            break;
                          }
                        readThreshold = length;
                        fillRequested = true;
                        try {
                            // The 50 ms timed wait makes the loop check available() again even if
                            // no writer calls notifyAll().
                            wait(50);
                          } catch (InterruptedException e) {
                            e.printStackTrace();
                           }
                     }
                  }
                if (inputStream != null) {
                    // After end of input, bytes still buffered are returned first, and 0 is
                    // returned only once the pipe is empty.
                    if (endOfInput && inputStream.available() <= 0) {
                        return 0;
                     } else {
                        return inputStream.read(data, offset, length);
                     }
                 }
              } catch (IOException e) {
                e.printStackTrace();
              }
        }
        return readLength;
    }


    /**
     * Discards any previous pipe and clears the end and closed flags, so each session starts
     * empty.
     */
    public void reset() {
        close();
        inputStream = new PipedInputStream();
        try {
            outputStream = new PipedOutputStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        endOfInput = false;
        closed = false;
    }

    public void close() {
            // Set before the streams close so that readShorts() sees isOpen() false and skips
            // reading.
            closed = true;
             if (inputStream != null) {
                     try {
                            inputStream.close();
                         } catch (IOException e) {
                             e.printStackTrace();
                          }
                }
                if (outputStream != null) {
                        try {
                        outputStream.close();
                         } catch (IOException e) {
                             e.printStackTrace();
                          }
               }
    }

      public boolean isOpen() {
                return !closed;
            }

      /**
       * Wakes any reader blocked in readBytes() so it can return the bytes left, or 0 if there are
       * none.
       */
      public void markEndOfInput() {
            synchronized (this) {
                    endOfInput = true;
                    notifyAll();
                   }
            }
}
