package com.baidu.newbridge;

import com.baidu.newbridge.application.NewBridgeApplication;

/** The app's Application as the host starts it (robolectric.properties): see AppHost.bindServices. */
public class HostApplication extends NewBridgeApplication {
    @Override
    public void onCreate() {
        AppHost.bindServices(this);
        super.onCreate();
    }
}
