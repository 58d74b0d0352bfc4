/*
 * Holds one message of fourteen numbered fields, with a user, a Login$vst_business_info and a
 * Login$terminal_info nested inside it, and converts it to and from protocol-buffer wire bytes.
 * mergeFrom reads tags in a loop until tag 0 or an unhandled tag. writeTo emits fields 1 to 14 in
 * order, and computeSerializedSize counts them under the same conditions. device, siteid, eid and
 * url have no presence bit and are always sent. The three nested messages go out only when
 * non-null, and seven private fields are sent only when their bit in bitField0_ is set by a setter
 * or by mergeFrom.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$vst_pack extends f {
    private static volatile Login$vst_pack[] _emptyArray;
    private byte[] adata_;
    /**
     * Presence bits follow the order of the optional fields, not their field numbers: 0x1 ip_
     * (field 3), 0x2 reserved_, 0x4 tab_, 0x8 urltype_, 0x10 entertimes_, 0x20 adata_, 0x40
     * servicetype_ (field 14).
     */
    private int bitField0_;
    public Login$vst_business_info businfo;
    public int device;
    public int eid;
    private int entertimes_;
    private int ip_;
    private byte[] reserved_;
    private int servicetype_;
    public int siteid;
    private byte[] tab_;
    public Login$terminal_info tinfo;
    private int urltype_;
    /**
     * Public and written on every call, even when empty, unlike the optional byte fields reserved_
     * and tab_.
     */
    public byte[] url;
    public CgTypes$User user;

    public Login$vst_pack() {
        clear();
    }

    public static Login$vst_pack[] emptyArray() {
        // The unlocked test skips the lock once the array exists; the second test under the lock
        // stops a second array being made.
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$vst_pack[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$vst_pack parseFrom(a input) {
        // A fresh instance means the result holds only what this input carries.
        return new Login$vst_pack().mergeFrom(input);
    }

    public static Login$vst_pack parseFrom(byte[] data) {
        return f.mergeFrom(new Login$vst_pack(), data);
    }

    public Login$vst_pack clear() {
        this.bitField0_ = 0;
        // The nested messages go back to null, so both output methods leave them out until they
        // are assigned again.
        this.user = null;
        this.device = 0;
        this.ip_ = 0;
        this.siteid = 0;
        this.eid = 0;
        this.url = h.h;
        this.businfo = null;
        this.tinfo = null;
        this.reserved_ = h.h;
        this.tab_ = h.h;
        this.urltype_ = 0;
        this.entertimes_ = 0;
        this.adata_ = h.h;
        this.servicetype_ = 0;
        this.cachedSize = -1;
        return this;
    }

    public Login$vst_pack clearAdata() {
        this.adata_ = h.h;
        // Clears only bit 0x20; e.g. 0x7F becomes 0x5F and the other six fields stay present.
        this.bitField0_ &= (0xFFFFFFFF ^ 0x20);
        return this;
    }

    public Login$vst_pack clearEntertimes() {
        this.entertimes_ = 0;
        this.bitField0_ &= (0xFFFFFFFF ^ 0x10);
        return this;
    }

    public Login$vst_pack clearIp() {
        this.ip_ = 0;
        this.bitField0_ &= (0xFFFFFFFF ^ 0x1);
        return this;
    }

    public Login$vst_pack clearReserved() {
        this.reserved_ = h.h;
        this.bitField0_ &= (0xFFFFFFFF ^ 0x2);
        return this;
    }

    public Login$vst_pack clearServicetype() {
        this.servicetype_ = 0;
        this.bitField0_ &= (0xFFFFFFFF ^ 0x40);
        return this;
    }

    public Login$vst_pack clearTab() {
        this.tab_ = h.h;
        this.bitField0_ &= (0xFFFFFFFF ^ 0x4);
        return this;
    }

    public Login$vst_pack clearUrltype() {
        this.urltype_ = 0;
        this.bitField0_ &= (0xFFFFFFFF ^ 0x8);
        return this;
    }

    protected int computeSerializedSize() {
        // Starts from the base class size and adds each field under the same condition writeTo
        // uses; i and j only carry the running total.
        int j = super.computeSerializedSize();
        int i = j;
        if (this.user != null) {
            i = j + b.b(1, this.user);
        }
        i += b.d(2, this.device);
        j = i;
        if ((this.bitField0_ & 0x1) != 0) {
            // ip_ is field 3 but is gated by bit 0x1, the first optional field.
            j = i + b.e(3, this.ip_);
        }
        // siteid, eid and url are counted on every call, even at 0 or empty, because writeTo
        // always writes them.
        i = j + b.e(4, this.siteid) + b.e(5, this.eid) + b.b(6, this.url);
        j = i;
        if (this.businfo != null) {
            j = i + b.b(7, this.businfo);
        }
        i = j;
        if (this.tinfo != null) {
            i = j + b.b(8, this.tinfo);
        }
        j = i;
        if ((this.bitField0_ & 0x2) != 0) {
            j = i + b.b(9, this.reserved_);
        }
        i = j;
        if ((this.bitField0_ & 0x4) != 0) {
            i = j + b.b(10, this.tab_);
        }
        j = i;
        if ((this.bitField0_ & 0x8) != 0) {
            j = i + b.d(11, this.urltype_);
        }
        i = j;
        if ((this.bitField0_ & 0x10) != 0) {
            i = j + b.e(12, this.entertimes_);
        }
        j = i;
        if ((this.bitField0_ & 0x20) != 0) {
            j = i + b.b(13, this.adata_);
        }
        i = j;
        if ((this.bitField0_ & 0x40) != 0) {
            i = j + b.e(14, this.servicetype_);
        }
        return i;
    }

    public byte[] getAdata() {
        return this.adata_;
    }

    /**
     * Getters return 0 or the stored array when the field is unset; the matching has method is the
     * only way to tell unset from zero.
     */
    public int getEntertimes() {
        return this.entertimes_;
    }

    public int getIp() {
        return this.ip_;
    }

    public byte[] getReserved() {
        return this.reserved_;
    }

    public int getServicetype() {
        return this.servicetype_;
    }

    public byte[] getTab() {
        return this.tab_;
    }

    public int getUrltype() {
        return this.urltype_;
    }

    public boolean hasAdata() {
        return (this.bitField0_ & 0x20) != 0;
    }

    public boolean hasEntertimes() {
        return (this.bitField0_ & 0x10) != 0;
    }

    public boolean hasIp() {
        return (this.bitField0_ & 0x1) != 0;
    }

    public boolean hasReserved() {
        return (this.bitField0_ & 0x2) != 0;
    }

    public boolean hasServicetype() {
        return (this.bitField0_ & 0x40) != 0;
    }

    public boolean hasTab() {
        return (this.bitField0_ & 0x4) != 0;
    }

    public boolean hasUrltype() {
        return (this.bitField0_ & 0x8) != 0;
    }

    public Login$vst_pack mergeFrom(a input) {
        for (; ; ) {
            // A tag is field number times 8 plus wire type: 16 is field 2 with type 0, 29 is field
            // 3 with type 5, 101 is field 12 with type 5, and 117 is field 14 with type 5.
            int i = input.a();
            switch (i) {
                default:
                    // A tag with no case goes to h.a. True keeps reading; false falls through into
                    // case 0 and ends the merge.
                    if (h.a(input, i)) {
                        continue;
                    }
                case 0:
                    return this;
                case 10:
                    if (this.user == null) {
                        this.user = new CgTypes$User();
                    }
                    input.a(this.user);
                    break;
                case 16: {
                    // Only 0 and 1 are kept; any other value is consumed and dropped, leaving
                    // device unchanged.
                    int value = input.c();
                    switch (value) {
                        default:
                            break;
                        case 0:
                        case 1:
                            this.device = value;
                    }
                    break;
                }
                case 29:
                    this.ip_ = input.e();
                    this.bitField0_ |= 1;
                    break;
                case 37:
                    // siteid and eid have no presence bit; a later occurrence simply overwrites
                    // the earlier one.
                    this.siteid = input.e();
                    break;
                case 45:
                    this.eid = input.e();
                    break;
                case 50:
                    this.url = input.h();
                    break;
                case 58:
                    // Existing nested objects are reused, so a repeated field 7 or 8 is read into
                    // the same instance rather than replacing it.
                    if (this.businfo == null) {
                        this.businfo = new Login$vst_business_info();
                    }
                    input.a(this.businfo);
                    break;
                case 66:
                    if (this.tinfo == null) {
                        this.tinfo = new Login$terminal_info();
                    }
                    input.a(this.tinfo);
                    break;
                case 74:
                    this.reserved_ = input.h();
                    this.bitField0_ |= 2;
                    break;
                case 82:
                    this.tab_ = input.h();
                    this.bitField0_ |= 4;
                    break;
                case 88: {
                    // urltype_ takes only 0 or 1, and its bit is set only then, so an out-of-range
                    // value leaves hasUrltype unchanged.
                    int value = input.c();
                    switch (value) {
                        default:
                            break;
                        case 0:
                        case 1:
                            this.urltype_ = value;
                            this.bitField0_ |= 8;
                            break;
                    }
                    break;
                }
                case 101:
                    this.entertimes_ = input.e();
                    this.bitField0_ |= 16;
                    break;
                case 106:
                    this.adata_ = input.h();
                    this.bitField0_ |= 32;
                    break;
                case 117:
                    this.servicetype_ = input.e();
                    this.bitField0_ |= 64;
            }

        }
    }

    public Login$vst_pack setAdata(byte[] value) {
        // Null throws before any change; a non-null array is kept by reference, so later edits to
        // it show up in the message.
        if (value == null) {
            throw new NullPointerException();
        }
        this.adata_ = value;
        this.bitField0_ |= 32;
        return this;
    }

    public Login$vst_pack setEntertimes(int value) {
        this.entertimes_ = value;
        this.bitField0_ |= 16;
        return this;
    }

    /**
     * Any int is accepted, including 0, and the bit is set, so the field will be written.
     */
    public Login$vst_pack setIp(int value) {
        this.ip_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public Login$vst_pack setReserved(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.reserved_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public Login$vst_pack setServicetype(int value) {
        this.servicetype_ = value;
        this.bitField0_ |= 64;
        return this;
    }

    public Login$vst_pack setTab(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.tab_ = value;
        this.bitField0_ |= 4;
        return this;
    }

    public Login$vst_pack setUrltype(int value) {
        // Accepts any int, although mergeFrom keeps only 0 and 1.
        this.urltype_ = value;
        this.bitField0_ |= 8;
        return this;
    }

    public void writeTo(b output) throws c {
        // Each null nested message is left out; field order here and in computeSerializedSize must
        // stay the same.
        if (this.user != null) {
            output.a(1, this.user);
        }
        output.a(2, this.device);
        if ((this.bitField0_ & 0x1) != 0) {
            output.b(3, this.ip_);
        }
        output.b(4, this.siteid);
        output.b(5, this.eid);
        // Written even when empty, since url has no presence bit.
        output.a(6, this.url);
        if (this.businfo != null) {
            output.a(7, this.businfo);
        }
        if (this.tinfo != null) {
            output.a(8, this.tinfo);
        }
        if ((this.bitField0_ & 0x2) != 0) {
            output.a(9, this.reserved_);
        }
        if ((this.bitField0_ & 0x4) != 0) {
            output.a(10, this.tab_);
        }
        if ((this.bitField0_ & 0x8) != 0) {
            output.a(11, this.urltype_);
        }
        if ((this.bitField0_ & 0x10) != 0) {
            output.b(12, this.entertimes_);
        }
        if ((this.bitField0_ & 0x20) != 0) {
            output.a(13, this.adata_);
        }
        if ((this.bitField0_ & 0x40) != 0) {
            output.b(14, this.servicetype_);
        }
        // Output from the base class comes after all the declared fields.
        super.writeTo(output);
    }
}
