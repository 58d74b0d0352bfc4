package com.baidu.newbridge.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.newbridge.AppHost;
import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.ChatActivity;
import com.baidu.newbridge.activity.FileTransferTest;
import com.baidu.newbridge.activity.MainTabActivity;
import com.baidu.newbridge.activity.VoiceTransferredActicity;
import com.baidu.newbridge.utils.VoicePlayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import localserver.ServerState;

/**
 * Job 22: a received voice message plays and shows its text; a recording, which only the speech
 * service (not served here) turns into a message, ends with the recognition error and sends nothing;
 * a visitor at a computer gets no voice.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceFragmentTest {

    static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
    }

    @Test
    public void voiceMessages() throws Exception {
        AppHost host = new AppHost();
        // a visitor on a mobile device, to whom the agent may speak
        ServerState.Visitor mobile = new ServerState.Visitor();
        mobile.id = "v22";
        mobile.clientType = 1;
        synchronized (AppHost.servers().state) {
            AppHost.servers().state.visitors.put(mobile.id, mobile);
        }
        MainTabActivity main = host.login();
        ChatActivity chat = host.openChat(main, "v22");

        AppHost.servers().web.web.putFile("voice-1", new byte[3200]);
        AppHost.servers().blink.visitorSay("v22", 2,
                "{\"type\":\"voice\",\"bcsName\":\"voice-1\",\"duration\":3,\"text\":\"你好\"}");
        host.waitFor("the voice downloaded", () -> FileTransferTest.row(chat, R.id.chat_item_left_voice_bg) != null
                && FileTransferTest.row(chat, R.id.chat_item_voice_left_receive_loading).getVisibility() == View.GONE, 10000);
        FileTransferTest.row(chat, R.id.chat_item_left_voice_bg).performClick();
        assertTrue(VoicePlayManager.getInstance().isPlaying());
        FileTransferTest.row(chat, R.id.chat_item_left_voice_bg).performLongClick();
        shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.tansferred_tv).performClick();
        TextView text = ((VoiceTransferredActicity) host.next(chat)).findViewById(R.id.content_tv);
        host.waitFor("the voice's text", () -> "你好".contentEquals(text.getText()), 10000);

        // the device's HTTP proxy is a closed local port: the speech service stays out of reach
        try (ServerSocket closed = new ServerSocket(0)) {
            shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .setProxyForNetwork(null, ProxyInfo.buildDirectProxy("127.0.0.1", closed.getLocalPort()));
        }
        chat.findViewById(R.id.btn_input_switcher).performClick();
        TextView record = chat.findViewById(R.id.btn_input_audio);
        assertTrue(record.isShown());
        touch(record, MotionEvent.ACTION_DOWN);
        View hint = chat.findViewById(R.id.chat_layout_voice_hint);
        host.waitFor("the recording hint", () -> hint.getVisibility() == View.VISIBLE, 5000);
        for (int i = 0; i < 10; i++) {
            host.step();
        }
        touch(record, MotionEvent.ACTION_UP);
        TextView tip = chat.findViewById(R.id.tv_voice_tip);
        host.waitFor("the recognition error", () -> chat.getString(R.string.bridge_voice_recong_error)
                .contentEquals(tip.getText()), 10000);
        host.waitFor("the input back", () -> hint.getVisibility() == View.GONE, 5000);
        assertEquals(chat.getString(R.string.bridge_pressed_speak), record.getText().toString());
        assertFalse(AppHost.servers().state.messagesTo("v22").stream().anyMatch(m -> m.type == 2));
    }
}
