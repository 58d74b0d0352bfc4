/*
 * Holds a group record: a string id, creation and last-talk times, a creator user, a creator
 * operation code, a service type and a list of Party entries. It converts that record to and from
 * tagged binary form. clear sets id to "-1" and createTime to -1, and the other scalars to 0.
 * writeTo and computeSerializedSize walk fields 1 to 7 under the same conditions, and mergeFrom
 * reads them back, appending each party entry to cParties. bitField0_ records which of createTime,
 * creatorOprType, lastTalkTime and servicetype were set; id and creator carry no bit.
 */
package com.baidu.protol.grp;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class OuterClassGrp$Grp extends f {
    private static volatile OuterClassGrp$Grp[] _emptyArray;
    /**
     * Presence bits: 1 for createTime_, 2 for creatorOprType_, 4 for lastTalkTime_, 8 for
     * servicetype_.
     */
    private int bitField0_;
    public OuterClassGrp$Grp$Party[] cParties;
    private long createTime_;
    public CgTypes$User creator;
    private int creatorOprType_;
    public String id;
    private long lastTalkTime_;
    private int servicetype_;

    public static OuterClassGrp$Grp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new OuterClassGrp$Grp[0];
                }
            }
        }
        return _emptyArray;
    }

    public OuterClassGrp$Grp() {
        clear();
    }

    public OuterClassGrp$Grp clear() {
        this.bitField0_ = 0;
        // The defaults are the string "-1" for id and -1 for createTime, not empty or 0;
        // clearCreateTime restores the same -1.
        this.id = "-1";
        this.createTime_ = -1;
        this.cParties = OuterClassGrp$Grp$Party.emptyArray();
        this.creator = null;
        this.creatorOprType_ = 0;
        this.lastTalkTime_ = 0;
        this.servicetype_ = 0;
        this.cachedSize = -1;
        return this;
    }

    /**
     * id goes out on every call, even at its default, while the four optional scalars need their
     * bit. Parties are written as one field-3 entry per non-null element, in array order.
     */
    public void writeTo(b output) throws c {
        output.a(1, this.id);
        if ((this.bitField0_ & 1) != 0) {
            output.b(2, this.createTime_);
        }
        if (this.cParties != null && this.cParties.length > 0) {
            for (int i = 0; i < this.cParties.length; i++) {
                OuterClassGrp$Grp$Party element = this.cParties[i];
                if (element != null) {
                    output.a(3, element);
                }
            }
        }
        if (this.creator != null) {
            output.a(4, this.creator);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.a(5, this.creatorOprType_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.a(6, this.lastTalkTime_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.b(7, this.servicetype_);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        // Follows writeTo field for field and condition for condition; keep the two in step when
        // changing either.
        int size = super.computeSerializedSize() + b.b(1, this.id);
        if ((this.bitField0_ & 1) != 0) {
            size += b.d(2, this.createTime_);
        }
        if (this.cParties != null && this.cParties.length > 0) {
            for (int i = 0; i < this.cParties.length; i++) {
                OuterClassGrp$Grp$Party element = this.cParties[i];
                if (element != null) {
                    size += b.b(3, element);
                }
            }
        }
        if (this.creator != null) {
            size += b.b(4, this.creator);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += b.d(5, this.creatorOprType_);
        }
        if ((this.bitField0_ & 4) != 0) {
            size += b.c(6, this.lastTalkTime_);
        }
        // Returning early here gives the same total as adding to size and falling through.
        if ((this.bitField0_ & 8) != 0) {
            return size + b.e(7, this.servicetype_);
        }
        return size;
    }

    /**
     * Tags decode as the field number times eight plus a wire type: 10 is field 1
     * length-delimited, 17 field 2 as a fixed eight-byte value, 26 field 3, 34 field 4, 40 field 5
     * as a varint, 49 field 6 as eight bytes, and 61 field 7 as a fixed four-byte value.
     */
    public OuterClassGrp$Grp mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.id = input.g();
                    break;
                case 17:
                    this.createTime_ = input.j();
                    this.bitField0_ |= 1;
                    break;
                case 26:
                    int i;
                    // Appends the parties from this entry to any already held. With 0 existing
                    // parties and arrayLength 1, the while loop does nothing and slot 0 is filled
                    // by the step after it.
                    int arrayLength = h.b(input, 26);
                    if (this.cParties == null) {
                        i = 0;
                    } else {
                        i = this.cParties.length;
                    }
                    OuterClassGrp$Grp$Party[] newArray = new OuterClassGrp$Grp$Party[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.cParties, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new OuterClassGrp$Grp$Party();
                        input.a(newArray[i]);
                        input.a();
                        i++;
                    }
                    newArray[i] = new OuterClassGrp$Grp$Party();
                    input.a(newArray[i]);
                    this.cParties = newArray;
                    break;
                case 34:
                    // An existing creator is reused across repeated field-4 entries rather than
                    // replaced by a new object.
                    if (this.creator == null) {
                        this.creator = new CgTypes$User();
                    }
                    input.a(this.creator);
                    break;
                case 40:
                    // Creator operation codes outside 0 to 5 are skipped by continue, leaving both
                    // the old value and its bit untouched.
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
                    this.creatorOprType_ = value;
                    this.bitField0_ |= 2;
                    break;
                case 49:
                    this.lastTalkTime_ = input.d();
                    this.bitField0_ |= 4;
                    break;
                case 61:
                    this.servicetype_ = input.e();
                    this.bitField0_ |= 8;
                    break;
                default:
                    // Any tag not listed above goes to h.a; a false result ends parsing and
                    // returns the fields read so far.
                    if (h.a(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public static OuterClassGrp$Grp parseFrom(byte[] data) {
        // Starts from a fresh cleared instance, so absent fields keep the defaults that clear set.
        return (OuterClassGrp$Grp) f.mergeFrom(new OuterClassGrp$Grp(), data);
    }

    public static OuterClassGrp$Grp parseFrom(a input) {
        return new OuterClassGrp$Grp().mergeFrom(input);
    }

    public long getCreateTime() {
        return this.createTime_;
    }

    public OuterClassGrp$Grp setCreateTime(long value) {
        this.createTime_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public boolean hasCreateTime() {
        return (this.bitField0_ & 1) != 0;
    }

    public OuterClassGrp$Grp clearCreateTime() {
        // Restores -1, the same default clear uses, rather than 0.
        this.createTime_ = -1;
        this.bitField0_ &= -2;
        return this;
    }

    public int getCreatorOprType() {
        return this.creatorOprType_;
    }

    public OuterClassGrp$Grp setCreatorOprType(int value) {
        this.creatorOprType_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public boolean hasCreatorOprType() {
        return (this.bitField0_ & 2) != 0;
    }

    public OuterClassGrp$Grp clearCreatorOprType() {
        this.creatorOprType_ = 0;
        this.bitField0_ &= -3;
        return this;
    }

    public long getLastTalkTime() {
        return this.lastTalkTime_;
    }

    public OuterClassGrp$Grp setLastTalkTime(long value) {
        this.lastTalkTime_ = value;
        this.bitField0_ |= 4;
        return this;
    }

    public boolean hasLastTalkTime() {
        return (this.bitField0_ & 4) != 0;
    }

    public OuterClassGrp$Grp clearLastTalkTime() {
        this.lastTalkTime_ = 0;
        // -5 clears only the value-4 bit and leaves the other presence bits as they were.
        this.bitField0_ &= -5;
        return this;
    }

    public int getServicetype() {
        return this.servicetype_;
    }

    public OuterClassGrp$Grp setServicetype(int value) {
        this.servicetype_ = value;
        this.bitField0_ |= 8;
        return this;
    }

    public boolean hasServicetype() {
        return (this.bitField0_ & 8) != 0;
    }

    public OuterClassGrp$Grp clearServicetype() {
        this.servicetype_ = 0;
        // -9 clears only the value-8 bit.
        this.bitField0_ &= -9;
        return this;
    }
}
