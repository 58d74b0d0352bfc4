/*
 * Checks the BLink wire format in both directions without a network. frame lays out server-side
 * bytes by hand, decode runs them as one stream through BridgeDecoder and collects the packets it
 * emits in order, and concat joins frames so that several arrive back to back. The tests compare
 * the app's own header bytes with hand-built ones, check that compressed bodies come out inflated
 * without shifting later frames, and feed decoded packets to BLinkResponseFactory to check which
 * response type and fields each produces.
 */
package com.baidu.blink.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkCompressStatus;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.blink.msg.protocol.BLinkPacket;
import com.baidu.blink.msg.protocol.BLinkPacketHeader;
import com.baidu.blink.msg.protocol.BLinkRegitserPacketHeader;
import com.baidu.blink.msg.protocol.Message;
import com.baidu.blink.msg.response.BLinkResponseFactory;
import com.baidu.blink.msg.response.LoginResponse;
import com.baidu.blink.msg.response.MessageReceiveResponse;
import com.baidu.blink.msg.response.NtfKickoutResponse;
import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.login_protocol.nano.Login;
import com.baidu.protol.sess.nano.SessBody;
import com.google.protobuf.nano.MessageNano;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

/** The BLink frames both ways: the app's headers, the server's frames through BridgeDecoder, the response factory. */
public class PacketWireTest {

    /** A frame laid out as the server writes it: 40-byte big-endian header, then the body. */
    private static byte[] frame(int type, int flag, long msgId, long userId, int seq, byte[] body) {
        // Ten leading bytes, a 2-byte type, a 4-byte body length, an 8-byte msgId, an 8-byte
        // userId, a 4-byte seq and 4 zero bytes: 10+2+4+8+8+4+4 = 40.
        return ByteBuffer.allocate(40 + body.length).put(new byte[]{'B', 'l', 'k', 'P', 1, 0, (byte) flag, 5, 4, 4})
                .putShort((short) type).putInt(body.length).putLong(msgId).putLong(userId).putInt(seq).putInt(0)
                .put(body).array();
    }

    /** The app's decoder over one stream of bytes, as the connection reads them. */
    private static List<BLinkPacket> decode(byte[] stream) throws Exception {
        // The decoder's clean is static, so it is called first to start each decode from its
        // initial state.
        BridgeDecoder.clean();
        ProtocolCodecSession session = new ProtocolCodecSession();
        // The whole stream goes in one call, and the tests expect every frame in it to come out of
        // that call.
        new BridgeDecoder().decode(session, IoBuffer.wrap(stream), session.getDecoderOutput());
        List<BLinkPacket> packets = new ArrayList<>();
        // Packets come out of the session's queue in stream order, which the index checks rely on.
        for (Object p : session.getDecoderOutputQueue()) {
            packets.add((BLinkPacket) p);
        }
        return packets;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    @Test
    public void headersGoToBytesAndBack() throws Exception {
        // userId 77 and seq 9 appear again in the hand-built frame below.
        BLinkPacketHeader sent = new BLinkPacketHeader(77, BLinkMsgType.MSG_REQUEST, BLinkCmdType.CMD_AGT_LOGIN,
                BLinkCompressStatus.UNCOMPRESSION_ACCEPT);
        sent.setSeqId(9);
        byte[] body = {1, 2, 3};
        byte[] bytes = new BLinkPacket(sent, new Message(body)).getBytes();
        // The msgId is taken from the header, so whatever value it holds must land at bytes 16 to
        // 23; the login request shows as type 0x1007 with flag 1.
        assertArrayEquals(frame(0x1007, 1, sent.getMsgId(), 77, 9, body), bytes);

        // The server's register answer echoes the client's 'Breg' header with its result byte.
        BLinkRegitserPacketHeader reg = new BLinkRegitserPacketHeader();
        reg.setIsReconnect(new byte[]{1});
        reg.setConnName("conn-agent1-0123456789abcdefghij".getBytes());
        // The register header is 40 bytes, the same size as a packet header.
        byte[] regBytes = reg.getBytes();
        assertEquals(40, regBytes.length);
        // Byte 4 is set to 1 here and read back through getResult()[0] below.
        regBytes[4] = 1;

        // A register header follows a normal frame in one stream, so the decoder has to tell the
        // two header kinds apart.
        List<BLinkPacket> got = decode(concat(bytes, regBytes));
        assertEquals(2, got.size());
        BLinkPacketHeader h = got.get(0).packetHead;
        assertEquals(BLinkMsgType.MSG_REQUEST, h.getMsgType());
        assertEquals(BLinkCmdType.CMD_AGT_LOGIN, h.getCmdType());
        assertEquals(9, h.getSeqId());
        assertArrayEquals(body, got.get(0).message.data);
        // Re-encoding the decoded header plus body must give back the exact bytes sent.
        assertArrayEquals(bytes, concat(h.getBytes(), got.get(0).message.data));
        BLinkRegitserPacketHeader r = (BLinkRegitserPacketHeader) got.get(1).packetHead;
        assertEquals(1, r.getResult()[0]);
        assertEquals(1, r.getIsReconnect()[0]);
        // The register header must also round-trip byte for byte.
        assertArrayEquals(regBytes, r.getBytes());
    }

    @Test
    public void zlibBodyIsInflatedAndTheStreamStaysInStep() throws Exception {
        // 70 bytes of repeated text, so the deflated form is shorter.
        byte[] data = "a body that compresses, a body that compresses, a body that compresses".getBytes();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(data);
        }
        // The body holds a 4-byte big-endian original length (70) and then the zlib stream, so the
        // frame's length field counts 4 plus the compressed size.
        byte[] zipped = ByteBuffer.allocate(4 + z.size()).putInt(data.length).put(z.toByteArray()).array();
        byte[] plain = {9, 8, 7};

        // Flag 2 marks the first frame compressed and flag 1 the second plain; the plain frame
        // checks that the decoder moved exactly past the first frame's declared length.
        List<BLinkPacket> got = decode(concat(frame(0x4013, 2, 5L, 77, 3, zipped), frame(0x4013, 1, 6L, 77, 4, plain)));
        assertEquals(2, got.size());
        assertEquals(BLinkCompressStatus.COMPRESSION_ACCEPT, got.get(0).packetHead.getCompressStatus());
        // After inflating, messageSize is the original 70, not the length on the wire.
        assertEquals(data.length, got.get(0).packetHead.messageSize);
        assertArrayEquals(data, got.get(0).message.data);
        // Seq 4 proves the second frame was read from its own header.
        assertEquals(4, got.get(1).packetHead.getSeqId());
        assertArrayEquals(plain, got.get(1).message.data);
    }

