package com.baidu.protol.login_protocol.nano;

import com.baidu.protol.cg.nano.CgTypes;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.e;
import com.google.a.a.g;

public interface Login {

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
}
