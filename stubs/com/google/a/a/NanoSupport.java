/*
 * Stand-in for protobuf-javanano's InternalNano under the name CgTypes uses.
 */
package com.google.a.a;

import com.google.protobuf.nano.InternalNano;

public final class NanoSupport {
    public static final Object LOCK = InternalNano.LAZY_INIT_LOCK;

    public static byte[] bytesOf(String s) {
        return InternalNano.bytesDefaultValue(s);
    }
}
