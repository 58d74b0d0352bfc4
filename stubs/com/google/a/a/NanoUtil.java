/*
 * Stand-in for protobuf-javanano's WireFormatNano under the name CgTypes uses.
 */
package com.google.a.a;

import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class NanoUtil {
    public static final byte[] EMPTY_BYTES = WireFormatNano.EMPTY_BYTES;
    public static final byte[][] EMPTY_BYTES_2D = WireFormatNano.EMPTY_BYTES_ARRAY;
    public static final long[] EMPTY_LONGS = WireFormatNano.EMPTY_LONG_ARRAY;

    /**
     * Unlike WireFormatNano, which throws IOException, both methods throw read failures as
     * unchecked a.Failure.
     */
    public static boolean skipField(InputBuffer input, int tag) {
        try {
            return WireFormatNano.parseUnknownField(input.in, tag);
        } catch (IOException x) {
            throw new a.Failure(x);
        }
    }

    public static int repeatedFieldArrayLength(InputBuffer input, int tag) {
        try {
            return WireFormatNano.getRepeatedFieldArrayLength(input.in, tag);
        } catch (IOException x) {
            throw new a.Failure(x);
        }
    }
}
