/*
 * Adds an icon resource id to the text row, read back through getResId, and an index set through
 * setIndex; both stay 0 until set.
 */
package com.baidu.newbridge.client.bean;

/**
 * A detail row with an icon.
 */
public class MsgDetailListItemBean extends BaseMsgDetailListItemBean {

    private int index;
    private int resId;

    public MsgDetailListItemBean(String text) {
        super(text);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
