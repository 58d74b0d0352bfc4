// Stand-in for the speech SDK's AudioParams: set values for the post timeout (ms) and the audio
// buffer's size (bytes); -1 lets DataPoster work them out.
package com.baidu.voicerecognition.android;

final class AudioParams {

    static int timeout = -1;
    static int bufferSize = -1;
}
