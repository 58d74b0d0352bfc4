package com.baidu.blink.msg.response;

/**
 * 发送消息的回执（服务端回显消息体）
 */
public class MessageRequestResponse extends NtfMessageResponse {
}
