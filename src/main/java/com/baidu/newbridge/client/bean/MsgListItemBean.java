/*
 * A message list row that adds a clicked flag, a state string and a tag string to the base visitor
 * address, time and content. The flag starts false and both strings start null until their setters
 * run.
 */
package com.baidu.newbridge.client.bean;

public class MsgListItemBean extends BaseListItemBean {

    private boolean isClick;
    private String strState;
    private String strTag;

    public MsgListItemBean(String visitorAddress, String timeSave, String content) {
        super(visitorAddress, timeSave, content);
    }

    public String getStrState() {
        return strState;
    }

    public String getStrTag() {
        return strTag;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean isClick) {
        this.isClick = isClick;
    }

    public void setStrState(String strState) {
        this.strState = strState;
    }

    public void setStrTag(String strTag) {
        this.strTag = strTag;
    }

}
