/*
 * Holds a response made of a result code, two repeated entry lists (item of CountBody and sidItem
 * of SidCountBody) and optional tab and type fields. clear() installs each entry class's shared
 * empty array and is run by the constructor. mergeFrom appends parsed entries to the existing
 * arrays, so merging into a non-empty object adds entries instead of replacing them.
 * computeSerializedSize and writeTo walk the arrays in the same order, skip null entries, and emit
 * tab and type only when bits 1 and 2 of bitField0_ are set.
 */
package com.baidu.protol.offline_protocol;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Offline$get_offline_count_ack extends f {
    private static volatile Offline$get_offline_count_ack[] _emptyArray;
    /**
     * Bit 1 marks tab_ as present and bit 2 marks type_ as present.
     */
    private int bitField0_;
    public Offline$get_offline_count_ack$CountBody[] item;
    public int result;
    public Offline$get_offline_count_ack$SidCountBody[] sidItem;
    private byte[] tab_;
    private int type_;

    public Offline$get_offline_count_ack() {
        clear();
    }

    public static Offline$get_offline_count_ack[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Offline$get_offline_count_ack[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Offline$get_offline_count_ack parseFrom(a input) {
        return new Offline$get_offline_count_ack().mergeFrom(input);
    }

    public static Offline$get_offline_count_ack parseFrom(byte[] data) {
        return f.mergeFrom(new Offline$get_offline_count_ack(), data);
    }

    /**
     * type_ defaults to 1 and both presence bits are cleared, so a fresh object reports getType()
     * as 1 and hasType() as false. Both lists start as the shared zero-length arrays.
     */
    public Offline$get_offline_count_ack clear() {
        this.bitField0_ = 0;
        this.result = 0;
        this.item = Offline$get_offline_count_ack$CountBody.emptyArray();
        this.tab_ = h.h;
        this.sidItem = Offline$get_offline_count_ack$SidCountBody.emptyArray();
        this.type_ = 1;
        this.cachedSize = -1;
        return this;
    }

    public Offline$get_offline_count_ack clearTab() {
        this.tab_ = h.h;
        // -2 clears only bit 1, leaving type presence as it was.
        this.bitField0_ &= -2;
        return this;
    }

    public Offline$get_offline_count_ack clearType() {
        this.type_ = 1;
        // -3 clears only bit 2; for example, 3 becomes 1 and tab presence stays intact.
        this.bitField0_ &= -3;
        return this;
    }

    /**
     * result is always counted. Null entries in item or sidItem add nothing, and a null or empty
     * array is skipped entirely, which matches writeTo.
     */
    @Override
    protected int computeSerializedSize() {
        int total = super.computeSerializedSize() + b.e(1, this.result);
        if (this.item != null && this.item.length > 0) {
            for (int i = 0; i < this.item.length; i++) {
                Offline$get_offline_count_ack$CountBody body = this.item[i];
                if (body != null) {
                    total += b.b(2, body);
                }
            }
        }
        if ((this.bitField0_ & 1) != 0) {
            total += b.b(3, this.tab_);
        }
        if (this.sidItem != null && this.sidItem.length > 0) {
            for (int i = 0; i < this.sidItem.length; i++) {
                Offline$get_offline_count_ack$SidCountBody sidBody = this.sidItem[i];
                if (sidBody != null) {
                    total += b.b(4, sidBody);
                }
            }
        }
        return (this.bitField0_ & 2) != 0 ? total + b.d(5, this.type_) : total;
    }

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
     * The field number is the tag divided by 8: 13 gives 1 result, 18 gives 2 item, 26 gives 3
     * tab, 34 gives 4 sidItem and 40 gives 5 type.
     */
    @Override
    public Offline$get_offline_count_ack mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 13:
                    this.result = input.e();
                    continue;
                case 18:
                    // The new array holds count plus the existing length, and existing entries are
                    // copied to the front, so repeated merges keep the earlier entries.
                    int count = h.b(input, 18);
                    int length = this.item == null ? 0 : this.item.length;
                    Offline$get_offline_count_ack$CountBody[] bodies = new Offline$get_offline_count_ack$CountBody[(count + length)];
                    if (length != 0) {
                        System.arraycopy(this.item, 0, bodies, 0, length);
                    }
                    // Every entry except the last is followed by input.a(), the same call the
                    // outer loop makes for each tag; the last entry skips it so the outer loop
                    // makes that call. For example, with 2 existing items and a count of 3, the
                    // array has 5 slots: indexes 2 and 3 are read here and index 4 after the loop.
                    while (length < bodies.length - 1) {
                        bodies[length] = new Offline$get_offline_count_ack$CountBody();
                        input.a(bodies[length]);
                        input.a();
                        length++;
                    }
                    bodies[length] = new Offline$get_offline_count_ack$CountBody();
                    input.a(bodies[length]);
                    this.item = bodies;
                    continue;
                case 26:
                    this.tab_ = input.h();
                    this.bitField0_ |= 1;
                    continue;
                case 34:
                    // Uses the same append scheme as item: count2 plus the existing sidItem
                    // length, with old entries copied first and the last slot filled after the
                    // loop.
                    int count2 = h.b(input, 34);
                    int length2 = this.sidItem == null ? 0 : this.sidItem.length;
                    Offline$get_offline_count_ack$SidCountBody[] sidBodies = new Offline$get_offline_count_ack$SidCountBody[(count2 + length2)];
                    if (length2 != 0) {
                        System.arraycopy(this.sidItem, 0, sidBodies, 0, length2);
                    }
                    while (length2 < sidBodies.length - 1) {
                        sidBodies[length2] = new Offline$get_offline_count_ack$SidCountBody();
                        input.a(sidBodies[length2]);
                        input.a();
                        length2++;
                    }
                    sidBodies[length2] = new Offline$get_offline_count_ack$SidCountBody();
                    input.a(sidBodies[length2]);
                    this.sidItem = sidBodies;
                    continue;
                case 40:
                    int typeValue = input.c();
                    // Only 0 or 1 is stored, together with the presence bit; any other value is
                    // ignored and the previous type stays.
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
     * Rejects null, stores the given array without copying it, and marks tab as present.
     */
    public Offline$get_offline_count_ack setTab(byte[] tab) {
        if (tab == null) {
            throw new NullPointerException();
        }
        this.tab_ = tab;
        this.bitField0_ |= 1;
        return this;
    }

    /**
     * Stores any int and marks it as present; this method makes no 0-or-1 check.
     */
    public Offline$get_offline_count_ack setType(int type) {
        this.type_ = type;
        this.bitField0_ |= 2;
        return this;
    }

    /**
     * Writes in field order 1 to 5. Each non-null entry of a list is written under that list's
     * field number, one after another in array order.
     */
    @Override
    public void writeTo(b output) throws c {
        output.b(1, this.result);
        if (this.item != null && this.item.length > 0) {
            for (int i = 0; i < this.item.length; i++) {
                Offline$get_offline_count_ack$CountBody body = this.item[i];
                if (body != null) {
                    output.a(2, body);
                }
            }
        }
        if ((this.bitField0_ & 1) != 0) {
            output.a(3, this.tab_);
        }
        if (this.sidItem != null && this.sidItem.length > 0) {
            for (int i2 = 0; i2 < this.sidItem.length; i2++) {
                Offline$get_offline_count_ack$SidCountBody sidBody = this.sidItem[i2];
                if (sidBody != null) {
                    output.a(4, sidBody);
                }
            }
        }
        if ((this.bitField0_ & 2) != 0) {
            output.a(5, this.type_);
        }
        super.writeTo(output);
    }
}
