/*
 * Holds one entry made of a sid byte array, size, and optional starttime and endtime, which bits 1
 * and 2 of bitField0_ track. The constructor runs clear(). mergeFrom decodes tags 10, 21, 25 and
 * 33, and computeSerializedSize and writeTo emit fields 1 to 4 in order. Instances fill the sids
 * list of get_offline_list_by_sid.
 */
package com.baidu.protol.offline_protocol;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Offline$get_offline_list_by_sid$sid extends f {
    private static volatile Offline$get_offline_list_by_sid$sid[] _emptyArray;
    /**
     * Bit 1 marks starttime_ and bit 2 endtime_. sid and size have no bits and are always written.
     */
    private int bitField0_;
    private long endtime_;
    public byte[] sid;
    public int size;
    private long starttime_;

    public Offline$get_offline_list_by_sid$sid() {
        clear();
    }

    public static Offline$get_offline_list_by_sid$sid[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Offline$get_offline_list_by_sid$sid[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Offline$get_offline_list_by_sid$sid parseFrom(a input) {
        return new Offline$get_offline_list_by_sid$sid().mergeFrom(input);
    }

    public static Offline$get_offline_list_by_sid$sid parseFrom(byte[] data) {
        return f.mergeFrom(new Offline$get_offline_list_by_sid$sid(), data);
    }

    /**
     * Clears both time bits; sid goes back to the shared h.h value.
     */
    public Offline$get_offline_list_by_sid$sid clear() {
        this.bitField0_ = 0;
        this.sid = h.h;
        this.size = 0;
        this.starttime_ = 0;
        this.endtime_ = 0;
        this.cachedSize = -1;
        return this;
    }

    public Offline$get_offline_list_by_sid$sid clearEndtime() {
        this.endtime_ = 0;
        // -3 clears only bit 2, for endtime; 3 becomes 1.
        this.bitField0_ &= -3;
        return this;
    }

    public Offline$get_offline_list_by_sid$sid clearStarttime() {
        this.starttime_ = 0;
        // -2 clears only bit 1, for starttime; 3 becomes 2.
        this.bitField0_ &= -2;
        return this;
    }

    /**
     * sid and size are always counted; the two times are counted only with their bits, as in
     * writeTo.
     */
    @Override
    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize() + b.b(1, this.sid) + b.e(2, this.size);
        if ((this.bitField0_ & 1) != 0) {
            computeSerializedSize += b.c(3, this.starttime_);
        }
        return (this.bitField0_ & 2) != 0 ? computeSerializedSize + b.c(4, this.endtime_) : computeSerializedSize;
    }

    public long getEndtime() {
        return this.endtime_;
    }

    public long getStarttime() {
        return this.starttime_;
    }

    public boolean hasEndtime() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasStarttime() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * The field number is the tag divided by 8: 10 gives 1 sid, 21 gives 2 size, 25 gives 3
     * starttime and 33 gives 4 endtime. Each occurrence overwrites the previous value and, for the
     * times, sets the matching bit.
     */
    @Override
    public Offline$get_offline_list_by_sid$sid mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    this.sid = input.h();
                    continue;
                case 21:
                    this.size = input.e();
                    continue;
                case 25:
                    this.starttime_ = input.d();
                    this.bitField0_ |= 1;
                    continue;
                case 33:
                    this.endtime_ = input.d();
                    this.bitField0_ |= 2;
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
     * Sets endtime_ and bit 2, with no check against starttime_.
     */
    public Offline$get_offline_list_by_sid$sid setEndtime(long endtime) {
        this.endtime_ = endtime;
        this.bitField0_ |= 2;
        return this;
    }

    public Offline$get_offline_list_by_sid$sid setStarttime(long starttime) {
        this.starttime_ = starttime;
        this.bitField0_ |= 1;
        return this;
    }

    /**
     * Writes sid and size unconditionally, then each time whose bit is set.
     */
    @Override
    public void writeTo(b output) throws c {
        output.a(1, this.sid);
        output.b(2, this.size);
        if ((this.bitField0_ & 1) != 0) {
            output.a(3, this.starttime_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.a(4, this.endtime_);
        }
        super.writeTo(output);
    }
}
