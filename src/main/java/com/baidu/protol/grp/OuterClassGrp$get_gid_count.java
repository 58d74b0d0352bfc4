/*
 * Holds a request carrying a list of group ids (field 1) and an optional tab value (field 2), and
 * reads and writes it in protobuf wire form. grpIds is a public array with no presence bit, while
 * tab_ is tracked by bit 1 of bitField0_. mergeFrom appends ids to any already present, and
 * computeSerializedSize and writeTo both skip null ids, so their results agree.
 */
package com.baidu.protol.grp;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class OuterClassGrp$get_gid_count extends f {
    private static volatile OuterClassGrp$get_gid_count[] _emptyArray;
    private int bitField0_;
    /**
     * Repeated bytes field 1; set to h.g by clear() and may be replaced directly by callers.
     */
    public byte[][] grpIds;
    private byte[] tab_;

    public OuterClassGrp$get_gid_count() {
        clear();
    }

    public static OuterClassGrp$get_gid_count[] emptyArray() {
        if (OuterClassGrp$get_gid_count._emptyArray == null) {
            synchronized (d.a) {
                if (OuterClassGrp$get_gid_count._emptyArray == null) {
                    OuterClassGrp$get_gid_count._emptyArray = new OuterClassGrp$get_gid_count[0];
                }
            }
        }
        return OuterClassGrp$get_gid_count._emptyArray;
    }

    public static OuterClassGrp$get_gid_count parseFrom(a input) {
        return new OuterClassGrp$get_gid_count().mergeFrom(input);
    }

    public static OuterClassGrp$get_gid_count parseFrom(byte[] data) {
        return f.mergeFrom(new OuterClassGrp$get_gid_count(), data);
    }

    public OuterClassGrp$get_gid_count clear() {
        this.bitField0_ = 0;
        this.grpIds = h.g;
        this.tab_ = h.h;
        this.cachedSize = -1;
        return this;
    }

    public OuterClassGrp$get_gid_count clearTab() {
        this.tab_ = h.h;
        this.bitField0_ &= -2;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // For example, three ids with the middle one null give count 2, so the size grows by the
        // encoded size of the two ids plus 2.
        if(this.grpIds != null && this.grpIds.length > 0) {
            int dataSize = 0;
            int count = 0;
            for(int i = 0; i < this.grpIds.length; ++i) {
                byte[] grpId = this.grpIds[i];
                if(grpId != null) {
                    ++count;
                    dataSize += b.b(grpId);
                }
            }

            // one tag byte per non-null element
            size = size + dataSize + count * 1;
        }

        // tab_ is field 2 and counts only when bit 1 is set.
        return (this.bitField0_ & 1) == 0 ? size : size + b.b(2, this.tab_);
    }

    public byte[] getTab() {
        return this.tab_;
    }

    public boolean hasTab() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public OuterClassGrp$get_gid_count mergeFrom(a input) {
        do {
            int tag = input.a();
            switch(tag) {
                case 0: {
                    return this;
                }
                case 10: {
                    // Grows grpIds by repeatedCount beyond its current length and keeps earlier
                    // ids. Every new id but the last is followed by input.a() to consume the next
                    // field-1 tag, which leaves the final following tag for the loop top.
                    int repeatedCount = h.b(input, 10);
                    int index = this.grpIds == null ? 0 : this.grpIds.length;
                    byte[][] ids = new byte[repeatedCount + index][];
                    if(index != 0) {
                        System.arraycopy(this.grpIds, 0, ids, 0, index);
                    }

                    while(index < ids.length - 1) {
                        ids[index] = input.h();
                        input.a();
                        ++index;
                    }

                    ids[index] = input.h();
                    this.grpIds = ids;
                    continue;
                }
                // Tag 18 is field 2, length-delimited; a later occurrence overwrites the earlier
                // one.
                case 18: {
                    this.tab_ = input.h();
                    this.bitField0_ |= 1;
                    continue;
                }
            }

            if(h.a(input, tag)) {
                continue;
            }

            return this;
        }
        while(true);
    }

    public OuterClassGrp$get_gid_count setTab(byte[] data) {
        // Rejecting null keeps hasTab() true paired with a non-null tab_.
        if(data == null) {
            throw new NullPointerException();
        }

        this.tab_ = data;
        this.bitField0_ |= 1;
        return this;
    }

    @Override
    public void writeTo(b output) throws c {
        if(this.grpIds != null && this.grpIds.length > 0) {
            for(int i = 0; i < this.grpIds.length; ++i) {
                byte[] grpId = this.grpIds[i];
                if(grpId != null) {
                    output.a(1, grpId);
                }
            }
        }

        if((this.bitField0_ & 1) != 0) {
            output.a(2, this.tab_);
        }

        super.writeTo(output);
    }
}
