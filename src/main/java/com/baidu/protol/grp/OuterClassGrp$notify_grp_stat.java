/*
 * Holds one group status notification and converts it to and from a tagged binary form. mergeFrom
 * reads tags until it reaches 0 and fills the fields. writeTo emits fields 1 to 6 in order, and
 * computeSerializedSize counts the same fields under the same conditions. The shared int
 * bitField0_ marks action, reason, adata and sinfo as present with bits 0x1, 0x2, 0x4 and 0x8, and
 * only present ones are written. gid and usrs have no presence bit: writeTo always writes gid, and
 * writes usrs once per non-null element.
 */
package com.baidu.protol.grp;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

/** 
 * 通知群状态添加解散等            
 */
public final class OuterClassGrp$notify_grp_stat extends f {
    /**
     * Shared zero-length array, created lazily by emptyArray; it is volatile so that the
     * double-checked lock there sees a fully built array from other threads.
     */
    private static volatile OuterClassGrp$notify_grp_stat[] _emptyArray;
    public byte[] gid;//群组GID
    public OuterClassGrp$GrpBody$ChangeGrpNode[] usrs;//成员信息
    /**
     * mergeFrom stores only values 0 through 4 here; a read value outside that range leaves both
     * this field and its presence bit untouched.
     */
    private int action_;//取值 0-4
    private byte[] reason_;
    private byte[] adata_;
    private byte[] sinfo_;
    /**
     * Each clear method removes its bit by ANDing with the complement: -2 is ~0x1, -3 is ~0x2, -5
     * is ~0x4 and -9 is ~0x8.
     */
    private int bitField0_;

