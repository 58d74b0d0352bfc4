package com.baidu.protol.login_protocol.nano;

import com.baidu.protol.cg.nano.CgTypes;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.e;
import com.google.a.a.g;

public interface Login {

    /**
     * Message with a required-style core (user, eid, device, status), optional fields tracked by
     * bitField0_, and a repeated toids list.
     */
    public static final class vst_changestat extends e {

        private static volatile vst_changestat[] _emptyArray;

        public static vst_changestat[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Double-checked locking; _emptyArray is volatile so a second thread never sees a
                // half-built array. The zero-length array is shared by every caller.
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new vst_changestat[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int eid;
        public int device;
        public int status;

        public CgTypes.User user;

        private int lststatus_;

        private int siteid_;

        public CgTypes.User[] toids;

        private byte[] sessionid_;

        private byte[] info_;

        private byte[] reason_;

        private byte[] adata_;

        /**
         * Has-bits: 0x01 lststatus, 0x02 siteid, 0x04 sessionid, 0x08 info, 0x10 reason, 0x20
         * adata. The bits do not follow field numbers, so check this map before adding one.
         */
        private int bitField0_;

        public vst_changestat() {
            clear();
        }

        public vst_changestat clear() {
            bitField0_ = 0;
            user = null;
            eid = 0;
            device = 0;
            status = 0;
            lststatus_ = 0;
            siteid_ = 0;
            toids = CgTypes.User
                    .emptyArray();
            sessionid_ = g.h;
            info_ = g.h;
            reason_ = g.h;
            adata_ = g.h;
            // -1 marks the cached size as stale so it is computed again.
            cachedSize = -1;
            return this;
        }

        /**
         * Returns the stored array itself; writing into it changes this message.
         */
        public byte[] getAdata() {
            return adata_;
        }

        public boolean hasAdata() {
            return (bitField0_ & 0x00000020) == 0x00000020;
        }

        /**
         * Null is rejected; the caller's array is kept by reference, not copied.
         */
        public vst_changestat setAdata(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            adata_ = value;
            bitField0_ |= 0x00000020;
            return this;
        }

        /**
         * Restores the default array and drops the has-bit, so the field is no longer written.
         */
        public vst_changestat clearAdata() {
            adata_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000020);
            return this;
        }

        public byte[] getInfo() {
            return info_;
        }


        public boolean hasInfo() {
            return (bitField0_ & 0x00000008) == 0x00000008;
        }


        public vst_changestat setInfo(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            info_ = value;
            bitField0_ |= 0x00000008;
            return this;
        }


        public vst_changestat clearInfo() {
            info_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000008);
            return this;
        }


        public int getLststatus() {
            return lststatus_;
        }


        public boolean hasLststatus() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }


        public vst_changestat setLststatus(int value) {
            lststatus_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }


        public vst_changestat clearLststatus() {
            lststatus_ = 0;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }


        public byte[] getReason() {
            return reason_;
        }


        public boolean hasReason() {
            return (bitField0_ & 0x00000010) == 0x00000010;
        }


        public vst_changestat setReason(
                byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            reason_ = value;
            bitField0_ |= 0x00000010;
            return this;
        }


