package com.baidu.protol.login_protocol.nano;

import com.baidu.protol.cg.nano.CgTypes;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.e;
import com.google.a.a.g;

/**
 * Three message types; each one's writeTo output must agree with its computeSerializedSize, and
 * mergeFrom reads the same field numbers back.
 */
public interface Login {

    public final static class logout_ack extends e {
        private static volatile logout_ack[] _emptyArray;
        private int bitField0_;
        public int eid;
        public int result;
        private int role_;
        private int servicetype_;
        private byte[] tab_;
        public CgTypes.User user;
        private byte[] webfailinfo_;

        public logout_ack() {
            clear();
        }

        /**
         * Double-checked lazy init of one shared zero-length array. The volatile field lets a
         * thread that skips the lock still see the finished array.
         */
        public static logout_ack[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new logout_ack[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static logout_ack parseFrom(a input) {
            return new logout_ack().mergeFrom(input);
        }

        public static logout_ack parseFrom(byte[] data) {
            return e.mergeFrom(new logout_ack(), data);
        }

        /**
         * Zeroes every has-bit, so after clear() writeTo emits only result, eid and (when set)
         * user.
         */
        public logout_ack clear() {
            this.bitField0_ = 0;
            this.result = 0;
            this.user = null;
            this.eid = 0;
            this.webfailinfo_ = g.h;
            this.tab_ = g.h;
            this.role_ = 0;
            this.servicetype_ = 0;
            this.cachedSize = -1;
            return this;
        }

        public logout_ack clearRole() {
            this.role_ = 0;
            // -5 is ~4: drops only the role has-bit and keeps the other three flags.
            this.bitField0_ &= -5;
            return this;
        }

        public logout_ack clearServicetype() {
            this.servicetype_ = 0;
            // -9 is ~8, the servicetype has-bit.
            this.bitField0_ &= -9;
            return this;
        }

        public logout_ack clearTab() {
            this.tab_ = g.h;
            // -3 is ~2, the tab has-bit.
            this.bitField0_ &= -3;
            return this;
        }

        public logout_ack clearWebfailinfo() {
            this.webfailinfo_ = g.h;
            // -2 is ~1, the webfailinfo has-bit.
            this.bitField0_ &= -2;
            return this;
        }

        /**
         * Each condition here must match the one in writeTo. A field counted but not written, or
         * written but not counted, gives a size that disagrees with the bytes.
         */
        @Override
        protected int computeSerializedSize() {
            // result and eid are always counted, even when 0.
            int i = super.computeSerializedSize() + b.e(1, this.result);
            if (this.user != null) {
                i += b.b(2, this.user);
            }
            int i2 = i + b.e(3, this.eid);
            if ((this.bitField0_ & 1) != 0) {
                i2 += b.b(4, this.webfailinfo_);
            }
            if ((this.bitField0_ & 2) != 0) {
                i2 += b.b(5, this.tab_);
            }
            if ((this.bitField0_ & 4) != 0) {
                // role is sized as a varint (tag 48) but servicetype as a fixed 32-bit value (tag
                // 61), so the two calls differ.
                i2 += b.d(6, this.role_);
            }
            return (this.bitField0_ & 8) != 0 ? i2 + b.e(7, this.servicetype_) : i2;
        }

        public int getRole() {
            return this.role_;
        }

        public int getServicetype() {
            return this.servicetype_;
        }

        /**
         * Returns the stored array itself, so changing its bytes changes this message.
         */
        public byte[] getTab() {
            return this.tab_;
        }

        public byte[] getWebfailinfo() {
            return this.webfailinfo_;
        }

        public boolean hasRole() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasServicetype() {
            return (this.bitField0_ & 8) != 0;
        }

        public boolean hasTab() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasWebfailinfo() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public logout_ack mergeFrom(a input) {
            // Each key is (field << 3) | wire type, e.g. 13 = (1 << 3) | 5 and 48 = (6 << 3) | 0.
            // A repeated scalar key overwrites the earlier value.
            while (true) {
                int tag = input.a();
                switch (tag) {
                    // If the call returns false, control falls through into case 0 and the parse
                    // ends with what has been read so far.
                    default:
                        if (g.a(input, tag)) {
                            break;
                        }
                    case 0:
                        return this;
                    case 13:
                        this.result = input.e();
                        break;
                    case 18:
                        // A second user field merges into the existing object instead of replacing
                        // it.
                        if (this.user == null) {
                            this.user = new CgTypes.User();
                        }
                        input.a(this.user);
                        break;
                    case 29:
                        this.eid = input.e();
                        break;
                    case 34:
                        this.webfailinfo_ = input.h();
                        this.bitField0_ |= 1;
                        break;
                    case 42:
                        this.tab_ = input.h();
                        this.bitField0_ |= 2;
                        break;
                    case 48:
                        int roleValue = input.c();
                        // Only 0..5 are kept. Any other value is dropped and leaves role_ and its
                        // has-bit as they were. setRole does not apply this range.
                        switch (roleValue) {
                            default:
                                break;
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.role_ = roleValue;
                                this.bitField0_ |= 4;
                        }
                        break;
                    case 61:
                        this.servicetype_ = input.e();
                        this.bitField0_ |= 8;
                }
            }
        }

        public logout_ack setRole(int role) {
            this.role_ = role;
            this.bitField0_ |= 4;
            return this;
        }

        public logout_ack setServicetype(int servicetype) {
            this.servicetype_ = servicetype;
            this.bitField0_ |= 8;
            return this;
        }

        /**
         * A null array is rejected, so tab_ is never null and writeTo never gets null bytes.
         */
        public logout_ack setTab(byte[] tab) {
            if (tab == null) {
                throw new NullPointerException();
            }
            this.tab_ = tab;
            this.bitField0_ |= 2;
            return this;
        }

        public logout_ack setWebfailinfo(byte[] webfailinfo) {
            if (webfailinfo == null) {
                throw new NullPointerException();
            }
            this.webfailinfo_ = webfailinfo;
            this.bitField0_ |= 1;
            return this;
        }

        /**
         * Fields go out in ascending field number, with optional ones gated by the same bits as
         * computeSerializedSize. super.writeTo comes last.
         */
        @Override
        public void writeTo(b output)
                throws b.a {
            output.b(1, this.result);
            if (this.user != null) {
                output.a(2, this.user);
            }
            output.b(3, this.eid);
            if ((this.bitField0_ & 0x1) != 0) {
                output.a(4, this.webfailinfo_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.a(5, this.tab_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                output.a(6, this.role_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                output.b(7, this.servicetype_);
            }
            super.writeTo(output);
        }
    }

    /**
     * Only tab has a has-bit. user is sent when non-null, and eid, nickname, device and status are
     * always sent, even at their defaults.
     */
    public final static class notify_agt_stat extends
            e {
        private static volatile notify_agt_stat[] _emptyArray;
        private int bitField0_;
        public int device;
        public int eid;
        public byte[] nickname;
        public int status;
        private byte[] tab_;
        public CgTypes.User user;

        public notify_agt_stat() {
            clear();
        }

        public static notify_agt_stat[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new notify_agt_stat[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static notify_agt_stat parseFrom(a input) {
            return new notify_agt_stat().mergeFrom(input);
        }

        public static notify_agt_stat parseFrom(byte[] data) {
            return e.mergeFrom(
                    new notify_agt_stat(), data);
        }

        public notify_agt_stat clear() {
            this.bitField0_ = 0;
            this.user = null;
            this.eid = 0;
            this.nickname = g.h;
            this.device = 0;
            this.status = 0;
            this.tab_ = g.h;
            this.cachedSize = -1;
            return this;
        }

        public notify_agt_stat clearTab() {
            this.tab_ = g.h;
            this.bitField0_ &= -2;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int i = super.computeSerializedSize();
            if (this.user != null) {
                i += b.b(1, this.user);
            }
            // nickname is always counted, so an empty array still costs its key and a zero length.
            int i2 = i + b.e(2, this.eid) + b.b(3, this.nickname)
                    + b.d(4, this.device) + b.d(5, this.status);
            if ((this.bitField0_ & 1) != 0) {
                i2 += b.b(6, this.tab_);
            }
            return i2;
        }

        public byte[] getTab() {
            return this.tab_;
        }

        public boolean hasTab() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public notify_agt_stat mergeFrom(a input) {
            while (true) {
                // Keys: 10 = field 1 length-delimited, 21 = field 2 fixed32, 26 = field 3, 32 and
                // 40 = varint fields 4 and 5, 50 = field 6.
                int tag = input.a();
                switch (tag) {
                    default:
                        if (g.a(input, tag)) {
                            break;
                        }
                    case 0:
                        return this;
                    case 10:
                        if (this.user == null) {
                            this.user = new CgTypes.User();
                        }
                        input.a(this.user);
                        break;
                    case 21:
                        this.eid = input.e();
                        break;
                    case 26:
                        this.nickname = input.h();
                        break;
                    case 32:
                        int deviceValue = input.c();
                        // device keeps only 0..2. Other values leave the previous device
                        // unchanged.
                        switch (deviceValue) {
                            default:
                                break;
                            case 0:
                            case 1:
                            case 2:
                                this.device = deviceValue;
                        }
                        break;
                    case 40:
                        int statusValue = input.c();
                        // status keeps only 0..3. Other values leave the previous status
                        // unchanged.
                        switch (statusValue) {
                            default:
                                break;
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.status = statusValue;
                        }
                        break;
                    case 50:
                        this.tab_ = input.h();
                        this.bitField0_ |= 1;
                }
            }
        }

        public notify_agt_stat setTab(byte[] tab) {
            if (tab == null) {
                throw new NullPointerException();
            }
            this.tab_ = tab;
            this.bitField0_ |= 1;
            return this;
        }

        @Override
        public void writeTo(b output)
                throws b.a {
            // nickname is written without a null check. Since clear() sets it, only a direct
            // assignment of null can reach this.
            if (this.user != null) {
                output.a(1, this.user);
            }
            output.b(2, this.eid);
            output.a(3, this.nickname);
            output.a(4, this.device);
            output.a(5, this.status);
            if ((this.bitField0_ & 0x1) != 0) {
                output.a(6, this.tab_);
            }
            super.writeTo(output);
        }
    }

    /**
     * tab uses has-bit 1 and reserved has-bit 2. reason is always sent, user only when non-null.
     */
    public final static class notify_kickout extends e {
        private static volatile notify_kickout[] _emptyArray;
        private int bitField0_;
        public int reason;
        private byte[] reserved_;
        private byte[] tab_;
        public CgTypes.User user;

        public notify_kickout() {
            clear();
        }

        public static notify_kickout[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new notify_kickout[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static notify_kickout parseFrom(a input) {
            return new notify_kickout().mergeFrom(input);
        }

        public static notify_kickout parseFrom(byte[] data) {
            return e.mergeFrom(new notify_kickout(),
                    data);
        }

        public notify_kickout clear() {
            this.bitField0_ = 0;
            this.user = null;
            this.reason = 0;
            this.tab_ = g.h;
            this.reserved_ = g.h;
            this.cachedSize = -1;
            return this;
        }

        public notify_kickout clearReserved() {
            this.reserved_ = g.h;
            // -3 is ~2, the reserved has-bit.
            this.bitField0_ &= -3;
            return this;
        }

        public notify_kickout clearTab() {
            this.tab_ = g.h;
            // -2 is ~1, the tab has-bit.
            this.bitField0_ &= -2;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int i = super.computeSerializedSize();
            if (this.user != null) {
                i += b.b(1, this.user);
            }
            int i2 = i + b.e(2, this.reason);
            if ((this.bitField0_ & 1) != 0) {
                i2 += b.b(3, this.tab_);
            }
            if ((this.bitField0_ & 2) != 0) {
                i2 += b.b(4, this.reserved_);
            }
            return i2;
        }

        public byte[] getReserved() {
            return this.reserved_;
        }

        public byte[] getTab() {
            return this.tab_;
        }

        public boolean hasReserved() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasTab() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public notify_kickout mergeFrom(a input) {
            while (true) {
                // Keys: 10 = user, 21 = reason (fixed32), 26 = tab, 34 = reserved. An unmatched
                // key that the default branch does not accept stops the parse.
                int tag = input.a();
                switch (tag) {
                    default:
                        if (g.a(input, tag)) {
                            break;
                        }
                    case 0:
                        return this;
                    case 10:
                        if (this.user == null) {
                            this.user = new CgTypes.User();
                        }
                        input.a(this.user);
                        break;
                    case 21:
                        this.reason = input.e();
                        break;
                    case 26:
                        this.tab_ = input.h();
                        this.bitField0_ |= 1;
                        break;
                    case 34:
                        this.reserved_ = input.h();
                        this.bitField0_ |= 2;
                }
            }
        }

        /**
         * Rejects null so that reserved_ always holds an array.
         */
        public notify_kickout setReserved(byte[] reserved) {
            if (reserved == null) {
                throw new NullPointerException();
            }
            this.reserved_ = reserved;
            this.bitField0_ |= 2;
            return this;
        }

        public notify_kickout setTab(byte[] tab) {
            if (tab == null) {
                throw new NullPointerException();
            }
            this.tab_ = tab;
            this.bitField0_ |= 1;
            return this;
        }

        @Override
        public void writeTo(b output)
                throws b.a {
            if (this.user != null) {
                output.a(1, this.user);
            }
            output.b(2, this.reason);
            if ((this.bitField0_ & 0x1) != 0) {
                output.a(3, this.tab_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.a(4, this.reserved_);
            }
            super.writeTo(output);
        }
    }
}
