// Stand-in for the speech SDK's EngineFactory: the same plain engine for every VAD version.
package com.baidu.voicerecognition.android;

final class EngineFactory {

    static VoiceEngine create(int vadVersion) {
        return new VoiceEngine();
    }
}
