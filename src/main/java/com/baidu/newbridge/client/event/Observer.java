/*
 * Callback given the Observable that changed and an accompanying data object.
 */
package com.baidu.newbridge.client.event;

public interface Observer {
    void update(Observable observable, Object data);
}
