package com.baidu.blink.msg.response;

/**
 * 其他端同步来的已读回执
 */
public class MessageReadSyncResponse extends NtfMessageResponse {
}
