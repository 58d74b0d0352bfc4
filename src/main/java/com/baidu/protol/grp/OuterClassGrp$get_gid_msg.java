/*
 * Wraps a list of msg_condition records and an optional byte-array tab, and encodes them as fields
 * 1 and 2. writeTo emits each non-null list entry as its own field-1 record, and
 * computeSerializedSize counts the same entries, so null slots in gidMsgs are skipped by both.
 * Presence of tab_ is held in bit 1 of bitField0_; setTab and mergeFrom set that bit, and clearTab
 * clears it. Parsing appends incoming records to any already held in gidMsgs.
 */
package com.baidu.protol.grp;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class OuterClassGrp$get_gid_msg extends f {
    private static volatile OuterClassGrp$get_gid_msg[] _emptyArray;
    private int bitField0_;
    /**
     * Holds msg_condition's shared zero-length array after clear(); callers may still assign null,
     * which both encoders tolerate.
     */
    public OuterClassGrp$get_gid_msg$msg_condition[] gidMsgs;
    private byte[] tab_;

    public static OuterClassGrp$get_gid_msg[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new OuterClassGrp$get_gid_msg[0];
                }
            }
        }
        return _emptyArray;
    }

    public OuterClassGrp$get_gid_msg() {
        clear();
    }

    public OuterClassGrp$get_gid_msg clear() {
        bitField0_ = 0;
        // Reuses the one static empty array instead of allocating; mergeFrom replaces it, rather
        // than filling it, when entries arrive.
        gidMsgs = OuterClassGrp$get_gid_msg$msg_condition.emptyArray();
        tab_ = h.h;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(b output)
            throws c {
        // The null checks cover a caller assigning null and null slots; each entry is written as a
        // separate field-1 message.
        if (gidMsgs != null && gidMsgs.length > 0) {
            for (int i = 0; i < gidMsgs.length; i++) {
                OuterClassGrp$get_gid_msg$msg_condition element = gidMsgs[i];
                if (element != null) {
                    output.a(1, element);
                }
            }
        }
        if ((bitField0_ & 1) != 0) {
            output.a(2, tab_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (gidMsgs != null && gidMsgs.length > 0) {
            for (int i = 0; i < gidMsgs.length; i++) {
                OuterClassGrp$get_gid_msg$msg_condition element = gidMsgs[i];
                if (element != null) {
                    size += b.b(1, element);
                }
            }
        }
        if ((bitField0_ & 1) != 0) {
            size += b.b(2, tab_);
        }
        return size;
    }

    @Override
    public OuterClassGrp$get_gid_msg mergeFrom(
            a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited (1 * 8 + 2).
                case 10: {
                    // arrayLength decides how many new records this pass reads, and i begins at
                    // the old length so earlier entries are copied and kept. For example, 2
                    // existing entries plus 3 read give a 5-slot array with the new records at 2
                    // to 4.
                    int arrayLength = h.b(input, 10);
                    int i = gidMsgs == null ? 0 : gidMsgs.length;
                    OuterClassGrp$get_gid_msg$msg_condition[] newArray = new OuterClassGrp$get_gid_msg$msg_condition[i
                            + arrayLength];
                    if (i != 0) {
                        System.arraycopy(gidMsgs, 0, newArray, 0, i);
                    }
                    // Every entry but the last is followed by an input.a() whose result is
                    // dropped; the final entry gets no such call, leaving the outer loop's
                    // input.a() to read the following tag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new OuterClassGrp$get_gid_msg$msg_condition();
                        input.a(newArray[i]);
                        input.a();
                    }
                    newArray[i] = new OuterClassGrp$get_gid_msg$msg_condition();
                    input.a(newArray[i]);
                    gidMsgs = newArray;
                    break;
                }
                // Tag 18 is field 2, length-delimited (2 * 8 + 2), and it marks tab_ present.
                case 18: {
                    tab_ = input.h();
                    bitField0_ |= 1;
                    break;
                }
                default: {
                    if (!h.a(input, tag)) {
                        return this;
                    }
                }
            }
        }
    }

    public static OuterClassGrp$get_gid_msg parseFrom(a input)
            {
        return new OuterClassGrp$get_gid_msg().mergeFrom(input);
    }

    public static OuterClassGrp$get_gid_msg parseFrom(byte[] data) {
        return f.mergeFrom(new OuterClassGrp$get_gid_msg(), data);
    }

    public boolean hasTab() {
        return (bitField0_ & 1) != 0;
    }

    public byte[] getTab() {
        return tab_;
    }

    /**
     * Null is rejected up front so tab_ never holds null and writeTo can emit it whenever bit 1 is
     * set.
     */
    public OuterClassGrp$get_gid_msg setTab(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        tab_ = value;
        bitField0_ |= 1;
        return this;
    }

    public OuterClassGrp$get_gid_msg clearTab() {
        // Restores the value that clear() uses and drops bit 1, so the field is left out of the
        // next encoding.
        tab_ = h.h;
        bitField0_ = (bitField0_ & ~1);
        return this;
    }
}
