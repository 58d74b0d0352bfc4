/*
 * Holds a user, eid and device plus an optional result, whose presence is bit 1 of bitField0_.
 * writeTo and computeSerializedSize list the same fields under the same conditions: user when
 * non-null, eid and device unconditionally, and result only when its bit is set. mergeFrom loops
 * over tags until 0 or an unhandled tag, and parseFrom merges into a fresh instance.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$reconnect extends f {
    private static volatile Login$reconnect[] _emptyArray;
    private int bitField0_;
    public int device;
    public int eid;
    private int result_;
    public CgTypes$User user;

    public static Login$reconnect[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$reconnect[0];
                }
            }
        }
        return _emptyArray;
    }

    public Login$reconnect() {
        clear();
    }

    /**
     * Any int, 0 included, is stored and marks result as present, so writeTo then emits field 4.
     */
    public Login$reconnect setResult(int value) {
        this.result_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public int getResult() {
        return this.result_;
    }

    public boolean hasResult() {
        return (this.bitField0_ & 1) != 0;
    }

    public Login$reconnect clearResult() {
        this.result_ = 0;
        this.bitField0_ &= -2;
        return this;
    }

    /**
     * Sets user to null and the numbers to 0, and drops the result bit; the constructor relies on
     * this for defaults.
     */
    public Login$reconnect clear() {
        this.bitField0_ = 0;
        this.user = null;
        this.eid = 0;
        this.device = 0;
        this.result_ = 0;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(b output) throws c {
        if (this.user != null) {
            output.a(1, this.user);
        }
        output.b(2, this.eid);
        output.a(3, this.device);
        if ((this.bitField0_ & 1) != 0) {
            // result shares eid's encoding path: output.b here, b.e for sizing, and input.e when
            // read under tag 37 (37 >> 3 = 4).
            output.b(4, this.result_);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.user != null) {
            size += b.b(1, this.user);
        }
        size = (size + b.e(2, this.eid)) + b.d(3, this.device);
        if ((this.bitField0_ & 1) != 0) {
            return size + b.e(4, this.result_);
        }
        return size;
    }

    public Login$reconnect mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            int value;
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // user is created only if absent, so repeated field-1 data is read into the
                    // same object.
                    if (this.user == null) {
                        this.user = new CgTypes$User();
                    }
                    input.a(this.user);
                    break;
                case 21:
                    this.eid = input.e();
                    break;
                case 24:
                    value = input.c();
                    // device here accepts 0, 1 and 2, one value more than Login$notify_vst_stat
                    // accepts; other numbers are consumed and device keeps its value.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.device = value;
                            break;
                        default:
                            break;
                    }
                    break;
                case 37:
                    this.result_ = input.e();
                    this.bitField0_ |= 1;
                    break;
                default:
                    if (h.a(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public static Login$reconnect parseFrom(a input) {
        return new Login$reconnect().mergeFrom(input);
    }

    public static Login$reconnect parseFrom(byte[] data) {
        return (Login$reconnect) f.mergeFrom(new Login$reconnect(), data);
    }
}
