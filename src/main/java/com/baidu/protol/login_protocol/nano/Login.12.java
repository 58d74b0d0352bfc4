package com.baidu.protol.login_protocol.nano;

import com.baidu.protol.cg.nano.CgTypes;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.e;
import com.google.a.a.g;

/**
 * Each nested class is one message. Optional scalar fields record presence in bitField0_, one bit
 * per field. Nested messages record absence as null instead.
 */
public interface Login {

    public static final class reconnect extends e {
        /**
         * volatile so that the double-checked lock in emptyArray() hands every thread a fully
         * built array.
         */
        private static volatile reconnect[] _emptyArray;
        /**
         * Bit 0 marks result_ as set. eid and device have no bit and are always written, even when
         * 0.
         */
        private int bitField0_;
        public int device;
        public int eid;
        private int result_;
        public CgTypes.User user;

        /**
         * Returns one shared zero-length array, built on first call. The check outside the lock
         * skips locking once it exists, and the check inside stops two racing threads from both
         * creating one.
         */
        public static reconnect[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new reconnect[0];
                    }
                }
            }
            return _emptyArray;
        }

        public reconnect() {
            clear();
        }

        public reconnect clear() {
            this.bitField0_ = 0;
            this.user = null;
            this.eid = 0;
            this.device = 0;
            this.result_ = 0;
            // Set to -1 on every clear, so no size held from earlier contents is kept.
            this.cachedSize = -1;
            return this;
        }

        public reconnect clearResult() {
            this.result_ = 0;
            // -2 is ~1, so only bit 0 is cleared and hasResult() turns false.
            this.bitField0_ &= -2;
            return this;
        }

        /**
         * Must count exactly the fields writeTo writes, under the same conditions. Otherwise the
         * size disagrees with the bytes written.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.user != null) {
                size += b.b(1, this.user);
            }
            // eid and device are counted unconditionally, matching writeTo.
            size = (size + b.e(2, this.eid)) + b.d(3, this.device);
            return (this.bitField0_ & 1) != 0 ? size + b.e(4, this.result_) : size;
        }

        public int getResult() {
            return this.result_;
        }

        public boolean hasResult() {
            return (this.bitField0_ & 1) != 0;
        }

        /**
         * Merges into the current contents: fields absent from the input keep their values. Each
         * tag is field number << 3 | wire type.
         */
        public reconnect mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    // A tag of 0 ends the message, since no field has number 0.
                    case 0:
                        return this;
                    // 10 = 1 << 3 | 2. An existing user is merged into, not replaced, so a
                    // repeated field 1 combines with the earlier one.
                    case 10:
                        if (this.user == null) {
                            this.user = new CgTypes.User();
                        }
                        input.a(this.user);
                        break;
                    // 21 = 2 << 3 | 5.
                    case 21:
                        this.eid = input.e();
                        break;
                    // 24 = 3 << 3 | 0. Only 0, 1 and 2 are stored. Any other value is dropped, and
                    // device keeps what it held, which is 0 after clear().
                    case 24:
                        int value = input.c();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.device = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    // 37 = 4 << 3 | 5. Reading sets the presence bit, so hasResult() is true even
                    // for a received 0.
                    case 37:
                        this.result_ = input.e();
                        this.bitField0_ |= 1;
                        break;
                    // Tags not listed above go to g.a. When it returns false, parsing stops and
                    // the message is returned as filled so far.
                    default:
                        if (!g.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public reconnect setResult(int value) {
            this.result_ = value;
            this.bitField0_ |= 1;
            return this;
        }

        /**
         * Field numbers here must equal those in the tags mergeFrom reads, and the conditions must
         * match computeSerializedSize.
         */
        public void writeTo(b output) throws b.a {
            if (this.user != null) {
                output.a(1, this.user);
            }
            output.b(2, this.eid);
            output.a(3, this.device);
            if ((this.bitField0_ & 1) != 0) {
                output.b(4, this.result_);
            }
            super.writeTo(output);
        }

        public static reconnect parseFrom(byte[] data) {
            return e.mergeFrom(new reconnect(), data);
        }

        public static reconnect parseFrom(a input) {
            return new reconnect().mergeFrom(input);
        }
    }

    public static final class terminal_info extends e {
        private static volatile terminal_info[] _emptyArray;
        /**
         * Bits 1, 2, 4, 8, 16, 32 and 64 mark cbit_, fsl_, coding_, lang_, tz_, curtime_ and os_
         * in that order. loc uses null instead.
         */
        private int bitField0_;
        private int cbit_;
        private byte[] coding_;
        private int curtime_;
        private byte[] fsl_;
        private byte[] lang_;
        public location loc;
        private byte[] os_;
        private byte[] tz_;

        public static terminal_info[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new terminal_info[0];
                    }
                }
            }
            return _emptyArray;
        }

        public terminal_info() {
            clear();
        }

        public terminal_info clear() {
            this.bitField0_ = 0;
            this.loc = null;
            this.cbit_ = 0;
            // Byte fields reset to the same g.h value their clear methods use, so clear() and
            // clearFsl() leave fsl_ alike.
            this.fsl_ = g.h;
            this.coding_ = g.h;
            this.lang_ = g.h;
            this.tz_ = g.h;
            this.curtime_ = 0;
            this.os_ = g.h;
            this.cachedSize = -1;
            return this;
        }

        public terminal_info clearCbit() {
            this.cbit_ = 0;
            // -2 is ~1. The other clear methods use -3, -5, -9, -17, -33 and -65, which are ~2
            // through ~64, so each drops only its own bit.
            this.bitField0_ &= -2;
            return this;
        }

        public int getCbit() {
            return this.cbit_;
        }

        public boolean hasCbit() {
            return (this.bitField0_ & 1) != 0;
        }

        public terminal_info setCbit(int value) {
            this.cbit_ = value;
            this.bitField0_ |= 1;
            return this;
        }

        public terminal_info clearFsl() {
            this.fsl_ = g.h;
            this.bitField0_ &= -3;
            return this;
        }

        /**
         * Returns the stored array itself, so writing into it changes this message.
         */
        public byte[] getFsl() {
            return this.fsl_;
        }

        public boolean hasFsl() {
            return (this.bitField0_ & 2) != 0;
        }

        /**
         * Rejects null. The array is kept as given, not copied, so later writes by the caller
         * change this message. The other byte setters behave the same.
         */
        public terminal_info setFsl(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.fsl_ = value;
            this.bitField0_ |= 2;
            return this;
        }

        public terminal_info clearCoding() {
            this.coding_ = g.h;
            this.bitField0_ &= -5;
            return this;
        }

        public byte[] getCoding() {
            return this.coding_;
        }

        public boolean hasCoding() {
            return (this.bitField0_ & 4) != 0;
        }

        public terminal_info setCoding(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.coding_ = value;
            this.bitField0_ |= 4;
            return this;
        }

        public terminal_info clearLang() {
            this.lang_ = g.h;
            this.bitField0_ &= -9;
            return this;
        }

        public byte[] getLang() {
            return this.lang_;
        }

        public boolean hasLang() {
            return (this.bitField0_ & 8) != 0;
        }

        public terminal_info setLang(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.lang_ = value;
            this.bitField0_ |= 8;
            return this;
        }

        public terminal_info clearTz() {
            this.tz_ = g.h;
            this.bitField0_ &= -17;
            return this;
        }

        public byte[] getTz() {
            return this.tz_;
        }

        public boolean hasTz() {
            return (this.bitField0_ & 16) != 0;
        }

        public terminal_info setTz(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.tz_ = value;
            this.bitField0_ |= 16;
            return this;
        }

        public terminal_info clearCurtime() {
            this.curtime_ = 0;
            this.bitField0_ &= -33;
            return this;
        }

        public int getCurtime() {
            return this.curtime_;
        }

        public boolean hasCurtime() {
            return (this.bitField0_ & 32) != 0;
        }

        public terminal_info setCurtime(int value) {
            this.curtime_ = value;
            this.bitField0_ |= 32;
            return this;
        }

        public terminal_info clearOs() {
            this.os_ = g.h;
            this.bitField0_ &= -65;
            return this;
        }

        public byte[] getOs() {
            return this.os_;
        }

        public boolean hasOs() {
            return (this.bitField0_ & 64) != 0;
        }

        public terminal_info setOs(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.os_ = value;
            this.bitField0_ |= 64;
            return this;
        }

        /**
         * Same fields and conditions as writeTo. Returning early for field 8 equals adding it,
         * since it is the last field.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.loc != null) {
                size += b.b(1, this.loc);
            }
            if ((this.bitField0_ & 1) != 0) {
                size += b.e(2, this.cbit_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += b.b(3, this.fsl_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size += b.b(4, this.coding_);
            }
            if ((this.bitField0_ & 8) != 0) {
                size += b.b(5, this.lang_);
            }
            if ((this.bitField0_ & 16) != 0) {
                size += b.b(6, this.tz_);
            }
            if ((this.bitField0_ & 32) != 0) {
                size += b.e(7, this.curtime_);
            }
            if ((this.bitField0_ & 64) != 0) {
                return size + b.b(8, this.os_);
            }
            return size;
        }

        /**
         * Tags: 10 = 1 << 3 | 2, 21 = 2 << 3 | 5, 26 through 50 are fields 3 to 6 with wire type
         * 2, 61 = 7 << 3 | 5, 66 = 8 << 3 | 2.
         */
        public terminal_info mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    // An existing loc is merged into rather than replaced.
                    case 10:
                        if (this.loc == null) {
                            this.loc = new location();
                        }
                        input.a(this.loc);
                        break;
                    case 21:
                        this.cbit_ = input.e();
                        this.bitField0_ |= 1;
                        break;
                    // A byte field is replaced whole on each occurrence, so the last one in the
                    // input wins.
                    case 26:
                        this.fsl_ = input.h();
                        this.bitField0_ |= 2;
                        break;
                    case 34:
                        this.coding_ = input.h();
                        this.bitField0_ |= 4;
                        break;
                    case 42:
                        this.lang_ = input.h();
                        this.bitField0_ |= 8;
                        break;
                    case 50:
                        this.tz_ = input.h();
                        this.bitField0_ |= 16;
                        break;
                    case 61:
                        this.curtime_ = input.e();
                        this.bitField0_ |= 32;
                        break;
                    case 66:
                        this.os_ = input.h();
                        this.bitField0_ |= 64;
                        break;
                    default:
                        if (!g.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Fields go out in number order 1 to 8, each under the same bit test computeSerializedSize
         * uses.
         */
        public void writeTo(b output) throws b.a {
            if (this.loc != null) {
                output.a(1, this.loc);
            }
            if ((this.bitField0_ & 1) != 0) {
                output.b(2, this.cbit_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.a(3, this.fsl_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.a(4, this.coding_);
            }
            if ((this.bitField0_ & 8) != 0) {
                output.a(5, this.lang_);
            }
            if ((this.bitField0_ & 16) != 0) {
                output.a(6, this.tz_);
            }
            if ((this.bitField0_ & 32) != 0) {
                output.b(7, this.curtime_);
            }
            if ((this.bitField0_ & 64) != 0) {
                output.a(8, this.os_);
            }
            super.writeTo(output);
        }

        public static terminal_info parseFrom(byte[] data) {
            return e.mergeFrom(new terminal_info(), data);
        }

        public static terminal_info parseFrom(a input) {
            return new terminal_info().mergeFrom(input);
        }
    }

    public static final class vst_ack extends e {
        private static volatile vst_ack[] _emptyArray;
        /**
         * Bits 1 through 64 mark status_, sid_, tab_, sinfo_, totype_, entertimes_ and
         * servicetype_ in that order. eid and result have no bit and are always written. user and
         * toid are absent when null.
         */
        private int bitField0_;
        public int eid;
        private int entertimes_;
        public int result;
        private int servicetype_;
        private byte[] sid_;
        private byte[] sinfo_;
        private int status_;
        private byte[] tab_;
        public CgTypes.User toid;
        private int totype_;
        public CgTypes.User user;

        public static vst_ack[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new vst_ack[0];
                    }
                }
            }
            return _emptyArray;
        }

        public vst_ack() {
            clear();
        }

        public vst_ack clear() {
            this.bitField0_ = 0;
            this.eid = 0;
            this.result = 0;
            this.user = null;
            this.status_ = 0;
            this.sid_ = g.h;
            this.toid = null;
            this.tab_ = g.h;
            this.sinfo_ = g.h;
            this.totype_ = 0;
            this.entertimes_ = 0;
            this.servicetype_ = 0;
            this.cachedSize = -1;
            return this;
        }

        public vst_ack clearStatus() {
            this.status_ = 0;
            this.bitField0_ &= -2;
            return this;
        }

        public int getStatus() {
            return this.status_;
        }

        public boolean hasStatus() {
            return (this.bitField0_ & 1) != 0;
        }

        public vst_ack setStatus(int value) {
            this.status_ = value;
            this.bitField0_ |= 1;
            return this;
        }

        public vst_ack clearSid() {
            this.sid_ = g.h;
            this.bitField0_ &= -3;
            return this;
        }

        public byte[] getSid() {
            return this.sid_;
        }

        public boolean hasSid() {
            return (this.bitField0_ & 2) != 0;
        }

        public vst_ack setSid(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.sid_ = value;
            this.bitField0_ |= 2;
            return this;
        }

        public vst_ack clearTab() {
            this.tab_ = g.h;
            this.bitField0_ &= -5;
            return this;
        }

        public byte[] getTab() {
            return this.tab_;
        }

        public boolean hasTab() {
            return (this.bitField0_ & 4) != 0;
        }

        public vst_ack setTab(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.tab_ = value;
            this.bitField0_ |= 4;
            return this;
        }

        public vst_ack clearSinfo() {
            this.sinfo_ = g.h;
            this.bitField0_ &= -9;
            return this;
        }

        public byte[] getSinfo() {
            return this.sinfo_;
        }

        public boolean hasSinfo() {
            return (this.bitField0_ & 8) != 0;
        }

        public vst_ack setSinfo(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.sinfo_ = value;
            this.bitField0_ |= 8;
            return this;
        }

        public vst_ack clearTotype() {
            this.totype_ = 0;
            this.bitField0_ &= -17;
            return this;
        }

        public int getTotype() {
            return this.totype_;
        }

        public boolean hasTotype() {
            return (this.bitField0_ & 16) != 0;
        }

        public vst_ack setTotype(int value) {
            this.totype_ = value;
            this.bitField0_ |= 16;
            return this;
        }

        public vst_ack clearEntertimes() {
            this.entertimes_ = 0;
            this.bitField0_ &= -33;
            return this;
        }

        public int getEntertimes() {
            return this.entertimes_;
        }

        public boolean hasEntertimes() {
            return (this.bitField0_ & 32) != 0;
        }

        public vst_ack setEntertimes(int value) {
            this.entertimes_ = value;
            this.bitField0_ |= 32;
            return this;
        }

        public vst_ack clearServicetype() {
            this.servicetype_ = 0;
            this.bitField0_ &= -65;
            return this;
        }

        public int getServicetype() {
            return this.servicetype_;
        }

        public boolean hasServicetype() {
            return (this.bitField0_ & 64) != 0;
        }

        public vst_ack setServicetype(int value) {
            this.servicetype_ = value;
            this.bitField0_ |= 64;
            return this;
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // eid and result are counted unconditionally, matching writeTo.
            size = (size + b.e(1, this.eid)) + b.e(2, this.result);
            if (this.user != null) {
                size += b.b(3, this.user);
            }
            if ((this.bitField0_ & 1) != 0) {
                size += b.d(4, this.status_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += b.b(5, this.sid_);
            }
            if (this.toid != null) {
                size += b.b(6, this.toid);
            }
            if ((this.bitField0_ & 4) != 0) {
                size += b.b(7, this.tab_);
            }
            if ((this.bitField0_ & 8) != 0) {
                size += b.b(8, this.sinfo_);
            }
            if ((this.bitField0_ & 16) != 0) {
                size += b.d(9, this.totype_);
            }
            if ((this.bitField0_ & 32) != 0) {
                size += b.e(10, this.entertimes_);
            }
            if ((this.bitField0_ & 64) != 0) {
                return size + b.e(11, this.servicetype_);
            }
            return size;
        }

        /**
         * Merges into the current contents, like the other messages. Fields 1 to 11 map to the
         * tags below.
         */
        public vst_ack mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    // 13 = 1 << 3 | 5.
                    case 13:
                        this.eid = input.e();
                        break;
                    case 21:
                        this.result = input.e();
                        break;
                    case 26:
                        if (this.user == null) {
                            this.user = new CgTypes.User();
                        }
                        input.a(this.user);
                        break;
                    // 32 = 4 << 3 | 0. Only 0 to 6 are stored and marked present. Any other value
                    // is dropped, and hasStatus() keeps its earlier answer.
                    case 32:
                        int value = input.c();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                this.status_ = value;
                                this.bitField0_ |= 1;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 42:
                        this.sid_ = input.h();
                        this.bitField0_ |= 2;
                        break;
                    // 50 = 6 << 3 | 2. An existing toid is merged into, as user is for tag 26.
                    case 50:
                        if (this.toid == null) {
                            this.toid = new CgTypes.User();
                        }
                        input.a(this.toid);
                        break;
                    case 58:
                        this.tab_ = input.h();
                        this.bitField0_ |= 4;
                        break;
                    case 66:
                        this.sinfo_ = input.h();
                        this.bitField0_ |= 8;
                        break;
                    // 72 = 9 << 3 | 0. Only 0 to 5 are accepted. Other values leave totype_ and
                    // its bit unchanged.
                    case 72:
                        int value2 = input.c();
                        switch (value2) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.totype_ = value2;
                                this.bitField0_ |= 16;
                                break;
                            default:
                                break;
                        }
                        break;
                    // 85 = 10 << 3 | 5. Tag 93 below is 11 << 3 | 5.
                    case 85:
                        this.entertimes_ = input.e();
                        this.bitField0_ |= 32;
                        break;
                    case 93:
                        this.servicetype_ = input.e();
                        this.bitField0_ |= 64;
                        break;
                    default:
                        if (!g.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * eid and result are always written first. The optional fields follow in number order
         * under their bits, matching computeSerializedSize.
         */
        public void writeTo(b output) throws b.a {
            output.b(1, this.eid);
            output.b(2, this.result);
            if (this.user != null) {
                output.a(3, this.user);
            }
            if ((this.bitField0_ & 1) != 0) {
                output.a(4, this.status_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.a(5, this.sid_);
            }
            if (this.toid != null) {
                output.a(6, this.toid);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.a(7, this.tab_);
            }
            if ((this.bitField0_ & 8) != 0) {
                output.a(8, this.sinfo_);
            }
            if ((this.bitField0_ & 16) != 0) {
                output.a(9, this.totype_);
            }
            if ((this.bitField0_ & 32) != 0) {
                output.b(10, this.entertimes_);
            }
            if ((this.bitField0_ & 64) != 0) {
                output.b(11, this.servicetype_);
            }
            super.writeTo(output);
        }

        public static vst_ack parseFrom(byte[] data) {
            return e.mergeFrom(new vst_ack(), data);
        }

        public static vst_ack parseFrom(a input) {
            return new vst_ack().mergeFrom(input);
        }
    }

    public static final class vst_business_info extends e {
        private static volatile vst_business_info[] _emptyArray;
        private byte[] baiduid_;
        private byte[] bdclkid_;
        /**
         * One presence bit per optional field: bdclkid_ bit 0, fs_ 0x10, ftime_ 0x20, frequent_
         * 0x4000, calltime_ 0x8000, fcalltime_ 0x10000, fcalls_ 0x80000, baiduid_ 0x200000 (1 <<
         * 21) and hbdclckidsf_ 0x400000 (1 << 22).
         */
        private int bitField0_;
        private int calltime_;
        private int fcalls_;
        private int fcalltime_;
        private byte[] frequent_;
        private byte[] fs_;
        private int ftime_;
        private byte[] hbdclckidsf_;
        private byte[] header_;
        private byte[] keyword_;
        private int lc_;
        private int lcallc_;
        private int lcalls_;
        private int lcalltime_;
        private byte[] ls_;
        private int ltime_;
        private int lv_;
        private int lvp_;
        private byte[] referrer_;
        private int time_;
        private byte[] title_;
        private byte[] useragent_;
        private byte[] word_;
        private byte[] wordid_;

        public static vst_business_info[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new vst_business_info[0];
                    }
                }
            }
            return _emptyArray;
        }

        public vst_business_info() {
            clear();
        }

        public vst_business_info clear() {
            // Zeroing bitField0_ first drops every presence bit at once. The fields below are
            // reset to the same defaults their clear methods use.
            this.bitField0_ = 0;
            this.bdclkid_ = g.h;
            this.word_ = g.h;
            this.wordid_ = g.h;
            this.keyword_ = g.h;
            this.fs_ = g.h;
            this.ftime_ = 0;
            this.ls_ = g.h;
            this.ltime_ = 0;
            this.time_ = 0;
            this.lv_ = 0;
            this.lvp_ = 0;
            this.lc_ = 0;
            this.referrer_ = g.h;
            this.title_ = g.h;
            this.frequent_ = g.h;
            this.calltime_ = 0;
            this.fcalltime_ = 0;
            this.lcalltime_ = 0;
            this.lcallc_ = 0;
            this.fcalls_ = 0;
            this.lcalls_ = 0;
            this.baiduid_ = g.h;
            this.hbdclckidsf_ = g.h;
            this.useragent_ = g.h;
            this.header_ = g.h;
            this.cachedSize = -1;
            return this;
        }

        public vst_business_info clearBaiduid() {
            this.baiduid_ = g.h;
            // ~0x200000 clears bit 21 only. Every other presence bit is left as it was.
            this.bitField0_ &= ~0x200000;
            return this;
        }

        public vst_business_info clearBdclkid() {
            this.bdclkid_ = g.h;
            // -2 equals ~1 and clears bit 0, the same form used by the hex masks here.
            this.bitField0_ &= -2;
            return this;
        }

        public vst_business_info clearCalltime() {
            this.calltime_ = 0;
            this.bitField0_ &= ~0x8000;
            return this;
        }

        public vst_business_info clearFcalls() {
            this.fcalls_ = 0;
            this.bitField0_ &= ~0x80000;
            return this;
        }

        public vst_business_info clearFcalltime() {
            this.fcalltime_ = 0;
            this.bitField0_ &= ~0x10000;
            return this;
        }

        public vst_business_info clearFrequent() {
            this.frequent_ = g.h;
            this.bitField0_ &= ~0x4000;
            return this;
        }

        public vst_business_info clearFs() {
            this.fs_ = g.h;
            this.bitField0_ &= ~0x10;
            return this;
        }

        public vst_business_info clearFtime() {
            this.ftime_ = 0;
            this.bitField0_ &= ~0x20;
            return this;
        }

        public vst_business_info clearHbdclckidsf() {
            this.hbdclckidsf_ = g.h;
            this.bitField0_ &= ~0x400000;
            return this;
        }

        public static vst_business_info parseFrom(byte[] data) {
            return e.mergeFrom(new vst_business_info(), data);
        }

        public static vst_business_info parseFrom(a input) {
            return new vst_business_info().mergeFrom(input);
        }
    }
}