    @Test
    public void factoryPicksTheResponseForWhatTheServerSends() throws Exception {
        // The agent with id 1001 serves as the login's user, the message's recipient and the
        // kicked-out user.
        CgTypes.User agent = new CgTypes.User();
        agent.id = "1001".getBytes();
        agent.authtype = 3;
        Login.login_ack ack = new Login.login_ack();
        ack.user = agent;
        ack.eid = 77;
        ack.nickname = "Agent One".getBytes();
        // The token set here must come back unchanged from getLoginAck.
        ack.setToken("tok".getBytes());

        SessBody.MsgBody msg = new SessBody.MsgBody();
        msg.from = new CgTypes.User();
        msg.from.id = "v1".getBytes();
        msg.fromtype = 1;
        msg.to = agent;
        msg.siteid = 11;
        msg.eid = 77;
        // Session id s1 is expected on the parsed notification.
        msg.setSessionid("s1".getBytes());
        SessBody.MsgBody.Content content = new SessBody.MsgBody.Content();
        content.content = "hello".getBytes();
        msg.content = new SessBody.MsgBody.Content[]{content};

        Login.notify_kickout kick = new Login.notify_kickout();
        kick.user = agent;
        kick.reason = 1;

        // Types 0x2007, 0x4013 and 0x3011 are cast below to the login, incoming-message and
        // kick-out responses.
        List<BLinkPacket> got = decode(concat(frame(0x2007, 1, 1L, 77, 1, MessageNano.toByteArray(ack)),
                frame(0x4013, 1, 3L, 77, 2, MessageNano.toByteArray(msg)),
                frame(0x3011, 1, 4L, 77, 3, MessageNano.toByteArray(kick))));
        BLinkResponseFactory factory = BLinkResponseFactory.getInstance();

        LoginResponse login = (LoginResponse) factory.create(got.get(0));
        assertTrue(login.isSuccess());
        assertEquals("1001", login.getUserId());
        assertArrayEquals("tok".getBytes(), login.getLoginAck().getToken());

        MessageReceiveResponse received = (MessageReceiveResponse) factory.create(got.get(1));
        // The response keeps the packet it was built from, so the seq 2 from the frame is still
        // there.
        assertEquals(2, received.sourcePacket.packetHead.getSeqId());
        assertEquals("s1", received.getBlkNtfMessage().getSessionId());
        assertEquals("hello", received.getBlkNtfMessage().getMessageList().get(0).getContent());
        assertEquals("v1", received.getBlkNtfMessage().getMessageList().get(0).getFrom().getUserName());

        // The reason 1 set on notify_kickout must reach kickOutReason.
        assertEquals(1, ((NtfKickoutResponse) factory.create(got.get(2))).kickOutReason);
    }
}
