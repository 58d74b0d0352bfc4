/*
 * Holds one device code and one status code for the statinfo list of a reply entry, reading them
 * from a and writing them to b. Both fields are always written, even at 0. computeSerializedSize
 * counts the same two fields, so the two methods agree.
 */
package com.baidu.protol.login_protocol;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$agt_getcomstat_ack$stat_info extends f {
    /**
     * One zero-length array shared by every caller of emptyArray. It is created under a lock on
     * d.a, and only while it is still null.
     */
    private static volatile Login$agt_getcomstat_ack$stat_info[] _emptyArray;
    public int device;
    public int stat;

    public Login$agt_getcomstat_ack$stat_info() {
        clear();
    }

    public static Login$agt_getcomstat_ack$stat_info[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$agt_getcomstat_ack$stat_info[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$agt_getcomstat_ack$stat_info parseFrom(a input) {
        return new Login$agt_getcomstat_ack$stat_info().mergeFrom(input);
    }

    public static Login$agt_getcomstat_ack$stat_info parseFrom(byte[] data) {
        return f.mergeFrom(new Login$agt_getcomstat_ack$stat_info(), data);
    }

    public Login$agt_getcomstat_ack$stat_info clear() {
        this.device = 0;
        this.stat = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        return super.computeSerializedSize() + b.d(1, this.device) + b.d(2, this.stat);
    }

    @Override
    public Login$agt_getcomstat_ack$stat_info mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // unknown enum values are ignored
                    int value = input.c();
                    // Only device codes 0, 1 and 2 are kept. A 7, for example, leaves device
                    // unchanged.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.device = value;
                            break;
                    }
                    break;
                }
                case 16: {
                    int value2 = input.c();
                    // Status codes 0 to 3 are kept and others are dropped, so stat holds its prior
                    // value or the 0 set by clear.
                    switch (value2) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.stat = value2;
                            break;
                    }
                    break;
                }
                default:
                    // Unmatched tags go to h.a, and parsing returns early when it gives false.
                    if (!h.a(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(b output) throws c {
        // device is written, then stat, then super.writeTo, the same order the size sum follows.
        output.a(1, this.device);
        output.a(2, this.stat);
        super.writeTo(output);
    }
}
