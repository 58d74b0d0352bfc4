package com.baidu.blink.msg.response;

/**
 * 服务端拒绝当前操作（无消息体），客户端稍后重新登录
 */
public class ForbiddenResponse extends BLinkBaseResponse {
}
