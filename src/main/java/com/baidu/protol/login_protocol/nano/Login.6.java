package com.baidu.protol.login_protocol.nano;

import com.baidu.protol.cg.nano.CgTypes;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.e;
import com.google.a.a.g;

public interface Login {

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
}
