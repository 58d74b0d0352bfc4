/*
 * Two int constants, 0 and 1, the values Webmsg$MsgBody accepts for type.
 */
package com.baidu.protol.webmsg;

public interface Webmsg$MsgBody$NtfType {
    public static final int CHAT = 1;
    public static final int SITE = 0;
}
