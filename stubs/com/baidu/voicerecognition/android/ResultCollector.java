// Stand-in for the speech SDK's ResultCollector: gathers one session's candidates from the server's
// answers. A "cnresult" array holds one array of candidate words per place in the text; a result's
// content "item" array is one place's candidates. Answers for another session are dropped.
package com.baidu.voicerecognition.android;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ResultCollector {

    private String sn;
    private final List<List<Candidate>> candidates = new ArrayList<List<Candidate>>();

    synchronized void startSession(String sn) {
        this.sn = sn;
        candidates.clear();
    }

    synchronized void addCnResult(String sn, JSONArray terms) throws JSONException {
        if (sn.equals(this.sn)) {
            for (int i = 0; i < terms.length(); i++) {
                JSONArray words = terms.optJSONArray(i);
                candidates.add(words != null ? toCandidates(words) : toCandidates(new JSONArray().put(terms.getString(i))));
            }
        }
    }

    /**
     * answer: {result: {err_no}, content: {item: [...]}}; returns err_no.
     */
    synchronized int parseResult(String sn, JSONObject answer) throws JSONException {
        int errNo = answer.getJSONObject("result").optInt("err_no");
        JSONObject content = answer.optJSONObject("content");
        if (errNo == 0 && sn.equals(this.sn) && content != null && content.optJSONArray("item") != null) {
            candidates.add(toCandidates(content.getJSONArray("item")));
        }
        return errNo;
    }

    /**
     * idxs: answers as for parseResult; returns the first non-zero err_no, or 0.
     */
    int parseIdxsResult(String sn, JSONArray idxs) throws JSONException {
        for (int i = 0; i < idxs.length(); i++) {
            int errNo = parseResult(sn, idxs.getJSONObject(i));
            if (errNo != 0) {
                return errNo;
            }
        }
        return 0;
    }

    synchronized List<List<Candidate>> getCandidates() {
        return candidates;
    }

    private static List<Candidate> toCandidates(JSONArray words) throws JSONException {
        List<Candidate> list = new ArrayList<Candidate>();
        for (int i = 0; i < words.length(); i++) {
            list.add(new Candidate(words.getString(i)));
        }
        return list;
    }
}
