/*
 * Stand-in for protobuf-javanano's CodedOutputByteBufferNano under its ProGuard name: hands on to the
 * real javanano 3.1.0 class. Statics are its compute*Size methods.
 */
package com.google.a.a;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public class b {
    /** OutOfSpaceException, or any other write failure. */
    public static class a extends IOException {
        /**
         * Javanano's CodedOutputByteBufferNano throws its OutOfSpaceException straight out, with
         * no cause, once its array is full. In this stub, every IOException of a write comes
         * wrapped in this class instead, with the original as the cause.
         */
        public a(Throwable cause) {
            super(cause);
        }
    }

    final CodedOutputByteBufferNano out;

    public b(CodedOutputByteBufferNano out) {
        this.out = out;
    }

    public void a(int f, int v) throws a { try { out.writeInt32(f, v); } catch (IOException x) { throw new a(x); } }

    public void b(int f, int v) throws a { try { out.writeFixed32(f, v); } catch (IOException x) { throw new a(x); } }

    public void c(int f, int v) throws a { try { out.writeSFixed32(f, v); } catch (IOException x) { throw new a(x); } }

    public void a(int f, long v) throws a { try { out.writeFixed64(f, v); } catch (IOException x) { throw new a(x); } }

    public void b(int f, long v) throws a { try { out.writeSFixed64(f, v); } catch (IOException x) { throw new a(x); } }

    public void a(int f, boolean v) throws a { try { out.writeBool(f, v); } catch (IOException x) { throw new a(x); } }

    public void a(int f, String v) throws a { try { out.writeString(f, v); } catch (IOException x) { throw new a(x); } }

    public void a(int f, byte[] v) throws a { try { out.writeBytes(f, v); } catch (IOException x) { throw new a(x); } }

    public void a(int f, MessageNano v) throws a { try { out.writeMessage(f, v); } catch (IOException x) { throw new a(x); } }

    public static int d(int f, int v) { return CodedOutputByteBufferNano.computeInt32Size(f, v); }

    public static int e(int f, int v) { return CodedOutputByteBufferNano.computeFixed32Size(f, v); }

    public static int f(int f, int v) { return CodedOutputByteBufferNano.computeSFixed32Size(f, v); }

    public static int c(int f, long v) { return CodedOutputByteBufferNano.computeFixed64Size(f, v); }

    public static int d(int f, long v) { return CodedOutputByteBufferNano.computeSFixed64Size(f, v); }

    public static int b(int f, boolean v) { return CodedOutputByteBufferNano.computeBoolSize(f, v); }

    public static int b(int f, String v) { return CodedOutputByteBufferNano.computeStringSize(f, v); }

    public static int b(int f, byte[] v) { return CodedOutputByteBufferNano.computeBytesSize(f, v); }

    public static int b(int f, MessageNano v) { return CodedOutputByteBufferNano.computeMessageSize(f, v); }

    public static int b(byte[] v) { return CodedOutputByteBufferNano.computeBytesSizeNoTag(v); }
}
