/*
 * Empty interface in the webmsg package declaring no members at all.
 */
package com.baidu.protol.webmsg;

public interface Webmsg {}
