// Stand-in for the speech SDK's SpeechLogger: writes to the log under the tag "SpeechLogger".
package com.baidu.voicerecognition.android;

import android.util.Log;

final class SpeechLogger {

    static void logD(String msg) {
        Log.d("SpeechLogger", msg);
    }

    static void logE(String msg) {
        Log.e("SpeechLogger", msg);
    }
}
