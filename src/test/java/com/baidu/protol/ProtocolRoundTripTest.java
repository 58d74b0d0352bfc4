package com.baidu.protol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.login_protocol.nano.Login;
import com.google.a.a.e;

import org.junit.Test;

public class ProtocolRoundTripTest {

    /** A status change body as ChangeStatusCommand fills it, with the CgTypes.User it carries. */
    @Test
    public void changeStatusBodyParsesBackFieldForField() {
        Login.agt_changestat sent = new Login.agt_changestat();
        CgTypes.User user = new CgTypes.User();
        user.id = "1001".getBytes();
        user.authtype = 3;
        sent.user = user;
        sent.eid = 77;
        sent.device = 1;
        sent.status = 2;
        sent.setToken("tok".getBytes());

        byte[] body = e.toByteArray(sent);
        Login.agt_changestat got = Login.agt_changestat.parseFrom(body);

        assertArrayEquals("1001".getBytes(), got.user.id);
        assertEquals(3, got.user.authtype);
        assertEquals(77, got.eid);
        assertEquals(1, got.device);
        assertEquals(2, got.status);
        assertArrayEquals("tok".getBytes(), got.getToken());
        assertArrayEquals(body, e.toByteArray(got));
    }
}
