package com.baidu.protol.login_protocol.nano;

import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.sess.nano.SessBody;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.e;
import com.google.a.a.g;

/**
 * Message classes nested in one interface. In each class, writeTo, computeSerializedSize and
 * mergeFrom must agree on the same field numbers and tags.
 */
public interface Login {

    /**
     * agt_addfriend holds user (field 1), eid (field 2) and friend (field 3). agt_delfriend uses
     * the same field numbers and tags.
     */
    public static final class agt_addfriend extends e {
        /**
         * This is volatile so that an array assigned under the lock is seen fully by threads that
         * read it without the lock.
         */
        private static volatile agt_addfriend[] _emptyArray;
        public int eid;
        public CgTypes.User friend;
        public CgTypes.User user;

        /**
         * Returns one shared zero-length array. It holds no elements, so handing the same instance
         * to every caller carries no state between them. Check, lock, check again creates it at
         * most once.
         */
        public static agt_addfriend[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new agt_addfriend[0];
                    }
                }
            }
            return _emptyArray;
        }

        public agt_addfriend() {
            clear();
        }

        /**
         * Returns every field to its default and returns this for chaining. cachedSize goes back
         * to -1 together with the fields, so a size taken for earlier contents is not kept.
         */
        public agt_addfriend clear() {
            this.user = null;
            this.eid = 0;
            this.friend = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Field order matches computeSerializedSize. A field added here needs the matching term
         * there, or the two disagree. Null message fields are left out, but eid is always written,
         * even when it is 0.
         */
        public void writeTo(b output) throws b.a {
            if (this.user != null) {
                output.a(1, this.user);
            }
            output.b(2, this.eid);
            if (this.friend != null) {
                output.a(3, this.friend);
            }
            super.writeTo(output);
        }

        /**
         * Must count exactly what writeTo emits, field for field, including the null checks.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.user != null) {
                size += b.b(1, this.user);
            }
            size += b.e(2, this.eid);
            if (this.friend != null) {
                return size + b.b(3, this.friend);
            }
            return size;
        }

        /**
         * Reads until tag 0. A tag is the field number shifted left 3, or'd with the wire type. So
         * 10 = 1<<3|2 (length-delimited user), 21 = 2<<3|5 (32-bit fixed eid) and 26 = 3<<3|2
         * (friend). Any other tag goes to g.a, and a false result ends the parse with the fields
         * read so far.
         */
        public agt_addfriend mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // An existing User is reused rather than replaced, so merging into a filled
                    // instance reads into the same object.
                    if (this.user == null) {
                        this.user = new CgTypes.User();
                    }
                    input.a(this.user);
                } else if (tag == 21) {
                    this.eid = input.e();
                } else if (tag == 26) {
                    if (this.friend == null) {
                        this.friend = new CgTypes.User();
                    }
                    input.a(this.friend);
                } else if (!g.a(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Each call starts from a fresh instance, so nothing carries over from an earlier parse.
         */
        public static agt_addfriend parseFrom(byte[] data) {
            return e.mergeFrom(new agt_addfriend(), data);
        }

        public static agt_addfriend parseFrom(a input) {
            return new agt_addfriend().mergeFrom(input);
        }
    }

    /**
     * agt_addfriend_ack puts result in field 1 and user in field 2, so its tags differ from the
     * request's even where the names match.
     */
    public static final class agt_addfriend_ack extends e {
        private static volatile agt_addfriend_ack[] _emptyArray;
        public CgTypes.User friend;
        public int result;
        public CgTypes.User user;

        public static agt_addfriend_ack[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new agt_addfriend_ack[0];
                    }
                }
            }
            return _emptyArray;
        }

        public agt_addfriend_ack() {
            clear();
        }

        public agt_addfriend_ack clear() {
            this.result = 0;
            this.user = null;
            this.friend = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(b output) throws b.a {
            output.b(1, this.result);
            if (this.user != null) {
                output.a(2, this.user);
            }
            if (this.friend != null) {
                output.a(3, this.friend);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize() + b.e(1, this.result);
            if (this.user != null) {
                size += b.b(2, this.user);
            }
            if (this.friend != null) {
                return size + b.b(3, this.friend);
            }
            return size;
        }

        public agt_addfriend_ack mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                // 13 = 1<<3|5 is the 32-bit fixed result. 18 = 2<<3|2 is user.
                if (tag != 13) {
                    if (tag == 18) {
                        if (this.user == null) {
                            this.user = new CgTypes.User();
                        }
                        input.a(this.user);
                    } else if (tag == 26) {
                        if (this.friend == null) {
                            this.friend = new CgTypes.User();
                        }
                        input.a(this.friend);
                    } else if (!g.a(input, tag)) {
                        return this;
                    }
                } else {
                    this.result = input.e();
                }
            }
        }

        public static agt_addfriend_ack parseFrom(byte[] data) {
            return e.mergeFrom(new agt_addfriend_ack(), data);
        }

        public static agt_addfriend_ack parseFrom(a input) {
            return new agt_addfriend_ack().mergeFrom(input);
        }
    }

    /**
     * agt_changefriend holds two repeated lists plus eid. It also holds result and servicetype,
     * each with a presence bit in bitField0_.
     */
    public static final class agt_changefriend extends e {
        private static volatile agt_changefriend[] _emptyArray;
        public agt_addfriend[] addlist;
        /**
         * Bit 1 marks result_ as set and bit 2 marks servicetype_. Only set bits are written. So
         * setResult(0) still puts a 0 on the wire, while clearResult() leaves the field out.
         */
        private int bitField0_;
        public agt_delfriend[] dellist;
        public int eid;
        private int result_;
        private int servicetype_;

        public static agt_changefriend[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new agt_changefriend[0];
                    }
                }
            }
            return _emptyArray;
        }

        public agt_changefriend() {
            clear();
        }

        public agt_changefriend clear() {
            this.bitField0_ = 0;
            // Lists start as the shared empty arrays, not null. writeTo and the size count also
            // accept null.
            this.addlist = agt_addfriend.emptyArray();
            this.dellist = agt_delfriend.emptyArray();
            this.eid = 0;
            this.result_ = 0;
            this.servicetype_ = 0;
            this.cachedSize = -1;
            return this;
        }

        public boolean hasResult() {
            return (this.bitField0_ & 1) != 0;
        }

        public int getResult() {
            return this.result_;
        }

        public agt_changefriend setResult(int value) {
            this.result_ = value;
            this.bitField0_ |= 1;
            return this;
        }

        public agt_changefriend clearResult() {
            this.result_ = 0;
            // -2 is ~1, so only the result bit is cleared and the servicetype bit survives.
            this.bitField0_ &= -2;
            return this;
        }

        public boolean hasServicetype() {
            return (this.bitField0_ & 2) != 0;
        }

        public int getServicetype() {
            return this.servicetype_;
        }

        public agt_changefriend setServicetype(int value) {
            this.servicetype_ = value;
            this.bitField0_ |= 2;
            return this;
        }

        public agt_changefriend clearServicetype() {
            this.servicetype_ = 0;
            // -3 is ~2, so only the servicetype bit is cleared.
            this.bitField0_ &= -3;
            return this;
        }

        public void writeTo(b output) throws b.a {
            int i;
            // Null entries inside the lists are skipped both here and in computeSerializedSize, so
            // the byte count stays in step with what is written.
            if (this.addlist != null && this.addlist.length > 0) {
                for (i = 0; i < this.addlist.length; i++) {
                    agt_addfriend element = this.addlist[i];
                    if (element != null) {
                        output.a(1, element);
                    }
                }
            }
            if (this.dellist != null && this.dellist.length > 0) {
                for (i = 0; i < this.dellist.length; i++) {
                    agt_delfriend element2 = this.dellist[i];
                    if (element2 != null) {
                        output.a(2, element2);
                    }
                }
            }
            output.b(3, this.eid);
            if ((this.bitField0_ & 1) != 0) {
                output.b(4, this.result_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.b(5, this.servicetype_);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.addlist != null && this.addlist.length > 0) {
                for (int i = 0; i < this.addlist.length; i++) {
                    agt_addfriend element = this.addlist[i];
                    if (element != null) {
                        size += b.b(1, element);
                    }
                }
            }
            if (this.dellist != null && this.dellist.length > 0) {
                for (int i = 0; i < this.dellist.length; i++) {
                    agt_delfriend element2 = this.dellist[i];
                    if (element2 != null) {
                        size += b.b(2, element2);
                    }
                }
            }
            size += b.e(3, this.eid);
            if ((this.bitField0_ & 1) != 0) {
                size += b.e(4, this.result_);
            }
            if ((this.bitField0_ & 2) != 0) {
                return size + b.e(5, this.servicetype_);
            }
            return size;
        }

        public agt_changefriend mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                // New entries are appended after the ones already held, never replacing them. With
                // 2 entries in addlist and arrayLength 3, the new array has 5 slots, and slots 2
                // to 4 are filled from the input.
                if (tag == 10) {
                    int arrayLength = g.b(input, 10);
                    int i = this.addlist == null ? 0 : this.addlist.length;
                    agt_addfriend[] newArray = new agt_addfriend[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.addlist, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by input.a(). The last one is read
                    // after the loop without that call, so the outer loop's own input.a() takes
                    // the next tag.
                    while (i < newArray.length - 1) {
                        newArray[i] = new agt_addfriend();
                        input.a(newArray[i]);
                        input.a();
                        i++;
                    }
                    newArray[i] = new agt_addfriend();
                    input.a(newArray[i]);
                    this.addlist = newArray;
                } else if (tag == 18) {
                    // Same append rule as addlist, applied to dellist under tag 18 = 2<<3|2.
                    int arrayLength = g.b(input, 18);
                    int i = this.dellist == null ? 0 : this.dellist.length;
                    agt_delfriend[] newArray2 = new agt_delfriend[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.dellist, 0, newArray2, 0, i);
                    }
                    while (i < newArray2.length - 1) {
                        newArray2[i] = new agt_delfriend();
                        input.a(newArray2[i]);
                        input.a();
                        i++;
                    }
                    newArray2[i] = new agt_delfriend();
                    input.a(newArray2[i]);
                    this.dellist = newArray2;
                } else if (tag == 29) {
                    this.eid = input.e();
                } else if (tag == 37) {
                    this.result_ = input.e();
                    this.bitField0_ |= 1;
                } else if (tag == 45) {
                    this.servicetype_ = input.e();
                    this.bitField0_ |= 2;
                } else if (!g.a(input, tag)) {
                    return this;
                }
            }
        }

        public static agt_changefriend parseFrom(byte[] data) {
            return e.mergeFrom(new agt_changefriend(), data);
        }

        public static agt_changefriend parseFrom(a input) {
            return new agt_changefriend().mergeFrom(input);
        }
    }

    /**
     * agt_changestat range-checks device and status on read. token carries a presence bit in
     * bitField0_.
     */
    public static final class agt_changestat extends e {
        private static volatile agt_changestat[] _emptyArray;
        private int bitField0_;
        public int device;
        public int eid;
        public int status;
        private byte[] token_;
        public CgTypes.User user;

        public static agt_changestat[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new agt_changestat[0];
                    }
                }
            }
            return _emptyArray;
        }

        public agt_changestat() {
            clear();
        }

        public agt_changestat clear() {
            this.bitField0_ = 0;
            this.user = null;
            this.eid = 0;
            this.device = 0;
            this.status = 0;
            this.token_ = g.h;
            this.cachedSize = -1;
            return this;
        }

        public boolean hasToken() {
            return (this.bitField0_ & 1) != 0;
        }

        public byte[] getToken() {
            return this.token_;
        }

        /**
         * Null is refused. clearToken() is the way back to the default.
         */
        public agt_changestat setToken(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.token_ = value;
            this.bitField0_ |= 1;
            return this;
        }

        /**
         * Resets to g.h and drops bit 1, so writeTo leaves the token out.
         */
        public agt_changestat clearToken() {
            this.token_ = g.h;
            this.bitField0_ &= -2;
            return this;
        }

        public void writeTo(b output) throws b.a {
            if (this.user != null) {
                output.a(1, this.user);
            }
            output.b(2, this.eid);
            output.a(3, this.device);
            output.a(4, this.status);
            // The presence bit decides, not the content. A set token is written even when it is
            // empty.
            if ((this.bitField0_ & 1) != 0) {
                output.a(5, this.token_);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.user != null) {
                size += b.b(1, this.user);
            }
            size = (size + b.e(2, this.eid)) + b.d(3, this.device);
            size += b.d(4, this.status);
            if ((this.bitField0_ & 1) != 0) {
                return size + b.b(5, this.token_);
            }
            return size;
        }

        public agt_changestat mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.user == null) {
                        this.user = new CgTypes.User();
                    }
                    input.a(this.user);
                } else if (tag == 21) {
                    this.eid = input.e();
                } else if (tag == 24) {
                    int c = input.c();
                    switch (c) {
                        case 0:
                        case 1:
                        case 2:
                            this.device = c;
                            break;
                        default:
                            break;
                    }
                } else if (tag == 32) {
                    // Status accepts 0 to 3. Other values are dropped the same way, leaving status
                    // unchanged.
                    int c = input.c();
                    switch (c) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.status = c;
                            break;
                        default:
                            break;
                    }
                } else if (tag == 42) {
                    // 42 = 5<<3|2, length-delimited token. Reading it sets the presence bit even
                    // when it is empty.
                    this.token_ = input.h();
                    this.bitField0_ |= 1;
                } else if (!g.a(input, tag)) {
                    return this;
                }
            }
        }

        public static agt_changestat parseFrom(byte[] data) {
            return e.mergeFrom(new agt_changestat(), data);
        }

        public static agt_changestat parseFrom(a input) {
            return new agt_changestat().mergeFrom(input);
        }
    }

    /**
     * agt_changestat_ack has result in field 1. Here status is field 3, not field 4 as in
     * agt_changestat, so its tag is 24 rather than 32.
     */
    public static final class agt_changestat_ack extends e {
        private static volatile agt_changestat_ack[] _emptyArray;
        public int result;
        public int status;
        public CgTypes.User user;

        public static agt_changestat_ack[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new agt_changestat_ack[0];
                    }
                }
            }
            return _emptyArray;
        }

        public agt_changestat_ack() {
            clear();
        }

        public agt_changestat_ack clear() {
            this.result = 0;
            this.user = null;
            this.status = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(b output) throws b.a {
            output.b(1, this.result);
            if (this.user != null) {
                output.a(2, this.user);
            }
            output.a(3, this.status);
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize() + b.e(1, this.result);
            if (this.user != null) {
                size += b.b(2, this.user);
            }
            return size + b.d(3, this.status);
        }

        public agt_changestat_ack mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag != 13) {
                    if (tag == 18) {
                        if (this.user == null) {
                            this.user = new CgTypes.User();
                        }
                        input.a(this.user);
                    } else if (tag == 24) {
                        // Same 0 to 3 check as the request's status. Out-of-range values leave
                        // status unchanged.
                        int c = input.c();
                        switch (c) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.status = c;
                                break;
                            default:
                                break;
                        }
                    } else if (!g.a(input, tag)) {
                        return this;
                    }
                } else {
                    this.result = input.e();
                }
            }
        }

        public static agt_changestat_ack parseFrom(byte[] data) {
            return e.mergeFrom(new agt_changestat_ack(), data);
        }

        public static agt_changestat_ack parseFrom(a input) {
            return new agt_changestat_ack().mergeFrom(input);
        }
    }

    /**
     * Same fields, numbers and tags as agt_addfriend. agt_changefriend carries these in dellist.
     */
    public static final class agt_delfriend extends e {
        private static volatile agt_delfriend[] _emptyArray;
        public int eid;
        public CgTypes.User friend;
        public CgTypes.User user;

        public static agt_delfriend[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new agt_delfriend[0];
                    }
                }
            }
            return _emptyArray;
        }

        public agt_delfriend() {
            clear();
        }

        public agt_delfriend clear() {
            this.user = null;
            this.eid = 0;
            this.friend = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(b output) throws b.a {
            if (this.user != null) {
                output.a(1, this.user);
            }
            output.b(2, this.eid);
            if (this.friend != null) {
                output.a(3, this.friend);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.user != null) {
                size += b.b(1, this.user);
            }
            size += b.e(2, this.eid);
            if (this.friend != null) {
                return size + b.b(3, this.friend);
            }
            return size;
        }

        public agt_delfriend mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.user == null) {
                        this.user = new CgTypes.User();
                    }
                    input.a(this.user);
                } else if (tag == 21) {
                    this.eid = input.e();
                } else if (tag == 26) {
                    if (this.friend == null) {
                        this.friend = new CgTypes.User();
                    }
                    input.a(this.friend);
                } else if (!g.a(input, tag)) {
                    return this;
                }
            }
        }

        public static agt_delfriend parseFrom(byte[] data) {
            return e.mergeFrom(new agt_delfriend(), data);
        }

        public static agt_delfriend parseFrom(a input) {
            return new agt_delfriend().mergeFrom(input);
        }
    }

    /**
     * Same fields, numbers and tags as agt_addfriend_ack.
     */
    public static final class agt_delfriend_ack extends e {
        private static volatile agt_delfriend_ack[] _emptyArray;
        public CgTypes.User friend;
        public int result;
        public CgTypes.User user;

        public static agt_delfriend_ack[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new agt_delfriend_ack[0];
                    }
                }
            }
            return _emptyArray;
        }

        public agt_delfriend_ack() {
            clear();
        }

        public agt_delfriend_ack clear() {
            this.result = 0;
            this.user = null;
            this.friend = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(b output) throws b.a {
            output.b(1, this.result);
            if (this.user != null) {
                output.a(2, this.user);
            }
            if (this.friend != null) {
                output.a(3, this.friend);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize() + b.e(1, this.result);
            if (this.user != null) {
                size += b.b(2, this.user);
            }
            if (this.friend != null) {
                return size + b.b(3, this.friend);
            }
            return size;
        }

        public agt_delfriend_ack mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag != 13) {
                    if (tag == 18) {
                        if (this.user == null) {
                            this.user = new CgTypes.User();
                        }
                        input.a(this.user);
                    } else if (tag == 26) {
                        if (this.friend == null) {
                            this.friend = new CgTypes.User();
                        }
                        input.a(this.friend);
                    } else if (!g.a(input, tag)) {
                        return this;
                    }
                } else {
                    this.result = input.e();
                }
            }
        }

        public static agt_delfriend_ack parseFrom(byte[] data) {
            return e.mergeFrom(new agt_delfriend_ack(), data);
        }

        public static agt_delfriend_ack parseFrom(a input) {
            return new agt_delfriend_ack().mergeFrom(input);
        }
    }

    public interface UrlType {
        public static final int CHAT_TYPE = 1;
        public static final int SITE_TYPE = 0;
    }

    /**
     * Message with user, eid and an optional token. Only token tracks presence, in bit 0x1 of
     * bitField0_. User presence is its null state, and eid is always serialized, even at 0.
     */
    public static final class agt_getcomlist extends e {

        /**
         * Shared zero-length array built on first use. The field is volatile so a thread that sees
         * it non-null also sees the finished array.
         */
        private static volatile agt_getcomlist[] _emptyArray;

        public CgTypes.User user;
        public int eid;
        private byte[] token_;

        private int bitField0_;

        public static agt_getcomlist[] emptyArray() {
            // Double-checked locking: the second null test under the lock stops two threads from
            // each building and publishing an array.
            if (_emptyArray == null) {
                synchronized (
                        c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new agt_getcomlist[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The constructor runs clear() so every field starts at its default and no presence bit is
         * set.
         */
        public agt_getcomlist() {
            clear();
        }

        public static agt_getcomlist parseFrom(a input)
                {
            return new agt_getcomlist().mergeFrom(input);
        }

        public static agt_getcomlist parseFrom(byte[] data)
                {
            return e.mergeFrom(new agt_getcomlist(), data);
        }

        public agt_getcomlist clear() {
            // Zeroing bitField0_ makes every has method return false. Setting cachedSize to -1
            // drops any size kept from earlier content.
            bitField0_ = 0;
            user = null;
            eid = 0;
            token_ = g.h;
            cachedSize = -1;
            return this;
        }

        /**
         * Clears only token and its presence bit. Every other field keeps its value.
         */
        public agt_getcomlist clearToken() {
            token_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // This must count exactly the fields writeTo emits, under the same conditions, or the
            // computed size will disagree with the bytes written.
            int size = super.computeSerializedSize();
            if (user != null) {
                size += b.b(1, user);
            }
            size += b.e(2, eid);
            if ((bitField0_ & 0x00000001) != 0) {
                size += b.b(3, token_);
            }
            return size;
        }

        public byte[] getToken() {
            return token_;
        }

        public boolean hasToken() {
            return (bitField0_ & 0x00000001) != 0;
        }

        public agt_getcomlist setToken(byte[] token_) {
            // Null is rejected. The array passed in is stored as given, so later changes to it
            // show in the message.
            if (token_ == null) {
                throw new NullPointerException();
            }
            this.token_ = token_;
            bitField0_ |= 0x00000001;
            return this;
        }

        @Override
        public agt_getcomlist mergeFrom(
                a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    // Tag 0 ends parsing. Otherwise the loop only exits through a return.
                    case 0:
                        return this;
                    // Placing default before the field cases does not change matching, because
                    // Java tries every case label first. Unrecognised tags go to g.a. A false
                    // return ends parsing and returns the message with the fields read so far.
                    default: {
                        if (!g.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // An existing user is kept and merged into, so a repeated field 1 combines
                        // with earlier content instead of replacing it.
                        if (user == null) {
                            user = new CgTypes.User();
                        }
                        input.a(user);
                        break;
                    }
                    // Tag 21 is field 2 with wire type 5 (2<<3 | 5), a 32-bit fixed-width value.
                    case 21: {
                        eid = input.e();
                        break;
                    }
                    // Tag 26 is field 3, length-delimited (3<<3 | 2). Reading it marks token
                    // present whatever its length.
                    case 26: {
                        token_ = input.h();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(b output)
                throws b.a {
            if (user != null) {
                output.a(1, user);
            }
            output.b(2, eid);
            if ((bitField0_ & 0x00000001) != 0) {
                output.a(3, token_);
            }
            // Fields go out in field number order, with super.writeTo last.
            super.writeTo(output);
        }

    }

    /**
     * Like agt_getcomlist plus tab and two 32-bit fields. Token is bit 0x1 and tab is bit 0x2 of
     * bitField0_.
     */
    public static final class agt_getcomliststat extends e {

        private static volatile agt_getcomliststat[] _emptyArray;
        public CgTypes.User user;

        public int eid;

        private byte[] token_;
        private byte[] tab_;
        public int datatype;

        public int device;

        private int bitField0_;

        public static agt_getcomliststat[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new agt_getcomliststat[0];
                    }
                }
            }
            return _emptyArray;
        }

        public agt_getcomliststat() {
            clear();
        }

        public static agt_getcomliststat parseFrom(a input)
                {
            return new agt_getcomliststat().mergeFrom(input);
        }

        public static agt_getcomliststat parseFrom(byte[] data)
                {
            return e.mergeFrom(new agt_getcomliststat(), data);
        }

        public agt_getcomliststat clear() {
            bitField0_ = 0;
            user = null;
            eid = 0;
            token_ = g.h;
            tab_ = g.h;
            datatype = 0;
            device = 0;
            cachedSize = -1;
            return this;
        }

        public agt_getcomliststat clearToken() {
            token_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        public agt_getcomliststat clearTab() {
            tab_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (user != null) {
                size += b.b(1, user);
            }
            size += b.e(2, eid);
            if ((bitField0_ & 0x00000001) != 0) {
                size += b.b(3, token_);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += b.b(4, tab_);
            }
            size += b.f(5, datatype);
            size += b.f(6, device);
            return size;
        }

        public byte[] getToken() {
            return token_;
        }

        public boolean hasToken() {
            return (bitField0_ & 0x00000001) != 0;
        }

        public agt_getcomliststat setToken(byte[] token_) {
            if (token_ == null) {
                throw new NullPointerException();
            }
            this.token_ = token_;
            bitField0_ |= 0x00000001;
            return this;
        }

        public byte[] getTab() {
            return tab_;
        }

        public boolean hasTab() {
            return (bitField0_ & 0x00000002) != 0;
        }

        public agt_getcomliststat setTab(byte[] tab_) {
            if (tab_ == null) {
                throw new NullPointerException();
            }
            this.tab_ = tab_;
            bitField0_ |= 0x00000002;
            return this;
        }

        @Override
        public agt_getcomliststat mergeFrom(
                a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!g.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (user == null) {
                            user = new CgTypes.User();
                        }
                        input.a(user);
                        break;
                    }
                    case 21: {
                        eid = input.e();
                        break;
                    }
                    case 26: {
                        token_ = input.h();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 34: {
                        tab_ = input.h();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // Tags 45 and 53 are fields 5 and 6 with wire type 5 (5<<3 | 5, 6<<3 | 5).
                    // Unlike the device of the node types, any value is stored here, and both
                    // fields are always written, even at 0.
                    case 45: {
                        datatype = input.i();
                        break;
                    }
                    case 53: {
                        device = input.i();
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(b output)
                throws b.a {
            if (user != null) {
                output.a(1, user);
            }
            output.b(2, eid);
            if ((bitField0_ & 0x00000001) != 0) {
                output.a(3, token_);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.a(4, tab_);
            }
            output.c(5, datatype);
            output.c(6, device);
            super.writeTo(output);
        }

    }

    /**
     * Reply message with result, optional reason and token, group bytes, and repeated visitor and
     * csr entries. Here reason is bit 0x1 and token is bit 0x2, unlike the request types, where
     * token is 0x1.
     */
    public static final class agt_getcomlist_ack extends e {

        private static volatile agt_getcomlist_ack[] _emptyArray;
        /**
         * One visitor entry. info and siteid track presence in bits 0x1 and 0x2. nickname, eid and
         * device have no presence bit and are always written.
         */
        public static final class vst_node extends e {

            private static volatile vst_node[] _emptyArray;
            public CgTypes.User user;

            public byte[] nickname;

            public int eid;

            public int device;

            private byte[] info_;
            private int siteid_;

            private int bitField0_;

            public static vst_node[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (
                            c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new vst_node[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public vst_node() {
                clear();
            }

            public static vst_node parseFrom(a input)
                    {
                return new vst_node().mergeFrom(input);
            }

            public static vst_node parseFrom(byte[] data)
                    {
                return e.mergeFrom(new vst_node(), data);
            }

            public vst_node clear() {
                bitField0_ = 0;
                user = null;
                nickname = g.h;
                eid = 0;
                device = 0;
                info_ = g.h;
                siteid_ = 0;
                cachedSize = -1;
                return this;
            }

            public vst_node clearInfo() {
                info_ = g.h;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public vst_node clearSiteid() {
                siteid_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (user != null) {
                    size += b.b(1, user);
                }
                size += b.b(2, nickname);
                size += b.e(3, eid);
                size += b.d(4, device);
                if ((bitField0_ & 0x00000001) != 0) {
                    size += b.b(5, info_);
                }
                if ((bitField0_ & 0x00000002) != 0) {
                    size += b.e(6, siteid_);
                }
                return size;
            }

            public byte[] getInfo() {
                return info_;
            }

            public boolean hasInfo() {
                return (bitField0_ & 0x00000001) != 0;
            }

            public vst_node setInfo(byte[] info_) {
                if (info_ == null) {
                    throw new NullPointerException();
                }
                this.info_ = info_;
                bitField0_ |= 0x00000001;
                return this;
            }

            public int getSiteid() {
                return siteid_;
            }

            public boolean hasSiteid() {
                return (bitField0_ & 0x00000002) != 0;
            }

            /**
             * Sets bit 0x2 even for 0, so hasSiteid tells an explicit 0 apart from an unset
             * siteid.
             */
            public vst_node setSiteid(int siteid_) {
                this.siteid_ = siteid_;
                bitField0_ |= 0x00000002;
                return this;
            }

            @Override
            public vst_node mergeFrom(
                    a input) {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!g.a(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 10: {
                            if (user == null) {
                                user = new CgTypes.User();
                            }
                            input.a(user);
                            break;
                        }
                        case 18: {
                            nickname = input.h();
                            break;
                        }
                        case 29: {
                            eid = input.e();
                            break;
                        }
                        // Tag 32 is field 4 as a varint (4<<3 | 0). A value other than 0 or 1
                        // leaves device as it was, not reset to 0, so an earlier accepted value
                        // survives.
                        case 32: {
                            // Unknown device values are ignored.
                            int value = input.c();
                            switch (value) {
                                case 0:
                                case 1:
                                    device = value;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        case 42: {
                            info_ = input.h();
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Tag 53 is field 6 with wire type 5 (6<<3 | 5).
                        case 53: {
                            siteid_ = input.e();
                            bitField0_ |= 0x00000002;
                            break;
                        }
                    }
                }
            }

            @Override
            public void writeTo(b output)
                    throws b.a {
                if (user != null) {
                    output.a(1, user);
                }
                output.a(2, nickname);
                output.b(3, eid);
                output.a(4, device);
                if ((bitField0_ & 0x00000001) != 0) {
                    output.a(5, info_);
                }
                if ((bitField0_ & 0x00000002) != 0) {
                    output.b(6, siteid_);
                }
                super.writeTo(output);
            }
        }

        public int result;
        public CgTypes.User user;
        public byte[] groupid;
        public byte[] groupname;

        public vst_node[] visitors;

        public csr_node[] csrs;

        private byte[] reason_;
        private byte[] token_;

        private int bitField0_;

        public static agt_getcomlist_ack[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new agt_getcomlist_ack[0];
                    }
                }
            }
            return _emptyArray;
        }

        public agt_getcomlist_ack() {
            clear();
        }

        public static agt_getcomlist_ack parseFrom(a input)
                {
            return new agt_getcomlist_ack().mergeFrom(input);
        }

        public static agt_getcomlist_ack parseFrom(byte[] data)
                {
            return e.mergeFrom(new agt_getcomlist_ack(), data);
        }

        public agt_getcomlist_ack clear() {
            bitField0_ = 0;
            result = 0;
            reason_ = g.h;
            user = null;
            groupid = g.h;
            groupname = g.h;
            // After clear() the repeated fields hold the shared empty arrays, never null.
            visitors = vst_node.emptyArray();
            csrs = csr_node.emptyArray();
            token_ = g.h;
            cachedSize = -1;
            return this;
        }

        public agt_getcomlist_ack clearReason() {
            reason_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        public agt_getcomlist_ack clearToken() {
            token_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += b.e(1, result);
            if ((bitField0_ & 0x00000001) != 0) {
                size += b.b(2, reason_);
            }
            if (user != null) {
                size += b.b(3, user);
            }
            // groupid and groupname have no presence bit and are always counted, whatever their
            // length.
            size += b.b(4, groupid);
            size += b.b(5, groupname);
            // Null elements are skipped here and in writeTo, so they are dropped from the encoded
            // message and from any copy parsed back.
            if (visitors != null && visitors.length > 0) {
                for (int i = 0; i < visitors.length; i++) {
                    vst_node element = visitors[i];
                    if (element != null) {
                        size += b.b(6, element);
                    }
                }
            }
            if (csrs != null && csrs.length > 0) {
                for (int i = 0; i < csrs.length; i++) {
                    csr_node element = csrs[i];
                    if (element != null) {
                        size += b.b(7, element);
                    }
                }
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += b.b(8, token_);
            }
            return size;
        }

        public byte[] getReason() {
            return reason_;
        }

        public boolean hasReason() {
            return (bitField0_ & 0x00000001) != 0;
        }

        public agt_getcomlist_ack setReason(byte[] reason_) {
            if (reason_ == null) {
                throw new NullPointerException();
            }
            this.reason_ = reason_;
            bitField0_ |= 0x00000001;
            return this;
        }

        public byte[] getToken() {
            return token_;
        }

        public boolean hasToken() {
            return (bitField0_ & 0x00000002) != 0;
        }

        public agt_getcomlist_ack setToken(byte[] token_) {
            if (token_ == null) {
                throw new NullPointerException();
            }
            this.token_ = token_;
            bitField0_ |= 0x00000002;
            return this;
        }

        @Override
        public agt_getcomlist_ack mergeFrom(
                a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!g.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 13 is field 1 with wire type 5 (1<<3 | 5).
                    case 13: {
                        result = input.e();
                        break;
                    }
                    case 18: {
                        reason_ = input.h();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 26: {
                        if (user == null) {
                            user = new CgTypes.User();
                        }
                        input.a(user);
                        break;
                    }
                    case 34: {
                        groupid = input.h();
                        break;
                    }
                    case 42: {
                        groupname = input.h();
                        break;
                    }
                    case 50: {
                        // Field 6 (tag 50 = 6<<3 | 2) appends arrayLength new visitors after any
                        // already held, so repeated occurrences add to the list instead of
                        // replacing it. With 2 held and arrayLength 3, newArray has 5 slots and
                        // indices 2 to 4 are filled.
                        int arrayLength = g.b(input, 50);
                        int i = visitors == null ? 0 : visitors.length;
                        vst_node[] newArray =
                                new vst_node[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(visitors, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by a tag read whose value is
                        // dropped, and the next element is parsed as field 6 without checking that
                        // tag. No tag is read after the last element, so the outer loop's
                        // input.a() fetches the following field's tag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new vst_node();
                            input.a(newArray[i]);
                            input.a();
                        }
                        // Last one without readTag.
                        newArray[i] = new vst_node();
                        input.a(newArray[i]);
                        visitors = newArray;
                        break;
                    }
                    case 58: {
                        // Same appending scheme as visitors, for csrs under tag 58 = 7<<3 | 2.
                        // With 0 held and arrayLength 1, the loop body never runs and only the
                        // final read fills index 0.
                        int arrayLength = g.b(input, 58);
                        int i = csrs == null ? 0 : csrs.length;
                        csr_node[] newArray =
                                new csr_node[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(csrs, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new csr_node();
                            input.a(newArray[i]);
                            input.a();
                        }
                        // Last one without readTag.
                        newArray[i] = new csr_node();
                        input.a(newArray[i]);
                        csrs = newArray;
                        break;
                    }
                    case 66: {
                        token_ = input.h();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(b output)
                throws b.a {
            output.b(1, result);
            if ((bitField0_ & 0x00000001) != 0) {
                output.a(2, reason_);
            }
            if (user != null) {
                output.a(3, user);
            }
            output.a(4, groupid);
            output.a(5, groupname);
            if (visitors != null && visitors.length > 0) {
                for (int i = 0; i < visitors.length; i++) {
                    vst_node element = visitors[i];
                    if (element != null) {
                        output.a(6, element);
                    }
                }
            }
            if (csrs != null && csrs.length > 0) {
                for (int i = 0; i < csrs.length; i++) {
                    csr_node element = csrs[i];
                    if (element != null) {
                        output.a(7, element);
                    }
                }
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.a(8, token_);
            }
            super.writeTo(output);
        }

        /**
         * One csr entry, laid out like vst_node without siteid. Only info tracks presence, in bit
         * 0x1.
         */
        public static final class csr_node extends e {

            private static volatile csr_node[] _emptyArray;
            public CgTypes.User user;

            public byte[] nickname;

            public int eid;

            public int device;

            private byte[] info_;

            private int bitField0_;

            public static csr_node[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (
                            c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new csr_node[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public csr_node() {
                clear();
            }

            public static csr_node parseFrom(a input)
                    {
                return new csr_node().mergeFrom(input);
            }

            public static csr_node parseFrom(byte[] data)
                    {
                return e.mergeFrom(new csr_node(), data);
            }

            public csr_node clear() {
                bitField0_ = 0;
                user = null;
                nickname = g.h;
                eid = 0;
                device = 0;
                info_ = g.h;
                cachedSize = -1;
                return this;
            }

            public csr_node clearInfo() {
                info_ = g.h;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (user != null) {
                    size += b.b(1, user);
                }
                size += b.b(2, nickname);
                size += b.e(3, eid);
                size += b.d(4, device);
                if ((bitField0_ & 0x00000001) != 0) {
                    size += b.b(5, info_);
                }
                return size;
            }

            public byte[] getInfo() {
                return info_;
            }

            public boolean hasInfo() {
                return (bitField0_ & 0x00000001) != 0;
            }

            public csr_node setInfo(byte[] info_) {
                if (info_ == null) {
                    throw new NullPointerException();
                }
                this.info_ = info_;
                bitField0_ |= 0x00000001;
                return this;
            }

            @Override
            public csr_node mergeFrom(
                    a input) {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!g.a(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 10: {
                            if (user == null) {
                                user = new CgTypes.User();
                            }
                            input.a(user);
                            break;
                        }
                        case 18: {
                            nickname = input.h();
                            break;
                        }
                        case 29: {
                            eid = input.e();
                            break;
                        }
                        // csr_node accepts device values 0 to 2, one more than vst_node. Any other
                        // value keeps the previous device.
                        case 32: {
                            // Unknown device values are ignored.
                            int value = input.c();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                    device = value;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        case 42: {
                            info_ = input.h();
                            bitField0_ |= 0x00000001;
                            break;
                        }
                    }
                }
            }

            @Override
            public void writeTo(b output)
                    throws b.a {
                if (user != null) {
                    output.a(1, user);
                }
                output.a(2, nickname);
                output.b(3, eid);
                output.a(4, device);
                if ((bitField0_ & 0x00000001) != 0) {
                    output.a(5, info_);
                }
                super.writeTo(output);
            }
        }
    }

    /**
     * Reply holding a result, an optional reason, token and tab, the user, and lists of visitors
     * and csrs. Optional byte fields use has, set and clear accessors. The rest are public fields.
     */
    public static final class agt_getcomliststat_ack extends e {
        private static volatile agt_getcomliststat_ack[] _emptyArray;
        /**
         * Presence bits: 1 reason, 2 token, 4 tab.
         */
        private int bitField0_;
        public csr_node[] csrs;
        private byte[] reason_;
        public int result;
        private byte[] tab_;
        private byte[] token_;
        public CgTypes.User user;
        public vst_node[] visitors;

        /**
         * One visitor entry. Optional fields sit behind bitField0_, and device and stat only take
         * the values listed in mergeFrom.
         */
        public static final class vst_node extends e {
            private static volatile vst_node[] _emptyArray;
            /**
             * Presence bits: 1 timestamp, 2 sessionid, 4 info, 8 siteid. The other fields carry no
             * bit.
             */
            private int bitField0_;
            public int device;
            public int eid;
            private byte[] info_;
            public byte[] nickname;
            private byte[] sessionid_;
            private int siteid_;
            public int stat;
            private long timestamp_;
            public CgTypes.User user;

            /**
             * Double-checked creation: _emptyArray is volatile, so a thread that sees it non-null
             * sees the finished array. All callers share one zero-length instance.
             */
            public static vst_node[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new vst_node[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public vst_node() {
                clear();
            }

            /**
             * Resets every field and presence bit to the state of a new instance. The constructor
             * relies on this.
             */
            public vst_node clear() {
                this.bitField0_ = 0;
                this.user = null;
                this.device = 0;
                this.stat = 0;
                this.timestamp_ = 0;
                this.sessionid_ = g.h;
                this.info_ = g.h;
                this.siteid_ = 0;
                this.nickname = g.h;
                this.eid = 0;
                this.cachedSize = -1;
                return this;
            }

            public boolean hasTimestamp() {
                return (this.bitField0_ & 1) != 0;
            }

            public long getTimestamp() {
                return this.timestamp_;
            }

            public vst_node setTimestamp(long value) {
                this.timestamp_ = value;
                this.bitField0_ |= 1;
                return this;
            }

            public vst_node clearTimestamp() {
                this.timestamp_ = 0;
                // -2 is ~1, so only the timestamp bit is cleared and the others stay.
                this.bitField0_ &= -2;
                return this;
            }

            public boolean hasSessionid() {
                return (this.bitField0_ & 2) != 0;
            }

            public byte[] getSessionid() {
                return this.sessionid_;
            }

            /**
             * Null is refused, so a set presence bit never goes with a null array. The given array
             * is stored as is, not copied.
             */
            public vst_node setSessionid(byte[] value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.sessionid_ = value;
                this.bitField0_ |= 2;
                return this;
            }

            public vst_node clearSessionid() {
                this.sessionid_ = g.h;
                // -3 is ~2 and clears only the sessionid bit.
                this.bitField0_ &= -3;
                return this;
            }

            public boolean hasInfo() {
                return (this.bitField0_ & 4) != 0;
            }

            public byte[] getInfo() {
                return this.info_;
            }

            public vst_node setInfo(byte[] value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.info_ = value;
                this.bitField0_ |= 4;
                return this;
            }

            public vst_node clearInfo() {
                this.info_ = g.h;
                // -5 is ~4 and clears only the info bit.
                this.bitField0_ &= -5;
                return this;
            }

            public boolean hasSiteid() {
                return (this.bitField0_ & 8) != 0;
            }

            public int getSiteid() {
                return this.siteid_;
            }

            public vst_node setSiteid(int value) {
                this.siteid_ = value;
                this.bitField0_ |= 8;
                return this;
            }

            public vst_node clearSiteid() {
                this.siteid_ = 0;
                // -9 is ~8 and clears only the siteid bit.
                this.bitField0_ &= -9;
                return this;
            }

            /**
             * Field order and conditions here must match computeSerializedSize. A field written
             * here but not counted there, or the other way round, gives a wrong size.
             */
            public void writeTo(b output) throws b.a {
                if (this.user != null) {
                    output.a(1, this.user);
                }
                // device, stat, nickname and eid have no presence bit, so they are written even
                // when 0 or empty.
                output.a(2, this.device);
                output.a(3, this.stat);
                if ((this.bitField0_ & 1) != 0) {
                    output.a(4, this.timestamp_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    output.a(5, this.sessionid_);
                }
                if ((this.bitField0_ & 4) != 0) {
                    output.a(6, this.info_);
                }
                if ((this.bitField0_ & 8) != 0) {
                    output.b(7, this.siteid_);
                }
                output.a(8, this.nickname);
                output.b(9, this.eid);
                super.writeTo(output);
            }

            /**
             * Each term uses the size call paired with the write call in writeTo: d with a for
             * device and stat, e with b for siteid and eid, b for byte arrays and messages.
             */
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.user != null) {
                    size += b.b(1, this.user);
                }
                size = (size + b.d(2, this.device)) + b.d(3, this.stat);
                if ((this.bitField0_ & 1) != 0) {
                    size += b.c(4, this.timestamp_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    size += b.b(5, this.sessionid_);
                }
                if ((this.bitField0_ & 4) != 0) {
                    size += b.b(6, this.info_);
                }
                if ((this.bitField0_ & 8) != 0) {
                    size += b.e(7, this.siteid_);
                }
                return (size + b.b(8, this.nickname)) + b.e(9, this.eid);
            }

            public vst_node mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    // Tag 0 ends the message.
                    if (tag == 0) {
                        return this;
                    }
                    // Tag 10 is field 1, length-delimited: (1 << 3) | 2. An existing user is
                    // merged into rather than replaced, so two occurrences combine.
                    if (tag == 10) {
                        if (this.user == null) {
                            this.user = new CgTypes.User();
                        }
                        input.a(this.user);
                    } else if (tag == 16) {
                        int value = input.c();
                        // Only 0 and 1 are stored. Any other value is read and dropped, and device
                        // keeps what it held before.
                        switch (value) {
                            case 0:
                            case 1:
                                this.device = value;
                                continue;
                            default:
                                break;
                        }
                    } else if (tag == 24) {
                        int value2 = input.c();
                        // Only 0 through 6 are stored. Other values are dropped and stat keeps its
                        // earlier value.
                        switch (value2) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                this.stat = value2;
                                continue;
                            default:
                                break;
                        }
                    } else if (tag == 33) {
                        this.timestamp_ = input.d();
                        this.bitField0_ |= 1;
                    } else if (tag == 42) {
                        this.sessionid_ = input.h();
                        this.bitField0_ |= 2;
                    } else if (tag == 50) {
                        this.info_ = input.h();
                        this.bitField0_ |= 4;
                    } else if (tag == 61) {
                        this.siteid_ = input.e();
                        this.bitField0_ |= 8;
                    } else if (tag == 66) {
                        this.nickname = input.h();
                    } else if (tag == 77) {
                        this.eid = input.e();
                    } else if (!g.a(input, tag)) {
                        return this;
                    }
                }
            }

            /**
             * Builds a fresh node and merges data into it, so every field not on the wire keeps
             * its cleared default.
             */
            public static vst_node parseFrom(byte[] data) {
                return e.mergeFrom(new vst_node(), data);
            }

            public static vst_node parseFrom(a input) {
                return new vst_node().mergeFrom(input);
            }
        }

        /**
         * One csr entry with repeated sessionid and statinfo lists. Only info has a presence bit.
         */
        public static final class csr_node extends e {
            private static volatile csr_node[] _emptyArray;
            /**
             * Bit 1 marks info as set. No other field has a presence bit.
             */
            private int bitField0_;
            public int device;
            public int eid;
            private byte[] info_;
            public byte[] nickname;
            public byte[][] sessionid;
            public int stat;
            public stat_info[] statinfo;
            public CgTypes.User user;

            public static csr_node[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new csr_node[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public csr_node() {
                clear();
            }

            public csr_node clear() {
                this.bitField0_ = 0;
                this.user = null;
                this.device = 0;
                this.stat = 0;
                this.sessionid = g.g;
                this.eid = 0;
                this.info_ = g.h;
                this.nickname = g.h;
                this.statinfo = stat_info.emptyArray();
                this.cachedSize = -1;
                return this;
            }

            public boolean hasInfo() {
                return (this.bitField0_ & 1) != 0;
            }

            public byte[] getInfo() {
                return this.info_;
            }

            public csr_node setInfo(byte[] value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.info_ = value;
                this.bitField0_ |= 1;
                return this;
            }

            public csr_node clearInfo() {
                this.info_ = g.h;
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Must stay in step with computeSerializedSize. sessionid and statinfo entries are
             * written one tag each, in array order.
             */
            public void writeTo(b output) throws b.a {
                if (this.user != null) {
                    output.a(1, this.user);
                }
                output.a(2, this.device);
                output.a(3, this.stat);
                // Null entries are skipped both here and in computeSerializedSize, so both count
                // the same elements.
                if (this.sessionid != null && this.sessionid.length > 0) {
                    for (byte[] element : this.sessionid) {
                        if (element != null) {
                            output.a(4, element);
                        }
                    }
                }
                output.b(5, this.eid);
                if ((this.bitField0_ & 1) != 0) {
                    output.a(6, this.info_);
                }
                output.a(7, this.nickname);
                if (this.statinfo != null && this.statinfo.length > 0) {
                    for (stat_info element2 : this.statinfo) {
                        if (element2 != null) {
                            output.a(8, element2);
                        }
                    }
                }
                super.writeTo(output);
            }

            /**
             * Mirrors writeTo term for term. The null and empty checks on the arrays must match
             * there too.
             */
            protected int computeSerializedSize() {
                int i;
                int size = super.computeSerializedSize();
                if (this.user != null) {
                    size += b.b(1, this.user);
                }
                size = (size + b.d(2, this.device)) + b.d(3, this.stat);
                if (this.sessionid != null && this.sessionid.length > 0) {
                    int dataSize = 0;
                    int dataCount = 0;
                    for (i = 0; i < this.sessionid.length; i++) {
                        byte[] element = this.sessionid[i];
                        if (element != null) {
                            dataCount++;
                            dataSize += b.b(element);
                        }
                    }
                    // Adds one tag byte per non-null id, since tag 34 ((4 << 3) | 2) is below 128
                    // and fits in one byte. Example: three ids add 3 bytes on top of the sizes
                    // summed in dataSize.
                    size = (size + dataSize) + (dataCount * 1);
                }
                size += b.e(5, this.eid);
                if ((this.bitField0_ & 1) != 0) {
                    size += b.b(6, this.info_);
                }
                size += b.b(7, this.nickname);
                if (this.statinfo != null && this.statinfo.length > 0) {
                    for (i = 0; i < this.statinfo.length; i++) {
                        stat_info element2 = this.statinfo[i];
                        if (element2 != null) {
                            size += b.b(8, element2);
                        }
                    }
                }
                return size;
            }

            public csr_node mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    int arrayLength;
                    byte[][] newArray;
                    if (tag == 0) {
                        return this;
                    }
                    if (tag == 10) {
                        if (this.user == null) {
                            this.user = new CgTypes.User();
                        }
                        input.a(this.user);
                    } else if (tag == 16) {
                        int value = input.c();
                        // Unlike vst_node, which takes only 0 and 1, csr_node accepts device
                        // values 0 to 2. Other values are dropped.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.device = value;
                                continue;
                            default:
                                break;
                        }
                    } else if (tag == 24) {
                        int value2 = input.c();
                        // Only 0 through 3 are stored. Other values are dropped and stat keeps its
                        // earlier value.
                        switch (value2) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.stat = value2;
                                continue;
                            default:
                                break;
                        }
                    } else if (tag == 34) {
                        int count = g.b(input, 34);
                        if (this.sessionid == null) {
                            arrayLength = 0;
                        } else {
                            arrayLength = this.sessionid.length;
                        }
                        // The new array keeps every sessionid already held and adds count more, so
                        // a second run of field 4 appends rather than replaces. Example: 2 ids
                        // held and a run of 3 on the wire gives an array of 5.
                        newArray = new byte[(count + arrayLength)][];
                        if (arrayLength != 0) {
                            System.arraycopy(this.sessionid, 0, newArray, 0, arrayLength);
                        }
                        // Every entry of the run but the last is followed by reading the next tag,
                        // which belongs to the same run. The last entry is read alone because the
                        // outer loop reads the tag that follows it.
                        while (arrayLength < newArray.length - 1) {
                            newArray[arrayLength] = input.h();
                            input.a();
                            arrayLength++;
                        }
                        newArray[arrayLength] = input.h();
                        this.sessionid = newArray;
                    } else if (tag == 45) {
                        this.eid = input.e();
                    } else if (tag == 50) {
                        this.info_ = input.h();
                        this.bitField0_ |= 1;
                    } else if (tag == 58) {
                        this.nickname = input.h();
                    } else if (tag == 66) {
                        int count = g.b(input, 66);
                        if (this.statinfo == null) {
                            arrayLength = 0;
                        } else {
                            arrayLength = this.statinfo.length;
                        }
                        // Same append rule as sessionid: entries already in statinfo stay in front
                        // and the count new ones follow.
                        stat_info[] newArray2 = new stat_info[(count + arrayLength)];
                        if (arrayLength != 0) {
                            System.arraycopy(this.statinfo, 0, newArray2, 0, arrayLength);
                        }
                        while (arrayLength < newArray2.length - 1) {
                            newArray2[arrayLength] = new stat_info();
                            input.a(newArray2[arrayLength]);
                            input.a();
                            arrayLength++;
                        }
                        newArray2[arrayLength] = new stat_info();
                        input.a(newArray2[arrayLength]);
                        this.statinfo = newArray2;
                    } else if (!g.a(input, tag)) {
                        return this;
                    }
                }
            }

            public static csr_node parseFrom(byte[] data) {
                return e.mergeFrom(new csr_node(), data);
            }

            public static csr_node parseFrom(a input) {
                return new csr_node().mergeFrom(input);
            }
        }

        /**
         * Two enum-like fields with no presence bits. Both are always written, even at 0.
         */
        public static final class stat_info extends e {
            private static volatile stat_info[] _emptyArray;
            public int device;
            public int stat;

            public static stat_info[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new stat_info[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public stat_info() {
                clear();
            }

            public stat_info clear() {
                this.device = 0;
                this.stat = 0;
                this.cachedSize = -1;
                return this;
            }

            public void writeTo(b output) throws b.a {
                output.a(1, this.device);
                output.a(2, this.stat);
                super.writeTo(output);
            }

            protected int computeSerializedSize() {
                return (super.computeSerializedSize() + b.d(1, this.device)) + b.d(2, this.stat);
            }

            public stat_info mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    if (tag == 0) {
                        return this;
                    }
                    if (tag == 8) {
                        int value = input.c();
                        // Only 0 to 2 are stored. Other values are dropped and device is left
                        // unchanged.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.device = value;
                                continue;
                            default:
                                break;
                        }
                    } else if (tag == 16) {
                        int value2 = input.c();
                        // Only 0 to 3 are stored. Other values are dropped and stat is left
                        // unchanged.
                        switch (value2) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.stat = value2;
                                continue;
                            default:
                                break;
                        }
                    } else if (!g.a(input, tag)) {
                        return this;
                    }
                }
            }

            public static stat_info parseFrom(byte[] data) {
                return e.mergeFrom(new stat_info(), data);
            }

            public static stat_info parseFrom(a input) {
                return new stat_info().mergeFrom(input);
            }
        }

        public static agt_getcomliststat_ack[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new agt_getcomliststat_ack[0];
                    }
                }
            }
            return _emptyArray;
        }

        public agt_getcomliststat_ack() {
            clear();
        }

        /**
         * visitors and csrs start as the shared empty arrays, not null, but writeTo and
         * computeSerializedSize still accept null.
         */
        public agt_getcomliststat_ack clear() {
            this.bitField0_ = 0;
            this.result = 0;
            this.reason_ = g.h;
            this.user = null;
            this.visitors = vst_node.emptyArray();
            this.csrs = csr_node.emptyArray();
            this.token_ = g.h;
            this.tab_ = g.h;
            this.cachedSize = -1;
            return this;
        }

        public boolean hasReason() {
            return (this.bitField0_ & 1) != 0;
        }

        public byte[] getReason() {
            return this.reason_;
        }

        /**
         * Null is refused, so hasReason never pairs with a null array. The array is stored without
         * copying.
         */
        public agt_getcomliststat_ack setReason(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.reason_ = value;
            this.bitField0_ |= 1;
            return this;
        }

        public agt_getcomliststat_ack clearReason() {
            this.reason_ = g.h;
            this.bitField0_ &= -2;
            return this;
        }

        public boolean hasToken() {
            return (this.bitField0_ & 2) != 0;
        }

        public byte[] getToken() {
            return this.token_;
        }

        public agt_getcomliststat_ack setToken(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.token_ = value;
            this.bitField0_ |= 2;
            return this;
        }

        public agt_getcomliststat_ack clearToken() {
            this.token_ = g.h;
            this.bitField0_ &= -3;
            return this;
        }

        public boolean hasTab() {
            return (this.bitField0_ & 4) != 0;
        }

        public byte[] getTab() {
            return this.tab_;
        }

        public agt_getcomliststat_ack setTab(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.tab_ = value;
            this.bitField0_ |= 4;
            return this;
        }

        public agt_getcomliststat_ack clearTab() {
            this.tab_ = g.h;
            this.bitField0_ &= -5;
            return this;
        }

        /**
         * result is always written, even at 0. reason, token and tab only go out when their
         * presence bits are set.
         */
        public void writeTo(b output) throws b.a {
            output.b(1, this.result);
            if ((this.bitField0_ & 1) != 0) {
                output.a(2, this.reason_);
            }
            if (this.user != null) {
                output.a(3, this.user);
            }
            if (this.visitors != null && this.visitors.length > 0) {
                for (vst_node element : this.visitors) {
                    if (element != null) {
                        output.a(4, element);
                    }
                }
            }
            if (this.csrs != null && this.csrs.length > 0) {
                for (csr_node element2 : this.csrs) {
                    if (element2 != null) {
                        output.a(5, element2);
                    }
                }
            }
            if ((this.bitField0_ & 2) != 0) {
                output.a(6, this.token_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.a(7, this.tab_);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // result is counted unconditionally, matching writeTo.
            int size = super.computeSerializedSize() + b.e(1, this.result);
            if ((this.bitField0_ & 1) != 0) {
                size += b.b(2, this.reason_);
            }
            if (this.user != null) {
                size += b.b(3, this.user);
            }
            if (this.visitors != null && this.visitors.length > 0) {
                int i = 0;
                while (i < this.visitors.length) {
                    vst_node element = this.visitors[i];
                    if (element != null) {
                        size += b.b(4, element);
                    }
                    i++;
                }
            }
            if (this.csrs != null && this.csrs.length > 0) {
                for (int i2 = 0; i2 < this.csrs.length; i2++) {
                    csr_node element2 = this.csrs[i2];
                    if (element2 != null) {
                        size += b.b(5, element2);
                    }
                }
            }
            if ((this.bitField0_ & 2) != 0) {
                size += b.b(6, this.token_);
            }
            if ((this.bitField0_ & 4) != 0) {
                return size + b.b(7, this.tab_);
            }
            return size;
        }

        public agt_getcomliststat_ack mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                int arrayLength;
                if (tag == 0) {
                    return this;
                }
                // Tag 13 is field 1 with wire type 5: (1 << 3) | 5. A later occurrence overwrites
                // result.
                if (tag == 13) {
                    this.result = input.e();
                } else if (tag == 18) {
                    this.reason_ = input.h();
                    this.bitField0_ |= 1;
                } else if (tag == 26) {
                    if (this.user == null) {
                        this.user = new CgTypes.User();
                    }
                    input.a(this.user);
                } else if (tag == 34) {
                    int count = g.b(input, 34);
                    if (this.visitors == null) {
                        arrayLength = 0;
                    } else {
                        arrayLength = this.visitors.length;
                    }
                    // Visitors from earlier runs of field 4 are kept and the new ones are appended
                    // after them.
                    vst_node[] newArray2 = new vst_node[(count + arrayLength)];
                    if (arrayLength != 0) {
                        System.arraycopy(this.visitors, 0, newArray2, 0, arrayLength);
                    }
                    while (arrayLength < newArray2.length - 1) {
                        newArray2[arrayLength] = new vst_node();
                        input.a(newArray2[arrayLength]);
                        input.a();
                        arrayLength++;
                    }
                    newArray2[arrayLength] = new vst_node();
                    input.a(newArray2[arrayLength]);
                    this.visitors = newArray2;
                } else if (tag == 42) {
                    int count = g.b(input, 42);
                    if (this.csrs == null) {
                        arrayLength = 0;
                    } else {
                        arrayLength = this.csrs.length;
                    }
                    // Csrs from earlier runs of field 5 are kept and the new ones are appended
                    // after them.
                    csr_node[] newArray = new csr_node[(count + arrayLength)];
                    if (arrayLength != 0) {
                        System.arraycopy(this.csrs, 0, newArray, 0, arrayLength);
                    }
                    while (arrayLength < newArray.length - 1) {
                        newArray[arrayLength] = new csr_node();
                        input.a(newArray[arrayLength]);
                        input.a();
                        arrayLength++;
                    }
                    newArray[arrayLength] = new csr_node();
                    input.a(newArray[arrayLength]);
                    this.csrs = newArray;
                } else if (tag == 50) {
                    this.token_ = input.h();
                    this.bitField0_ |= 2;
                } else if (tag == 58) {
                    this.tab_ = input.h();
                    this.bitField0_ |= 4;
                } else if (!g.a(input, tag)) {
                    return this;
                }
            }
        }

        public static agt_getcomliststat_ack parseFrom(byte[] data) {
            return e.mergeFrom(new agt_getcomliststat_ack(), data);
        }

        public static agt_getcomliststat_ack parseFrom(a input) {
            return new agt_getcomliststat_ack().mergeFrom(input);
        }
    }

    /**
     * Login request carrying a user, eid, repeated visitor and csr entries, and an optional token.
     * Only token has a presence bit: bit 0 of bitField0_.
     */
    public static final class agt_getcomstat extends e {
        private static volatile agt_getcomstat[] _emptyArray;

        private int bitField0_;
        public CgTypes.User user;
        public int eid;
        public vst_node[] visitors;
        public csr_node[] csrs;
        private byte[] token_;

        /**
         * Double-checked lock on a volatile field, so every caller gets the same zero-length
         * array. It has no elements to change, so one instance can serve as the default for every
         * cleared message.
         */
        public static agt_getcomstat[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new agt_getcomstat[0];
                    }
                }
            }
            return _emptyArray;
        }

        public agt_getcomstat() {
            clear();
        }

        /**
         * Resets every field and the presence bit, so a reused instance serializes the same as a
         * new one.
         */
        public agt_getcomstat clear() {
            bitField0_ = 0;
            user = null;
            eid = 0;
            visitors = vst_node.emptyArray();
            csrs = csr_node.emptyArray();
            token_ = g.h;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in field-number order. Each condition here must match
         * computeSerializedSize, or the computed size and the written bytes diverge.
         */
        @Override
        public void writeTo(b output)
                throws b.a {
            if (user != null) {
                output.a(1, user);
            }
            // eid is written even when it is 0. A default value still costs bytes on the wire.
            output.b(2, eid);
            // Null slots in the array are skipped, not written as empty entries.
            if (visitors != null && visitors.length > 0) {
                for (int i = 0; i < visitors.length; i++) {
                    vst_node element = visitors[i];
                    if (element != null) {
                        output.a(3, element);
                    }
                }
            }
            if (csrs != null && csrs.length > 0) {
                for (int i = 0; i < csrs.length; i++) {
                    csr_node element = csrs[i];
                    if (element != null) {
                        output.a(4, element);
                    }
                }
            }
            // The presence bit decides this, not the contents, so a token set via setToken is
            // written even if it is zero-length.
            if ((bitField0_ & 0x00000001) != 0) {
                output.a(5, token_);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field by field and condition by condition. Change both together.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (user != null) {
                size += b.b(1, user);
            }
            size += b.e(2, eid);
            if (visitors != null && visitors.length > 0) {
                for (int i = 0; i < visitors.length; i++) {
                    vst_node element = visitors[i];
                    if (element != null) {
                        size += b.b(3, element);
                    }
                }
            }
            if (csrs != null && csrs.length > 0) {
                for (int i = 0; i < csrs.length; i++) {
                    csr_node element = csrs[i];
                    if (element != null) {
                        size += b.b(4, element);
                    }
                }
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += b.b(5, token_);
            }
            return size;
        }

        /**
         * Reads fields until tag 0 or an unhandled tag. Called on a non-fresh instance, it appends
         * to visitors and csrs and keeps fields the input does not mention.
         */
        @Override
        public agt_getcomstat mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                // Each case value is (field number << 3) | wire type. For example 10 = 1<<3|2, 21
                // = 2<<3|5, 26 = 3<<3|2, 34 = 4<<3|2, 42 = 5<<3|2.
                switch (tag) {
                    // Field numbers start at 1, so tag 0 can never be a field and ends the loop.
                    case 0:
                        return this;
                    case 10: {
                        // An existing user object is reused rather than replaced when field 1
                        // appears again.
                        if (user == null) {
                            user = new CgTypes.User();
                        }
                        input.a(user);
                        break;
                    }
                    case 21: {
                        eid = input.e();
                        break;
                    }
                    case 26: {
                        int arrayLength = g.b(input, 26);
                        // New entries go after the existing ones. With 2 existing visitors and
                        // arrayLength 3, newArray has length 5 and slots 2..4 are filled.
                        int i = visitors == null ? 0 : visitors.length;
                        vst_node[] newArray = new vst_node[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(visitors, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new vst_node();
                            input.a(newArray[i]);
                            input.a();
                        }
                        // Last one without readTag.
                        newArray[i] = new vst_node();
                        input.a(newArray[i]);
                        visitors = newArray;
                        break;
                    }
                    case 34: {
                        int arrayLength = g.b(input, 34);
                        int i = csrs == null ? 0 : csrs.length;
                        csr_node[] newArray = new csr_node[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(csrs, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new csr_node();
                            input.a(newArray[i]);
                            input.a();
                        }
                        // Last one without readTag.
                        newArray[i] = new csr_node();
                        input.a(newArray[i]);
                        csrs = newArray;
                        break;
                    }
                    // Receiving field 5 sets the presence bit, so a parsed token is written back
                    // out.
                    case 42: {
                        token_ = input.h();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // When g.a returns false, the message is returned as parsed so far.
                    default: {
                        if (!g.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Always starts from a new instance, so nothing is accumulated from earlier parses.
         */
        public static agt_getcomstat parseFrom(byte[] data) {
            return e.mergeFrom(new agt_getcomstat(), data);
        }

        public static agt_getcomstat parseFrom(a input) {
            return new agt_getcomstat().mergeFrom(input);
        }

        public byte[] getToken() {
            return token_;
        }

        /**
         * Null is rejected so that a set presence bit never pairs with a null token.
         */
        public agt_getcomstat setToken(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            token_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasToken() {
            return (bitField0_ & 0x00000001) != 0;
        }

        /**
         * Clearing the bit stops field 5 from being written or reported by hasToken.
         */
        public agt_getcomstat clearToken() {
            token_ = g.h;
            bitField0_ = (~0x00000001) & bitField0_;
            return this;
        }

        /**
         * Visitor entry. siteid is optional and tracked by bit 0 of this class's own bitField0_.
         */
        public static final class vst_node extends e {
            private static volatile vst_node[] _emptyArray;

            private int bitField0_;
            public CgTypes.User user;
            public int eid;
            public int device;
            private int siteid_;

            public static vst_node[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new vst_node[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public vst_node() {
                clear();
            }

            public vst_node clear() {
                bitField0_ = 0;
                user = null;
                eid = 0;
                device = 0;
                siteid_ = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(b output)
                    throws b.a {
                if (user != null) {
                    output.a(1, user);
                }
                // eid and device are always written. siteid is written only when its presence bit
                // is set.
                output.b(2, eid);
                output.a(3, device);
                if ((bitField0_ & 0x00000001) != 0) {
                    output.b(4, siteid_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (user != null) {
                    size += b.b(1, user);
                }
                size += b.e(2, eid);
                size += b.d(3, device);
                if ((bitField0_ & 0x00000001) != 0) {
                    size += b.e(4, siteid_);
                }
                return size;
            }

            @Override
            public vst_node mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10: {
                            if (user == null) {
                                user = new CgTypes.User();
                            }
                            input.a(user);
                            break;
                        }
                        case 21: {
                            eid = input.e();
                            break;
                        }
                        case 24: {
                            // An unlisted value leaves device at its previous value, not reset to
                            // 0. Here only 0 and 1 are accepted.
                            int tmpValue = input.c();
                            // Unknown device values are ignored.
                            switch (tmpValue) {
                                case 0:
                                case 1:
                                    device = tmpValue;
                                    break;
                            }
                            break;
                        }
                        // 37 = 4<<3|5: field 4 with wire type 5, the same encoding as eid.
                        case 37: {
                            siteid_ = input.e();
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        default: {
                            if (!g.a(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public static vst_node parseFrom(byte[] data) {
                return e.mergeFrom(new vst_node(), data);
            }

            public static vst_node parseFrom(a input) {
                return new vst_node().mergeFrom(input);
            }

            public int getSiteid() {
                return siteid_;
            }

            /**
             * Even setSiteid(0) sets the bit, so field 4 is then written with value 0.
             */
            public vst_node setSiteid(int value) {
                siteid_ = value;
                bitField0_ |= 0x00000001;
                return this;
            }

            public boolean hasSiteid() {
                return (bitField0_ & 0x00000001) != 0;
            }

            public vst_node clearSiteid() {
                siteid_ = 0;
                bitField0_ = (~0x00000001) & bitField0_;
                return this;
            }
        }

        /**
         * csr entry. It has no optional fields, so it has no presence bits.
         */
        public static final class csr_node extends e {
            private static volatile csr_node[] _emptyArray;

            public CgTypes.User user;
            public int eid;
            public int device;

            public static csr_node[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new csr_node[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public csr_node() {
                clear();
            }

            public csr_node clear() {
                user = null;
                eid = 0;
                device = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(b output)
                    throws b.a {
                if (user != null) {
                    output.a(1, user);
                }
                output.b(2, eid);
                output.a(3, device);
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (user != null) {
                    size += b.b(1, user);
                }
                size += b.e(2, eid);
                size += b.d(3, device);
                return size;
            }

            @Override
            public csr_node mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10: {
                            if (user == null) {
                                user = new CgTypes.User();
                            }
                            input.a(user);
                            break;
                        }
                        case 21: {
                            eid = input.e();
                            break;
                        }
                        // Unlike vst_node, device 2 is also accepted here. Any other value keeps
                        // the previous device.
                        case 24: {
                            int tmpValue = input.c();
                            // Unknown device values are ignored.
                            switch (tmpValue) {
                                case 0:
                                case 1:
                                case 2:
                                    device = tmpValue;
                                    break;
                            }
                            break;
                        }
                        default: {
                            if (!g.a(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            public static csr_node parseFrom(byte[] data) {
                return e.mergeFrom(new csr_node(), data);
            }

            public static csr_node parseFrom(a input) {
                return new csr_node().mergeFrom(input);
            }
        }

    }

/**
 * Reply with a result code, an optional reason and token, a user, and repeated visitor and csr
 * entries. Fields 1 to 6 are written in ascending order, and the size computation must follow the
 * same order and presence tests.
 */
public static final class agt_getcomstat_ack extends e {

        /**
         * Device and stat pair carried as field 5 of csr_node. Both fields are always written,
         * even when zero.
         */
        public static final class stat_info extends e {

            private static volatile stat_info[] _emptyArray;
            public int device;
            public int stat;

            public stat_info() {
                this.clear();
            }

            /**
             * Built once under a lock with a second check, so all callers share one zero-length
             * array. Volatile makes the stored array visible to other threads. A zero-length array
             * has no slots, so sharing it cannot carry changes between messages.
             */
            public static stat_info[] emptyArray() {
                if (agt_getcomstat_ack.stat_info._emptyArray == null) {
                    synchronized (c.a) {
                        if (agt_getcomstat_ack.stat_info._emptyArray
                                == null) {
                            agt_getcomstat_ack.stat_info._emptyArray =
                                    new agt_getcomstat_ack.stat_info[0];
                        }
                    }
                }

                return agt_getcomstat_ack.stat_info._emptyArray;
            }

            public static agt_getcomstat_ack.stat_info parseFrom(final a a_input) {
                return new agt_getcomstat_ack.stat_info().mergeFrom(a_input);
            }

            public static agt_getcomstat_ack.stat_info parseFrom(final byte[] a_data) {
                return e.mergeFrom(new agt_getcomstat_ack.stat_info(),
                        a_data);
            }

            public agt_getcomstat_ack.stat_info clear() {
                this.device = 0;
                this.stat = 0;
                this.cachedSize = -1;
                return this;
            }

            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                size += b.d(1, this.device);
                size += b.d(2, this.stat);
                return size;
            }

            public agt_getcomstat_ack.stat_info mergeFrom(final a a_input) {
                while (true) {
                    final int t = a_input.a();
                    switch (t) {
                        // Tag 0 ends the message and returns what has been read.
                        case 0:
                            return this;
                        case 8:
                            final int temp = a_input.c();
                            // Values other than 0 to 2 are dropped and device keeps its previous
                            // value. The value is still consumed, so parsing goes on with the next
                            // tag.
                            switch (temp) {
                                case 0:
                                case 1:
                                case 2:
                                    this.device = temp;
                                    break;
                            }
                            break;
                        case 16:
                            final int temp16 = a_input.c();
                            // Only 0 to 3 are accepted. Any other value leaves stat unchanged.
                            switch (temp16) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    this.stat = temp16;
                                    break;
                            }
                            break;
                        // When this call returns false, parsing stops and the fields read so far
                        // are kept.
                        default:
                            if (!g.a(a_input, t)) {
                                return this;
                            }
                            break;
                    }
                }

            }

            public void writeTo(final b a_output) throws b.a {
                a_output.a(1, this.device);
                a_output.a(2, this.stat);
                super.writeTo(a_output);
            }
        }

        /**
         * Visitor entry carried in agt_getcomstat_ack.visitors (field 4). Fields 4 to 7 are
         * optional and tracked in bitField0_.
         */
        public static final class vst_node extends e {

            private static volatile agt_getcomstat_ack.vst_node[] _emptyArray;
            public int device;
            public int stat;
            public CgTypes.User user;
            /**
             * Presence bits for the optional fields: 1 timestamp, 2 sessionid, 4 info, 8 siteid.
             * Only fields whose bit is set are counted and written.
             */
            private int bitField0_;
            private long timestamp_;
            private byte[] sessionid_;
            private byte[] info_;
            private int siteid_;

            public vst_node() {
                this.clear();
            }

            public static agt_getcomstat_ack.vst_node[] emptyArray() {
                if (agt_getcomstat_ack.vst_node._emptyArray == null) {
                    synchronized (c.a) {
                        if (agt_getcomstat_ack.vst_node._emptyArray == null) {
                            agt_getcomstat_ack.vst_node._emptyArray =
                                    new agt_getcomstat_ack.vst_node[0];
                        }
                    }
                }

                return agt_getcomstat_ack.vst_node._emptyArray;
            }

            public static agt_getcomstat_ack.vst_node parseFrom(final a a_input) {
                return new agt_getcomstat_ack.vst_node().mergeFrom(a_input);
            }

            public static agt_getcomstat_ack.vst_node parseFrom(final byte[] a_data) {
                return e.mergeFrom(new agt_getcomstat_ack.vst_node(),
                        a_data);
            }

            public agt_getcomstat_ack.vst_node clear() {
                this.bitField0_ = 0;
                this.user = null;
                this.device = 0;
                this.stat = 0;
                this.timestamp_ = 0L;
                this.sessionid_ = g.h;
                this.info_ = g.h;
                this.siteid_ = 0;
                this.cachedSize = -1;
                return this;
            }

            public vst_node clearInfo() {
                this.info_ = g.h;
                // -5 is ~4, so only the info bit is cleared and the other presence bits stay.
                this.bitField0_ = this.bitField0_ & -5;
                return this;
            }

            public vst_node clearSessionid() {
                this.sessionid_ = g.h;
                // -3 is ~2, which clears only the sessionid bit.
                this.bitField0_ = this.bitField0_ & -3;
                return this;
            }

            public vst_node clearSiteid() {
                this.siteid_ = 0;
                // -9 is ~8, which clears only the siteid bit.
                this.bitField0_ = this.bitField0_ & -9;
                return this;
            }

            public vst_node clearTimestamp() {
                this.timestamp_ = 0L;
                // -2 is ~1, which clears only the timestamp bit.
                this.bitField0_ = this.bitField0_ & -2;
                return this;
            }

            /**
             * Must count exactly what writeTo emits, with the same fields, presence bits and null
             * checks. Any mismatch makes the computed size disagree with the bytes written.
             */
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.user != null) {
                    size += b.b(1, this.user);
                }

                size += b.d(2, this.device);
                size += b.d(3, this.stat);
                if ((this.bitField0_ & 1) != 0) {
                    size += b.c(4, this.timestamp_);
                }

                if ((this.bitField0_ & 2) != 0) {
                    size += b.b(5, this.sessionid_);
                }

                if ((this.bitField0_ & 4) != 0) {
                    size += b.b(6, this.info_);
                }

                if ((this.bitField0_ & 8) != 0) {
                    size += b.e(7, this.siteid_);
                }

                return size;
            }

            public byte[] getInfo() {
                return this.info_;
            }

            public byte[] getSessionid() {
                return this.sessionid_;
            }

            public int getSiteid() {
                return this.siteid_;
            }

            public long getTimestamp() {
                return this.timestamp_;
            }

            public boolean hasInfo() {
                return (this.bitField0_ & 4) != 0;
            }

            public boolean hasSessionid() {
                return (this.bitField0_ & 2) != 0;
            }

            public boolean hasSiteid() {
                return (this.bitField0_ & 8) != 0;
            }

            public boolean hasTimestamp() {
                return (this.bitField0_ & 1) != 0;
            }

            public agt_getcomstat_ack.vst_node mergeFrom(final a a_input) {
                while (true) {
                    int t;
                    int temp;
                    t = a_input.a();
                    switch (t) {
                        case 0:
                            return this;

                        case 10:
                            // An existing user is merged into rather than replaced, so a repeated
                            // field 1 combines both occurrences.
                            if (this.user == null) {
                                this.user = new CgTypes.User();
                            }

                            a_input.a(this.user);
                            break;
                        case 16:
                            temp = a_input.c();
                            // Only 0 and 1 are accepted here, a narrower range than device in
                            // stat_info and csr_node. Any other value leaves device unchanged.
                            switch (temp) {
                                case 0:
                                case 1:
                                    this.device = temp;
                                    break;
                            }
                            break;

                        case 24:
                            temp = a_input.c();
                            // Accepts 0 to 6, a wider range than stat in stat_info and csr_node.
                            switch (temp) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    this.stat = temp;
                                    break;
                            }
                            break;

                        // Tag 33 is field 4 with wire type 1, a fixed 64-bit value, matching field
                        // 4 in writeTo.
                        case 33:
                            this.timestamp_ = a_input.d();
                            this.bitField0_ |= 1;
                            break;
                        case 42:
                            this.sessionid_ = a_input.h();
                            this.bitField0_ |= 2;
                            break;

                        case 50:
                            this.info_ = a_input.h();
                            this.bitField0_ |= 4;
                            break;

                        // Tag 61 is field 7 with wire type 5, a fixed 32-bit value. Unlike
                        // timestamp it is written with the b(...) call.
                        case 61:
                            this.siteid_ = a_input.e();
                            this.bitField0_ |= 8;
                            break;

                        default:
                            if (!g.a(a_input, t)) {
                                return this;
                            }
                            break;
                    }
                }

            }

            /**
             * Null is rejected. The array is kept by reference, so later changes the caller makes
             * to it show up in this message and in what it writes.
             */
            public vst_node setInfo(final byte[] a_value) {
                if (a_value == null) {
                    throw new NullPointerException();
                }

                this.info_ = a_value;
                this.bitField0_ |= 4;
                return this;
            }

            /**
             * Same rule as setInfo: null is rejected and the caller's array is kept as is.
             */
            public vst_node setSessionid(final byte[] a_value) {
                if (a_value == null) {
                    throw new NullPointerException();
                }

                this.sessionid_ = a_value;
                this.bitField0_ |= 2;
                return this;
            }

            /**
             * Setting 0 still marks the field present, so it is written.
             */
            public vst_node setSiteid(final int a_value) {
                this.siteid_ = a_value;
                this.bitField0_ |= 8;
                return this;
            }

            /**
             * Setting 0L still marks the field present, so it is written.
             */
            public vst_node setTimestamp(final long a_value) {
                this.timestamp_ = a_value;
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Device and stat are always written, even when zero. The optional fields are written
             * only when their bit is set, so a field set to its default value is still sent.
             */
            public void writeTo(final b a_output) throws b.a {
                if (this.user != null) {
                    a_output.a(1, this.user);
                }

                a_output.a(2, this.device);
                a_output.a(3, this.stat);
                if ((this.bitField0_ & 1) != 0) {
                    a_output.a(4, this.timestamp_);
                }

                if ((this.bitField0_ & 2) != 0) {
                    a_output.a(5, this.sessionid_);
                }

                if ((this.bitField0_ & 4) != 0) {
                    a_output.a(6, this.info_);
                }

                if ((this.bitField0_ & 8) != 0) {
                    a_output.b(7, this.siteid_);
                }

                super.writeTo(a_output);
            }
        }

        /**
         * Entry carried in agt_getcomstat_ack.csrs (field 5). It holds a user, device, stat,
         * repeated sessionid bytes (field 4) and repeated stat_info (field 5).
         */
        public static final class csr_node extends e {

            private static volatile agt_getcomstat_ack.csr_node[] _emptyArray;
            public int stat;
            public int device;
            public byte[][] sessionid;
            public agt_getcomstat_ack.stat_info[] statinfo;
            public CgTypes.User user;

            public csr_node() {
                this.clear();
            }

            public static agt_getcomstat_ack.csr_node[] emptyArray() {
                if (agt_getcomstat_ack.csr_node._emptyArray == null) {
                    synchronized (c.a) {
                        if (agt_getcomstat_ack.csr_node._emptyArray == null) {
                            agt_getcomstat_ack.csr_node._emptyArray =
                                    new agt_getcomstat_ack.csr_node[0];
                        }
                    }
                }

                return agt_getcomstat_ack.csr_node._emptyArray;
            }

            public static agt_getcomstat_ack.csr_node parseFrom(final a a_input) {
                return new agt_getcomstat_ack.csr_node().mergeFrom(a_input);
            }

            public static agt_getcomstat_ack.csr_node parseFrom(final byte[] a_data) {
                return e.mergeFrom(new agt_getcomstat_ack.csr_node(),
                        a_data);
            }

            /**
             * The repeated fields start as shared empty arrays rather than null, so mergeFrom's
             * append starts from length 0.
             */
            public agt_getcomstat_ack.csr_node clear() {
                this.user = null;
                this.device = 0;
                this.stat = 0;
                this.sessionid = g.g;
                this.statinfo = agt_getcomstat_ack.stat_info.emptyArray();
                this.cachedSize = -1;
                return this;
            }

            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.user != null) {
                    size += b.b(1, this.user);
                }

                size += b.d(2, this.device);
                size += b.d(3, this.stat);
                if (this.sessionid != null && this.sessionid.length > 0) {
                    int i = 0;
                    int dataSize = 0;
                    int dataCount = 0;

                    // Null entries are skipped here and in writeTo, so they take no bytes and do
                    // not come back on parse.
                    for (int len = this.sessionid.length; i < len; ++i) {
                        byte[] element = this.sessionid[i];
                        if (element != null) {
                            ++dataCount;
                            dataSize += b.b(element);
                        }
                    }

                    size += dataSize;
                    // one tag byte per non-null element
                    size += 1 * dataCount;
                }

                // Each non-null stat_info is counted as field 5 and must match the loop in
                // writeTo.
                if (this.statinfo != null && this.statinfo.length > 0) {
                    for (int j = 0; j < this.statinfo.length; ++j) {
                        final agt_getcomstat_ack.stat_info info = this.statinfo[j];
                        if (info != null) {
                            size += b.b(5, info);
                        }
                    }
                }

                return size;
            }

            public agt_getcomstat_ack.csr_node mergeFrom(final a a_input) {
                while (true) {
                    final int t = a_input.a();
                    switch (t) {
                        case 0:
                            return this;
                        case 10:
                            if (this.user == null) {
                                this.user = new CgTypes.User();
                            }

                            a_input.a(this.user);
                            break;
                        case 16:
                            final int temp = a_input.c();
                            // Only 0 to 2 are accepted. Any other value leaves device unchanged.
                            switch (temp) {
                                case 0:
                                case 1:
                                case 2:
                                    this.device = temp;
                                    break;
                            }
                            break;
                        case 24:
                            final int temp24 = a_input.c();
                            // Only 0 to 3 are accepted. Any other value leaves stat unchanged.
                            switch (temp24) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    this.stat = temp24;
                                    break;
                            }
                            break;
                        case 34:
                            // Elements from this run are appended after any already held, so a
                            // field split over several runs accumulates rather than replaces. With
                            // 2 held and a run of 3, the new array has 5 slots and slots 2 to 4
                            // are filled.
                            int arrlength = g.b(a_input, 34);
                            int i = this.sessionid == null ? 0 : this.sessionid.length;
                            byte[][] newArray = new byte[i + arrlength][];
                            if (i != 0) {
                                System.arraycopy(this.sessionid, 0, newArray, 0, i);
                            }

                            // Each element except the last is followed by the same tag read the
                            // outer loop uses, stepping to the next element of the run. The last
                            // one is read after the loop, so the tag after the run is left for the
                            // outer loop.
                            while (i < newArray.length - 1) {
                                newArray[i] = a_input.h();
                                a_input.a();
                                ++i;
                            }

                            newArray[i] = a_input.h();
                            this.sessionid = newArray;
                            break;
                        case 42:
                            // Same append rule as field 4: held entries are kept and the new
                            // stat_info objects go after them.
                            final int arrlength42 = g.b(a_input, 42);
                            int ii = this.statinfo == null ? 0 : this.statinfo.length;
                            final agt_getcomstat_ack.stat_info[] newArray42 =
                                    new agt_getcomstat_ack.stat_info[ii + arrlength42];
                            if (ii != 0) {
                                System.arraycopy(this.statinfo, 0, newArray42, 0, ii);
                            }

                            while (ii < newArray42.length - 1) {
                                newArray42[ii] = new agt_getcomstat_ack.stat_info();
                                a_input.a(newArray42[ii]);
                                a_input.a();
                                ++ii;
                            }

                            newArray42[ii] = new agt_getcomstat_ack.stat_info();
                            a_input.a(newArray42[ii]);
                            this.statinfo = newArray42;
                            break;

                        default:
                            if (!g.a(a_input, t)) {
                                return this;
                            }
                            break;
                    }
                }

            }

            public void writeTo(final b a_output) throws b.a {
                if (this.user != null) {
                    a_output.a(1, this.user);
                }

                a_output.a(2, this.device);
                a_output.a(3, this.stat);
                // Each non-null element is written as its own field 4 occurrence, in array order.
                if (this.sessionid != null && this.sessionid.length > 0) {
                    for (int i = 0; i < this.sessionid.length; ++i) {
                        final byte[] element = this.sessionid[i];
                        if (element != null) {
                            a_output.a(4, element);
                        }
                    }
                }

                if (this.statinfo != null && this.statinfo.length > 0) {
                    for (int j = 0; j < this.statinfo.length; ++j) {
                        final agt_getcomstat_ack.stat_info info = this.statinfo[j];
                        if (info != null) {
                            a_output.a(5, info);
                        }
                    }
                }

                super.writeTo(a_output);
            }
        }

        private static volatile agt_getcomstat_ack[] _emptyArray;
        public int result;
        public agt_getcomstat_ack.vst_node[] visitors;
        public agt_getcomstat_ack.csr_node[] csrs;
        public CgTypes.User user;
        /**
         * Presence bits: 1 reason, 2 token.
         */
        private int bitField0_;
        private byte[] reason_;
        private byte[] token_;

        public agt_getcomstat_ack() {
            this.clear();
        }

        public static agt_getcomstat_ack[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new agt_getcomstat_ack[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static agt_getcomstat_ack parseFrom(final a a_input) {
            return new agt_getcomstat_ack().mergeFrom(a_input);
        }

        public static agt_getcomstat_ack parseFrom(final byte[] a_data) {
            return e.mergeFrom(new agt_getcomstat_ack(), a_data);
        }

        /**
         * Presence bits are reset along with the values, so hasReason and hasToken read false
         * after clear.
         */
        public agt_getcomstat_ack clear() {
            this.bitField0_ = 0;
            this.result = 0;
            this.reason_ = g.h;
            this.user = null;
            this.visitors = agt_getcomstat_ack.vst_node.emptyArray();
            this.csrs = agt_getcomstat_ack.csr_node.emptyArray();
            this.token_ = g.h;
            this.cachedSize = -1;
            return this;
        }

        public agt_getcomstat_ack clearReason() {
            this.reason_ = g.h;
            // -2 is ~1, which clears only the reason bit.
            this.bitField0_ = this.bitField0_ & -2;
            return this;
        }

        public agt_getcomstat_ack clearToken() {
            this.token_ = g.h;
            // -3 is ~2, which clears only the token bit.
            this.bitField0_ = this.bitField0_ & -3;
            return this;
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += b.e(1, this.result);
            if ((this.bitField0_ & 1) != 0) {
                size += b.b(2, this.reason_);
            }

            if (this.user != null) {
                size += b.b(3, this.user);
            }

            // Null visitors and csrs are skipped, both here and in writeTo.
            if (this.visitors != null && this.visitors.length > 0) {
                for (int j = 0; j < this.visitors.length; ++j) {
                    final agt_getcomstat_ack.vst_node visitor = this.visitors[j];
                    if (visitor != null) {
                        size += b.b(4, visitor);
                    }
                }
            }

            if (this.csrs != null && this.csrs.length > 0) {
                for (int j = 0; j < this.csrs.length; ++j) {
                    final agt_getcomstat_ack.csr_node csr = this.csrs[j];
                    if (csr != null) {
                        size += b.b(5, csr);
                    }
                }
            }

            if ((this.bitField0_ & 2) != 0) {
                size += b.b(6, this.token_);
            }

            return size;
        }

        public byte[] getReason() {
            return this.reason_;
        }

        public byte[] getToken() {
            return this.token_;
        }

        public boolean hasReason() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasToken() {
            return (this.bitField0_ & 2) != 0;
        }

        public agt_getcomstat_ack mergeFrom(final a a_input) {
            while (true) {
                final int t = a_input.a();
                switch (t) {
                    case 0:
                        return this;
                    // Tag 13 is field 1 with wire type 5, fixed 32-bit. Result has no presence
                    // bit, so a missing field leaves it at 0.
                    case 13:
                        this.result = a_input.e();
                        break;
                    case 18:
                        this.reason_ = a_input.h();
                        this.bitField0_ |= 1;
                        break;
                    case 26:
                        // As in vst_node, an existing user is merged into, not replaced.
                        if (this.user == null) {
                            this.user = new CgTypes.User();
                        }

                        a_input.a(this.user);
                        break;
                    case 34:
                        // Visitors from this run are appended to those already held. Each slot
                        // gets a fresh vst_node, so nothing is shared with earlier entries.
                        final int arrlength = g.b(a_input, 34);
                        int i = this.visitors == null ? 0 : this.visitors.length;
                        final agt_getcomstat_ack.vst_node[] newArray =
                                new agt_getcomstat_ack.vst_node[i + arrlength];
                        if (i != 0) {
                            System.arraycopy(this.visitors, 0, newArray, 0, i);
                        }

                        while (i < newArray.length - 1) {
                            newArray[i] = new agt_getcomstat_ack.vst_node();
                            a_input.a(newArray[i]);
                            a_input.a();
                            ++i;
                        }

                        newArray[i] = new agt_getcomstat_ack.vst_node();
                        a_input.a(newArray[i]);
                        this.visitors = newArray;
                        break;
                    case 42:
                        // Same append pattern as visitors, for csr_node entries.
                        final int arrlength42 = g.b(a_input, 42);
                        int ii = this.csrs == null ? 0 : this.csrs.length;
                        final agt_getcomstat_ack.csr_node[] newArray42 =
                                new agt_getcomstat_ack.csr_node[ii + arrlength42];
                        if (ii != 0) {
                            System.arraycopy(this.csrs, 0, newArray42, 0, ii);
                        }

                        while (ii < newArray42.length - 1) {
                            newArray42[ii] = new agt_getcomstat_ack.csr_node();
                            a_input.a(newArray42[ii]);
                            a_input.a();
                            ++ii;
                        }

                        newArray42[ii] = new agt_getcomstat_ack.csr_node();
                        a_input.a(newArray42[ii]);
                        this.csrs = newArray42;
                        break;
                    case 50:
                        this.token_ = a_input.h();
                        this.bitField0_ |= 2;
                        break;
                    default:
                        if (!g.a(a_input, t)) {
                            return this;
                        }
                        break;
                }
            }

        }

        /**
         * Null is rejected. The caller's array is stored as is and marked present.
         */
        public agt_getcomstat_ack setReason(final byte[] a_value) {
            if (a_value == null) {
                throw new NullPointerException();
            }

            this.reason_ = a_value;
            this.bitField0_ |= 1;
            return this;
        }

        public agt_getcomstat_ack setToken(final byte[] a_value) {
            if (a_value == null) {
                throw new NullPointerException();
            }

            this.token_ = a_value;
            this.bitField0_ |= 2;
            return this;
        }

        /**
         * Result is always written, even when zero. Reason and token are written only when their
         * presence bit is set.
         */
        public void writeTo(final b a_output) throws b.a {
            a_output.b(1, this.result);
            if ((this.bitField0_ & 1) != 0) {
                a_output.a(2, this.reason_);
            }

            if (this.user != null) {
                a_output.a(3, this.user);
            }

            if (this.visitors != null && this.visitors.length > 0) {
                for (int i = 0; i < this.visitors.length; ++i) {
                    final agt_getcomstat_ack.vst_node visitor = this.visitors[i];
                    if (visitor != null) {
                        a_output.a(4, visitor);
                    }
                }
            }

            if (this.csrs != null && this.csrs.length > 0) {
                for (int j = 0; j < this.csrs.length; ++j) {
                    final agt_getcomstat_ack.csr_node csr = this.csrs[j];
                    if (csr != null) {
                        a_output.a(5, csr);
                    }
                }
            }

            if ((this.bitField0_ & 2) != 0) {
                a_output.a(6, this.token_);
            }

            super.writeTo(a_output);
        }
    }

    /**
     * Message with an optional user (field 1) and eid (field 2, fixed 32-bit). Eid is always
     * written, even when zero.
     */
    public static final class agt_getfriend extends e {

        private static volatile agt_getfriend[] _emptyArray;
        public CgTypes.User user;
        public int eid;

        public agt_getfriend() {
            this.clear();
        }

        public static agt_getfriend[] emptyArray() {
            if (Login.agt_getfriend._emptyArray == null) {
                synchronized (c.a) {
                    if (Login.agt_getfriend._emptyArray == null) {
                        Login.agt_getfriend._emptyArray = new Login.agt_getfriend[0];
                    }
                }
            }

            return Login.agt_getfriend._emptyArray;
        }

        public static agt_getfriend parseFrom(final a a_input) {
            return new Login.agt_getfriend().mergeFrom(a_input);
        }

        public static agt_getfriend parseFrom(final byte[] a_data) {
            return e.mergeFrom(new Login.agt_getfriend(), a_data);
        }

        public Login.agt_getfriend clear() {
            this.user = null;
            this.eid = 0;
            this.cachedSize = -1;
            return this;
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.user != null) {
                size += b.b(1, this.user);
            }

            size += b.e(2, this.eid);
            return size;
        }

        public Login.agt_getfriend mergeFrom(final a a_input) {
            while (true) {
                final int t = a_input.a();
                switch (t) {
                    case 0:
                        return this;
                    case 10:
                        if (this.user == null) {
                            this.user = new CgTypes.User();
                        }

                        a_input.a(this.user);
                        break;
                    // Tag 21 is field 2 with wire type 5, fixed 32-bit.
                    case 21:
                        this.eid = a_input.e();
                        break;

                    default:
                        if (!g.a(a_input, t)) {
                            return this;
                        }
                        break;
                }
            }

        }

        public void writeTo(final b a_output) throws b.a {
            if (this.user != null) {
                a_output.a(1, this.user);
            }

            a_output.b(2, this.eid);
            super.writeTo(a_output);
        }
    }

    /**
     * Message carrying a user, an eid and a token whose presence is tracked apart from its
     * content.
     */
    public static final class agt_getvst extends e {
        /**
         * Returns one shared zero-length array; with no elements, sharing it between callers has
         * no visible effect.
         */
        public static agt_getvst[] emptyArray() {
            // The null check is repeated under the lock so concurrent first calls create only one
            // array; the field is volatile so other threads see it once it is set.
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new agt_getvst[0];
                    }
                }
            }
            return _emptyArray;
        }

        private static volatile agt_getvst[] _emptyArray;
        public int eid;
        /**
         * token_ is present only while bit 0x1 of bitField0_ is set, whatever its length; user and
         * eid have no such flag.
         */
        private byte[] token_;
        public CgTypes.User user;
        private int bitField0_;

        public agt_getvst() {
            clear();
        }

        /**
         * Resets every field and the presence bits. The constructor calls it, so a new instance
         * starts from these values.
         */
        public agt_getvst clear() {
            bitField0_ = 0;
            user = null;
            eid = 0;
            token_ = g.h;
            // cachedSize is reset with the fields so it no longer matches a size computed for
            // earlier content.
            cachedSize = -1;
            return this;
        }

        /**
         * Dropping the bit makes writeTo and computeSerializedSize leave field 3 out.
         */
        public agt_getvst clearToken() {
            token_ = g.h;
            bitField0_ = (bitField0_ & ~0x1);
            return this;
        }

        public byte[] getToken() {
            return token_;
        }

        public boolean hasToken() {
            return (bitField0_ & 0x1) != 0;
        }

        /**
         * Null is rejected. Any other array, even a zero-length one, sets the presence bit, so
         * field 3 is then written.
         */
        public agt_getvst setToken(byte[] newToken) {
            if (newToken == null) {
                throw new NullPointerException();
            }
            token_ = newToken;
            bitField0_ |= 0x1;
            return this;
        }

        @Override
        public void writeTo(b output) throws b.a {
            // user is written only when non-null, but eid is written even when it is 0.
            if (user != null) {
                output.a(1, user);
            }
            output.b(2, eid);
            if ((bitField0_ & 0x1) != 0) {
                output.a(3, token_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each term must mirror a write in writeTo with the same field number and kind. A
            // mismatch makes this size disagree with the bytes actually written.
            int size = super.computeSerializedSize();
            if (user != null) {
                size += b.b(1, user);
            }
            size += b.e(2, eid);
            if ((bitField0_ & 0x1) != 0) {
                size += b.b(3, token_);
            }
            return size;
        }

        @Override
        public agt_getvst mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                // Each case is a wire tag, field << 3 | type. 10 is field 1 length-delimited, 21
                // is field 2 as fixed 32-bit and 26 is field 3 length-delimited. These must agree
                // with the field numbers and kinds used in writeTo.
                switch (tag) {
                    // A tag of 0 is never a valid field tag, so it ends the message.
                    case 0:
                        return this;
                    // Any other tag is passed to g.a. A false result stops parsing and returns
                    // what has been read so far.
                    default:
                        if (!g.a(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        // An existing user is reused, not replaced, so a second field-1 entry is
                        // read into the same object.
                        if (user == null) {
                            user = new CgTypes.User();
                        }
                        input.a(user);
                        break;
                    case 21:
                        eid = input.e();
                        break;
                    case 26:
                        token_ = input.h();
                        bitField0_ |= 0x1;
                        break;
                }
            }
        }

        /**
         * Each call parses into a new instance.
         */
        public static agt_getvst parseFrom(byte[] data) {
            return e.mergeFrom(new agt_getvst(), data);
        }

        public static agt_getvst parseFrom(a input) {
            return new agt_getvst().mergeFrom(input);
        }
    }

    /**
     * Reply holding a result code and a list of vst_node entries under field 2.
     */
    public static final class agt_getvst_ack extends e {
        public static agt_getvst_ack[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new agt_getvst_ack[0];
                    }
                }
            }
            return _emptyArray;
        }

        private static volatile agt_getvst_ack[] _emptyArray;
        public int result;
        public vst_node[] vstlist;

        public agt_getvst_ack() {
            clear();
        }

        public agt_getvst_ack clear() {
            result = 0;
            vstlist = vst_node.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(b output) throws b.a {
            output.b(1, result);
            // Null entries are skipped here and in computeSerializedSize alike, so a list with
            // gaps still encodes, just without them.
            if (vstlist != null && vstlist.length > 0) {
                for (int i = 0; i < vstlist.length; i++) {
                    vst_node element = vstlist[i];
                    if (element != null) {
                        output.a(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += b.e(1, result);
            if (vstlist != null && vstlist.length > 0) {
                for (int i = 0; i < vstlist.length; i++) {
                    vst_node element = vstlist[i];
                    if (element != null) {
                        size += b.b(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public agt_getvst_ack mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!g.a(input, tag)) {
                            return this;
                        }
                        break;
                    // 13 is field 1 as fixed 32-bit, and 18 is field 2 length-delimited.
                    case 13:
                        result = input.e();
                        break;
                    case 18:
                        // Entries are appended. Existing elements are copied to the front of a
                        // larger array, so merging twice accumulates. With 2 held and arrayLength
                        // 3, newArray has 5 slots, and indices 2 to 4 are filled.
                        int arrayLength = g.b(input, 18);
                        int i = vstlist == null ? 0 : vstlist.length;
                        vst_node[] newArray = new vst_node[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(vstlist, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by input.a(), the call the loop
                        // uses for tags, with its result dropped. The last is not, so the loop
                        // head reads the tag that follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new vst_node();
                            input.a(newArray[i]);
                            input.a();
                        }
                        newArray[i] = new vst_node();
                        input.a(newArray[i]);
                        vstlist = newArray;
                        break;
                }
            }
        }

        public static agt_getvst_ack parseFrom(byte[] data) {
            return e.mergeFrom(new agt_getvst_ack(), data);
        }

        public static agt_getvst_ack parseFrom(a input) {
            return new agt_getvst_ack().mergeFrom(input);
        }

        /**
         * One list entry. Every field except user is written on each writeTo, even when zero.
         */
        public static final class vst_node extends e {
            public static vst_node[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new vst_node[0];
                        }
                    }
                }
                return _emptyArray;
            }

            private static volatile vst_node[] _emptyArray;
            public int device;
            public int enterip;
            public long entertime;
            public int reason;
            public int siteid;
            public int status;
            public CgTypes.User user;

            public vst_node() {
                clear();
            }

            public vst_node clear() {
                user = null;
                siteid = 0;
                device = 0;
                status = 0;
                reason = 0;
                entertime = 0L;
                enterip = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(b output) throws b.a {
                if (user != null) {
                    output.a(1, user);
                }
                output.b(2, siteid);
                output.a(3, device);
                output.a(4, status);
                output.c(5, reason);
                output.a(6, entertime);
                output.b(7, enterip);
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (user != null) {
                    size += b.b(1, user);
                }
                size += b.e(2, siteid);
                size += b.d(3, device);
                size += b.d(4, status);
                size += b.f(5, reason);
                size += b.c(6, entertime);
                size += b.e(7, enterip);
                return size;
            }

            @Override
            public vst_node mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return this;
                        default:
                            if (!g.a(input, tag)) {
                                return this;
                            }
                            break;
                        // 24 and 32 are fields 3 and 4 as varints, 45 and 61 are fields 5 and 7 as
                        // fixed 32-bit, and 49 is field 6 as fixed 64-bit, matching the long
                        // entertime.
                        case 10:
                            if (user == null) {
                                user = new CgTypes.User();
                            }
                            input.a(user);
                            break;
                        case 21:
                            siteid = input.e();
                            break;
                        case 24: {
                            int value = input.c();
                            // Only 0 and 1 are stored. Any other value is consumed and dropped,
                            // with no error, leaving device as it was.
                            switch (value) {
                                case 0:
                                case 1:
                                    device = value;
                                    break;
                            }
                            break;
                        }
                        case 32: {
                            int value = input.c();
                            // Only 0 to 6 are stored. Other values are dropped and status keeps
                            // its previous value.
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    status = value;
                                    break;
                            }
                            break;
                        }
                        case 45:
                            reason = input.i();
                            break;
                        case 49:
                            entertime = input.d();
                            break;
                        case 61:
                            enterip = input.e();
                            break;
                    }
                }
            }

            public static vst_node parseFrom(byte[] data) {
                return e.mergeFrom(new vst_node(), data);
            }

            public static vst_node parseFrom(a input) {
                return new vst_node().mergeFrom(input);
            }
        }
    }

    /**
     * Message with a user, eid, device and an optional token. Token presence follows bit 0x1, as
     * in agt_getvst, but here the token is field 4.
     */
    public static final class agt_heartbeat extends e {
        public static agt_heartbeat[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new agt_heartbeat[0];
                    }
                }
            }
            return _emptyArray;
        }

        private static volatile agt_heartbeat[] _emptyArray;
        public int device;
        public int eid;
        private byte[] token_;
        public CgTypes.User user;
        private int bitField0_;

        public agt_heartbeat() {
            clear();
        }

        public agt_heartbeat clear() {
            bitField0_ = 0;
            user = null;
            eid = 0;
            device = 0;
            token_ = g.h;
            cachedSize = -1;
            return this;
        }

        /**
         * Dropping the bit makes writeTo leave field 4 out.
         */
        public agt_heartbeat clearToken() {
            token_ = g.h;
            bitField0_ = (bitField0_ & ~0x1);
            return this;
        }

        public byte[] getToken() {
            return token_;
        }

        public boolean hasToken() {
            return (bitField0_ & 0x1) != 0;
        }

        /**
         * Null is rejected. Any other array, even a zero-length one, makes field 4 be written.
         */
        public agt_heartbeat setToken(byte[] newToken) {
            if (newToken == null) {
                throw new NullPointerException();
            }
            token_ = newToken;
            bitField0_ |= 0x1;
            return this;
        }

        @Override
        public void writeTo(b output) throws b.a {
            if (user != null) {
                output.a(1, user);
            }
            output.b(2, eid);
            output.a(3, device);
            if ((bitField0_ & 0x1) != 0) {
                output.a(4, token_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (user != null) {
                size += b.b(1, user);
            }
            size += b.e(2, eid);
            size += b.d(3, device);
            if ((bitField0_ & 0x1) != 0) {
                size += b.b(4, token_);
            }
            return size;
        }

        @Override
        public agt_heartbeat mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!g.a(input, tag)) {
                            return this;
                        }
                        break;
                    // 24 is field 3 as a varint, and 34 is field 4 length-delimited.
                    case 10:
                        if (user == null) {
                            user = new CgTypes.User();
                        }
                        input.a(user);
                        break;
                    case 21:
                        eid = input.e();
                        break;
                    case 24:
                        int value = input.c();
                        // Here device accepts 0 to 2, a wider range than in vst_node. Other values
                        // are dropped and device is left unchanged.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                device = value;
                                break;
                        }
                        break;
                    case 34:
                        token_ = input.h();
                        bitField0_ |= 0x1;
                        break;
                }
            }
        }

        public static agt_heartbeat parseFrom(byte[] data) {
            return e.mergeFrom(new agt_heartbeat(), data);
        }

        public static agt_heartbeat parseFrom(a input) {
            return new agt_heartbeat().mergeFrom(input);
        }
    }

    /**
     * Reply with a result code and an optional user. Unlike the requests, the user is field 2
     * here.
     */
    public static final class agt_heartbeat_ack extends e {
        public static agt_heartbeat_ack[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new agt_heartbeat_ack[0];
                    }
                }
            }
            return _emptyArray;
        }

        private static volatile agt_heartbeat_ack[] _emptyArray;
        public int result;
        public CgTypes.User user;

        public agt_heartbeat_ack() {
            clear();
        }

        public agt_heartbeat_ack clear() {
            result = 0;
            user = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(b output) throws b.a {
            output.b(1, result);
            if (user != null) {
                output.a(2, user);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += b.e(1, result);
            if (user != null) {
                size += b.b(2, user);
            }
            return size;
        }

        @Override
        public agt_heartbeat_ack mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!g.a(input, tag)) {
                            return this;
                        }
                        break;
                    // 13 is field 1 as fixed 32-bit, and 18 is field 2 length-delimited, read into
                    // the existing user if there is one.
                    case 13:
                        result = input.e();
                        break;
                    case 18:
                        if (user == null) {
                            user = new CgTypes.User();
                        }
                        input.a(user);
                        break;
                }
            }
        }

        public static agt_heartbeat_ack parseFrom(byte[] data) {
            return e.mergeFrom(new agt_heartbeat_ack(), data);
        }

        public static agt_heartbeat_ack parseFrom(a input) {
            return new agt_heartbeat_ack().mergeFrom(input);
        }
    }

    /**
     * Reply holding a result code and a list of friend_node entries under field 2.
     */
    public static final class agt_getfriend_ack extends e {
        public static agt_getfriend_ack[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new agt_getfriend_ack[0];
                    }
                }
            }
            return _emptyArray;
        }

        private static volatile agt_getfriend_ack[] _emptyArray;
        public friend_node[] friendlist;
        public int result;

        public agt_getfriend_ack() {
            clear();
        }

        public agt_getfriend_ack clear() {
            result = 0;
            friendlist = friend_node.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(b output) throws b.a {
            output.b(1, result);
            // Null entries are skipped here and in computeSerializedSize alike.
            if (friendlist != null && friendlist.length > 0) {
                for (int i = 0; i < friendlist.length; i++) {
                    friend_node element = friendlist[i];
                    if (element != null) {
                        output.a(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += b.e(1, result);
            if (friendlist != null && friendlist.length > 0) {
                for (int i = 0; i < friendlist.length; i++) {
                    friend_node element = friendlist[i];
                    if (element != null) {
                        size += b.b(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public agt_getfriend_ack mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!g.a(input, tag)) {
                            return this;
                        }
                        break;
                    case 13:
                        result = input.e();
                        break;
                    case 18:
                        // Same append scheme as vstlist. Prior friends stay at the front, and new
                        // ones fill the slots after them.
                        int arrayLength = g.b(input, 18);
                        int i = friendlist == null ? 0 : friendlist.length;
                        friend_node[] newArray = new friend_node[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(friendlist, 0, newArray, 0, i);
                        }
                        // Each element but the last is followed by a dropped input.a(). The last
                        // leaves the next tag for the loop head.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new friend_node();
                            input.a(newArray[i]);
                            input.a();
                        }
                        newArray[i] = new friend_node();
                        input.a(newArray[i]);
                        friendlist = newArray;
                        break;
                }
            }
        }

        public static agt_getfriend_ack parseFrom(byte[] data) {
            return e.mergeFrom(new agt_getfriend_ack(), data);
        }

        public static agt_getfriend_ack parseFrom(a input) {
            return new agt_getfriend_ack().mergeFrom(input);
        }

        /**
         * One friend entry. nickname and groupid are always written, even when left at their
         * cleared value.
         */
        public static final class friend_node extends e {
            public static friend_node[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new friend_node[0];
                        }
                    }
                }
                return _emptyArray;
            }

            private static volatile friend_node[] _emptyArray;
            public int eid;
            public byte[] groupid;
            public CgTypes.User friend;
            public byte[] nickname;
            public int status;

            public friend_node() {
                clear();
            }

            public friend_node clear() {
                friend = null;
                nickname = g.h;
                eid = 0;
                groupid = g.h;
                status = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(b output) throws b.a {
                if (friend != null) {
                    output.a(1, friend);
                }
                output.a(2, nickname);
                output.b(3, eid);
                output.a(4, groupid);
                output.a(5, status);
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (friend != null) {
                    size += b.b(1, friend);
                }
                size += b.b(2, nickname);
                size += b.e(3, eid);
                size += b.b(4, groupid);
                size += b.d(5, status);
                return size;
            }

            @Override
            public friend_node mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return this;
                        default:
                            if (!g.a(input, tag)) {
                                return this;
                            }
                            break;
                        // 18 and 34 are fields 2 and 4 length-delimited, 29 is field 3 as fixed
                        // 32-bit, and 40 is field 5 as a varint.
                        case 10:
                            if (friend == null) {
                                friend = new CgTypes.User();
                            }
                            input.a(friend);
                            break;
                        case 18:
                            nickname = input.h();
                            break;
                        case 29:
                            eid = input.e();
                            break;
                        case 34:
                            groupid = input.h();
                            break;
                        case 40:
                            int value = input.c();
                            // Only 0 to 3 are stored. Other values are consumed and dropped,
                            // leaving status unchanged.
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    status = value;
                                    break;
                            }
                            break;
                    }
                }
            }

            public static friend_node parseFrom(byte[] data) {
                return e.mergeFrom(new friend_node(), data);
            }

            public static friend_node parseFrom(a input) {
                return new friend_node().mergeFrom(input);
            }
        }
    }

    /**
     * Holds a repeated item under field 1 and an optional loginid under field 2. Bit 1 of
     * bitField0_ records whether loginid is present.
     */
    final class batch_msg extends e {

        private static volatile batch_msg[] _emptyArray;

        private int bitField0_;

        private long loginid_;

        public item[] msg;

        public batch_msg() {
            clear();
        }

        /**
         * Double-checked lock on a volatile field: every caller shares one zero-length array,
         * created at most once. The volatile read lets the unlocked first check see a fully
         * published array.
         */
        public static batch_msg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new batch_msg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static batch_msg parseFrom(a input) {
            return new batch_msg().mergeFrom(input);
        }

        public static batch_msg parseFrom(byte[] data) {
            return e.mergeFrom(new batch_msg(), data);
        }

        /**
         * Presence bits are reset together with the values, so every has* method reports false
         * after clear().
         */
        public batch_msg clear() {
            this.bitField0_ = 0;
            this.msg = item.emptyArray();
            this.loginid_ = 0L;
            this.cachedSize = -1;
            return this;
        }

        public batch_msg clearLoginid() {
            this.loginid_ = 0L;
            // -2 is ~1, so this clears only the loginid presence bit.
            this.bitField0_ &= -2;
            return this;
        }

        /**
         * Null slots in msg are skipped here and in writeTo alike, so the counted size matches
         * what is written.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.msg != null && this.msg.length > 0) {
                for (int i = 0; i < this.msg.length; i++) {
                    item element = this.msg[i];
                    if (element != null) {
                        size += b.b(1, element);
                    }
                }
            }
            // Presence, not value, decides this. After setLoginid(0), field 2 is still counted and
            // written.
            if ((this.bitField0_ & 1) != 0) {
                return size + b.d(2, this.loginid_);
            }
            return size;
        }

        public long getLoginid() {
            return this.loginid_;
        }

        public boolean hasLoginid() {
            return (this.bitField0_ & 1) != 0;
        }

        /**
         * Reads tags until a 0 tag. Fields already set stay unless a later tag overwrites them,
         * and repeated items are appended.
         */
        public batch_msg mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                int length;
                int i;
                // 10 is (1 << 3) | 2: field 1 with wire type 2.
                if (tag == 10) {
                    length = g.b(input, 10);
                    // Existing items are copied to the front first, so merging twice appends
                    // rather than replaces. A null msg counts as zero existing items.
                    item[] newArray
                            = new item[((this.msg == null ? 0 : this.msg.length) + length)];
                    if (this.msg != null) {
                        System.arraycopy(this.msg, 0, newArray, 0, this.msg.length);
                    }
                    i = this.msg == null ? 0 : this.msg.length;
                    // Every new element but the last is followed by another input.a() call. The
                    // last element is left for the outer loop's call at its top.
                    while (i < newArray.length - 1) {
                        newArray[i] = new item();
                        input.a(newArray[i]);
                        input.a();
                        i++;
                    }
                    newArray[i] = new item();
                    input.a(newArray[i]);
                    this.msg = newArray;
                } else if (tag != 17) {
                    // A false result from g.a ends parsing, keeping the fields read so far.
                    if (!g.a(input, tag)) {
                        return this;
                    }
                } else {
                    this.loginid_ = input.j();
                    this.bitField0_ |= 1;
                }
            }
        }

        public batch_msg setLoginid(long value) {
            this.loginid_ = value;
            this.bitField0_ |= 1;
            return this;
        }

        /**
         * Writes field 1 before field 2. Field 2 is written only when its presence bit is set.
         */
        public void writeTo(b output) throws b.a {
            if (this.msg != null && this.msg.length > 0) {
                for (int i = 0; i < this.msg.length; i++) {
                    item element = this.msg[i];
                    if (element != null) {
                        output.a(1, element);
                    }
                }
            }
            if ((this.bitField0_ & 1) != 0) {
                output.b(2, this.loginid_);
            }
            super.writeTo(output);
        }

        /**
         * Has no presence bits: msghead and msg are always counted and written, even when reset by
         * clear().
         */
        public static final class item extends e {

            private static volatile item[] _emptyArray;

            public byte[] msg;

            public byte[] msghead;

            public item() {
                clear();
            }

            public static item[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new item[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static item parseFrom(a input) {
                return new item().mergeFrom(input);
            }

            public static item parseFrom(byte[] data) {
                return e.mergeFrom(new item(), data);
            }

            public item clear() {
                this.msghead = g.h;
                this.msg = g.h;
                this.cachedSize = -1;
                return this;
            }

            /**
             * Both fields are counted unconditionally, matching writeTo.
             */
            protected int computeSerializedSize() {
                return (super.computeSerializedSize()
                        + b.b(1, this.msghead))
                        + b.b(2, this.msg);
            }

            public item mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    if (tag == 0) {
                        return this;
                    }
                    // 10 is field 1 and 18 is (2 << 3) | 2, field 2; both use wire type 2. A
                    // repeated tag overwrites the earlier value.
                    if (tag == 10) {
                        this.msghead = input.h();
                    } else if (tag != 18) {
                        if (!g.a(input, tag)) {
                            return this;
                        }
                    } else {
                        this.msg = input.h();
                    }
                }
            }

            public void writeTo(b output) throws b.a {
                output.a(1, this.msghead);
                output.a(2, this.msg);
                super.writeTo(output);
            }
        }
    }

    /**
     * Holds repeated byte arrays under field 1 and an optional nested batch_msg under field 2. A
     * null msg means field 2 is absent.
     */
    final class batch_user_msg extends e {

        private static volatile batch_user_msg[] _emptyArray;

        public batch_msg msg;

        public byte[][] msghead;

        public batch_user_msg() {
            clear();
        }

        public static batch_user_msg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new batch_user_msg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static batch_user_msg parseFrom(a input) {
            return new batch_user_msg().mergeFrom(input);
        }

        public static batch_user_msg parseFrom(byte[] data) {
            return e.mergeFrom(new batch_user_msg(), data);
        }

        public batch_user_msg clear() {
            this.msghead = g.g;
            this.msg = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Null msghead entries are left out of both the count and the size, as writeTo skips them
         * too.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.msghead != null && this.msghead.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (byte[] element : this.msghead) {
                    if (element != null) {
                        dataCount++;
                        dataSize += b.b(element);
                    }
                }
                // Each entry adds one tag byte, since tag 10 is below 128. Example: three non-null
                // heads add 3 bytes on top of their own encoded sizes.
                size = (size + dataSize) + (dataCount * 1);
            }
            if (this.msg != null) {
                return size + b.b(2, this.msg);
            }
            return size;
        }

        public batch_user_msg mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                int length;
                int i;
                if (tag == 10) {
                    length = g.b(input, 10);
                    // Existing heads are kept in front and new ones appended. A null msghead
                    // counts as zero existing entries.
                    byte[][] newArray
                            = new byte[((this.msghead == null ? 0 : this.msghead.length) + length)][];
                    if (this.msghead != null) {
                        System.arraycopy(this.msghead, 0, newArray, 0, this.msghead.length);
                    }
                    i = this.msghead == null ? 0 : this.msghead.length;
                    // Every new entry but the last is followed by another input.a() call. The
                    // outer loop makes that call for the last entry.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.h();
                        input.a();
                        i++;
                    }
                    newArray[i] = input.h();
                    this.msghead = newArray;
                } else if (tag != 18) {
                    if (!g.a(input, tag)) {
                        return this;
                    }
                } else {
                    // A second field 2 is merged into the existing batch_msg rather than replacing
                    // it. A new instance is made only when none exists.
                    if (this.msg == null) {
                        this.msg = new batch_msg();
                    }
                    input.a(this.msg);
                }
            }
        }

        /**
         * Writes field 1 entries in array order, then field 2 if msg is non-null.
         */
        public void writeTo(b output) throws b.a {
            if (this.msghead != null && this.msghead.length > 0) {
                for (int i = 0; i < this.msghead.length; i++) {
                    byte[] element = this.msghead[i];
                    if (element != null) {
                        output.a(1, element);
                    }
                }
            }
            if (this.msg != null) {
                output.a(2, this.msg);
            }
            super.writeTo(output);
        }
    }

    /**
     * crosstype and servicetype are always written. toCluster, routeinfo, msghead and msg are
     * optional and use bits 1, 2, 4 and 8 of bitField0_.
     */
    final class cross_cluster extends e {

        private static volatile cross_cluster[] _emptyArray;

        private int bitField0_;

        public int crosstype;

        private byte[] msg_;

        private byte[] msghead_;

        private byte[] routeinfo_;

        public int servicetype;

        private int toCluster_;

        public cross_cluster() {
            clear();
        }

        public static cross_cluster[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new cross_cluster[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static cross_cluster parseFrom(a input) {
            return new cross_cluster().mergeFrom(input);
        }

        public static cross_cluster parseFrom(byte[] data) {
            return e.mergeFrom(new cross_cluster(), data);
        }

        /**
         * Clears all four presence bits along with the values, so only crosstype and servicetype
         * would be written afterwards.
         */
        public cross_cluster clear() {
            this.bitField0_ = 0;
            this.crosstype = 0;
            this.servicetype = 0;
            this.toCluster_ = 0;
            this.routeinfo_ = g.h;
            this.msghead_ = g.h;
            this.msg_ = g.h;
            this.cachedSize = -1;
            return this;
        }

        public cross_cluster clearMsg() {
            this.msg_ = g.h;
            // -9 is ~8, so this clears only the msg bit.
            this.bitField0_ &= -9;
            return this;
        }

        public cross_cluster clearMsghead() {
            this.msghead_ = g.h;
            // -5 is ~4, so this clears only the msghead bit.
            this.bitField0_ &= -5;
            return this;
        }

        public cross_cluster clearRouteinfo() {
            this.routeinfo_ = g.h;
            // -3 is ~2, so this clears only the routeinfo bit.
            this.bitField0_ &= -3;
            return this;
        }

        public cross_cluster clearToCluster() {
            this.toCluster_ = 0;
            // -2 is ~1, so this clears only the toCluster bit.
            this.bitField0_ &= -2;
            return this;
        }

        protected int computeSerializedSize() {
            // crosstype and servicetype are counted even when 0, matching their unconditional
            // write.
            int size = ((super.computeSerializedSize()
                    + b.d(1, this.crosstype))
                    + b.e(2, this.servicetype));
            if ((this.bitField0_ & 1) != 0) {
                size += b.e(3, this.toCluster_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += b.b(4, this.routeinfo_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size += b.b(5, this.msghead_);
            }
            if ((this.bitField0_ & 8) != 0) {
                return size + b.b(6, this.msg_);
            }
            return size;
        }

        public byte[] getMsg() {
            return this.msg_;
        }

        public byte[] getMsghead() {
            return this.msghead_;
        }

        public byte[] getRouteinfo() {
            return this.routeinfo_;
        }

        public int getToCluster() {
            return this.toCluster_;
        }

        public boolean hasMsg() {
            return (this.bitField0_ & 8) != 0;
        }

        public boolean hasMsghead() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasRouteinfo() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasToCluster() {
            return (this.bitField0_ & 1) != 0;
        }

        public cross_cluster mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                if (tag != 0) {
                    switch (tag) {
                        case 8:
                            // Values outside 0..4 are dropped and crosstype keeps its prior value.
                            // This range matches the CrossType constants.
                            int value = input.c();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    this.crosstype = value;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        // 21 is (2 << 3) | 5: field 2 with wire type 5.
                        case 21:
                            this.servicetype = input.e();
                            break;
                        // 29 is (3 << 3) | 5: field 3 with wire type 5.
                        case 29:
                            this.toCluster_ = input.e();
                            this.bitField0_ |= 1;
                            break;
                        // 34, 42 and 50 are fields 4, 5 and 6, each with wire type 2.
                        case 34:
                            this.routeinfo_ = input.h();
                            this.bitField0_ |= 2;
                            break;
                        case 42:
                            this.msghead_ = input.h();
                            this.bitField0_ |= 4;
                            break;
                        case 50:
                            this.msg_ = input.h();
                            this.bitField0_ |= 8;
                            break;
                        default:
                            if (g.a(input, tag)) {
                                break;
                            }
                            return this;
                    }
                } else {
                    return this;
                }
            }
        }

        public cross_cluster setMsg(byte[] value) {
            // Null is rejected so a set presence bit is never paired with a null array. The same
            // holds for the other byte[] setters.
            if (value == null) {
                throw new NullPointerException();
            }
            this.msg_ = value;
            this.bitField0_ |= 8;
            return this;
        }

        public cross_cluster setMsghead(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.msghead_ = value;
            this.bitField0_ |= 4;
            return this;
        }

        public cross_cluster setRouteinfo(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.routeinfo_ = value;
            this.bitField0_ |= 2;
            return this;
        }

        public cross_cluster setToCluster(int value) {
            this.toCluster_ = value;
            this.bitField0_ |= 1;
            return this;
        }

        /**
         * Field order 1 to 6 matches the order in computeSerializedSize. Fields 3 to 6 depend on
         * their presence bits.
         */
        public void writeTo(b output) throws b.a {
            output.a(1, this.crosstype);
            output.b(2, this.servicetype);
            if ((this.bitField0_ & 1) != 0) {
                output.b(3, this.toCluster_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.a(4, this.routeinfo_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.a(5, this.msghead_);
            }
            if ((this.bitField0_ & 8) != 0) {
                output.a(6, this.msg_);
            }
            super.writeTo(output);
        }

        /**
         * Values 0..4 are the only ones mergeFrom accepts for crosstype.
         */
        public interface CrossType {
            public static final int CHANGESTAT = 2;
            public static final int LOGIN = 0;
            public static final int LOGOUT = 3;
            public static final int MSG = 4;
            public static final int RECONNECT = 1;
        }
    }

    /**
     * authtype is always written. userId and channelId are optional under bits 1 and 2.
     */
    final class device_info extends e {

        private static volatile device_info[] _emptyArray;

        public int authtype;

        private int bitField0_;

        private byte[] channelId_;

        private byte[] userId_;

        public device_info() {
            clear();
        }

        public static device_info[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new device_info[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static device_info parseFrom(a input) {
            return new device_info().mergeFrom(input);
        }

        public static device_info parseFrom(byte[] data) {
            return e.mergeFrom(new device_info(), data);
        }

        public device_info clear() {
            this.bitField0_ = 0;
            this.authtype = 0;
            this.userId_ = g.h;
            this.channelId_ = g.h;
            this.cachedSize = -1;
            return this;
        }

        public device_info clearChannelId() {
            this.channelId_ = g.h;
            // -3 is ~2, so this clears only the channelId bit.
            this.bitField0_ &= -3;
            return this;
        }

        public device_info clearUserId() {
            this.userId_ = g.h;
            // -2 is ~1, so this clears only the userId bit.
            this.bitField0_ &= -2;
            return this;
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize() + b.d(1, this.authtype);
            if ((this.bitField0_ & 1) != 0) {
                size += b.b(2, this.userId_);
            }
            if ((this.bitField0_ & 2) != 0) {
                return size + b.b(3, this.channelId_);
            }
            return size;
        }

        public byte[] getChannelId() {
            return this.channelId_;
        }

        public byte[] getUserId() {
            return this.userId_;
        }

        public boolean hasChannelId() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasUserId() {
            return (this.bitField0_ & 1) != 0;
        }

        public device_info mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                if (tag != 0) {
                    if (tag == 8) {
                        // Only values 0..5 are stored. Any other value leaves authtype unchanged.
                        int value = input.c();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.authtype = value;
                                break;
                            default:
                                break;
                        }
                    } else if (tag == 18) {
                        this.userId_ = input.h();
                        this.bitField0_ |= 1;
                    } else if (tag != 26) {
                        if (!g.a(input, tag)) {
                            return this;
                        }
                    } else {
                        this.channelId_ = input.h();
                        this.bitField0_ |= 2;
                    }
                } else {
                    return this;
                }
            }
        }

        public device_info setChannelId(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.channelId_ = value;
            this.bitField0_ |= 2;
            return this;
        }

        public device_info setUserId(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.userId_ = value;
            this.bitField0_ |= 1;
            return this;
        }

        public void writeTo(b output) throws b.a {
            output.a(1, this.authtype);
            if ((this.bitField0_ & 1) != 0) {
                output.a(2, this.userId_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.a(3, this.channelId_);
            }
            super.writeTo(output);
        }
    }

    /**
     * All three fields are optional, under bits 1, 2 and 4. With no bit set, only the output of
     * super.writeTo is produced.
     */
    final class location extends e {

        private static volatile location[] _emptyArray;

        private byte[] bdChannelId_;

        private byte[] bdUid_;

        private int bitField0_;

        private int deviceType_;

        public location() {
            clear();
        }

        public static location[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new location[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static location parseFrom(a input) {
            return new location().mergeFrom(input);
        }

        public static location parseFrom(byte[] data) {
            return e.mergeFrom(new location(), data);
        }

        public location clear() {
            this.bitField0_ = 0;
            this.bdUid_ = g.h;
            this.bdChannelId_ = g.h;
            this.deviceType_ = 0;
            this.cachedSize = -1;
            return this;
        }

        public location clearBdChannelId() {
            this.bdChannelId_ = g.h;
            // -3 is ~2, so this clears only the bdChannelId bit.
            this.bitField0_ &= -3;
            return this;
        }

        public location clearBdUid() {
            this.bdUid_ = g.h;
            // -2 is ~1, so this clears only the bdUid bit.
            this.bitField0_ &= -2;
            return this;
        }

        public location clearDeviceType() {
            this.deviceType_ = 0;
            // -5 is ~4, so this clears only the deviceType bit.
            this.bitField0_ &= -5;
            return this;
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0_ & 1) != 0) {
                size += b.b(1, this.bdUid_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += b.b(2, this.bdChannelId_);
            }
            if ((this.bitField0_ & 4) != 0) {
                return size + b.e(3, this.deviceType_);
            }
            return size;
        }

        public byte[] getBdChannelId() {
            return this.bdChannelId_;
        }

        public byte[] getBdUid() {
            return this.bdUid_;
        }

        public int getDeviceType() {
            return this.deviceType_;
        }

        public boolean hasBdChannelId() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasBdUid() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasDeviceType() {
            return (this.bitField0_ & 4) != 0;
        }

        public location mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                if (tag != 0) {
                    // 10 and 18 are fields 1 and 2 with wire type 2. 29 below is (3 << 3) | 5,
                    // field 3.
                    if (tag == 10) {
                        this.bdUid_ = input.h();
                        this.bitField0_ |= 1;
                    } else if (tag == 18) {
                        this.bdChannelId_ = input.h();
                        this.bitField0_ |= 2;
                    } else if (tag != 29) {
                        if (!g.a(input, tag)) {
                            return this;
                        }
                    } else {
                        this.deviceType_ = input.e();
                        this.bitField0_ |= 4;
                    }
                } else {
                    return this;
                }
            }
        }

        public location setBdChannelId(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bdChannelId_ = value;
            this.bitField0_ |= 2;
            return this;
        }

        public location setBdUid(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bdUid_ = value;
            this.bitField0_ |= 1;
            return this;
        }

        /**
         * Setting 0 still sets the presence bit, so field 3 is written with value 0.
         */
        public location setDeviceType(int value) {
            this.deviceType_ = value;
            this.bitField0_ |= 4;
            return this;
        }

        public void writeTo(b output) throws b.a {
            if ((this.bitField0_ & 1) != 0) {
                output.a(1, this.bdUid_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.a(2, this.bdChannelId_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.b(3, this.deviceType_);
            }
            super.writeTo(output);
        }
    }

	// 登录信息.
	public static final class login extends e {
		private static volatile login[] _emptyArray;
		/**
		 * Presence bits for optional scalar and byte fields: 1 username, 2 passwd, 4 checkinfo, 8
		 * servicetype, 16 vcode, 32 status, 64 industry, 128 retry, 256 version, 512 reserved,
		 * 1024 publicip, 2048 tab, 4096 siteid, 8192 visitortype. The bit, not the value, decides
		 * whether a field is written.
		 */
		private int bitField0_;
		private byte[] checkinfo_;
		public int device;
		public int eid;
		public csr_node[] friendlist;
		private byte[] industry_;
		public byte[][] ip;
		public byte[][] mac;
		private byte[] passwd_;
		private byte[] publicip_;
		public push_info pushinfo;
		private byte[] reserved_;
		private int retry_;
		public int role;
		private int servicetype_;
		private int siteid_;
		private int status_;
		private byte[] tab_;
		public CgTypes.User user;
		private byte[] username_;
		private byte[] vcode_;
		private byte[] version_;
		private int visitortype_;
		public vst_business_info businfo;
		public terminal_info terminfo;

		public login() {
			clear();
		}

		/**
		 * Double-checked lazy init. The volatile field makes sure a thread skipping the lock sees
		 * a fully built array.
		 */
		public static login[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (c.a) {
					if (_emptyArray == null) {
						_emptyArray = new login[0];
					}
				}
			}
			return _emptyArray;
		}

		public static login parseFrom(a input) {
			return new login().mergeFrom(input);
		}

		public static login parseFrom(byte[] data) {
			return e.mergeFrom(new login(), data);
		}

		/**
		 * Resets every field and presence bit, and sets cachedSize to -1 so a size computed before
		 * clearing is not kept.
		 */
		public login clear() {
			bitField0_ = 0;
			user = null;
			eid = 0;
			device = 0;
			role = 0;
			username_ = g.h;
			passwd_ = g.h;
			checkinfo_ = g.h;
			servicetype_ = 0;
			mac = g.g;
			ip = g.g;
			vcode_ = g.h;
			status_ = 0;
			industry_ = g.h;
			retry_ = 0;
			version_ = g.h;
			businfo = null;
			terminfo = null;
			reserved_ = g.h;
			publicip_ = g.h;
			tab_ = g.h;
			siteid_ = 0;
			pushinfo = null;
			// friendlist starts as the shared csr_node empty array, not null.
			friendlist = csr_node.emptyArray();
			visitortype_ = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Clearing both resets the value and drops the bit, so the field is left out of size and
		 * output.
		 */
		public login clearCheckinfo() {
			checkinfo_ = g.h;
			bitField0_ &= ~4;
			return this;
		}

		public login clearIndustry() {
			industry_ = g.h;
			bitField0_ &= ~64;
			return this;
		}

		public login clearPasswd() {
			passwd_ = g.h;
			bitField0_ &= ~2;
			return this;
		}

		public login clearPublicip() {
			publicip_ = g.h;
			bitField0_ &= ~1024;
			return this;
		}

		public login clearReserved() {
			reserved_ = g.h;
			bitField0_ &= ~512;
			return this;
		}

		public login clearRetry() {
			retry_ = 0;
			bitField0_ &= ~128;
			return this;
		}

		public login clearServicetype() {
			servicetype_ = 0;
			bitField0_ &= ~8;
			return this;
		}

		public login clearSiteid() {
			siteid_ = 0;
			bitField0_ &= ~4096;
			return this;
		}

		public login clearStatus() {
			status_ = 0;
			bitField0_ &= ~32;
			return this;
		}

		public login clearTab() {
			tab_ = g.h;
			bitField0_ &= ~2048;
			return this;
		}

		public login clearUsername() {
			username_ = g.h;
			bitField0_ &= ~1;
			return this;
		}

		public login clearVcode() {
			vcode_ = g.h;
			bitField0_ &= ~16;
			return this;
		}

		public login clearVersion() {
			version_ = g.h;
			bitField0_ &= ~256;
			return this;
		}

		public login clearVisitortype() {
			visitortype_ = 0;
			bitField0_ &= ~8192;
			return this;
		}

		/**
		 * This must count the same fields, under the same conditions, that writeTo emits. Changing
		 * one without the other makes the size disagree with the bytes written.
		 */
		protected int computeSerializedSize() {
			int dataSize;
			int size = super.computeSerializedSize();
			if (user != null) {
				size += b.b(1, user);
			}
			// eid, device and role have no presence bit and are always counted, even when zero.
			size = (size + b.e(3, eid)) + b.d(4, device);
			size += b.d(5, role);
			if ((bitField0_ & 1) != 0) {
				size += b.b(6, username_);
			}
			if ((bitField0_ & 2) != 0) {
				size += b.b(7, passwd_);
			}
			if ((bitField0_ & 4) != 0) {
				size += b.b(8, checkinfo_);
			}
			if ((bitField0_ & 8) != 0) {
				size += b.e(9, servicetype_);
			}
			if (mac != null && mac.length > 0) {
				dataSize = 0;
				int dataCount = 0;
				for (int i = 0; i < mac.length; i++) {
					byte[] element = mac[i];
					if (element != null) {
						dataCount++;
						dataSize += b.b(element);
					}
				}
				// Adds one tag byte per non-null element. Field 10's tag is 82, which fits in one
				// byte. Null elements are skipped here and in writeTo alike.
				size = (size + dataSize) + (dataCount * 1);
			}
			if (ip != null && ip.length > 0) {
				dataSize = 0;
				int dataCount = 0;
				for (int i = 0; i < ip.length; i++) {
					byte[] element = ip[i];
					if (element != null) {
						dataCount++;
						dataSize += b.b(element);
					}
				}
				size = (size + dataSize) + (dataCount * 1);
			}
			if ((bitField0_ & 16) != 0) {
				size += b.b(12, vcode_);
			}
			if ((bitField0_ & 32) != 0) {
				size += b.d(13, status_);
			}
			if ((bitField0_ & 64) != 0) {
				size += b.b(14, industry_);
			}
			if ((bitField0_ & 128) != 0) {
				size += b.e(15, retry_);
			}
			if ((bitField0_ & 256) != 0) {
				size += b.b(16, version_);
			}
			if (businfo != null) {
				size += b.b(17, businfo);
			}
			if (terminfo != null) {
				size += b.b(18, terminfo);
			}
			if ((bitField0_ & 512) != 0) {
				size += b.b(19, reserved_);
			}
			if ((bitField0_ & 1024) != 0) {
				size += b.b(20, publicip_);
			}
			if ((bitField0_ & 2048) != 0) {
				size += b.b(21, tab_);
			}
			if ((bitField0_ & 4096) != 0) {
				size += b.e(22, siteid_);
			}
			if (pushinfo != null) {
				size += b.b(23, pushinfo);
			}
			// Null friendlist entries are neither counted nor written.
			if (friendlist != null && friendlist.length > 0) {
				for (int i = 0; i < friendlist.length; i++) {
					csr_node element = friendlist[i];
					if (element != null) {
						size += b.b(24, element);
					}
				}
			}
			if ((bitField0_ & 8192) != 0) {
				size += b.e(25, visitortype_);
			}
			return size;
		}

		public byte[] getCheckinfo() {
			return checkinfo_;
		}

		public byte[] getIndustry() {
			return industry_;
		}

		public byte[] getPasswd() {
			return passwd_;
		}

		public byte[] getPublicip() {
			return publicip_;
		}

		public byte[] getReserved() {
			return reserved_;
		}

		public int getRetry() {
			return retry_;
		}

		public int getServicetype() {
			return servicetype_;
		}

		public int getSiteid() {
			return siteid_;
		}

		public int getStatus() {
			return status_;
		}

		public byte[] getTab() {
			return tab_;
		}

		public byte[] getUsername() {
			return username_;
		}

		public byte[] getVcode() {
			return vcode_;
		}

		public byte[] getVersion() {
			return version_;
		}

		public int getVisitortype() {
			return visitortype_;
		}

		public boolean hasCheckinfo() {
			return (bitField0_ & 4) != 0;
		}

		public boolean hasIndustry() {
			return (bitField0_ & 64) != 0;
		}

		public boolean hasPasswd() {
			return (bitField0_ & 2) != 0;
		}

		public boolean hasPublicip() {
			return (bitField0_ & 1024) != 0;
		}

		public boolean hasReserved() {
			return (bitField0_ & 512) != 0;
		}

		public boolean hasRetry() {
			return (bitField0_ & 128) != 0;
		}

		public boolean hasServicetype() {
			return (bitField0_ & 8) != 0;
		}

		public boolean hasSiteid() {
			return (bitField0_ & 4096) != 0;
		}

		public boolean hasStatus() {
			return (bitField0_ & 32) != 0;
		}

		public boolean hasTab() {
			return (bitField0_ & 2048) != 0;
		}

		public boolean hasUsername() {
			return (bitField0_ & 1) != 0;
		}

		public boolean hasVcode() {
			return (bitField0_ & 16) != 0;
		}

		public boolean hasVersion() {
			return (bitField0_ & 256) != 0;
		}

		public boolean hasVisitortype() {
			return (bitField0_ & 8192) != 0;
		}

		public login mergeFrom(a input) {
			while (true) {
				int tag = input.a();
				switch (tag) {
				case 0:
					return this;
				// Each case tag is field number * 8 + wire type, matching writeTo: 10 = 1*8+2 for
				// user, 29 = 3*8+5 for eid, 32 = 4*8+0 for device.
				case 10:
					// A repeated user tag merges into the existing instance instead of replacing
					// it. businfo, terminfo and pushinfo work the same way.
					if (user == null) {
						user = new CgTypes.User();
					}
					input.a(user);
					break;
				case 29:
					eid = input.e();
					break;
				case 32:
					// Values outside 0..2 are dropped silently, so device keeps whatever it held
					// before this tag.
					int value = input.c();
					switch (value) {
					case 0:
					case 1:
					case 2:
						device = value;
						break;
					}
					break;
				case 40:
					// Only 0..5 are accepted for role; anything else leaves role unchanged.
					value = input.c();
					switch (value) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
						role = value;
						break;
					}
					break;
				case 50:
					username_ = input.h();
					bitField0_ |= 1;
					break;
				case 58:
					passwd_ = input.h();
					bitField0_ |= 2;
					break;
				case 66:
					checkinfo_ = input.h();
					bitField0_ |= 4;
					break;
				case 77:
					servicetype_ = input.e();
					bitField0_ |= 8;
					break;
				case 82:
					// Grows mac by i slots after the existing entries, so repeated runs across the
					// stream append rather than replace.
					int i = g.b(input, 82);
					int length = mac == null ? 0 : mac.length;
					byte[][] newArray = new byte[(i + length)][];
					if (length != 0) {
						System.arraycopy(mac, 0, newArray, 0, length);
					}
					// Between entries the next tag is read and dropped because it repeats 82. The
					// last entry is read without it, leaving the following tag to the outer loop.
					for (; length < newArray.length - 1; length++) {
						newArray[length] = input.h();
						input.a();
					}
					newArray[length] = input.h();
					mac = newArray;
					break;
				case 90:
					i = g.b(input, 90);
					length = ip == null ? 0 : ip.length;
					newArray = new byte[(i + length)][];
					if (length != 0) {
						System.arraycopy(ip, 0, newArray, 0, length);
					}
					for (; length < newArray.length - 1; length++) {
						newArray[length] = input.h();
						input.a();
					}
					newArray[length] = input.h();
					ip = newArray;
					break;
				case 98:
					vcode_ = input.h();
					bitField0_ |= 16;
					break;
				case 104:
					// Only 0..3 are accepted, and the presence bit is set only for those, so an
					// unknown status reads as absent.
					value = input.c();
					switch (value) {
					case 0:
					case 1:
					case 2:
					case 3:
						status_ = value;
						bitField0_ |= 32;
						break;
					}
					break;
				case 114:
					industry_ = input.h();
					bitField0_ |= 64;
					break;
				case 125:
					retry_ = input.e();
					bitField0_ |= 128;
					break;
				case 130:
					version_ = input.h();
					bitField0_ |= 256;
					break;
				case 138:
					if (businfo == null) {
						businfo = new vst_business_info();
					}
					input.a(businfo);
					break;
				case 146:
					if (terminfo == null) {
						terminfo = new terminal_info();
					}
					input.a(terminfo);
					break;
				case 154:
					reserved_ = input.h();
					bitField0_ |= 512;
					break;
				case 162:
					publicip_ = input.h();
					bitField0_ |= 1024;
					break;
				case 170:
					tab_ = input.h();
					bitField0_ |= 2048;
					break;
				case 181:
					siteid_ = input.e();
					bitField0_ |= 4096;
					break;
				case 186:
					if (pushinfo == null) {
						pushinfo = new push_info();
					}
					input.a(pushinfo);
					break;
				case 194:
					i = g.b(input, 194);
					length = friendlist == null ? 0
							: friendlist.length;
					csr_node[] newArray2 = new csr_node[(i + length)];
					if (length != 0) {
						System.arraycopy(friendlist, 0,
								newArray2, 0, length);
					}
					// Same append scheme as mac and ip, but each slot gets a fresh csr_node that
					// is filled by input.a.
					for (; length < newArray2.length - 1; length++) {
						newArray2[length] = new csr_node();
						input.a(newArray2[length]);
						input.a();
					}
					newArray2[length] = new csr_node();
					input.a(newArray2[length]);
					friendlist = newArray2;
					break;
				case 205:
					visitortype_ = input.e();
					bitField0_ |= 8192;
					break;
				default:
					// Unknown tags go through g.a. A false result ends parsing, keeping the fields
					// read so far.
					if (g.a(input, tag)) {
						break;
					}
					return this;
				}
			}
		}

		/**
		 * Null is rejected so a set presence bit never pairs with a null array. The caller's array
		 * is stored as is, so later changes to it show up in output. The other byte setters do the
		 * same.
		 */
		public login setCheckinfo(byte[] checkinfo) {
			if (checkinfo == null) {
				throw new NullPointerException();
			}
			checkinfo_ = checkinfo;
			bitField0_ |= 4;
			return this;
		}

		public login setIndustry(byte[] industry) {
			if (industry == null) {
				throw new NullPointerException();
			}
			industry_ = industry;
			bitField0_ |= 64;
			return this;
		}

		public login setPasswd(byte[] passwd) {
			if (passwd == null) {
				throw new NullPointerException();
			}
			passwd_ = passwd;
			bitField0_ |= 2;
			return this;
		}

		public login setPublicip(byte[] publicip) {
			if (publicip == null) {
				throw new NullPointerException();
			}
			publicip_ = publicip;
			bitField0_ |= 1024;
			return this;
		}

		public login setReserved(byte[] reserved) {
			if (reserved == null) {
				throw new NullPointerException();
			}
			reserved_ = reserved;
			bitField0_ |= 512;
			return this;
		}

		public login setRetry(int retry) {
			retry_ = retry;
			bitField0_ |= 128;
			return this;
		}

		public login setServicetype(int servicetype) {
			servicetype_ = servicetype;
			bitField0_ |= 8;
			return this;
		}

		public login setSiteid(int siteid) {
			siteid_ = siteid;
			bitField0_ |= 4096;
			return this;
		}

		/**
		 * Unlike parsing, this accepts any int and marks it present.
		 */
		public login setStatus(int status) {
			status_ = status;
			bitField0_ |= 32;
			return this;
		}

		public login setTab(byte[] tab) {
			if (tab == null) {
				throw new NullPointerException();
			}
			tab_ = tab;
			bitField0_ |= 2048;
			return this;
		}

		public login setUsername(byte[] username) {
			if (username == null) {
				throw new NullPointerException();
			}
			username_ = username;
			bitField0_ |= 1;
			return this;
		}

		public login setVcode(byte[] vcode) {
			if (vcode == null) {
				throw new NullPointerException();
			}
			vcode_ = vcode;
			bitField0_ |= 16;
			return this;
		}

		public login setVersion(byte[] version) {
			if (version == null) {
				throw new NullPointerException();
			}
			version_ = version;
			bitField0_ |= 256;
			return this;
		}

		public login setVisitortype(int visitortype) {
			visitortype_ = visitortype;
			bitField0_ |= 8192;
			return this;
		}

		public void writeTo(b output) throws b.a {
			if (user != null) {
				output.a(1, user);
			}
			// Always written, like device and role below, regardless of value.
			output.b(3, eid);
			output.a(4, device);
			output.a(5, role);
			if ((bitField0_ & 1) != 0) {
				output.a(6, username_);
			}
			if ((bitField0_ & 2) != 0) {
				output.a(7, passwd_);
			}
			if ((bitField0_ & 4) != 0) {
				output.a(8, checkinfo_);
			}
			if ((bitField0_ & 8) != 0) {
				output.b(9, servicetype_);
			}
			if (mac != null && mac.length > 0) {
				for (int i = 0; i < mac.length; i++) {
					byte[] element = mac[i];
					if (element != null) {
						output.a(10, element);
					}
				}
			}
			if (ip != null && ip.length > 0) {
				for (int i = 0; i < ip.length; i++) {
					byte[] element = ip[i];
					if (element != null) {
						output.a(11, element);
					}
				}
			}
			if ((bitField0_ & 16) != 0) {
				output.a(12, vcode_);
			}
			if ((bitField0_ & 32) != 0) {
				output.a(13, status_);
			}
			if ((bitField0_ & 64) != 0) {
				output.a(14, industry_);
			}
			if ((bitField0_ & 128) != 0) {
				output.b(15, retry_);
			}
			if ((bitField0_ & 256) != 0) {
				output.a(16, version_);
			}
			if (businfo != null) {
				output.a(17, businfo);
			}
			if (terminfo != null) {
				output.a(18, terminfo);
			}
			if ((bitField0_ & 512) != 0) {
				output.a(19, reserved_);
			}
			if ((bitField0_ & 1024) != 0) {
				output.a(20, publicip_);
			}
			if ((bitField0_ & 2048) != 0) {
				output.a(21, tab_);
			}
			if ((bitField0_ & 4096) != 0) {
				output.b(22, siteid_);
			}
			if (pushinfo != null) {
				output.a(23, pushinfo);
			}
			if (friendlist != null && friendlist.length > 0) {
				for (int i = 0; i < friendlist.length; i++) {
					csr_node element = friendlist[i];
					if (element != null) {
						output.a(24, element);
					}
				}
			}
			if ((bitField0_ & 8192) != 0) {
				output.b(25, visitortype_);
			}
			// The base class output follows after all of this message's own fields.
			super.writeTo(output);
		}

		/**
		 * Friend entry: an optional user plus a nickname that is always serialized.
		 */
		public static final class csr_node extends e {
			private static volatile csr_node[] _emptyArray;
			public byte[] nickname;
			public CgTypes.User user;

			public csr_node() {
				clear();
			}

			public static csr_node[] emptyArray() {
				if (_emptyArray == null) {
					synchronized (c.a) {
						if (_emptyArray == null) {
							_emptyArray = new csr_node[0];
						}
					}
				}
				return _emptyArray;
			}

			public static csr_node parseFrom(a input) {
				return new csr_node().mergeFrom(input);
			}

			public static csr_node parseFrom(byte[] data) {
				return e.mergeFrom(new csr_node(), data);
			}

			public csr_node clear() {
				user = null;
				nickname = g.h;
				cachedSize = -1;
				return this;
			}

			protected int computeSerializedSize() {
				int size = super.computeSerializedSize();
				if (user != null) {
					size += b.b(1, user);
				}
				// nickname has no presence check and is always counted, matching writeTo.
				return size + b.b(2, nickname);
			}

			/**
			 * Tag 10 is field 1 (user, merged into any existing instance), and tag 18 is field 2
			 * (nickname, replaced on each occurrence).
			 */
			public csr_node mergeFrom(a input) {
				while (true) {
					int tag = input.a();
					if (tag != 0) {
						if (tag != 10) {
							if (tag != 18) {
								// As in login, a false result from g.a ends parsing.
								if (!g.a(input, tag)) {
									return this;
								}
							} else {
								nickname = input.h();
							}
						} else {
							if (user == null) {
								user = new CgTypes.User();
							}
							input.a(user);
						}
					} else {
						return this;
					}
				}
			}

			public void writeTo(b output) throws b.a {
				if (user != null) {
					output.a(1, user);
				}
				output.a(2, nickname);
				super.writeTo(output);
			}
		}
	}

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

    /**
     * Session-state notification. sessionid and eid have no presence bits and are always written,
     * even at their cleared values. The optional fields are written only when their bit in
     * bitField0_ is set.
     */
    public final static class notify_sess_stat extends
            e {

        /**
         * Volatile lets the unlocked first check in emptyArray see a reference published under the
         * lock. Every caller gets the same zero-length instance.
         */
        private static volatile notify_sess_stat[] _emptyArray;
        public static notify_sess_stat[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (c.a) {
                    // The second check under the lock stops two threads that both saw null from
                    // each creating an array.
                    if (_emptyArray == null) {
                        _emptyArray = new notify_sess_stat[0];
                    }
                }
            }
            return _emptyArray;
        }

        // bytes sessionid = 1;
        public byte[] sessionid;

        // fixed32 eid = 2;
        public int eid;

        // User vst = 3;
        public CgTypes.User vst;

        // optional fixed32 siteid = 4;
        private int siteid_;

        // repeated ChangeSessionNode csrs = 5;
        public SessBody.MsgBody.ChangeSessionNode[] csrs;

        // optional bytes info = 6;
        private byte[] info_;

        // optional bytes action = 7;
        private byte[] action_;

        // optional bytes reason = 8;
        private byte[] reason_;

        // repeated User toids = 9;
        public CgTypes.User[] toids;

        // optional bytes adata = 10;
        private byte[] adata_;

        /**
         * Presence bits: 0x01 siteid, 0x02 info, 0x04 action, 0x08 reason, 0x10 adata. Getters
         * return the cleared value when a bit is off, so only the has methods tell unset from
         * set-to-empty or zero.
         */
        private int bitField0_;

        /**
         * clear gives a new message its defaults, so repeated fields start as shared empty arrays
         * rather than null.
         */
        public notify_sess_stat() {
            clear();
        }

        public notify_sess_stat clear() {
            bitField0_ = 0;
            sessionid = g.h;
            eid = 0;
            vst = null;
            siteid_ = 0;
            csrs = SessBody.MsgBody.ChangeSessionNode.emptyArray();
            info_ = g.h;
            action_ = g.h;
            reason_ = g.h;
            toids = CgTypes.User.emptyArray();
            adata_ = g.h;
            // clear resets cachedSize to -1 along with the fields, so no size from the earlier
            // contents stays attached.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(b output) throws b.a {
            output.a(1, sessionid);
            output.b(2, eid);
            if (vst != null) {
                output.a(3, vst);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                output.b(4, siteid_);
            }
            // Null slots in a repeated array are skipped here and in computeSerializedSize alike.
            // Both must keep the same skip rule, or the computed size and the written bytes
            // disagree.
            if (csrs != null && csrs.length > 0) {
                for (int i = 0; i < csrs.length; i++) {
                    SessBody.MsgBody.ChangeSessionNode element = csrs[i];
                    if (element != null) {
                        output.a(5, element);
                    }
                }
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.a(6, info_);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                output.a(7, action_);
            }
            if ((bitField0_ & 0x00000008) != 0) {
                output.a(8, reason_);
            }
            if (toids != null && toids.length > 0) {
                for (int i = 0; i < toids.length; i++) {
                    CgTypes.User element = toids[i];
                    if (element != null) {
                        output.a(9, element);
                    }
                }
            }
            if ((bitField0_ & 0x00000010) != 0) {
                output.a(10, adata_);
            }
            // super.writeTo runs after the message's own fields. computeSerializedSize starts from
            // super's size, so both totals cover the same part.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each size term mirrors a write in writeTo under the same condition. An added or
            // reordered field needs the matching change in both.
            size += b.b(1, sessionid);
            size += b.e(2, eid);
            if (vst != null) {
                size += b.b(3, vst);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += b.e(4, siteid_);
            }
            if (csrs != null && csrs.length > 0) {
                for (int i = 0; i < csrs.length; i++) {
                    SessBody.MsgBody.ChangeSessionNode element = csrs[i];
                    if (element != null) {
                        size += b.b(5, element);
                    }
                }
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += b.b(6, info_);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                size += b.b(7, action_);
            }
            if ((bitField0_ & 0x00000008) != 0) {
                size += b.b(8, reason_);
            }
            if (toids != null && toids.length > 0) {
                for (int i = 0; i < toids.length; i++) {
                    CgTypes.User element = toids[i];
                    if (element != null) {
                        size += b.b(9, element);
                    }
                }
            }
            if ((bitField0_ & 0x00000010) != 0) {
                size += b.b(10, adata_);
            }
            return size;
        }

        @Override
        public notify_sess_stat mergeFrom(a input) {
            while (true) {
                // Case labels are protobuf tags, the field number shifted left three bits plus the
                // wire type: 10 = 1<<3|2 (bytes), 21 = 2<<3|5 (fixed32), 37 = 4<<3|5 (fixed32).
                // Tag 0 ends the loop.
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // A tag not listed here goes to g.a; when that returns false, parsing
                        // stops and the fields read so far are kept.
                        if (!g.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        sessionid = input.h();
                        break;
                    }
                    case 21: {
                        eid = input.e();
                        break;
                    }
                    case 26: {
                        // An existing vst is reused, so a second field 3 in the stream is merged
                        // into the first rather than replacing it.
                        if (vst == null) {
                            vst = new CgTypes.User();
                        }
                        input.a(vst);
                        break;
                    }
                    case 37: {
                        siteid_ = input.e();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 42: {
                        // Repeated entries append: elements from earlier in the stream or from an
                        // earlier merge stay at the front. For example, if csrs holds 2 and the
                        // count is 3, newArray has 5 slots and indexes 2, 3 and 4 are filled here.
                        int arrayLength = g.b(input, 42);
                        int i = csrs == null ? 0 : csrs.length;
                        SessBody.MsgBody.ChangeSessionNode[] newArray = new SessBody.MsgBody.ChangeSessionNode[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(csrs, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by input.a(), the same call the
                        // outer loop starts each pass with; the last element skips it and leaves
                        // that call to the loop. The count is taken to be at least one, since one
                        // element after the loop is always created.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SessBody.MsgBody.ChangeSessionNode();
                            input.a(newArray[i]);
                            input.a();
                        }
                        newArray[i] = new SessBody.MsgBody.ChangeSessionNode();
                        input.a(newArray[i]);
                        csrs = newArray;
                        break;
                    }
                    case 50: {
                        info_ = input.h();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 58: {
                        action_ = input.h();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 66: {
                        reason_ = input.h();
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    case 74: {
                        // Same appending growth as csrs, for tag 74, which is 9<<3|2.
                        int arrayLength = g.b(input, 74);
                        int i = toids == null ? 0 : toids.length;
                        CgTypes.User[] newArray = new CgTypes.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(toids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CgTypes.User();
                            input.a(newArray[i]);
                            input.a();
                        }
                        newArray[i] = new CgTypes.User();
                        input.a(newArray[i]);
                        toids = newArray;
                        break;
                    }
                    case 82: {
                        adata_ = input.h();
                        bitField0_ |= 0x00000010;
                        break;
                    }
                }
            }
        }

        public byte[] getInfo() {
            return info_;
        }

        /**
         * The setter stores the given array itself, so changes the caller later makes to that
         * array show up in the message.
         */
        public notify_sess_stat setInfo(byte[] value) {
            // null is rejected so the field never holds null. The clear methods reset to g.h
            // rather than null, which keeps that rule.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            info_ = value;
            return this;
        }

        public boolean hasInfo() {
            return (bitField0_ & 0x00000002) != 0;
        }

        public notify_sess_stat clearInfo() {
            info_ = g.h;
            bitField0_ &= ~0x00000002;
            return this;
        }

        public byte[] getAction() {
            return action_;
        }

        public notify_sess_stat setAction(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            action_ = value;
            return this;
        }

        public boolean hasAction() {
            return (bitField0_ & 0x00000004) != 0;
        }

        public notify_sess_stat clearAction() {
            action_ = g.h;
            bitField0_ &= ~0x00000004;
            return this;
        }

        public int getSiteid() {
            return siteid_;
        }

        /**
         * Setting 0 still sets the bit, so hasSiteid becomes true and field 4 is written with
         * value 0.
         */
        public notify_sess_stat setSiteid(int value) {
            bitField0_ |= 0x00000001;
            siteid_ = value;
            return this;
        }

        public boolean hasSiteid() {
            return (bitField0_ & 0x00000001) != 0;
        }

        public notify_sess_stat clearSiteid() {
            bitField0_ &= ~0x00000001;
            siteid_ = 0;
            return this;
        }

        public byte[] getReason() {
            return reason_;
        }

        public notify_sess_stat setReason(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            reason_ = value;
            return this;
        }

        public boolean hasReason() {
            return (bitField0_ & 0x00000008) != 0;
        }

        public notify_sess_stat clearReason() {
            reason_ = g.h;
            bitField0_ &= ~0x00000008;
            return this;
        }

        public byte[] getAdata() {
            return adata_;
        }

        public notify_sess_stat setAdata(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            adata_ = value;
            return this;
        }

        public boolean hasAdata() {
            return (bitField0_ & 0x00000010) != 0;
        }

        public notify_sess_stat clearAdata() {
            adata_ = g.h;
            bitField0_ &= ~0x00000010;
            return this;
        }

        /**
         * This overload starts from a new instance, so nothing carries over. Calling mergeFrom on
         * an existing object instead overlays the parsed fields onto it.
         */
        public static notify_sess_stat parseFrom(a input) {
            return new notify_sess_stat().mergeFrom(input);
        }

        public static notify_sess_stat parseFrom(byte[] data) {
            return e.mergeFrom(new notify_sess_stat(), data);
        }

    }

    /**
     * Visitor-state notification. user is written only when non-null. eid, device, siteid and
     * status are always written, even at 0.
     */
    public final static class notify_vst_stat extends
            e {

        private static volatile notify_vst_stat[] _emptyArray;
        public static notify_vst_stat[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new notify_vst_stat[0];
                    }
                }
            }
            return _emptyArray;
        }

        // User user = 1;
        public CgTypes.User user;

        // fixed32 eid = 2;
        public int eid;

        // enum device = 3;
        public int device;

        // fixed32 siteid = 4;
        public int siteid;

        // enum status = 5;
        public int status;

        // optional bytes sessionid = 6;
        private byte[] sessionid_;

        // optional bytes visitorInfo = 7;
        private byte[] visitorInfo_;

        // optional fixed64 timestamp = 8;
        private long timestamp_;

        // optional bytes tab = 9;
        private byte[] tab_;

        // optional bytes reason = 10;
        private byte[] reason_;

        // optional enum lststatus = 11;
        private int lststatus_;

        // optional bytes adata = 12;
        private byte[] adata_;

        /**
         * Presence bits: 0x01 sessionid, 0x02 visitorInfo, 0x04 timestamp, 0x08 tab, 0x10 reason,
         * 0x20 lststatus, 0x40 adata.
         */
        private int bitField0_;

        public notify_vst_stat() {
            clear();
        }

        public notify_vst_stat clear() {
            bitField0_ = 0;
            user = null;
            eid = 0;
            device = 0;
            siteid = 0;
            status = 0;
            sessionid_ = g.h;
            visitorInfo_ = g.h;
            timestamp_ = 0L;
            tab_ = g.h;
            reason_ = g.h;
            lststatus_ = 0;
            adata_ = g.h;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(b output) throws b.a {
            if (user != null) {
                output.a(1, user);
            }
            output.b(2, eid);
            output.a(3, device);
            output.b(4, siteid);
            output.a(5, status);
            if ((bitField0_ & 0x00000001) != 0) {
                output.a(6, sessionid_);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.a(7, visitorInfo_);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                output.a(8, timestamp_);
            }
            if ((bitField0_ & 0x00000008) != 0) {
                output.a(9, tab_);
            }
            if ((bitField0_ & 0x00000010) != 0) {
                output.a(10, reason_);
            }
            if ((bitField0_ & 0x00000020) != 0) {
                output.a(11, lststatus_);
            }
            if ((bitField0_ & 0x00000040) != 0) {
                output.a(12, adata_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (user != null) {
                size += b.b(1, user);
            }
            size += b.e(2, eid);
            size += b.d(3, device);
            size += b.e(4, siteid);
            size += b.d(5, status);
            if ((bitField0_ & 0x00000001) != 0) {
                size += b.b(6, sessionid_);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += b.b(7, visitorInfo_);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                size += b.c(8, timestamp_);
            }
            if ((bitField0_ & 0x00000008) != 0) {
                size += b.b(9, tab_);
            }
            if ((bitField0_ & 0x00000010) != 0) {
                size += b.b(10, reason_);
            }
            if ((bitField0_ & 0x00000020) != 0) {
                size += b.d(11, lststatus_);
            }
            if ((bitField0_ & 0x00000040) != 0) {
                size += b.b(12, adata_);
            }
            return size;
        }

        @Override
        public notify_vst_stat mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!g.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (user == null) {
                            user = new CgTypes.User();
                        }
                        input.a(user);
                        break;
                    }
                    case 21: {
                        eid = input.e();
                        break;
                    }
                    case 24: {
                        // Tag 24 is 3<<3|0 (varint). Only device values 0 and 1 are taken; any
                        // other number is dropped and device keeps its earlier value.
                        int rawValue = input.c();
                        switch (rawValue) {
                            case 0:
                            case 1:
                                device = rawValue;
                                break;
                        }
                        break;
                    }
                    case 37: {
                        siteid = input.e();
                        break;
                    }
                    case 40: {
                        // status accepts 0 through 6, the same range as lststatus; other values
                        // are dropped and status stays unchanged.
                        int rawValue = input.c();
                        switch (rawValue) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                status = rawValue;
                                break;
                        }
                        break;
                    }
                    case 50: {
                        sessionid_ = input.h();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 58: {
                        visitorInfo_ = input.h();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // 65 is 8<<3|1, the 64-bit fixed wire type used by timestamp.
                    case 65: {
                        timestamp_ = input.d();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 74: {
                        tab_ = input.h();
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    case 82: {
                        reason_ = input.h();
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    case 88: {
                        int rawValue = input.c();
                        switch (rawValue) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                // The presence bit is set only for an accepted value, so an
                                // out-of-range lststatus leaves both the value and hasLststatus as
                                // they were.
                                lststatus_ = rawValue;
                                bitField0_ |= 0x00000020;
                                break;
                        }
                        break;
                    }
                    case 98: {
                        adata_ = input.h();
                        bitField0_ |= 0x00000040;
                        break;
                    }
                }
            }
        }

        public byte[] getSessionid() {
            return sessionid_;
        }

        public notify_vst_stat setSessionid(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            sessionid_ = value;
            return this;
        }

        public boolean hasSessionid() {
            return (bitField0_ & 0x00000001) != 0;
        }

        public notify_vst_stat clearSessionid() {
            sessionid_ = g.h;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public byte[] getVisitorInfo() {
            return visitorInfo_;
        }

        public notify_vst_stat setVisitorInfo(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            visitorInfo_ = value;
            return this;
        }

        public boolean hasVisitorInfo() {
            return (bitField0_ & 0x00000002) != 0;
        }

        public notify_vst_stat clearVisitorInfo() {
            visitorInfo_ = g.h;
            bitField0_ &= ~0x00000002;
            return this;
        }

        public long getTimestamp() {
            return timestamp_;
        }

        public notify_vst_stat setTimestamp(long value) {
            bitField0_ |= 0x00000004;
            timestamp_ = value;
            return this;
        }

        public boolean hasTimestamp() {
            return (bitField0_ & 0x00000004) != 0;
        }

        public notify_vst_stat clearTimestamp() {
            bitField0_ &= ~0x00000004;
            timestamp_ = 0L;
            return this;
        }

        public byte[] getTab() {
            return tab_;
        }

        public notify_vst_stat setTab(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            tab_ = value;
            return this;
        }

        public boolean hasTab() {
            return (bitField0_ & 0x00000008) != 0;
        }

        public notify_vst_stat clearTab() {
            tab_ = g.h;
            bitField0_ &= ~0x00000008;
            return this;
        }

        public byte[] getReason() {
            return reason_;
        }

        public notify_vst_stat setReason(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            reason_ = value;
            return this;
        }

        public boolean hasReason() {
            return (bitField0_ & 0x00000010) != 0;
        }

        public notify_vst_stat clearReason() {
            reason_ = g.h;
            bitField0_ &= ~0x00000010;
            return this;
        }

        public int getLststatus() {
            return lststatus_;
        }

        /**
         * Any int is accepted here without the 0 to 6 check that mergeFrom applies, and writeTo
         * sends the value as given.
         */
        public notify_vst_stat setLststatus(int value) {
            bitField0_ |= 0x00000020;
            lststatus_ = value;
            return this;
        }

        public boolean hasLststatus() {
            return (bitField0_ & 0x00000020) != 0;
        }

        public notify_vst_stat clearLststatus() {
            bitField0_ &= ~0x00000020;
            lststatus_ = 0;
            return this;
        }

        public byte[] getAdata() {
            return adata_;
        }

        public notify_vst_stat setAdata(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            adata_ = value;
            return this;
        }

        public boolean hasAdata() {
            return (bitField0_ & 0x00000040) != 0;
        }

        public notify_vst_stat clearAdata() {
            adata_ = g.h;
            bitField0_ &= ~0x00000040;
            return this;
        }

        public static notify_vst_stat parseFrom(a input) {
            return new notify_vst_stat().mergeFrom(input);
        }

        public static notify_vst_stat parseFrom(byte[] data) {
            return e.mergeFrom(new notify_vst_stat(), data);
        }

    }

    /**
     * Push registration info. type is always written; userId and channelId are written only when
     * their bits (0x01 and 0x02) are set.
     */
    public final static class push_info extends
            e {

        private static volatile push_info[] _emptyArray;
        public static push_info[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new push_info[0];
                    }
                }
            }
            return _emptyArray;
        }

        // DeviceType type = 1;
        public int type;

        // optional bytes userId = 2;
        private byte[] userId_;

        // optional bytes channelId = 3;
        private byte[] channelId_;

        private int bitField0_;

        public push_info() {
            clear();
        }

        public push_info clear() {
            bitField0_ = 0;
            // type starts at 1 because DeviceType begins at 1 and mergeFrom accepts only 1 to 4; 0
            // is never taken as a value here.
            type = 1;
            userId_ = g.h;
            channelId_ = g.h;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(b output) throws b.a {
            output.a(1, type);
            if ((bitField0_ & 0x00000001) != 0) {
                output.a(2, userId_);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.a(3, channelId_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += b.d(1, type);
            if ((bitField0_ & 0x00000001) != 0) {
                size += b.b(2, userId_);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += b.b(3, channelId_);
            }
            return size;
        }

        @Override
        public push_info mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!g.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // Values outside 1 to 4 are dropped, and type keeps its current value,
                        // which is 1 after clear.
                        int rawValue = input.c();
                        switch (rawValue) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                type = rawValue;
                                break;
                        }
                        break;
                    }
                    case 18: {
                        userId_ = input.h();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 26: {
                        channelId_ = input.h();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }

        public byte[] getUserId() {
            return userId_;
        }

        public push_info setUserId(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            userId_ = value;
            return this;
        }

        public boolean hasUserId() {
            return (bitField0_ & 0x00000001) != 0;
        }

        public push_info clearUserId() {
            userId_ = g.h;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public byte[] getChannelId() {
            return channelId_;
        }

        public push_info setChannelId(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            channelId_ = value;
            return this;
        }

        public boolean hasChannelId() {
            return (bitField0_ & 0x00000002) != 0;
        }

        public push_info clearChannelId() {
            channelId_ = g.h;
            bitField0_ &= ~0x00000002;
            return this;
        }

        public static push_info parseFrom(a input) {
            return new push_info().mergeFrom(input);
        }

        public static push_info parseFrom(byte[] data) {
            return e.mergeFrom(new push_info(), data);
        }

        /**
         * Values for push_info.type. A new constant also needs a case in push_info.mergeFrom, or
         * parsed values of it are dropped.
         */
        public interface DeviceType {

            public static final int PC = 1;

            public static final int WINDOWSPHONE = 2;

            public static final int ANDROID = 3;

            public static final int IOS = 4;
        }
    }

    public static final class reconnect extends e {
        /**
         * volatile so that the double-checked lock in emptyArray() hands every thread a fully
         * built array.
         */
        private static volatile reconnect[] _emptyArray;
        /**
         * Bit 0 marks result_ as set. eid and device have no bit and are always written, even when
         * 0.
         */
        private int bitField0_;
        public int device;
        public int eid;
        private int result_;
        public CgTypes.User user;

        /**
         * Returns one shared zero-length array, built on first call. The check outside the lock
         * skips locking once it exists, and the check inside stops two racing threads from both
         * creating one.
         */
        public static reconnect[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new reconnect[0];
                    }
                }
            }
            return _emptyArray;
        }

        public reconnect() {
            clear();
        }

        public reconnect clear() {
            this.bitField0_ = 0;
            this.user = null;
            this.eid = 0;
            this.device = 0;
            this.result_ = 0;
            // Set to -1 on every clear, so no size held from earlier contents is kept.
            this.cachedSize = -1;
            return this;
        }

        public reconnect clearResult() {
            this.result_ = 0;
            // -2 is ~1, so only bit 0 is cleared and hasResult() turns false.
            this.bitField0_ &= -2;
            return this;
        }

        /**
         * Must count exactly the fields writeTo writes, under the same conditions. Otherwise the
         * size disagrees with the bytes written.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.user != null) {
                size += b.b(1, this.user);
            }
            // eid and device are counted unconditionally, matching writeTo.
            size = (size + b.e(2, this.eid)) + b.d(3, this.device);
            return (this.bitField0_ & 1) != 0 ? size + b.e(4, this.result_) : size;
        }

        public int getResult() {
            return this.result_;
        }

        public boolean hasResult() {
            return (this.bitField0_ & 1) != 0;
        }

        /**
         * Merges into the current contents: fields absent from the input keep their values. Each
         * tag is field number << 3 | wire type.
         */
        public reconnect mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    // A tag of 0 ends the message, since no field has number 0.
                    case 0:
                        return this;
                    // 10 = 1 << 3 | 2. An existing user is merged into, not replaced, so a
                    // repeated field 1 combines with the earlier one.
                    case 10:
                        if (this.user == null) {
                            this.user = new CgTypes.User();
                        }
                        input.a(this.user);
                        break;
                    // 21 = 2 << 3 | 5.
                    case 21:
                        this.eid = input.e();
                        break;
                    // 24 = 3 << 3 | 0. Only 0, 1 and 2 are stored. Any other value is dropped, and
                    // device keeps what it held, which is 0 after clear().
                    case 24:
                        int value = input.c();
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
                    // 37 = 4 << 3 | 5. Reading sets the presence bit, so hasResult() is true even
                    // for a received 0.
                    case 37:
                        this.result_ = input.e();
                        this.bitField0_ |= 1;
                        break;
                    // Tags not listed above go to g.a. When it returns false, parsing stops and
                    // the message is returned as filled so far.
                    default:
                        if (!g.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public reconnect setResult(int value) {
            this.result_ = value;
            this.bitField0_ |= 1;
            return this;
        }

        /**
         * Field numbers here must equal those in the tags mergeFrom reads, and the conditions must
         * match computeSerializedSize.
         */
        public void writeTo(b output) throws b.a {
            if (this.user != null) {
                output.a(1, this.user);
            }
            output.b(2, this.eid);
            output.a(3, this.device);
            if ((this.bitField0_ & 1) != 0) {
                output.b(4, this.result_);
            }
            super.writeTo(output);
        }

        public static reconnect parseFrom(byte[] data) {
            return e.mergeFrom(new reconnect(), data);
        }

        public static reconnect parseFrom(a input) {
            return new reconnect().mergeFrom(input);
        }
    }

    public static final class terminal_info extends e {
        private static volatile terminal_info[] _emptyArray;
        /**
         * Bits 1, 2, 4, 8, 16, 32 and 64 mark cbit_, fsl_, coding_, lang_, tz_, curtime_ and os_
         * in that order. loc uses null instead.
         */
        private int bitField0_;
        private int cbit_;
        private byte[] coding_;
        private int curtime_;
        private byte[] fsl_;
        private byte[] lang_;
        public location loc;
        private byte[] os_;
        private byte[] tz_;

        public static terminal_info[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new terminal_info[0];
                    }
                }
            }
            return _emptyArray;
        }

        public terminal_info() {
            clear();
        }

        public terminal_info clear() {
            this.bitField0_ = 0;
            this.loc = null;
            this.cbit_ = 0;
            // Byte fields reset to the same g.h value their clear methods use, so clear() and
            // clearFsl() leave fsl_ alike.
            this.fsl_ = g.h;
            this.coding_ = g.h;
            this.lang_ = g.h;
            this.tz_ = g.h;
            this.curtime_ = 0;
            this.os_ = g.h;
            this.cachedSize = -1;
            return this;
        }

        public terminal_info clearCbit() {
            this.cbit_ = 0;
            // -2 is ~1. The other clear methods use -3, -5, -9, -17, -33 and -65, which are ~2
            // through ~64, so each drops only its own bit.
            this.bitField0_ &= -2;
            return this;
        }

        public int getCbit() {
            return this.cbit_;
        }

        public boolean hasCbit() {
            return (this.bitField0_ & 1) != 0;
        }

        public terminal_info setCbit(int value) {
            this.cbit_ = value;
            this.bitField0_ |= 1;
            return this;
        }

        public terminal_info clearFsl() {
            this.fsl_ = g.h;
            this.bitField0_ &= -3;
            return this;
        }

        /**
         * Returns the stored array itself, so writing into it changes this message.
         */
        public byte[] getFsl() {
            return this.fsl_;
        }

        public boolean hasFsl() {
            return (this.bitField0_ & 2) != 0;
        }

        /**
         * Rejects null. The array is kept as given, not copied, so later writes by the caller
         * change this message. The other byte setters behave the same.
         */
        public terminal_info setFsl(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.fsl_ = value;
            this.bitField0_ |= 2;
            return this;
        }

        public terminal_info clearCoding() {
            this.coding_ = g.h;
            this.bitField0_ &= -5;
            return this;
        }

        public byte[] getCoding() {
            return this.coding_;
        }

        public boolean hasCoding() {
            return (this.bitField0_ & 4) != 0;
        }

        public terminal_info setCoding(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.coding_ = value;
            this.bitField0_ |= 4;
            return this;
        }

        public terminal_info clearLang() {
            this.lang_ = g.h;
            this.bitField0_ &= -9;
            return this;
        }

        public byte[] getLang() {
            return this.lang_;
        }

        public boolean hasLang() {
            return (this.bitField0_ & 8) != 0;
        }

        public terminal_info setLang(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.lang_ = value;
            this.bitField0_ |= 8;
            return this;
        }

        public terminal_info clearTz() {
            this.tz_ = g.h;
            this.bitField0_ &= -17;
            return this;
        }

        public byte[] getTz() {
            return this.tz_;
        }

        public boolean hasTz() {
            return (this.bitField0_ & 16) != 0;
        }

        public terminal_info setTz(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.tz_ = value;
            this.bitField0_ |= 16;
            return this;
        }

        public terminal_info clearCurtime() {
            this.curtime_ = 0;
            this.bitField0_ &= -33;
            return this;
        }

        public int getCurtime() {
            return this.curtime_;
        }

        public boolean hasCurtime() {
            return (this.bitField0_ & 32) != 0;
        }

        public terminal_info setCurtime(int value) {
            this.curtime_ = value;
            this.bitField0_ |= 32;
            return this;
        }

        public terminal_info clearOs() {
            this.os_ = g.h;
            this.bitField0_ &= -65;
            return this;
        }

        public byte[] getOs() {
            return this.os_;
        }

        public boolean hasOs() {
            return (this.bitField0_ & 64) != 0;
        }

        public terminal_info setOs(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.os_ = value;
            this.bitField0_ |= 64;
            return this;
        }

        /**
         * Same fields and conditions as writeTo. Returning early for field 8 equals adding it,
         * since it is the last field.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.loc != null) {
                size += b.b(1, this.loc);
            }
            if ((this.bitField0_ & 1) != 0) {
                size += b.e(2, this.cbit_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += b.b(3, this.fsl_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size += b.b(4, this.coding_);
            }
            if ((this.bitField0_ & 8) != 0) {
                size += b.b(5, this.lang_);
            }
            if ((this.bitField0_ & 16) != 0) {
                size += b.b(6, this.tz_);
            }
            if ((this.bitField0_ & 32) != 0) {
                size += b.e(7, this.curtime_);
            }
            if ((this.bitField0_ & 64) != 0) {
                return size + b.b(8, this.os_);
            }
            return size;
        }

        /**
         * Tags: 10 = 1 << 3 | 2, 21 = 2 << 3 | 5, 26 through 50 are fields 3 to 6 with wire type
         * 2, 61 = 7 << 3 | 5, 66 = 8 << 3 | 2.
         */
        public terminal_info mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    // An existing loc is merged into rather than replaced.
                    case 10:
                        if (this.loc == null) {
                            this.loc = new location();
                        }
                        input.a(this.loc);
                        break;
                    case 21:
                        this.cbit_ = input.e();
                        this.bitField0_ |= 1;
                        break;
                    // A byte field is replaced whole on each occurrence, so the last one in the
                    // input wins.
                    case 26:
                        this.fsl_ = input.h();
                        this.bitField0_ |= 2;
                        break;
                    case 34:
                        this.coding_ = input.h();
                        this.bitField0_ |= 4;
                        break;
                    case 42:
                        this.lang_ = input.h();
                        this.bitField0_ |= 8;
                        break;
                    case 50:
                        this.tz_ = input.h();
                        this.bitField0_ |= 16;
                        break;
                    case 61:
                        this.curtime_ = input.e();
                        this.bitField0_ |= 32;
                        break;
                    case 66:
                        this.os_ = input.h();
                        this.bitField0_ |= 64;
                        break;
                    default:
                        if (!g.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Fields go out in number order 1 to 8, each under the same bit test computeSerializedSize
         * uses.
         */
        public void writeTo(b output) throws b.a {
            if (this.loc != null) {
                output.a(1, this.loc);
            }
            if ((this.bitField0_ & 1) != 0) {
                output.b(2, this.cbit_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.a(3, this.fsl_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.a(4, this.coding_);
            }
            if ((this.bitField0_ & 8) != 0) {
                output.a(5, this.lang_);
            }
            if ((this.bitField0_ & 16) != 0) {
                output.a(6, this.tz_);
            }
            if ((this.bitField0_ & 32) != 0) {
                output.b(7, this.curtime_);
            }
            if ((this.bitField0_ & 64) != 0) {
                output.a(8, this.os_);
            }
            super.writeTo(output);
        }

        public static terminal_info parseFrom(byte[] data) {
            return e.mergeFrom(new terminal_info(), data);
        }

        public static terminal_info parseFrom(a input) {
            return new terminal_info().mergeFrom(input);
        }
    }

    public static final class vst_ack extends e {
        private static volatile vst_ack[] _emptyArray;
        /**
         * Bits 1 through 64 mark status_, sid_, tab_, sinfo_, totype_, entertimes_ and
         * servicetype_ in that order. eid and result have no bit and are always written. user and
         * toid are absent when null.
         */
        private int bitField0_;
        public int eid;
        private int entertimes_;
        public int result;
        private int servicetype_;
        private byte[] sid_;
        private byte[] sinfo_;
        private int status_;
        private byte[] tab_;
        public CgTypes.User toid;
        private int totype_;
        public CgTypes.User user;

        public static vst_ack[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new vst_ack[0];
                    }
                }
            }
            return _emptyArray;
        }

        public vst_ack() {
            clear();
        }

        public vst_ack clear() {
            this.bitField0_ = 0;
            this.eid = 0;
            this.result = 0;
            this.user = null;
            this.status_ = 0;
            this.sid_ = g.h;
            this.toid = null;
            this.tab_ = g.h;
            this.sinfo_ = g.h;
            this.totype_ = 0;
            this.entertimes_ = 0;
            this.servicetype_ = 0;
            this.cachedSize = -1;
            return this;
        }

        public vst_ack clearStatus() {
            this.status_ = 0;
            this.bitField0_ &= -2;
            return this;
        }

        public int getStatus() {
            return this.status_;
        }

        public boolean hasStatus() {
            return (this.bitField0_ & 1) != 0;
        }

        public vst_ack setStatus(int value) {
            this.status_ = value;
            this.bitField0_ |= 1;
            return this;
        }

        public vst_ack clearSid() {
            this.sid_ = g.h;
            this.bitField0_ &= -3;
            return this;
        }

        public byte[] getSid() {
            return this.sid_;
        }

        public boolean hasSid() {
            return (this.bitField0_ & 2) != 0;
        }

        public vst_ack setSid(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.sid_ = value;
            this.bitField0_ |= 2;
            return this;
        }

        public vst_ack clearTab() {
            this.tab_ = g.h;
            this.bitField0_ &= -5;
            return this;
        }

        public byte[] getTab() {
            return this.tab_;
        }

        public boolean hasTab() {
            return (this.bitField0_ & 4) != 0;
        }

        public vst_ack setTab(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.tab_ = value;
            this.bitField0_ |= 4;
            return this;
        }

        public vst_ack clearSinfo() {
            this.sinfo_ = g.h;
            this.bitField0_ &= -9;
            return this;
        }

        public byte[] getSinfo() {
            return this.sinfo_;
        }

        public boolean hasSinfo() {
            return (this.bitField0_ & 8) != 0;
        }

        public vst_ack setSinfo(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.sinfo_ = value;
            this.bitField0_ |= 8;
            return this;
        }

        public vst_ack clearTotype() {
            this.totype_ = 0;
            this.bitField0_ &= -17;
            return this;
        }

        public int getTotype() {
            return this.totype_;
        }

        public boolean hasTotype() {
            return (this.bitField0_ & 16) != 0;
        }

        public vst_ack setTotype(int value) {
            this.totype_ = value;
            this.bitField0_ |= 16;
            return this;
        }

        public vst_ack clearEntertimes() {
            this.entertimes_ = 0;
            this.bitField0_ &= -33;
            return this;
        }

        public int getEntertimes() {
            return this.entertimes_;
        }

        public boolean hasEntertimes() {
            return (this.bitField0_ & 32) != 0;
        }

        public vst_ack setEntertimes(int value) {
            this.entertimes_ = value;
            this.bitField0_ |= 32;
            return this;
        }

        public vst_ack clearServicetype() {
            this.servicetype_ = 0;
            this.bitField0_ &= -65;
            return this;
        }

        public int getServicetype() {
            return this.servicetype_;
        }

        public boolean hasServicetype() {
            return (this.bitField0_ & 64) != 0;
        }

        public vst_ack setServicetype(int value) {
            this.servicetype_ = value;
            this.bitField0_ |= 64;
            return this;
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // eid and result are counted unconditionally, matching writeTo.
            size = (size + b.e(1, this.eid)) + b.e(2, this.result);
            if (this.user != null) {
                size += b.b(3, this.user);
            }
            if ((this.bitField0_ & 1) != 0) {
                size += b.d(4, this.status_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += b.b(5, this.sid_);
            }
            if (this.toid != null) {
                size += b.b(6, this.toid);
            }
            if ((this.bitField0_ & 4) != 0) {
                size += b.b(7, this.tab_);
            }
            if ((this.bitField0_ & 8) != 0) {
                size += b.b(8, this.sinfo_);
            }
            if ((this.bitField0_ & 16) != 0) {
                size += b.d(9, this.totype_);
            }
            if ((this.bitField0_ & 32) != 0) {
                size += b.e(10, this.entertimes_);
            }
            if ((this.bitField0_ & 64) != 0) {
                return size + b.e(11, this.servicetype_);
            }
            return size;
        }

        /**
         * Merges into the current contents, like the other messages. Fields 1 to 11 map to the
         * tags below.
         */
        public vst_ack mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    // 13 = 1 << 3 | 5.
                    case 13:
                        this.eid = input.e();
                        break;
                    case 21:
                        this.result = input.e();
                        break;
                    case 26:
                        if (this.user == null) {
                            this.user = new CgTypes.User();
                        }
                        input.a(this.user);
                        break;
                    // 32 = 4 << 3 | 0. Only 0 to 6 are stored and marked present. Any other value
                    // is dropped, and hasStatus() keeps its earlier answer.
                    case 32:
                        int value = input.c();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                this.status_ = value;
                                this.bitField0_ |= 1;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 42:
                        this.sid_ = input.h();
                        this.bitField0_ |= 2;
                        break;
                    // 50 = 6 << 3 | 2. An existing toid is merged into, as user is for tag 26.
                    case 50:
                        if (this.toid == null) {
                            this.toid = new CgTypes.User();
                        }
                        input.a(this.toid);
                        break;
                    case 58:
                        this.tab_ = input.h();
                        this.bitField0_ |= 4;
                        break;
                    case 66:
                        this.sinfo_ = input.h();
                        this.bitField0_ |= 8;
                        break;
                    // 72 = 9 << 3 | 0. Only 0 to 5 are accepted. Other values leave totype_ and
                    // its bit unchanged.
                    case 72:
                        int value2 = input.c();
                        switch (value2) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.totype_ = value2;
                                this.bitField0_ |= 16;
                                break;
                            default:
                                break;
                        }
                        break;
                    // 85 = 10 << 3 | 5. Tag 93 below is 11 << 3 | 5.
                    case 85:
                        this.entertimes_ = input.e();
                        this.bitField0_ |= 32;
                        break;
                    case 93:
                        this.servicetype_ = input.e();
                        this.bitField0_ |= 64;
                        break;
                    default:
                        if (!g.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * eid and result are always written first. The optional fields follow in number order
         * under their bits, matching computeSerializedSize.
         */
        public void writeTo(b output) throws b.a {
            output.b(1, this.eid);
            output.b(2, this.result);
            if (this.user != null) {
                output.a(3, this.user);
            }
            if ((this.bitField0_ & 1) != 0) {
                output.a(4, this.status_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.a(5, this.sid_);
            }
            if (this.toid != null) {
                output.a(6, this.toid);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.a(7, this.tab_);
            }
            if ((this.bitField0_ & 8) != 0) {
                output.a(8, this.sinfo_);
            }
            if ((this.bitField0_ & 16) != 0) {
                output.a(9, this.totype_);
            }
            if ((this.bitField0_ & 32) != 0) {
                output.b(10, this.entertimes_);
            }
            if ((this.bitField0_ & 64) != 0) {
                output.b(11, this.servicetype_);
            }
            super.writeTo(output);
        }

        public static vst_ack parseFrom(byte[] data) {
            return e.mergeFrom(new vst_ack(), data);
        }

        public static vst_ack parseFrom(a input) {
            return new vst_ack().mergeFrom(input);
        }
    }

    public static final class vst_business_info extends e {
        private static volatile vst_business_info[] _emptyArray;
        private byte[] baiduid_;
        private byte[] bdclkid_;
        /**
         * One presence bit per optional field: bdclkid_ bit 0, fs_ 0x10, ftime_ 0x20, frequent_
         * 0x4000, calltime_ 0x8000, fcalltime_ 0x10000, fcalls_ 0x80000, baiduid_ 0x200000 (1 <<
         * 21) and hbdclckidsf_ 0x400000 (1 << 22).
         */
        private int bitField0_;
        private int calltime_;
        private int fcalls_;
        private int fcalltime_;
        private byte[] frequent_;
        private byte[] fs_;
        private int ftime_;
        private byte[] hbdclckidsf_;
        private byte[] header_;
        private byte[] keyword_;
        private int lc_;
        private int lcallc_;
        private int lcalls_;
        private int lcalltime_;
        private byte[] ls_;
        private int ltime_;
        private int lv_;
        private int lvp_;
        private byte[] referrer_;
        private int time_;
        private byte[] title_;
        private byte[] useragent_;
        private byte[] word_;
        private byte[] wordid_;

        public static vst_business_info[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new vst_business_info[0];
                    }
                }
            }
            return _emptyArray;
        }

        public vst_business_info() {
            clear();
        }

        public vst_business_info clear() {
            // Zeroing bitField0_ first drops every presence bit at once. The fields below are
            // reset to the same defaults their clear methods use.
            this.bitField0_ = 0;
            this.bdclkid_ = g.h;
            this.word_ = g.h;
            this.wordid_ = g.h;
            this.keyword_ = g.h;
            this.fs_ = g.h;
            this.ftime_ = 0;
            this.ls_ = g.h;
            this.ltime_ = 0;
            this.time_ = 0;
            this.lv_ = 0;
            this.lvp_ = 0;
            this.lc_ = 0;
            this.referrer_ = g.h;
            this.title_ = g.h;
            this.frequent_ = g.h;
            this.calltime_ = 0;
            this.fcalltime_ = 0;
            this.lcalltime_ = 0;
            this.lcallc_ = 0;
            this.fcalls_ = 0;
            this.lcalls_ = 0;
            this.baiduid_ = g.h;
            this.hbdclckidsf_ = g.h;
            this.useragent_ = g.h;
            this.header_ = g.h;
            this.cachedSize = -1;
            return this;
        }

        public vst_business_info clearBaiduid() {
            this.baiduid_ = g.h;
            // ~0x200000 clears bit 21 only. Every other presence bit is left as it was.
            this.bitField0_ &= ~0x200000;
            return this;
        }

        public vst_business_info clearBdclkid() {
            this.bdclkid_ = g.h;
            // -2 equals ~1 and clears bit 0, the same form used by the hex masks here.
            this.bitField0_ &= -2;
            return this;
        }

        public vst_business_info clearCalltime() {
            this.calltime_ = 0;
            this.bitField0_ &= ~0x8000;
            return this;
        }

        public vst_business_info clearFcalls() {
            this.fcalls_ = 0;
            this.bitField0_ &= ~0x80000;
            return this;
        }

        public vst_business_info clearFcalltime() {
            this.fcalltime_ = 0;
            this.bitField0_ &= ~0x10000;
            return this;
        }

        public vst_business_info clearFrequent() {
            this.frequent_ = g.h;
            this.bitField0_ &= ~0x4000;
            return this;
        }

        public vst_business_info clearFs() {
            this.fs_ = g.h;
            this.bitField0_ &= ~0x10;
            return this;
        }

        public vst_business_info clearFtime() {
            this.ftime_ = 0;
            this.bitField0_ &= ~0x20;
            return this;
        }

        public vst_business_info clearHbdclckidsf() {
            this.hbdclckidsf_ = g.h;
            this.bitField0_ &= ~0x400000;
            return this;
        }

        public static vst_business_info parseFrom(byte[] data) {
            return e.mergeFrom(new vst_business_info(), data);
        }

        public static vst_business_info parseFrom(a input) {
            return new vst_business_info().mergeFrom(input);
        }

        public vst_business_info clearHeader()
        {
            // Clearing drops bit 0x1000000 (field 25), so hasHeader turns false and writeTo skips the
            // field even though header_ still holds a value.
            this.header_ = g.h;
            this.bitField0_ &= ~0x1000000;
            return this;
        }

        public vst_business_info clearKeyword()
        {
            this.keyword_ = g.h;
            this.bitField0_ &= ~0x8;
            return this;
        }

        public vst_business_info clearLc()
        {
            this.lc_ = 0;
            this.bitField0_ &= ~0x800;
            return this;
        }

        public vst_business_info clearLcallc()
        {
            this.lcallc_ = 0;
            this.bitField0_ &= ~0x40000;
            return this;
        }

        public vst_business_info clearLcalls()
        {
            this.lcalls_ = 0;
            this.bitField0_ &= ~0x100000;
            return this;
        }

        public vst_business_info clearLcalltime()
        {
            this.lcalltime_ = 0;
            this.bitField0_ &= ~0x20000;
            return this;
        }

        public vst_business_info clearLs()
        {
            this.ls_ = g.h;
            this.bitField0_ &= ~0x40;
            return this;
        }

        public vst_business_info clearLtime()
        {
            this.ltime_ = 0;
            this.bitField0_ &= ~0x80;
            return this;
        }

        public vst_business_info clearLv()
        {
            this.lv_ = 0;
            this.bitField0_ &= ~0x200;
            return this;
        }

        public vst_business_info clearLvp()
        {
            this.lvp_ = 0;
            this.bitField0_ &= ~0x400;
            return this;
        }

        public vst_business_info clearReferrer()
        {
            this.referrer_ = g.h;
            this.bitField0_ &= ~0x1000;
            return this;
        }

        public vst_business_info clearTime()
        {
            this.time_ = 0;
            this.bitField0_ &= ~0x100;
            return this;
        }

        public vst_business_info clearTitle()
        {
            this.title_ = g.h;
            this.bitField0_ &= ~0x2000;
            return this;
        }

        public vst_business_info clearUseragent()
        {
            this.useragent_ = g.h;
            this.bitField0_ &= ~0x800000;
            return this;
        }

        public vst_business_info clearWord()
        {
            this.word_ = g.h;
            this.bitField0_ &= ~0x2;
            return this;
        }

        public vst_business_info clearWordid()
        {
            this.wordid_ = g.h;
            this.bitField0_ &= ~0x4;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            // This must check exactly the same bits and fields as writeTo. If the two disagree, the
            // computed size no longer matches the bytes actually written.
            int size = super.computeSerializedSize();
            if ((this.bitField0_ & 0x1) != 0) {
                size += b.b(1, this.bdclkid_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += b.b(2, this.word_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                size += b.b(3, this.wordid_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                size += b.b(4, this.keyword_);
            }
            if ((this.bitField0_ & 0x10) != 0) {
                size += b.b(5, this.fs_);
            }
            if ((this.bitField0_ & 0x20) != 0) {
                size += b.e(6, this.ftime_);
            }
            if ((this.bitField0_ & 0x40) != 0) {
                size += b.b(7, this.ls_);
            }
            if ((this.bitField0_ & 0x80) != 0) {
                size += b.e(8, this.ltime_);
            }
            if ((this.bitField0_ & 0x100) != 0) {
                size += b.e(9, this.time_);
            }
            if ((this.bitField0_ & 0x200) != 0) {
                size += b.e(10, this.lv_);
            }
            if ((this.bitField0_ & 0x400) != 0) {
                size += b.e(11, this.lvp_);
            }
            if ((this.bitField0_ & 0x800) != 0) {
                size += b.e(12, this.lc_);
            }
            if ((this.bitField0_ & 0x1000) != 0) {
                size += b.b(13, this.referrer_);
            }
            if ((this.bitField0_ & 0x2000) != 0) {
                size += b.b(14, this.title_);
            }
            if ((this.bitField0_ & 0x4000) != 0) {
                size += b.b(15, this.frequent_);
            }
            if ((this.bitField0_ & 0x8000) != 0) {
                size += b.e(16, this.calltime_);
            }
            if ((this.bitField0_ & 0x10000) != 0) {
                size += b.e(17, this.fcalltime_);
            }
            if ((this.bitField0_ & 0x20000) != 0) {
                size += b.e(18, this.lcalltime_);
            }
            if ((this.bitField0_ & 0x40000) != 0) {
                size += b.e(19, this.lcallc_);
            }
            if ((this.bitField0_ & 0x80000) != 0) {
                size += b.e(20, this.fcalls_);
            }
            if ((this.bitField0_ & 0x100000) != 0) {
                size += b.e(21, this.lcalls_);
            }
            if ((this.bitField0_ & 0x200000) != 0) {
                size += b.b(22, this.baiduid_);
            }
            if ((this.bitField0_ & 0x400000) != 0) {
                size += b.b(23, this.hbdclckidsf_);
            }
            if ((this.bitField0_ & 0x800000) != 0) {
                size += b.b(24, this.useragent_);
            }
            if ((this.bitField0_ & 0x1000000) != 0) {
                size += b.b(25, this.header_);
            }
            return size;
        }

        /**
          * Returns the stored array itself, not a copy. Changing its contents changes what this message
          * writes. Getters ignore the presence bit, so call the has method to tell an unset field from
          * a set one.
          */
        public byte[] getBaiduid()
        {
            return this.baiduid_;
        }

        public byte[] getBdclkid()
        {
            return this.bdclkid_;
        }

        public int getCalltime()
        {
            return this.calltime_;
        }

        public int getFcalls()
        {
            return this.fcalls_;
        }

        public int getFcalltime()
        {
            return this.fcalltime_;
        }

        public byte[] getFrequent()
        {
            return this.frequent_;
        }

        public byte[] getFs()
        {
            return this.fs_;
        }

        public int getFtime()
        {
            return this.ftime_;
        }

        public byte[] getHbdclckidsf()
        {
            return this.hbdclckidsf_;
        }

        public byte[] getHeader()
        {
            return this.header_;
        }

        public byte[] getKeyword()
        {
            return this.keyword_;
        }

        public int getLc()
        {
            return this.lc_;
        }

        public int getLcallc()
        {
            return this.lcallc_;
        }

        public int getLcalls()
        {
            return this.lcalls_;
        }

        public int getLcalltime()
        {
            return this.lcalltime_;
        }

        public byte[] getLs()
        {
            return this.ls_;
        }

        public int getLtime()
        {
            return this.ltime_;
        }

        public int getLv()
        {
            return this.lv_;
        }

        public int getLvp()
        {
            return this.lvp_;
        }

        public byte[] getReferrer()
        {
            return this.referrer_;
        }

        public int getTime()
        {
            return this.time_;
        }

        public byte[] getTitle()
        {
            return this.title_;
        }

        public byte[] getUseragent()
        {
            return this.useragent_;
        }

        public byte[] getWord()
        {
            return this.word_;
        }

        public byte[] getWordid()
        {
            return this.wordid_;
        }

        /**
          * True only after setBaiduid or a parsed tag 178. No clear method for this field appears here,
          * so the bit stays set once it is raised.
          */
        public boolean hasBaiduid()
        {
            return (this.bitField0_ & 0x200000) != 0;
        }

        public boolean hasBdclkid()
        {
            return (this.bitField0_ & 0x1) != 0;
        }

        public boolean hasCalltime()
        {
            return (this.bitField0_ & 0x8000) != 0;
        }

        public boolean hasFcalls()
        {
            return (this.bitField0_ & 0x80000) != 0;
        }

        public boolean hasFcalltime()
        {
            return (this.bitField0_ & 0x10000) != 0;
        }

        public boolean hasFrequent()
        {
            return (this.bitField0_ & 0x4000) != 0;
        }

        public boolean hasFs()
        {
            return (this.bitField0_ & 0x10) != 0;
        }

        public boolean hasFtime()
        {
            return (this.bitField0_ & 0x20) != 0;
        }

        public boolean hasHbdclckidsf()
        {
            return (this.bitField0_ & 0x400000) != 0;
        }

        public boolean hasHeader()
        {
            return (this.bitField0_ & 0x1000000) != 0;
        }

        public boolean hasKeyword()
        {
            return (this.bitField0_ & 0x8) != 0;
        }

        public boolean hasLc()
        {
            return (this.bitField0_ & 0x800) != 0;
        }

        public boolean hasLcallc()
        {
            return (this.bitField0_ & 0x40000) != 0;
        }

        public boolean hasLcalls()
        {
            return (this.bitField0_ & 0x100000) != 0;
        }

        public boolean hasLcalltime()
        {
            return (this.bitField0_ & 0x20000) != 0;
        }

        public boolean hasLs()
        {
            return (this.bitField0_ & 0x40) != 0;
        }

        public boolean hasLtime()
        {
            return (this.bitField0_ & 0x80) != 0;
        }

        public boolean hasLv()
        {
            return (this.bitField0_ & 0x200) != 0;
        }

        public boolean hasLvp()
        {
            return (this.bitField0_ & 0x400) != 0;
        }

        public boolean hasReferrer()
        {
            return (this.bitField0_ & 0x1000) != 0;
        }

        public boolean hasTime()
        {
            return (this.bitField0_ & 0x100) != 0;
        }

        public boolean hasTitle()
        {
            return (this.bitField0_ & 0x2000) != 0;
        }

        public boolean hasUseragent()
        {
            return (this.bitField0_ & 0x800000) != 0;
        }

        public boolean hasWord()
        {
            return (this.bitField0_ & 0x2) != 0;
        }

        public boolean hasWordid()
        {
            return (this.bitField0_ & 0x4) != 0;
        }

        @Override
        public vst_business_info mergeFrom(a input)
        {
            // Reads tags until tag 0 or until the default branch falls through. Parsing merges into this
            // object: fields already set stay present unless the input repeats them, and a repeated
            // field keeps its last value.
            while (true)
            {
                int tag = input.a();
                switch (tag)
                {
                // For any tag not listed, the call's result decides the outcome. If it returns true,
                // parsing continues with the next tag. If it returns false, control falls through to case
                // 0 and the message is returned as read so far.
                default:
                    if (g.a(input, tag))
                        continue;
                // Field numbers start at 1, so no field tag is 0; reaching it ends the parse.
                case 0:
                    return this;
                // Each tag is (field number << 3) | wire type. For example, 10 = (1 << 3) | 2, which is
                // field 1 with wire type 2, a length-delimited value.
                case 10:
                    this.bdclkid_ = input.h();
                    this.bitField0_ |= 1;
                    break;
                case 18:
                    this.word_ = input.h();
                    this.bitField0_ |= 2;
                    break;
                case 26:
                    this.wordid_ = input.h();
                    this.bitField0_ |= 4;
                    break;
                case 34:
                    this.keyword_ = input.h();
                    this.bitField0_ |= 8;
                    break;
                case 42:
                    this.fs_ = input.h();
                    this.bitField0_ |= 16;
                    break;
                // 53 = (6 << 3) | 5, which is field 6 with wire type 5, a fixed 32-bit value. Negative
                // ints therefore take the same width as positive ones.
                case 53:
                    this.ftime_ = input.e();
                    this.bitField0_ |= 32;
                    break;
                case 58:
                    this.ls_ = input.h();
                    this.bitField0_ |= 64;
                    break;
                case 69:
                    this.ltime_ = input.e();
                    this.bitField0_ |= 128;
                    break;
                case 77:
                    this.time_ = input.e();
                    this.bitField0_ |= 256;
                    break;
                case 85:
                    this.lv_ = input.e();
                    this.bitField0_ |= 512;
                    break;
                case 93:
                    this.lvp_ = input.e();
                    this.bitField0_ |= 1024;
                    break;
                case 101:
                    this.lc_ = input.e();
                    this.bitField0_ |= 2048;
                    break;
                case 106:
                    this.referrer_ = input.h();
                    this.bitField0_ |= 4096;
                    break;
                case 114:
                    this.title_ = input.h();
                    this.bitField0_ |= 8192;
                    break;
                case 122:
                    this.frequent_ = input.h();
                    this.bitField0_ |= 16384;
                    break;
                // 133 = (16 << 3) | 5. Because it is above 127, this tag takes two bytes on the wire, as
                // do all tags from field 16 onward.
                case 133:
                    this.calltime_ = input.e();
                    this.bitField0_ |= 32768;
                    break;
                case 141:
                    this.fcalltime_ = input.e();
                    this.bitField0_ |= 65536;
                    break;
                case 149:
                    this.lcalltime_ = input.e();
                    this.bitField0_ |= 131072;
                    break;
                case 157:
                    this.lcallc_ = input.e();
                    this.bitField0_ |= 262144;
                    break;
                case 165:
                    this.fcalls_ = input.e();
                    this.bitField0_ |= 524288;
                    break;
                case 173:
                    this.lcalls_ = input.e();
                    this.bitField0_ |= 1048576;
                    break;
                // 178 = (22 << 3) | 2, which is field 22, length-delimited.
                case 178:
                    this.baiduid_ = input.h();
                    this.bitField0_ |= 2097152;
                    break;
                case 186:
                    this.hbdclckidsf_ = input.h();
                    this.bitField0_ |= 4194304;
                    break;
                case 194:
                    this.useragent_ = input.h();
                    this.bitField0_ |= 8388608;
                    break;
                // 202 = (25 << 3) | 2. This last case has no break, but it is the end of the switch, so
                // the loop still continues with the next tag.
                case 202:
                    this.header_ = input.h();
                    this.bitField0_ |= 16777216;
                }
            }
        }

        /**
          * A null value is rejected before any state changes, so the field and its bit stay as they
          * were. A non-null array is stored by reference, and an empty array still counts as present.
          */
        public vst_business_info setBaiduid(byte[] value)
        {
            if (value == null)
                throw new NullPointerException();
            this.baiduid_ = value;
            this.bitField0_ |= 2097152;
            return this;
        }

        public vst_business_info setBdclkid(byte[] value)
        {
            if (value == null)
                throw new NullPointerException();
            this.bdclkid_ = value;
            this.bitField0_ |= 1;
            return this;
        }

        /**
          * Int setters accept any value, including 0 and negatives. Because the bit is raised, even 0
          * is written.
          */
        public vst_business_info setCalltime(int value)
        {
            this.calltime_ = value;
            this.bitField0_ |= 32768;
            return this;
        }

        public vst_business_info setFcalls(int value)
        {
            this.fcalls_ = value;
            this.bitField0_ |= 524288;
            return this;
        }

        public vst_business_info setFcalltime(int value)
        {
            this.fcalltime_ = value;
            this.bitField0_ |= 65536;
            return this;
        }

        public vst_business_info setFrequent(byte[] value)
        {
            if (value == null)
                throw new NullPointerException();
            this.frequent_ = value;
            this.bitField0_ |= 16384;
            return this;
        }

        public vst_business_info setFs(byte[] value)
        {
            if (value == null)
                throw new NullPointerException();
            this.fs_ = value;
            this.bitField0_ |= 16;
            return this;
        }

        public vst_business_info setFtime(int value)
        {
            this.ftime_ = value;
            this.bitField0_ |= 32;
            return this;
        }

        public vst_business_info setHbdclckidsf(byte[] value)
        {
            if (value == null)
                throw new NullPointerException();
            this.hbdclckidsf_ = value;
            this.bitField0_ |= 4194304;
            return this;
        }

        public vst_business_info setHeader(byte[] value)
        {
            if (value == null)
                throw new NullPointerException();
            this.header_ = value;
            this.bitField0_ |= 16777216;
            return this;
        }

        public vst_business_info setKeyword(byte[] value)
        {
            if (value == null)
                throw new NullPointerException();
            this.keyword_ = value;
            this.bitField0_ |= 8;
            return this;
        }

        public vst_business_info setLc(int value)
        {
            this.lc_ = value;
            this.bitField0_ |= 2048;
            return this;
        }

        public vst_business_info setLcallc(int value)
        {
            this.lcallc_ = value;
            this.bitField0_ |= 262144;
            return this;
        }

        public vst_business_info setLcalls(int value)
        {
            this.lcalls_ = value;
            this.bitField0_ |= 1048576;
            return this;
        }

        public vst_business_info setLcalltime(int value)
        {
            this.lcalltime_ = value;
            this.bitField0_ |= 131072;
            return this;
        }

        public vst_business_info setLs(byte[] value)
        {
            if (value == null)
                throw new NullPointerException();
            this.ls_ = value;
            this.bitField0_ |= 64;
            return this;
        }

        public vst_business_info setLtime(int value)
        {
            this.ltime_ = value;
            this.bitField0_ |= 128;
            return this;
        }

        public vst_business_info setLv(int value)
        {
            this.lv_ = value;
            this.bitField0_ |= 512;
            return this;
        }

        public vst_business_info setLvp(int value)
        {
            this.lvp_ = value;
            this.bitField0_ |= 1024;
            return this;
        }

        public vst_business_info setReferrer(byte[] value)
        {
            if (value == null)
                throw new NullPointerException();
            this.referrer_ = value;
            this.bitField0_ |= 4096;
            return this;
        }

        public vst_business_info setTime(int value)
        {
            this.time_ = value;
            this.bitField0_ |= 256;
            return this;
        }

        public vst_business_info setTitle(byte[] value)
        {
            if (value == null)
                throw new NullPointerException();
            this.title_ = value;
            this.bitField0_ |= 8192;
            return this;
        }

        public vst_business_info setUseragent(byte[] value)
        {
            if (value == null)
                throw new NullPointerException();
            this.useragent_ = value;
            this.bitField0_ |= 8388608;
            return this;
        }

        public vst_business_info setWord(byte[] value)
        {
            if (value == null)
                throw new NullPointerException();
            this.word_ = value;
            this.bitField0_ |= 2;
            return this;
        }

        public vst_business_info setWordid(byte[] value)
        {
            if (value == null)
                throw new NullPointerException();
            this.wordid_ = value;
            this.bitField0_ |= 4;
            return this;
        }

        @Override
        public void writeTo(b output)
            throws b.a
        {
            // Fields are written in ascending field-number order, matching the order of the checks in
            // computeSerializedSize.
            if ((this.bitField0_ & 0x1) != 0) {
                output.a(1, this.bdclkid_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.a(2, this.word_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                output.a(3, this.wordid_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                output.a(4, this.keyword_);
            }
            if ((this.bitField0_ & 0x10) != 0) {
                output.a(5, this.fs_);
            }
            if ((this.bitField0_ & 0x20) != 0) {
                output.b(6, this.ftime_);
            }
            if ((this.bitField0_ & 0x40) != 0) {
                output.a(7, this.ls_);
            }
            if ((this.bitField0_ & 0x80) != 0) {
                output.b(8, this.ltime_);
            }
            if ((this.bitField0_ & 0x100) != 0) {
                output.b(9, this.time_);
            }
            if ((this.bitField0_ & 0x200) != 0) {
                output.b(10, this.lv_);
            }
            if ((this.bitField0_ & 0x400) != 0) {
                output.b(11, this.lvp_);
            }
            if ((this.bitField0_ & 0x800) != 0) {
                output.b(12, this.lc_);
            }
            if ((this.bitField0_ & 0x1000) != 0) {
                output.a(13, this.referrer_);
            }
            if ((this.bitField0_ & 0x2000) != 0) {
                output.a(14, this.title_);
            }
            if ((this.bitField0_ & 0x4000) != 0) {
                output.a(15, this.frequent_);
            }
            if ((this.bitField0_ & 0x8000) != 0) {
                output.b(16, this.calltime_);
            }
            if ((this.bitField0_ & 0x10000) != 0) {
                output.b(17, this.fcalltime_);
            }
            if ((this.bitField0_ & 0x20000) != 0) {
                output.b(18, this.lcalltime_);
            }
            if ((this.bitField0_ & 0x40000) != 0) {
                output.b(19, this.lcallc_);
            }
            if ((this.bitField0_ & 0x80000) != 0) {
                output.b(20, this.fcalls_);
            }
            if ((this.bitField0_ & 0x100000) != 0) {
                output.b(21, this.lcalls_);
            }
            if ((this.bitField0_ & 0x200000) != 0) {
                output.a(22, this.baiduid_);
            }
            if ((this.bitField0_ & 0x400000) != 0) {
                output.a(23, this.hbdclckidsf_);
            }
            if ((this.bitField0_ & 0x800000) != 0) {
                output.a(24, this.useragent_);
            }
            if ((this.bitField0_ & 0x1000000) != 0) {
                output.a(25, this.header_);
            }
            // The superclass output follows all 25 fields. computeSerializedSize counts it as well by
            // starting from the superclass size.
            super.writeTo(output);
        }
    }

    /**
     * Message with a required-style core (user, eid, device, status), optional fields tracked by
     * bitField0_, and a repeated toids list.
     */
    public static final class vst_changestat extends e {

        private static volatile vst_changestat[] _emptyArray;

        public static vst_changestat[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Double-checked locking; _emptyArray is volatile so a second thread never sees a
                // half-built array. The zero-length array is shared by every caller.
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new vst_changestat[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int eid;
        public int device;
        public int status;

        public CgTypes.User user;

        private int lststatus_;

        private int siteid_;

        public CgTypes.User[] toids;

        private byte[] sessionid_;

        private byte[] info_;

        private byte[] reason_;

        private byte[] adata_;

        /**
         * Has-bits: 0x01 lststatus, 0x02 siteid, 0x04 sessionid, 0x08 info, 0x10 reason, 0x20
         * adata. The bits do not follow field numbers, so check this map before adding one.
         */
        private int bitField0_;

        public vst_changestat() {
            clear();
        }

        public vst_changestat clear() {
            bitField0_ = 0;
            user = null;
            eid = 0;
            device = 0;
            status = 0;
            lststatus_ = 0;
            siteid_ = 0;
            toids = CgTypes.User
                    .emptyArray();
            sessionid_ = g.h;
            info_ = g.h;
            reason_ = g.h;
            adata_ = g.h;
            // -1 marks the cached size as stale so it is computed again.
            cachedSize = -1;
            return this;
        }

        /**
         * Returns the stored array itself; writing into it changes this message.
         */
        public byte[] getAdata() {
            return adata_;
        }

        public boolean hasAdata() {
            return (bitField0_ & 0x00000020) == 0x00000020;
        }

        /**
         * Null is rejected; the caller's array is kept by reference, not copied.
         */
        public vst_changestat setAdata(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            adata_ = value;
            bitField0_ |= 0x00000020;
            return this;
        }

        /**
         * Restores the default array and drops the has-bit, so the field is no longer written.
         */
        public vst_changestat clearAdata() {
            adata_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000020);
            return this;
        }

        public byte[] getInfo() {
            return info_;
        }

        public boolean hasInfo() {
            return (bitField0_ & 0x00000008) == 0x00000008;
        }

        public vst_changestat setInfo(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            info_ = value;
            bitField0_ |= 0x00000008;
            return this;
        }

        public vst_changestat clearInfo() {
            info_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000008);
            return this;
        }

        public int getLststatus() {
            return lststatus_;
        }

        public boolean hasLststatus() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public vst_changestat setLststatus(int value) {
            lststatus_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public vst_changestat clearLststatus() {
            lststatus_ = 0;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        public byte[] getReason() {
            return reason_;
        }

        public boolean hasReason() {
            return (bitField0_ & 0x00000010) == 0x00000010;
        }

        public vst_changestat setReason(
                byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            reason_ = value;
            bitField0_ |= 0x00000010;
            return this;
        }

        public vst_changestat clearReason() {
            reason_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000010);
            return this;
        }

        public byte[] getSessionid() {
            return sessionid_;
        }

        public boolean hasSessionid() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        public vst_changestat setSessionid(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            sessionid_ = value;
            bitField0_ |= 0x00000004;
            return this;
        }

        public vst_changestat clearSessionid() {
            sessionid_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000004);
            return this;
        }

        public int getSiteid() {
            return siteid_;
        }

        public boolean hasSiteid() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public vst_changestat setSiteid(int value) {
            siteid_ = value;
            bitField0_ |= 0x00000002;
            return this;
        }

        public vst_changestat clearSiteid() {
            siteid_ = 0;
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
        }

        /**
         * Fields are written in ascending field-number order; the base class output follows last.
         */
        @Override
        public void writeTo(b output)
                throws b.a {
            if (user != null) {
                output.a(1, user);
            }
            // eid, device and status have no has-bit and are always written, even when 0.
            output.b(2, eid);
            output.a(3, device);
            output.a(4, status);
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.a(5, lststatus_);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.b(6, siteid_);
            }
            // Null slots in toids are skipped here and in the size, so they vanish on a round
            // trip.
            if (toids != null && toids.length > 0) {
                for (int i = 0; i < toids.length; i++) {
                    CgTypes.User element = toids[i];
                    if (element != null) {
                        output.a(7, element);
                    }
                }
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.a(8, sessionid_);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                output.a(9, info_);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                output.a(10, reason_);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                output.a(11, adata_);
            }
            super.writeTo(output);
        }

        /**
         * This must count exactly the fields writeTo emits, under the same conditions. A mismatch
         * makes the computed size disagree with the bytes written.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (user != null) {
                size += b
                        .b(1, user);
            }
            size += b
                    .e(2, eid);
            size += b
                    .d(3, device);
            size += b
                    .d(4, status);
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += b.d(5, lststatus_);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += b
                        .e(6, siteid_);
            }
            if (toids != null && toids.length > 0) {
                for (int i = 0; i < toids.length; i++) {
                    CgTypes.User element = toids[i];
                    if (element != null) {
                        size += b
                                .b(7, element);
                    }
                }
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += b.b(8, sessionid_);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                size += b.b(9, info_);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                size += b.b(10, reason_);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                size += b.b(11, adata_);
            }
            return size;
        }

        @Override
        public vst_changestat mergeFrom(a input) {
            while (true) {
                // The tag combines field number and wire type as number * 8 + type. For example,
                // 21 = 2 * 8 + 5 is field 2 with a 32-bit value, 24 = 3 * 8 + 0 is field 3 as a
                // varint, and 58 = 7 * 8 + 2 is field 7 length-delimited.
                int tag = input.a();
                switch (tag) {
                // Tag 0 ends the message.
                case 0:
                    return this;
                // The default branch sits first but a Java switch matches by value, so it still
                // only handles tags not listed. When the call returns false, parsing stops and the
                // partly filled message is returned.
                default: {
                    if (!g.a(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A user already present is merged into rather than replaced.
                    if (user == null) {
                        user = new CgTypes.User();
                    }
                    input.a(user);
                    break;
                }
                case 21: {
                    eid = input.e();
                    break;
                }
                case 24: {
                    // Only 0 and 1 are accepted; any other value is dropped and device keeps what
                    // it held before.
                    int value = input.c();
                    switch (value) {
                    case 0:
                    case 1:
                        device = value;
                        break;
                    default:
                        break;
                    }
                    break;
                }
                case 32: {
                    int value = input.c();
                    switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        status = value;
                        break;
                    default:
                        break;
                    }
                    break;
                }
                case 40: {
                    int value = input.c();
                    switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // The has-bit is set only for an accepted value 0..6. An out-of-range
                        // lststatus leaves both the value and hasLststatus() unchanged.
                        lststatus_ = value;
                        bitField0_ |= 0x00000001;
                        break;
                    default:
                        break;
                    }
                    break;
                }
                case 53: {
                    siteid_ = input.e();
                    bitField0_ |= 0x00000002;
                    break;
                }
                // Repeated toids entries are appended after any already present, never replacing
                // them, so merging twice accumulates users.
                case 58: {
                    int arrayLength = g.b(input, 58);
                    int i = toids == null ? 0 : toids.length;
                    CgTypes.User[] newArray = new CgTypes.User[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(toids, 0, newArray, 0, i);
                    }
                    // Between elements the next tag is read and dropped, assuming it is 58 again.
                    // arrayLength must count exactly that many consecutive entries, or a different
                    // field's tag would be swallowed here.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new CgTypes.User();
                        input.a(newArray[i]);
                        input.a();
                    }
                    // The last element is read without reading a following tag, so the outer
                    // loop's next read picks up whatever field comes after the run.
                    newArray[i] = new CgTypes.User();
                    input.a(newArray[i]);
                    toids = newArray;
                    break;
                }
                case 66: {
                    // Bytes fields are replaced, not appended, when the tag repeats.
                    sessionid_ = input.h();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 74: {
                    info_ = input.h();
                    bitField0_ |= 0x00000008;
                    break;
                }
                case 82: {
                    reason_ = input.h();
                    bitField0_ |= 0x00000010;
                    break;
                }
                case 90: {
                    adata_ = input.h();
                    bitField0_ |= 0x00000020;
                    break;
                }
                }
            }
        }

        public static vst_changestat parseFrom(
                byte[] data) {
            return e.mergeFrom(new vst_changestat(), data);
        }

        public static vst_changestat parseFrom(a input) {
            return new vst_changestat().mergeFrom(input);
        }
    }

    /**
     * Message where device, siteid, eid and url are always sent, and eight optional fields are
     * tracked by bitField0_.
     */
    public static final class vst_pack extends e {

        private static volatile vst_pack[] _emptyArray;

        public static vst_pack[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new vst_pack[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CgTypes.User user;

        public int device;

        public byte[] url;

        public vst_business_info businfo;

        public terminal_info tinfo;

        private int ip_;

        public int siteid;

        public int eid;

        private byte[] reserved_;

        private byte[] tab_;

        private int urltype_;

        private byte[] adata_;

        private int servicetype_;
        
        private int visitortype_;

        private int entertimes_;

        /**
         * Has-bits: 0x01 ip, 0x02 reserved, 0x04 tab, 0x08 urltype, 0x10 entertimes, 0x20 adata,
         * 0x40 servicetype, 0x80 visitortype.
         */
        private int bitField0_;

        public vst_pack() {
            clear();
        }

        public vst_pack clear() {
            bitField0_ = 0;
            user = null;
            device = 0;
            ip_ = 0;
            siteid = 0;
            eid = 0;
            url = g.h;
            businfo = null;
            tinfo = null;
            reserved_ = g.h;
            tab_ = g.h;
            urltype_ = 0;
            entertimes_ = 0;
            adata_ = g.h;
            servicetype_ = 0;
            visitortype_ = 0;
            cachedSize = -1;
            return this;
        }

        public byte[] getAdata() {
            return adata_;
        }

        public boolean hasAdata() {
            return (bitField0_ & 0x00000020) == 0x00000020;
        }

        public vst_pack setAdata(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            adata_ = value;
            bitField0_ |= 0x00000020;
            return this;
        }

        public vst_pack clearAdata() {
            adata_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000020);
            return this;
        }

        public int getEntertimes() {
            return entertimes_;
        }

        public boolean hasEntertimes() {
            return (bitField0_ & 0x00000010) == 0x00000010;
        }

        public vst_pack setEntertimes(int value) {
            entertimes_ = value;
            bitField0_ |= 0x00000010;
            return this;
        }

        public vst_pack clearEntertimes() {
            entertimes_ = 0;
            bitField0_ = (bitField0_ & ~0x00000010);
            return this;
        }

        public int getIp() {
            return ip_;
        }

        public boolean hasIp() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public vst_pack setIp(int value) {
            ip_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public vst_pack clearIp() {
            ip_ = 0;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        public byte[] getReserved() {
            return reserved_;
        }

        public boolean hasReserved() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public vst_pack setReserved(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            reserved_ = value;
            bitField0_ |= 0x00000002;
            return this;
        }

        public vst_pack clearReserved() {
            reserved_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
        }

        public int getServicetype() {
            return servicetype_;
        }

        public boolean hasServicetype() {
            return (bitField0_ & 0x00000040) == 0x00000040;
        }

        public vst_pack setServicetype(int value) {
            servicetype_ = value;
            bitField0_ |= 0x00000040;
            return this;
        }

        public vst_pack clearServicetype() {
            servicetype_ = 0;
            bitField0_ = (bitField0_ & ~0x00000040);
            return this;
        }

        public byte[] getTab() {
            return tab_;
        }

        public boolean hasTab() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        public vst_pack setTab(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            tab_ = value;
            bitField0_ |= 0x00000004;
            return this;
        }

        public vst_pack clearTab() {
            tab_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000004);
            return this;
        }

        public int getUrltype() {
            return urltype_;
        }

        public boolean hasUrltype() {
            return (bitField0_ & 0x00000008) == 0x00000008;
        }

        public vst_pack setUrltype(int value) {
            urltype_ = value;
            bitField0_ |= 0x00000008;
            return this;
        }

        public vst_pack clearUrltype() {
            urltype_ = 0;
            bitField0_ = (bitField0_ & ~0x00000008);
            return this;
        }
        
        public int getVisitortype() {
            return visitortype_;
        }

        public boolean hasVisitortype() {
            return (bitField0_ & 0x00000080) == 0x00000080;
        }

        public vst_pack setVisitortype(int value) {
            visitortype_ = value;
            bitField0_ |= 0x00000080;
            return this;
        }

        public vst_pack clearVisitortype() {
            visitortype_ = 0;
            bitField0_ = (bitField0_ & ~0x00000080);
            return this;
        }

        @Override
        public void writeTo(b output)
                throws b.a {
            if (user != null) {
                output.a(1, user);
            }
            // device, siteid, eid and url carry no has-bit and are written every time; url
            // defaults to the empty array after clear().
            output.a(2, device);
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.b(3, ip_);
            }
            output.b(4, siteid);
            output.b(5, eid);
            output.a(6, url);
            if (businfo != null) {
                output.a(7, businfo);
            }
            if (tinfo != null) {
                output.a(8, tinfo);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.a(9, reserved_);
            }

            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.a(10, tab_);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                output.a(11, urltype_);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                output.b(12, entertimes_);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                output.a(13, adata_);
            }
            if ((bitField0_ & 0x00000040) == 0x00000040) {
                output.b(14, servicetype_);
            }
            if ((bitField0_ & 0x00000080) == 0x00000080) {
                output.b(15, visitortype_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (user != null) {
                size += b
                        .b(1, user);
            }
            size += b
                    .d(2, device);
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += b.e(3, ip_);
            }
            size += b.e(4, siteid);
            size += b.e(5, eid);
            size += b.b(6, url);
            if (businfo != null) {
                size += b.b(7, businfo);
            }
            if (tinfo != null) {
                size += b.b(8, tinfo);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += b.b(9, reserved_);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += b.b(10, tab_);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                size += b.d(11, urltype_);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                size += b.e(12, entertimes_);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                size += b.b(13, adata_);
            }
            if ((bitField0_ & 0x00000040) == 0x00000040) {
                size += b.e(14, servicetype_);
            }
            if ((bitField0_ & 0x00000080) == 0x00000080) {
                size += b.e(15, visitortype_);
            }
            return size;
        }

        @Override
        public vst_pack mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!g.a(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (user == null) {
                        user = new CgTypes.User();
                    }
                    input.a(user);
                    break;
                }
                case 16: {
                    int value = input.c();
                    switch (value) {
                    case 0:
                    case 1:
                        device = value;
                        break;
                    default:
                        break;
                    }
                    break;
                }
                case 29: {
                    ip_ = input.e();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 37: {
                    siteid = input.e();
                    break;
                }
                case 45: {
                    eid = input.e();
                    break;
                }
                case 50: {
                    url = input.h();
                    break;
                }
                case 58: {
                    // businfo and tinfo are created on first sight and merged into afterwards.
                    if (businfo == null) {
                        businfo = new vst_business_info();
                    }
                    input.a(businfo);
                    break;
                }
                case 66: {
                    if (tinfo == null) {
                        tinfo = new terminal_info();
                    }
                    input.a(tinfo);
                    break;
                }
                case 74: {
                    reserved_ = input.h();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 82: {
                    tab_ = input.h();
                    bitField0_ |= 0x00000004;
                    break;
                }
                // 88 = 11 * 8 + 0: urltype as a varint, accepted only for 0 or 1.
                case 88: {
                    int value = input.c();
                    switch (value) {
                    case 0:
                    case 1:
                        urltype_ = value;
                        bitField0_ |= 0x00000008;
                        break;
                    default:
                        break;
                    }
                    break;
                }
                // 101 = 12 * 8 + 5: entertimes as a 32-bit value. Likewise 117 is field 14 and 125
                // is field 15.
                case 101: {
                    entertimes_ = input.e();
                    bitField0_ |= 0x00000010;
                    break;
                }
                case 106: {
                    adata_ = input.h();
                    bitField0_ |= 0x00000020;
                    break;
                }
                case 117: {
                    servicetype_ = input.e();
                    bitField0_ |= 0x00000040;
                    break;
                }
                case 125:{
                    visitortype_ = input.e();
                    bitField0_ |= 0x00000080;
                    break;
                }
                }
            }
        }

        public static vst_pack parseFrom(
                byte[] data) {
            return e.mergeFrom(new vst_pack(), data);
        }

        public static vst_pack parseFrom(
                a input) {
            return new vst_pack().mergeFrom(input);
        }
    }

    /**
     * Wrapper carrying an optional vst_pack request, an optional vst_ack and a touuid target.
     */
    public static final class vst_pack_login2rmg extends e {

        private static volatile vst_pack_login2rmg[] _emptyArray;

        public static vst_pack_login2rmg[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new vst_pack_login2rmg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public vst_pack req;
        public vst_ack ack;
        public long touuid;

        public vst_pack_login2rmg() {
            clear();
        }

        public vst_pack_login2rmg clear() {
            req = null;
            ack = null;
            touuid = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(b output) throws b.a {
            if (req != null) {
                output.a(1, req);
            }
            if (ack != null) {
                output.a(2, ack);
            }
            // touuid has no has-bit and is always written, even when 0.
            output.a(3, touuid);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (req != null) {
                size += b.b(1, req);
            }
            if (ack != null) {
                size += b.b(2, ack);
            }
            size += b.c(3, touuid);
            return size;
        }

        @Override
        public vst_pack_login2rmg mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (req == null) {
                        req = new vst_pack();
                    }
                    input.a(req);
                    break;
                }
                case 18: {
                    if (ack == null) {
                        ack = new vst_ack();
                    }
                    input.a(ack);
                    break;
                }
                // 25 = 3 * 8 + 1: field 3 with a 64-bit value.
                case 25: {
                    touuid = input.d();
                    break;
                }
                // Here the default sits last; unlisted tags go to the same handling as in the
                // other classes.
                default: {
                    if (!g.a(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        public static vst_pack_login2rmg parseFrom(byte[] data) {
            return e.mergeFrom(new vst_pack_login2rmg(),
                    data);
        }

        public static vst_pack_login2rmg parseFrom(a input) {
            return new vst_pack_login2rmg().mergeFrom(input);
        }
    }
}
