/*
 * Stand-in for protobuf-javanano's CodedInputByteBufferNano under the names CgTypes uses. The names
 * are descriptive, not javanano's: each hands on to the javanano read of the field's wire type
 * (readUInt32 is a sfixed32, readInt64 a sfixed64, readEnum an int32). Failures come out unchecked.
 */
package com.google.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;

public class InputBuffer {
    final CodedInputByteBufferNano in;

    public InputBuffer(CodedInputByteBufferNano in) {
        this.in = in;
    }

    public int readTag() { try { return in.readTag(); } catch (IOException x) { throw new a.Failure(x); } }

    public byte[] readBytes() { try { return in.readBytes(); } catch (IOException x) { throw new a.Failure(x); } }

    public int readEnum() { try { return in.readInt32(); } catch (IOException x) { throw new a.Failure(x); } }

    public int readFixed32() { try { return in.readFixed32(); } catch (IOException x) { throw new a.Failure(x); } }

    public int readUInt32() { try { return in.readSFixed32(); } catch (IOException x) { throw new a.Failure(x); } }

    public long readFixed64() { try { return in.readFixed64(); } catch (IOException x) { throw new a.Failure(x); } }

    public long readInt64() { try { return in.readSFixed64(); } catch (IOException x) { throw new a.Failure(x); } }

    public void readMessage(NanoMessage m) { try { in.readMessage(m); } catch (IOException x) { throw new a.Failure(x); } }

    public int readRawLength() { try { return in.readRawVarint32(); } catch (IOException x) { throw new a.Failure(x); } }

    public int pushLimit(int length) { try { return in.pushLimit(length); } catch (IOException x) { throw new a.Failure(x); } }

    public void popLimit(int limit) {
        in.popLimit(limit);
    }
}
