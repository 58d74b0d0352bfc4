/*
 * A sendable command, exposed only through the BLinkPacket that getPacket builds.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.msg.protocol.BLinkPacket;

/**
 * 可发送的命令：给出要写入连接的数据包
 */
public interface IBLinkCommand {

    BLinkPacket getPacket();
}
