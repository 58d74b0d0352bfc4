/*
 * Defines serializable message classes that are built field by field, encoded with writeTo and
 * decoded with mergeFrom or parseFrom. MsgBody holds scalar and byte-array fields, an optional
 * nested LightAppInfo and an array of Receiver, and each Receiver holds its own array of Device.
 * MsgBodyAck is a separate, flat reply message. In every class, mergeFrom dispatches on tag values
 * whose upper bits (tag >> 3) equal the field numbers passed to writeTo and the size helpers, so
 * these three methods must change together. Device and MsgBodyAck record which optional fields are
 * present in bitField0_, while the other fields are always written.
 */
package com.baidu.protol.ir.nano;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.e;
import com.google.a.a.g;

public interface Ir {
    /**
     * Outer message; clear() runs from the constructor, so a new instance starts with the same
     * defaults as a cleared one and has no receivers.
     */
    public static final class MsgBody extends e {
        /**
         * Lazily created zero-length array returned by emptyArray(); volatile so the
         * double-checked creation below publishes it safely to other threads.
         */
        private static volatile MsgBody[] _emptyArray;
        public byte[] content;
        public int eid;
        public byte[] ename;
        public long id;
        /**
         * Nested message that may be null; clear() sets it to null, and it is sized and written
         * only when non-null.
         */
        public LightAppInfo info;
        public int pushtype;
        /**
         * Receivers encoded one per field-9 entry; null slots are skipped by both
         * computeSerializedSize and writeTo.
         */
        public Receiver[] receivers;
        public long timestamp;
        public int type;

        /**
         * Values 0 to 5, exactly the set Receiver.mergeFrom accepts for authtype; other decoded
         * values are dropped.
         */
        public interface AuthType {
            int BRG = 4;
            int DUZHAN = 5;
            int LOCAL = 0;
            int PAST = 2;
            int UC = 1;
            int UUAP = 3;
        }

        /**
         * Device keeps its fields private and tracks presence in bitField0_, so only fields that
         * were set or decoded are encoded.
         */
        public static final class Device extends e {
            private static volatile Device[] _emptyArray;
            /**
             * Presence bits: 1 for type, 2 for mid, 4 for mchannelid, 8 for pushtoken; has*, set*,
             * clear* and the encoding methods all read or update these same bits.
             */
            private int bitField0_;
            private byte[] mchannelid_;
            private byte[] mid_;
            private byte[] pushtoken_;
            private int type_;

            public Device() {
                clear();
            }

