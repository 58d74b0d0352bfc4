/*
 * Pairs an added user and a removed user, each with an optional type code, and encodes them as
 * fields 1 to 4 of a tagged binary message. add and del count as present when non-null, while
 * addtype and deltype use bits 1 and 2 of bitField0_. writeTo, computeSerializedSize and mergeFrom
 * follow the same field list. parseFrom starts every parse from a cleared instance.
 */
package com.baidu.protol.grp;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class OuterClassGrp$GrpBody$ChangeParty extends f {
    private static volatile OuterClassGrp$GrpBody$ChangeParty[] _emptyArray;
    public CgTypes$User add;
    private int addtype_;
    /**
     * The value-1 bit marks addtype_ and the value-2 bit marks deltype_; add and del need no bit
     * because null means absent.
     */
    private int bitField0_;
    public CgTypes$User del;
    private int deltype_;

    public static OuterClassGrp$GrpBody$ChangeParty[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new OuterClassGrp$GrpBody$ChangeParty[0];
                }
            }
        }
        return _emptyArray;
    }

    public OuterClassGrp$GrpBody$ChangeParty() {
        clear();
    }

    public OuterClassGrp$GrpBody$ChangeParty clear() {
        this.bitField0_ = 0;
        this.add = null;
        this.addtype_ = 0;
        this.del = null;
        this.deltype_ = 0;
        this.cachedSize = -1;
        return this;
    }

    /**
     * Every field here is optional, so a cleared instance writes none of its own fields before
     * super.writeTo runs.
     */
    public void writeTo(b output) throws c {
        if (this.add != null) {
            output.a(1, this.add);
        }
        if ((this.bitField0_ & 1) != 0) {
            output.a(2, this.addtype_);
        }
        if (this.del != null) {
            output.a(3, this.del);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.a(4, this.deltype_);
        }
        super.writeTo(output);
    }

    /**
     * Matches writeTo condition for condition; the early return at the end gives the same total as
     * falling through.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.add != null) {
            size += b.b(1, this.add);
        }
        if ((this.bitField0_ & 1) != 0) {
            size += b.d(2, this.addtype_);
        }
        if (this.del != null) {
            size += b.b(3, this.del);
        }
        if ((this.bitField0_ & 2) != 0) {
            return size + b.d(4, this.deltype_);
        }
        return size;
    }

    /**
     * Tags 10 and 26 carry the add and del users (fields 1 and 3), and 16 and 32 carry their type
     * codes (fields 2 and 4, as varints).
     */
    public OuterClassGrp$GrpBody$ChangeParty mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing add user is reused across repeated field-1 entries.
                    if (this.add == null) {
                        this.add = new CgTypes$User();
                    }
                    input.a(this.add);
                    break;
                case 16:
                    // addtype keeps 0 to 5; other values are skipped by continue without touching
                    // the presence bit.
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
                    this.addtype_ = value;
                    this.bitField0_ |= 1;
                    break;
                case 26:
                    if (this.del == null) {
                        this.del = new CgTypes$User();
                    }
                    input.a(this.del);
                    break;
                case 32:
                    // deltype uses the same 0 to 5 range, and only an accepted value sets bit 2.
                    value = input.c();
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
                    this.deltype_ = value;
                    this.bitField0_ |= 2;
                    break;
                default:
                    // An unlisted tag goes to h.a, and a false result ends parsing with the fields
                    // read so far.
                    if (h.a(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public static OuterClassGrp$GrpBody$ChangeParty parseFrom(byte[] data) {
        // Parses into a fresh cleared instance, so any field not in data stays absent.
        return (OuterClassGrp$GrpBody$ChangeParty) f.mergeFrom(new OuterClassGrp$GrpBody$ChangeParty(), data);
    }

    public static OuterClassGrp$GrpBody$ChangeParty parseFrom(a input) {
        return new OuterClassGrp$GrpBody$ChangeParty().mergeFrom(input);
    }

    public int getAddtype() {
        return this.addtype_;
    }

    public OuterClassGrp$GrpBody$ChangeParty setAddtype(int value) {
        this.addtype_ = value;
        // Marks addtype as present, so it is written even when value is 0.
        this.bitField0_ |= 1;
        return this;
    }

    public boolean hasAddtype() {
        return (this.bitField0_ & 1) != 0;
    }

    public OuterClassGrp$GrpBody$ChangeParty clearAddtype() {
        this.addtype_ = 0;
        // -2 clears only the value-1 bit, so the deltype bit is kept.
        this.bitField0_ &= -2;
        return this;
    }

    public int getDeltype() {
        return this.deltype_;
    }

    public OuterClassGrp$GrpBody$ChangeParty setDeltype(int value) {
        this.deltype_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public boolean hasDeltype() {
        return (this.bitField0_ & 2) != 0;
    }

    public OuterClassGrp$GrpBody$ChangeParty clearDeltype() {
        this.deltype_ = 0;
        // -3 clears only the value-2 bit, so the addtype bit is kept.
        this.bitField0_ &= -3;
        return this;
    }
}
