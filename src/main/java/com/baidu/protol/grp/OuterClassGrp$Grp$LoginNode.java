/*
 * Record of two 64-bit ids, serviceid and loginid, plus optional tab bytes, converted to and from
 * the wire form. The ids are read under tags 9 and 17, which are fields 1 and 2 with wire type 1,
 * and are written every time. tab is sized and written only when bit 1 of bitField0_ is set. GUser
 * keeps an array of these records in lnodes.
 */
package com.baidu.protol.grp;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class OuterClassGrp$Grp$LoginNode extends f {
    private static volatile OuterClassGrp$Grp$LoginNode[] _emptyArray;
    private int bitField0_;
    public long loginid;
    public long serviceid;
    private byte[] tab_;

    public OuterClassGrp$Grp$LoginNode() {
        clear();
    }

    public static OuterClassGrp$Grp$LoginNode[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new OuterClassGrp$Grp$LoginNode[0];
                }
            }
        }
        return _emptyArray;
    }

    public static OuterClassGrp$Grp$LoginNode parseFrom(a input) {
        return new OuterClassGrp$Grp$LoginNode().mergeFrom(input);
    }

    public static OuterClassGrp$Grp$LoginNode parseFrom(byte[] data) {
        return f.mergeFrom(new OuterClassGrp$Grp$LoginNode(), data);
    }

    public OuterClassGrp$Grp$LoginNode clear() {
        this.bitField0_ = 0;
        this.serviceid = 0;
        this.loginid = 0;
        this.tab_ = h.h;
        this.cachedSize = -1;
        return this;
    }

    public OuterClassGrp$Grp$LoginNode clearTab() {
        this.tab_ = h.h;
        // -2 clears only bit 1, the tab presence flag.
        this.bitField0_ &= -2;
        return this;
    }

    @Override // com.google.a.a.f
    protected int computeSerializedSize() {
        // Both ids are counted whatever their value, matching the unconditional writes in writeTo.
        int computeSerializedSize = super.computeSerializedSize() + b.d(1, this.serviceid) + b.d(2, this.loginid);
        return (this.bitField0_ & 1) != 0 ? computeSerializedSize + b.b(3, this.tab_) : computeSerializedSize;
    }

    public byte[] getTab() {
        return this.tab_;
    }

    public boolean hasTab() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.google.a.a.f
    public OuterClassGrp$Grp$LoginNode mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 9:
                    this.serviceid = input.j();
                    break;
                case 17:
                    this.loginid = input.j();
                    break;
                case 26:
                    // A repeated field 3 replaces tab_ instead of appending, and the flag is set
                    // even for an empty array.
                    this.tab_ = input.h();
                    this.bitField0_ |= 1;
                    break;
                default:
                    // For an unknown tag, the loop continues when h.a returns true and returns
                    // this record as read so far when it returns false.
                    if (h.a(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public OuterClassGrp$Grp$LoginNode setTab(byte[] tab) {
        if (tab == null) {
            throw new NullPointerException();
        }
        this.tab_ = tab;
        this.bitField0_ |= 1;
        return this;
    }

    @Override // com.google.a.a.f
    public void writeTo(b output) throws c {
        output.b(1, this.serviceid);
        output.b(2, this.loginid);
        if ((this.bitField0_ & 1) != 0) {
            output.a(3, this.tab_);
        }
        super.writeTo(output);
    }
}