    /**
     * Returns one shared zero-length array; the second null check inside the lock keeps two racing
     * threads from each creating one.
     */
    public static OuterClassGrp$notify_grp_stat[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new OuterClassGrp$notify_grp_stat[0];
                }
            }
        }
        return _emptyArray;
    }

    public OuterClassGrp$notify_grp_stat() {
        // Starting from clear gives a new message the same state as a cleared one: no presence
        // bits, empty usrs and action 0.
        clear();
    }
    public OuterClassGrp$notify_grp_stat clear() {
        bitField0_ = 0;
        gid = h.h;
        usrs = OuterClassGrp$GrpBody$ChangeGrpNode.emptyArray();
        action_ = 0;
        reason_ = h.h;
        adata_ = h.h;
        sinfo_ = h.h;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(b output)
    throws c {
        // No presence bit guards gid, so it is written even when it still holds the value clear
        // put there.
        output.a(1, this.gid);
        if (this.usrs != null && this.usrs.length > 0) {
            for (int i = 0; i < this.usrs.length; i++) {
                OuterClassGrp$GrpBody$ChangeGrpNode element = this.usrs[i];
                // Null entries are skipped here and in computeSerializedSize, so they count toward
                // neither the output nor its size.
                if (element != null) {
                    output.a(2, element);
                }
            }
        }
        if ((this.bitField0_ & 0x1) != 0) {
            output.a(3, this.action_);
        }
        if ((this.bitField0_ & 0x2) != 0) {
            output.a(4, this.reason_);
        }
        if ((this.bitField0_ & 0x4) != 0) {
            output.a(5, this.adata_);
        }
        if ((this.bitField0_ & 0x8) != 0) {
            output.a(6, this.sinfo_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition below matches one in writeTo, so the total covers exactly the fields
        // writeTo emits; changing only one of the two methods makes them disagree.
        int size = super.computeSerializedSize();
        size += b.b(1, this.gid);
        if (this.usrs != null && this.usrs.length > 0) {
            for (int i = 0; i < this.usrs.length; i++) {
                OuterClassGrp$GrpBody$ChangeGrpNode element = this.usrs[i];
                if (element != null) {
                    size += b.b(2, element);
                }
            }
        }
        if ((this.bitField0_ & 0x1) != 0) {
            size += b.d(3, this.action_);
        }
        if ((this.bitField0_ & 0x2) != 0) {
            size += b.b(4, this.reason_);
        }
        if ((this.bitField0_ & 0x4) != 0) {
            size += b.b(5, this.adata_);
        }
        if ((this.bitField0_ & 0x8) != 0) {
            size += b.b(6, this.sinfo_);
        }
        return size;
    }

    @Override
    public OuterClassGrp$notify_grp_stat mergeFrom(a input) {
        while (true) {
            // Each tag equals the field number times eight plus a type: 10 is field 1 with type 2,
            // 24 is field 3 with type 0, and 50 is field 6 with type 2; tag 0 ends the message.
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.gid = input.h();
                    continue;
                case 18:
                    // New elements are appended after any already held. With 2 existing entries
                    // and a length of 3, newArray has 5 slots, the loop fills slots 2 and 3, and
                    // the statements after it fill slot 4.
                    int length = h.b(input, 18);
                    int i = (this.usrs == null) ? 0 : this.usrs.length;
                    OuterClassGrp$GrpBody$ChangeGrpNode[] newArray = new OuterClassGrp$GrpBody$ChangeGrpNode[i + length];
                    if (i != 0) {
                        System.arraycopy(this.usrs, 0, newArray, 0, i);
                    }
                    // all but the last element are followed by another tag that must be consumed
                    while (i < newArray.length - 1) {
                        newArray[i] = new OuterClassGrp$GrpBody$ChangeGrpNode();
                        input.a(newArray[i]);
                        input.a();
                        i++;
                    }
                    newArray[i] = new OuterClassGrp$GrpBody$ChangeGrpNode();
                    input.a(newArray[i]);
                    this.usrs = newArray;
                    continue;
                case 24:
                    int value = input.c();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            this.action_ = value;
                            // Bit 0x1 is set only when the value is kept, so hasAction stays false
                            // after an out-of-range value.
                            this.bitField0_ |= 1;
                            break;
                        default:
                            break;
                    }
                    continue;
                case 34:
                    this.reason_ = input.h();
                    this.bitField0_ |= 2;
                    continue;
                case 42:
                    this.adata_ = input.h();
                    this.bitField0_ |= 4;
                    continue;
                case 50:
                    this.sinfo_ =input.h();
                    this.bitField0_ |= 8;
                    continue;
            }
            // Any other tag goes to h.a; the loop ends when it returns false, and the message is
            // returned as read so far.
            if (!h.a(input, tag)) {
                break;
            }
        }
        return this;
    }

    public static com.baidu.protol.grp.OuterClassGrp$notify_grp_stat parseFrom(byte[] data) {
        // Parses into a fresh instance, so no usrs entries from an earlier message are carried
        // over, as they would be by mergeFrom on an existing one.
        return f.mergeFrom(new com.baidu.protol.grp.OuterClassGrp$notify_grp_stat(), data);
    }

    public static com.baidu.protol.grp.OuterClassGrp$notify_grp_stat parseFrom(a input) {
        return new com.baidu.protol.grp.OuterClassGrp$notify_grp_stat().mergeFrom(input);
    }

    /**
     * True after mergeFrom accepts an action or setAction runs, until clearAction or clear resets
     * the bit.
     */
    public boolean hasAction() {
        return (this.bitField0_ & 1) != 0;
    }

    public int getAction() {
        return this.action_;
    }

    public com.baidu.protol.grp.OuterClassGrp$notify_grp_stat setAction(int value) {
        this.action_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public com.baidu.protol.grp.OuterClassGrp$notify_grp_stat clearAction() {
        this.action_ = 0;
        this.bitField0_ &= -2;
        return this;
    }

    public byte[] getReason() {
        // Returns the stored array itself, so changes to it alter the message without touching the
        // presence bit.
        return this.reason_;
    }

    public boolean hasReason() {
        return (this.bitField0_ & 2) != 0;
    }

    public com.baidu.protol.grp.OuterClassGrp$notify_grp_stat setReason(byte[] value) {
        // A null argument throws NullPointerException before any change, so reason_ never becomes
        // null through this setter.
        if (value != null) {
            this.reason_ = value;
            this.bitField0_ |= 2;
            return this;
        }
        throw new NullPointerException();
    }

    public com.baidu.protol.grp.OuterClassGrp$notify_grp_stat clearReason() {
        // Resets the bytes to the same value clear uses and drops bit 0x2, so writeTo omits field
        // 4.
        this.reason_ = h.h;
        this.bitField0_ &= -3;
        return this;
    }

    public byte[] getAdata() {
        return this.adata_;
    }

    public boolean hasAdata() {
        return (this.bitField0_ & 4) != 0;
    }

    public com.baidu.protol.grp.OuterClassGrp$notify_grp_stat setAdata(byte[] value) {
        if (value != null) {
            this.adata_ = value;
            this.bitField0_ |= 4;
            return this;
        }
        throw new NullPointerException();
    }

    public com.baidu.protol.grp.OuterClassGrp$notify_grp_stat clearAdata() {
        this.adata_ = h.h;
        this.bitField0_ &= -5;
        return this;
    }
    public byte[] getSinfo() {
        return sinfo_;
    }

    public boolean hasSinfo() {
        return (bitField0_ & 0x8) != 0;
    }

    public OuterClassGrp$notify_grp_stat setSinfo(byte[] value) {
        if (value != null) {
            this.sinfo_ = value;
            this.bitField0_ |= 0x8;
            return this;
        }
        throw new NullPointerException();
    }

    public OuterClassGrp$notify_grp_stat clearSinfo() {
        // Follows the same pattern as clearReason with bit 0x8, so field 6 is no longer written or
        // counted in the size.
        this.sinfo_ = h.h;
        this.bitField0_ &= -9;
        return this;
    }
}
