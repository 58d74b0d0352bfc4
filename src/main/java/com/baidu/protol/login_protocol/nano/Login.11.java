package com.baidu.protol.login_protocol.nano;

import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.sess.nano.SessBody;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.e;
import com.google.a.a.g;

/**
 * Message classes for the login protocol. In each nested class, writeTo, computeSerializedSize,
 * mergeFrom and clear must stay in step, so a field change has to touch all four.
 */
public interface Login {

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

}
