/*
 * Holds the reply to a group-id count request: a list of gid_count entries, a status, and optional
 * reason and tab values, converted to and from protobuf wire form. reason_ and tab_ use bits 1 and
 * 2 of bitField0_, which their setters or parsing set and their clear methods remove. gidCounts
 * and status are public and carry no flag. computeSerializedSize and writeTo follow the same field
 * order and tests, and mergeFrom appends entries to any existing gidCounts.
 */
package com.baidu.protol.grp;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class OuterClassGrp$get_gid_count_ack extends f {
    private static volatile OuterClassGrp$get_gid_count_ack[] _emptyArray;
    /**
     * Bit 1 marks reason_ and bit 2 marks tab_; this differs from GrpBody, where bit 2 marks
     * reason_.
     */
    private int bitField0_;
    public OuterClassGrp$get_gid_count_ack$gid_count[] gidCounts;
    private byte[] reason_;
    /**
     * Field 2, always counted and written even when 0; parsing stores any value without a range
     * check.
     */
    public int status;
    private byte[] tab_;

    public OuterClassGrp$get_gid_count_ack() {
        clear();
    }

    public static OuterClassGrp$get_gid_count_ack[] emptyArray() {
        if (OuterClassGrp$get_gid_count_ack._emptyArray == null) {
            synchronized (d.a) {
                if (OuterClassGrp$get_gid_count_ack._emptyArray == null) {
                    OuterClassGrp$get_gid_count_ack._emptyArray = new OuterClassGrp$get_gid_count_ack[0];
                }
            }
        }
        return OuterClassGrp$get_gid_count_ack._emptyArray;
    }

    public static OuterClassGrp$get_gid_count_ack parseFrom(a input) {
        return new OuterClassGrp$get_gid_count_ack().mergeFrom(input);
    }

    public static OuterClassGrp$get_gid_count_ack parseFrom(byte[] data) {
        return f.mergeFrom(new OuterClassGrp$get_gid_count_ack(), data);
    }

    public OuterClassGrp$get_gid_count_ack clear() {
        this.bitField0_ = 0;
        this.gidCounts = OuterClassGrp$get_gid_count_ack$gid_count.emptyArray();
        this.status = 0;
        this.reason_ = h.h;
        this.tab_ = h.h;
        this.cachedSize = -1;
        return this;
    }

    public OuterClassGrp$get_gid_count_ack clearReason() {
        this.reason_ = h.h;
        // -2 is ~1 and -3 (in clearTab) is ~2, so each clear method removes only its own presence
        // bit.
        this.bitField0_ &= -2;
        return this;
    }

    public OuterClassGrp$get_gid_count_ack clearTab() {
        this.tab_ = h.h;
        this.bitField0_ &= -3;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        OuterClassGrp$get_gid_count_ack$gid_count gidCount;
        int size = super.computeSerializedSize();
        // Null entries in gidCounts add nothing, matching writeTo, which skips them too.
        if(this.gidCounts != null && this.gidCounts.length > 0) {
            for(int i = 0; i < this.gidCounts.length; ++i) {
                gidCount = this.gidCounts[i];
                if(gidCount != null) {
                    size += b.b(1, gidCount);
                }
            }
        }

        // status is always counted, because writeTo always emits field 2.
        size += b.e(2, this.status);
        if((this.bitField0_ & 1) != 0) {
            size += b.b(3, this.reason_);
        }

        return (this.bitField0_ & 2) == 0 ? size : size + b.b(4, this.tab_);
    }

    public byte[] getReason() {
        return this.reason_;
    }

    public byte[] getTab() {
        return this.tab_;
    }

    public boolean hasReason() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasTab() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public OuterClassGrp$get_gid_count_ack mergeFrom(a input) {
        do {
            int tag = input.a();
            switch(tag) {
                case 0: {
                    return this;
                }
                case 10: {
                    // The new array length is the existing entries plus repeatedCount; for
                    // example, 1 existing and repeatedCount 2 give length 3, with index 0 copied
                    // and indices 1–2 parsed. Every entry but the last is followed by input.a() to
                    // consume the next field-1 tag.
                    int repeatedCount = h.b(input, 10);
                    int index = this.gidCounts == null ? 0 : this.gidCounts.length;
                    OuterClassGrp$get_gid_count_ack$gid_count[] counts = new OuterClassGrp$get_gid_count_ack$gid_count[repeatedCount + index];
                    if(index != 0) {
                        System.arraycopy(this.gidCounts, 0, counts, 0, index);
                    }

                    while(index < counts.length - 1) {
                        counts[index] = new OuterClassGrp$get_gid_count_ack$gid_count();
                        input.a(counts[index]);
                        input.a();
                        ++index;
                    }

                    counts[index] = new OuterClassGrp$get_gid_count_ack$gid_count();
                    input.a(counts[index]);
                    this.gidCounts = counts;
                    continue;
                }
                // Tag 21 is field 2 with the 32-bit fixed wire type.
                case 21: {
                    this.status = input.e();
                    continue;
                }
                case 26: {
                    this.reason_ = input.h();
                    this.bitField0_ |= 1;
                    continue;
                }
                case 34: {
                    this.tab_ = input.h();
                    this.bitField0_ |= 2;
                    continue;
                }
            }

            // Any other tag continues only if h.a returns true; otherwise the message is returned
            // as read so far.
            if(h.a(input, tag)) {
                continue;
            }

            return this;
        }
        while(true);
    }

    public OuterClassGrp$get_gid_count_ack setReason(byte[] data) {
        // Rejecting null keeps hasReason() true paired with a non-null reason_; the array is
        // stored without copying.
        if(data == null) {
            throw new NullPointerException();
        }

        this.reason_ = data;
        this.bitField0_ |= 1;
        return this;
    }

    public OuterClassGrp$get_gid_count_ack setTab(byte[] data) {
        if(data == null) {
            throw new NullPointerException();
        }

        this.tab_ = data;
        this.bitField0_ |= 2;
        return this;
    }

    /**
     * Writes entries, then status, then reason_ and tab_ when flagged, and ends with
     * super.writeTo.
     */
    @Override
    public void writeTo(b output) throws c {
        OuterClassGrp$get_gid_count_ack$gid_count gidCount;
        if(this.gidCounts != null && this.gidCounts.length > 0) {
            for(int i = 0; i < this.gidCounts.length; ++i) {
                gidCount = this.gidCounts[i];
                if(gidCount != null) {
                    output.a(1, gidCount);
                }
            }
        }

        output.b(2, this.status);
        if((this.bitField0_ & 1) != 0) {
            output.a(3, this.reason_);
        }

        if((this.bitField0_ & 2) != 0) {
            output.a(4, this.tab_);
        }

        super.writeTo(output);
    }
}
