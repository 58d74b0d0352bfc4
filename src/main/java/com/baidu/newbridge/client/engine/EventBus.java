package com.baidu.newbridge.client.engine;

/**
 * The app's event bus: greenrobot EventBus 2.4.0, whose subscribers take events in
 * onEventMainThread(Event).
 */
public class EventBus {

    public static de.greenrobot.event.EventBus getDefault() {
        return de.greenrobot.event.EventBus.getDefault();
    }
}
