/*
 * An empty interface that declares no constants or methods.
 */
package com.baidu.protol.sess;

public interface SessBody {
}
