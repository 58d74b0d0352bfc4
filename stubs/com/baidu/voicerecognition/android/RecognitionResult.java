// Stand-in for the speech SDK's RecognitionResult: the recognised texts and the server's corpus
// number.
package com.baidu.voicerecognition.android;

import java.util.List;

final class RecognitionResult {

    List<String> items;
    String corpusNo;
}
