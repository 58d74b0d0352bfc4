/*
 * The outer class only groups the nested MsgCondition, a serializable set of group id, size, start
 * time and end time. All four values are fixed at construction.
 */
package com.baidu.blink.entity;

import java.io.Serializable;

/**
 * 按群id拉取群消息的请求
 */
public class BlkGetGrpMsgReqGid implements Serializable {

    /**
     * 拉取条件：群id、条数、起止时间
     */
    public static class MsgCondition implements Serializable {
        private String grpId;
        private int size;
        private long starttime;
        private long endtime;

        /**
         * Values are stored exactly as given, with no range checks. The caller must pass a
         * sensible size and time window.
         */
        public MsgCondition(String grpId, int size, long starttime, long endtime) {
            this.grpId = grpId;
            this.size = size;
            this.starttime = starttime;
            this.endtime = endtime;
        }

        public String getGrpId() {
            return grpId;
        }

        public int getSize() {
            return size;
        }

        public long getStarttime() {
            return starttime;
        }

        public long getEndtime() {
            return endtime;
        }
    }
}
