/*
 * An empty interface: it declares no constants and no methods.
 */
package com.baidu.protol.login_protocol;

public interface Login {
}
