/*
 * Requests one sender's history messages, using the offline count's own start and end times as the
 * window.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.entity.BlKOfflineCount;

/**
 * 获取某发送者的离线（历史）消息，时间范围取自 offline
 */
public class OfflineMessageCommand extends HistoryMessageCommand {

    public OfflineMessageCommand(BlKOfflineCount offline) {
        super(offline, offline.getStarttime(), offline.getEndtime());
    }
}
