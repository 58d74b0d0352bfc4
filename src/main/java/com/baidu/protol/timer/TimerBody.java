/*
 * Empty interface declaring no members, constants or methods at all.
 */
package com.baidu.protol.timer;

public interface TimerBody {}
