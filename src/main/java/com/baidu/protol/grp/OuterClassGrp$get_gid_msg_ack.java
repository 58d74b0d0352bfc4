/*
 * Carries a list of gid_msg records, an int status and two optional byte arrays, reason_ and tab_,
 * encoded as fields 1 to 4. bitField0_ keeps presence for the optional pair, with bit 1 for
 * reason_ and bit 2 for tab_. Setters and mergeFrom set these bits, the clear methods drop them,
 * and writeTo and computeSerializedSize test them before emitting or counting. status is written
 * every time, and each non-null list entry becomes its own field-1 record. Repeated field-1 input
 * is appended to the existing list rather than replacing it.
 */
package com.baidu.protol.grp;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class OuterClassGrp$get_gid_msg_ack extends f {
    private static volatile OuterClassGrp$get_gid_msg_ack[] _emptyArray;
    /**
     * Bit 1 marks reason_ as present and bit 2 marks tab_; status and gidMsgs have no bits.
     */
    private int bitField0_;
    public OuterClassGrp$get_gid_msg_ack$gid_msg[] gidMsgs;
    public int status;
    private byte[] reason_;
    /**
     * Private with accessors, so every assignment goes through the null check and bit update in
     * setTab.
     */
    private byte[] tab_;

    public static OuterClassGrp$get_gid_msg_ack[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new OuterClassGrp$get_gid_msg_ack[0];
                }
            }
        }
        return _emptyArray;
    }

    public OuterClassGrp$get_gid_msg_ack() {
        clear();
    }

    /**
     * Clears both presence bits along with the values, so a reused ack writes only status until
     * the optional fields are set again.
     */
    public OuterClassGrp$get_gid_msg_ack clear() {
        bitField0_ = 0;
        gidMsgs = OuterClassGrp$get_gid_msg_ack$gid_msg.emptyArray();
        status = 0;
        reason_ = h.h;
        tab_ = h.h;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(b output)
            throws c {
        // Entries are skipped when null, in step with computeSerializedSize, so the counted length
        // stays equal to what is written.
        if (gidMsgs != null && gidMsgs.length > 0) {
            for (int i = 0; i < gidMsgs.length; i++) {
                OuterClassGrp$get_gid_msg_ack$gid_msg element = gidMsgs[i];
                if (element != null) {
                    output.a(1, element);
                }
            }
        }
        // status is emitted even when it is 0.
        output.b(2, status);
        if ((bitField0_ & 1) != 0) {
            output.a(3, reason_);
        }
        if ((bitField0_ & 2) != 0) {
            output.a(4, tab_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (gidMsgs != null && gidMsgs.length > 0) {
            for (int i = 0; i < gidMsgs.length; i++) {
                OuterClassGrp$get_gid_msg_ack$gid_msg element = gidMsgs[i];
                if (element != null) {
                    size += b.b(1, element);
                }
            }
        }
        size += b.e(2, status);
        if ((bitField0_ & 1) != 0) {
            size += b.b(3, reason_);
        }
        if ((bitField0_ & 2) != 0) {
            size += b.b(4, tab_);
        }
        return size;
    }

    @Override
    public OuterClassGrp$get_gid_msg_ack mergeFrom(
            a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // arrayLength sets how many gid_msg records this pass reads, and i starts at
                    // the old length. For example, 1 existing record and an arrayLength of 2 give
                    // a 3-slot array holding the old record at 0 and the new ones at 1 and 2.
                    int arrayLength = h.b(input, 10);
                    int i = gidMsgs == null ? 0 : gidMsgs.length;
                    OuterClassGrp$get_gid_msg_ack$gid_msg[] newArray = new OuterClassGrp$get_gid_msg_ack$gid_msg[i
                            + arrayLength];
                    if (i != 0) {
                        System.arraycopy(gidMsgs, 0, newArray, 0, i);
                    }
                    // All but the last new record are followed by a dropped input.a() result;
                    // after the last, the outer loop's input.a() reads the following tag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new OuterClassGrp$get_gid_msg_ack$gid_msg();
                        input.a(newArray[i]);
                        input.a();
                    }
                    newArray[i] = new OuterClassGrp$get_gid_msg_ack$gid_msg();
                    input.a(newArray[i]);
                    gidMsgs = newArray;
                    break;
                }
                // Tag 21 is field 2 with wire type 5, a 32-bit fixed-width value (2 * 8 + 5).
                case 21: {
                    status = input.e();
                    break;
                }
                // Tags 26 and 34 are fields 3 and 4, both length-delimited; each sets its own
                // presence bit so the value is emitted again on write.
                case 26: {
                    reason_ = input.h();
                    bitField0_ |= 1;
                    break;
                }
                case 34: {
                    tab_ = input.h();
                    bitField0_ |= 2;
                    break;
                }
                default: {
                    // If h.a returns false for an unknown tag, parsing ends and the ack is
                    // returned as filled so far.
                    if (!h.a(input, tag)) {
                        return this;
                    }
                }
            }
        }
    }

    public static OuterClassGrp$get_gid_msg_ack parseFrom(a input)
            {
        return new OuterClassGrp$get_gid_msg_ack().mergeFrom(input);
    }

    public static OuterClassGrp$get_gid_msg_ack parseFrom(byte[] data) {
        return f.mergeFrom(new OuterClassGrp$get_gid_msg_ack(), data);
    }

    public boolean hasReason() {
        return (bitField0_ & 1) != 0;
    }

    public byte[] getReason() {
        return reason_;
    }

    public OuterClassGrp$get_gid_msg_ack setReason(
            byte[] value) {
        // Rejecting null keeps reason_ non-null, so writeTo can emit it whenever bit 1 is set.
        if (value == null) {
            throw new NullPointerException();
        }
        reason_ = value;
        bitField0_ |= 1;
        return this;
    }

    public OuterClassGrp$get_gid_msg_ack clearReason() {
        // Returns reason_ to its clear() value and drops bit 1, so field 3 is omitted from later
        // encodings.
        reason_ = h.h;
        bitField0_ = (bitField0_ & ~1);
        return this;
    }

    public boolean hasTab() {
        return (bitField0_ & 2) != 0;
    }

    public byte[] getTab() {
        return tab_;
    }

    public OuterClassGrp$get_gid_msg_ack setTab(
            byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        tab_ = value;
        // Bit 2, not bit 1, because bit 1 belongs to reason_; swapping them would make hasReason
        // and hasTab report each other's state.
        bitField0_ |= 2;
        return this;
    }

    public OuterClassGrp$get_gid_msg_ack clearTab() {
        // Mirrors clearReason for field 4, dropping only bit 2 so that the presence of reason_ is
        // untouched.
        tab_ = h.h;
        bitField0_ = (bitField0_ & ~2);
        return this;
    }
}