        public vst_changestat clearReason() {
            reason_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000010);
            return this;
        }


        public byte[] getSessionid() {
            return sessionid_;
        }


        public boolean hasSessionid() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }


        public vst_changestat setSessionid(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            sessionid_ = value;
            bitField0_ |= 0x00000004;
            return this;
        }


        public vst_changestat clearSessionid() {
            sessionid_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000004);
            return this;
        }


        public int getSiteid() {
            return siteid_;
        }


        public boolean hasSiteid() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }


        public vst_changestat setSiteid(int value) {
            siteid_ = value;
            bitField0_ |= 0x00000002;
            return this;
        }


        public vst_changestat clearSiteid() {
            siteid_ = 0;
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
        }

        /**
         * Fields are written in ascending field-number order; the base class output follows last.
         */
        @Override
        public void writeTo(b output)
                throws b.a {
            if (user != null) {
                output.a(1, user);
            }
            // eid, device and status have no has-bit and are always written, even when 0.
            output.b(2, eid);
            output.a(3, device);
            output.a(4, status);
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.a(5, lststatus_);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.b(6, siteid_);
            }
            // Null slots in toids are skipped here and in the size, so they vanish on a round
            // trip.
            if (toids != null && toids.length > 0) {
                for (int i = 0; i < toids.length; i++) {
                    CgTypes.User element = toids[i];
                    if (element != null) {
                        output.a(7, element);
                    }
                }
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.a(8, sessionid_);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                output.a(9, info_);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                output.a(10, reason_);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                output.a(11, adata_);
            }
            super.writeTo(output);
        }


        /**
         * This must count exactly the fields writeTo emits, under the same conditions. A mismatch
         * makes the computed size disagree with the bytes written.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (user != null) {
                size += b
                        .b(1, user);
            }
            size += b
                    .e(2, eid);
            size += b
                    .d(3, device);
            size += b
                    .d(4, status);
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += b.d(5, lststatus_);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += b
                        .e(6, siteid_);
            }
            if (toids != null && toids.length > 0) {
                for (int i = 0; i < toids.length; i++) {
                    CgTypes.User element = toids[i];
                    if (element != null) {
                        size += b
                                .b(7, element);
                    }
                }
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += b.b(8, sessionid_);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                size += b.b(9, info_);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                size += b.b(10, reason_);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                size += b.b(11, adata_);
            }
            return size;
        }

        @Override
        public vst_changestat mergeFrom(a input) {
            while (true) {
                // The tag combines field number and wire type as number * 8 + type. For example,
                // 21 = 2 * 8 + 5 is field 2 with a 32-bit value, 24 = 3 * 8 + 0 is field 3 as a
                // varint, and 58 = 7 * 8 + 2 is field 7 length-delimited.
                int tag = input.a();
                switch (tag) {
                // Tag 0 ends the message.
                case 0:
                    return this;
                // The default branch sits first but a Java switch matches by value, so it still
                // only handles tags not listed. When the call returns false, parsing stops and the
                // partly filled message is returned.
                default: {
                    if (!g.a(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A user already present is merged into rather than replaced.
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
                    // Only 0 and 1 are accepted; any other value is dropped and device keeps what
                    // it held before.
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
                case 32: {
                    int value = input.c();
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
                    default:
                        break;
                    }
                    break;
                }
                case 40: {
                    int value = input.c();
                    switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // The has-bit is set only for an accepted value 0..6. An out-of-range
                        // lststatus leaves both the value and hasLststatus() unchanged.
                        lststatus_ = value;
                        bitField0_ |= 0x00000001;
                        break;
                    default:
                        break;
                    }
                    break;
                }
                case 53: {
                    siteid_ = input.e();
                    bitField0_ |= 0x00000002;
                    break;
                }
                // Repeated toids entries are appended after any already present, never replacing
                // them, so merging twice accumulates users.
                case 58: {
                    int arrayLength = g.b(input, 58);
                    int i = toids == null ? 0 : toids.length;
                    CgTypes.User[] newArray = new CgTypes.User[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(toids, 0, newArray, 0, i);
                    }
                    // Between elements the next tag is read and dropped, assuming it is 58 again.
                    // arrayLength must count exactly that many consecutive entries, or a different
                    // field's tag would be swallowed here.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new CgTypes.User();
                        input.a(newArray[i]);
                        input.a();
                    }
                    // The last element is read without reading a following tag, so the outer
                    // loop's next read picks up whatever field comes after the run.
                    newArray[i] = new CgTypes.User();
                    input.a(newArray[i]);
                    toids = newArray;
                    break;
                }
                case 66: {
                    // Bytes fields are replaced, not appended, when the tag repeats.
                    sessionid_ = input.h();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 74: {
                    info_ = input.h();
                    bitField0_ |= 0x00000008;
                    break;
                }
                case 82: {
                    reason_ = input.h();
                    bitField0_ |= 0x00000010;
                    break;
                }
                case 90: {
                    adata_ = input.h();
                    bitField0_ |= 0x00000020;
                    break;
                }
                }
            }
        }

        public static vst_changestat parseFrom(
                byte[] data) {
            return e.mergeFrom(new vst_changestat(), data);
        }

        public static vst_changestat parseFrom(a input) {
            return new vst_changestat().mergeFrom(input);
        }
    }

    /**
     * Message where device, siteid, eid and url are always sent, and eight optional fields are
     * tracked by bitField0_.
     */
    public static final class vst_pack extends e {

        private static volatile vst_pack[] _emptyArray;

        public static vst_pack[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new vst_pack[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CgTypes.User user;

        public int device;

        public byte[] url;

        public vst_business_info businfo;

        public terminal_info tinfo;

        private int ip_;

        public int siteid;

        public int eid;

        private byte[] reserved_;

        private byte[] tab_;

        private int urltype_;

        private byte[] adata_;

        private int servicetype_;
        
        private int visitortype_;

        private int entertimes_;

        /**
         * Has-bits: 0x01 ip, 0x02 reserved, 0x04 tab, 0x08 urltype, 0x10 entertimes, 0x20 adata,
         * 0x40 servicetype, 0x80 visitortype.
         */
        private int bitField0_;

        public vst_pack() {
            clear();
        }

        public vst_pack clear() {
            bitField0_ = 0;
            user = null;
            device = 0;
            ip_ = 0;
            siteid = 0;
            eid = 0;
            url = g.h;
            businfo = null;
            tinfo = null;
            reserved_ = g.h;
            tab_ = g.h;
            urltype_ = 0;
            entertimes_ = 0;
            adata_ = g.h;
            servicetype_ = 0;
            visitortype_ = 0;
            cachedSize = -1;
            return this;
        }

        public byte[] getAdata() {
            return adata_;
        }

        public boolean hasAdata() {
            return (bitField0_ & 0x00000020) == 0x00000020;
        }

        public vst_pack setAdata(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            adata_ = value;
            bitField0_ |= 0x00000020;
            return this;
        }

        public vst_pack clearAdata() {
            adata_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000020);
            return this;
        }

        public int getEntertimes() {
            return entertimes_;
        }

        public boolean hasEntertimes() {
            return (bitField0_ & 0x00000010) == 0x00000010;
        }

        public vst_pack setEntertimes(int value) {
            entertimes_ = value;
            bitField0_ |= 0x00000010;
            return this;
        }

        public vst_pack clearEntertimes() {
            entertimes_ = 0;
            bitField0_ = (bitField0_ & ~0x00000010);
            return this;
        }

        public int getIp() {
            return ip_;
        }

        public boolean hasIp() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public vst_pack setIp(int value) {
            ip_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public vst_pack clearIp() {
            ip_ = 0;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        public byte[] getReserved() {
            return reserved_;
        }

        public boolean hasReserved() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public vst_pack setReserved(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            reserved_ = value;
            bitField0_ |= 0x00000002;
            return this;
        }

        public vst_pack clearReserved() {
            reserved_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
        }

        public int getServicetype() {
            return servicetype_;
        }

        public boolean hasServicetype() {
            return (bitField0_ & 0x00000040) == 0x00000040;
        }

        public vst_pack setServicetype(int value) {
            servicetype_ = value;
            bitField0_ |= 0x00000040;
            return this;
        }

        public vst_pack clearServicetype() {
            servicetype_ = 0;
            bitField0_ = (bitField0_ & ~0x00000040);
            return this;
        }

        public byte[] getTab() {
            return tab_;
        }

        public boolean hasTab() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        public vst_pack setTab(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            tab_ = value;
            bitField0_ |= 0x00000004;
            return this;
        }

        public vst_pack clearTab() {
            tab_ = g.h;
            bitField0_ = (bitField0_ & ~0x00000004);
            return this;
        }

        public int getUrltype() {
            return urltype_;
        }

        public boolean hasUrltype() {
            return (bitField0_ & 0x00000008) == 0x00000008;
        }

        public vst_pack setUrltype(int value) {
            urltype_ = value;
            bitField0_ |= 0x00000008;
            return this;
        }

        public vst_pack clearUrltype() {
            urltype_ = 0;
            bitField0_ = (bitField0_ & ~0x00000008);
            return this;
        }
        
        public int getVisitortype() {
            return visitortype_;
        }

        public boolean hasVisitortype() {
            return (bitField0_ & 0x00000080) == 0x00000080;
        }

        public vst_pack setVisitortype(int value) {
            visitortype_ = value;
            bitField0_ |= 0x00000080;
            return this;
        }

        public vst_pack clearVisitortype() {
            visitortype_ = 0;
            bitField0_ = (bitField0_ & ~0x00000080);
            return this;
        }

        @Override
        public void writeTo(b output)
                throws b.a {
            if (user != null) {
                output.a(1, user);
            }
            // device, siteid, eid and url carry no has-bit and are written every time; url
            // defaults to the empty array after clear().
            output.a(2, device);
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.b(3, ip_);
            }
            output.b(4, siteid);
            output.b(5, eid);
            output.a(6, url);
            if (businfo != null) {
                output.a(7, businfo);
            }
            if (tinfo != null) {
                output.a(8, tinfo);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.a(9, reserved_);
            }

            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.a(10, tab_);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                output.a(11, urltype_);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                output.b(12, entertimes_);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                output.a(13, adata_);
            }
            if ((bitField0_ & 0x00000040) == 0x00000040) {
                output.b(14, servicetype_);
            }
            if ((bitField0_ & 0x00000080) == 0x00000080) {
                output.b(15, visitortype_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (user != null) {
                size += b
                        .b(1, user);
            }
            size += b
                    .d(2, device);
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += b.e(3, ip_);
            }
            size += b.e(4, siteid);
            size += b.e(5, eid);
            size += b.b(6, url);
            if (businfo != null) {
                size += b.b(7, businfo);
            }
            if (tinfo != null) {
                size += b.b(8, tinfo);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += b.b(9, reserved_);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += b.b(10, tab_);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                size += b.d(11, urltype_);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                size += b.e(12, entertimes_);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                size += b.b(13, adata_);
            }
            if ((bitField0_ & 0x00000040) == 0x00000040) {
                size += b.e(14, servicetype_);
            }
            if ((bitField0_ & 0x00000080) == 0x00000080) {
                size += b.e(15, visitortype_);
            }
            return size;
        }

        @Override
        public vst_pack mergeFrom(a input) {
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
                case 16: {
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
                case 29: {
                    ip_ = input.e();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 37: {
                    siteid = input.e();
                    break;
                }
                case 45: {
                    eid = input.e();
                    break;
                }
                case 50: {
                    url = input.h();
                    break;
                }
                case 58: {
                    // businfo and tinfo are created on first sight and merged into afterwards.
                    if (businfo == null) {
                        businfo = new vst_business_info();
                    }
                    input.a(businfo);
                    break;
                }
                case 66: {
                    if (tinfo == null) {
                        tinfo = new terminal_info();
                    }
                    input.a(tinfo);
                    break;
                }
                case 74: {
                    reserved_ = input.h();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 82: {
                    tab_ = input.h();
                    bitField0_ |= 0x00000004;
                    break;
                }
                // 88 = 11 * 8 + 0: urltype as a varint, accepted only for 0 or 1.
                case 88: {
                    int value = input.c();
                    switch (value) {
                    case 0:
                    case 1:
                        urltype_ = value;
                        bitField0_ |= 0x00000008;
                        break;
                    default:
                        break;
                    }
                    break;
                }
                // 101 = 12 * 8 + 5: entertimes as a 32-bit value. Likewise 117 is field 14 and 125
                // is field 15.
                case 101: {
                    entertimes_ = input.e();
                    bitField0_ |= 0x00000010;
                    break;
                }
                case 106: {
                    adata_ = input.h();
                    bitField0_ |= 0x00000020;
                    break;
                }
                case 117: {
                    servicetype_ = input.e();
                    bitField0_ |= 0x00000040;
                    break;
                }
                case 125:{
                    visitortype_ = input.e();
                    bitField0_ |= 0x00000080;
                    break;
                }
                }
            }
        }

        public static vst_pack parseFrom(
                byte[] data) {
            return e.mergeFrom(new vst_pack(), data);
        }

        public static vst_pack parseFrom(
                a input) {
            return new vst_pack().mergeFrom(input);
        }
    }

    /**
     * Wrapper carrying an optional vst_pack request, an optional vst_ack and a touuid target.
     */
    public static final class vst_pack_login2rmg extends e {

        private static volatile vst_pack_login2rmg[] _emptyArray;

        public static vst_pack_login2rmg[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (c.a) {
                    if (_emptyArray == null) {
                        _emptyArray = new vst_pack_login2rmg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public vst_pack req;
        public vst_ack ack;
        public long touuid;

        public vst_pack_login2rmg() {
            clear();
        }

        public vst_pack_login2rmg clear() {
            req = null;
            ack = null;
            touuid = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(b output) throws b.a {
            if (req != null) {
                output.a(1, req);
            }
            if (ack != null) {
                output.a(2, ack);
            }
            // touuid has no has-bit and is always written, even when 0.
            output.a(3, touuid);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (req != null) {
                size += b.b(1, req);
            }
            if (ack != null) {
                size += b.b(2, ack);
            }
            size += b.c(3, touuid);
            return size;
        }

        @Override
        public vst_pack_login2rmg mergeFrom(a input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (req == null) {
                        req = new vst_pack();
                    }
                    input.a(req);
                    break;
                }
                case 18: {
                    if (ack == null) {
                        ack = new vst_ack();
                    }
                    input.a(ack);
                    break;
                }
                // 25 = 3 * 8 + 1: field 3 with a 64-bit value.
                case 25: {
                    touuid = input.d();
                    break;
                }
                // Here the default sits last; unlisted tags go to the same handling as in the
                // other classes.
                default: {
                    if (!g.a(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        public static vst_pack_login2rmg parseFrom(byte[] data) {
            return e.mergeFrom(new vst_pack_login2rmg(),
                    data);
        }

        public static vst_pack_login2rmg parseFrom(a input) {
            return new vst_pack_login2rmg().mergeFrom(input);
        }
    }
}
