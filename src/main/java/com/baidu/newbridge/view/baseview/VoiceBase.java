package com.baidu.newbridge.view.baseview;

import com.baidu.newbridge.entity.Message;

import java.util.List;

/**
 * 语音播放的界面回调
 */
public interface VoiceBase {

    /** 可连续播放的消息列表 */
    List<Message> getMessageList();

    /** 播放状态变化 */
    void onVoiceStatusChange(Message message, int voiceStatus);

    /** 即将开始播放 */
    void notifyPrePlay();
}
