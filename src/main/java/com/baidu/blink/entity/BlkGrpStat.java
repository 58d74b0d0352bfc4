/*
 * Record of a group state change: an action code, session and group ids, adata, and a list of
 * per-member BlkGrpChangeNode entries, all fixed at construction. No setters exist, so each value
 * is read back exactly as it was passed in. Each node carries one member account, a change type
 * and that member's current right.
 */
package com.baidu.blink.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 群状态变更。action 的取值见 GrpSendStateChangeCommand
 */
public class BlkGrpStat implements Serializable {
    private int action;
    private String sid;
    private String gid;
    private String adata;
    /**
     * There is no default list. The constructor keeps whatever it receives, null included, and
     * stores the caller's list object itself, so later changes to that list show here.
     */
    private List<BlkGrpChangeNode> changeNodeList;

    public BlkGrpStat(int action, String sid, String gid, String adata, List<BlkGrpChangeNode> changeNodeList) {
        this.action = action;
        this.sid = sid;
        this.gid = gid;
        this.adata = adata;
        this.changeNodeList = changeNodeList;
    }

    public int getAction() {
        return action;
    }

    public String getSid() {
        return sid;
    }

    public String getGid() {
        return gid;
    }

    public String getAdata() {
        return adata;
    }

    public List<BlkGrpChangeNode> getChangeNodeList() {
        return changeNodeList;
    }

    @Override
    public String toString() {
        return "BlkGrpStat{action=" + action + ", sid='" + sid + "', gid='" + gid + "', adata='" + adata
                + "', changeNodeList=" + changeNodeList + '}';
    }

    /**
     * 一个群成员的变化
     */
    public static class BlkGrpChangeNode implements Serializable {
        /**
         * The member account is held by reference and never replaced after construction.
         */
        private BlkAccount user;
        private int type;
        private int curRight;

        public BlkGrpChangeNode(BlkAccount user, int type, int curRight) {
            this.user = user;
            this.type = type;
            this.curRight = curRight;
        }

        public BlkAccount getUser() {
            return user;
        }

        public int getType() {
            return type;
        }

        public int getCurRight() {
            return curRight;
        }

        @Override
        public String toString() {
            return "BlkGrpChangeNode{user=" + user + ", type=" + type + ", curRight=" + curRight + '}';
        }
    }
}
