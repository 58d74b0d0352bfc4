package com.baidu.protol.login_protocol.nano;

import com.baidu.protol.cg.nano.CgTypes;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.e;
import com.google.a.a.g;

public interface Login {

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

}
