/*
 * Serializable reply with a count type and two lists: counts per sender and counts per session.
 */
package com.baidu.blink.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 离线消息数。type 见 Offline.GetCountType
 */
public class BlkOfflineCountResponse implements Serializable {
    private int type;
    /**
     * Neither list has a default value, so both are null until set and must be checked before
     * iterating.
     */
    private List<BlKOfflineCount> offlineCounts;
    private List<BlKOfflineSidCount> offlineSidCounts;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<BlKOfflineCount> getOfflineCounts() {
        return offlineCounts;
    }

    public void setOfflineCounts(List<BlKOfflineCount> offlineCounts) {
        this.offlineCounts = offlineCounts;
    }

    public List<BlKOfflineSidCount> getOfflineSidCounts() {
        return offlineSidCounts;
    }

    public void setOfflineSidCounts(List<BlKOfflineSidCount> offlineSidCounts) {
        this.offlineSidCounts = offlineSidCounts;
    }

    @Override
    public String toString() {
        return "BlkOfflineCountResponse{type=" + type + ", offlineCounts=" + offlineCounts + ", offlineSidCounts="
                + offlineSidCounts + '}';
    }
}
