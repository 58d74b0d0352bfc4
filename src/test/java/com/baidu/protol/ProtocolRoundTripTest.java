/*
 * Builds the status-change packet for a user set as logged in through AccountUtil, then parses its
 * body back with the nano Login.agt_changestat message. The test checks each field against the
 * user and the status given, and checks that encoding the parsed message again gives the same
 * bytes.
 */
package com.baidu.protol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.command.ChangeStatusCommand;
import com.baidu.protol.login_protocol.nano.Login;
import com.google.a.a.e;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolRoundTripTest {

    /** The body ChangeStatusCommand builds for the logged-in user parses back field for field. */
    @Test
    public void changeStatusBodyParsesBackFieldForField() {
        // The logged-in user as LoginLogic.onLoginSuccess leaves it.
        User user = new User("agent1", "secret1");
        user.eid = 77;
        user.setUid("1001");
        user.setAuthType(3);
        user.token = "tok";
        user.isLogin = 1;
        AccountUtil.getInstance().setNowUser(user);

        // ChangeStatusCommand reads the user from AccountUtil, so setNowUser must come first.
        byte[] body = new ChangeStatusCommand(2).getPacket().message.data;
        Login.agt_changestat got = Login.agt_changestat.parseFrom(body);

        assertArrayEquals("1001".getBytes(), got.user.id);
        assertEquals(3, got.user.authtype);
        assertEquals(77, got.eid);
        assertEquals(1, got.device);
        assertEquals(2, got.status);
        assertArrayEquals("tok".getBytes(), got.getToken());
        // Byte-for-byte equality after re-encoding shows that the parse kept every field of the
        // body.
        assertArrayEquals(body, e.toByteArray(got));
        AccountUtil.getInstance().resetNowUser();
    }
}
