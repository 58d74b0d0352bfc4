/*
 * Holds one entry that describes a sender user with size, senderRole and optional starttime,
 * endtime and type. The presence bits in bitField0_ are 1 for starttime, 2 for endtime and 4 for
 * type, and each clear, set and has method touches only its own bit. The constructor runs clear().
 * mergeFrom decodes tags 10 to 48, and computeSerializedSize and writeTo emit fields 1 to 6 in
 * order under the same conditions. Instances fill the senders list of get_offline_list_by_sid.
 */
package com.baidu.protol.offline_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Offline$get_offline_list_by_sid$sender extends f {
    private static volatile Offline$get_offline_list_by_sid$sender[] _emptyArray;
    /**
     * Bit 1 is starttime_, bit 2 endtime_ and bit 4 type_. This numbering differs from
     * get_offline_list, where tab takes bit 1.
     */
    private int bitField0_;
    private long endtime_;
    public CgTypes$User sender;
    public int senderRole;
    public int size;
    private long starttime_;
    private int type_;

    public Offline$get_offline_list_by_sid$sender() {
        clear();
    }

    /**
     * Built once under a lock on d.a and shared; get_offline_list_by_sid.clear() uses it as the
     * default senders array.
     */
    public static Offline$get_offline_list_by_sid$sender[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Offline$get_offline_list_by_sid$sender[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Offline$get_offline_list_by_sid$sender parseFrom(a input) {
        return new Offline$get_offline_list_by_sid$sender().mergeFrom(input);
    }

    public static Offline$get_offline_list_by_sid$sender parseFrom(byte[] data) {
        return f.mergeFrom(new Offline$get_offline_list_by_sid$sender(), data);
    }

    /**
     * Resets senderRole and type_ to 0 and drops all presence bits.
     */
    public Offline$get_offline_list_by_sid$sender clear() {
        this.bitField0_ = 0;
        this.sender = null;
        this.size = 0;
        this.senderRole = 0;
        this.starttime_ = 0;
        this.endtime_ = 0;
        this.type_ = 0;
        this.cachedSize = -1;
        return this;
    }

    public Offline$get_offline_list_by_sid$sender clearEndtime() {
        this.endtime_ = 0;
        // -3 clears only bit 2, for endtime; 7 becomes 5.
        this.bitField0_ &= -3;
        return this;
    }

    public Offline$get_offline_list_by_sid$sender clearStarttime() {
        this.starttime_ = 0;
        // -2 clears only bit 1, for starttime; for example, 7 becomes 6.
        this.bitField0_ &= -2;
        return this;
    }

    public Offline$get_offline_list_by_sid$sender clearType() {
        this.type_ = 0;
        // -5 clears only bit 4, for type; 7 becomes 3.
        this.bitField0_ &= -5;
        return this;
    }

    /**
     * sender is counted when non-null, and size and senderRole always. starttime, endtime and type
     * are counted only with bits 1, 2 and 4, the same checks writeTo makes.
     */
    @Override
    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.sender != null) {
            computeSerializedSize += b.b(1, this.sender);
        }
        int total = computeSerializedSize + b.e(2, this.size) + b.d(3, this.senderRole);
        if ((this.bitField0_ & 1) != 0) {
            total += b.c(4, this.starttime_);
        }
        if ((this.bitField0_ & 2) != 0) {
            total += b.c(5, this.endtime_);
        }
        return (this.bitField0_ & 4) != 0 ? total + b.d(6, this.type_) : total;
    }

    public long getEndtime() {
        return this.endtime_;
    }

    public long getStarttime() {
        return this.starttime_;
    }

    public int getType() {
        return this.type_;
    }

    public boolean hasEndtime() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasStarttime() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasType() {
        return (this.bitField0_ & 4) != 0;
    }

    /**
     * The field number is the tag divided by 8: 10 gives 1 sender, 21 gives 2 size, 24 gives 3
     * senderRole, 33 gives 4 starttime, 41 gives 5 endtime and 48 gives 6 type.
     */
    @Override
    public Offline$get_offline_list_by_sid$sender mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    if (this.sender == null) {
                        this.sender = new CgTypes$User();
                    }
                    input.a(this.sender);
                    continue;
                case 21:
                    this.size = input.e();
                    continue;
                case 24:
                    int roleValue = input.c();
                    // senderRole keeps its old value unless the parsed value is 0 to 5.
                    switch (roleValue) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.senderRole = roleValue;
                            break;
                    }
                    continue;
                case 33:
                    this.starttime_ = input.d();
                    this.bitField0_ |= 1;
                    continue;
                case 41:
                    this.endtime_ = input.d();
                    this.bitField0_ |= 2;
                    continue;
                case 48:
                    int typeValue = input.c();
                    // Only 0 or 1 sets type_ and bit 4; any other value changes nothing.
                    switch (typeValue) {
                        case 0:
                        case 1:
                            this.type_ = typeValue;
                            this.bitField0_ |= 4;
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
     * Sets endtime_ and bit 2, with no check against starttime_.
     */
    public Offline$get_offline_list_by_sid$sender setEndtime(long endtime) {
        this.endtime_ = endtime;
        this.bitField0_ |= 2;
        return this;
    }

    public Offline$get_offline_list_by_sid$sender setStarttime(long starttime) {
        this.starttime_ = starttime;
        this.bitField0_ |= 1;
        return this;
    }

    /**
     * Stores any int and sets bit 4.
     */
    public Offline$get_offline_list_by_sid$sender setType(int type) {
        this.type_ = type;
        this.bitField0_ |= 4;
        return this;
    }

    /**
     * Writes fields 1 to 6 in order; size and senderRole are always written, even as 0.
     */
    @Override
    public void writeTo(b output) throws c {
        if (this.sender != null) {
            output.a(1, this.sender);
        }
        output.b(2, this.size);
        output.a(3, this.senderRole);
        if ((this.bitField0_ & 1) != 0) {
            output.a(4, this.starttime_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.a(5, this.endtime_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.a(6, this.type_);
        }
        super.writeTo(output);
    }
}
