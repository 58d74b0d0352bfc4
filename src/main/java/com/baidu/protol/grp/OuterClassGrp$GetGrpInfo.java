/*
 * Message carrying a gid byte array, a getType code and an optional nested user, converted to and
 * from the wire form by mergeFrom, writeTo and computeSerializedSize. No field tracks presence:
 * gid and getType are written every time, and user is written only when it is non-null. The
 * constructor calls clear(), so gid starts as h.h and getType as 0, which is GET_COUNT.
 */
package com.baidu.protol.grp;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class OuterClassGrp$GetGrpInfo extends f {
    private static volatile OuterClassGrp$GetGrpInfo[] _emptyArray;
    public int getType;
    public byte[] gid;
    public CgTypes$User user;

    public OuterClassGrp$GetGrpInfo() {
        clear();
    }

    public static OuterClassGrp$GetGrpInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new OuterClassGrp$GetGrpInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static OuterClassGrp$GetGrpInfo parseFrom(a input) {
        return new OuterClassGrp$GetGrpInfo().mergeFrom(input);
    }

    public static OuterClassGrp$GetGrpInfo parseFrom(byte[] data) {
        return f.mergeFrom(new OuterClassGrp$GetGrpInfo(), data);
    }

    public OuterClassGrp$GetGrpInfo clear() {
        this.gid = h.h;
        this.getType = 0;
        this.user = null;
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.a.a.f
    protected int computeSerializedSize() {
        // Sizes are summed in writeTo's order: gid and getType unconditionally, then user only
        // when it is non-null.
        int computeSerializedSize = super.computeSerializedSize() + b.b(1, this.gid) + b.d(2, this.getType);
        return this.user != null ? computeSerializedSize + b.b(3, this.user) : computeSerializedSize;
    }

    @Override // com.google.a.a.f
    public OuterClassGrp$GetGrpInfo mergeFrom(a input) {
        while (true) {
            // Tags 10, 16 and 26 are fields 1, 2 and 3, each being the field number times 8 plus
            // wire type 2, 0 or 2.
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.gid = input.h();
                    break;
                case 16:
                    int value = input.c();
                    // Only GET_COUNT (0) and GET_LIST (1) are stored. A value of 2, for example,
                    // is read and dropped, and getType keeps what it had.
                    switch (value) {
                        case 0:
                        case 1:
                            this.getType = value;
                            break;
                        default:
                            break;
                    }
                    break;
                case 26:
                    // An existing user object is reused instead of being replaced by a new one.
                    if (this.user == null) {
                        this.user = new CgTypes$User();
                    }
                    input.a(this.user);
                    break;
                default:
                    // For an unknown tag, the loop continues when h.a returns true and returns the
                    // message as read so far when it returns false.
                    if (h.a(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    @Override // com.google.a.a.f
    public void writeTo(b output) throws c {
        output.a(1, this.gid);
        output.a(2, this.getType);
        if (this.user != null) {
            output.a(3, this.user);
        }
        super.writeTo(output);
    }
}
