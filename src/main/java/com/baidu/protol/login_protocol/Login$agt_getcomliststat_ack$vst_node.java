/*
 * Holds one entry of the visitors list in Login$agt_getcomliststat_ack: a user, the device and
 * stat codes, a nickname and eid that are written unconditionally, and four optional values
 * (timestamp, sessionid, info, siteid). Presence of the optional values is tracked in bitField0_.
 * mergeFrom and the setters store a value and its bit together. writeTo and computeSerializedSize
 * emit an optional field only when its bit is set. The constructor runs clear(), which zeroes
 * every bit.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$agt_getcomliststat_ack$vst_node extends f {
    private static volatile Login$agt_getcomliststat_ack$vst_node[] _emptyArray;
    /**
     * Bit values: 1 is timestamp, 2 sessionid, 4 info and 8 siteid. A field whose bit is clear is
     * neither written nor sized, even if it holds a non-default value.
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
    public CgTypes$User user;

    public Login$agt_getcomliststat_ack$vst_node() {
        clear();
    }

    /**
     * Shared empty array, built once under a lock on d.a. The parent's clear() stores it in
     * visitors.
     */
    public static Login$agt_getcomliststat_ack$vst_node[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$agt_getcomliststat_ack$vst_node[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$agt_getcomliststat_ack$vst_node parseFrom(a input) {
        return new Login$agt_getcomliststat_ack$vst_node().mergeFrom(input);
    }

    public static Login$agt_getcomliststat_ack$vst_node parseFrom(byte[] data) {
        return f.mergeFrom(new Login$agt_getcomliststat_ack$vst_node(), data);
    }

    public Login$agt_getcomliststat_ack$vst_node clear() {
        this.bitField0_ = 0;
        this.user = null;
        this.device = 0;
        this.stat = 0;
        this.timestamp_ = 0;
        this.sessionid_ = h.h;
        this.info_ = h.h;
        this.siteid_ = 0;
        this.nickname = h.h;
        this.eid = 0;
        this.cachedSize = -1;
        return this;
    }

    /**
     * -5 equals ~4, so only the info bit is dropped. clearSessionid (-3), clearSiteid (-9) and
     * clearTimestamp (-2) clear their own single bits the same way.
     */
    public Login$agt_getcomliststat_ack$vst_node clearInfo() {
        this.info_ = h.h;
        this.bitField0_ &= -5;
        return this;
    }

    public Login$agt_getcomliststat_ack$vst_node clearSessionid() {
        this.sessionid_ = h.h;
        this.bitField0_ &= -3;
        return this;
    }

    public Login$agt_getcomliststat_ack$vst_node clearSiteid() {
        this.siteid_ = 0;
        this.bitField0_ &= -9;
        return this;
    }

    public Login$agt_getcomliststat_ack$vst_node clearTimestamp() {
        this.timestamp_ = 0;
        this.bitField0_ &= -2;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Must match writeTo case for case. timestamp, the only long, is sized with b.c, while
        // siteid and eid use b.e to pair with output.b on write.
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

    @Override
    public Login$agt_getcomliststat_ack$vst_node mergeFrom(a input) {
        while (true) {
            // Case values are the field number times 8 plus a low type code: 33 is field 4, 42
            // field 5, 50 field 6, 61 field 7, 66 field 8 and 77 field 9. They must stay paired
            // with the field numbers in writeTo.
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.user == null) {
                        this.user = new CgTypes$User();
                    }
                    input.a(this.user);
                    break;
                case 16: {
                    int value = input.c();
                    // device is accepted only as 0 or 1, narrower than csr_node's 0 to 2, so a
                    // value of 2 is read and dropped here.
                    switch (value) {
                        case 0:
                        case 1:
                            this.device = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 24: {
                    int status = input.c();
                    // stat accepts 0 through 6 here, against 0 to 3 in csr_node. Any other value
                    // leaves stat as it was.
                    switch (status) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            this.stat = status;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 33:
                    // Each optional case sets its bit along with the value, so a parsed field is
                    // written back out. A value of 0 read here still counts as present.
                    this.timestamp_ = input.d();
                    this.bitField0_ |= 1;
                    break;
                case 42:
                    this.sessionid_ = input.h();
                    this.bitField0_ |= 2;
                    break;
                case 50:
                    this.info_ = input.h();
                    this.bitField0_ |= 4;
                    break;
                case 61:
                    this.siteid_ = input.e();
                    this.bitField0_ |= 8;
                    break;
                case 66:
                    this.nickname = input.h();
                    break;
                case 77:
                    this.eid = input.e();
                    break;
                default:
                    // An unhandled tag that h.a rejects stops parsing and returns the node as
                    // built so far.
                    if (h.a(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public Login$agt_getcomliststat_ack$vst_node setInfo(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.info_ = value;
        this.bitField0_ |= 4;
        return this;
    }

    /**
     * Null throws, so the setter never stores null. The bit makes hasSessionid() true and makes
     * writeTo emit field 5.
     */
    public Login$agt_getcomliststat_ack$vst_node setSessionid(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.sessionid_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    /**
     * Any int is accepted, and even 0 marks siteid present, so hasSiteid() tells an explicit 0
     * from an unset value.
     */
    public Login$agt_getcomliststat_ack$vst_node setSiteid(int value) {
        this.siteid_ = value;
        this.bitField0_ |= 8;
        return this;
    }

    public Login$agt_getcomliststat_ack$vst_node setTimestamp(long value) {
        this.timestamp_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    @Override
    public void writeTo(b output) throws c {
        if (this.user != null) {
            output.a(1, this.user);
        }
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
}
