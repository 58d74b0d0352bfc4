/*
 * Stand-in for protobuf-javanano's WireFormatNano under its ProGuard name: hands on to the real one.
 */
package com.google.a.a;

import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class g {
    public static final byte[] h = WireFormatNano.EMPTY_BYTES;
    public static final byte[][] g = WireFormatNano.EMPTY_BYTES_ARRAY;

    /**
     * Read errors are rethrown wrapped in a.Failure, where the real method throws IOException.
     */
    public static boolean a(a input, int tag) {
        try {
            return WireFormatNano.parseUnknownField(input.in, tag);
        } catch (IOException x) {
            throw new a.Failure(x);
        }
    }

    public static int b(a input, int tag) {
        try {
            return WireFormatNano.getRepeatedFieldArrayLength(input.in, tag);
        } catch (IOException x) {
            throw new a.Failure(x);
        }
    }
}
