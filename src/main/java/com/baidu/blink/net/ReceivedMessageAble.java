package com.baidu.blink.net;

import com.baidu.blink.msg.response.BLinkBaseResponse;

/**
 * A logic that MessageAnalyze hands every parsed response to.
 */
public interface ReceivedMessageAble {
    void onReceivedMessage(BLinkBaseResponse response);
}
