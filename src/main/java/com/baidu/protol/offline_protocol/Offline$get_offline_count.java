/*
 * Holds a request made of a user, eid, role and two optional fields, tab and type, and encodes and
 * decodes it through the f base class. The constructor runs clear() to set defaults. mergeFrom
 * reads tagged fields into this object until it sees tag 0 or h.a returns false.
 * computeSerializedSize and writeTo walk the same fields in the same order under the same
 * conditions. bitField0_ tracks whether tab and type are present, user counts as present when
 * non-null, and eid and role are always written.
 */
package com.baidu.protol.offline_protocol;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Offline$get_offline_count extends f {
    private static volatile Offline$get_offline_count[] _emptyArray;
    /**
     * Presence bits: 1 means tab_ was set or parsed and 2 means type_ was. hasTab and hasType read
     * these bits, and writeTo emits tab and type only when their bit is on.
     */
    private int bitField0_;
    public int eid;
    public int role;
    private byte[] tab_;
    private int type_;
    public CgTypes$User user;

    public Offline$get_offline_count() {
        clear();
    }

    /**
     * Lazily creates one shared zero-length array with double-checked locking on d.a. The volatile
     * field makes the published array visible to other threads, and every later call returns that
     * same instance.
     */
    public static Offline$get_offline_count[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Offline$get_offline_count[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Offline$get_offline_count parseFrom(a input) {
        return new Offline$get_offline_count().mergeFrom(input);
    }

    public static Offline$get_offline_count parseFrom(byte[] data) {
        return f.mergeFrom(new Offline$get_offline_count(), data);
    }

    /**
     * Resets every field and both presence bits. type_ defaults to 1 here, not 0, so getType()
     * returns 1 until a type is set or parsed, while hasType() stays false.
     */
    public Offline$get_offline_count clear() {
        this.bitField0_ = 0;
        this.user = null;
        this.eid = 0;
        this.role = 0;
        this.tab_ = h.h;
        this.type_ = 1;
        this.cachedSize = -1;
        return this;
    }

    public Offline$get_offline_count clearTab() {
        this.tab_ = h.h;
        // -2 has every bit set except 1, so only the tab presence bit is cleared; for example,
        // bitField0_ 3 becomes 2.
        this.bitField0_ &= -2;
        return this;
    }

    public Offline$get_offline_count clearType() {
        this.type_ = 1;
        // -3 has every bit set except 2, so only the type presence bit is cleared; 3 becomes 1.
        this.bitField0_ &= -3;
        return this;
    }

    /**
     * Adds up the fields that writeTo emits, under the same conditions: user only when non-null,
     * eid and role always, and tab and type only when their presence bits are on. A change to the
     * conditions in one method has to be mirrored in the other, or the computed size will no
     * longer match the bytes written.
     */
    @Override
    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.user != null) {
            computeSerializedSize += b.b(1, this.user);
        }
        int total = computeSerializedSize + b.e(2, this.eid) + b.d(3, this.role);
        if ((this.bitField0_ & 1) != 0) {
            total += b.b(4, this.tab_);
        }
        return (this.bitField0_ & 2) != 0 ? total + b.d(5, this.type_) : total;
    }

    /**
     * Returns the stored array itself, so any change the caller makes to it changes this message.
     */
    public byte[] getTab() {
        return this.tab_;
    }

    public int getType() {
        return this.type_;
    }

    public boolean hasTab() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasType() {
        return (this.bitField0_ & 2) != 0;
    }

    /**
     * The field number is the tag divided by 8: 10 gives field 1 user, 21 gives 2 eid, 24 gives 3
     * role, 34 gives 4 tab and 40 gives 5 type. A repeated tag overwrites the earlier value,
     * except for user, where an existing object is reused and merged into.
     */
    @Override
    public Offline$get_offline_count mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    if (this.user == null) {
                        this.user = new CgTypes$User();
                    }
                    input.a(this.user);
                    continue;
                case 21:
                    this.eid = input.e();
                    continue;
                case 24:
                    int roleValue = input.c();
                    // Only role values 0 to 5 are kept. Any other value, such as 7, is dropped and
                    // role keeps its previous value; role has no presence bit.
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
                case 34:
                    this.tab_ = input.h();
                    this.bitField0_ |= 1;
                    continue;
                case 40:
                    int typeValue = input.c();
                    // Only 0 and 1 are accepted for type. For a value such as 2, neither type_ nor
                    // its presence bit changes, so hasType() reports what it did before.
                    switch (typeValue) {
                        case 0:
                        case 1:
                            this.type_ = typeValue;
                            this.bitField0_ |= 2;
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
     * Rejects null with NullPointerException, stores the caller's array without copying it, and
     * marks tab as present.
     */
    public Offline$get_offline_count setTab(byte[] tab) {
        if (tab == null) {
            throw new NullPointerException();
        }
        this.tab_ = tab;
        this.bitField0_ |= 1;
        return this;
    }

    /**
     * Stores any int and marks type as present; the 0-or-1 check is applied only when parsing.
     */
    public Offline$get_offline_count setType(int type) {
        this.type_ = type;
        this.bitField0_ |= 2;
        return this;
    }

    /**
     * Writes fields in number order 1 to 5, then calls super.writeTo. eid and role are emitted
     * even when they are 0.
     */
    @Override
    public void writeTo(b output) throws c {
        if (this.user != null) {
            output.a(1, this.user);
        }
        output.b(2, this.eid);
        output.a(3, this.role);
        if ((this.bitField0_ & 1) != 0) {
            output.a(4, this.tab_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.a(5, this.type_);
        }
        super.writeTo(output);
    }
}
