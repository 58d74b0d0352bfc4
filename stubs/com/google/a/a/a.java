/*
 * Stand-in for protobuf-javanano's CodedInputByteBufferNano under its ProGuard name: hands on to the
 * real javanano 3.1.0 class. Read failures come out unchecked, as a.Failure, since the nano bodies
 * declare no checked exceptions.
 */
package com.google.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public class a {
    /** An IOException of the wrapped buffer, carried unchecked. */
    public static class Failure extends RuntimeException {
        public final IOException io;

        public Failure(IOException io) {
            super(io);
            this.io = io;
        }
    }

    final CodedInputByteBufferNano in;

    public a(CodedInputByteBufferNano in) {
        this.in = in;
    }

    public int a() { try { return in.readTag(); } catch (IOException x) { throw new Failure(x); } }

    public void a(MessageNano m) { try { in.readMessage(m); } catch (IOException x) { throw new Failure(x); } }

    public int c() { try { return in.readInt32(); } catch (IOException x) { throw new Failure(x); } }

    public long d() { try { return in.readFixed64(); } catch (IOException x) { throw new Failure(x); } }

    public int e() { try { return in.readFixed32(); } catch (IOException x) { throw new Failure(x); } }

    public boolean f() { try { return in.readBool(); } catch (IOException x) { throw new Failure(x); } }

    public String g() { try { return in.readString(); } catch (IOException x) { throw new Failure(x); } }

    public byte[] h() { try { return in.readBytes(); } catch (IOException x) { throw new Failure(x); } }

    public int i() { try { return in.readSFixed32(); } catch (IOException x) { throw new Failure(x); } }

    public long j() { try { return in.readSFixed64(); } catch (IOException x) { throw new Failure(x); } }
}
