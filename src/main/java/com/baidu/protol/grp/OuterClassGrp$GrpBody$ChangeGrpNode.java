/*
 * Describes one membership change: the affected user, a user type, the right before and after, and
 * a change type whose accepted codes 0 to 2 match OuterClassGrp$GrpBody$ChangeGrpType. writeTo,
 * computeSerializedSize and mergeFrom agree on fields 1 to 5. usertype and type are written every
 * time. preRight and curRight are written only once bitField0_ marks them, through their setters
 * or through parsing.
 */
package com.baidu.protol.grp;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class OuterClassGrp$GrpBody$ChangeGrpNode extends f {
    private static volatile OuterClassGrp$GrpBody$ChangeGrpNode[] _emptyArray;
    /**
     * The value-1 bit marks preRight_ and the value-2 bit marks curRight_.
     */
    private int bitField0_;
    /**
     * Has no initializer, but the constructor's call to clear sets it to 0 before any use.
     */
    private int curRight_;
    private int preRight_ = 0;
    public int type;
    public CgTypes$User user = null;
    public int usertype = 0;

    public static OuterClassGrp$GrpBody$ChangeGrpNode[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new OuterClassGrp$GrpBody$ChangeGrpNode[0];
                }
            }
        }
        return _emptyArray;
    }

    public OuterClassGrp$GrpBody$ChangeGrpNode() {
        clear();
    }

    public OuterClassGrp$GrpBody$ChangeGrpNode clear() {
        this.bitField0_ = 0;
        this.user = null;
        this.usertype = 0;
        this.preRight_ = 0;
        this.curRight_ = 0;
        this.type = 0;
        this.cachedSize = -1;
        return this;
    }

    /**
     * user is skipped when null, and usertype and type go out on every call, even as 0. The two
     * right fields need their presence bit.
     */
    public void writeTo(b output) throws c {
        if (this.user != null) {
            output.a(1, this.user);
        }
        output.a(2, this.usertype);
        if ((this.bitField0_ & 1) != 0) {
            output.a(3, this.preRight_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.a(4, this.curRight_);
        }
        output.a(5, this.type);
        super.writeTo(output);
    }

    /**
     * Follows writeTo condition for condition, so changes to either must be made in both.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.user != null) {
            size += b.b(1, this.user);
        }
        size += b.d(2, this.usertype);
        if ((this.bitField0_ & 1) != 0) {
            size += b.d(3, this.preRight_);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += b.d(4, this.curRight_);
        }
        return size + b.d(5, this.type);
    }

    /**
     * Tags 10, 16, 24, 32 and 40 are fields 1 to 5. Each code field is range-checked before it is
     * stored, and a rejected value is simply skipped.
     */
    public OuterClassGrp$GrpBody$ChangeGrpNode mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.user == null) {
                        this.user = new CgTypes$User();
                    }
                    input.a(this.user);
                    break;
                case 16:
                    // usertype keeps 0 to 5; any other value reaches continue and leaves the field
                    // unchanged.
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
                    this.usertype = value;
                    break;
                case 24:
                    // Both rights accept 0 to 3, the OuterClassGrp$Grp$Right codes; only an
                    // accepted value sets the presence bit.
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
                    this.preRight_ = value;
                    this.bitField0_ |= 1;
                    break;
                case 32:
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
                    this.curRight_ = value;
                    this.bitField0_ |= 2;
                    break;
                case 40:
                    // type accepts only 0 to 2, the three change-type codes; 3 or higher is
                    // dropped.
                    value = input.c();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            break;
                        default:
                            continue;
                    }
                    this.type = value;
                    break;
                default:
                    // An unlisted tag goes to h.a, and a false result ends parsing with what was
                    // read so far.
                    if (h.a(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public static OuterClassGrp$GrpBody$ChangeGrpNode parseFrom(byte[] data) {
        return (OuterClassGrp$GrpBody$ChangeGrpNode) f.mergeFrom(new OuterClassGrp$GrpBody$ChangeGrpNode(), data);
    }

    public static OuterClassGrp$GrpBody$ChangeGrpNode parseFrom(a input) {
        return new OuterClassGrp$GrpBody$ChangeGrpNode().mergeFrom(input);
    }

    public int getPreRight() {
        return this.preRight_;
    }

    public OuterClassGrp$GrpBody$ChangeGrpNode setPreRight(int value) {
        this.preRight_ = value;
        // Marks preRight as present, so it is written even when value is 0.
        this.bitField0_ |= 1;
        return this;
    }

    public boolean hasPreRight() {
        return (this.bitField0_ & 1) != 0;
    }

    public OuterClassGrp$GrpBody$ChangeGrpNode clearPreRight() {
        this.preRight_ = 0;
        // -2 drops only the value-1 bit, so curRight's bit survives.
        this.bitField0_ &= -2;
        return this;
    }

    public int getCurRight() {
        return this.curRight_;
    }

    public OuterClassGrp$GrpBody$ChangeGrpNode setCurRight(int value) {
        this.curRight_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public boolean hasCurRight() {
        return (this.bitField0_ & 2) != 0;
    }

    public OuterClassGrp$GrpBody$ChangeGrpNode clearCurRight() {
        this.curRight_ = 0;
        // -3 drops only the value-2 bit, so preRight's bit survives.
        this.bitField0_ &= -3;
        return this;
    }
}