            /**
             * Double-checked locking on the shared monitor c.a, so at most one zero-length array
             * is created and every caller gets that same instance.
             */
            public static Device[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new Device[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static Device parseFrom(a input) {
                return new Device().mergeFrom(input);
            }

            public static Device parseFrom(byte[] data) {
                return e.mergeFrom(new Device(), data);
            }

            /**
             * Clearing bitField0_ marks every field absent; type_ still defaults to 1, so after
             * clear() getType() returns 1 while hasType() returns false.
             */
            public Device clear() {
                this.bitField0_ = 0;
                this.type_ = 1;
                this.mid_ = g.h;
                this.mchannelid_ = g.h;
                this.pushtoken_ = g.h;
                this.cachedSize = -1;
                return this;
            }

            public Device clearMchannelid() {
                this.mchannelid_ = g.h;
                // -5 is ~4, so only the mchannelid bit is dropped; for example 15 & -5 = 11,
                // leaving the other three presence bits set.
                this.bitField0_ &= -5;
                return this;
            }

            public Device clearMid() {
                this.mid_ = g.h;
                this.bitField0_ &= -3;
                return this;
            }

            public Device clearPushtoken() {
                this.pushtoken_ = g.h;
                this.bitField0_ &= -9;
                return this;
            }

            public Device clearType() {
                this.type_ = 1;
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Counts only fields whose presence bit is set, checking the same bits in the same
             * order as writeTo, so the computed size matches the bytes written.
             */
            protected int computeSerializedSize() {
                int computeSerializedSize = super.computeSerializedSize();
                if ((this.bitField0_ & 1) != 0) {
                    computeSerializedSize += b.d(1, this.type_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    computeSerializedSize += b.b(2, this.mid_);
                }
                if ((this.bitField0_ & 4) != 0) {
                    computeSerializedSize += b.b(3, this.mchannelid_);
                }
                return (this.bitField0_ & 8) != 0 ? computeSerializedSize + b.b(4, this.pushtoken_) : computeSerializedSize;
            }

            public byte[] getMchannelid() {
                return this.mchannelid_;
            }

            public byte[] getMid() {
                return this.mid_;
            }

            public byte[] getPushtoken() {
                return this.pushtoken_;
            }

            public int getType() {
                return this.type_;
            }

            public boolean hasMchannelid() {
                return (this.bitField0_ & 4) != 0;
            }

            public boolean hasMid() {
                return (this.bitField0_ & 2) != 0;
            }

            public boolean hasPushtoken() {
                return (this.bitField0_ & 8) != 0;
            }

            public boolean hasType() {
                return (this.bitField0_ & 1) != 0;
            }

            /**
             * Reads values until input.a() returns 0, overwriting any field whose tag appears and
             * setting its presence bit; the same tag appearing twice keeps the last value.
             */
            public Device mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    if (tag == 0) {
                        return this;
                    }
                    int value;
                    int i;
                    // 8 >> 3 = 1 for type, and likewise 18, 26 and 34 give fields 2, 3 and 4,
                    // matching writeTo.
                    if (tag == 8) {
                        value = input.c();
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.type_ = value;
                                // i holds the new bitfield value for whichever branch matched; it
                                // is stored once, after the if-chain.
                                i = this.bitField0_ | 1;
                                break;
                            default:
                                // unknown enum values are ignored
                                continue;
                        }
                    } else if (tag == 18) {
                        this.mid_ = input.h();
                        i = this.bitField0_ | 2;
                    } else if (tag == 26) {
                        this.mchannelid_ = input.h();
                        i = this.bitField0_ | 4;
                    } else if (tag == 34) {
                        this.pushtoken_ = input.h();
                        i = this.bitField0_ | 8;
                    } else if (!g.a(input, tag)) {
                        return this;
                    } else {
                        continue;
                    }
                    // Reached only by branches that assigned i; the continue paths skip it, so an
                    // out-of-range type leaves both type_ and its bit unchanged.
                    this.bitField0_ = i;
                }
            }

            public Device setMchannelid(byte[] mchannelid) {
                if (mchannelid == null) {
                    throw new NullPointerException();
                }
                this.mchannelid_ = mchannelid;
                this.bitField0_ |= 4;
                return this;
            }

            public Device setMid(byte[] mid) {
                if (mid == null) {
                    throw new NullPointerException();
                }
                this.mid_ = mid;
                this.bitField0_ |= 2;
                return this;
            }

            public Device setPushtoken(byte[] pushtoken) {
                if (pushtoken == null) {
                    throw new NullPointerException();
                }
                this.pushtoken_ = pushtoken;
                this.bitField0_ |= 8;
                return this;
            }

            /**
             * Unlike mergeFrom, which keeps only values 1 to 5, this stores any int and marks it
             * present, and writeTo then encodes it as given.
             */
            public Device setType(int type) {
                this.type_ = type;
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Writes present fields in field-number order, then calls super.writeTo last, after
             * all four fields.
             */
            public void writeTo(b output) throws b.a {
                if ((this.bitField0_ & 1) != 0) {
                    output.a(1, this.type_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    output.a(2, this.mid_);
                }
                if ((this.bitField0_ & 4) != 0) {
                    output.a(3, this.mchannelid_);
                }
                if ((this.bitField0_ & 8) != 0) {
                    output.a(4, this.pushtoken_);
                }
                super.writeTo(output);
            }
        }

        /**
         * Values 1 to 5, the same set Device.mergeFrom accepts; Device.clear() defaults type_ to
         * 1, the DEV_BROWSER value.
         */
        public interface DeviceType {
            int DEV_ANDROID = 3;
            int DEV_BROWSER = 1;
            int DEV_IOS = 4;
            int DEV_PC = 2;
            int DEV_WINPHONE = 5;
        }

        /**
         * Has no presence bits: all four byte arrays are always counted and written, including
         * their cleared default values.
         */
        public static final class LightAppInfo extends e {
            private static volatile LightAppInfo[] _emptyArray;
            public byte[] accesstoken;
            public byte[] intro;
            public byte[] title;
            public byte[] url;

            public LightAppInfo() {
                clear();
            }

            public static LightAppInfo[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new LightAppInfo[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static LightAppInfo parseFrom(a input) {
                return new LightAppInfo().mergeFrom(input);
            }

            public static LightAppInfo parseFrom(byte[] data) {
                return e.mergeFrom(new LightAppInfo(), data);
            }

            public LightAppInfo clear() {
                this.accesstoken = g.h;
                this.title = g.h;
                this.intro = g.h;
                this.url = g.h;
                this.cachedSize = -1;
                return this;
            }

            protected int computeSerializedSize() {
                // Sums all four fields unconditionally, which matches writeTo writing all four.
                return ((super.computeSerializedSize() + b.b(1, this.accesstoken)) + b.b(2, this.title)) + b.b(3, this.intro)
                        + b.b(4, this.url);
            }

            /**
             * Each matching tag replaces the whole array, so with repeated tags the last one wins;
             * 10 >> 3 = 1 pairs tag 10 with accesstoken.
             */
            public LightAppInfo mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    if (tag == 0) {
                        return this;
                    }
                    if (tag == 10) {
                        this.accesstoken = input.h();
                    } else if (tag == 18) {
                        this.title = input.h();
                    } else if (tag == 26) {
                        this.intro = input.h();
                    } else if (tag == 34) {
                        this.url = input.h();
                    } else if (!g.a(input, tag)) {
                        return this;
                    }
                }
            }

            /**
             * Field numbers 1 to 4 here must match the tags 10, 18, 26 and 34 handled in
             * mergeFrom.
             */
            public void writeTo(b output) throws b.a {
                output.a(1, this.accesstoken);
                output.a(2, this.title);
                output.a(3, this.intro);
                output.a(4, this.url);
                super.writeTo(output);
            }
        }

        /**
         * Values 0 to 4, exactly the range MsgBody.mergeFrom accepts for type; MsgBody.clear()
         * defaults type to 0.
         */
        public interface MediaType {
            int FILE = 1;
            int HTML = 0;    //文本
            int OTHER = 4;   //其他
            int VIDEO = 3;   //视频
            int VOICE = 2;   //语音
        }

        /**
         * Values 1 and 2, the only pushtype values MsgBody.mergeFrom keeps; clear() defaults
         * pushtype to 1.
         */
        public interface PushType {
            int PUSH_ONE_LIGHT = 2;
            int PUSH_ONE_NATIVE = 1;
        }

        /**
         * Receiver always encodes siteid, userid and authtype, followed by one field-4 entry for
         * each non-null device.
         */
        public static final class Receiver extends e {
            private static volatile Receiver[] _emptyArray;
            public int authtype;
            public Device[] devices;
            public long siteid;
            public byte[] userid;

            public Receiver() {
                clear();
            }

            public static Receiver[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (c.a) {
                        if (_emptyArray == null) {
                            _emptyArray = new Receiver[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static Receiver parseFrom(a input) {
                return new Receiver().mergeFrom(input);
            }

            public static Receiver parseFrom(byte[] data) {
                return e.mergeFrom(new Receiver(), data);
            }

            /**
             * Shares the single empty Device array instead of allocating one, so a cleared
             * Receiver has a non-null, zero-length devices array.
             */
            public Receiver clear() {
                this.siteid = 0;
                this.userid = g.h;
                this.authtype = 0;
                this.devices = Device.emptyArray();
                this.cachedSize = -1;
                return this;
            }

            protected int computeSerializedSize() {
                int size = ((super.computeSerializedSize() + b.c(1, this.siteid)) + b.b(2, this.userid)) + b.d(3, this.authtype);
                // With no devices the scalar size is the total.
                if (this.devices == null || this.devices.length <= 0) {
                    return size;
                }
                int i = 0;
                while (true) {
                    int current = size;
                    if (i >= this.devices.length) {
                        return current;
                    }
                    Device device = this.devices[i];
                    // Null slots add nothing; for example, devices [d0, null, d1] add exactly two
                    // field-4 entries, matching the two that writeTo emits.
                    size = device != null ? current + b.b(4, device) : current;
                    i++;
                }
            }

            public Receiver mergeFrom(a input) {
                while (true) {
                    int tag = input.a();
                    if (tag == 0) {
                        return this;
                    }
                    // 9 >> 3 = 1 gives siteid; its low bits 1 are shared by every long field here
                    // that is read with input.d().
                    if (tag == 9) {
                        this.siteid = input.d();
                    } else if (tag == 18) {
                        this.userid = input.h();
                    } else if (tag == 24) {
                        // The tag variable is reused to hold the decoded value; values outside 0
                        // to 5 are consumed but leave authtype unchanged.
                        tag = input.c();
                        switch (tag) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.authtype = tag;
                                break;
                            default:
                                break;
                        }
                    } else if (tag == 34) {
                        // grow the array by the run of consecutive repeated entries
                        int count = g.b(input, 34);
                        tag = this.devices == null ? 0 : this.devices.length;
                        Device[] deviceArr = new Device[(count + tag)];
                        if (tag != 0) {
                            System.arraycopy(this.devices, 0, deviceArr, 0, tag);
                        }
                        // Fills every new slot except the last; between entries input.a() is
                        // called once and its result is dropped, so with 2 old and 3 new, slots 2
                        // and 3 are filled here.
                        while (tag < deviceArr.length - 1) {
                            deviceArr[tag] = new Device();
                            input.a(deviceArr[tag]);
                            input.a();
                            tag++;
                        }
                        // The last slot (index 4 in the example) is merged without the extra
                        // input.a() call, leaving the outer loop to read the next tag itself.
                        deviceArr[tag] = new Device();
                        input.a(deviceArr[tag]);
                        this.devices = deviceArr;
                    } else if (!g.a(input, tag)) {
                        return this;
                    }
                }
            }

            /**
             * Writes all three scalars unconditionally, then each non-null device in array order,
             * skipping nulls exactly as computeSerializedSize does.
             */
            public void writeTo(b output) throws b.a {
                output.a(1, this.siteid);
                output.a(2, this.userid);
                output.a(3, this.authtype);
                if (this.devices != null && this.devices.length > 0) {
                    for (int i = 0; i < this.devices.length; i++) {
                        Device device = this.devices[i];
                        if (device != null) {
                            output.a(4, device);
                        }
                    }
                }
                super.writeTo(output);
            }
        }

        public MsgBody() {
            clear();
        }

        public static MsgBody[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new MsgBody[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static MsgBody parseFrom(a input) {
            return new MsgBody().mergeFrom(input);
        }

        public static MsgBody parseFrom(byte[] data) {
            return e.mergeFrom(new MsgBody(), data);
        }

        /**
         * Resets info to null and receivers to the shared empty array; pushtype defaults to 1, the
         * PUSH_ONE_NATIVE value.
         */
        public MsgBody clear() {
            this.id = 0;
            this.pushtype = 1;
            this.info = null;
            this.type = 0;
            this.content = g.h;
            this.eid = 0;
            this.ename = g.h;
            this.timestamp = 0;
            this.receivers = Receiver.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        protected int computeSerializedSize() {
            // info is counted only when non-null, matching the guard in writeTo; the eid term uses
            // b.e rather than the b.d used for other ints, in line with its write call output.b.
            int size = ((super.computeSerializedSize() + b.c(1, this.id)) + b.d(2, this.pushtype)) + (this.info != null ? b.b(3, this.info): 0);
            int total = ((((size + b.d(4, this.type)) + b.b(5, this.content)) + b.e(6, this.eid)) + b.b(7, this.ename)) + b.c(8, this.timestamp);
            if (this.receivers != null && this.receivers.length > 0) {
                for (int i = 0; i < this.receivers.length; i++) {
                    Receiver receiver = this.receivers[i];
                    if (receiver != null) {
                        total += b.b(9, receiver);
                    }
                }
            }
            return total;
        }

        public MsgBody mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                // 9, 16, 26, 32, 42, 53, 58, 65 and 74 shift down (>> 3) to fields 1 to 9 in the
                // order used by writeTo.
                if (tag == 9) {
                    this.id = input.d();
                } else if (tag == 16) {
                    tag = input.c();
                    switch (tag) {
                        case 1:
                        case 2:
                            this.pushtype = tag;
                            break;
                        default:
                            break;
                    }
                } else if (tag == 26) {
                    // A repeated field-3 entry merges into the existing LightAppInfo instead of
                    // replacing it; a new instance is created only when info is null.
                    if (this.info == null) {
                        this.info = new LightAppInfo();
                    }
                    input.a(this.info);
                } else if (tag == 32) {
                    // Keeps only values 0 to 4, the MediaType range; any other value is read but
                    // leaves type unchanged.
                    tag = input.c();
                    switch (tag) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            this.type = tag;
                            break;
                        default:
                            break;
                    }
                } else if (tag == 42) {
                    this.content = input.h();
                } else if (tag == 53) {
                    this.eid = input.e();
                } else if (tag == 58) {
                    this.ename = input.h();
                } else if (tag == 65) {
                    this.timestamp = input.d();
                } else if (tag == 74) {
                    // grow the array by the run of consecutive repeated entries
                    tag = g.b(input, 74);
                    int i = this.receivers == null ? 0 : this.receivers.length;
                    Receiver[] receiverArr = new Receiver[(tag + i)];
                    if (i != 0) {
                        System.arraycopy(this.receivers, 0, receiverArr, 0, i);
                    }
                    while (i < receiverArr.length - 1) {
                        receiverArr[i] = new Receiver();
                        input.a(receiverArr[i]);
                        input.a();
                        i++;
                    }
                    receiverArr[i] = new Receiver();
                    input.a(receiverArr[i]);
                    this.receivers = receiverArr;
                } else if (!g.a(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Every scalar field is written even at its default; info and null receiver slots are
         * skipped, in step with computeSerializedSize.
         */
        public void writeTo(b output) throws b.a {
            output.a(1, this.id);
            output.a(2, this.pushtype);
            if (this.info != null) {
                output.a(3, this.info);
            }
            output.a(4, this.type);
            output.a(5, this.content);
            output.b(6, this.eid);
            output.a(7, this.ename);
            output.a(8, this.timestamp);
            if (this.receivers != null && this.receivers.length > 0) {
                for (int i = 0; i < this.receivers.length; i++) {
                    Receiver receiver = this.receivers[i];
                    if (receiver != null) {
                        output.a(9, receiver);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * Reply message whose id, result and timestamp are always encoded, while failinfo_ is encoded
     * only when its presence bit is set.
     */
    public static final class MsgBodyAck extends e {
        private static volatile MsgBodyAck[] _emptyArray;
        /**
         * Uses only bit 1, which marks failinfo_ as present; setFailinfo and decoding set it,
         * while clear and clearFailinfo remove it.
         */
        private int bitField0_;
        private byte[] failinfo_;
        public long id;
        public long result;
        public long timestamp;

        public MsgBodyAck() {
            clear();
        }

        public static MsgBodyAck[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new MsgBodyAck[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static MsgBodyAck parseFrom(a input) {
            return new MsgBodyAck().mergeFrom(input);
        }

        public static MsgBodyAck parseFrom(byte[] data) {
            return e.mergeFrom(new MsgBodyAck(), data);
        }

        public MsgBodyAck clear() {
            this.bitField0_ = 0;
            this.id = 0;
            this.result = 0;
            this.failinfo_ = g.h;
            this.timestamp = 0;
            this.cachedSize = -1;
            return this;
        }

        public MsgBodyAck clearFailinfo() {
            this.failinfo_ = g.h;
            // -2 is ~1, so this drops only the failinfo bit; for example 1 & -2 = 0.
            this.bitField0_ &= -2;
            return this;
        }

        protected int computeSerializedSize() {
            // id and result are always counted; failinfo_ depends on its bit; timestamp comes
            // last, in writeTo's order.
            int size = (super.computeSerializedSize() + b.c(1, this.id)) + b.c(2, this.result);
            if ((this.bitField0_ & 1) != 0) {
                size += b.b(3, this.failinfo_);
            }
            return size + b.c(4, this.timestamp);
        }

        public byte[] getFailinfo() {
            return this.failinfo_;
        }

        public boolean hasFailinfo() {
            return (this.bitField0_ & 1) != 0;
        }

        /**
         * 9, 17, 26 and 33 shift down (>> 3) to fields 1 to 4; only the field-3 branch updates the
         * presence bit.
         */
        public MsgBodyAck mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                if (tag == 0) {
                    return this;
                }
                if (tag == 9) {
                    this.id = input.d();
                } else if (tag == 17) {
                    this.result = input.d();
                } else if (tag == 26) {
                    this.failinfo_ = input.h();
                    this.bitField0_ |= 1;
                } else if (tag == 33) {
                    this.timestamp = input.d();
                } else if (!g.a(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * A null argument throws before anything changes, so failinfo_ stays non-null whenever its
         * bit is set.
         */
        public MsgBodyAck setFailinfo(byte[] failinfo) {
            if (failinfo == null) {
                throw new NullPointerException();
            }
            this.failinfo_ = failinfo;
            this.bitField0_ |= 1;
            return this;
        }

        /**
         * Field order 1 to 4 matches mergeFrom's tags; failinfo is written only under bit 1, and
         * super.writeTo runs last.
         */
        public void writeTo(b output) throws b.a {
            output.a(1, this.id);
            output.a(2, this.result);
            if ((this.bitField0_ & 1) != 0) {
                output.a(3, this.failinfo_);
            }
            output.a(4, this.timestamp);
            super.writeTo(output);
        }
    }
}
