package com.baidu.protol.login_protocol.nano;

import com.baidu.protol.cg.nano.CgTypes;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.e;
import com.google.a.a.g;

public interface Login {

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

}
