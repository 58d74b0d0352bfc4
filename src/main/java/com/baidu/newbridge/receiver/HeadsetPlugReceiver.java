/*
 * Turns headset plug broadcasts into callbacks on a listener supplied at construction. Only
 * intents carrying a state extra with value 0 or 1 reach the listener. Other values, intents
 * without the extra, or a null listener cause nothing.
 */
package com.baidu.newbridge.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HeadsetPlugReceiver extends BroadcastReceiver {

    private HeadsetStateListener listener;

    public HeadsetPlugReceiver(HeadsetStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("state")) {
            if (listener == null) {
                return;
            }
            // A state of 0 means unplugged and 1 means plugged, and each is passed straight
            // through.
            int state = intent.getIntExtra("state", 0);
            if (state == 0) {
                listener.onHeadsetState(0);
            } else if (state == 1) {
                listener.onHeadsetState(1);
            }
        }
    }

    public interface HeadsetStateListener {
        void onHeadsetState(int state);
    }

}
