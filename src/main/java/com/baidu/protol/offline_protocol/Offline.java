/*
 * Declares the Offline interface, which has no members at all.
 */
package com.baidu.protol.offline_protocol;

public interface Offline {
}
