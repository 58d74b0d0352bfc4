/*
 * Holds one entry that pairs a sid byte array with a count, with no optional fields and no
 * presence bits. The constructor runs clear(). mergeFrom reads tags 10 and 21, and
 * computeSerializedSize and writeTo always include both fields in the order sid, count.
 */
package com.baidu.protol.offline_protocol;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Offline$get_offline_count_ack$SidCountBody extends f {
    private static volatile Offline$get_offline_count_ack$SidCountBody[] _emptyArray;
    public int count;
    public byte[] sid;

    public Offline$get_offline_count_ack$SidCountBody() {
        clear();
    }

    /**
     * Returns a shared zero-length array that is built once under a lock on d.a and returned on
     * every call; the count ack uses it as its default sidItem list.
     */
    public static Offline$get_offline_count_ack$SidCountBody[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Offline$get_offline_count_ack$SidCountBody[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Offline$get_offline_count_ack$SidCountBody parseFrom(a input) {
        return new Offline$get_offline_count_ack$SidCountBody().mergeFrom(input);
    }

    public static Offline$get_offline_count_ack$SidCountBody parseFrom(byte[] data) {
        return f.mergeFrom(new Offline$get_offline_count_ack$SidCountBody(), data);
    }

    /**
     * sid is reset to the shared h.h value rather than null, so a cleared entry still writes field
     * 1.
     */
    public Offline$get_offline_count_ack$SidCountBody clear() {
        this.sid = h.h;
        this.count = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Both fields are counted unconditionally, matching writeTo.
        return (super.computeSerializedSize() + b.b(1, this.sid)) + b.e(2, this.count);
    }

    /**
     * The field number is the tag divided by 8: 10 gives 1 sid and 21 gives 2 count. A later
     * occurrence overwrites an earlier one, and the loop ends on tag 0 or when h.a(input, tag)
     * returns false.
     */
    @Override
    public Offline$get_offline_count_ack$SidCountBody mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    this.sid = input.h();
                    continue;
                case 21:
                    this.count = input.e();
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
     * sid and count are written unconditionally, even when count is 0.
     */
    @Override
    public void writeTo(b output) throws c {
        output.a(1, this.sid);
        output.b(2, this.count);
        super.writeTo(output);
    }
}
