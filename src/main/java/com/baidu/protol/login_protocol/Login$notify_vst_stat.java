/*
 * Holds one message: an optional nested user, four ints (eid, device, siteid, status) that writeTo
 * emits with no presence check, and seven optional fields whose presence is tracked by bits in
 * bitField0_. Setters store a value and raise its bit, and clear methods restore the default and
 * drop it. writeTo and computeSerializedSize consult the same bits, so their field lists must stay
 * in step. mergeFrom reads tags in a loop until tag 0 or an unhandled tag, and both parseFrom
 * methods merge into a fresh instance.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$notify_vst_stat extends f {
    /**
     * Shared zero-length array, built lazily by emptyArray; volatile so the double-checked read
     * there sees a fully published value.
     */
    private static volatile Login$notify_vst_stat[] _emptyArray;
    private byte[] adata_;
    /**
     * Presence bits: 1 sessionid, 2 visitorInfo, 4 timestamp, 8 tab, 16 reason, 32 lststatus, 64
     * adata. The setters, clearers, writeTo, computeSerializedSize and mergeFrom all use these
     * same masks.
     */
    private int bitField0_;
    public int device;
    public int eid;
    private int lststatus_;
    private byte[] reason_;
    private byte[] sessionid_;
    public int siteid;
    public int status;
    private byte[] tab_;
    private long timestamp_;
    public CgTypes$User user;
    private byte[] visitorInfo_;

    /**
     * Double-checked locking on d.a: the outer check skips the lock after the first call, and the
     * inner one stops two threads that both saw null from each storing an array.
     */
    public static Login$notify_vst_stat[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$notify_vst_stat[0];
                }
            }
        }
        return _emptyArray;
    }

    public Login$notify_vst_stat() {
        clear();
    }

    /**
     * Null is rejected, so this setter never raises bit 64 for a null value that writeTo would
     * then pass to output.
     */
    public Login$notify_vst_stat setAdata(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.adata_ = value;
        this.bitField0_ |= 64;
        return this;
    }

    public byte[] getAdata() {
        return this.adata_;
    }

    public boolean hasAdata() {
        return (this.bitField0_ & 64) != 0;
    }

    public Login$notify_vst_stat clearAdata() {
        this.adata_ = h.h;
        // -65 is ~64, so only bit 64 is cleared; e.g. bitField0_ 65 becomes 1, and sessionid stays
        // flagged.
        this.bitField0_ &= -65;
        return this;
    }

    /**
     * Accepts any int, while mergeFrom only stores 0 to 6 for this field; the bit is set either
     * way, so writeTo emits whatever was stored.
     */
    public Login$notify_vst_stat setLststatus(int value) {
        this.lststatus_ = value;
        this.bitField0_ |= 32;
        return this;
    }

    public int getLststatus() {
        return this.lststatus_;
    }

    public boolean hasLststatus() {
        return (this.bitField0_ & 32) != 0;
    }

    public Login$notify_vst_stat clearLststatus() {
        this.lststatus_ = 0;
        this.bitField0_ &= -33;
        return this;
    }

    public Login$notify_vst_stat setReason(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.reason_ = value;
        this.bitField0_ |= 16;
        return this;
    }

    public byte[] getReason() {
        return this.reason_;
    }

    public boolean hasReason() {
        return (this.bitField0_ & 16) != 0;
    }

    public Login$notify_vst_stat clearReason() {
        this.reason_ = h.h;
        this.bitField0_ &= -17;
        return this;
    }

    public Login$notify_vst_stat setTab(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.tab_ = value;
        this.bitField0_ |= 8;
        return this;
    }

    public byte[] getTab() {
        return this.tab_;
    }

    public boolean hasTab() {
        return (this.bitField0_ & 8) != 0;
    }

    public Login$notify_vst_stat clearTab() {
        this.tab_ = h.h;
        this.bitField0_ &= -9;
        return this;
    }

    public Login$notify_vst_stat setTimestamp(long value) {
        this.timestamp_ = value;
        this.bitField0_ |= 4;
        return this;
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    public boolean hasTimestamp() {
        return (this.bitField0_ & 4) != 0;
    }

    public Login$notify_vst_stat clearTimestamp() {
        this.timestamp_ = 0;
        this.bitField0_ &= -5;
        return this;
    }

    public Login$notify_vst_stat setVisitorInfo(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.visitorInfo_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public byte[] getVisitorInfo() {
        return this.visitorInfo_;
    }

    public boolean hasVisitorInfo() {
        return (this.bitField0_ & 2) != 0;
    }

    public Login$notify_vst_stat clearVisitorInfo() {
        this.visitorInfo_ = h.h;
        this.bitField0_ &= -3;
        return this;
    }

    public Login$notify_vst_stat setSessionid(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.sessionid_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public byte[] getSessionid() {
        return this.sessionid_;
    }

    public boolean hasSessionid() {
        return (this.bitField0_ & 1) != 0;
    }

    public Login$notify_vst_stat clearSessionid() {
        this.sessionid_ = h.h;
        this.bitField0_ &= -2;
        return this;
    }

    /**
     * Zeroes bitField0_, so no optional field is written until set again. The constructor calls
     * this, which is how new instances get these defaults and a cachedSize of -1.
     */
    public Login$notify_vst_stat clear() {
        this.bitField0_ = 0;
        this.user = null;
        this.eid = 0;
        this.device = 0;
        this.siteid = 0;
        this.status = 0;
        this.sessionid_ = h.h;
        this.visitorInfo_ = h.h;
        this.timestamp_ = 0;
        this.tab_ = h.h;
        this.reason_ = h.h;
        this.lststatus_ = 0;
        this.adata_ = h.h;
        this.cachedSize = -1;
        return this;
    }

    /**
     * Fields go out in ascending number, 1 to 12; user is skipped when null, and fields 6 to 12
     * are skipped unless their bit is set.
     */
    public void writeTo(b output) throws c {
        if (this.user != null) {
            output.a(1, this.user);
        }
        // eid and siteid go through output.b, are sized with b.e and are read back with input.e.
        // device and status use output.a, b.d and input.c. All three places must agree per field.
        output.b(2, this.eid);
        output.a(3, this.device);
        output.b(4, this.siteid);
        output.a(5, this.status);
        if ((this.bitField0_ & 1) != 0) {
            output.a(6, this.sessionid_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.a(7, this.visitorInfo_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.a(8, this.timestamp_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.a(9, this.tab_);
        }
        if ((this.bitField0_ & 16) != 0) {
            output.a(10, this.reason_);
        }
        if ((this.bitField0_ & 32) != 0) {
            output.a(11, this.lststatus_);
        }
        if ((this.bitField0_ & 64) != 0) {
            output.a(12, this.adata_);
        }
        super.writeTo(output);
    }

    /**
     * Mirrors writeTo field by field; every condition here must match the one there, or the size
     * will disagree with the bytes written.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.user != null) {
            size += b.b(1, this.user);
        }
        size = (size + b.e(2, this.eid)) + b.d(3, this.device);
        size += b.e(4, this.siteid);
        size += b.d(5, this.status);
        if ((this.bitField0_ & 1) != 0) {
            size += b.b(6, this.sessionid_);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += b.b(7, this.visitorInfo_);
        }
        if ((this.bitField0_ & 4) != 0) {
            size += b.c(8, this.timestamp_);
        }
        if ((this.bitField0_ & 8) != 0) {
            size += b.b(9, this.tab_);
        }
        if ((this.bitField0_ & 16) != 0) {
            size += b.b(10, this.reason_);
        }
        if ((this.bitField0_ & 32) != 0) {
            size += b.d(11, this.lststatus_);
        }
        if ((this.bitField0_ & 64) != 0) {
            return size + b.b(12, this.adata_);
        }
        return size;
    }

    /**
     * Each known tag is the field number shifted left by three plus low bits: 21 >> 3 is field 2
     * (eid), 50 >> 3 is field 6 (sessionid), 98 >> 3 is field 12 (adata). Any other tag goes to
     * h.a, and a false result returns what has been merged so far.
     */
    public Login$notify_vst_stat mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            int value;
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // user is created only when absent, so a later field-1 entry is read into the
                    // existing object.
                    if (this.user == null) {
                        this.user = new CgTypes$User();
                    }
                    input.a(this.user);
                    break;
                case 21:
                    this.eid = input.e();
                    break;
                case 24:
                    // device keeps only 0 and 1; any other number is consumed and discarded. E.g.
                    // 2 leaves device at 0 on a fresh instance.
                    value = input.c();
                    switch (value) {
                        case 0:
                        case 1:
                            this.device = value;
                            break;
                        default:
                            break;
                    }
                    break;
                case 37:
                    this.siteid = input.e();
                    break;
                case 40:
                    // status takes 0 to 6 only; e.g. 7 is consumed and status keeps its previous
                    // value.
                    value = input.c();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            this.status = value;
                            break;
                        default:
                            break;
                    }
                    break;
                case 50:
                    // Raising the bit with the value lets writeTo emit this field again on a round
                    // trip.
                    this.sessionid_ = input.h();
                    this.bitField0_ |= 1;
                    break;
                case 58:
                    this.visitorInfo_ = input.h();
                    this.bitField0_ |= 2;
                    break;
                case 65:
                    this.timestamp_ = input.d();
                    this.bitField0_ |= 4;
                    break;
                case 74:
                    this.tab_ = input.h();
                    this.bitField0_ |= 8;
                    break;
                case 82:
                    this.reason_ = input.h();
                    this.bitField0_ |= 16;
                    break;
                case 88:
                    // Out-of-range values here neither change lststatus_ nor set bit 32.
                    value = input.c();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            this.lststatus_ = value;
                            this.bitField0_ |= 32;
                            break;
                        default:
                            break;
                    }
                    break;
                case 98:
                    this.adata_ = input.h();
                    this.bitField0_ |= 64;
                    break;
                default:
                    if (h.a(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Merges into a fresh instance, so fields absent from the input keep the defaults from clear.
     */
    public static Login$notify_vst_stat parseFrom(a input) {
        return new Login$notify_vst_stat().mergeFrom(input);
    }

    /**
     * Hands a new instance and the bytes to f.mergeFrom and casts the result back to this type.
     */
    public static Login$notify_vst_stat parseFrom(byte[] data) {
        return (Login$notify_vst_stat) f.mergeFrom(new Login$notify_vst_stat(), data);
    }
}
