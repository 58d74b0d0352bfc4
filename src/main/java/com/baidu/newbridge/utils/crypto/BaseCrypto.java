/*
 * Empty abstract base type with no members; DesCrypto extends it.
 */
package com.baidu.newbridge.utils.crypto;


public abstract class BaseCrypto {
}
