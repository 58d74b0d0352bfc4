/*
 * Serializable pair of a visitor list and a BlkCsr list.
 */
package com.baidu.blink.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 访客列表与顾问列表
 */
public class BlkFriendResponse implements Serializable {
    /**
     * Both lists start empty, so the getters return a usable list until a setter replaces it. The
     * setters store the caller's list itself, not a copy.
     */
    private List<BlkVisitor> visitors = new ArrayList<BlkVisitor>();
    private List<BlkCsr> csrs = new ArrayList<BlkCsr>();

    public List<BlkVisitor> getVisitors() {
        return visitors;
    }

    public void setVisitors(List<BlkVisitor> visitors) {
        this.visitors = visitors;
    }

    public List<BlkCsr> getCsrs() {
        return csrs;
    }

    public void setCsrs(List<BlkCsr> csrs) {
        this.csrs = csrs;
    }

    @Override
    public String toString() {
        return "BlkFriendResponse{visitors=" + visitors + ", csrs=" + csrs + '}';
    }
}
