/*
 * A voice recognition result item with a checked flag that stays false until setCheck is called.
 */
package com.baidu.newbridge.client.bean;

/**
 * 选择语音识别结果的item
 *
 */
public class SelectVoiceItemBean extends BaseMsgDetailListItemBean {

    private boolean isCheck;

    public SelectVoiceItemBean(String content) {
        super(content);
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

}
