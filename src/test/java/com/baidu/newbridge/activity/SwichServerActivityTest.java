/*
 * Drives the server switch screen under Robolectric against the local servers. After login, the
 * local web portal address is entered as the QA server. Ticking both QA and development is refused
 * with a log message, and switching with QA alone must take the account offline and kill the
 * process. A newly built screen must then restore the QA tick, the cleared development box and the
 * typed address, which proves the choice was stored and not just held by the first screen.
 */
package com.baidu.newbridge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import localserver.ServerState;

/** Job 26: the server picked on the switch screen is saved; switching logs out and ends the app. */
@RunWith(RobolectricTestRunner.class)
public class SwichServerActivityTest {

    @Test
    public void theChoiceIsSavedAndShownAtTheNextStart() throws Exception {
        AppHost host = new AppHost();
        host.login();
        // Kept so its online flag can be polled after the switch, since the logout is only visible
        // on the server side.
        ServerState.Account me = AppHost.servers().state.accounts.get(AppHost.ACCOUNT);
        // Built from the local web server's port, so the restored field is later compared against
        // this exact string, trailing slash included.
        String portal = "https://127.0.0.1:" + AppHost.servers().web.getPort() + "/";

        SwichServerActivity screen = Robolectric.buildActivity(SwichServerActivity.class).setup().get();
        TextView log = screen.findViewById(R.id.text_switch_sever_log);
        ((EditText) screen.findViewById(R.id.text_qa)).setText(portal);
        // The address is confirmed with its own button before any switch is attempted.
        screen.findViewById(R.id.ok_qa).performClick();
        // QA and development both ticked: refused
        ((CheckBox) screen.findViewById(R.id.chk_qa)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.chk_rd)).setChecked(true);
        screen.findViewById(R.id.button3).performClick();
        assertTrue(log.getText().toString().contains("至多选择一个选项切换"));
        ((CheckBox) screen.findViewById(R.id.chk_rd)).setChecked(false);
        screen.findViewById(R.id.button3).performClick();
        // The logout is not immediate, so the server account is polled for up to 5000 ms before
        // the process kill is checked.
        host.waitFor("logged out", () -> !me.online, 5000);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // A second, freshly built activity can only show what was stored, not state left in the
        // first screen's views.
        SwichServerActivity again = Robolectric.buildActivity(SwichServerActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.chk_qa)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.chk_rd)).isChecked());
        assertEquals(portal, ((EditText) again.findViewById(R.id.text_qa)).getText().toString());
        assertTrue(((TextView) again.findViewById(R.id.text_switch_sever_log)).getText().toString().contains("QA环境"));
    }
}
