/*
 * Holds a message with an optional nested user, a fixed 32-bit eid and a token byte array whose
 * presence is kept in a bit, and reads and writes it in protobuf wire form. Parsing goes through
 * mergeFrom. computeSerializedSize and writeTo test the same conditions field by field, so a
 * change to one must be made in the other.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$agt_getvst extends f {
    private static volatile Login$agt_getvst[] _emptyArray;
    /**
     * Bit 0 is set by setToken and by parsing a token, and the token is written or counted only
     * when this bit is on.
     */
    private int bitField0_;
    public int eid;
    private byte[] token_;
    public CgTypes$User user;

    public Login$agt_getvst() {
        clear();
    }

    public static Login$agt_getvst[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$agt_getvst[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$agt_getvst parseFrom(a input) {
        return new Login$agt_getvst().mergeFrom(input);
    }

    public static Login$agt_getvst parseFrom(byte[] data) {
        return f.mergeFrom(new Login$agt_getvst(), data);
    }

    public Login$agt_getvst clear() {
        this.bitField0_ = 0;
        this.user = null;
        this.eid = 0;
        this.token_ = h.h;
        this.cachedSize = -1;
        return this;
    }

    public Login$agt_getvst clearToken() {
        this.token_ = h.h;
        // -2 is all ones except bit 0, so only the token bit is cleared; for example, 1 & -2 is 0.
        this.bitField0_ &= -2;
        return this;
    }

    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.user != null) {
            computeSerializedSize += b.b(1, this.user);
        }
        // eid is counted even when it is zero, because writeTo always writes field 2.
        computeSerializedSize += b.e(2, this.eid);
        return (this.bitField0_ & 1) != 0 ? computeSerializedSize + b.b(3, this.token_) : computeSerializedSize;
    }

    public byte[] getToken() {
        return this.token_;
    }

    public boolean hasToken() {
        return (this.bitField0_ & 1) != 0;
    }

    public Login$agt_getvst mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            if (tag == 0) {
                return this;
            }
            // Each tag is field << 3 | wire type: 10 is field 1 length-delimited, 21 is field 2
            // fixed 32-bit, and 26 is field 3 length-delimited.
            if (tag == 10) {
                if (this.user == null) {
                    this.user = new CgTypes$User();
                }
                input.a(this.user);
            } else if (tag == 21) {
                this.eid = input.e();
            } else if (tag == 26) {
                this.token_ = input.h();
                // Setting the bit here means a parsed token is written back even when it is empty.
                this.bitField0_ |= 1;
            } else if (!h.a(input, tag)) {
                return this;
            }
        }
    }

    public Login$agt_getvst setToken(byte[] token) {
        if (token == null) {
            throw new NullPointerException();
        }
        this.token_ = token;
        this.bitField0_ |= 1;
        return this;
    }

    public void writeTo(b output) throws c {
        if (this.user != null) {
            output.a(1, this.user);
        }
        output.b(2, this.eid);
        if ((this.bitField0_ & 1) != 0) {
            output.a(3, this.token_);
        }
        super.writeTo(output);
    }
}
