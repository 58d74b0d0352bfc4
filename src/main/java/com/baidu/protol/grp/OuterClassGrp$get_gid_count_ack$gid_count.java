/*
 * Holds one group id with its message count, the entry type repeated in get_gid_count_ack, and
 * reads and writes it in protobuf wire form. Neither field has a presence bit: both are counted
 * and written on every serialization, so the clear() defaults are emitted too, and parsing simply
 * overwrites them.
 */
package com.baidu.protol.grp;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class OuterClassGrp$get_gid_count_ack$gid_count extends f {
    private static volatile OuterClassGrp$get_gid_count_ack$gid_count[] _emptyArray;
    public byte[] grpId;
    public long msgCount;

    public OuterClassGrp$get_gid_count_ack$gid_count() {
        clear();
    }

    public static OuterClassGrp$get_gid_count_ack$gid_count[] emptyArray() {
        if (OuterClassGrp$get_gid_count_ack$gid_count._emptyArray == null) {
            synchronized (d.a) {
                if (OuterClassGrp$get_gid_count_ack$gid_count._emptyArray == null) {
                    OuterClassGrp$get_gid_count_ack$gid_count._emptyArray = new OuterClassGrp$get_gid_count_ack$gid_count[0];
                }
            }
        }
        return OuterClassGrp$get_gid_count_ack$gid_count._emptyArray;
    }

    public static OuterClassGrp$get_gid_count_ack$gid_count parseFrom(a input) {
        return new OuterClassGrp$get_gid_count_ack$gid_count().mergeFrom(input);
    }

    public static OuterClassGrp$get_gid_count_ack$gid_count parseFrom(byte[] data) {
        return f.mergeFrom(new OuterClassGrp$get_gid_count_ack$gid_count(), data);
    }

    public OuterClassGrp$get_gid_count_ack$gid_count clear() {
        this.grpId = h.h;
        this.msgCount = 0L;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Always the superclass share plus field 1 and field 2, matching the unconditional writes
        // in writeTo.
        return super.computeSerializedSize() + b.b(1, this.grpId) + b.c(2, this.msgCount);
    }

    @Override
    public OuterClassGrp$get_gid_count_ack$gid_count mergeFrom(a input) {
        do {
            int tag = input.a();
            switch(tag) {
                case 0: {
                    return this;
                }
                case 10: {
                    this.grpId = input.h();
                    continue;
                }
                // Tag 17 is field 2 with the 64-bit fixed wire type, so msgCount takes eight bytes
                // on the wire whatever its value.
                case 17: {
                    this.msgCount = input.d();
                    continue;
                }
            }

            // Unhandled tags continue only while h.a returns true; otherwise parsing ends with the
            // fields read so far.
            if(h.a(input, tag)) {
                continue;
            }

            return this;
        }
        while(true);
    }

    @Override
    public void writeTo(b output) throws c {
        output.a(1, this.grpId);
        output.a(2, this.msgCount);
        super.writeTo(output);
    }
}
