package com.baidu.blink.msg.response;

/**
 * 访客发来的消息（转发）
 */
public class MessageReceiveResponse extends NtfMessageResponse {
}
