/*
 * Visitor entry: the shared user fields plus an int site id, which toString prints inside
 * BlkVisitor{...}.
 */
package com.baidu.blink.entity;

public class BlkVisitor extends BlkBaseUser {
    private int siteId;

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    @Override
    public String toString() {
        return "BlkVisitor{" + super.toString() + ", siteId=" + siteId + '}';
    }
}
