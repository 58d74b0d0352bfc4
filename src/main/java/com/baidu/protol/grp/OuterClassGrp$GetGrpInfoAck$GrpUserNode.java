/*
 * Record of a nested user, an optional type code and optional adata bytes, using the same read,
 * size and write trio as the other classes here. Both type and adata track presence in bitField0_,
 * so each is sized and written only after a setter or a parsed value sets its bit. The constructor
 * runs clear(), which resets both bits, and clearType and clearAdata each drop one flag.
 */
package com.baidu.protol.grp;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class OuterClassGrp$GetGrpInfoAck$GrpUserNode extends f {
    private static volatile OuterClassGrp$GetGrpInfoAck$GrpUserNode[] _emptyArray;
    private byte[] adata_;
    /**
     * Bit 1 marks type_ as present and bit 2 marks adata_ as present. Presence, not value, decides
     * output, so a type of 0 set through setType is still written.
     */
    private int bitField0_;
    private int type_;
    public CgTypes$User user;

    public OuterClassGrp$GetGrpInfoAck$GrpUserNode() {
        clear();
    }

    public static OuterClassGrp$GetGrpInfoAck$GrpUserNode[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new OuterClassGrp$GetGrpInfoAck$GrpUserNode[0];
                }
            }
        }
        return _emptyArray;
    }

    public static OuterClassGrp$GetGrpInfoAck$GrpUserNode parseFrom(a input) {
        return new OuterClassGrp$GetGrpInfoAck$GrpUserNode().mergeFrom(input);
    }

    public static OuterClassGrp$GetGrpInfoAck$GrpUserNode parseFrom(byte[] data) {
        return f.mergeFrom(new OuterClassGrp$GetGrpInfoAck$GrpUserNode(), data);
    }

    public OuterClassGrp$GetGrpInfoAck$GrpUserNode clear() {
        this.bitField0_ = 0;
        this.user = null;
        this.type_ = 0;
        this.adata_ = h.h;
        this.cachedSize = -1;
        return this;
    }

    public OuterClassGrp$GetGrpInfoAck$GrpUserNode clearAdata() {
        this.adata_ = h.h;
        // -3 keeps every bit except bit 2, so only the adata flag is dropped.
        this.bitField0_ &= -3;
        return this;
    }

    public OuterClassGrp$GetGrpInfoAck$GrpUserNode clearType() {
        this.type_ = 0;
        // -2 keeps every bit except bit 1, so only the type flag is dropped.
        this.bitField0_ &= -2;
        return this;
    }

    @Override // com.google.a.a.f
    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.user != null) {
            computeSerializedSize += b.b(1, this.user);
        }
        // Each optional field adds its size only when its flag is set, mirroring the checks in
        // writeTo.
        if ((this.bitField0_ & 1) != 0) {
            computeSerializedSize += b.d(2, this.type_);
        }
        return (this.bitField0_ & 2) != 0 ? computeSerializedSize + b.b(3, this.adata_) : computeSerializedSize;
    }

    public byte[] getAdata() {
        return this.adata_;
    }

    public int getType() {
        return this.type_;
    }

    public boolean hasAdata() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasType() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.google.a.a.f
    public OuterClassGrp$GetGrpInfoAck$GrpUserNode mergeFrom(a input) {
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
                    int value = input.c();
                    // Codes 0 to 5 set both type_ and its flag. Any other value leaves both
                    // untouched, so hasType stays false if no valid code arrived.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.type_ = value;
                            this.bitField0_ |= 1;
                            break;
                        default:
                            break;
                    }
                    break;
                case 26:
                    // A repeated field 3 replaces adata_ instead of appending to it, and the flag
                    // is set even when the value is empty.
                    this.adata_ = input.h();
                    this.bitField0_ |= 2;
                    break;
                default:
                    if (h.a(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public OuterClassGrp$GetGrpInfoAck$GrpUserNode setAdata(byte[] adata) {
        if (adata == null) {
            throw new NullPointerException();
        }
        this.adata_ = adata;
        this.bitField0_ |= 2;
        return this;
    }

    /**
     * setType accepts any int without the 0 to 5 check that mergeFrom applies, so a value such as
     * 9 can be written even though this class's mergeFrom would drop it when reading.
     */
    public OuterClassGrp$GetGrpInfoAck$GrpUserNode setType(int type) {
        this.type_ = type;
        this.bitField0_ |= 1;
        return this;
    }

    @Override // com.google.a.a.f
    public void writeTo(b output) throws c {
        if (this.user != null) {
            output.a(1, this.user);
        }
        if ((this.bitField0_ & 1) != 0) {
            output.a(2, this.type_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.a(3, this.adata_);
        }
        super.writeTo(output);
    }
}
