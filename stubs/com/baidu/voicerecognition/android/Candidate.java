// Stand-in for the speech SDK's Candidate: one word the recogniser offers for a place in the text.
package com.baidu.voicerecognition.android;

public class Candidate {

    private String word;

    Candidate(String word) {
        this.word = word;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
