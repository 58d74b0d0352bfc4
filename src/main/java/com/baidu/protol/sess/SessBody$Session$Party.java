/*
 * Describes one party of a session. It has an always-written type, an optional user and initiator,
 * four optional scalars (right_, queuetmo_, sinfo_, stat_) tracked by bits 1, 2, 4 and 8 of
 * bitField0_, and a repeated list of SessBody$Session$Trace entries. mergeFrom reads fields 1 to 8
 * and drops enum values outside their accepted ranges. computeSerializedSize and writeTo emit the
 * same fields in order with matching presence tests. SessBody$MsgRecord holds arrays of parties
 * and each party holds its own trace array, so parsing nests record, party and trace.
 */
package com.baidu.protol.sess;

import com.baidu.protol.cg.CgTypes$User;
import com.google.a.a.a;
import com.google.a.a.b;
import com.google.a.a.c;
import com.google.a.a.d;
import com.google.a.a.f;
import com.google.a.a.h;

public final class SessBody$Session$Party extends f {
    private static volatile SessBody$Session$Party[] _emptyArray;
    /**
     * Bits: 1 for right_, 2 for queuetmo_, 4 for sinfo_, 8 for stat_.
     */
    private int bitField0_;
    public CgTypes$User initiator;
    private int queuetmo_;
    private int right_;
    private byte[] sinfo_;
    private int stat_;
    public SessBody$Session$Trace[] trace;
    public int type;
    public CgTypes$User user;

    public SessBody$Session$Party() {
        clear();
    }

