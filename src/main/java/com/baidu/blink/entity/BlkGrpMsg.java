/*
 * One group message: group and session ids, adata, and a list of BlkMsgNode entries. Each node
 * holds one content's type, timestamp and text. The outer object changes through setters, while
 * each node is fixed once built.
 */
package com.baidu.blink.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一条群消息，每个节点对应一个content
 */
public class BlkGrpMsg implements Serializable {
    private String gid;
    private String sid;
    private String adata;
    /**
     * Starts empty, so nodes can be appended through getMsgNodeList().add(...). setMsgNodeList
     * stores the caller's list as is.
     */
    private List<BlkMsgNode> msgNodeList = new ArrayList<BlkMsgNode>();

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getAdata() {
        return adata;
    }

    public void setAdata(String adata) {
        this.adata = adata;
    }

    public List<BlkMsgNode> getMsgNodeList() {
        return msgNodeList;
    }

    public void setMsgNodeList(List<BlkMsgNode> msgNodeList) {
        this.msgNodeList = msgNodeList;
    }

    @Override
    public String toString() {
        return "BlkGrpMsg{gid='" + gid + "', sid='" + sid + "', adata='" + adata + "', msgNodeList=" + msgNodeList
                + '}';
    }

    /**
     * Serializable node whose three fields are set only by the constructor and read through
     * getters such as getmType.
     */
    public static class BlkMsgNode implements Serializable {
        private int mType;
        private long timestamp;
        private String msg;

        public BlkMsgNode(int mType, long timestamp, String msg) {
            this.mType = mType;
            this.timestamp = timestamp;
            this.msg = msg;
        }

        public int getmType() {
            return mType;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getMsg() {
            return msg;
        }

        @Override
        public String toString() {
            return "BlkMsgNode{mType=" + mType + ", timestamp=" + timestamp + ", msg='" + msg + "'}";
        }
    }
}
