/*
 * Defines six binary message types for a tagged field stream: Csr, Visitor and User, plus
 * Csr.Loginnode, Csr.Runtime and Visitor.Loginnode. Each one sets its fields to defaults through
 * clear(), writes them with writeTo, counts their bytes with computeSerializedSize, and reads them
 * back in mergeFrom, which loops over tags until it reads 0 or NanoUtil.skipField returns false.
 * Csr nests a User, a Runtime and an array of Csr.Loginnode, while Visitor nests a User and a
 * single Visitor.Loginnode. Optional fields keep presence bits in a per-instance bitField0_. The
 * zero-length arrays are created lazily and shared, guarded by the single NanoSupport.LOCK.
 */
package com.baidu.protol.cg.nano;

import com.google.a.a.InputBuffer;
import com.google.a.a.NanoMessage;
import com.google.a.a.NanoSupport;
import com.google.a.a.NanoUtil;
import com.google.a.a.OutputBuffer;

/**
 * Members declared in an interface are implicitly public and static, so every nested class and
 * constant group here is reached as CgTypes.Csr, CgTypes.User and so on, with no enclosing
 * instance.
 */
public interface CgTypes {
    /**
     * Holds user, nickname, eid, gid, siteid, authtype and notifytype, an optional checkinfo and
     * servicetype, a nested Runtime and a repeated list of Csr.Loginnode. Presence is tracked only
     * for checkinfo (bit 0x1) and servicetype (bit 0x2). Inside this class, unqualified Status,
     * Device and Loginnode resolve to the members nested here, not to the same-named members of
     * Visitor.
     */
    final class Csr extends NanoMessage {

        /**
         * These are the only values Csr.Loginnode.mergeFrom accepts for field 2. clear() sets the
         * default of 3, which is UNLOGIN.
         */
        public interface Status {
            int READY = 0;
            int BUSY = 1;
            int LEAVE = 2;
            int UNLOGIN = 3;
        }

        /**
         * Csr.Loginnode.mergeFrom accepts exactly these three device values for field 1 and
         * ignores any other number.
         */
        public interface Device {
            int DEV_PC = 0;
            int DEV_MOBILE = 1;
            int DEV_WEB = 2;
        }

        /**
         * Fields 1 to 6 (device through loginid) are written on every writeTo, even when they hold
         * their defaults. publicip, cluster and tab are written only when their presence bits 0x1,
         * 0x2 and 0x4 in bitField0_ are set.
         */
        public static final class Loginnode extends NanoMessage {
            /**
             * <pre>
             * 设备类型
             * </pre>
             */
            public int device;
            /**
             * <pre>
             * 坐席状态 {READY = 0; BUSY = 1; LEAVE = 2;  UNLOGIN = 3}
             * </pre>
             */
            public int status;
            public int reason;
            /**
             * <pre>
             * 登录时间
             * </pre>
             */
            public long logintime;
            /**
             * Both uuid and loginid start at -1 after clear(), not at 0, so an unset id still goes
             * out on the wire as -1.
             */
            public long uuid;
            public long loginid;

            /**
             * These arrays are private so that a value can enter only through a setter or through
             * mergeFrom, and both of those also set the matching presence bit.
             */
            private byte[] publicip_;
            private byte[] tab_;
            /**
             * Bit 0x1 marks publicip, 0x2 marks cluster and 0x4 marks tab. clear() zeroes all
             * three at once.
             */
            private int bitField0_;
            /**
             * The field is volatile so that a thread passing the unsynchronized null check in
             * emptyArray sees a fully assigned array.
             */
            private static volatile Loginnode[] _emptyArray;

            /**
             * Calling clear() gives the message its protocol defaults rather than Java's zero
             * values: for example, status becomes 3 and uuid becomes -1.
             */
            public Loginnode() {
                clear();
            }

