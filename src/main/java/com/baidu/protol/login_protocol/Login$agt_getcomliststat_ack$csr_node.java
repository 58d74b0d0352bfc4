/*
 * Holds one entry of the csrs list in Login$agt_getcomliststat_ack. It carries a user, the device
 * and stat codes, a list of session byte arrays, an eid, an optional info blob tracked by a
 * presence bit, a nickname and a list of stat_info entries. mergeFrom fills these by switching on
 * tag values, and writeTo emits them as fields 1 to 8. computeSerializedSize has to count exactly
 * what writeTo emits, under the same conditions. The constructor runs clear(), so a new node
 * starts with no user, zero codes and statinfo pointing at the shared empty array.
 */
package com.baidu.protol.login_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$agt_getcomliststat_ack$csr_node extends f {
    /**
     * Shared zero-length array returned by emptyArray(). It is volatile so that the double-checked
     * creation publishes a fully built array to other threads.
     */
    private static volatile Login$agt_getcomliststat_ack$csr_node[] _emptyArray;
    /**
     * Presence bits for optional fields. Only bit 1 is used here; it marks info_ as set or parsed,
     * and writeTo and computeSerializedSize skip field 6 while it is clear.
     */
    private int bitField0_;
    public int device;
    /**
     * Read as tag 45 (field 5), written with output.b and sized with b.e, unlike device and stat,
     * which use output.a and b.d; the three calls must stay paired.
     */
    public int eid;
    private byte[] info_;
    public byte[] nickname;
    /**
     * Repeated field 4. Null entries may sit in the array, but writeTo and computeSerializedSize
     * both skip them.
     */
    public byte[][] sessionid;
    public int stat;
    public Login$agt_getcomliststat_ack$stat_info[] statinfo;
    public CgTypes$User user;

    public Login$agt_getcomliststat_ack$csr_node() {
        clear();
    }

    /**
     * Creates the shared array once, taking the lock on d.a only while it is still null; later
     * calls return the same instance without locking. The parent's clear() stores this array in
     * csrs.
     */
    public static Login$agt_getcomliststat_ack$csr_node[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$agt_getcomliststat_ack$csr_node[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$agt_getcomliststat_ack$csr_node parseFrom(a input) {
        return new Login$agt_getcomliststat_ack$csr_node().mergeFrom(input);
    }

    public static Login$agt_getcomliststat_ack$csr_node parseFrom(byte[] data) {
        return f.mergeFrom(new Login$agt_getcomliststat_ack$csr_node(), data);
    }

    public Login$agt_getcomliststat_ack$csr_node clear() {
        this.bitField0_ = 0;
        this.user = null;
        this.device = 0;
        this.stat = 0;
        this.sessionid = h.g;
        this.eid = 0;
        this.info_ = h.h;
        this.nickname = h.h;
        this.statinfo = Login$agt_getcomliststat_ack$stat_info.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    /**
     * -2 is every bit except bit 0, so only the info flag is dropped and hasInfo() becomes false.
     */
    public Login$agt_getcomliststat_ack$csr_node clearInfo() {
        this.info_ = h.h;
        this.bitField0_ &= -2;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // user is counted only when non-null, info only when its bit is set, and list entries only
        // when non-null; device, stat, eid and nickname are counted unconditionally, exactly as
        // writeTo writes them.
        int size = super.computeSerializedSize();
        if (this.user != null) {
            size += b.b(1, this.user);
        }
        size = (size + b.d(2, this.device)) + b.d(3, this.stat);
        if (this.sessionid != null && this.sessionid.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (byte[] bytes : this.sessionid) {
                if (bytes != null) {
                    dataCount++;
                    dataSize += b.b(bytes);
                }
            }
            // Each non-null entry adds its b.b(bytes) value plus one more byte. For example,
            // entries whose b.b values are 4 and 6, plus one null entry, add 10 + 2 = 12.
            size = (size + dataSize) + (dataCount * 1);
        }
        size += b.e(5, this.eid);
        if ((this.bitField0_ & 1) != 0) {
            size += b.b(6, this.info_);
        }
        size += b.b(7, this.nickname);
        if (this.statinfo != null && this.statinfo.length > 0) {
            for (Login$agt_getcomliststat_ack$stat_info element : this.statinfo) {
                if (element != null) {
                    size += b.b(8, element);
                }
            }
        }
        return size;
    }

    public byte[] getInfo() {
        return this.info_;
    }

    public boolean hasInfo() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public Login$agt_getcomliststat_ack$csr_node mergeFrom(a input) {
        // Each case value is a field number times 8 plus a low type code, matching writeTo: 10 is
        // field 1, 16 field 2, 24 field 3, 34 field 4, 45 field 5 (5×8+5), 50 field 6, 58 field 7
        // and 66 field 8. A 0 tag ends the loop. Fields absent from the input keep their current
        // values.
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing user is reused and passed to input.a, so a second field-1
                    // occurrence goes into the same object rather than a new one.
                    if (this.user == null) {
                        this.user = new CgTypes$User();
                    }
                    input.a(this.user);
                    break;
                case 16: {
                    int value = input.c();
                    // Only 0, 1 and 2 are stored. Any other value, say 5, is read and dropped, and
                    // device keeps its previous value.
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
                }
                case 24: {
                    int status = input.c();
                    // stat accepts 0 through 3. A value such as 7 is consumed but leaves stat
                    // unchanged.
                    switch (status) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.stat = status;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 34: {
                    // The count from h.b is added to the current length and the old entries are
                    // copied first, so a repeated field 4 appends. For example, with 2 entries
                    // held and a count of 3, a 5-slot array is filled at slots 2, 3 and 4.
                    int length = h.b(input, 34);
                    int i = this.sessionid == null ? 0 : this.sessionid.length;
                    byte[][] newArray = new byte[(length + i)][];
                    if (i != 0) {
                        System.arraycopy(this.sessionid, 0, newArray, 0, i);
                    }
                    int i2;
                    // input.a() is the call that yields each tag at the loop head. It runs after
                    // every new entry except the last, and the last entry is read without it.
                    for (i2 = i; i2 < newArray.length - 1; i2++) {
                        newArray[i2] = input.h();
                        input.a();
                    }
                    newArray[i2] = input.h();
                    this.sessionid = newArray;
                    break;
                }
                case 45:
                    this.eid = input.e();
                    break;
                case 50:
                    this.info_ = input.h();
                    this.bitField0_ |= 1;
                    break;
                case 58:
                    this.nickname = input.h();
                    break;
                case 66: {
                    // Uses the same append scheme as sessionid, except that each slot gets a fresh
                    // stat_info that is passed to input.a.
                    int length = h.b(input, 66);
                    int i = this.statinfo == null ? 0 : this.statinfo.length;
                    Login$agt_getcomliststat_ack$stat_info[] newArray2 = new Login$agt_getcomliststat_ack$stat_info[(length + i)];
                    if (i != 0) {
                        System.arraycopy(this.statinfo, 0, newArray2, 0, i);
                    }
                    int i2;
                    for (i2 = i; i2 < newArray2.length - 1; i2++) {
                        newArray2[i2] = new Login$agt_getcomliststat_ack$stat_info();
                        input.a(newArray2[i2]);
                        input.a();
                    }
                    newArray2[i2] = new Login$agt_getcomliststat_ack$stat_info();
                    input.a(newArray2[i2]);
                    this.statinfo = newArray2;
                    break;
                }
                default:
                    // If h.a returns false for an unhandled tag, parsing ends early and the node
                    // is returned as built so far.
                    if (h.a(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Null is rejected with a NullPointerException. Setting bit 1 makes writeTo emit field 6
     * whatever the value.
     */
    public Login$agt_getcomliststat_ack$csr_node setInfo(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.info_ = value;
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
        if (this.sessionid != null && this.sessionid.length > 0) {
            for (byte[] bytes : this.sessionid) {
                if (bytes != null) {
                    output.a(4, bytes);
                }
            }
        }
        output.b(5, this.eid);
        if ((this.bitField0_ & 1) != 0) {
            output.a(6, this.info_);
        }
        output.a(7, this.nickname);
        if (this.statinfo != null && this.statinfo.length > 0) {
            for (Login$agt_getcomliststat_ack$stat_info element : this.statinfo) {
                if (element != null) {
                    output.a(8, element);
                }
            }
        }
        super.writeTo(output);
    }
}
