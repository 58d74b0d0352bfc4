/*
 * Holds a pick-queue message with two CgTypes$User members (csr, vst), an int eid that is always
 * serialized, and three optional members siteid_, sessionid_ and reason_, tracked by bits 1, 2 and
 * 4 of bitField0_. mergeFrom reads fields 1 to 6 into these members. computeSerializedSize and
 * writeTo emit them in the same order with the same presence rules, so a change to one of the
 * three must be mirrored in the others. Setters return this for chaining, and clear() returns
 * every member to its default.
 */
package com.baidu.protol.sess;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class SessBody$PickQueue extends f {
    private static volatile SessBody$PickQueue[] _emptyArray;
    private int bitField0_;
    public CgTypes$User csr;
    public int eid;
    /**
     * reason_ and sessionid_ are never null, because clear uses h.h and the setters reject null.
     */
    private byte[] reason_;
    private byte[] sessionid_;
    private int siteid_;
    public CgTypes$User vst;

    public SessBody$PickQueue() {
        clear();
    }

    public static SessBody$PickQueue[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new SessBody$PickQueue[0];
                }
            }
        }
        return _emptyArray;
    }

    public static SessBody$PickQueue parseFrom(a input) {
        return new SessBody$PickQueue().mergeFrom(input);
    }

    public static SessBody$PickQueue parseFrom(byte[] data) {
        return f.mergeFrom(new SessBody$PickQueue(), data);
    }

    public SessBody$PickQueue clear() {
        this.bitField0_ = 0;
        this.csr = null;
        this.eid = 0;
        this.vst = null;
        this.siteid_ = 0;
        // After clear, both byte fields point to the same h.h array. Setters replace the reference
        // rather than write into that array.
        byte[] emptyBytes = h.h;
        this.sessionid_ = emptyBytes;
        this.reason_ = emptyBytes;
        this.cachedSize = -1;
        return this;
    }

    public SessBody$PickQueue clearReason() {
        this.reason_ = h.h;
        // -5 is ~4, which clears only the reason bit; -3 and -2 below clear the sessionid and
        // siteid bits the same way.
        this.bitField0_ &= -5;
        return this;
    }

    public SessBody$PickQueue clearSessionid() {
        this.sessionid_ = h.h;
        this.bitField0_ &= -3;
        return this;
    }

    public SessBody$PickQueue clearSiteid() {
        this.siteid_ = 0;
        this.bitField0_ &= -2;
        return this;
    }

    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.csr != null) {
            computeSerializedSize += b.b(1, this.csr);
        }
        // Unlike siteid_, eid is counted unconditionally, so even 0 contributes to the size.
        computeSerializedSize += b.e(2, this.eid);
        if (this.vst != null) {
            computeSerializedSize += b.b(3, this.vst);
        }
        if ((this.bitField0_ & 1) != 0) {
            computeSerializedSize += b.e(4, this.siteid_);
        }
        if ((this.bitField0_ & 2) != 0) {
            computeSerializedSize += b.b(5, this.sessionid_);
        }
        // Each optional field is counted only under its own bit: 1 for siteid_, 2 for sessionid_,
        // 4 for reason_.
        return (this.bitField0_ & 4) != 0 ? computeSerializedSize + b.b(6, this.reason_) : computeSerializedSize;
    }

    public byte[] getReason() {
        return this.reason_;
    }

    public byte[] getSessionid() {
        return this.sessionid_;
    }

    public int getSiteid() {
        return this.siteid_;
    }

    public boolean hasReason() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasSessionid() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasSiteid() {
        return (this.bitField0_ & 1) != 0;
    }

    public SessBody$PickQueue mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            // Case values pack a field number and a three-bit code, e.g. 21 = 2*8+5 for eid and 42
            // = 5*8+2 for sessionid. eid and siteid_ share code 5 and the same input.e() call.
            switch (tag) {
                case 0:
                    break;
                case 10:
                    if (this.csr == null) {
                        this.csr = new CgTypes$User();
                    }
                    input.a(this.csr);
                    continue;
                case 21:
                    // eid has no presence bit, so a value read here cannot be told apart from one
                    // assigned directly.
                    this.eid = input.e();
                    continue;
                case 26:
                    if (this.vst == null) {
                        this.vst = new CgTypes$User();
                    }
                    input.a(this.vst);
                    continue;
                case 37:
                    this.siteid_ = input.e();
                    this.bitField0_ |= 1;
                    continue;
                case 42:
                    // A repeated sessionid or reason replaces the earlier bytes, so only the last
                    // one read is kept.
                    this.sessionid_ = input.h();
                    this.bitField0_ |= 2;
                    continue;
                case 50:
                    this.reason_ = input.h();
                    this.bitField0_ |= 4;
                    continue;
                default:
                    // Unlisted values go to h.a, and a false result ends parsing like 0.
                    if (!h.a(input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    public SessBody$PickQueue setReason(byte[] value) {
        // Null is refused up front, so the byte fields never become null and writeTo never meets
        // null bytes.
        if (value == null) {
            throw new NullPointerException();
        }
        // The caller's array is stored as is, so later changes to it show up in this message.
        this.reason_ = value;
        this.bitField0_ |= 4;
        return this;
    }

    public SessBody$PickQueue setSessionid(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.sessionid_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public SessBody$PickQueue setSiteid(int value) {
        this.siteid_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public void writeTo(b output) throws c {
        if (this.csr != null) {
            output.a(1, this.csr);
        }
        // eid goes out on every write, even when it is 0.
        output.b(2, this.eid);
        if (this.vst != null) {
            output.a(3, this.vst);
        }
        if ((this.bitField0_ & 1) != 0) {
            output.b(4, this.siteid_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.a(5, this.sessionid_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.a(6, this.reason_);
        }
        super.writeTo(output);
    }
}
