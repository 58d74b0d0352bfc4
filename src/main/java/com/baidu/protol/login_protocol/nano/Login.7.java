package com.baidu.protol.login_protocol.nano;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.e;
import com.google.a.a.g;

/**
 * Each nested class reads and writes its own fields by tag. Within a class, mergeFrom, writeTo and
 * computeSerializedSize must agree on field numbers and on when a field counts as present.
 */
public interface Login {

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
}
