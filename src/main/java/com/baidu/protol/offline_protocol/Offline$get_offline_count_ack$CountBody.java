/*
 * Holds one entry that pairs a sender user with a count and an optional role, and is encoded and
 * decoded like the other offline messages. The constructor runs clear(). mergeFrom fills fields
 * from tags 10, 21 and 24. computeSerializedSize and writeTo walk fields 1 to 3 under matching
 * conditions. Unlike role in the count request, role_ here has a presence bit and is written only
 * once it is set or parsed with a value from 0 to 5.
 */
package com.baidu.protol.offline_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Offline$get_offline_count_ack$CountBody extends f {
    private static volatile Offline$get_offline_count_ack$CountBody[] _emptyArray;
    /**
     * Bit 1 records that role_ was set through setRole or parsed; it is the only presence bit in
     * this class.
     */
    private int bitField0_;
    public int count;
    private int role_;
    public CgTypes$User sender;

    public Offline$get_offline_count_ack$CountBody() {
        clear();
    }

    /**
     * Returns a single zero-length array that is built once under a lock on d.a. The count ack's
     * clear() uses it as the default item list, so every cleared ack shares this instance.
     */
    public static Offline$get_offline_count_ack$CountBody[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Offline$get_offline_count_ack$CountBody[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Offline$get_offline_count_ack$CountBody parseFrom(a input) {
        return new Offline$get_offline_count_ack$CountBody().mergeFrom(input);
    }

    public static Offline$get_offline_count_ack$CountBody parseFrom(byte[] data) {
        return f.mergeFrom(new Offline$get_offline_count_ack$CountBody(), data);
    }

    public Offline$get_offline_count_ack$CountBody clear() {
        this.bitField0_ = 0;
        this.sender = null;
        this.count = 0;
        this.role_ = 0;
        this.cachedSize = -1;
        return this;
    }

    public Offline$get_offline_count_ack$CountBody clearRole() {
        this.role_ = 0;
        // -2 clears only bit 1, so hasRole() becomes false while role_ goes back to 0.
        this.bitField0_ &= -2;
        return this;
    }

    /**
     * sender is counted only when non-null, count always, and role only when its presence bit is
     * set; these are the same conditions writeTo uses.
     */
    @Override
    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.sender != null) {
            computeSerializedSize += b.b(1, this.sender);
        }
        int total = computeSerializedSize + b.e(2, this.count);
        return (this.bitField0_ & 1) != 0 ? total + b.d(3, this.role_) : total;
    }

    public int getRole() {
        return this.role_;
    }

    public boolean hasRole() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * Tag 10 merges into the existing sender or a new one, 21 overwrites count and 24 sets role. A
     * tag of 0, or a false result from h.a, ends the loop and returns this.
     */
    @Override
    public Offline$get_offline_count_ack$CountBody mergeFrom(a input) {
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
                    this.count = input.e();
                    continue;
                case 24:
                    int roleValue = input.c();
                    // Values outside 0 to 5 leave both role_ and its presence bit unchanged; for
                    // example, parsing 9 after an earlier 2 keeps 2.
                    switch (roleValue) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.role_ = roleValue;
                            this.bitField0_ |= 1;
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
     * Stores any int and sets bit 1; the 0-to-5 check is applied only when parsing.
     */
    public Offline$get_offline_count_ack$CountBody setRole(int role) {
        this.role_ = role;
        this.bitField0_ |= 1;
        return this;
    }

    /**
     * Writes sender only when non-null, count always and role only with bit 1, then calls
     * super.writeTo.
     */
    @Override
    public void writeTo(b output) throws c {
        if (this.sender != null) {
            output.a(1, this.sender);
        }
        output.b(2, this.count);
        if ((this.bitField0_ & 1) != 0) {
            output.a(3, this.role_);
        }
        super.writeTo(output);
    }
}
