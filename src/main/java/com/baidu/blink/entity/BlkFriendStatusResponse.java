/*
 * Serializable reply holding the status lists for visitors and consultants, together with the
 * msgId and type of the request it answers.
 */
package com.baidu.blink.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 访客与顾问的状态列表。msgId 为请求的消息id（十进制文本），type 为请求时的类型
 */
public class BlkFriendStatusResponse implements Serializable {
    /**
     * Both lists start empty. The setters store the given list as is, null included.
     */
    private List<BlkVisitorStatus> vsStatList = new ArrayList<BlkVisitorStatus>();
    private List<BlkCsrStatus> csrsStatList = new ArrayList<BlkCsrStatus>();
    /**
     * msgId and type are public fields with no accessors. msgId stays null and type stays 0 until
     * they are assigned.
     */
    public String msgId;
    public int type;

    public List<BlkVisitorStatus> getVsStatList() {
        return vsStatList;
    }

    public void setVsStatList(List<BlkVisitorStatus> vsStatList) {
        this.vsStatList = vsStatList;
    }

    public List<BlkCsrStatus> getCsrsStatList() {
        return csrsStatList;
    }

    public void setCsrsStatList(List<BlkCsrStatus> csrsStatList) {
        this.csrsStatList = csrsStatList;
    }

    @Override
    public String toString() {
        return "BlkFriendStatusResponse{vsStatList=" + vsStatList + ", csrsStatList=" + csrsStatList + ", msgId='"
                + msgId + "', type=" + type + '}';
    }
}
