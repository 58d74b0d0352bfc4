package com.baidu.protol.login_protocol.nano;

import com.baidu.protol.cg.nano.CgTypes;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.e;
import com.google.a.a.g;

/**
 * Holder for the login_ack and logout message types, and nothing else.
 */
public interface Login {
    public final static class login_ack extends e {
        /**
         * volatile is what makes the double-checked locking in emptyArray correct, so other
         * threads never see a partly built array.
         */
        private static volatile login_ack[] _emptyArray;
        public int eid;
        private byte[] authfailinfo_;
        /**
         * Has-bits: token 0x1, authfailinfo 0x2, tab 0x4, role 0x8, reserved 0x10, status 0x20.
         * Each clearX masks with the complement, e.g. -3 is ~0x2.
         */
        private int bitField0_;
        private int status_;
        private byte[] reserved_;
        public byte[] nickname;
        public CgTypes.User user;
        private byte[] token_;
        private byte[] tab_;
        public int result;
        private int role_;

        /**
         * Lazily creates one shared zero-length array under the lock on c.a. Later calls return
         * that same instance.
         */
        public static login_ack[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new login_ack[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static login_ack parseFrom(final a input) {
            return new login_ack().mergeFrom(input);
        }

        public static login_ack parseFrom(final byte[] data) {
            return e.mergeFrom(new login_ack(), data);
        }

        public login_ack() {
            this.clear();
        }

        public login_ack clear() {
            this.bitField0_ = 0;
            this.result = 0;
            this.user = null;
            this.eid = 0;
            this.nickname = g.h;
            this.token_ = g.h;
            this.authfailinfo_ = g.h;
            this.tab_ = g.h;
            this.role_ = 0;
            this.reserved_ = g.h;
            this.status_ = 0;
            // Reset to -1 so a size computed before the clear is not reused.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Clears both the value and has-bit 0x2, so the field is no longer written.
         */
        public login_ack clearAuthfailinfo() {
            this.authfailinfo_ = g.h;
            this.bitField0_ &= -3;
            return this;
        }

        public login_ack clearReserved() {
            this.reserved_ = g.h;
            this.bitField0_ &= -17;
            return this;
        }

        public login_ack clearRole() {
            this.role_ = 0;
            this.bitField0_ &= -9;
            return this;
        }

        public login_ack clearStatus() {
            this.status_ = 0;
            this.bitField0_ &= -33;
            return this;
        }

        public login_ack clearTab() {
            this.tab_ = g.h;
            this.bitField0_ &= -5;
            return this;
        }

        public login_ack clearToken() {
            this.token_ = g.h;
            this.bitField0_ &= -2;
            return this;
        }

        /**
         * This must list the same fields under the same conditions as writeTo, or the size prefix
         * of an enclosing message would not match the bytes written.
         */
        protected int computeSerializedSize() {
            int n = super.computeSerializedSize();
            // result, eid and nickname have no has-bit and are always emitted, even when zero or
            // g.h.
            n += b.e(1, this.result);
            if (this.user != null) {
                n += b.b(2, this.user);
            }
            n += b.e(3, this.eid);
            n += b.b(4, this.nickname);
            // The optional fields are counted only when their has-bit is set, never by value.
            // After setRole(0) the role is still counted and written.
            if ((this.bitField0_ & 0x1) != 0x0) {
                n += b.b(5, this.token_);
            }
            if ((this.bitField0_ & 0x2) != 0x0) {
                n += b.b(6, this.authfailinfo_);
            }
            if ((this.bitField0_ & 0x4) != 0x0) {
                n += b.b(7, this.tab_);
            }
            if ((this.bitField0_ & 0x8) != 0x0) {
                n += b.d(8, this.role_);
            }
            if ((this.bitField0_ & 0x10) != 0x0) {
                n += b.b(9, this.reserved_);
            }
            if ((this.bitField0_ & 0x20) != 0x0) {
                n += b.d(10, this.status_);
            }
            return n;
        }

        public byte[] getAuthfailinfo() {
            return this.authfailinfo_;
        }

        public byte[] getReserved() {
            return this.reserved_;
        }

        public int getRole() {
            return this.role_;
        }

        public int getStatus() {
            return this.status_;
        }

        public byte[] getTab() {
            return this.tab_;
        }

        public byte[] getToken() {
            return this.token_;
        }

        public boolean hasAuthfailinfo() {
            return (this.bitField0_ & 0x2) != 0x0;
        }

        public boolean hasReserved() {
            return (this.bitField0_ & 0x10) != 0x0;
        }

        public boolean hasRole() {
            return (this.bitField0_ & 0x8) != 0x0;
        }

        public boolean hasStatus() {
            return (this.bitField0_ & 0x20) != 0x0;
        }

        public boolean hasTab() {
            return (this.bitField0_ & 0x4) != 0x0;
        }

        public boolean hasToken() {
            return (this.bitField0_ & 0x1) != 0x0;
        }

        public login_ack mergeFrom(final a input) {
            while (true) {
                final int tag = input.a();
                switch (tag) {
                    // Tag 0 ends the loop and returns the message as merged so far.
                    case 0:
                        return this;
                    // Tag 13 is field 1 with wire type 5, since 13 = 1 << 3 | 5.
                    case 13:
                        this.result = input.e();
                        continue;
                    // Tag 18 is field 2, length-delimited. An existing user is merged into, not
                    // replaced, so repeated occurrences accumulate into one instance.
                    case 18:
                        if (this.user == null) {
                            this.user = new CgTypes.User();
                        }
                        input.a(this.user);
                        continue;
                    case 29:
                        this.eid = input.e();
                        continue;
                    case 34:
                        this.nickname = input.h();
                        continue;
                    case 42:
                        this.token_ = input.h();
                        this.bitField0_ |= 1;
                        continue;
                    case 50:
                        this.authfailinfo_ = input.h();
                        this.bitField0_ |= 2;
                        continue;
                    case 58:
                        this.tab_ = input.h();
                        this.bitField0_ |= 4;
                        continue;
                    // Tag 64 is field 8, wire type 0. Only role values 0 to 5 are stored and mark
                    // bit 0x8. Any other value is dropped, leaving the previous role and its
                    // has-bit as they were.
                    case 64: {
                        final int value = input.c();
                        switch (value) {
                            default: {
                                continue;
                            }
                            case 1: {
                                this.role_ = value;
                                this.bitField0_ |= 8;
                                continue;
                            }
                            case 2: {
                                this.role_ = value;
                                this.bitField0_ |= 8;
                                continue;
                            }
                            case 3: {
                                this.role_ = value;
                                this.bitField0_ |= 8;
                                continue;
                            }
                            case 0: {
                                this.role_ = value;
                                this.bitField0_ |= 8;
                                continue;
                            }
                            case 4: {
                                this.role_ = value;
                                this.bitField0_ |= 8;
                                continue;
                            }
                            case 5: {
                                this.role_ = value;
                                this.bitField0_ |= 8;
                                continue;
                            }
                        }
                    }
                    case 74:
                        this.reserved_ = input.h();
                        this.bitField0_ |= 16;
                        continue;
                    // Tag 80 is field 10, wire type 0. Only status values 0 to 3 are accepted;
                    // others are ignored without touching status_ or bit 0x20.
                    case 80: {
                        final int value = input.c();
                        switch (value) {
                            default: {
                                continue;
                            }
                            case 1: {
                                this.status_ = value;
                                this.bitField0_ |= 32;
                                continue;
                            }
                            case 0: {
                                this.status_ = value;
                                this.bitField0_ |= 32;
                                continue;
                            }
                            case 2: {
                                this.status_ = value;
                                this.bitField0_ |= 32;
                                continue;
                            }
                            case 3: {
                                this.status_ = value;
                                this.bitField0_ |= 32;
                                continue;
                            }
                        }
                    }
                    // When g.a returns false for an unrecognised tag, parsing stops and the fields
                    // read so far are kept.
                    default:
                        if (g.a(input, tag)) {
                            continue;
                        }
                        return this;
                }
            }
        }

        /**
         * Null is rejected so that writeTo never has to handle a null array behind a set has-bit.
         */
        public login_ack setAuthfailinfo(final byte[] authfailinfo_) {
            if (authfailinfo_ == null) {
                throw new NullPointerException();
            }
            this.authfailinfo_ = authfailinfo_;
            this.bitField0_ |= 2;
            return this;
        }

        public login_ack setReserved(final byte[] reserved_) {
            if (reserved_ == null) {
                throw new NullPointerException();
            }
            this.reserved_ = reserved_;
            this.bitField0_ |= 16;
            return this;
        }

        /**
         * Any int is accepted here, including values that mergeFrom would drop when reading them
         * back.
         */
        public login_ack setRole(final int role_) {
            this.role_ = role_;
            this.bitField0_ |= 8;
            return this;
        }

        public login_ack setStatus(final int status_) {
            this.status_ = status_;
            this.bitField0_ |= 32;
            return this;
        }

        public login_ack setTab(final byte[] tab_) {
            if (tab_ == null) {
                throw new NullPointerException();
            }
            this.tab_ = tab_;
            this.bitField0_ |= 4;
            return this;
        }

        public login_ack setToken(final byte[] token_) {
            if (token_ == null) {
                throw new NullPointerException();
            }
            this.token_ = token_;
            this.bitField0_ |= 1;
            return this;
        }

        /**
         * Fields are written in ascending field number, with the base class output last, in the
         * same order computeSerializedSize counts them.
         */
        public void writeTo(final b output) throws b.a {
            output.b(1, this.result);
            if (this.user != null) {
                output.a(2, this.user);
            }
            output.b(3, this.eid);
            output.a(4, this.nickname);
            if ((this.bitField0_ & 0x1) != 0x0) {
                output.a(5, this.token_);
            }
            if ((this.bitField0_ & 0x2) != 0x0) {
                output.a(6, this.authfailinfo_);
            }
            if ((this.bitField0_ & 0x4) != 0x0) {
                output.a(7, this.tab_);
            }
            if ((this.bitField0_ & 0x8) != 0x0) {
                output.a(8, this.role_);
            }
            if ((this.bitField0_ & 0x10) != 0x0) {
                output.a(9, this.reserved_);
            }
            if ((this.bitField0_ & 0x20) != 0x0) {
                output.a(10, this.status_);
            }
            super.writeTo(output);
        }
    }

    public final static class logout extends e {
        private static volatile logout[] _emptyArray;
        public int eid;
        public int role;
        public byte[][] mac;
        public byte[][] ip;
        private byte[] publicip_;
        private byte[] crossinfo_;
        /**
         * Has-bits: servicetype 0x1, token 0x2, publicip 0x4, tab 0x8, crossinfo 0x10. Each clearX
         * masks with the complement, e.g. -17 is ~0x10.
         */
        private int bitField0_;
        public CgTypes.User user;
        private int servicetype_;
        private byte[] token_;
        private byte[] tab_;
        public int device;

        public static logout[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new logout[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static logout parseFrom(final a input) {
            return new logout().mergeFrom(input);
        }

        public static logout parseFrom(final byte[] data) {
            return e.mergeFrom(new logout(), data);
        }

        public logout() {
            this.clear();
        }

        /**
         * Resets mac and ip to g.g and all has-bits to 0, so a reused instance carries nothing
         * over from the previous parse.
         */
        public logout clear() {
            this.bitField0_ = 0;
            this.user = null;
            this.eid = 0;
            this.device = 0;
            this.role = 0;
            this.servicetype_ = 0;
            this.token_ = g.h;
            this.mac = g.g;
            this.ip = g.g;
            this.publicip_ = g.h;
            this.tab_ = g.h;
            this.crossinfo_ = g.h;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Clears both the value and has-bit 0x10, so crossinfo is no longer written.
         */
        public logout clearCrossinfo() {
            this.crossinfo_ = g.h;
            this.bitField0_ &= -17;
            return this;
        }

        public logout clearPublicip() {
            this.publicip_ = g.h;
            this.bitField0_ &= -5;
            return this;
        }

        public logout clearServicetype() {
            this.servicetype_ = 0;
            this.bitField0_ &= -2;
            return this;
        }

        public logout clearTab() {
            this.tab_ = g.h;
            this.bitField0_ &= -9;
            return this;
        }

        public logout clearToken() {
            this.token_ = g.h;
            this.bitField0_ &= -3;
            return this;
        }

        protected int computeSerializedSize() {
            int n = super.computeSerializedSize();
            if (this.user != null) {
                n += b.b(1, this.user);
            }
            n += b.e(2, this.eid);
            n += b.d(3, this.device);
            n += b.d(4, this.role);
            if ((this.bitField0_ & 0x1) != 0x0) {
                n += b.e(5, this.servicetype_);
            }
            if ((this.bitField0_ & 0x2) != 0x0) {
                n += b.b(6, this.token_);
            }
            if (this.mac != null && this.mac.length > 0) {
                int size = 0;
                int count = 0;
                for (int i = 0; i < this.mac.length; ++i) {
                    final byte[] bArr = this.mac[i];
                    // Null entries are skipped here and in writeTo alike, so the computed size and
                    // the written bytes stay equal.
                    if (bArr != null) {
                        ++count;
                        size += b.b(bArr);
                    }
                }
                // Tags 58 (field 7, wire type 2) and 66 (field 8, wire type 2) are both below 128,
                // so each fits in one varint byte. That is why each non-null entry adds exactly 1
                // * count on top of its own size.
                n = n + size + 1 * count;
            }
            if (this.ip != null && this.ip.length > 0) {
                int size = 0;
                int count = 0;
                for (int i = 0; i < this.ip.length; ++i) {
                    final byte[] bArr = this.ip[i];
                    if (bArr != null) {
                        ++count;
                        size += b.b(bArr);
                    }
                }
                n = n + size + 1 * count;
            }
            if ((this.bitField0_ & 0x4) != 0x0) {
                n += b.b(9, this.publicip_);
            }
            if ((this.bitField0_ & 0x8) != 0x0) {
                n += b.b(10, this.tab_);
            }
            if ((this.bitField0_ & 0x10) != 0x0) {
                n += b.b(11, this.crossinfo_);
            }
            return n;
        }

        public byte[] getCrossinfo() {
            return this.crossinfo_;
        }

        public byte[] getPublicip() {
            return this.publicip_;
        }

        public int getServicetype() {
            return this.servicetype_;
        }

        public byte[] getTab() {
            return this.tab_;
        }

        public byte[] getToken() {
            return this.token_;
        }

        public boolean hasCrossinfo() {
            return (this.bitField0_ & 0x10) != 0x0;
        }

        public boolean hasPublicip() {
            return (this.bitField0_ & 0x4) != 0x0;
        }

        public boolean hasServicetype() {
            return (this.bitField0_ & 0x1) != 0x0;
        }

        public boolean hasTab() {
            return (this.bitField0_ & 0x8) != 0x0;
        }

        public boolean hasToken() {
            return (this.bitField0_ & 0x2) != 0x0;
        }

        public logout mergeFrom(final a input) {
            while (true) {
                final int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Tag 10 is field 1, length-delimited. An existing user is merged into
                        // instead of being replaced.
                        if (this.user == null) {
                            this.user = new CgTypes.User();
                        }
                        input.a(this.user);
                        continue;
                    case 21:
                        this.eid = input.e();
                        continue;
                    // Tag 24 is field 3, wire type 0. Device keeps its previous value when the
                    // wire value is outside 0 to 2. It has no has-bit, so an ignored value cannot
                    // be told apart from one never sent.
                    case 24:
                        final int value = input.c();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2: {
                                this.device = value;
                                continue;
                            }
                            default: {
                                continue;
                            }
                        }
                    // Tag 32 is field 4, wire type 0. Role accepts 0 to 5, and any other value is
                    // discarded silently.
                    case 32:
                        final int value2 = input.c();
                        switch (value2) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5: {
                                this.role = value2;
                                continue;
                            }
                            default: {
                                continue;
                            }
                        }
                    // Tag 45 is field 5, wire type 5. Reading it also sets has-bit 0x1.
                    case 45:
                        this.servicetype_ = input.e();
                        this.bitField0_ |= 1;
                        continue;
                    case 50:
                        this.token_ = input.h();
                        this.bitField0_ |= 2;
                        continue;
                    case 58: {
                        // Merging appends rather than replaces: the new array keeps the existing
                        // entries and adds arrayLength more. For example, with 2 entries already
                        // in mac and arrayLength 3, newArray has 5 slots; the loop fills slots 2
                        // and 3, and the line after the loop fills slot 4.
                        final int arrayLength = g.b(input, 58);
                        int i = (this.mac == null) ? 0 : this.mac.length;
                        final byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(this.mac, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.h();
                            // The switch already consumed the tag for the first element, so this
                            // call runs only between consecutive elements. n elements therefore
                            // take n-1 calls here, and the last element is read after the loop.
                            input.a();
                            ++i;
                        }
                        newArray[i] = input.h();
                        this.mac = newArray;
                        continue;
                    }
                    case 66: {
                        final int arrayLength = g.b(input, 66);
                        int i = (this.ip == null) ? 0 : this.ip.length;
                        final byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(this.ip, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.h();
                            input.a();
                            ++i;
                        }
                        newArray[i] = input.h();
                        this.ip = newArray;
                        continue;
                    }
                    case 74:
                        this.publicip_ = input.h();
                        this.bitField0_ |= 4;
                        continue;
                    case 82:
                        this.tab_ = input.h();
                        this.bitField0_ |= 8;
                        continue;
                    case 90:
                        this.crossinfo_ = input.h();
                        this.bitField0_ |= 16;
                        continue;
                    // When g.a returns false for an unrecognised tag, parsing stops early and the
                    // fields read so far are kept.
                    default:
                        if (g.a(input, tag)) {
                            continue;
                        }
                        return this;
                }
            }
        }

        public logout setCrossinfo(final byte[] crossinfo_) {
            if (crossinfo_ == null) {
                throw new NullPointerException();
            }
            this.crossinfo_ = crossinfo_;
            this.bitField0_ |= 16;
            return this;
        }

        public logout setPublicip(final byte[] publicip_) {
            if (publicip_ == null) {
                throw new NullPointerException();
            }
            this.publicip_ = publicip_;
            this.bitField0_ |= 4;
            return this;
        }

        public logout setServicetype(final int servicetype_) {
            this.servicetype_ = servicetype_;
            this.bitField0_ |= 1;
            return this;
        }

        public logout setTab(final byte[] tab_) {
            if (tab_ == null) {
                throw new NullPointerException();
            }
            this.tab_ = tab_;
            this.bitField0_ |= 8;
            return this;
        }

        public logout setToken(final byte[] token_) {
            if (token_ == null) {
                throw new NullPointerException();
            }
            this.token_ = token_;
            this.bitField0_ |= 2;
            return this;
        }

        /**
         * mac and ip write one field-7 or field-8 entry per non-null element. Zero-length or
         * all-null arrays produce nothing.
         */
        public void writeTo(final b output) throws b.a {
            if (this.user != null) {
                output.a(1, this.user);
            }
            output.b(2, this.eid);
            output.a(3, this.device);
            output.a(4, this.role);
            if ((this.bitField0_ & 0x1) != 0x0) {
                output.b(5, this.servicetype_);
            }
            if ((this.bitField0_ & 0x2) != 0x0) {
                output.a(6, this.token_);
            }
            if (this.mac != null && this.mac.length > 0) {
                for (int i = 0; i < this.mac.length; ++i) {
                    final byte[] bArr = this.mac[i];
                    if (bArr != null) {
                        output.a(7, bArr);
                    }
                }
            }
            if (this.ip != null && this.ip.length > 0) {
                for (int i = 0; i < this.ip.length; ++i) {
                    final byte[] bArr = this.ip[i];
                    if (bArr != null) {
                        output.a(8, bArr);
                    }
                }
            }
            if ((this.bitField0_ & 0x4) != 0x0) {
                output.a(9, this.publicip_);
            }
            if ((this.bitField0_ & 0x8) != 0x0) {
                output.a(10, this.tab_);
            }
            if ((this.bitField0_ & 0x10) != 0x0) {
                output.a(11, this.crossinfo_);
            }
            super.writeTo(output);
        }
    }
}
