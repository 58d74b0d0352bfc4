package com.baidu.newbridge.client.bean;

/**
 * A row of a detail list; text is the value shown.
 */
public class BaseMsgDetailListItemBean {

    private String text;

    public BaseMsgDetailListItemBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
