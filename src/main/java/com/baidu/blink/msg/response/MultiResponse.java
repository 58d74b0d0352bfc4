/*
 * Parsing and body printing are both handed to a private NtfSessStatusResponse, so getState
 * returns what that parser built during the last parseData call.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.entity.BlkNtfSessionStatus;

/**
 * 监听、插入、退出会话和修改会话权限的应答/转发。消息体按会话状态通知解析；不继承 NtfSessStatusResponse，ChatLogic 按具体类型分发
 */
public class MultiResponse extends BLinkBaseResponse {

    private final NtfSessStatusResponse parser = new NtfSessStatusResponse();

    public BlkNtfSessionStatus getState() {
        return parser.getState();
    }

    @Override
    protected String createProtolBody() {
        return parser.createProtolBody();
    }

    @Override
    protected void parseData(byte[] data) {
        // The inner parser gets this response's command type only through this call, so it has to
        // be copied before parseData runs.
        parser.setCmdType(getCmdType());
        parser.parseData(data);
    }
}