    public static SessBody$Session$Party[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (d.a) {
                if (_emptyArray == null) {
                    _emptyArray = new SessBody$Session$Party[0];
                }
            }
        }
        return _emptyArray;
    }

    public static SessBody$Session$Party parseFrom(a input) {
        return new SessBody$Session$Party().mergeFrom(input);
    }

    public static SessBody$Session$Party parseFrom(byte[] data) {
        return f.mergeFrom(new SessBody$Session$Party(), data);
    }

    public SessBody$Session$Party clear() {
        this.bitField0_ = 0;
        this.type = 0;
        this.user = null;
        this.right_ = 0;
        // Some defaults are not zero: queuetmo_ starts at -1 and stat_ at 1 (INVITE in
        // SessBody$Session$CsrStat). The getters return these values even while hasQueuetmo() and
        // hasStat() are false.
        this.queuetmo_ = -1;
        this.sinfo_ = h.h;
        this.stat_ = 1;
        this.initiator = null;
        // trace starts as Trace's shared empty array, so it is non-null after clear.
        this.trace = SessBody$Session$Trace.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    public SessBody$Session$Party clearQueuetmo() {
        this.queuetmo_ = -1;
        // clearQueuetmo and clearStat restore -1 and 1 rather than 0; their masks -3 and -9 are ~2
        // and ~8.
        this.bitField0_ &= -3;
        return this;
    }

    public SessBody$Session$Party clearRight() {
        this.right_ = 0;
        this.bitField0_ &= -2;
        return this;
    }

    public SessBody$Session$Party clearSinfo() {
        this.sinfo_ = h.h;
        this.bitField0_ &= -5;
        return this;
    }

    public SessBody$Session$Party clearStat() {
        this.stat_ = 1;
        this.bitField0_ &= -9;
        return this;
    }

    protected int computeSerializedSize() {
        // type is counted unconditionally, so every party contributes at least field 1 to the
        // size.
        int size = super.computeSerializedSize() + b.d(1, this.type);
        if (this.user != null) {
            size += b.b(2, this.user);
        }
        if ((this.bitField0_ & 1) != 0) {
            size += b.d(3, this.right_);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += b.f(4, this.queuetmo_);
        }
        if ((this.bitField0_ & 4) != 0) {
            size += b.b(5, this.sinfo_);
        }
        if ((this.bitField0_ & 8) != 0) {
            size += b.d(6, this.stat_);
        }
        if (this.initiator != null) {
            size += b.b(7, this.initiator);
        }
        // A null or empty trace returns early. Null entries inside it are skipped, as in writeTo.
        if (this.trace == null || this.trace.length <= 0) {
            return size;
        }
        for (int i = 0; i < this.trace.length; i++) {
            SessBody$Session$Trace traceEntry = this.trace[i];
            if (traceEntry != null) {
                size += b.b(8, traceEntry);
            }
        }
        return size;
    }

    public int getQueuetmo() {
        return this.queuetmo_;
    }

    public int getRight() {
        return this.right_;
    }

    public byte[] getSinfo() {
        return this.sinfo_;
    }

    public int getStat() {
        return this.stat_;
    }

    public boolean hasQueuetmo() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasRight() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasSinfo() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasStat() {
        return (this.bitField0_ & 8) != 0;
    }

    public SessBody$Session$Party mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            int enumValue;
            // Case values pack a field number and a code: 8 = 1*8+0 type, 24 = 3*8+0 right, 37 =
            // 4*8+5 queuetmo, 48 = 6*8+0 stat, 66 = 8*8+2 trace.
            switch (tag) {
                case 0:
                    break;
                case 8:
                    enumValue = input.c();
                    // type accepts only 0 to 5. Any other value is read and dropped, so a 9 leaves
                    // the previous type in place.
                    switch (enumValue) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.type = enumValue;
                            continue;
                        default:
                            continue;
                    }
                case 18:
                    if (this.user == null) {
                        this.user = new CgTypes$User();
                    }
                    input.a(this.user);
                    continue;
                case 24:
                    enumValue = input.c();
                    // right accepts 0 to 3, the SessBody$Session$Right codes; an out-of-range
                    // value leaves both right_ and bit 1 unchanged.
                    switch (enumValue) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.right_ = enumValue;
                            this.bitField0_ |= 1;
                            continue;
                        default:
                            continue;
                    }
                case 37:
                    this.queuetmo_ = input.i();
                    this.bitField0_ |= 2;
                    continue;
                case 42:
                    this.sinfo_ = input.h();
                    this.bitField0_ |= 4;
                    continue;
                case 48:
                    enumValue = input.c();
                    // stat accepts 0 to 7, the CsrStat codes. A value such as 8 is discarded, and
                    // hasStat() keeps its earlier answer.
                    switch (enumValue) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            this.stat_ = enumValue;
                            this.bitField0_ |= 8;
                            continue;
                        default:
                            continue;
                    }
                case 58:
                    if (this.initiator == null) {
                        this.initiator = new CgTypes$User();
                    }
                    input.a(this.initiator);
                    continue;
                case 66:
                    // Traces are appended after the existing ones, filled the same way as cParties
                    // in SessBody$MsgRecord. Every slot but the last gets an extra input.a() after
                    // merging. With no existing traces and count 1, the array has one slot, the
                    // loop does nothing and slot 0 is filled after it.
                    int count = h.b(input, 66);
                    int length = this.trace == null ? 0 : this.trace.length;
                    SessBody$Session$Trace[] traces = new SessBody$Session$Trace[(length + count)];
                    if (length != 0) {
                        System.arraycopy(this.trace, 0, traces, 0, length);
                    }
                    while (length < traces.length - 1) {
                        traces[length] = new SessBody$Session$Trace();
                        input.a(traces[length]);
                        input.a();
                        length++;
                    }
                    traces[length] = new SessBody$Session$Trace();
                    input.a(traces[length]);
                    this.trace = traces;
                    continue;
                default:
                    // Unlisted values go to h.a, and a false result ends parsing like 0.
                    if (!h.a(input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    public SessBody$Session$Party setQueuetmo(int value) {
        this.queuetmo_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public SessBody$Session$Party setRight(int value) {
        // Unlike mergeFrom, setRight and setStat take any int; a value outside the accepted range
        // is stored and written as given.
        this.right_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public SessBody$Session$Party setSinfo(byte[] value) {
        // Null is refused so sinfo_ is never null.
        if (value == null) {
            throw new NullPointerException();
        }
        this.sinfo_ = value;
        this.bitField0_ |= 4;
        return this;
    }

    public SessBody$Session$Party setStat(int value) {
        this.stat_ = value;
        this.bitField0_ |= 8;
        return this;
    }

    public void writeTo(b output) throws c {
        // type is written first and on every call, even when it is 0.
        output.a(1, this.type);
        if (this.user != null) {
            output.a(2, this.user);
        }
        if ((this.bitField0_ & 1) != 0) {
            output.a(3, this.right_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.c(4, this.queuetmo_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.a(5, this.sinfo_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.a(6, this.stat_);
        }
        if (this.initiator != null) {
            output.a(7, this.initiator);
        }
        if (this.trace != null && this.trace.length > 0) {
            for (int i = 0; i < this.trace.length; i++) {
                SessBody$Session$Trace traceEntry = this.trace[i];
                if (traceEntry != null) {
                    output.a(8, traceEntry);
                }
            }
        }
        super.writeTo(output);
    }
}
