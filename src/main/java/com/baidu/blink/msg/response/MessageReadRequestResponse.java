package com.baidu.blink.msg.response;

/**
 * 已读回执请求的应答
 */
public class MessageReadRequestResponse extends NtfMessageResponse {
}
