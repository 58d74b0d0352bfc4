/*
 * Holds a message with an optional nested user, a fixed 32-bit eid, a device value and a token
 * byte array whose presence sits in bit 0 of bitField0_, and moves it to and from protobuf wire
 * form. The layout matches Login$agt_getvst except for the added device field, which moves the
 * token from field 3 to field 4 (tag 34 = 4 << 3 | 2).
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$agt_heartbeat extends f {
    private static volatile Login$agt_heartbeat[] _emptyArray;
    private int bitField0_;
    public int device;
    public int eid;
    private byte[] token_;
    public CgTypes$User user;

    public Login$agt_heartbeat() {
        clear();
    }

    public static Login$agt_heartbeat[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$agt_heartbeat[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$agt_heartbeat parseFrom(a input) {
        return new Login$agt_heartbeat().mergeFrom(input);
    }

    public static Login$agt_heartbeat parseFrom(byte[] data) {
        return f.mergeFrom(new Login$agt_heartbeat(), data);
    }

    public Login$agt_heartbeat clear() {
        this.bitField0_ = 0;
        this.user = null;
        this.eid = 0;
        this.device = 0;
        this.token_ = h.h;
        this.cachedSize = -1;
        return this;
    }

    public Login$agt_heartbeat clearToken() {
        this.token_ = h.h;
        // Clearing bit 0 with -2 makes hasToken false and keeps the token out of both writeTo and
        // the size count.
        this.bitField0_ &= -2;
        return this;
    }

    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.user != null) {
            computeSerializedSize += b.b(1, this.user);
        }
        // eid and device are always counted, even when zero, because writeTo always writes fields
        // 2 and 3.
        computeSerializedSize += b.e(2, this.eid) + b.d(3, this.device);
        return (this.bitField0_ & 1) != 0 ? computeSerializedSize + b.b(4, this.token_) : computeSerializedSize;
    }

    public byte[] getToken() {
        return this.token_;
    }

    public boolean hasToken() {
        return (this.bitField0_ & 1) != 0;
    }

    public Login$agt_heartbeat mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                if (this.user == null) {
                    this.user = new CgTypes$User();
                }
                input.a(this.user);
            } else if (tag == 21) {
                this.eid = input.e();
            } else if (tag == 24) {
                int value = input.c();
                // device accepts 0, 1 or 2 here, one value more than vst_node accepts. Other
                // values are ignored, and device keeps its earlier value.
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                        this.device = value;
                        break;
                    default:
                        break;
                }
            } else if (tag == 34) {
                // A parsed token sets the presence bit even when it is empty, so it is written
                // back.
                this.token_ = input.h();
                this.bitField0_ |= 1;
            } else if (!h.a(input, tag)) {
                return this;
            }
        }
    }

    public Login$agt_heartbeat setToken(byte[] token) {
        // Rejecting null means this setter can never give writeTo a null token.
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
        output.a(3, this.device);
        if ((this.bitField0_ & 1) != 0) {
            output.a(4, this.token_);
        }
        super.writeTo(output);
    }
}
