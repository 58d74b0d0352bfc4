package com.baidu.newbridge.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.baidu.newbridge.view.imageloader.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import localserver.ServerState;

/**
 * Job 22: a received voice message plays and shows its text; the agent holds the record button,
 * speaks and lets go: the speech service's stand-in keeps the audio under the voice's bcs name and
 * the visitor receives the voice; a slide-up before letting go sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceFragmentTest {

    static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, y, 0));
    }

    /**
     * The microphone hears a rising tone (each sample 7 above the one before), as fast as it is
     * spoken; once the finger has lifted it hands out what it still holds a sample a read, so the
     * recording's end falls between reads. Returns the value it hands out next.
     */
    static short[] microphone(AtomicBoolean lifted) {
        short[] next = {0};
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(lifted.get() ? 0 : size * 1000L / record.getSampleRate());
                } catch (InterruptedException e) {
                    return 0;
                }
                int n = lifted.get() ? 1 : size;
                for (int i = 0; i < n; i++) {
                    data[offset + i] = next[0];
                    next[0] += 7;
                }
                return n;
            }
        });
        return next;
    }

    static List<ServerState.Voice> voices(ServerState.Visitor visitor) {
        synchronized (AppHost.servers().state) {
            return new ArrayList<>(visitor.voices);
        }
    }

    /** The file the web server serves under the name, as a visitor's page downloads it. */
    static byte[] download(String name) throws Exception {
        URL url = new URL("https://127.0.0.1:" + AppHost.servers().web.getPort() + "/download/" + name + "/4/v22/4");
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        }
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
                && FileTransferTest.row(chat, R.id.chat_item_voice_left_receive_loading).getVisibility() == View.GONE
                && FileTransferTest.row(chat, R.id.chat_item_voice_left_receive_failure).getVisibility() == View.GONE
                && ImageLoader.getInstance().getDiskCache().get("voice-1").exists(), 10000);
        FileTransferTest.row(chat, R.id.chat_item_left_voice_bg).performClick();
        assertTrue(VoicePlayManager.getInstance().isPlaying());
        FileTransferTest.row(chat, R.id.chat_item_left_voice_bg).performLongClick();
        shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.tansferred_tv).performClick();
        TextView text = ((VoiceTransferredActicity) host.next(chat)).findViewById(R.id.content_tv);
        host.waitFor("the voice's text", () -> "你好".contentEquals(text.getText()), 10000);

        // the agent holds the record button for 2 s (and on the app's clock well past the start
        // tone's second) and lets go; the speech service's stand-in recognises what it is told to
        AppHost.servers().web.web.setSpeechText("请稍等");
        AtomicBoolean lifted = new AtomicBoolean();
        short[] next = microphone(lifted);
        chat.findViewById(R.id.btn_input_switcher).performClick();
        TextView record = chat.findViewById(R.id.btn_input_audio);
        assertTrue(record.isShown());
        View hint = chat.findViewById(R.id.chat_layout_voice_hint);
        touch(record, MotionEvent.ACTION_DOWN, 20);
        host.waitFor("the recording hint", () -> hint.getVisibility() == View.VISIBLE, 5000);
        long until = System.currentTimeMillis() + 2000;
        for (int i = 0; i < 30 || System.currentTimeMillis() < until; i++) {
            host.step();
        }
        touch(record, MotionEvent.ACTION_UP, 20);
        lifted.set(true);
        host.waitFor("the voice at the visitor", () -> voices(mobile).size() == 1, 10000);
        lifted.set(false);
        ServerState.Voice voice = voices(mobile).get(0);
        assertEquals(7, voice.type);
        assertEquals("请稍等", voice.text);

        // the audio under the voice's bcs name is the microphone's tone, unbroken, and ends with
        // the app's own copy (a WAV) of what it recorded, whose length gives the duration
        byte[] audio = download(voice.bcsName);
        ShortBuffer samples = ByteBuffer.wrap(audio).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        for (int i = 1; i < samples.limit(); i++) {
            assertEquals((short) (samples.get(i - 1) + 7), samples.get(i));
        }
        // up to what the microphone heard last
        assertEquals((short) (next[0] - 7), samples.get(samples.limit() - 1));
        byte[] wav = Files.readAllBytes(ImageLoader.getInstance().getDiskCache().get(voice.bcsName).toPath());
        byte[] pcm = Arrays.copyOfRange(wav, 44, wav.length);
        int rate = ByteBuffer.wrap(wav, 24, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        assertTrue(pcm.length >= rate);
        assertArrayEquals(pcm, Arrays.copyOfRange(audio, audio.length - pcm.length, audio.length));
        assertEquals((int) Math.ceil(pcm.length / (rate * 2.0)), voice.duration);
        host.waitFor("the sent voice row", () -> FileTransferTest.row(chat, R.id.chat_item_right_voice_bg) != null, 5000);
        assertEquals(voice.duration + "\"",
                ((TextView) FileTransferTest.row(chat, R.id.chat_item_voice_right_time)).getText().toString());

        // again, but the finger slides up until the hint says letting go cancels: nothing is sent
        host.waitFor("the input back", () -> hint.getVisibility() == View.GONE, 5000);
        touch(record, MotionEvent.ACTION_DOWN, 20);
        host.waitFor("the recording hint", () -> hint.getVisibility() == View.VISIBLE, 5000);
        host.waitFor("the drop hint", () -> {
            touch(record, MotionEvent.ACTION_MOVE, -180);
            return chat.getString(R.string.bridge_release_cancle)
                    .contentEquals(((TextView) chat.findViewById(R.id.tv_voice_tip)).getText());
        }, 5000);
        touch(record, MotionEvent.ACTION_UP, -180);
        host.waitFor("the input back", () -> hint.getVisibility() == View.GONE, 5000);
        for (int i = 0; i < 30; i++) {
            host.step();
        }
        assertEquals(1, voices(mobile).size());
        assertEquals(1, AppHost.servers().state.messagesTo("v22").stream().filter(m -> m.type == 2).count());
        assertEquals(chat.getString(R.string.bridge_pressed_speak), record.getText().toString());
    }
}
