/*
 * Holds a request made of receiver and sender users, eid, role, size and four optional fields:
 * tab, starttime, endtime and type. bitField0_ tracks the optional fields with bit 1 for tab, 2
 * for starttime, 4 for endtime and 8 for type, and each field's has, get, set and clear methods
 * read or change only its own bit. The constructor runs clear(), which sets type_ to 0 in this
 * class. mergeFrom decodes tags into fields, and computeSerializedSize and writeTo emit fields 1
 * to 9 in order under matching conditions.
 */
package com.baidu.protol.offline_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Offline$get_offline_list extends f {
    private static volatile Offline$get_offline_list[] _emptyArray;
    /**
     * Bits 1, 2, 4 and 8 mark tab_, starttime_, endtime_ and type_ as present; no other bits are
     * used.
     */
    private int bitField0_;
    public int eid;
    private long endtime_;
    public CgTypes$User receiver;
    public int role;
    public CgTypes$User sender;
    public int size;
    private long starttime_;
    private byte[] tab_;
    private int type_;

    public Offline$get_offline_list() {
        clear();
    }

    public static Offline$get_offline_list[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Offline$get_offline_list[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Offline$get_offline_list parseFrom(a input) {
        return new Offline$get_offline_list().mergeFrom(input);
    }

    public static Offline$get_offline_list parseFrom(byte[] data) {
        return f.mergeFrom(new Offline$get_offline_list(), data);
    }

    /**
     * Clears all four presence bits. Unlike the count messages, type_ goes back to 0 here.
     */
    public Offline$get_offline_list clear() {
        this.bitField0_ = 0;
        this.receiver = null;
        this.sender = null;
        this.eid = 0;
        this.role = 0;
        this.size = 0;
        this.tab_ = h.h;
        this.starttime_ = 0;
        this.endtime_ = 0;
        this.type_ = 0;
        this.cachedSize = -1;
        return this;
    }

    public Offline$get_offline_list clearEndtime() {
        this.endtime_ = 0;
        // -5 has every bit set except 4, so only endtime presence is cleared; for example, 15
        // becomes 11.
        this.bitField0_ &= -5;
        return this;
    }

    public Offline$get_offline_list clearStarttime() {
        this.starttime_ = 0;
        // -3 clears only bit 2, for starttime; 15 becomes 13.
        this.bitField0_ &= -3;
        return this;
    }

    public Offline$get_offline_list clearTab() {
        this.tab_ = h.h;
        // -2 clears only bit 1, for tab; 15 becomes 14.
        this.bitField0_ &= -2;
        return this;
    }

    public Offline$get_offline_list clearType() {
        this.type_ = 0;
        // -9 clears only bit 8, for type; 15 becomes 7.
        this.bitField0_ &= -9;
        return this;
    }

    /**
     * receiver and sender are counted only when non-null, and eid, role and size always. tab,
     * starttime, endtime and type are counted only with their bits, in the same order writeTo
     * uses.
     */
    @Override
    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.receiver != null) {
            computeSerializedSize += b.b(1, this.receiver);
        }
        if (this.sender != null) {
            computeSerializedSize += b.b(2, this.sender);
        }
        int total = computeSerializedSize + b.e(3, this.eid) + b.d(4, this.role) + b.e(5, this.size);
        if ((this.bitField0_ & 1) != 0) {
            total += b.b(6, this.tab_);
        }
        if ((this.bitField0_ & 2) != 0) {
            total += b.c(7, this.starttime_);
        }
        if ((this.bitField0_ & 4) != 0) {
            total += b.c(8, this.endtime_);
        }
        return (this.bitField0_ & 8) != 0 ? total + b.d(9, this.type_) : total;
    }

    public long getEndtime() {
        return this.endtime_;
    }

    public long getStarttime() {
        return this.starttime_;
    }

    public byte[] getTab() {
        return this.tab_;
    }

    public int getType() {
        return this.type_;
    }

    public boolean hasEndtime() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasStarttime() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasTab() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasType() {
        return (this.bitField0_ & 8) != 0;
    }

    /**
     * The field number is the tag divided by 8: 10 gives 1 receiver, 18 gives 2 sender, 29 gives 3
     * eid, 32 gives 4 role, 45 gives 5 size, 50 gives 6 tab, 57 gives 7 starttime, 65 gives 8
     * endtime and 72 gives 9 type. receiver and sender are merged into existing objects when
     * present, and every other field is overwritten.
     */
    @Override
    public Offline$get_offline_list mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    if (this.receiver == null) {
                        this.receiver = new CgTypes$User();
                    }
                    input.a(this.receiver);
                    continue;
                case 18:
                    if (this.sender == null) {
                        this.sender = new CgTypes$User();
                    }
                    input.a(this.sender);
                    continue;
                case 29:
                    this.eid = input.e();
                    continue;
                case 32:
                    int roleValue = input.c();
                    // role accepts only 0 to 5. Any other value leaves role as it was, and because
                    // role has no presence bit, nothing else changes.
                    switch (roleValue) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.role = roleValue;
                            break;
                    }
                    continue;
                case 45:
                    this.size = input.e();
                    continue;
                case 50:
                    this.tab_ = input.h();
                    this.bitField0_ |= 1;
                    continue;
                case 57:
                    this.starttime_ = input.d();
                    this.bitField0_ |= 2;
                    continue;
                case 65:
                    this.endtime_ = input.d();
                    this.bitField0_ |= 4;
                    continue;
                case 72:
                    int typeValue = input.c();
                    // type accepts only 0 or 1; any other value keeps the previous type_ and bit
                    // 8.
                    switch (typeValue) {
                        case 0:
                        case 1:
                            this.type_ = typeValue;
                            this.bitField0_ |= 8;
                            break;
                    }
                    continue;
                default:
                    if (!h.a(input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    /**
     * Sets endtime_ and bit 4 without checking it against starttime_.
     */
    public Offline$get_offline_list setEndtime(long endtime) {
        this.endtime_ = endtime;
        this.bitField0_ |= 4;
        return this;
    }

    public Offline$get_offline_list setStarttime(long starttime) {
        this.starttime_ = starttime;
        this.bitField0_ |= 2;
        return this;
    }

    /**
     * Rejects null; the caller's array is stored without copying and bit 1 is set.
     */
    public Offline$get_offline_list setTab(byte[] tab) {
        if (tab == null) {
            throw new NullPointerException();
        }
        this.tab_ = tab;
        this.bitField0_ |= 1;
        return this;
    }

    /**
     * Accepts any int and sets bit 8; the 0-or-1 range applies only when parsing.
     */
    public Offline$get_offline_list setType(int type) {
        this.type_ = type;
        this.bitField0_ |= 8;
        return this;
    }

    /**
     * Fields are written in number order 1 to 9. eid, role and size are written even when they are
     * zero, so a cleared object still emits them.
     */
    @Override
    public void writeTo(b output) throws c {
        if (this.receiver != null) {
            output.a(1, this.receiver);
        }
        if (this.sender != null) {
            output.a(2, this.sender);
        }
        output.b(3, this.eid);
        output.a(4, this.role);
        output.b(5, this.size);
        if ((this.bitField0_ & 1) != 0) {
            output.a(6, this.tab_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.a(7, this.starttime_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.a(8, this.endtime_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.a(9, this.type_);
        }
        super.writeTo(output);
    }
}
