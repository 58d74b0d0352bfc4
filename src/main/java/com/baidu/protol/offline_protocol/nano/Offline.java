/*
 * Defines request and reply message classes that write themselves to, and read themselves back
 * from, a tagged binary stream in the protobuf field layout. Nested classes hold the repeated
 * entries. For each class, clear() sets defaults, and the setters record in bitField0_ which
 * optional fields are present. computeSerializedSize() adds up the bytes that writeTo() emits
 * under the same conditions, and mergeFrom() loops over incoming tags until tag 0 or an unhandled
 * tag that g.a rejects. Parsing merges into the existing object: scalars are overwritten, nested
 * CgTypes.User values are reused, and repeated arrays grow by appending. Role and type ints are
 * kept on read only within fixed ranges.
 */
package com.baidu.protol.offline_protocol.nano;

import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.sess.nano.SessBody;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.e;
import com.google.a.a.g;

/**
 * Groups the message classes as nested types, plus two constant interfaces whose values 0 and 1
 * line up with the type fields the messages accept.
 */
public interface Offline {

    /**
     * Request keyed by a receiver with repeated sid and sender entries, plus eid, role and an
     * optional byte field tab_. On the wire, receiver is field 1, senders field 2, sids field 3,
     * eid field 4, role field 5 and tab_ field 6.
     */
    final class get_offline_list_by_sid extends e {

        /**
         * Lazily created shared zero-length array. It is volatile so that a thread reading it
         * outside the lock sees a fully published array.
         */
        private static volatile get_offline_list_by_sid[] _emptyArray;

        public get_offline_list_by_sid() {
            clear();
        }

