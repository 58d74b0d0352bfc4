package com.baidu.protol.login_protocol.nano;

import com.baidu.protol.cg.nano.CgTypes;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.e;
import com.google.a.a.g;

public interface Login {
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
                return (vst_node) e.mergeFrom(new vst_node(), data);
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
                return (csr_node) e.mergeFrom(new csr_node(), data);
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
                return (stat_info) e.mergeFrom(new stat_info(), data);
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
            return (agt_getcomliststat_ack) e.mergeFrom(new agt_getcomliststat_ack(), data);
        }

        public static agt_getcomliststat_ack parseFrom(a input) {
            return new agt_getcomliststat_ack().mergeFrom(input);
        }
    }
}
