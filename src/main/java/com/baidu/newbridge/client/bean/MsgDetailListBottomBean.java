/*
 * A detail-list row that adds a left-side label and an index to the base content. The builder uses
 * the label for visitor info rows such as 来源地区 or 访客来源.
 */
package com.baidu.newbridge.client.bean;

public class MsgDetailListBottomBean extends BaseMsgDetailListItemBean {

    private int index;
    private String textLeft;

    /**
     * Leaves textLeft null and index at 0.
     */
    public MsgDetailListBottomBean(String content) {
        super(content);
    }

    public MsgDetailListBottomBean(String content, String textLeft) {
        super(content);
        this.textLeft = textLeft;
    }

    public int getIndex() {
        return index;
    }

    public String getTextLeft() {
        return textLeft;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTextLeft(String textLeft) {
        this.textLeft = textLeft;
    }

}
