/*
 * Stand-in for protobuf-javanano's InternalNano under its ProGuard name: the lazy-init lock.
 */
package com.google.a.a;

import com.google.protobuf.nano.InternalNano;

public final class c {
    public static final Object a = InternalNano.LAZY_INIT_LOCK;
}
