package com.baidu.protol.login_protocol.nano;

import com.baidu.protol.cg.nano.CgTypes;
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
}
