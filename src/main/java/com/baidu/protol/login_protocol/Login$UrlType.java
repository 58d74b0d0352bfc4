/*
 * Two int constants: SITE_TYPE is 0 and CHAT_TYPE is 1.
 */
package com.baidu.protol.login_protocol;

public interface Login$UrlType {
	public static final int CHAT_TYPE = 1;
	public static final int SITE_TYPE = 0;
}
