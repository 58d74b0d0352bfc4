package com.baidu.blink.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.baidu.blink.msg.ipc.BlkClientBus;
import com.baidu.blink.msg.ipc.RemoteBus;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkPacket;
import com.baidu.blink.msg.protocol.BLinkPacketHeader;
import com.baidu.blink.msg.response.BLinkBaseResponse;
import com.baidu.blink.services.NetworkService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Received packets go in by seqId through MessageAnalyze as the tunnel hands them on; what comes
 * out is what the core posts to the network service: an ack per delivered packet, in delivery
 * order, and PollMsgCommand for the gaps. Instrumenting this package puts the dispatcher's
 * System.currentTimeMillis on Robolectric's clock, so the re-poll delay passes only when the test
 * moves the clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.blink.net")
public class ResponseDispatcherTest {
    private final List<Integer> acked = new ArrayList<>();
    private final List<List<Integer>> polled = new ArrayList<>();

    @Before
    public void bindNetworkService() {
        Application app = RuntimeEnvironment.getApplication();
        Handler service = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                msg.getData().setClassLoader(BLinkPacket.class.getClassLoader());
                BLinkPacket p = msg.getData().getParcelable(RemoteBus.DATA);
                if (p == null) {
                    return;
                }
                if (p.packetHead.getCmdType() == BLinkCmdType.CMD_EX_ACK_MSG) {
                    acked.add(p.packetHead.getSeqId());
                } else if (p.packetHead.getCmdType() == BLinkCmdType.CMD_EX_POLL_MSG) {
                    List<Integer> seqs = new ArrayList<>();
                    ByteBuffer b = ByteBuffer.wrap(p.message.data);
                    while (b.hasRemaining()) {
                        seqs.add(b.getInt());
                    }
                    polled.add(seqs);
                }
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, NetworkService.class),
                new ComponentName(app, NetworkService.class), new Messenger(service).getBinder());
        BlkClientBus.getInstance().doBindService(app);
        shadowOf(Looper.getMainLooper()).idle();
        ResponseDispatcher.getInstance().reset();
    }

    private static void receive(int... seqIds) {
        for (int seqId : seqIds) {
            BLinkPacketHeader header = new BLinkPacketHeader();
            header.setSeqId(seqId);
            BLinkBaseResponse response = new BLinkBaseResponse();
            response.sourcePacket = new BLinkPacket(header, new com.baidu.blink.msg.protocol.Message());
            MessageAnalyze.getInstance().distributeResponse(response);
        }
    }

    /** Turns the main looper (no clock change) and gives the dispatch thread real time, up to 5 s. */
    private static void waitFor(String what, BooleanSupplier condition) throws Exception {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 500) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void deliversInSeqOrderAndADuplicateOnce() throws Exception {
        receive(2, 4, 4, 3, 5);
        waitFor("4 acks", () -> acked.size() >= 4);
        assertEquals(Arrays.asList(2, 3, 4, 5), acked);
    }

    /** Moves the clock past the re-poll delay and waits for the dispatch thread's next poll. */
    private void pollAgain(int polls) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        waitFor("poll " + polls, () -> polled.size() == polls);
    }

    @Test
    public void aGapIsPolledAgainUntilFilledOrGivenUp() throws Exception {
        receive(2, 4);
        waitFor("first poll", () -> polled.size() == 1);
        pollAgain(2);
        receive(3);
        waitFor("3 acks", () -> acked.size() == 3);

        receive(6);
        waitFor("poll for 5", () -> polled.size() == 3);
        for (int n = 4; n <= 6; n++) {
            pollAgain(n);
        }
        // After its third retry 5 is given up, so 6 behind it is delivered.
        waitFor("4 acks", () -> acked.size() == 4);
        List<Integer> three = Arrays.asList(3), five = Arrays.asList(5);
        assertEquals(Arrays.asList(three, three, five, five, five, five), polled);
        assertEquals(Arrays.asList(2, 3, 4, 6), acked);
        assertTrue(ResponseDispatcher.getInstance().getRePullingSeqIds().isEmpty());
    }
}
