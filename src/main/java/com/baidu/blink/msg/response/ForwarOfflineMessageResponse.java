package com.baidu.blink.msg.response;

/**
 * 转发的离线消息
 */
public class ForwarOfflineMessageResponse extends NtfMessageResponse {
}
