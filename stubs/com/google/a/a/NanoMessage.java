/*
 * Stand-in for protobuf-javanano's MessageNano under the name CgTypes uses: a MessageNano whose
 * subclasses write to and read from OutputBuffer and InputBuffer.
 */
package com.google.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public abstract class NanoMessage extends MessageNano {

    public void writeTo(OutputBuffer output) throws OutputBuffer.WriteException {
    }

    public abstract NanoMessage mergeFrom(InputBuffer input);

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        writeTo(new OutputBuffer(output));
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        try {
            return mergeFrom(new InputBuffer(input));
        } catch (a.Failure f) {
            throw f.io;
        }
    }

    /**
     * Unlike javanano's MessageNano.mergeFrom, which throws the checked
     * InvalidProtocolBufferNanoException, read failures here come out as unchecked
     * IllegalArgumentException.
     */
    public static <T extends NanoMessage> T mergeFrom(T msg, byte[] data) {
        try {
            return MessageNano.mergeFrom(msg, data);
        } catch (IOException x) {
            throw new IllegalArgumentException(x);
        } catch (a.Failure f) {
            throw new IllegalArgumentException(f.io);
        }
    }
}