        /**
         * Double-checked creation: the first null test avoids taking the lock on c.a once the
         * array exists, and the second test inside the lock stops two racing threads from each
         * assigning their own array.
         */
        public static get_offline_list_by_sid[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new get_offline_list_by_sid[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Builds a fresh instance, whose constructor runs clear(), and merges the stream into it,
         * so any field absent from the input keeps its clear() default.
         */
        public static get_offline_list_by_sid parseFrom(a input) {
            return new get_offline_list_by_sid().mergeFrom(input);
        }

        /**
         * Byte-array entry point that hands a new cleared instance to the static e.mergeFrom
         * together with the data.
         */
        public static get_offline_list_by_sid parseFrom(byte[] data) {
            return e.mergeFrom(new get_offline_list_by_sid(), data);
        }



        /**
         * Field 1. writeTo and computeSerializedSize skip it while null; mergeFrom creates it on
         * the first tag 10 and merges any later tag 10 into the same object.
         */
        public CgTypes.User receiver;


        /**
         * Repeated field 3. clear() sets it to sid.emptyArray(), and mergeFrom appends to it
         * rather than replacing it.
         */
        public sid[] sids;


        /**
         * Repeated field 2. writeTo emits it before sids even though it is declared after them,
         * because output follows field numbers.
         */
        public sender[] senders;


        /**
         * Field 4, read under tag 37 (4 × 8 + 5, the 32-bit fixed wire type). It is written even
         * when zero because it has no presence bit.
         */
        public int eid;


        /**
         * Field 5, a varint under tag 40 (5 × 8 + 0). mergeFrom keeps only 0 through 5 here.
         */
        public int role;


        /**
         * Optional field 6. Its presence is tracked by bit 0x1 of bitField0_ rather than by its
         * contents, so whether it is written depends only on that bit.
         */
        private byte[] tab_;

        /**
         * Presence bits for optional fields. Only bit 0x1 (tab_) is used in this class.
         */
        private int bitField0_;

        /**
         * Resets every field to its default and clears the presence bits, returning this so calls
         * can chain. The constructor relies on it to set up a new instance.
         */
        public get_offline_list_by_sid clear() {
            bitField0_ = 0;
            receiver = null;
            senders = sender.emptyArray();
            sids = sid.emptyArray();
            eid = 0;
            role = 0;
            tab_ = g.h;
            // Drops any size computed for the old contents, so the next size query reflects the
            // reset fields.
            cachedSize = -1;
            return this;
        }

        public byte[] getTab() {
            return tab_;
        }

        /**
         * Rejects null with NullPointerException before touching state, so a failed call leaves
         * both tab_ and its presence bit as they were.
         */
        public get_offline_list_by_sid setTab(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            this.tab_ = value;
            return this;
        }

        /**
         * Restores the clear() default and removes bit 0x1, so writeTo stops emitting field 6 even
         * though tab_ still holds a value.
         */
        public get_offline_list_by_sid clearTab() {
            tab_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        /**
         * Reports the presence bit, not whether tab_ holds bytes. After setTab with any array,
         * including a zero-length one, this returns true.
         */
        public boolean hasTab() {
            return (bitField0_ & 0x00000001) != 0;
        }

        @Override
        public void writeTo(b output) throws b.a {
            if (this.receiver != null) {
                output.a(1, this.receiver);
            }
            // A null array and a zero-length array both produce no output. Null entries inside the
            // array are passed over rather than written as empty messages.
            if (this.senders != null && this.senders.length > 0) {
                for (int i0 = 0; i0 < this.senders.length; ++i0) {
                    sender element0 = this.senders[i0];
                    if (element0 != null) {
                        output.a(2, element0);
                    }
                }
            }
            if (this.sids != null && this.sids.length > 0) {
                for (int i0 = 0; i0 < this.sids.length; ++i0) {
                    sid element0 = this.sids[i0];
                    if (element0 != null) {
                        output.a(3, element0);
                    }
                }
            }
            // eid and role go out through different call families, output.b and output.a, matching
            // the distinct wire types mergeFrom expects for them (tags 37 and 40).
            output.b(4, this.eid);
            output.a(5, this.role);
            if ((bitField0_ & 0x00000001) != 0) {
                output.a(6, tab_);
            }
            // The inherited writeTo runs after this class's fields, and computeSerializedSize
            // starts from the inherited size, so both account for the same inherited part.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.receiver != null) {
                size += b.b(1, this.receiver);
            }
            if (this.senders != null && this.senders.length > 0) {
                for (int i0 = 0; i0 < this.senders.length; ++i0) {
                    sender element0 = this.senders[i0];
                    if (element0 != null) {
                        size += b.b(2, element0);
                    }
                }
            }
            if (this.sids != null && this.sids.length > 0) {
                for (int i0 = 0; i0 < this.sids.length; ++i0) {
                    sid element0 = this.sids[i0];
                    if (element0 != null) {
                        size += b.b(3, element0);
                    }
                }
            }
            // b.e pairs with output.b for eid and b.d pairs with output.a for role, mirroring the
            // two write calls above.
            size += b.e(4, this.eid);
            size += b.d(5, this.role);
            if ((bitField0_ & 0x00000001) != 0) {
                size += b.b(6, tab_);
            }
            return size;
        }

        @Override
        public get_offline_list_by_sid mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    // Tag 0 ends the message and returns the object with whatever has been merged
                    // so far.
                    case 0:
                        return this;
                    // Tag 10 is field 1 as a length-delimited nested message. An existing receiver
                    // is merged into rather than replaced.
                    case 10:
                        if (this.receiver == null) {
                            this.receiver = new CgTypes.User();
                        }
                        input.a(this.receiver);
                        continue;
                    // Grows senders by length1, the count g.b returns for tag 18, keeping old
                    // entries at the front. With 2 existing senders and length1 = 3, the new array
                    // has 5 slots: slots 2 and 3 are filled inside the loop and slot 4 after it.
                    case 18:
                        int length1 = g.b(input, 18);
                        int i1 = this.senders == null ? 0 : this.senders.length;
                        final sender[] newArray1 = new sender[i1 + length1];
                        if (i1 != 0) {
                            System.arraycopy(this.senders, 0, newArray1, 0, i1);
                        }
                        // Each element but the last is followed by input.a(), the same call the
                        // outer loop uses to get a tag, which steps past the repeated tag 18 so
                        // the next element can be read.
                        for (; i1 < newArray1.length - 1; ++i1) {
                            newArray1[i1] = new sender();
                            input.a(newArray1[i1]);
                            input.a();
                        }
                        // The last element is read without a trailing input.a(), so the outer
                        // loop's own call picks up whatever tag comes next.
                        newArray1[i1] = new sender();
                        input.a(newArray1[i1]);
                        this.senders = newArray1;
                        continue;
                    // Same growth scheme as senders, for field 3 under tag 26 (3 × 8 + 2),
                    // appending to sids.
                    case 26:
                        int length2 = g.b(input, 26);
                        int i2 = this.sids == null ? 0 : this.sids.length;
                        final sid[] newArray2 = new sid[i2 + length2];
                        if (i2 != 0) {
                            System.arraycopy(this.sids, 0, newArray2, 0, i2);
                        }
                        for (; i2 < newArray2.length - 1; ++i2) {
                            newArray2[i2] = new sid();
                            input.a(newArray2[i2]);
                            input.a();
                        }
                        newArray2[i2] = new sid();
                        input.a(newArray2[i2]);
                        this.sids = newArray2;
                        continue;
                    // Overwrites eid on each occurrence, so the last tag 37 in the stream wins.
                    case 37:
                        this.eid = input.e();
                        continue;
                    // Stores role only when it is 0 through 5. Any other value is dropped and role
                    // keeps its earlier value: with role at 2, an incoming 7 leaves 2, while an
                    // incoming 3 replaces it.
                    case 40: {
                        int value = input.c();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.role = value;
                                break;
                            default:
                                break;
                        }
                        continue;
                    }
                    // Sets bit 0x1 along with the bytes, so a round-tripped tab_ is written again
                    // by writeTo.
                    case 50:
                        this.tab_ = input.h();
                        bitField0_ |= 0x00000001;
                        continue;
                }
                // Any other tag goes to g.a. A false result stops parsing and returns this object
                // as read so far; a true result continues with the next tag.
                if (!g.a(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Entry of the sids list: sid bytes as field 1, size as field 2, and optional 64-bit
         * starttime_ and endtime_ as fields 3 and 4.
         */
        public static final class sid extends e {

            /**
             * Shared zero-length array that get_offline_list_by_sid.clear() installs as the
             * default for sids.
             */
            private static volatile sid[] _emptyArray;

            public sid() {
                clear();
            }

            /**
             * Same double-checked lazy creation as the outer class; the lock on c.a is shared by
             * every emptyArray in this interface.
             */
            public static sid[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new sid[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static sid parseFrom(a input) {
                return new sid().mergeFrom(input);
            }

            public static sid parseFrom(byte[] data) {
                return e.mergeFrom(new sid(), data);
            }



            /**
             * Field 1, always written by writeTo; clear() resets it to g.h.
             */
            public byte[] sid;


            /**
             * Field 2, a 32-bit fixed value read under tag 21 (2 × 8 + 5) and written even when
             * zero.
             */
            public int size;


            /**
             * Optional field 3, present when bit 0x1 of bitField0_ is set.
             */
            private long starttime_;


            /**
             * Optional field 4, present when bit 0x2 is set.
             */
            private long endtime_;

            /**
             * Bit 0x1 marks starttime_ and bit 0x2 marks endtime_.
             */
            private int bitField0_;

            /**
             * Zeroes both times and the presence bits, so a cleared entry writes only fields 1 and
             * 2.
             */
            public sid clear() {
                bitField0_ = 0;
                sid = g.h;
                size = 0;
                starttime_ = 0L;
                endtime_ = 0L;
                cachedSize = -1;
                return this;
            }

            public long getStarttime() {
                return starttime_;
            }

            /**
             * Accepts any long, including 0, and marks it present, so setStarttime(0) still causes
             * field 3 to be written.
             */
            public sid setStarttime(long value) {
                bitField0_ |= 0x00000001;
                this.starttime_ = value;
                return this;
            }

            /**
             * Zeroes the value and clears bit 0x1; getStarttime() then returns 0 and
             * hasStarttime() returns false.
             */
            public sid clearStarttime() {
                starttime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public boolean hasStarttime() {
                return (bitField0_ & 0x00000001) != 0;
            }

            public long getEndtime() {
                return endtime_;
            }

            /**
             * Uses bit 0x2, separate from starttime_'s bit, so the two times can be set and
             * cleared independently.
             */
            public sid setEndtime(long value) {
                bitField0_ |= 0x00000002;
                this.endtime_ = value;
                return this;
            }

            public sid clearEndtime() {
                endtime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public boolean hasEndtime() {
                return (bitField0_ & 0x00000002) != 0;
            }

            @Override
            public void writeTo(b output) throws b.a {
                output.a(1, this.sid);
                output.b(2, this.size);
                if ((bitField0_ & 0x00000001) != 0) {
                    output.a(3, starttime_);
                }
                if ((bitField0_ & 0x00000002) != 0) {
                    output.a(4, endtime_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // The local size shadows the size field, which is why the field is read as
                // this.size on the following line.
                int size = super.computeSerializedSize();
                size += b.b(1, this.sid);
                size += b.e(2, this.size);
                if ((bitField0_ & 0x00000001) != 0) {
                    size += b.c(3, starttime_);
                }
                if ((bitField0_ & 0x00000002) != 0) {
                    size += b.c(4, endtime_);
                }
                return size;
            }

            @Override
            public sid mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            this.sid = input.h();
                            continue;
                        case 21:
                            this.size = input.e();
                            continue;
                        case 25:
                            this.starttime_ = input.d();
                            bitField0_ |= 0x00000001;
                            continue;
                        case 33:
                            this.endtime_ = input.d();
                            bitField0_ |= 0x00000002;
                            continue;
                    }
                    if (!g.a(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Entry of the senders list: an optional nested sender, size, senderRole, and optional
         * starttime_, endtime_ and type_ as fields 4 to 6.
         */
        public static final class sender extends e {

            /**
             * Shared zero-length array that get_offline_list_by_sid.clear() installs as the
             * default for senders.
             */
            private static volatile sender[] _emptyArray;

            public sender() {
                clear();
            }

            /**
             * Lazily creates the shared array under the common c.a lock with a second null check.
             */
            public static sender[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new sender[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static sender parseFrom(a input) {
                return new sender().mergeFrom(input);
            }

            public static sender parseFrom(byte[] data) {
                return e.mergeFrom(new sender(), data);
            }



            /**
             * Field 1. It is skipped on write while null and created on first read, after which
             * later tag 10 occurrences merge into it.
             */
            public CgTypes.User sender;


            /**
             * Field 3, a varint read under tag 24. Only 0 through 5 are kept, and there is no
             * presence bit.
             */
            public int senderRole;


            /**
             * Field 2, a 32-bit fixed value under tag 21, always written.
             */
            public int size;


            private long starttime_;


            private long endtime_;


            /**
             * Optional field 6. mergeFrom keeps only 0 or 1.
             */
            private int type_;

            /**
             * Three presence bits: 0x1 starttime_, 0x2 endtime_, 0x4 type_.
             */
            private int bitField0_;

            /**
             * Resets all fields and presence bits. The order of assignments does not matter since
             * none depends on another.
             */
            public sender clear() {
                bitField0_ = 0;
                sender = null;
                size = 0;
                senderRole = 0;
                starttime_ = 0L;
                endtime_ = 0L;
                type_ = 0;
                cachedSize = -1;
                return this;
            }

            public long getStarttime() {
                return starttime_;
            }

            public sender setStarttime(long value) {
                bitField0_ |= 0x00000001;
                this.starttime_ = value;
                return this;
            }

            public sender clearStarttime() {
                starttime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public boolean hasStarttime() {
                return (bitField0_ & 0x00000001) != 0;
            }

            public long getEndtime() {
                return endtime_;
            }

            public sender setEndtime(long value) {
                bitField0_ |= 0x00000002;
                this.endtime_ = value;
                return this;
            }

            public sender clearEndtime() {
                endtime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public boolean hasEndtime() {
                return (bitField0_ & 0x00000002) != 0;
            }

            public int getType() {
                return type_;
            }

            /**
             * Stores any int and sets bit 0x4 without the 0 to 1 check that mergeFrom applies, so
             * a value such as 3 is written out but would not be kept when those bytes are parsed.
             */
            public sender setType(int value) {
                bitField0_ |= 0x00000004;
                this.type_ = value;
                return this;
            }

            public sender clearType() {
                type_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            public boolean hasType() {
                return (bitField0_ & 0x00000004) != 0;
            }

            @Override
            public void writeTo(b output) throws b.a {
                if (this.sender != null) {
                    output.a(1, this.sender);
                }
                output.b(2, this.size);
                output.a(3, this.senderRole);
                if ((bitField0_ & 0x00000001) != 0) {
                    output.a(4, starttime_);
                }
                if ((bitField0_ & 0x00000002) != 0) {
                    output.a(5, endtime_);
                }
                if ((bitField0_ & 0x00000004) != 0) {
                    output.a(6, type_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Starts from the inherited size and adds the same fields writeTo emits. The local
                // size again shadows the field, read as this.size.
                int size = super.computeSerializedSize();
                if (this.sender != null) {
                    size += b.b(1, this.sender);
                }
                size += b.e(2, this.size);
                size += b.d(3, this.senderRole);
                if ((bitField0_ & 0x00000001) != 0) {
                    size += b.c(4, starttime_);
                }
                if ((bitField0_ & 0x00000002) != 0) {
                    size += b.c(5, endtime_);
                }
                if ((bitField0_ & 0x00000004) != 0) {
                    size += b.d(6, type_);
                }
                return size;
            }

            @Override
            public sender mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            if (this.sender == null) {
                                this.sender = new CgTypes.User();
                            }
                            input.a(this.sender);
                            continue;
                        case 21:
                            this.size = input.e();
                            continue;
                        // senderRole is replaced only by 0 through 5; an out-of-range value such
                        // as 9 leaves the previous role in place.
                        case 24: {
                            int value = input.c();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                    this.senderRole = value;
                                    break;
                                default:
                                    break;
                            }
                            continue;
                        }
                        // Each time read also sets its presence bit, so the value survives a later
                        // writeTo.
                        case 33:
                            this.starttime_ = input.d();
                            bitField0_ |= 0x00000001;
                            continue;
                        case 41:
                            this.endtime_ = input.d();
                            bitField0_ |= 0x00000002;
                            continue;
                        // type_ accepts only 0 or 1, and only an accepted value sets bit 0x4. An
                        // incoming 2 leaves both type_ and hasType() unchanged.
                        case 48: {
                            int value = input.c();
                            switch (value) {
                                case 0:
                                case 1:
                                    this.type_ = value;
                                    bitField0_ |= 0x00000004;
                                    break;
                                default:
                                    break;
                            }
                            continue;
                        }
                    }
                    if (!g.a(input, tag)) {
                        return this;
                    }
                }
            }
        }
    }

    /**
     * Reply carrying a result code, repeated per-sid and per-sender message groups, and an
     * optional tab_. Fields are numbered 1 to 4.
     */
    final class get_offline_list_by_sid_ack extends e {

        /**
         * Shared zero-length array of replies, created on first use.
         */
        private static volatile get_offline_list_by_sid_ack[] _emptyArray;

        public get_offline_list_by_sid_ack() {
            clear();
        }

        /**
         * Double-checked lazy creation under the c.a lock, as in the other classes.
         */
        public static get_offline_list_by_sid_ack[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new get_offline_list_by_sid_ack[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Parses into a freshly cleared reply, so repeated fields start from the shared empty
         * arrays.
         */
        public static get_offline_list_by_sid_ack parseFrom(a input) {
            return new get_offline_list_by_sid_ack().mergeFrom(input);
        }

        public static get_offline_list_by_sid_ack parseFrom(byte[] data) {
            return e.mergeFrom(new get_offline_list_by_sid_ack(), data);
        }



        /**
         * Field 1, read under tag 13 (1 × 8 + 5) and always written, including when it is zero.
         */
        public int result;


        /**
         * Repeated field 2. Each element carries its own sid, messages and more flag.
         */
        public sid_msg[] sidMsgs;


        /**
         * Repeated field 3. Each element carries a sender, messages, more and senderRole.
         */
        public sender_msg[] senderMsgs;


        /**
         * Optional field 4, tracked by bit 0x1 and read under tag 34 (4 × 8 + 2).
         */
        private byte[] tab_;

        private int bitField0_;

        /**
         * Resets result, empties both lists to their shared arrays and clears tab_ and its bit.
         */
        public get_offline_list_by_sid_ack clear() {
            bitField0_ = 0;
            result = 0;
            sidMsgs = sid_msg.emptyArray();
            senderMsgs = sender_msg.emptyArray();
            tab_ = g.h;
            cachedSize = -1;
            return this;
        }

        public byte[] getTab() {
            return tab_;
        }

        /**
         * Throws on null before changing anything; otherwise it marks field 4 present.
         */
        public get_offline_list_by_sid_ack setTab(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            this.tab_ = value;
            return this;
        }

        public get_offline_list_by_sid_ack clearTab() {
            tab_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        public boolean hasTab() {
            return (bitField0_ & 0x00000001) != 0;
        }

        @Override
        public void writeTo(b output) throws b.a {
            output.b(1, this.result);
            if (this.sidMsgs != null && this.sidMsgs.length > 0) {
                for (int i0 = 0; i0 < this.sidMsgs.length; ++i0) {
                    sid_msg element0 = this.sidMsgs[i0];
                    if (element0 != null) {
                        output.a(2, element0);
                    }
                }
            }
            if (this.senderMsgs != null && this.senderMsgs.length > 0) {
                for (int i0 = 0; i0 < this.senderMsgs.length; ++i0) {
                    sender_msg element0 = this.senderMsgs[i0];
                    if (element0 != null) {
                        output.a(3, element0);
                    }
                }
            }
            if ((bitField0_ & 0x00000001) != 0) {
                output.a(4, tab_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += b.e(1, this.result);
            if (this.sidMsgs != null && this.sidMsgs.length > 0) {
                for (int i0 = 0; i0 < this.sidMsgs.length; ++i0) {
                    sid_msg element0 = this.sidMsgs[i0];
                    if (element0 != null) {
                        size += b.b(2, element0);
                    }
                }
            }
            if (this.senderMsgs != null && this.senderMsgs.length > 0) {
                for (int i0 = 0; i0 < this.senderMsgs.length; ++i0) {
                    sender_msg element0 = this.senderMsgs[i0];
                    if (element0 != null) {
                        size += b.b(3, element0);
                    }
                }
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += b.b(4, tab_);
            }
            return size;
        }

        @Override
        public get_offline_list_by_sid_ack mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 13:
                        this.result = input.e();
                        continue;
                    // Appends sid_msg entries using the count g.b returns for tag 18. With none
                    // present and a count of 1, the loop body is skipped and only slot 0 is filled
                    // after it.
                    case 18:
                        int length1 = g.b(input, 18);
                        int i1 = this.sidMsgs == null ? 0 : this.sidMsgs.length;
                        final sid_msg[] newArray1 = new sid_msg[i1 + length1];
                        if (i1 != 0) {
                            System.arraycopy(this.sidMsgs, 0, newArray1, 0, i1);
                        }
                        for (; i1 < newArray1.length - 1; ++i1) {
                            newArray1[i1] = new sid_msg();
                            input.a(newArray1[i1]);
                            input.a();
                        }
                        newArray1[i1] = new sid_msg();
                        input.a(newArray1[i1]);
                        this.sidMsgs = newArray1;
                        continue;
                    // Same append scheme for senderMsgs under tag 26, the repeated tag being
                    // consumed between elements by input.a().
                    case 26:
                        int length2 = g.b(input, 26);
                        int i2 = this.senderMsgs == null ? 0 : this.senderMsgs.length;
                        final sender_msg[] newArray2 = new sender_msg[i2 + length2];
                        if (i2 != 0) {
                            System.arraycopy(this.senderMsgs, 0, newArray2, 0, i2);
                        }
                        for (; i2 < newArray2.length - 1; ++i2) {
                            newArray2[i2] = new sender_msg();
                            input.a(newArray2[i2]);
                            input.a();
                        }
                        newArray2[i2] = new sender_msg();
                        input.a(newArray2[i2]);
                        this.senderMsgs = newArray2;
                        continue;
                    case 34:
                        this.tab_ = input.h();
                        bitField0_ |= 0x00000001;
                        continue;
                }
                // An unhandled tag that g.a rejects ends the parse, returning the reply as merged
                // so far.
                if (!g.a(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Per-session group inside the reply: sid bytes, a repeated list of SessBody.MsgBody and
         * an int more.
         */
        public static final class sid_msg extends e {

            /**
             * Shared zero-length default for sidMsgs.
             */
            private static volatile sid_msg[] _emptyArray;

            public sid_msg() {
                clear();
            }

            /**
             * Lazily creates the shared array using the common lock and a second null check.
             */
            public static sid_msg[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new sid_msg[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static sid_msg parseFrom(a input) {
                return new sid_msg().mergeFrom(input);
            }

            public static sid_msg parseFrom(byte[] data) {
                return e.mergeFrom(new sid_msg(), data);
            }



            /**
             * Field 1, always written, with g.h as its cleared value.
             */
            public byte[] sid;


            /**
             * Repeated field 2. mergeFrom appends to it, so merging twice concatenates the lists.
             */
            public SessBody.MsgBody[] msgs;


            /**
             * Field 3, a 32-bit fixed value read under tag 29 (3 × 8 + 5).
             */
            public int more;

            /**
             * No optional fields here, so there are no presence bits to reset.
             */
            public sid_msg clear() {
                sid = g.h;
                msgs = SessBody.MsgBody.emptyArray();
                more = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(b output) throws b.a {
                output.a(1, this.sid);
                if (this.msgs != null && this.msgs.length > 0) {
                    for (int i0 = 0; i0 < this.msgs.length; ++i0) {
                        SessBody.MsgBody element0 = this.msgs[i0];
                        if (element0 != null) {
                            output.a(2, element0);
                        }
                    }
                }
                output.b(3, this.more);
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                size += b.b(1, this.sid);
                if (this.msgs != null && this.msgs.length > 0) {
                    for (int i0 = 0; i0 < this.msgs.length; ++i0) {
                        SessBody.MsgBody element0 = this.msgs[i0];
                        if (element0 != null) {
                            size += b.b(2, element0);
                        }
                    }
                }
                size += b.e(3, this.more);
                return size;
            }

            @Override
            public sid_msg mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            this.sid = input.h();
                            continue;
                        case 18:
                            // Grows msgs by the count g.b gives for tag 18. With 1 existing
                            // message and a count of 2, slot 1 is filled in the loop and slot 2
                            // after it, giving 3.
                            int length1 = g.b(input, 18);
                            int i1 = this.msgs == null ? 0 : this.msgs.length;
                            final SessBody.MsgBody[] newArray1 = new SessBody.MsgBody[i1 + length1];
                            if (i1 != 0) {
                                System.arraycopy(this.msgs, 0, newArray1, 0, i1);
                            }
                            for (; i1 < newArray1.length - 1; ++i1) {
                                newArray1[i1] = new SessBody.MsgBody();
                                input.a(newArray1[i1]);
                                input.a();
                            }
                            newArray1[i1] = new SessBody.MsgBody();
                            input.a(newArray1[i1]);
                            this.msgs = newArray1;
                            continue;
                        case 29:
                            this.more = input.e();
                            continue;
                    }
                    if (!g.a(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Per-sender group inside the reply: an optional nested sender, a repeated message list,
         * more, and senderRole.
         */
        public static final class sender_msg extends e {

            /**
             * Shared zero-length default for senderMsgs.
             */
            private static volatile sender_msg[] _emptyArray;

            public sender_msg() {
                clear();
            }

            /**
             * Lazily creates the shared array under the c.a lock, checking null again inside it.
             */
            public static sender_msg[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new sender_msg[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static sender_msg parseFrom(a input) {
                return new sender_msg().mergeFrom(input);
            }

            public static sender_msg parseFrom(byte[] data) {
                return e.mergeFrom(new sender_msg(), data);
            }



            /**
             * Field 1. It is skipped on write while null and created on the first tag 10 read.
             */
            public CgTypes.User sender;


            /**
             * Repeated field 2, appended to by mergeFrom.
             */
            public SessBody.MsgBody[] msgs;


            /**
             * Field 3, a 32-bit fixed value under tag 29.
             */
            public int more;


            /**
             * Field 4, a varint under tag 32 (4 × 8 + 0), kept only for 0 through 5.
             */
            public int senderRole;

            /**
             * Clears every field; there are no presence bits in this class.
             */
            public sender_msg clear() {
                sender = null;
                msgs = SessBody.MsgBody.emptyArray();
                more = 0;
                senderRole = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(b output) throws b.a {
                if (this.sender != null) {
                    output.a(1, this.sender);
                }
                if (this.msgs != null && this.msgs.length > 0) {
                    for (int i0 = 0; i0 < this.msgs.length; ++i0) {
                        SessBody.MsgBody element0 = this.msgs[i0];
                        if (element0 != null) {
                            output.a(2, element0);
                        }
                    }
                }
                output.b(3, this.more);
                output.a(4, this.senderRole);
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.sender != null) {
                    size += b.b(1, this.sender);
                }
                if (this.msgs != null && this.msgs.length > 0) {
                    for (int i0 = 0; i0 < this.msgs.length; ++i0) {
                        SessBody.MsgBody element0 = this.msgs[i0];
                        if (element0 != null) {
                            size += b.b(2, element0);
                        }
                    }
                }
                size += b.e(3, this.more);
                size += b.d(4, this.senderRole);
                return size;
            }

            @Override
            public sender_msg mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            if (this.sender == null) {
                                this.sender = new CgTypes.User();
                            }
                            input.a(this.sender);
                            continue;
                        case 18:
                            // Appends messages using the count from g.b for tag 18. Elements
                            // before the last are each followed by input.a() to pass the next
                            // repeated tag.
                            int length1 = g.b(input, 18);
                            int i1 = this.msgs == null ? 0 : this.msgs.length;
                            final SessBody.MsgBody[] newArray1 = new SessBody.MsgBody[i1 + length1];
                            if (i1 != 0) {
                                System.arraycopy(this.msgs, 0, newArray1, 0, i1);
                            }
                            for (; i1 < newArray1.length - 1; ++i1) {
                                newArray1[i1] = new SessBody.MsgBody();
                                input.a(newArray1[i1]);
                                input.a();
                            }
                            newArray1[i1] = new SessBody.MsgBody();
                            input.a(newArray1[i1]);
                            this.msgs = newArray1;
                            continue;
                        case 29:
                            this.more = input.e();
                            continue;
                        // senderRole keeps its old value when the incoming number is outside 0
                        // through 5.
                        case 32: {
                            int value = input.c();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                    this.senderRole = value;
                                    break;
                                default:
                                    break;
                            }
                            continue;
                        }
                    }
                    if (!g.a(input, tag)) {
                        return this;
                    }
                }
            }
        }
    }

    /**
     * Reply with a result code, a flat list of SessBody.MsgBody, more, an optional tab_ and a
     * nested sender as field 5.
     */
    final class get_offline_list_ack extends e {

        /**
         * Shared zero-length array of this reply type.
         */
        private static volatile get_offline_list_ack[] _emptyArray;

        public get_offline_list_ack() {
            clear();
        }

        /**
         * Lazily creates the shared array with the usual double check under c.a.
         */
        public static get_offline_list_ack[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new get_offline_list_ack[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Merges the stream into a cleared instance, so sender stays null unless tag 42 appears.
         */
        public static get_offline_list_ack parseFrom(a input) {
            return new get_offline_list_ack().mergeFrom(input);
        }

        public static get_offline_list_ack parseFrom(byte[] data) {
            return e.mergeFrom(new get_offline_list_ack(), data);
        }



        /**
         * Field 1, a 32-bit fixed value under tag 13, always written.
         */
        public int result;


        /**
         * Repeated field 2 of SessBody.MsgBody, extended on each merge.
         */
        public SessBody.MsgBody[] msgs;


        /**
         * Field 3, read under tag 29.
         */
        public int more;


        /**
         * Optional field 4, tracked by bit 0x1.
         */
        private byte[] tab_;


        /**
         * Field 5, read under tag 42 (5 × 8 + 2) and written only when non-null, after tab_.
         */
        public CgTypes.User sender;

        private int bitField0_;

        /**
         * Resets the fields and the presence bit; sender returns to null.
         */
        public get_offline_list_ack clear() {
            bitField0_ = 0;
            result = 0;
            msgs = SessBody.MsgBody.emptyArray();
            more = 0;
            tab_ = g.h;
            sender = null;
            cachedSize = -1;
            return this;
        }

        public byte[] getTab() {
            return tab_;
        }

        /**
         * Refuses null with NullPointerException; otherwise it stores the array and marks field 4
         * present.
         */
        public get_offline_list_ack setTab(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            this.tab_ = value;
            return this;
        }

        public get_offline_list_ack clearTab() {
            tab_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        public boolean hasTab() {
            return (bitField0_ & 0x00000001) != 0;
        }

        @Override
        public void writeTo(b output) throws b.a {
            output.b(1, this.result);
            if (this.msgs != null && this.msgs.length > 0) {
                for (int i0 = 0; i0 < this.msgs.length; ++i0) {
                    SessBody.MsgBody element0 = this.msgs[i0];
                    if (element0 != null) {
                        output.a(2, element0);
                    }
                }
            }
            output.b(3, this.more);
            if ((bitField0_ & 0x00000001) != 0) {
                output.a(4, tab_);
            }
            if (this.sender != null) {
                output.a(5, this.sender);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += b.e(1, this.result);
            if (this.msgs != null && this.msgs.length > 0) {
                for (int i0 = 0; i0 < this.msgs.length; ++i0) {
                    SessBody.MsgBody element0 = this.msgs[i0];
                    if (element0 != null) {
                        size += b.b(2, element0);
                    }
                }
            }
            size += b.e(3, this.more);
            if ((bitField0_ & 0x00000001) != 0) {
                size += b.b(4, tab_);
            }
            if (this.sender != null) {
                size += b.b(5, this.sender);
            }
            return size;
        }

        @Override
        public get_offline_list_ack mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 13:
                        this.result = input.e();
                        continue;
                    case 18:
                        // Extends msgs by the count g.b returns for tag 18, copying old entries
                        // first and filling the new slots in order.
                        int length1 = g.b(input, 18);
                        int i1 = this.msgs == null ? 0 : this.msgs.length;
                        final SessBody.MsgBody[] newArray1 = new SessBody.MsgBody[i1 + length1];
                        if (i1 != 0) {
                            System.arraycopy(this.msgs, 0, newArray1, 0, i1);
                        }
                        for (; i1 < newArray1.length - 1; ++i1) {
                            newArray1[i1] = new SessBody.MsgBody();
                            input.a(newArray1[i1]);
                            input.a();
                        }
                        newArray1[i1] = new SessBody.MsgBody();
                        input.a(newArray1[i1]);
                        this.msgs = newArray1;
                        continue;
                    case 29:
                        this.more = input.e();
                        continue;
                    case 34:
                        this.tab_ = input.h();
                        bitField0_ |= 0x00000001;
                        continue;
                    case 42:
                        if (this.sender == null) {
                            this.sender = new CgTypes.User();
                        }
                        input.a(this.sender);
                        continue;
                }
                if (!g.a(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Request with receiver and sender users, eid, role and size, plus four optional fields: tab_,
     * starttime_, endtime_ and type_.
     */
    final class get_offline_list extends e {

        /**
         * Shared zero-length array of requests.
         */
        private static volatile get_offline_list[] _emptyArray;

        public get_offline_list() {
            clear();
        }

        /**
         * Double-checked lazy creation of the shared array, locked on c.a.
         */
        public static get_offline_list[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new get_offline_list[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Builds a cleared request and merges the stream into it.
         */
        public static get_offline_list parseFrom(a input) {
            return new get_offline_list().mergeFrom(input);
        }

        public static get_offline_list parseFrom(byte[] data) {
            return e.mergeFrom(new get_offline_list(), data);
        }



        /**
         * Field 1, skipped while null and created on the first tag 10.
         */
        public CgTypes.User receiver;


        /**
         * Field 2, read under tag 18 as a nested message, not as a repeated list.
         */
        public CgTypes.User sender;


        /**
         * Field 5, a 32-bit fixed value read under tag 45 (5 × 8 + 5).
         */
        public int size;


        /**
         * Field 3, read under tag 29 and always written.
         */
        public int eid;


        /**
         * Field 4, a varint under tag 32, kept only for 0 through 5.
         */
        public int role;


        private byte[] tab_;


        private long starttime_;


        private long endtime_;


        private int type_;

        /**
         * Four presence bits: 0x1 tab_, 0x2 starttime_, 0x4 endtime_, 0x8 type_.
         */
        private int bitField0_;

        /**
         * Resets all fields, including both nested users to null, and clears all four bits.
         */
        public get_offline_list clear() {
            bitField0_ = 0;
            receiver = null;
            sender = null;
            eid = 0;
            role = 0;
            size = 0;
            tab_ = g.h;
            starttime_ = 0L;
            endtime_ = 0L;
            type_ = 0;
            cachedSize = -1;
            return this;
        }

        public byte[] getTab() {
            return tab_;
        }

        /**
         * Null is rejected with NullPointerException before the bit is set.
         */
        public get_offline_list setTab(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            this.tab_ = value;
            return this;
        }

        public get_offline_list clearTab() {
            tab_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        public boolean hasTab() {
            return (bitField0_ & 0x00000001) != 0;
        }

        public long getStarttime() {
            return starttime_;
        }

        /**
         * Marks starttime_ present under bit 0x2 even for 0, so the time is written whenever it
         * was set.
         */
        public get_offline_list setStarttime(long value) {
            bitField0_ |= 0x00000002;
            this.starttime_ = value;
            return this;
        }

        public get_offline_list clearStarttime() {
            starttime_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
        }

        public boolean hasStarttime() {
            return (bitField0_ & 0x00000002) != 0;
        }

        public long getEndtime() {
            return endtime_;
        }

        /**
         * Uses bit 0x4, independent of the start time's bit.
         */
        public get_offline_list setEndtime(long value) {
            bitField0_ |= 0x00000004;
            this.endtime_ = value;
            return this;
        }

        public get_offline_list clearEndtime() {
            endtime_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000004);
            return this;
        }

        public boolean hasEndtime() {
            return (bitField0_ & 0x00000004) != 0;
        }

        public int getType() {
            return type_;
        }

        /**
         * Stores any int under bit 0x8. mergeFrom would keep only 0 or 1 from the written bytes.
         */
        public get_offline_list setType(int value) {
            bitField0_ |= 0x00000008;
            this.type_ = value;
            return this;
        }

        /**
         * Zeroes type_ and removes bit 0x8 so field 9 is no longer written.
         */
        public get_offline_list clearType() {
            type_ = 0;
            bitField0_ = (bitField0_ & ~0x00000008);
            return this;
        }

        public boolean hasType() {
            return (bitField0_ & 0x00000008) != 0;
        }

        @Override
        public void writeTo(b output) throws b.a {
            if (this.receiver != null) {
                output.a(1, this.receiver);
            }
            if (this.sender != null) {
                output.a(2, this.sender);
            }
            output.b(3, this.eid);
            output.a(4, this.role);
            output.b(5, this.size);
            if ((bitField0_ & 0x00000001) != 0) {
                output.a(6, tab_);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.a(7, starttime_);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                output.a(8, endtime_);
            }
            if ((bitField0_ & 0x00000008) != 0) {
                output.a(9, type_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.receiver != null) {
                size += b.b(1, this.receiver);
            }
            if (this.sender != null) {
                size += b.b(2, this.sender);
            }
            size += b.e(3, this.eid);
            size += b.d(4, this.role);
            size += b.e(5, this.size);
            if ((bitField0_ & 0x00000001) != 0) {
                size += b.b(6, tab_);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += b.c(7, starttime_);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                size += b.c(8, endtime_);
            }
            if ((bitField0_ & 0x00000008) != 0) {
                size += b.d(9, type_);
            }
            return size;
        }

        @Override
        public get_offline_list mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.receiver == null) {
                            this.receiver = new CgTypes.User();
                        }
                        input.a(this.receiver);
                        continue;
                    case 18:
                        if (this.sender == null) {
                            this.sender = new CgTypes.User();
                        }
                        input.a(this.sender);
                        continue;
                    case 29:
                        this.eid = input.e();
                        continue;
                    // role is replaced only by 0 through 5; other numbers leave it unchanged.
                    case 32: {
                        int value = input.c();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.role = value;
                                break;
                            default:
                                break;
                        }
                        continue;
                    }
                    case 45:
                        this.size = input.e();
                        continue;
                    case 50:
                        this.tab_ = input.h();
                        bitField0_ |= 0x00000001;
                        continue;
                    // The two 64-bit times each set their own bit when read, matching what the
                    // setters do.
                    case 57:
                        this.starttime_ = input.d();
                        bitField0_ |= 0x00000002;
                        continue;
                    case 65:
                        this.endtime_ = input.d();
                        bitField0_ |= 0x00000004;
                        continue;
                    // Tag 72 is field 9 as a varint. Only 0 or 1 are stored and mark bit 0x8;
                    // other values leave type_ and the bit untouched.
                    case 72: {
                        int value = input.c();
                        switch (value) {
                            case 0:
                            case 1:
                                this.type_ = value;
                                bitField0_ |= 0x00000008;
                                break;
                            default:
                                break;
                        }
                        continue;
                    }
                }
                // An unhandled tag rejected by g.a returns the request as read so far.
                if (!g.a(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Reply with a result code, per-sender CountBody items, an optional tab_, per-sid SidCountBody
     * items and an optional type_ whose default is 1.
     */
    final class get_offline_count_ack extends e {

        /**
         * Shared zero-length array of count replies.
         */
        private static volatile get_offline_count_ack[] _emptyArray;

        public get_offline_count_ack() {
            clear();
        }

        /**
         * Lazily creates the shared array under the c.a lock with a second null check.
         */
        public static get_offline_count_ack[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new get_offline_count_ack[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Parses into a cleared reply, so type_ starts at 1 and is unmarked.
         */
        public static get_offline_count_ack parseFrom(a input) {
            return new get_offline_count_ack().mergeFrom(input);
        }

        public static get_offline_count_ack parseFrom(byte[] data) {
            return e.mergeFrom(new get_offline_count_ack(), data);
        }



        /**
         * Field 1, read under tag 13 and always written.
         */
        public int result;


        /**
         * Repeated field 2 of per-sender counts.
         */
        public CountBody[] item;


        /**
         * Optional field 3 under bit 0x1, read under tag 26 (3 × 8 + 2).
         */
        private byte[] tab_;


        /**
         * Repeated field 4 of per-sid counts, read under tag 34.
         */
        public SidCountBody[] sidItem;


        /**
         * Optional field 5 under bit 0x2. Unlike the other classes' type_, it defaults to 1.
         */
        private int type_;

        private int bitField0_;

        /**
         * Sets type_ to 1 but leaves bit 0x2 off, so getType() returns 1 while hasType() is false
         * and writeTo omits field 5. A receiver's own clear() gives it 1 again.
         */
        public get_offline_count_ack clear() {
            bitField0_ = 0;
            result = 0;
            item = CountBody.emptyArray();
            tab_ = g.h;
            sidItem = SidCountBody.emptyArray();
            type_ = 1;
            cachedSize = -1;
            return this;
        }

        public byte[] getTab() {
            return tab_;
        }

        public get_offline_count_ack setTab(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            this.tab_ = value;
            return this;
        }

        public get_offline_count_ack clearTab() {
            tab_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        public boolean hasTab() {
            return (bitField0_ & 0x00000001) != 0;
        }

        public int getType() {
            return type_;
        }

        /**
         * Stores any int and marks field 5 present; mergeFrom keeps only 0 or 1 from the wire.
         */
        public get_offline_count_ack setType(int value) {
            bitField0_ |= 0x00000002;
            this.type_ = value;
            return this;
        }

        /**
         * Restores the default of 1, not 0, and removes bit 0x2.
         */
        public get_offline_count_ack clearType() {
            type_ = 1;
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
        }

        public boolean hasType() {
            return (bitField0_ & 0x00000002) != 0;
        }

        @Override
        public void writeTo(b output) throws b.a {
            output.b(1, this.result);
            if (this.item != null && this.item.length > 0) {
                for (int i0 = 0; i0 < this.item.length; ++i0) {
                    CountBody element0 = this.item[i0];
                    if (element0 != null) {
                        output.a(2, element0);
                    }
                }
            }
            if ((bitField0_ & 0x00000001) != 0) {
                output.a(3, tab_);
            }
            if (this.sidItem != null && this.sidItem.length > 0) {
                for (int i0 = 0; i0 < this.sidItem.length; ++i0) {
                    SidCountBody element0 = this.sidItem[i0];
                    if (element0 != null) {
                        output.a(4, element0);
                    }
                }
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.a(5, type_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += b.e(1, this.result);
            if (this.item != null && this.item.length > 0) {
                for (int i0 = 0; i0 < this.item.length; ++i0) {
                    CountBody element0 = this.item[i0];
                    if (element0 != null) {
                        size += b.b(2, element0);
                    }
                }
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += b.b(3, tab_);
            }
            if (this.sidItem != null && this.sidItem.length > 0) {
                for (int i0 = 0; i0 < this.sidItem.length; ++i0) {
                    SidCountBody element0 = this.sidItem[i0];
                    if (element0 != null) {
                        size += b.b(4, element0);
                    }
                }
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += b.d(5, type_);
            }
            return size;
        }

        @Override
        public get_offline_count_ack mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 13:
                        this.result = input.e();
                        continue;
                    case 18:
                        // Appends CountBody entries using the count g.b gives for tag 18. Each
                        // earlier element is followed by input.a() to pass the next repeated tag.
                        int length1 = g.b(input, 18);
                        int i1 = this.item == null ? 0 : this.item.length;
                        final CountBody[] newArray1 = new CountBody[i1 + length1];
                        if (i1 != 0) {
                            System.arraycopy(this.item, 0, newArray1, 0, i1);
                        }
                        for (; i1 < newArray1.length - 1; ++i1) {
                            newArray1[i1] = new CountBody();
                            input.a(newArray1[i1]);
                            input.a();
                        }
                        newArray1[i1] = new CountBody();
                        input.a(newArray1[i1]);
                        this.item = newArray1;
                        continue;
                    case 26:
                        this.tab_ = input.h();
                        bitField0_ |= 0x00000001;
                        continue;
                    case 34:
                        // Same append scheme for sidItem under tag 34.
                        int length2 = g.b(input, 34);
                        int i2 = this.sidItem == null ? 0 : this.sidItem.length;
                        final SidCountBody[] newArray2 = new SidCountBody[i2 + length2];
                        if (i2 != 0) {
                            System.arraycopy(this.sidItem, 0, newArray2, 0, i2);
                        }
                        for (; i2 < newArray2.length - 1; ++i2) {
                            newArray2[i2] = new SidCountBody();
                            input.a(newArray2[i2]);
                            input.a();
                        }
                        newArray2[i2] = new SidCountBody();
                        input.a(newArray2[i2]);
                        this.sidItem = newArray2;
                        continue;
                    // Only 0 or 1 are stored, and storing sets bit 0x2. For an incoming 2, a
                    // freshly parsed reply keeps getType() == 1 with hasType() false.
                    case 40: {
                        int value = input.c();
                        switch (value) {
                            case 0:
                            case 1:
                                this.type_ = value;
                                bitField0_ |= 0x00000002;
                                break;
                            default:
                                break;
                        }
                        continue;
                    }
                }
                if (!g.a(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Per-sid count entry: sid bytes as field 1 and count as field 2, with no optional fields.
         */
        public static final class SidCountBody extends e {

            /**
             * Shared zero-length default that the outer clear() installs for sidItem.
             */
            private static volatile SidCountBody[] _emptyArray;

            public SidCountBody() {
                clear();
            }

            /**
             * Creates the shared array once, double-checking under the c.a lock.
             */
            public static SidCountBody[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new SidCountBody[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static SidCountBody parseFrom(a input) {
                return new SidCountBody().mergeFrom(input);
            }

            public static SidCountBody parseFrom(byte[] data) {
                return e.mergeFrom(new SidCountBody(), data);
            }



            public byte[] sid;


            public int count;

            /**
             * Resets both fields; there are no presence bits to clear.
             */
            public SidCountBody clear() {
                sid = g.h;
                count = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(b output) throws b.a {
                output.a(1, this.sid);
                output.b(2, this.count);
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                size += b.b(1, this.sid);
                size += b.e(2, this.count);
                return size;
            }

            @Override
            public SidCountBody mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            this.sid = input.h();
                            continue;
                        case 21:
                            this.count = input.e();
                            continue;
                    }
                    if (!g.a(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Per-sender count entry: an optional nested sender, count, and an optional role_ guarded
         * by a presence bit.
         */
        public static final class CountBody extends e {

            /**
             * Shared zero-length default that the outer clear() installs for item.
             */
            private static volatile CountBody[] _emptyArray;

            public CountBody() {
                clear();
            }

            /**
             * Lazy double-checked creation under the shared c.a lock.
             */
            public static CountBody[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new CountBody[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static CountBody parseFrom(a input) {
                return new CountBody().mergeFrom(input);
            }

            public static CountBody parseFrom(byte[] data) {
                return e.mergeFrom(new CountBody(), data);
            }



            public CgTypes.User sender;


            public int count;


            /**
             * Optional field 3 under bit 0x1. Unlike the plain role fields elsewhere, it is
             * written only when marked present.
             */
            private int role_;

            private int bitField0_;

            /**
             * Resets sender to null, count and role_ to 0, and clears the presence bit.
             */
            public CountBody clear() {
                bitField0_ = 0;
                sender = null;
                count = 0;
                role_ = 0;
                cachedSize = -1;
                return this;
            }

            public int getRole() {
                return role_;
            }

            /**
             * Marks role_ present for any int. mergeFrom keeps only 0 through 5, so a value such
             * as 8 would not survive a round trip.
             */
            public CountBody setRole(int value) {
                bitField0_ |= 0x00000001;
                this.role_ = value;
                return this;
            }

            public CountBody clearRole() {
                role_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public boolean hasRole() {
                return (bitField0_ & 0x00000001) != 0;
            }

            @Override
            public void writeTo(b output) throws b.a {
                if (this.sender != null) {
                    output.a(1, this.sender);
                }
                output.b(2, this.count);
                if ((bitField0_ & 0x00000001) != 0) {
                    output.a(3, role_);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.sender != null) {
                    size += b.b(1, this.sender);
                }
                size += b.e(2, this.count);
                if ((bitField0_ & 0x00000001) != 0) {
                    size += b.d(3, role_);
                }
                return size;
            }

            @Override
            public CountBody mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            if (this.sender == null) {
                                this.sender = new CgTypes.User();
                            }
                            input.a(this.sender);
                            continue;
                        case 21:
                            this.count = input.e();
                            continue;
                        // An accepted role of 0 through 5 is stored and marked present; any other
                        // value leaves both role_ and its bit as they were.
                        case 24: {
                            int value = input.c();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                    this.role_ = value;
                                    bitField0_ |= 0x00000001;
                                    break;
                                default:
                                    break;
                            }
                            continue;
                        }
                    }
                    if (!g.a(input, tag)) {
                        return this;
                    }
                }
            }
        }
    }

    /**
     * Count request with a nested user, eid, role, an optional tab_ and an optional type_ that
     * defaults to 1.
     */
    final class get_offline_count extends e {

        /**
         * Shared zero-length array of count requests.
         */
        private static volatile get_offline_count[] _emptyArray;

        public get_offline_count() {
            clear();
        }

        /**
         * Creates the shared array once under the c.a lock, checking again inside.
         */
        public static get_offline_count[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new get_offline_count[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Merges into a cleared request, so type_ starts at 1 with no presence bit.
         */
        public static get_offline_count parseFrom(a input) {
            return new get_offline_count().mergeFrom(input);
        }

        public static get_offline_count parseFrom(byte[] data) {
            return e.mergeFrom(new get_offline_count(), data);
        }



        /**
         * Field 1, written only while non-null and created on the first tag 10.
         */
        public CgTypes.User user;


        /**
         * Field 2, a 32-bit fixed value under tag 21, always written.
         */
        public int eid;


        /**
         * Field 3, a varint under tag 24, kept only for 0 through 5 and always written.
         */
        public int role;


        /**
         * Optional field 4 under bit 0x1, read under tag 34.
         */
        private byte[] tab_;


        /**
         * Optional field 5 under bit 0x2, read under tag 40 and defaulting to 1.
         */
        private int type_;

        private int bitField0_;

        /**
         * type_ becomes 1 without bit 0x2, so an untouched request leaves field 5 out of writeTo
         * while getType() reports 1.
         */
        public get_offline_count clear() {
            bitField0_ = 0;
            user = null;
            eid = 0;
            role = 0;
            tab_ = g.h;
            type_ = 1;
            cachedSize = -1;
            return this;
        }

        public byte[] getTab() {
            return tab_;
        }

        /**
         * Rejects null with NullPointerException, leaving the previous tab_ and bit in place.
         */
        public get_offline_count setTab(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            this.tab_ = value;
            return this;
        }

        public get_offline_count clearTab() {
            tab_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        public boolean hasTab() {
            return (bitField0_ & 0x00000001) != 0;
        }

        public int getType() {
            return type_;
        }

        /**
         * Marks field 5 present for any int, including 1, so an explicit setType(1) is written
         * even though it equals the default.
         */
        public get_offline_count setType(int value) {
            bitField0_ |= 0x00000002;
            this.type_ = value;
            return this;
        }

        /**
         * Resets to the default 1 and clears bit 0x2.
         */
        public get_offline_count clearType() {
            type_ = 1;
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
        }

        public boolean hasType() {
            return (bitField0_ & 0x00000002) != 0;
        }

        @Override
        public void writeTo(b output) throws b.a {
            if (this.user != null) {
                output.a(1, this.user);
            }
            output.b(2, this.eid);
            output.a(3, this.role);
            if ((bitField0_ & 0x00000001) != 0) {
                output.a(4, tab_);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.a(5, type_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.user != null) {
                size += b.b(1, this.user);
            }
            size += b.e(2, this.eid);
            size += b.d(3, this.role);
            if ((bitField0_ & 0x00000001) != 0) {
                size += b.b(4, tab_);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += b.d(5, type_);
            }
            return size;
        }

        @Override
        public get_offline_count mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.user == null) {
                            this.user = new CgTypes.User();
                        }
                        input.a(this.user);
                        continue;
                    case 21:
                        this.eid = input.e();
                        continue;
                    // role keeps its previous value when the incoming number is outside 0 through
                    // 5.
                    case 24: {
                        int value = input.c();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.role = value;
                                break;
                            default:
                                break;
                        }
                        continue;
                    }
                    case 34:
                        this.tab_ = input.h();
                        bitField0_ |= 0x00000001;
                        continue;
                    // Only 0 or 1 update type_ and set bit 0x2, so an out-of-range value leaves
                    // the default 1 unmarked.
                    case 40: {
                        int value = input.c();
                        switch (value) {
                            case 0:
                            case 1:
                                this.type_ = value;
                                bitField0_ |= 0x00000002;
                                break;
                            default:
                                break;
                        }
                        continue;
                    }
                }
                if (!g.a(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Names the values 0 and 1 that mergeFrom accepts for type_ in get_offline_count and
     * get_offline_count_ack. Those classes compare against the literals, not these names.
     */
    interface GetCountType {
        int SESSIONID = 0x00000000;
        int USER      = 0x00000001;
    }

    /**
     * Names 0 and 1, the two values mergeFrom accepts for type_ in get_offline_list and in
     * get_offline_list_by_sid.sender. Those classes use the literals directly.
     */
    interface GetMsgType {
        int PEERTOPEER = 0x00000000;
        int ALLTOPEER  = 0x00000001;
    }
}
