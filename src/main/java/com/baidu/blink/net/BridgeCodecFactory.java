/*
 * Hands the same BridgeEncoder and BridgeDecoder instances to every session that asks, ignoring
 * the session argument.
 */
package com.baidu.blink.net;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class BridgeCodecFactory implements ProtocolCodecFactory
{
    /** 编码器 */
    private final BridgeEncoder ebcoder = new BridgeEncoder();

    /** 解码器 */
    private final BridgeDecoder decoder = new BridgeDecoder();

    /**
     * Every session gets this one decoder, and BridgeDecoder also keeps its parse state in
     * class-level fields.
     */
    @Override
    public ProtocolDecoder getDecoder(IoSession ioSession) throws Exception
    {
        return decoder;
    }

    @Override
    public ProtocolEncoder getEncoder(IoSession ioSession) throws Exception
    {
        return ebcoder;
    }

}
