/*
 * A message type with two always-present ints (eid, result), two nested CgTypes$User references,
 * and seven optional fields whose presence is tracked by one bit each in bitField0_. Each setter
 * stores a value and sets its bit, each clear method resets the value and drops the bit, and each
 * has method tests the bit. mergeFrom fills fields from tagged input and sets the same bits.
 * writeTo and computeSerializedSize walk the fields with identical presence tests: eid and result
 * unconditionally, users when non-null, the rest only when their bit is set.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$vst_ack extends f {
    /**
     * Created lazily on the first emptyArray call and then shared by every caller; volatile lets
     * the second null check see an array published by another thread.
     */
    private static volatile Login$vst_ack[] _emptyArray;
    /**
     * Bit layout: status 1, sid 2, tab 4, sinfo 8, totype 16, entertimes 32, servicetype 64; eid,
     * result, user and toid have no bit here.
     */
    private int bitField0_;
    public int eid;
    private int entertimes_;
    public int result;
    private int servicetype_;
    private byte[] sid_;
    private byte[] sinfo_;
    private int status_;
    private byte[] tab_;
    /**
     * For both CgTypes$User fields, presence means non-null, so setting one to null removes it
     * from output.
     */
    public CgTypes$User toid;
    private int totype_;
    public CgTypes$User user;

    public Login$vst_ack() {
        // Running clear here means a fresh instance starts with all presence bits zero and both
        // users null.
        clear();
    }

    public static Login$vst_ack[] emptyArray() {
        if (_emptyArray == null) {
            // Double-checked locking on d.a, so concurrent first calls still create only one
            // array.
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$vst_ack[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$vst_ack parseFrom(a input) {
        return new Login$vst_ack().mergeFrom(input);
    }

    public static Login$vst_ack parseFrom(byte[] data) {
        return f.mergeFrom(new Login$vst_ack(), data);
    }

    public Login$vst_ack clear() {
        this.bitField0_ = 0;
        this.eid = 0;
        this.result = 0;
        this.user = null;
        this.status_ = 0;
        // The three byte fields return to h.h, the same value their individual clear methods use,
        // rather than to null.
        this.sid_ = h.h;
        this.toid = null;
        this.tab_ = h.h;
        this.sinfo_ = h.h;
        this.totype_ = 0;
        this.entertimes_ = 0;
        this.servicetype_ = 0;
        this.cachedSize = -1;
        return this;
    }

    public Login$vst_ack clearEntertimes() {
        this.entertimes_ = 0;
        // -33 is ~32, so only the entertimes bit is dropped; the other clear methods use ~1, ~2,
        // ~4, ~8, ~16 and ~64 the same way.
        this.bitField0_ &= -33;
        return this;
    }

    public Login$vst_ack clearServicetype() {
        this.servicetype_ = 0;
        this.bitField0_ &= -65;
        return this;
    }

    public Login$vst_ack clearSid() {
        this.sid_ = h.h;
        this.bitField0_ &= -3;
        return this;
    }

    public Login$vst_ack clearSinfo() {
        this.sinfo_ = h.h;
        this.bitField0_ &= -9;
        return this;
    }

    public Login$vst_ack clearStatus() {
        this.status_ = 0;
        this.bitField0_ &= -2;
        return this;
    }

    public Login$vst_ack clearTab() {
        this.tab_ = h.h;
        this.bitField0_ &= -5;
        return this;
    }

    public Login$vst_ack clearTotype() {
        this.totype_ = 0;
        this.bitField0_ &= -17;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // eid and result are counted even when zero, matching writeTo, which always emits fields 1
        // and 2.
        int size = ((super.computeSerializedSize() + b.e(1, this.eid)) + b.e(2, this.result));
        if (this.user != null) {
            size += b.b(3, this.user);
        }
        if ((this.bitField0_ & 1) != 0) {
            size += b.d(4, this.status_);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += b.b(5, this.sid_);
        }
        if (this.toid != null) {
            size += b.b(6, this.toid);
        }
        if ((this.bitField0_ & 4) != 0) {
            size += b.b(7, this.tab_);
        }
        if ((this.bitField0_ & 8) != 0) {
            size += b.b(8, this.sinfo_);
        }
        if ((this.bitField0_ & 16) != 0) {
            size += b.d(9, this.totype_);
        }
        if ((this.bitField0_ & 32) != 0) {
            size += b.e(10, this.entertimes_);
        }
        if ((this.bitField0_ & 64) != 0) {
            // Returning here gives the same total as adding to size and falling through.
            return size + b.e(11, this.servicetype_);
        }
        return size;
    }

    public int getEntertimes() {
        return this.entertimes_;
    }

    public int getServicetype() {
        return this.servicetype_;
    }

    public byte[] getSid() {
        return this.sid_;
    }

    public byte[] getSinfo() {
        return this.sinfo_;
    }

    public int getStatus() {
        return this.status_;
    }

    public byte[] getTab() {
        return this.tab_;
    }

    public int getTotype() {
        return this.totype_;
    }

    public boolean hasEntertimes() {
        return (this.bitField0_ & 32) != 0;
    }

    public boolean hasServicetype() {
        return (this.bitField0_ & 64) != 0;
    }

    public boolean hasSid() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasSinfo() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasStatus() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasTab() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasTotype() {
        return (this.bitField0_ & 16) != 0;
    }

    @Override
    public Login$vst_ack mergeFrom(a input) {
        while (true) {
            // Each tag packs field number and wire type as field << 3 | type. For example, 13 =
            // 1<<3|5 is field 1, 26 = 3<<3|2 is field 3, and 72 = 9<<3|0 is field 9.
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 13:
                    this.eid = input.e();
                    continue;
                case 21:
                    this.result = input.e();
                    continue;
                case 26:
                    // An existing user object is reused, so a repeated field 3 merges into it
                    // instead of replacing it.
                    if (this.user == null) {
                        this.user = new CgTypes$User();
                    }
                    input.a(this.user);
                    continue;
                case 32:
                    // Unknown enum values are skipped
                    int value = input.c();
                    // The continue statements target the outer while loop, so the next tag is
                    // read. A value such as 7 leaves status_ and its bit exactly as they were
                    // before this tag.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            this.status_ = value;
                            this.bitField0_ |= 1;
                            continue;
                        default:
                            continue;
                    }
                case 42:
                    this.sid_ = input.h();
                    this.bitField0_ |= 2;
                    continue;
                case 50:
                    if (this.toid == null) {
                        this.toid = new CgTypes$User();
                    }
                    input.a(this.toid);
                    continue;
                case 58:
                    this.tab_ = input.h();
                    this.bitField0_ |= 4;
                    continue;
                case 66:
                    this.sinfo_ = input.h();
                    this.bitField0_ |= 8;
                    continue;
                case 72:
                    // totype accepts 0 through 5 only; any other value is dropped without touching
                    // totype_ or bit 16.
                    int value2 = input.c();
                    switch (value2) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.totype_ = value2;
                            this.bitField0_ |= 16;
                            continue;
                        default:
                            continue;
                    }
                case 85:
                    this.entertimes_ = input.e();
                    this.bitField0_ |= 32;
                    continue;
                case 93:
                    this.servicetype_ = input.e();
                    this.bitField0_ |= 64;
                    continue;
                default:
                    // A tag with no case goes to h.a. When that call returns false, the loop stops
                    // and the message is returned with whatever fields were read so far.
                    if (!h.a(input, tag)) {
                        break;
                    }
                    continue;
            }
            // End of input or an unskippable field
            return this;
        }
    }

    public Login$vst_ack setEntertimes(int value) {
        this.entertimes_ = value;
        this.bitField0_ |= 32;
        return this;
    }

    public Login$vst_ack setServicetype(int value) {
        this.servicetype_ = value;
        this.bitField0_ |= 64;
        return this;
    }

    public Login$vst_ack setSid(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The caller's array is stored without copying, so later changes to it show up in getSid
        // and in the next writeTo.
        this.sid_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public Login$vst_ack setSinfo(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.sinfo_ = value;
        this.bitField0_ |= 8;
        return this;
    }

    public Login$vst_ack setStatus(int value) {
        // No range check is done here, unlike mergeFrom, which keeps only 0 to 6; the same holds
        // for setTotype against 0 to 5.
        this.status_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public Login$vst_ack setTab(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.tab_ = value;
        this.bitField0_ |= 4;
        return this;
    }

    public Login$vst_ack setTotype(int value) {
        this.totype_ = value;
        this.bitField0_ |= 16;
        return this;
    }

    @Override
    public void writeTo(b output) throws c {
        // Fields are written in ascending field-number order, and fields 1 and 2 are written even
        // when their values are zero.
        output.b(1, this.eid);
        output.b(2, this.result);
        if (this.user != null) {
            output.a(3, this.user);
        }
        if ((this.bitField0_ & 1) != 0) {
            output.a(4, this.status_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.a(5, this.sid_);
        }
        if (this.toid != null) {
            output.a(6, this.toid);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.a(7, this.tab_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.a(8, this.sinfo_);
        }
        if ((this.bitField0_ & 16) != 0) {
            output.a(9, this.totype_);
        }
        if ((this.bitField0_ & 32) != 0) {
            output.b(10, this.entertimes_);
        }
        if ((this.bitField0_ & 64) != 0) {
            output.b(11, this.servicetype_);
        }
        // Output from the superclass's writeTo comes after all eleven fields of this message.
        super.writeTo(output);
    }
}
