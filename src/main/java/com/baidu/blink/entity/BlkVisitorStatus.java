/*
 * Visitor status record that extends BlkBaseUser with a session id, a site id and a change time,
 * plus two static helpers that read the JSON held in the inherited info string. getBelongCsrId
 * parses that info and collects ids from the peers array and from the from and to objects, leaving
 * out the status's own account user name. isBelongToCurrentCsr rejects empty input, then checks
 * whether a given id is among those collected.
 */
package com.baidu.blink.entity;

import com.baidu.blink.utils.JudgementUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlkVisitorStatus extends BlkBaseUser {
    protected String sessionId;
    protected int siteId;
    protected long changeTime;

    /**
     * 获取状态中的接待者Id
     */
    public static List<String> getBelongCsrId(BlkVisitorStatus blkVisitorStatus) {
        List<String> result = new ArrayList<>();
        try {
            String currentCsrId = blkVisitorStatus.getAccount().getUserName();
            // A malformed info string throws here and is caught by the outer handler, so the
            // method returns an empty list instead of failing.
            JSONObject info = new JSONObject(blkVisitorStatus.getInfo());

            if (info.has("peers")) {
                // Each section has its own try, so a bad peers entry stops only the remaining
                // peers, while from and to are still read.
                try {
                    // 座席对座席的消息
                    JSONArray peers = info.getJSONArray("peers");
                    for (int i = 0; i < peers.length(); i++) {
                        JSONObject obj = peers.getJSONObject(i);
                        // If both uid and id are present, uid wins. An entry with neither keeps
                        // the empty string, which is added unless the account name is also empty.
                        String csrId = "";
                        if (obj.has("uid")) {
                            csrId = obj.getString("uid");
                        } else if (obj.has("id")) {
                            csrId = obj.getString("id");
                        }
                        // Example: with account user name a1 and peers whose uids are a1 and b2,
                        // only b2 is added. Duplicates across peers, from and to are all kept.
                        if (!currentCsrId.equals(csrId)) {
                            result.add(csrId);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (info.has("from")) {
                try {
                    // 座席对访客的消息
                    JSONObject fromJSONObject = info.getJSONObject("from");
                    String fromId = "";
                    if (fromJSONObject.has("id")) {
                        fromId = fromJSONObject.getString("id");
                    }
                    if (!currentCsrId.equals(fromId)) {
                        result.add(fromId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (info.has("to")) {
                try {
                    // 座席对访客的消息
                    JSONObject toJSONObject = info.getJSONObject("to");
                    String toId = "";
                    if (toJSONObject.has("id")) {
                        toId = toJSONObject.getString("id");
                    }
                    if (!currentCsrId.equals(toId)) {
                        result.add(toId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 该消息是否属于当前的座席Id的消息
     */
    public static boolean isBelongToCurrentCsr(BlkVisitorStatus blkVisitorStatus, String currentCsrId) {
        // Empty info or an empty id returns false before any parsing. This check also stops an
        // empty id from matching the empty-string entries that getBelongCsrId can add.
        if (JudgementUtil.isEmpty(blkVisitorStatus.getInfo()) || JudgementUtil.isEmpty(currentCsrId)) {
            return false;
        }
        // Because getBelongCsrId drops the status's own account user name, passing that same name
        // here yields false.
        List<String> ids = getBelongCsrId(blkVisitorStatus);
        return ids.contains(currentCsrId) ? true : false;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("BlkVisitorStatus{");
        // The base class text comes first, then a newline, then this class's own fields.
        sb.append(super.toString()).append("\n");
        sb.append("sessionId='").append(sessionId).append('\'');
        sb.append(", siteId=").append(siteId);
        sb.append(", changeTime=").append(changeTime);
        sb.append('}');
        return sb.toString();
    }
}
