/*
 * Holds a record of a byte-array id, an int and two optional longs, and converts it to and from
 * protocol-buffer wire form. writeTo and computeSerializedSize walk the same fields in the same
 * order, so the byte count they agree on must stay in step whenever a field is added. bitField0_
 * is the shared presence record: bit 1 for the start time and bit 2 for the end time. The setters
 * and mergeFrom set these bits, and both encoders test them before writing or counting either
 * time. grpId and size carry no bit and are always emitted.
 */
package com.baidu.protol.grp;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class OuterClassGrp$get_gid_msg$msg_condition extends f {
    /**
     * One zero-length array shared by every caller; volatile lets the unlocked first check see a
     * fully published array.
     */
    private static volatile OuterClassGrp$get_gid_msg$msg_condition[] _emptyArray;
    private int bitField0_;
    public byte[] grpId;
    public int size;
    private long starttime_;
    private long endtime_;

    /**
     * Double-checked: the unlocked test skips the lock once the array exists, and the second test
     * under the d.a lock stops two threads from each creating one.
     */
    public static OuterClassGrp$get_gid_msg$msg_condition[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new OuterClassGrp$get_gid_msg$msg_condition[0];
                }
            }
        }
        return _emptyArray;
    }

    public OuterClassGrp$get_gid_msg$msg_condition() {
        clear();
    }

    /**
     * Resets every field and both presence bits, so a reused instance encodes as if freshly built;
     * returns this for chaining.
     */
    public OuterClassGrp$get_gid_msg$msg_condition clear() {
        bitField0_ = 0;
        grpId = h.h;
        size = 0;
        starttime_ = 0;
        endtime_ = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(b output)
            throws c {
        // Fields 1 and 2 are written unconditionally, even at their cleared values, unlike the two
        // times below.
        output.a(1, grpId);
        output.b(2, size);
        if ((bitField0_ & 1) != 0) {
            output.a(3, starttime_);
        }
        if ((bitField0_ & 2) != 0) {
            output.a(4, endtime_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // This local size shadows the size field, which is why the field is read as this.size
        // below.
        int size = super.computeSerializedSize();
        size += b.b(1, grpId);
        size += b.e(2, this.size);
        if ((bitField0_ & 1) != 0) {
            size += b.c(3, starttime_);
        }
        if ((bitField0_ & 2) != 0) {
            size += b.c(4, endtime_);
        }
        return size;
    }

    @Override
    public OuterClassGrp$get_gid_msg$msg_condition mergeFrom(
            a input) {
        while (true) {
            int tag = input.a();
            // Each tag packs the field number in its high bits and the wire type in the low three:
            // 25 is 3 * 8 + 1 (field 3, 64-bit) and 21 is 2 * 8 + 5 (field 2, 32-bit), matching
            // the field numbers used in writeTo.
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // A repeated tag overwrites rather than appends, so the last occurrence in the
                    // input wins.
                    grpId = input.h();
                    break;
                }
                case 21: {
                    size = input.e();
                    break;
                }
                case 25: {
                    starttime_ = input.d();
                    bitField0_ |= 1;
                    break;
                }
                case 33: {
                    endtime_ = input.d();
                    bitField0_ |= 2;
                    break;
                }
                default: {
                    // Unknown tags are passed to h.a; when it returns false, parsing stops and the
                    // partly filled object is returned.
                    if (!h.a(input, tag)) {
                        return this;
                    }
                }
            }
        }
    }

    public static OuterClassGrp$get_gid_msg$msg_condition parseFrom(a input)
            {
        return new OuterClassGrp$get_gid_msg$msg_condition()
                .mergeFrom(input);
    }

    public static OuterClassGrp$get_gid_msg$msg_condition parseFrom(
            byte[] data) {
        // Starts from a fresh instance so no earlier field values or presence bits leak into the
        // result.
        return f.mergeFrom(new OuterClassGrp$get_gid_msg$msg_condition(),
                data);
    }

    public boolean hasStarttime() {
        return (bitField0_ & 1) != 0;
    }

    public long getStarttime() {
        return starttime_;
    }

    public OuterClassGrp$get_gid_msg$msg_condition setStarttime(
            long value) {
        starttime_ = value;
        // Setting marks presence even for 0, so a start time of 0 is still written, while
        // clearStarttime drops it from the output.
        bitField0_ |= 1;
        return this;
    }

    public OuterClassGrp$get_gid_msg$msg_condition clearStarttime() {
        starttime_ = 0;
        bitField0_ = (bitField0_ & ~1);
        return this;
    }

    public boolean hasEndtime() {
        return (bitField0_ & 2) != 0;
    }

    public long getEndtime() {
        return endtime_;
    }

    public OuterClassGrp$get_gid_msg$msg_condition setEndtime(
            long value) {
        endtime_ = value;
        bitField0_ |= 2;
        return this;
    }

    public OuterClassGrp$get_gid_msg$msg_condition clearEndtime() {
        endtime_ = 0;
        bitField0_ = (bitField0_ & ~2);
        return this;
    }
}
