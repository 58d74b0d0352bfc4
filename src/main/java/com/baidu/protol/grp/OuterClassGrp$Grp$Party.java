/*
 * Holds one group member's record: a type code, a user, an optional right code, optional sinfo
 * bytes and a list of login nodes. It turns that record to and from tagged binary form. An
 * instance comes from the constructor, which calls clear, or from parseFrom, which feeds a fresh
 * instance into mergeFrom. writeTo emits fields 1 to 5 in order, and computeSerializedSize adds up
 * the same fields under the same conditions. bitField0_ tracks whether right and sinfo are
 * present: the setters and parsing set its bits and the clear methods drop them, while type, user
 * and lnodes are judged by value.
 */
package com.baidu.protol.grp;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class OuterClassGrp$Grp$Party extends f {
    /**
     * Zero-length array handed out by emptyArray; volatile so that a reference published under the
     * lock is seen by threads that test it without locking.
     */
    private static volatile OuterClassGrp$Grp$Party[] _emptyArray;
    /**
     * Presence bits: the value-1 bit marks right_ as set and the value-2 bit marks sinfo_ as set.
     */
    private int bitField0_;
    public OuterClassGrp$Grp$LoginNode[] lnodes;
    private int right_ = 0;
    private byte[] sinfo_ = h.h;
    public int type = 0;
    public CgTypes$User user = null;

    /**
     * Creates the shared array at most once with a double check: the outer test lets later calls
     * skip the lock, and the inner test stops two threads that both saw null from each creating
     * one.
     */
    public static OuterClassGrp$Grp$Party[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new OuterClassGrp$Grp$Party[0];
                }
            }
        }
        return _emptyArray;
    }

    public OuterClassGrp$Grp$Party() {
        clear();
    }

    public OuterClassGrp$Grp$Party clear() {
        this.bitField0_ = 0;
        this.type = 0;
        this.user = null;
        this.right_ = 0;
        this.sinfo_ = h.h;
        // Starts from the shared empty array rather than null, so a fresh message holds no login
        // nodes and mergeFrom appends from length 0.
        this.lnodes = OuterClassGrp$Grp$LoginNode.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    /**
     * Emits fields in ascending number. type goes out on every call, even as 0, and user only when
     * non-null. right and sinfo need their presence bit. Each non-null login node becomes its own
     * field-5 entry, and null slots are skipped.
     */
    public void writeTo(b output) throws c {
        output.a(1, this.type);
        if (this.user != null) {
            output.a(2, this.user);
        }
        if ((this.bitField0_ & 1) != 0) {
            output.a(3, this.right_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.a(4, this.sinfo_);
        }
        if (this.lnodes != null && this.lnodes.length > 0) {
            for (int i = 0; i < this.lnodes.length; i++) {
                OuterClassGrp$Grp$LoginNode element = this.lnodes[i];
                if (element != null) {
                    output.a(5, element);
                }
            }
        }
        super.writeTo(output);
    }

    /**
     * Follows writeTo condition for condition, so a field added to or dropped from one must change
     * in the other as well, or the size will stop matching what is written.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize() + b.d(1, this.type);
        if (this.user != null) {
            size += b.b(2, this.user);
        }
        if ((this.bitField0_ & 1) != 0) {
            size += b.d(3, this.right_);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += b.b(4, this.sinfo_);
        }
        if (this.lnodes != null && this.lnodes.length > 0) {
            for (int i = 0; i < this.lnodes.length; i++) {
                OuterClassGrp$Grp$LoginNode element = this.lnodes[i];
                if (element != null) {
                    size += b.b(5, element);
                }
            }
        }
        return size;
    }

    /**
     * Loops until the tag is 0 or h.a returns false for an unlisted tag, then returns this same
     * instance, so calling it on a filled message adds to the values already there. Tags are the
     * field number times eight plus a wire type: 8 is field 1, 18 field 2, 24 field 3, 34 field 4
     * and 42 field 5.
     */
    public OuterClassGrp$Grp$Party mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // Only type codes 0 to 5 are stored; any other value reaches continue, which
                    // jumps to the next turn of the outer while loop and leaves type unchanged.
                    int value = input.c();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            break;
                        default:
                            continue;
                    }
                    this.type = value;
                    break;
                case 18:
                    // A user already present is passed to input.a again instead of a new one, so
                    // repeated field-2 entries all land in one object.
                    if (this.user == null) {
                        this.user = new CgTypes$User();
                    }
                    input.a(this.user);
                    break;
                case 24:
                    // Right accepts 0 to 3, the codes in OuterClassGrp$Grp$Right; an out-of-range
                    // value is dropped and leaves the presence bit as it was.
                    value = input.c();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            break;
                        default:
                            continue;
                    }
                    this.right_ = value;
                    this.bitField0_ |= 1;
                    break;
                case 34:
                    this.sinfo_ = input.h();
                    this.bitField0_ |= 2;
                    break;
                case 42:
                    int i;
                    // Sizes the new array as the old length plus arrayLength and copies the old
                    // entries to its front, so nodes from earlier entries or calls are kept.
                    // Example: with 2 existing nodes and arrayLength 3 there are 5 slots; the loop
                    // fills slots 2 and 3, and the step after it fills slot 4.
                    int arrayLength = h.b(input, 42);
                    if (this.lnodes == null) {
                        i = 0;
                    } else {
                        i = this.lnodes.length;
                    }
                    OuterClassGrp$Grp$LoginNode[] newArray = new OuterClassGrp$Grp$LoginNode[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.lnodes, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new OuterClassGrp$Grp$LoginNode();
                        input.a(newArray[i]);
                        // input.a is called between nodes but not after the last one, which is why
                        // the loop stops one slot short and the final slot is filled below it.
                        input.a();
                        i++;
                    }
                    newArray[i] = new OuterClassGrp$Grp$LoginNode();
                    input.a(newArray[i]);
                    this.lnodes = newArray;
                    break;
                default:
                    if (h.a(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Parses into a fresh cleared instance, so any field absent from data keeps its default.
     */
    public static OuterClassGrp$Grp$Party parseFrom(byte[] data) {
        return (OuterClassGrp$Grp$Party) f.mergeFrom(new OuterClassGrp$Grp$Party(), data);
    }

    public static OuterClassGrp$Grp$Party parseFrom(a input) {
        return new OuterClassGrp$Grp$Party().mergeFrom(input);
    }

    public int getRight() {
        return this.right_;
    }

    public OuterClassGrp$Grp$Party setRight(int value) {
        this.right_ = value;
        // Marks right as present, so writeTo emits it even when value is 0.
        this.bitField0_ |= 1;
        return this;
    }

    public boolean hasRight() {
        return (this.bitField0_ & 1) != 0;
    }

    public OuterClassGrp$Grp$Party clearRight() {
        this.right_ = 0;
        // -2 has every bit set except the lowest, so this drops only the right presence bit.
        this.bitField0_ &= -2;
        return this;
    }

    public byte[] getSinfo() {
        return this.sinfo_;
    }

    /**
     * Rejects null with NullPointerException, so this setter never stores null in sinfo_.
     */
    public OuterClassGrp$Grp$Party setSinfo(byte[] value) {
        if (value != null) {
            this.sinfo_ = value;
            this.bitField0_ |= 2;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasSinfo() {
        return (this.bitField0_ & 2) != 0;
    }

    public OuterClassGrp$Grp$Party clearSinfo() {
        this.sinfo_ = h.h;
        // -3 keeps every bit except the value-2 bit, so the right bit survives.
        this.bitField0_ &= -3;
        return this;
    }
}
