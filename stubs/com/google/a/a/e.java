/*
 * Stand-in for protobuf-javanano's MessageNano under its ProGuard name: a MessageNano whose subclasses
 * write to and read from the b and a wrappers.
 */
package com.google.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public abstract class e extends MessageNano {

    public void writeTo(b output) throws b.a {
    }

    public abstract e mergeFrom(a input) throws IOException;

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        writeTo(new b(output));
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        try {
            return mergeFrom(new a(input));
        } catch (a.Failure f) {
            throw f.io;
        }
    }

    /**
     * Bad data gives IllegalArgumentException here, where the real MessageNano.mergeFrom throws
     * the checked InvalidProtocolBufferNanoException.
     */
    public static <T extends e> T mergeFrom(T msg, byte[] data) {
        try {
            return MessageNano.mergeFrom(msg, data);
        } catch (IOException x) {
            throw new IllegalArgumentException(x);
        } catch (a.Failure f) {
            throw new IllegalArgumentException(f.io);
        }
    }
}
