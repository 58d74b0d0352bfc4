/*
 * Stand-in for protobuf-javanano's CodedOutputByteBufferNano under the names CgTypes uses. The names
 * are descriptive, not javanano's: writeInt32 is a fixed32, writeUInt32 a sfixed32, writeInt64 a
 * sfixed64 and writeEnum an int32, and the compute*Size statics follow the same map.
 */
package com.google.a.a;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public class OutputBuffer {
    /** OutOfSpaceException, or any other write failure. */
    public static class WriteException extends IOException {
        /**
         * Javanano's CodedOutputByteBufferNano throws its own OutOfSpaceException, with no cause,
         * when the array runs out. In this stub, each IOException of a write arrives wrapped in
         * this class instead, with the original as its cause, so a catch of javanano's type sees
         * nothing.
         */
        public WriteException(Throwable cause) {
            super(cause);
        }
    }

    final CodedOutputByteBufferNano out;

    public OutputBuffer(CodedOutputByteBufferNano out) {
        this.out = out;
    }

    public void writeBytes(int f, byte[] v) throws WriteException { try { out.writeBytes(f, v); } catch (IOException x) { throw new WriteException(x); } }

    public void writeEnum(int f, int v) throws WriteException { try { out.writeInt32(f, v); } catch (IOException x) { throw new WriteException(x); } }

    public void writeInt32(int f, int v) throws WriteException { try { out.writeFixed32(f, v); } catch (IOException x) { throw new WriteException(x); } }

    public void writeUInt32(int f, int v) throws WriteException { try { out.writeSFixed32(f, v); } catch (IOException x) { throw new WriteException(x); } }

    public void writeFixed64(int f, long v) throws WriteException { try { out.writeFixed64(f, v); } catch (IOException x) { throw new WriteException(x); } }

    public void writeInt64(int f, long v) throws WriteException { try { out.writeSFixed64(f, v); } catch (IOException x) { throw new WriteException(x); } }

    public void writeMessage(int f, MessageNano v) throws WriteException { try { out.writeMessage(f, v); } catch (IOException x) { throw new WriteException(x); } }

    public static int computeBytesSize(int f, byte[] v) { return CodedOutputByteBufferNano.computeBytesSize(f, v); }

    public static int computeBytesSizeNoTag(byte[] v) { return CodedOutputByteBufferNano.computeBytesSizeNoTag(v); }

    public static int computeEnumSize(int f, int v) { return CodedOutputByteBufferNano.computeInt32Size(f, v); }

    public static int computeInt32Size(int f, int v) { return CodedOutputByteBufferNano.computeFixed32Size(f, v); }

    public static int computeUInt32Size(int f, int v) { return CodedOutputByteBufferNano.computeSFixed32Size(f, v); }

    public static int computeFixed64Size(int f, long v) { return CodedOutputByteBufferNano.computeFixed64Size(f, v); }

    public static int computeInt64Size(int f, long v) { return CodedOutputByteBufferNano.computeSFixed64Size(f, v); }

    public static int computeMessageSize(int f, MessageNano v) { return CodedOutputByteBufferNano.computeMessageSize(f, v); }
}
