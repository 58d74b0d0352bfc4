package com.baidu.newbridge.entity;

import com.baidu.newbridge.client.bean.BaseListItemBean;

/**
 * A row of the online visitor list: title, visit time and pages text, plus the visitor status,
 * a mobile flag and the head image url.
 */
public class OnLineVisitorEnty extends BaseListItemBean {

    private static final long serialVersionUID = 1L;

    private int isStatus;
    private boolean mobile;
    public String head;

    public OnLineVisitorEnty(String visitorAddress, String timeSave, String content) {
        super(visitorAddress, timeSave, content);
    }

    public int getIsStatus() {
        return isStatus;
    }

    public void setIsStatus(int isStatus) {
        this.isStatus = isStatus;
    }

    public boolean isMobile() {
        return mobile;
    }

    public void setMobile(boolean mobile) {
        this.mobile = mobile;
    }
}