            /**
             * Returns one shared zero-length array. Because it has no elements to change, every
             * caller can hold the same instance.
             */
            public static Loginnode[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (NanoSupport.LOCK) {
                        // This second check is needed because another thread may have assigned the
                        // array between the first check and taking the lock; without it, that
                        // thread's array would be replaced.
                        if (_emptyArray == null) {
                            _emptyArray = new Loginnode[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Merges into a fresh instance, so the result holds clear() defaults for every field
             * the stream does not carry.
             */
            public static Loginnode parseFrom(InputBuffer input) {
                return new Loginnode().mergeFrom(input);
            }

            /**
             * Hands a new, already-cleared instance to the static mergeFrom inherited from
             * NanoMessage, together with the raw bytes.
             */
            public static Loginnode parseFrom(byte[] data) {
                return mergeFrom(new Loginnode(), data);
            }

            /**
             * Resets every field and presence bit, and returns this so it can be chained. The
             * constructor relies on it for initial defaults.
             */
            public Loginnode clear() {
                bitField0_ = 0;
                device = 0;
                // 3 is Status.UNLOGIN.
                status = 3;
                reason = 0;
                logintime = 0;
                uuid = -1;
                loginid = -1;
                publicip_ = NanoUtil.EMPTY_BYTES;
                cluster_ = 0;
                tab_ = NanoUtil.EMPTY_BYTES;
                // The cached size is set back to -1 together with the fields, because the field
                // values it was computed from have just changed.
                cachedSize = -1;
                return this;
            }

            /**
             * Rejects null with NullPointerException. It keeps the caller's array itself rather
             * than a copy, so later changes the caller makes to that array appear in the message.
             */
            public Loginnode setPublicip(byte[] value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                publicip_ = value;
                bitField0_ |= 0x00000001;
                return this;
            }

            public byte[] getPublicip() {
                return publicip_;
            }

            /**
             * Returns true after setPublicip or after parsing field 7, even when the value is an
             * empty array. It returns false after clear() or clearPublicip().
             */
            public boolean hasPublicip() {
                return (bitField0_ & 0x00000001) != 0;
            }

            /**
             * Restores the empty default and drops bit 0x1, so writeTo stops emitting field 7.
             */
            public Loginnode clearPublicip() {
                publicip_ = NanoUtil.EMPTY_BYTES;
                bitField0_ &= ~0x00000001;
                return this;
            }

            /**
             * This field is declared here, between the methods; Java allows that, and it does not
             * affect initialization, because clear() assigns it in the constructor.
             */
            private int cluster_;

            /**
             * Any int is accepted, including 0, and the presence bit is still set, so writeTo
             * emits field 8 even when the value is 0.
             */
            public Loginnode setCluster(int value) {
                cluster_ = value;
                bitField0_ |= 0x00000002;
                return this;
            }

            public int getCluster() {
                return cluster_;
            }

            /**
             * This bit is the only way to tell an explicit 0 from an unset cluster, since
             * getCluster returns 0 in both cases.
             */
            public boolean hasCluster() {
                return (bitField0_ & 0x00000002) != 0;
            }

            public Loginnode clearCluster() {
                cluster_ = 0;
                bitField0_ &= ~0x00000002;
                return this;
            }

            /**
             * Behaves like setPublicip: it rejects null, stores the caller's array without copying
             * it, and sets bit 0x4 so that field 9 is written.
             */
            public Loginnode setTab(byte[] value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                tab_ = value;
                bitField0_ |= 0x00000004;
                return this;
            }

            public byte[] getTab() {
                return tab_;
            }

            public boolean hasTab() {
                return (bitField0_ & 0x00000004) != 0;
            }

            public Loginnode clearTab() {
                tab_ = NanoUtil.EMPTY_BYTES;
                bitField0_ &= ~0x00000004;
                return this;
            }

            @Override
            public void writeTo(OutputBuffer output) throws OutputBuffer.WriteException {
                output.writeEnum(1, device);
                output.writeEnum(2, status);
                output.writeUInt32(3, reason);
                output.writeFixed64(4, logintime);
                output.writeInt64(5, uuid);
                output.writeInt64(6, loginid);
                if ((bitField0_ & 0x00000001) != 0) {
                    output.writeBytes(7, publicip_);
                }
                if ((bitField0_ & 0x00000002) != 0) {
                    output.writeUInt32(8, cluster_);
                }
                if ((bitField0_ & 0x00000004) != 0) {
                    output.writeBytes(9, tab_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                size += OutputBuffer.computeEnumSize(1, device);
                size += OutputBuffer.computeEnumSize(2, status);
                size += OutputBuffer.computeUInt32Size(3, reason);
                size += OutputBuffer.computeFixed64Size(4, logintime);
                size += OutputBuffer.computeInt64Size(5, uuid);
                size += OutputBuffer.computeInt64Size(6, loginid);
                if ((bitField0_ & 0x00000001) != 0) {
                    size += OutputBuffer.computeBytesSize(7, publicip_);
                }
                if ((bitField0_ & 0x00000002) != 0) {
                    size += OutputBuffer.computeUInt32Size(8, cluster_);
                }
                if ((bitField0_ & 0x00000004) != 0) {
                    size += OutputBuffer.computeBytesSize(9, tab_);
                }
                return size;
            }

            @Override
            public Loginnode mergeFrom(InputBuffer input) {
                while (true) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // The default branch sits before the numbered cases, but in a Java switch
                        // that position has no effect on which case matches.
                        default: {
                            if (!NanoUtil.skipField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 8 is field 1 as a varint (1 << 3 | 0).
                        case 8: {
                            final int value1 = input.readEnum();
                            // An unknown device number is read and then dropped, so device keeps
                            // its previous value, which is 0 right after clear().
                            switch (value1) {
                                case Device.DEV_PC:
                                case Device.DEV_MOBILE:
                                case Device.DEV_WEB:
                                    device = value1;
                                    break;

                                default:
                                    break;
                            }
                            break;
                        }
                        // Tag 16 is field 2 as a varint (2 << 3 | 0).
                        case 16: {
                            final int value2 = input.readEnum();
                            // For example, a wire value of 9 matches no Status constant, so status
                            // stays at 3 when the message was freshly cleared.
                            switch (value2) {
                                case Status.READY:
                                case Status.BUSY:
                                case Status.LEAVE:
                                case Status.UNLOGIN:
                                    status = value2;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        case 29: {
                            final int value3 = input.readUInt32();
                            reason = value3;
                            break;
                        }
                        // Tag 33 is field 4 as a 64-bit fixed value (4 << 3 | 1), read with
                        // readFixed64 to match the writeFixed64 in writeTo.
                        case 33: {
                            final long value6 = input.readFixed64();
                            logintime = value6;
                            break;
                        }
                        case 41: {
                            final long value7 = input.readInt64();
                            uuid = value7;
                            break;
                        }
                        case 49: {
                            final long value8 = input.readInt64();
                            loginid = value8;
                            break;
                        }
                        // Tag 58 is field 7, length-delimited (7 << 3 | 2). Setting bit 0x1 here
                        // makes hasPublicip true and makes a later writeTo emit the field again.
                        case 58: {
                            final byte[] value13 = input.readBytes();
                            publicip_ = value13;
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Setting the bit marks cluster as present, even when the parsed value is
                        // 0.
                        case 69: {
                            final int value14 = input.readUInt32();
                            cluster_ = value14;
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        // Tag 74 is field 9, length-delimited (9 << 3 | 2). It sets bit 0x4 the
                        // same way setTab does.
                        case 74: {
                            final byte[] value15 = input.readBytes();
                            tab_ = value15;
                            bitField0_ |= 0x00000004;
                            break;
                        }
                    }
                }
            }

        }

        /**
         * Sets bit 0x2 in Csr's own bitField0_, which is a separate field from the bitField0_ in
         * Csr.Loginnode. After this call, writeTo emits field 11.
         */
        public Csr setServicetype(int value) {
            servicetype_ = value;
            bitField0_ |= 0x00000002;
            return this;
        }

        public int getServicetype() {
            return servicetype_;
        }

        /**
         * Returns false after clear() or clearServicetype(), even though getServicetype also
         * returns 0 in that state.
         */
        public boolean hasServicetype() {
            return (bitField0_ & 0x00000002) != 0;
        }

        public Csr clearServicetype() {
            servicetype_ = 0;
            bitField0_ &= ~0x00000002;
            return this;
        }

        /**
         * Null until it is assigned or parsed. writeTo and computeSerializedSize both skip field 1
         * while it is null.
         */
        public User user;
        /**
         * nickname and gid are written on every writeTo, even when they are empty, because nothing
         * guards them.
         */
        public byte[] nickname;
        public int eid;
        public byte[] gid;
        public int siteid;
        public int authtype;
        public int notifytype;
        /**
         * Kept private so that every assignment goes through setCheckinfo or mergeFrom, both of
         * which set bit 0x1.
         */
        private byte[] checkinfo_;

        /**
         * Null by default. mergeFrom creates it the first time field 9 is seen and merges into the
         * existing instance after that.
         */
        public Runtime runtime;
        /**
         * Each element is written as a separate field 10 entry, and null elements are skipped.
         * Parsing appends to this array instead of replacing what it already holds.
         */
        public Loginnode[] logininfo;
        /**
         * Bit 0x1 marks checkinfo and bit 0x2 marks servicetype.
         */
        private int bitField0_;
        private int servicetype_;
        private static volatile Csr[] _emptyArray;

        public Csr() {
            clear();
        }

        public static Csr[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (NanoSupport.LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Csr[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static Csr parseFrom(InputBuffer input) {
            return new Csr().mergeFrom(input);
        }

        public static Csr parseFrom(byte[] data) {
            return mergeFrom(new Csr(), data);
        }

        /**
         * Drops user and runtime by setting them to null instead of clearing them in place, so any
         * caller still holding those objects keeps their old contents.
         */
        public Csr clear() {
            bitField0_ = 0;
            user = null;
            nickname = NanoUtil.EMPTY_BYTES;
            eid = 0;
            gid = NanoUtil.EMPTY_BYTES;
            siteid = 0;
            authtype = 0;
            notifytype = 0;
            checkinfo_ = NanoUtil.EMPTY_BYTES;
            runtime = null;
            // The shared zero-length array means an empty list is never null after clear(), and
            // writeTo's length check then writes nothing for field 10.
            logininfo = Loginnode.emptyArray();
            servicetype_ = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Rejects null, stores the caller's array without copying it, and sets bit 0x1 so field 8
         * is written.
         */
        public Csr setCheckinfo(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkinfo_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public byte[] getCheckinfo() {
            return checkinfo_;
        }

        public boolean hasCheckinfo() {
            return (bitField0_ & 0x00000001) != 0;
        }

        public Csr clearCheckinfo() {
            checkinfo_ = NanoUtil.EMPTY_BYTES;
            bitField0_ &= ~0x00000001;
            return this;
        }

        @Override
        public void writeTo(OutputBuffer output) throws OutputBuffer.WriteException {
            if (user != null) {
                output.writeMessage(1, user);
            }
            output.writeBytes(2, nickname);
            output.writeInt32(3, eid);
            output.writeBytes(4, gid);
            output.writeInt32(5, siteid);
            output.writeInt32(6, authtype);
            output.writeInt32(7, notifytype);
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeBytes(8, checkinfo_);
            }
            if (runtime != null) {
                output.writeMessage(9, runtime);
            }
            // For example, an array holding [a, null, b] writes two field 10 entries, one for a
            // and one for b.
            if (logininfo != null && logininfo.length > 0) {
                for (int i = 0; i < logininfo.length; i++) {
                    final Loginnode element = logininfo[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeInt32(11, servicetype_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (user != null) {
                size += OutputBuffer.computeMessageSize(1, user);
            }
            size += OutputBuffer.computeBytesSize(2, nickname);
            size += OutputBuffer.computeInt32Size(3, eid);
            size += OutputBuffer.computeBytesSize(4, gid);
            size += OutputBuffer.computeInt32Size(5, siteid);
            size += OutputBuffer.computeInt32Size(6, authtype);
            size += OutputBuffer.computeInt32Size(7, notifytype);
            if ((bitField0_ & 0x00000001) != 0) {
                size += OutputBuffer.computeBytesSize(8, checkinfo_);
            }
            if (runtime != null) {
                size += OutputBuffer.computeMessageSize(9, runtime);
            }
            if (logininfo != null && logininfo.length > 0) {
                for (int i = 0; i < logininfo.length; i++) {
                    final Loginnode element = logininfo[i];
                    if (element != null) {
                        size += OutputBuffer.computeMessageSize(10, element);
                    }
                }
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += OutputBuffer.computeInt32Size(11, servicetype_);
            }
            return size;
        }

        @Override
        public Csr mergeFrom(InputBuffer input) {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!NanoUtil.skipField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited (1 << 3 | 2).
                    case 10: {
                        if (user == null) {
                            user = new User();
                        }
                        input.readMessage(user);
                        break;
                    }
                    // Tag 18 is field 2, length-delimited (2 << 3 | 2). The parsed array replaces
                    // nickname outright.
                    case 18: {
                        final byte[] value2 = input.readBytes();
                        nickname = value2;
                        break;
                    }
                    case 29: {
                        final int value3 = input.readFixed32();
                        eid = value3;
                        break;
                    }
                    // Tag 34 is field 4, length-delimited (4 << 3 | 2).
                    case 34: {
                        final byte[] value4 = input.readBytes();
                        gid = value4;
                        break;
                    }
                    case 45: {
                        final int value5 = input.readFixed32();
                        siteid = value5;
                        break;
                    }
                    case 53: {
                        final int value6 = input.readFixed32();
                        authtype = value6;
                        break;
                    }
                    case 61: {
                        final int value7 = input.readFixed32();
                        notifytype = value7;
                        break;
                    }
                    // Tag 66 is field 8, length-delimited (8 << 3 | 2). It sets bit 0x1 so
                    // hasCheckinfo reports the parsed value.
                    case 66: {
                        final byte[] value8 = input.readBytes();
                        checkinfo_ = value8;
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 74 is field 9, length-delimited (9 << 3 | 2).
                    case 74: {
                        if (runtime == null) {
                            runtime = new Runtime();
                        }
                        input.readMessage(runtime);
                        break;
                    }
                    // Tag 82 is field 10, length-delimited (10 << 3 | 2). For example, with 2
                    // existing elements and arrayLength 3, newArray has length 5, the old two are
                    // copied in, and new elements are read into indexes 2 to 4.
                    case 82: {
                        final int arrayLength = NanoUtil.repeatedFieldArrayLength(input, 82);
                        int i = logininfo == null ? 0 : logininfo.length;
                        final Loginnode[] newArray = new Loginnode[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(logininfo, 0, newArray, 0, i);
                        }
                        // The readTag between elements consumes the tag in front of the next
                        // element. The last element is read after the loop, with no readTag, so
                        // the outer loop's readTag picks up whatever field follows.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Loginnode();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Loginnode();
                        input.readMessage(newArray[i]);
                        // Assigning newArray swaps in a new array. The old array is never written
                        // to, so a caller holding it still sees the old elements.
                        logininfo = newArray;
                        break;
                    }
                    // Sets bit 0x2 so that hasServicetype becomes true and writeTo emits field 11.
                    case 93: {
                        final int value9 = input.readFixed32();
                        servicetype_ = value9;
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }

        /**
         * Holds counters, two finish times, a repeated list of byte strings and a heartbeat value.
         * It has no presence bits, so every scalar field is written on each writeTo, even when it
         * holds its default.
         */
        public static final class Runtime extends NanoMessage {
            public int totalvstduration;
            public int totalduration;
            public int totalvstcount;
            public int totalcount;
            public int curvstcount;
            public int curcount;
            public int lastvstfinishtm;
            public int lastcsrfinishtm;
            /**
             * Each non-null element is written as its own field 9 entry, and parsing appends to
             * the existing array.
             */
            public byte[][] sessions;
            public int curquecount;
            public long lastheartbeat;
            private static volatile Runtime[] _emptyArray;

            public Runtime() {
                clear();
            }

            public static Runtime[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (NanoSupport.LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Runtime[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static Runtime parseFrom(InputBuffer input) {
                return new Runtime().mergeFrom(input);
            }

            public static Runtime parseFrom(byte[] data) {
                return mergeFrom(new Runtime(), data);
            }

            /**
             * The two finish-time fields default to -1 instead of 0. Every other number starts at
             * 0.
             */
            public Runtime clear() {
                totalvstduration = 0;
                totalduration = 0;
                totalvstcount = 0;
                totalcount = 0;
                curvstcount = 0;
                curcount = 0;
                lastvstfinishtm = -1;
                lastcsrfinishtm = -1;
                // Uses the shared empty two-dimensional array, so sessions is non-null after
                // clear() and writeTo writes nothing for field 9.
                sessions = NanoUtil.EMPTY_BYTES_2D;
                curquecount = 0;
                lastheartbeat = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(OutputBuffer output) throws OutputBuffer.WriteException {
                output.writeUInt32(1, totalvstduration);
                output.writeUInt32(2, totalduration);
                output.writeUInt32(3, totalvstcount);
                output.writeUInt32(4, totalcount);
                output.writeUInt32(5, curvstcount);
                output.writeUInt32(6, curcount);
                output.writeUInt32(7, lastvstfinishtm);
                output.writeUInt32(8, lastcsrfinishtm);
                if (sessions != null && sessions.length > 0) {
                    for (int i = 0; i < sessions.length; i++) {
                        final byte[] element = sessions[i];
                        if (element != null) {
                            output.writeBytes(9, element);
                        }
                    }
                }
                output.writeUInt32(10, curquecount);
                output.writeFixed64(11, lastheartbeat);
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                size += OutputBuffer.computeUInt32Size(1, totalvstduration);
                size += OutputBuffer.computeUInt32Size(2, totalduration);
                size += OutputBuffer.computeUInt32Size(3, totalvstcount);
                size += OutputBuffer.computeUInt32Size(4, totalcount);
                size += OutputBuffer.computeUInt32Size(5, curvstcount);
                size += OutputBuffer.computeUInt32Size(6, curcount);
                size += OutputBuffer.computeUInt32Size(7, lastvstfinishtm);
                size += OutputBuffer.computeUInt32Size(8, lastcsrfinishtm);
                if (sessions != null && sessions.length > 0) {
                    // Only non-null elements are counted, matching writeTo, which skips null
                    // elements.
                    int dataCount = 0;
                    int dataSize = 0;
                    for (int i = 0; i < sessions.length; i++) {
                        final byte[] element = sessions[i];
                        if (element != null) {
                            dataCount++;
                            dataSize += OutputBuffer.computeBytesSizeNoTag(element);
                        }
                    }
                    size += dataSize;
                    // Each field 9 tag (74) fits in one varint byte, so a single byte is added per
                    // element. For example, two sessions of 3 and 5 bytes give no-tag sizes of 4
                    // and 6, for a total of 10 + 2 = 12.
                    size += 1 * dataCount;
                }
                size += OutputBuffer.computeUInt32Size(10, curquecount);
                size += OutputBuffer.computeFixed64Size(11, lastheartbeat);
                return size;
            }

            @Override
            public Runtime mergeFrom(InputBuffer input) {
                while (true) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!NanoUtil.skipField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 13: {
                            final int value1 = input.readUInt32();
                            totalvstduration = value1;
                            break;
                        }
                        case 21: {
                            final int value2 = input.readUInt32();
                            totalduration = value2;
                            break;
                        }
                        case 29: {
                            final int value3 = input.readUInt32();
                            totalvstcount = value3;
                            break;
                        }
                        case 37: {
                            final int value4 = input.readUInt32();
                            totalcount = value4;
                            break;
                        }
                        case 45: {
                            final int value5 = input.readUInt32();
                            curvstcount = value5;
                            break;
                        }
                        case 53: {
                            final int value6 = input.readUInt32();
                            curcount = value6;
                            break;
                        }
                        case 61: {
                            final int value7 = input.readUInt32();
                            lastvstfinishtm = value7;
                            break;
                        }
                        case 69: {
                            final int value8 = input.readUInt32();
                            lastcsrfinishtm = value8;
                            break;
                        }
                        // Tag 74 is field 9, length-delimited (9 << 3 | 2). New byte strings are
                        // appended after any existing sessions, in the same way as Csr's
                        // logininfo.
                        case 74: {
                            final int arrayLength = NanoUtil.repeatedFieldArrayLength(input, 74);
                            int i = sessions == null ? 0 : sessions.length;
                            final byte[][] newArray = new byte[i + arrayLength][];
                            if (i != 0) {
                                System.arraycopy(sessions, 0, newArray, 0, i);
                            }
                            // readTag between elements consumes the repeated tag. The last element
                            // is read without one, so the outer loop reads the next real tag.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = input.readBytes();
                                input.readTag();
                            }
                            // Last one without readTag.
                            newArray[i] = input.readBytes();
                            sessions = newArray;
                            break;
                        }
                        case 85: {
                            final int value9 = input.readUInt32();
                            curquecount = value9;
                            break;
                        }
                        // Tag 89 is field 11 as a 64-bit fixed value (11 << 3 | 1), read with
                        // readFixed64 to match writeFixed64.
                        case 89: {
                            final long value10 = input.readFixed64();
                            lastheartbeat = value10;
                            break;
                        }
                    }
                }
            }

        }

    }

    /**
     * User.mergeFrom accepts exactly these six values for field 2. User is a sibling member of
     * CgTypes, so it can use this name unqualified.
     */
    interface AuthType {
        int LOCAL = 0;
        int UC = 1;
        int PAST = 2;
        int UUAP = 3;
        int BRG = 4;
        int DUZHAN = 5;
    }

    /**
     * Carries a nested User, notifytype, a sid byte string with a non-empty default, an optional
     * checkinfo and servicetype, and a single Visitor.Loginnode. Inside this class, Loginnode,
     * Device and Status resolve to Visitor's own nested members, not to those of Csr.
     */
    final class Visitor extends NanoMessage {
        /**
         * A shared template for the sid default. clear() hands out only clones of it, so no
         * instance ever holds this array itself.
         */
        private static byte[] _sidDefault;
        /**
         * Volatile so that a thread that sees true here also sees the _sidDefault assigned before
         * it.
         */
        private static volatile boolean _classInitialized;
        public User user;
        public int notifytype;
        /**
         * Written on every writeTo, with no presence bit. After clear() it holds a fresh copy of
         * the bytes of "-1".
         */
        public byte[] sid;
        private byte[] checkinfo_;
        /**
         * This resolves to Visitor.Loginnode, which allows fewer device values and a different set
         * of status values than Csr.Loginnode.
         */
        public Loginnode logininfo;
        private int bitField0_;
        private int servicetype_;
        private static volatile Visitor[] _emptyArray;

        /**
         * The shared default must be built before clear() runs, because clear() clones
         * _sidDefault; on the very first construction that array would otherwise still be null.
         */
        public Visitor() {
            // Lazily initializes the shared default value of sid
            if (!_classInitialized) {
                synchronized (NanoSupport.LOCK) {
                    if (!_classInitialized) {
                        // Assigning _sidDefault before setting the flag means any thread that
                        // reads the flag as true finds the array already in place.
                        _sidDefault = NanoSupport.bytesOf("-1");
                        _classInitialized = true;
                    }
                }
            }
            clear();
        }

        public static Visitor[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (NanoSupport.LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Visitor[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static Visitor parseFrom(InputBuffer input) {
            return new Visitor().mergeFrom(input);
        }

        public static Visitor parseFrom(byte[] data) {
            return mergeFrom(new Visitor(), data);
        }

        /**
         * Resets the presence bits and sets user and logininfo to null. sid gets its own copy of
         * the shared default.
         */
        public Visitor clear() {
            bitField0_ = 0;
            user = null;
            notifytype = 0;
            // Cloning gives each instance a separate array, so changing one visitor's sid bytes
            // changes neither the shared default nor any other visitor.
            sid = _sidDefault.clone();
            checkinfo_ = NanoUtil.EMPTY_BYTES;
            logininfo = null;
            servicetype_ = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Rejects null, keeps the caller's array without copying it, and sets bit 0x1 so field 4
         * is written.
         */
        public Visitor setCheckinfo(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkinfo_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public byte[] getCheckinfo() {
            return checkinfo_;
        }

        public boolean hasCheckinfo() {
            return (bitField0_ & 0x00000001) != 0;
        }

        public Visitor clearCheckinfo() {
            checkinfo_ = NanoUtil.EMPTY_BYTES;
            bitField0_ &= ~0x00000001;
            return this;
        }

        /**
         * Sets bit 0x2 even for a value of 0, so writeTo then emits field 6.
         */
        public Visitor setServicetype(int value) {
            servicetype_ = value;
            bitField0_ |= 0x00000002;
            return this;
        }

        public int getServicetype() {
            return servicetype_;
        }

        public boolean hasServicetype() {
            return (bitField0_ & 0x00000002) != 0;
        }

        public Visitor clearServicetype() {
            servicetype_ = 0;
            bitField0_ &= ~0x00000002;
            return this;
        }

        @Override
        public void writeTo(OutputBuffer output) throws OutputBuffer.WriteException {
            if (user != null) {
                output.writeMessage(1, user);
            }
            output.writeInt32(2, notifytype);
            output.writeBytes(3, sid);
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeBytes(4, checkinfo_);
            }
            if (logininfo != null) {
                output.writeMessage(5, logininfo);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeInt32(6, servicetype_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (user != null) {
                size += OutputBuffer.computeMessageSize(1, user);
            }
            size += OutputBuffer.computeInt32Size(2, notifytype);
            size += OutputBuffer.computeBytesSize(3, sid);
            if ((bitField0_ & 0x00000001) != 0) {
                size += OutputBuffer.computeBytesSize(4, checkinfo_);
            }
            if (logininfo != null) {
                size += OutputBuffer.computeMessageSize(5, logininfo);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += OutputBuffer.computeInt32Size(6, servicetype_);
            }
            return size;
        }

        @Override
        public Visitor mergeFrom(InputBuffer input) {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!NanoUtil.skipField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited (1 << 3 | 2).
                    case 10: {
                        if (user == null) {
                            user = new User();
                        }
                        input.readMessage(user);
                        break;
                    }
                    case 21: {
                        final int value2 = input.readFixed32();
                        notifytype = value2;
                        break;
                    }
                    // Tag 26 is field 3, length-delimited (3 << 3 | 2). The parsed array replaces
                    // the cloned default.
                    case 26: {
                        final byte[] value3 = input.readBytes();
                        sid = value3;
                        break;
                    }
                    // Tag 34 is field 4, length-delimited (4 << 3 | 2). It sets bit 0x1 so
                    // hasCheckinfo becomes true.
                    case 34: {
                        final byte[] value4 = input.readBytes();
                        checkinfo_ = value4;
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 42 is field 5, length-delimited (5 << 3 | 2). A second occurrence merges
                    // into the same Loginnode instead of replacing it.
                    case 42: {
                        if (logininfo == null) {
                            logininfo = new Loginnode();
                        }
                        input.readMessage(logininfo);
                        break;
                    }
                    // Sets bit 0x2 so that getServicetype's value is reported as present and
                    // written back out.
                    case 53: {
                        final int value6 = input.readFixed32();
                        servicetype_ = value6;
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }

        /**
         * Only two device values are listed here. Visitor.Loginnode.mergeFrom therefore drops a
         * device of 2, which Csr.Device would accept.
         */
        public interface Device {
            int DEV_PC = 0;
            int DEV_MOBILE = 1;
        }

        /**
         * Visitor.Loginnode.mergeFrom accepts exactly these seven values, 0 to 6. clear() uses 5,
         * which is LEAVE.
         */
        public interface Status {
            int ENTER = 0;
            int ROUTING = 1;
            int QUEUEING = 2;
            int ALERTING = 3;
            int TALKING = 4;
            int LEAVE = 5;
            int TRANSFERING = 6;
        }

        /**
         * Fields 1 to 6 are always written. loginid is a repeated list of longs that parsing
         * accepts in two encodings, and timestamp is optional under bit 0x1.
         */
        public static final class Loginnode extends NanoMessage {
            /**
             * <pre>
             * 设备类型 {DEV_PC = 0; DEV_MOBILE = 1;}
             * </pre>
             */
            public int device;
            public int status;
            public int reason;
            /**
             * <pre>
             * 进入时间
             * </pre>
             */
            public long entertime;
            public int enterip;
            public long uuid;
            /**
             * Each value is written as its own field 7 entry. Parsing appends to whatever the
             * array already holds.
             */
            public long[] loginid;
            /**
             * <pre>
             * 时间戳.
             * </pre>
             */
            private long timestamp_;
            /**
             * Only bit 0x1, for timestamp, is used.
             */
            private int bitField0_;
            private static volatile Loginnode[] _emptyArray;

            public Loginnode() {
                clear();
            }

            public static Loginnode[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (NanoSupport.LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Loginnode[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static Loginnode parseFrom(InputBuffer input) {
                return new Loginnode().mergeFrom(input);
            }

            public static Loginnode parseFrom(byte[] data) {
                return mergeFrom(new Loginnode(), data);
            }

            /**
             * status starts at 5 (LEAVE), not 0, and uuid starts at -1.
             */
            public Loginnode clear() {
                bitField0_ = 0;
                device = 0;
                status = 5;
                reason = 0;
                entertime = 0;
                enterip = 0;
                uuid = -1;
                // Uses the shared empty long array, so writeTo's length check writes no field 7
                // entries after clear().
                loginid = NanoUtil.EMPTY_LONGS;
                timestamp_ = 0;
                cachedSize = -1;
                return this;
            }

            /**
             * A value of 0 still sets the presence bit, so field 8 is written even when the
             * timestamp is 0.
             */
            public Loginnode setTimestamp(long value) {
                timestamp_ = value;
                bitField0_ |= 0x00000001;
                return this;
            }

            public long getTimestamp() {
                return timestamp_;
            }

            public boolean hasTimestamp() {
                return (bitField0_ & 0x00000001) != 0;
            }

            public Loginnode clearTimestamp() {
                timestamp_ = 0;
                bitField0_ &= ~0x00000001;
                return this;
            }

            @Override
            public void writeTo(OutputBuffer output) throws OutputBuffer.WriteException {
                output.writeEnum(1, device);
                output.writeEnum(2, status);
                output.writeUInt32(3, reason);
                output.writeFixed64(4, entertime);
                output.writeInt32(5, enterip);
                output.writeInt64(6, uuid);
                if (loginid != null && loginid.length > 0) {
                    for (int i = 0; i < loginid.length; i++) {
                        output.writeInt64(7, loginid[i]);
                    }
                }
                if ((bitField0_ & 0x00000001) != 0) {
                    output.writeFixed64(8, timestamp_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                size += OutputBuffer.computeEnumSize(1, device);
                size += OutputBuffer.computeEnumSize(2, status);
                size += OutputBuffer.computeUInt32Size(3, reason);
                size += OutputBuffer.computeFixed64Size(4, entertime);
                size += OutputBuffer.computeInt32Size(5, enterip);
                size += OutputBuffer.computeInt64Size(6, uuid);
                if (loginid != null && loginid.length > 0) {
                    final int dataCount = loginid.length;
                    int dataSize = 0;
                    // For example, 3 ids add 3 * 8 = 24 data bytes, and the next line adds 3 tag
                    // bytes, for 27 in total.
                    dataSize += dataCount * 8;
                    size += dataSize;
                    size += 1 * dataCount;
                }
                if ((bitField0_ & 0x00000001) != 0) {
                    size += OutputBuffer.computeFixed64Size(8, timestamp_);
                }
                return size;
            }

            @Override
            public Loginnode mergeFrom(InputBuffer input) {
                while (true) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!NanoUtil.skipField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 8: {
                            final int value1 = input.readEnum();
                            // Device here is Visitor.Device, so a value of 2 falls to the default
                            // branch and device keeps its previous value.
                            switch (value1) {
                                case Device.DEV_PC:
                                case Device.DEV_MOBILE:
                                    device = value1;
                                    break;

                                default:
                                    break;
                            }
                            break;
                        }
                        case 16: {
                            final int value2 = input.readEnum();
                            // For example, a wire value of 8 matches none of the seven constants,
                            // so status stays at 5 after clear().
                            switch (value2) {
                                case Status.ENTER:
                                case Status.ROUTING:
                                case Status.QUEUEING:
                                case Status.ALERTING:
                                case Status.TALKING:
                                case Status.LEAVE:
                                case Status.TRANSFERING:
                                    status = value2;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        case 29: {
                            final int value3 = input.readUInt32();
                            reason = value3;
                            break;
                        }
                        // Tag 33 is field 4 as a 64-bit fixed value (4 << 3 | 1), read with
                        // readFixed64 to match writeFixed64.
                        case 33: {
                            final long value5 = input.readFixed64();
                            entertime = value5;
                            break;
                        }
                        case 45: {
                            final int value6 = input.readFixed32();
                            enterip = value6;
                            break;
                        }
                        case 49: {
                            final long value7 = input.readInt64();
                            uuid = value7;
                            break;
                        }
                        // Tag 57 is field 7 with 64-bit wire type (7 << 3 | 1). Values are
                        // appended after any existing loginid entries.
                        case 57: {
                            final int arrayLength = NanoUtil.repeatedFieldArrayLength(input, 57);
                            int i = loginid == null ? 0 : loginid.length;
                            final long[] newArray = new long[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(loginid, 0, newArray, 0, i);
                            }
                            // readTag between values consumes the next tag 57. The last value has
                            // no readTag after it, so the outer loop reads the following field's
                            // tag.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = input.readInt64();
                                input.readTag();
                            }
                            // Last one without readTag.
                            newArray[i] = input.readInt64();
                            loginid = newArray;
                            break;
                        }
                        // Tag 58 is field 7, length-delimited (7 << 3 | 2). All values sit inside
                        // one length-prefixed block.
                        case 58: {
                            // Packed encoding: 8 bytes per element
                            final int length = input.readRawLength();
                            // Limits reading to the block's length. The value returned here is
                            // handed back to popLimit once the values are read.
                            final int limit = input.pushLimit(length);
                            // For example, a 24-byte block gives 3 values, which are appended
                            // after any values already held.
                            final int arrayLength = length / 8;
                            int i = loginid == null ? 0 : loginid.length;
                            final long[] newArray = new long[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(loginid, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length; i++) {
                                newArray[i] = input.readInt64();
                            }
                            loginid = newArray;
                            // Called only after every value in the block has been read.
                            input.popLimit(limit);
                            break;
                        }
                        // Tag 65 is field 8 as a 64-bit fixed value (8 << 3 | 1). It sets bit 0x1
                        // so hasTimestamp becomes true.
                        case 65: {
                            final long value12 = input.readFixed64();
                            timestamp_ = value12;
                            bitField0_ |= 0x00000001;
                            break;
                        }
                    }
                }
            }

        }

    }

    /**
     * Carries an id byte string, an authtype limited to the AuthType values, and an optional eid
     * under bit 0x1. Both Csr and Visitor embed it as field 1.
     */
    final class User extends NanoMessage {
        public byte[] id;
        public int authtype;
        /**
         * Private so that every assignment sets or clears bit 0x1 alongside the value.
         */
        private int eid_;
        private int bitField0_;
        private static volatile User[] _emptyArray;

        public User() {
            clear();
        }

        public static User[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (NanoSupport.LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new User[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static User parseFrom(InputBuffer input) {
            return new User().mergeFrom(input);
        }

        public static User parseFrom(byte[] data) {
            return mergeFrom(new User(), data);
        }

        /**
         * id becomes the shared empty array, and authtype becomes 0 (AuthType.LOCAL).
         */
        public User clear() {
            bitField0_ = 0;
            id = NanoUtil.EMPTY_BYTES;
            authtype = 0;
            eid_ = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Any int is accepted, including 0, and bit 0x1 is still set, so writeTo emits field 3.
         */
        public User setEid(int value) {
            eid_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public int getEid() {
            return eid_;
        }

        public boolean hasEid() {
            return (bitField0_ & 0x00000001) != 0;
        }

        public User clearEid() {
            eid_ = 0;
            bitField0_ &= ~0x00000001;
            return this;
        }

        @Override
        public void writeTo(OutputBuffer output) throws OutputBuffer.WriteException {
            output.writeBytes(1, id);
            output.writeEnum(2, authtype);
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeInt32(3, eid_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += OutputBuffer.computeBytesSize(1, id);
            size += OutputBuffer.computeEnumSize(2, authtype);
            if ((bitField0_ & 0x00000001) != 0) {
                size += OutputBuffer.computeInt32Size(3, eid_);
            }
            return size;
        }

        @Override
        public User mergeFrom(InputBuffer input) {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!NanoUtil.skipField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited (1 << 3 | 2). The parsed array replaces
                    // id.
                    case 10: {
                        final byte[] value1 = input.readBytes();
                        id = value1;
                        break;
                    }
                    // Tag 16 is field 2 as a varint (2 << 3 | 0). A value outside 0 to 5, for
                    // example 6, is dropped, so authtype keeps its previous value.
                    case 16: {
                        final int value2 = input.readEnum();
                        switch (value2) {
                            case AuthType.LOCAL:
                            case AuthType.UC:
                            case AuthType.PAST:
                            case AuthType.UUAP:
                            case AuthType.BRG:
                            case AuthType.DUZHAN:
                                authtype = value2;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    // Sets bit 0x1 so that a parsed eid is reported by hasEid and written again by
                    // writeTo.
                    case 29: {
                        final int value3 = input.readFixed32();
                        eid_ = value3;
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }

    }
}
