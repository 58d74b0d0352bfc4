/*
 * Holds one device/stat pair in the statinfo list of csr_node. mergeFrom reads the pair by tag,
 * writeTo writes it as fields 1 and 2, and computeSerializedSize counts the same two fields. The
 * constructor runs clear(), so both values start at 0.
 */
package com.baidu.protol.login_protocol;

import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class Login$agt_getcomliststat_ack$stat_info extends f {
    /**
     * Shared zero-length array, built once by emptyArray() under a lock on d.a. csr_node's clear()
     * stores it in statinfo.
     */
    private static volatile Login$agt_getcomliststat_ack$stat_info[] _emptyArray;
    public int device;
    public int stat;

    public Login$agt_getcomliststat_ack$stat_info() {
        clear();
    }

    public static Login$agt_getcomliststat_ack$stat_info[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new Login$agt_getcomliststat_ack$stat_info[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Login$agt_getcomliststat_ack$stat_info parseFrom(a input) {
        return new Login$agt_getcomliststat_ack$stat_info().mergeFrom(input);
    }

    public static Login$agt_getcomliststat_ack$stat_info parseFrom(byte[] data) {
        return f.mergeFrom(new Login$agt_getcomliststat_ack$stat_info(), data);
    }

    public Login$agt_getcomliststat_ack$stat_info clear() {
        this.device = 0;
        this.stat = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Both fields are counted even when they are 0, because writeTo writes them
        // unconditionally.
        return (super.computeSerializedSize() + b.d(1, this.device)) + b.d(2, this.stat);
    }

    @Override
    public Login$agt_getcomliststat_ack$stat_info mergeFrom(a input) {
        while (true) {
            // Tag 8 is field 1 and tag 16 is field 2 (field number times 8). A 0 tag ends parsing,
            // and an unhandled tag for which h.a returns false also stops it.
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int value = input.c();
                    // device keeps only 0 to 2. An out-of-range value such as 4 is consumed and
                    // ignored, so the old value stays.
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
                case 16: {
                    int status = input.c();
                    // stat keeps only 0 to 3, the same range as csr_node.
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
                default:
                    if (h.a(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    @Override
    public void writeTo(b output) throws c {
        output.a(1, this.device);
        output.a(2, this.stat);
        super.writeTo(output);
    }
}
